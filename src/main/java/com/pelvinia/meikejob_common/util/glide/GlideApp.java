/*
 * Static entry point to Glide that forwards each call to the matching Glide method and returns its
 * result. The with overloads cast Glide's RequestManager to GlideRequests so callers get the typed
 * request builder used by AppImageLoad. The overload chosen decides whose lifecycle the requests
 * follow.
 */
package com.pelvinia.meikejob_common.util.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {
    private GlideApp() {
    }

    /**
     * @see Glide#getPhotoCacheDir(Context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Returns the directory Glide uses for its disk cache, or null when none can be obtained,
        // as the Nullable mark states.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * @see Glide#getPhotoCacheDir(Context, String)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context,
            @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * @see Glide#get(Context)
     */
    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * @see Glide#init(Glide)
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Glide glide) {
        // Replaces the global Glide instance; both init forms are marked for test use.
        Glide.init(glide);
    }

    /**
     * @see Glide#init(Context, GlideBuilder)
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * @see Glide#tearDown()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Releases the global Glide instance, so the next get or with call builds a new one.
        Glide.tearDown();
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast succeeds only when the RequestManager Glide returns is a GlideRequests; a
        // Context that is not an Activity ties requests to the application lifecycle.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * @see Glide#with(Activity)
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @see Glide#with(FragmentActivity)
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @see Glide#with(Fragment)
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        // Requests follow this fragment's lifecycle, pausing when it stops and clearing when it is
        // destroyed.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see Glide#with(android.support.v4.app.Fragment)
     */
    @NonNull
    public static GlideRequests with(@NonNull android.support.v4.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see Glide#with(View)
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // Finds the Fragment or Activity that holds the view and scopes requests to it.
        return (GlideRequests) Glide.with(view);
    }


}
