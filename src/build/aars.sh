#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aar-files: its classes go to target/classes (javac and
# surefire read that folder), its res/ folder and manifest package go to aapt, which generates the R
# classes of every package and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/../.."
target=target
mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r"
res_args=()
packages="com.pelvinia.meikejob_common:com.lannotec.meikejob_view_person:com.pelvinia.meikejob_company:com.example.meikejob_view_company2"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # An empty classes.jar (an umbrella AAR) makes unzip exit 11.
      unzip -qo "$jar" -d "$target/classes" || [ $? -eq 11 ]
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  --extra-packages "$packages" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"
