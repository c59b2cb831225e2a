/*
 * Response model that extends BaseModel with one PlayCredentialsBean. The bean holds a video's id,
 * title, duration, cover URL, status, request id and play auth, all as strings exactly as they
 * were set.
 */
package com.pelvinia.meikejob_common.model;

public class PlayCredentialsModel extends BaseModel {

    /**
     * Null until setPlayCredentials is called, so callers should check it before reading the bean.
     */
    private PlayCredentialsBean playCredentials;

    public void setPlayCredentials(PlayCredentialsBean playCredentials) {
        this.playCredentials = playCredentials;
    }

    public PlayCredentialsBean getPlayCredentials() {
        return playCredentials;
    }

    /**
     * Plain holder with no checks: duration and videoStatus stay strings, so any parsing or
     * comparison is left to the caller.
     */
    public static class PlayCredentialsBean {

        private String videoId;
        private String title;
        private String duration;
        private String coverURL;
        private String videoStatus;
        private String requestId;
        /**
         * Returned by getPlayAuth as stored, with no copy or transformation.
         */
        private String playAuth;

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }


        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

        public void setVideoStatus(String videoStatus) {
            this.videoStatus = videoStatus;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getDuration() {
            return duration;
        }

        public String getCoverURL() {
            return coverURL;
        }

        public String getVideoStatus() {
            return videoStatus;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getPlayAuth() {
            return playAuth;
        }
    }
}
