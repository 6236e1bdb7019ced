/*
 * Screen for editing a contact phone number with no network call. It fills the field from the
 * launching intent's IKEY_MY_NICK_NAME extra. A tap on the head view's right text toasts on empty
 * input and finishes on an unchanged value. Otherwise it returns the new text under IKEY_NICK_NAME
 * with RESULT_OK.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.utils.KeyBoardUtils;
import com.pelvelor.app.beauty.widget.ClearEditText;
import com.pelvelor.app.beauty.widget.HeadView;

public class EditTelActivity extends CommonActivity {
	@Bind(R.id.hv_head)HeadView headView;
	@Bind(R.id.cet_nick)ClearEditText cet_nick;
	String tel,oldTel;

	@Override
	public void onCreateProxy(Bundle savedInstanceState) {
		setContentView(R.layout.activity_edit_tel);

		initView();
	}
	private void initView() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			oldTel = bundle.getString("IKEY_MY_NICK_NAME");
			cet_nick.setText(oldTel);
		}
		headView.setRightTextListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tel = cet_nick.getText().toString();
				if(TextUtils.isEmpty(tel)){
					ToastUtils.show(context,"请输入联系电话");
				}else if(!TextUtils.isEmpty(oldTel) && oldTel.equals(tel)){
					finish();
				}else{
					Intent mIntent = new Intent();
					mIntent.putExtra("IKEY_NICK_NAME", cet_nick.getText().toString());
					EditTelActivity.this.setResult(Activity.RESULT_OK, mIntent);
					EditTelActivity.this.finish();
				}
			}
		});
	}
	@Override
	protected void onPause() {
		// Closes the soft keyboard on every pause, so it is not left open after finish.
		super.onPause();
		KeyBoardUtils.closeKeybord(this);
	}
}
