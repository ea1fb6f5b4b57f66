package com.sy.syfoo.share;

/**
 * 按分享弹窗里的类型(mediaType)给出分享目标
 */
public class ShareTargetFactory {

    public static ShareTarget createTarget(int mediaType) {
        switch (mediaType) {
            case 1:
                return new ShareTarget(SocialApps.facebook);
            case 2:
                return new ShareTarget(SocialApps.whatsApp);
            case 3:
                return new ShareTarget(null, ShareTarget.SMS);
            case 4:
                return new ShareTarget(SocialApps.instagram);
            case 6:
                return new ShareTarget(SocialApps.messenger);
            case 7:
                return new ShareTarget(SocialApps.telegram);
            case 8:
                return new ShareTarget(SocialApps.discord);
            case 9:
                return new ShareTarget(SocialApps.facebookLite);
            case 10:
                return new ShareTarget(SocialApps.reddit);
            case 11:
                return new ShareTarget(SocialApps.snapchat);
            case 12:
                return new ShareTarget(SocialApps.textNow);
            case 13:
                return new ShareTarget(null, ShareTarget.CHOOSER);
            default:
                return null;
        }
    }
}
