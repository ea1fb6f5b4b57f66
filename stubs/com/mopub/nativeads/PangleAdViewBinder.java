package com.mopub.nativeads;

/**
 * Stand-in for MoPub's view binder of Pangle native ads: the ad's layout and the ids of its views.
 */
public class PangleAdViewBinder {

    final int layoutId;
    final int titleId;
    final int decriptionTextId;
    final int mediaViewId;
    final int iconImageId;
    final int callToActionId;
    final int logoViewId;

    private PangleAdViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        decriptionTextId = builder.decriptionTextId;
        mediaViewId = builder.mediaViewId;
        iconImageId = builder.iconImageId;
        callToActionId = builder.callToActionId;
        logoViewId = builder.logoViewId;
    }

    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int decriptionTextId;
        private int mediaViewId;
        private int iconImageId;
        private int callToActionId;
        private int logoViewId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder decriptionTextId(int id) {
            decriptionTextId = id;
            return this;
        }

        public Builder mediaViewIdId(int id) {
            mediaViewId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder logoViewId(int id) {
            logoViewId = id;
            return this;
        }

        public PangleAdViewBinder build() {
            return new PangleAdViewBinder(this);
        }
    }
}
