/*
 * The "mine" tab draws the cached profile of the logged-in user and sends each tap to the matching
 * screen. onCreateViewProxy looks up the views, makes this fragment the click listener for twelve
 * entries and registers a receiver for three broadcasts. Every path that redraws the tab goes
 * through updateUi, which reads the login state and the cached UserInfo from LoginState each time
 * it runs. onResume redraws the tab, then, when logged in, asks LoginState to refresh the profile
 * and fetches the unread message count. onDestroy unregisters the receiver.
 */
package com.pelvelor.app.beauty.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.utils.StringUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.mine.controller.ApplyMemberActivity;
import com.pelvelor.app.beauty.mine.controller.InviteActivity;
import com.pelvelor.app.beauty.mine.controller.MeiBiAndMeiZuanActivity;
import com.pelvelor.app.beauty.mine.controller.MemberInfoActivity;
import com.pelvelor.app.beauty.mine.controller.MessageActivity;
import com.pelvelor.app.beauty.mine.controller.MyAppointmentActivity;
import com.pelvelor.app.beauty.mine.controller.MyCollectActivity;
import com.pelvelor.app.beauty.mine.controller.MyCommunityActivity;
import com.pelvelor.app.beauty.mine.controller.MyDiaryActivity;
import com.pelvelor.app.beauty.mine.controller.MyOrderActivity;
import com.pelvelor.app.beauty.mine.controller.SettingActivity;
import com.pelvelor.app.beauty.mine.controller.UserInfoActivity;
import com.pelvelor.app.beauty.model.mine.UserInfo;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.ImageUrl;

import org.json.JSONObject;

/**
 * 我的: the cached profile, its counters and the unread message count. Logged out, every entry
 * except the settings opens the login screen.
 */
public class TabMineFragment extends TabBaseFragment implements View.OnClickListener {

    /**
     * The view fields are null until onCreateViewProxy fills them; updateUi tests tv_user_name to
     * tell whether that has happened.
     */
    private ImageView iv_portrait;
    private TextView tv_user_name, tv_user_sign, tv_message_count, tv_collect_count, tv_diary_count,
            tv_circle_count, tv_mei_bi, tv_mei_zuan, tv_invite_code, tv_member_status;

    /** Never null once updateUi has run; a blank UserInfo while logged out or not yet loaded. */
    private UserInfo userInfo;

