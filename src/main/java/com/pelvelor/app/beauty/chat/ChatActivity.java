/*
 * Shows one chat conversation and sends new text messages to it. The message list comes from
 * HuanXinHelper at creation and is handed to the row adapter. The send handler then appends to
 * that same list and refreshes the adapter, so no second copy of the messages is kept here.
 */
package com.pelvelor.app.beauty.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.tool.ToastUtils;
import com.easemob.easeui.HuanXinHelper;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.utils.KeyList;
import com.pelvelor.app.beauty.widget.HeadView;

import java.util.List;

/**
 * The conversation named by "IKEY_CHAT_NAME": its messages, oldest first, and an input that sends
 * text to it through the chat SDK.
 */
public class ChatActivity extends CommonActivity {

    private String chatName;
    private List<String> messages;
    private CommonBaseAdapter<String> adapter;
    private EditText et_message;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        chatName = getIntent().getStringExtra(KeyList.IKEY_CHAT_NAME);
        ((HeadView) findViewById(R.id.hv_head)).setTitle(chatName);
        messages = HuanXinHelper.getInstance().getMessages(chatName);
        // Each row shows one message string in tv_content. The send handler adds to messages and
        // then notifies this adapter, so the new row appears only if the adapter reads from that
        // same list.
        adapter = new CommonBaseAdapter<String>(context, messages) {
            @Override
            public View getView(int i, View convertView, ViewGroup viewGroup) {
                ViewHolder holder = ViewHolder.get(context, convertView, viewGroup, R.layout.chat_list_item);
                holder.setTextForTextView(R.id.tv_content, list.get(i));
                return holder.getConvertView();
            }
        };
        ListView lv_message = (ListView) findViewById(R.id.lv_message);
        // tv_empty stands in while the conversation has no messages.
        lv_message.setEmptyView(findViewById(R.id.tv_empty));
        lv_message.setAdapter(adapter);
        et_message = (EditText) findViewById(R.id.et_message);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as empty and is refused with a
                // toast.
                String text = et_message.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(context, "请输入消息内容");
                    return;
                }
                // The text is appended to the local list right after the send call, without
                // waiting on any result from it, and the input is cleared first.
                HuanXinHelper.getInstance().sendMessage(chatName, text);
                et_message.setText("");
                messages.add(text);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
