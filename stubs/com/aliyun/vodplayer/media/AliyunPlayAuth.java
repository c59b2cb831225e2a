// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer), which is not served.
package com.aliyun.vodplayer.media;

/**
 * A VOD video id with the play auth the server issued, and the quality wanted.
 */
public class AliyunPlayAuth {

    final String vid;
    final String playAuth;
    private final String quality;

    AliyunPlayAuth(String vid, String playAuth, String quality) {
        this.vid = vid;
        this.playAuth = playAuth;
        this.quality = quality;
    }

    @Override
    public String toString() {
        return "AliyunPlayAuth{vid=" + vid + ", quality=" + quality + (playAuth == null ? ", no auth}" : "}");
    }

    /**
     * Builds a play auth.
     */
    public static class AliyunPlayAuthBuilder {
        private String vid;
        private String playAuth;
        private String quality;

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public AliyunPlayAuth build() {
            return new AliyunPlayAuth(vid, playAuth, quality);
        }
    }
}
