package com.smaato.sdk.nativead;

public final class R {

    private R() {
    }

    public static final class drawable {

        public static final int smaato_sdk_native_ic_privacy;
        static {
            smaato_sdk_native_ic_privacy = 2131231607;
        }

        private drawable() {
        }
    }
}
