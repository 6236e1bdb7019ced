/*
 * Receives callbacks from the push SDK and handles them. A transmitted payload is decoded as JSON
 * into a PushMessage and shown as a system notification; tapping it opens MessageActivity. Command
 * results are dispatched by action code to a tag-result handler or a feedback handler, and both of
 * these only log. The pid, client id and online-state callbacks only log as well. GTPushManager
 * registers this service with the SDK.
 */
package com.pelvelor.app.beauty.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.core.common.third.GsonUtils;
import com.core.common.utils.StringUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.mine.controller.MessageActivity;
import com.pelvelor.app.beauty.model.PushMessage;


public class GTPushIntentService extends GTIntentService {

    /**
     * Every notification is posted under this one id, so Android replaces the previous push
     * notification instead of stacking a new one.
     */
    static final int NOTIFICATION_ID = 291;
    /**
     * Only logs the pid. Nothing from it is stored.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("GTIntentService", "onReceiveServicePid -> pid = " + pid);
    }


    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        // This log call runs before any check on the message, so msg must not be null when it
        // arrives here.
        Log.e("GTIntentService", "消息 onReceiveMessageData -> msg = " + msg.toString());

        // The byte payload is turned into a String with the platform's default charset. If there
        // is no payload, or it decodes to an empty string, no notification is shown.
        byte[] payload = msg.getPayload();
        if (payload != null) {
            String result = new String(payload);
            if (!TextUtils.isEmpty(result)) {
                // A notification is built only when parsing produced a non-null PushMessage. Any
                // other outcome means the message is dropped silently.
                PushMessage pushMessage = GsonUtils.fromJson(result,PushMessage.class);
                if (pushMessage != null){
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // SINGLE_TOP lets an instance of MessageActivity that is already on top
                    // receive the intent instead of a second one being stacked. The PendingIntent
                    // uses request code 0 and flags 0, so every notification shares one intent.
                    Intent intent = new Intent(context, MessageActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent resultIntent = PendingIntent.getActivity(context,0,intent,0);
                    // Title and content both pass through StringUtils.getValue before display, and
                    // the title is also used as the ticker. Auto-cancel removes the notification
                    // when it is tapped. The defaults turn on sound and lights but not vibration.
                    Notification notification = new NotificationCompat.Builder(this)
                            .setAutoCancel(true)
                            .setTicker(StringUtils.getValue(pushMessage.getTitle())).setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(StringUtils.getValue(pushMessage.getTitle()))
                            .setContentText(StringUtils.getValue(pushMessage.getContent()))
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                            .setWhen(System.currentTimeMillis()).setContentIntent(resultIntent)
                            .build();
                    // Posting under the fixed NOTIFICATION_ID means only the latest message stays
                    // visible.
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }
            }
        }
    }

    /**
     * The client id is only logged here. GTPushManager.getClientid reads it from the SDK when it
     * is needed.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "接收 onReceiveClientId -> clientid = " + clientid);
    }




    /**
     * Only logs the online state. No state is kept here.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("GTIntentService", "离线上线通知 onReceiveOnlineState -> online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // Each known action code is paired with a cast to its matching message subclass. Any other
        // action falls through to the log call that follows.
        int action = cmdMessage.getAction();
        // 10009: set-tag result, 10006: third-party feedback
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10006) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
        // This runs after the dispatch for every action, handled or not, so each command result is
        // logged at least once.
        Log.e("GTIntentService", "各种事件处理回执 onReceiveCommandResult -> cmdMessage = " + cmdMessage.toString());
    }

    /**
     * Converts the result code to an int and picks a log text for it. The text starts as the
     * failure fallback, so a code with no case keeps that fallback. Nothing is returned; the
     * result is only logged.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        String text = "设置标签失败, 未知异常";
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            // Unlisted codes leave the text as the fallback set before the switch.
            default:
                break;
        }
        Log.d("GTIntentService", "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Reads each field of the feedback message and logs them together. Nothing is stored or passed
     * on.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();


        Log.d("GTIntentService", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
