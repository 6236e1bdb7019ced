/*
 * Payment-failure screen with three ways out. The header's right text and the look-order button
 * simply finish this screen, returning to whatever started it. Back-home starts MainActivity and
 * then finishes.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.tool.ActivityUtils;
import com.pelvelor.app.beauty.MainActivity;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.widget.HeadView;

/**
 * 支付失败
 */

public class PayFailedActivity extends CommonActivity {
    @Bind(R.id.head)
    HeadView head;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_failed);
        head.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_back_home, R.id.btn_look_order})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_home:
                // MainActivity is started first, then this screen closes. The pay page underneath
                // is not closed here.
                ActivityUtils.startNewActivity(context, MainActivity.class);
                finish();

                break;
            case R.id.btn_look_order:
                finish();
                break;
        }
    }

}
