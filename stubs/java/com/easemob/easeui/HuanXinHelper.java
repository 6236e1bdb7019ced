/*
 * Stand-in for the Easemob chat SDK and the helper of its UI kit: accounts and each conversation's
 * messages are kept in memory for this process; callbacks run on the calling thread.
 */
package com.easemob.easeui;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.EMCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HuanXinHelper {

    public interface RegisterListener {
        void onSuccess();

        void onError(int code, String message);
    }

    private static final HuanXinHelper INSTANCE = new HuanXinHelper();

    private final Set<String> accounts = new HashSet<>();
    private final Map<String, List<String>> conversations = new HashMap<>();
    public Context appContext;
    public Class<?> mainActivityClass;
    public Class<?> chatActivityClass;
    public String currentUser;
    public String conversationsLoadedFor;
    public String userAvatar;

    public static HuanXinHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, Class<?> mainActivity, Class<?> chatActivity, boolean debugMode) {
        appContext = context.getApplicationContext();
        mainActivityClass = mainActivity;
        chatActivityClass = chatActivity;
    }

    /** Errors: -1025 for an empty name, -1015 when the account exists. */
    public void createAccount(String user, RegisterListener listener) {
        int code = 0;
        synchronized (this) {
            if (TextUtils.isEmpty(user)) {
                code = -1025;
            } else if (!accounts.add(user)) {
                code = -1015;
            }
        }
        if (code == 0) {
            listener.onSuccess();
        } else {
            listener.onError(code, code == -1015 ? "用户已存在" : "用户名非法");
        }
    }

    public void login(String user, EMCallBack callBack) {
        boolean known;
        synchronized (this) {
            known = accounts.contains(user);
            if (known) {
                currentUser = user;
            }
        }
        if (known) {
            callBack.onSuccess();
        } else {
            callBack.onError(-1, "用户不存在");
        }
    }

    public synchronized boolean isLoggedIn() {
        return currentUser != null;
    }

    public synchronized void logout() {
        currentUser = null;
        conversationsLoadedFor = null;
    }

    /** Marks the conversations of the logged-in user as loaded. */
    public synchronized void loadAllConversations() {
        if (currentUser == null) {
            throw new IllegalStateException("未登录");
        }
        conversationsLoadedFor = currentUser;
    }

    public synchronized void setUserAvatar(String url) {
        userAvatar = url;
    }

    /** Adds a text message to the end of the conversation. */
    public synchronized void sendMessage(String conversation, String text) {
        if (currentUser == null) {
            throw new IllegalStateException("未登录");
        }
        List<String> messages = conversations.get(conversation);
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(conversation, messages);
        }
        messages.add(text);
    }

    /** The conversation's messages, oldest first; empty until the conversations are loaded. */
    public synchronized List<String> getMessages(String conversation) {
        List<String> messages = conversations.get(conversation);
        if (conversationsLoadedFor == null || messages == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(messages);
    }
}
