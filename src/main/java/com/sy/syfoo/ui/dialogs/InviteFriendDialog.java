package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.sy.syfoo.R;
import com.sy.syfoo.util.ChannelUtil;
import com.sy.syfoo.util.PrefUtil;

/**
 * 邀请好友去广告的引导弹窗，只引导一次
 */
public class InviteFriendDialog extends BaseDialog {
    private InviteListener listener;

    public InviteFriendDialog(Activity activity) {
        super(activity, R.style.NoBackGroundDialog);
    }

    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    public interface InviteListener {
        void onInvite();
    }

    @Override
    public int getLayoutId() {
        return R.layout.invite_friend_dialog;
    }

    @Override
    public void initViews() {
        TextView tvMessage = findViewById(R.id.invite_friend_message);
        if (TextUtils.isEmpty(ChannelUtil.inviteMessage)) {
            tvMessage.setText(R.string.invite_friend_message);
        } else {
            tvMessage.setText(ChannelUtil.inviteMessage);
        }
        findViewById(R.id.invite_friend_invite).setOnClickListener(v -> {
            PrefUtil.putBoolean(context, "IS_SHOW_GUIDE_INVITE_DIALOG", false);
            if (listener != null) {
                listener.onInvite();
            }
            dismiss();
        });
        findViewById(R.id.invite_friend_close).setOnClickListener(v -> {
            PrefUtil.putBoolean(context, "IS_SHOW_GUIDE_INVITE_DIALOG", false);
            dismiss();
        });
    }
}
