/*
 * Stand-in for the Getui push SDK: the PushManager singleton. There is no push service here; it
 * keeps what the app asked for (started or not, intent service, alias, tags, push on/off) in
 * fields a run can read.
 */
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public boolean initialized;
    public Class<?> pushService;
    public Class<?> intentService;
    public String clientId;
    public String alias;
    public boolean pushOn = true;
    public Tag[] tags;
    public int silentBeginHour;
    public int silentDuration;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class<?> serviceClass) {
        initialized = true;
        pushService = serviceClass;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public synchronized void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        intentService = intentServiceClass;
    }

    public synchronized void stopService(Context context) {
        initialized = false;
    }

    public synchronized void turnOnPush(Context context) {
        pushOn = true;
    }

    public synchronized void turnOffPush(Context context) {
        pushOn = false;
    }

    public synchronized boolean isPushTurnedOn(Context context) {
        return initialized && pushOn;
    }

    /** Returns 0 when the tags are stored. */
    public synchronized int setTag(Context context, Tag[] tags, String sn) {
        this.tags = tags;
        return 0;
    }

    public synchronized boolean setSilentTime(Context context, int beginHour, int duration) {
        silentBeginHour = beginHour;
        silentDuration = duration;
        return true;
    }

    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return initialized;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    /** Only the alias that is bound can be unbound. */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias == null || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }

    public synchronized String getClientid(Context context) {
        return initialized ? clientId : null;
    }
}
