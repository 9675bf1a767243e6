// Stand-in for the GDT SDK's express2 video option (com.qq.e.ads.nativ.express2.VideoOption2): holds the settings.
package com.qq.e.ads.nativ.express2;

public class VideoOption2 {
    public enum AutoPlayPolicy { WIFI, ALWAYS, NEVER }

    private final AutoPlayPolicy autoPlayPolicy;
    private final boolean autoPlayMuted;

    private VideoOption2(Builder b) {
        this.autoPlayPolicy = b.autoPlayPolicy;
        this.autoPlayMuted = b.autoPlayMuted;
    }

    public AutoPlayPolicy getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public static class Builder {
        private AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.WIFI;
        private boolean autoPlayMuted = true;

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            this.autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            this.autoPlayMuted = muted;
            return this;
        }

        /**
         * The argument is dropped here, as it is by the two duration setters below, while the
         * SDK's builder keeps it in the built option.
         */
        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setMinVideoDuration(int seconds) {
            return this;
        }

        public Builder setMaxVideoDuration(int seconds) {
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2(this);
        }
    }
}
