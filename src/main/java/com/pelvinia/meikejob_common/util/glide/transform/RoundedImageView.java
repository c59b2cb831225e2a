package com.pelvinia.meikejob_common.util.glide.transform;

public class RoundedImageView {
}
