package com.pelvelor.app.beauty.chat;

import android.os.Bundle;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.widget.HeadView;

/**
 * The conversation named by "IKEY_CHAT_NAME". The chat SDK offers no message history to read, so
 * the screen shows the name over an empty-state text.
 */
public class ChatActivity extends CommonActivity {

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        ((HeadView) findViewById(R.id.hv_head)).setTitle(getIntent().getStringExtra("IKEY_CHAT_NAME"));
    }
}
