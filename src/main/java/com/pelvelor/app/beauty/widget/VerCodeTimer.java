/*
 * Counts down on an optional TextView, showing the remaining seconds and keeping the view grayed
 * out and unclickable. When the timer ends, it restores the main-color look and the request-code
 * text. TOTAL_TIME and COUNT_TIME give a 60 s countdown that ticks every 1 s.
 */
package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.pelvelor.app.beauty.R;

public class VerCodeTimer extends CountDownTimer {

    /**
     * 总计时长
     */
    public static final long TOTAL_TIME = 60000;

    /**
     * 计时间隔 1s
     */
    public static final long COUNT_TIME = 1000;

    private TextView view;

    private Context context;

    public VerCodeTimer(long millisInFuture, long countDownInterval, Context context){
        super(millisInFuture, countDownInterval);
        this.context = context;
    }

    public void setClickView(TextView view){
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String strTick = context.getString(R.string.vercode_book);
        // Whole seconds come from integer division, so 59999 ms left shows 59. The number fills
        // the format specifier in vercode_book.
        strTick = String.format(strTick, millisUntilFinished / 1000);
        // With no view set, the countdown runs with no visible effect.
        if(view != null) {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.general_gray_color_line_bg));
            view.setText(strTick);
            view.setTextColor(view.getResources().getColor(R.color.gray_9));
            view.setClickable(false);
        }
    }

    @Override
    public void onFinish() {
        if(view != null) {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.general_main_color_line_bg));
            view.setClickable(true);
            view.setTextColor(context.getResources().getColor(R.color.main));
            view.setText(context.getString(R.string.get_verification_code));
        }
    }
}