    /**
     * All three actions take the same path, because updateUi re-reads the login state and the
     * cached profile itself and does not need the action.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUi();
        }
    };

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mine);
        iv_portrait = (ImageView) mView.findViewById(R.id.iv_mine_portrait);
        tv_user_name = (TextView) mView.findViewById(R.id.tv_user_name);
        tv_user_sign = (TextView) mView.findViewById(R.id.tv_user_sign);
        tv_message_count = (TextView) mView.findViewById(R.id.tv_message_count);
        tv_collect_count = (TextView) mView.findViewById(R.id.tv_collect_count);
        tv_diary_count = (TextView) mView.findViewById(R.id.tv_diary_count);
        tv_circle_count = (TextView) mView.findViewById(R.id.tv_circle_count);
        tv_mei_bi = (TextView) mView.findViewById(R.id.tv_mei_bi);
        tv_mei_zuan = (TextView) mView.findViewById(R.id.tv_mei_zuan);
        tv_invite_code = (TextView) mView.findViewById(R.id.tv_invite_code);
        tv_member_status = (TextView) mView.findViewById(R.id.tv_member_status);
        // Every id here is routed to onClick. A new entry also needs a branch there, or a
        // logged-in tap on it does nothing.
        int[] ids = {R.id.tv_setting, R.id.fl_message, R.id.ll_user_info, R.id.ll_collect, R.id.ll_diary,
                R.id.ll_circle, R.id.ll_mei_bi, R.id.ll_mei_zuan, R.id.tv_order, R.id.tv_appointment,
                R.id.ll_invite, R.id.ll_member};
        for (int id : ids) {
            mView.findViewById(id).setOnClickListener(this);
        }
        // Set before the first request, which is sent from onResume. A failed unread-count request
        // is then left without a visible message, since its onFailure is empty.
        mRequest.setShowErrorToast(false);

        IntentFilter filter = new IntentFilter();
        filter.addAction("AKEY_REFRESH");
        filter.addAction("AKEY_LOGIN");
        filter.addAction("AKEY_LOGOUT");
        // Paired with unregisterReceiver in onDestroy.
        context.registerReceiver(receiver, filter);
        // The first draw uses only cached data, before any request returns.
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab is redrawn from the cache first, so a login or logout made on another screen
        // shows at once, before the network answers.
        updateUi();
        if (LoginState.isLogin(context)) {
            // The AKEY_REFRESH broadcast sent after the profile is cached redraws the screen.
            LoginState.requestLoginInfo(context, null);
            requestUnreadCount();
        }
    }

    /**
     * Fetches the unread message count and shows it as a badge. optInt gives 0 for a missing
     * field, and an unparsable body also leaves 0, so both hide the badge. Example: {"count":3}
     * shows "3", and {"count":0} hides the badge. The login check is made again because the answer
     * can arrive after a logout, when updateUi has already hidden the badge.
     */
    private void requestUnreadCount() {
        mRequest.performRequest(Method.GET, RequestApi.getUnreadMessageUrl(), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String body) {
                int count = 0;
                try {
                    count = new JSONObject(body).optInt("count");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (tv_message_count != null && LoginState.isLogin(context)) {
                    tv_message_count.setText(String.valueOf(count));
                    tv_message_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                }
            }

            // On failure the badge keeps the state it had before the request.
            @Override
            public void onFailure(int statusCode, String body, ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * Redraws every field from LoginState. It may be called by the receiver or by onResume before
     * the views exist, and then it returns without doing anything. When logged out, or when no
     * profile is cached, a new UserInfo is used, so the getters below have an object to read and
     * the counters show what a blank UserInfo reports.
     */
    private void updateUi() {
        if (tv_user_name == null) {
            return;
        }
        boolean isLogin = LoginState.isLogin(context);
        userInfo = isLogin ? LoginState.getUserInfo(context) : null;
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        // When logged out the loader gets an empty URL and R.drawable.default_headimage instead of
        // the stored avatar path.
        ImageLoaderUtils.loadImage(isLogin ? ImageUrl.getImageUrl(context, StringUtils.getValue(userInfo.getImageURL())) : "",
                iv_portrait, R.drawable.default_headimage);
        // When logged out, the name line shows the 登录/注册 prompt instead of a user name.
        tv_user_name.setText(isLogin ? StringUtils.getValue(userInfo.getUserName()) : "登录/注册");
        tv_user_sign.setText(StringUtils.getValue(userInfo.getPersonalRemark()));
        tv_collect_count.setText(String.valueOf(userInfo.getCollectItemCount()));
        tv_diary_count.setText(String.valueOf(userInfo.getMyDiaryBookCount()));
        tv_circle_count.setText(String.valueOf(userInfo.getAttentionCircleCount()));
        tv_mei_bi.setText(String.valueOf(userInfo.getMeibiCount()));
        tv_mei_zuan.setText(String.valueOf(userInfo.getMeizuanCount()));
        tv_invite_code.setText(StringUtils.getValue(userInfo.getInvitationCode()));
        // The checks run in this order: a member first, then status "1" (审核中), then the apply
        // prompt. onClick tests the same cases for ll_member.
        if (userInfo.isDiamondMember()) {
            tv_member_status.setText("钻石会员");
        } else if ("1".equals(userInfo.getDiamondMemberStatus())) {
            tv_member_status.setText("审核中");
        } else {
            tv_member_status.setText("申请钻石会员");
        }
        // While logged in, the badge's visibility is left to requestUnreadCount.
        if (!isLogin) {
            tv_message_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Settings is tested before the login gate, so it opens even when logged out.
        if (v.getId() == R.id.tv_setting) {
            ActivityUtils.startNewActivity(context, SettingActivity.class);
            return;
        }
        if (!LoginState.isLogin(context)) {
            ActivityUtils.startNewActivity(context, LoginActivity.class);
            return;
        }
        int id = v.getId();
        // One Bundle is made for every tap, but only the circle, mei-bi/mei-zuan and member
        // branches fill it.
        Bundle b = new Bundle();
        if (id == R.id.fl_message) {
            ActivityUtils.startNewActivity(context, MessageActivity.class);
        } else if (id == R.id.ll_user_info) {
            ActivityUtils.startNewActivity(context, UserInfoActivity.class);
        } else if (id == R.id.ll_collect) {
            ActivityUtils.startNewActivity(context, MyCollectActivity.class);
        } else if (id == R.id.ll_diary) {
            ActivityUtils.startNewActivity(context, MyDiaryActivity.class);
        } else if (id == R.id.ll_circle) {
            b.putString("IKEY_CIRCLE_TYPE", "IKEY_MY_CIRCLE");
            ActivityUtils.startNewActivity(context, MyCommunityActivity.class, b);
        } else if (id == R.id.ll_mei_bi || id == R.id.ll_mei_zuan) {
            // Both counters share one screen. The flag chooses which one it shows, and the count
            // comes from the userInfo last drawn. Example: tapping ll_mei_zuan with a meizuan
            // count of 12 sends false and "12".
            boolean isMeiBi = id == R.id.ll_mei_bi;
            b.putBoolean("IKEY_IS_MEI_BI", isMeiBi);
            b.putString("IKEY_MEI_NUM", String.valueOf(isMeiBi ? userInfo.getMeibiCount() : userInfo.getMeizuanCount()));
            ActivityUtils.startNewActivity(context, MeiBiAndMeiZuanActivity.class, b);
        } else if (id == R.id.tv_order) {
            ActivityUtils.startNewActivity(context, MyOrderActivity.class);
        } else if (id == R.id.tv_appointment) {
            ActivityUtils.startNewActivity(context, MyAppointmentActivity.class);
        } else if (id == R.id.ll_invite) {
            ActivityUtils.startNewActivity(context, InviteActivity.class);
        } else if (id == R.id.ll_member) {
            // A member or an application under review ("1") shows the member info; otherwise apply.
            if (userInfo.isDiamondMember() || "1".equals(userInfo.getDiamondMemberStatus())) {
                // The status goes along so the info screen gets the same status value that chose
                // this branch.
                b.putString("IKEY_MEMBER_STATUS", userInfo.getDiamondMemberStatus());
                ActivityUtils.startNewActivity(context, MemberInfoActivity.class, b);
            } else {
                ActivityUtils.startNewActivity(context, ApplyMemberActivity.class);
            }
        }
    }

    /**
     * Extras passed to this tab are ignored.
     */
    @Override
    public void setExtras(String extras) {

    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreateViewProxy.
        super.onDestroy();
        if (context != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
