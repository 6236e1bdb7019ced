/*
 * Collects an appointment for one project (name, phone, sex, a date and a remark) and posts it to
 * the appointment URL for the project id passed in the intent. onCreateProxy sets the layout,
 * reads the id, prefills the phone from the login state and attaches length caps to the name and
 * phone fields. A valid date pick stores the date in the shared time field. The request started by
 * onCommit checks that field along with the other inputs before sending anything. A successful
 * submit ends the activity through the dialog's OK button.
 */
package com.pelvelor.app.beauty.home.controller;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.widget.PromptDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AppointmentActivity extends CommonActivity {

    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.btn_write)
    Button btnWrite;
    @Bind(R.id.activity_add_diary)
    LinearLayout activityAddDiary;
    @Bind(R.id.cb_sex)
    CheckBox cb_sex;
    /**
     * Holds the chosen date as yyyyMMdd digits. It stays null until a pick passes the check in
     * dateListener, and request refuses to send while it is empty.
     */
    private String time;
    /**
     * Project id taken from the IKEY_PROJECT_DETAIL_ID extra and put into the appointment URL.
     */
    private String id;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_appointment);
        id = getIntent().getStringExtra("IKEY_PROJECT_DETAIL_ID");
        // The watchers are added after this line, so the prefilled number is not checked against
        // the 11-character cap.
        etTel.setText(LoginState.getPhone(context));
        addListener();
    }

    private void addListener() {
        etName.addTextChangedListener(new TextWatcher() {
            // Holds the text recorded in onTextChanged, which is the same text afterTextChanged
            // then receives.
            private CharSequence temp;

            private int selectionEnd;

            private int selectionStart;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                selectionStart = etName.getSelectionStart();
                selectionEnd = etName.getSelectionEnd();
                // Caps the name at 10 characters. It removes the characters past 10 just before the
                // cursor, the ones just typed or pasted, all at once, then restores the text and
                // puts the cursor at the removed position.
                if (temp.length() > 10) {
                    // Example: the field holds 10 characters with the cursor at the end, and 3
                    // more are pasted. The length is now 13 and the cursor sits at 13, so
                    // tempSelection is 13 - 3 = 10 and delete(10, 13) drops the pasted tail.
                    int tempSelection = selectionStart - (temp.length() - 10);
                    s.delete(tempSelection, selectionEnd);
                    // setText fires this watcher again, but the text is then at most 10 long, so
                    // the branch does not run a second time.
                    etName.setText(s);
                    etName.setSelection(tempSelection);//光标放在删除的位置
                    ToastUtils.show(context,"输入非法");
                }

            }
        });

        etTel.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            private int selectionEnd;

            private int selectionStart;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                selectionStart = etTel.getSelectionStart();
                selectionEnd = etTel.getSelectionEnd();
                // Same cap as the name field, but at 11 characters, the length isMobile accepts.
                // Example: 11 digits with the cursor at the end and one more typed gives
                // tempSelection 12 - 1 = 11, and delete(11, 12) removes the extra digit.
                if (temp.length() > 11) {
                    int tempSelection = selectionStart - (temp.length() - 11);
                    s.delete(tempSelection, selectionEnd);
                    etTel.setText(s);
                    etTel.setSelection(tempSelection);//光标放在删除的位置
                    ToastUtils.show(context,"输入非法");
                }

            }
        });
    }

    @OnClick(R.id.ll_select_time)
    void onSelectTime() {
        final Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is what the dialog expects. The day is preset to one
        // past today, so the dialog opens on tomorrow.
        DatePickerDialog dp = new DatePickerDialog(this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)+1);
        dp.show();
    }

    /**
     * Accepts only dates from tomorrow onward. A valid pick is shown in tv_time and stored in
     * time.
     */
    DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            final Calendar calendar = Calendar.getInstance();
            int mYear = calendar.get(Calendar.YEAR);
            int mMonth = calendar.get(Calendar.MONTH);
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);
            // earliest is today's getTimeM value plus ONE_DAY. A picked date below earliest is
            // rejected, so the earliest accepted date is tomorrow.
            long earliest = DateFormat.getTimeM(mYear, mMonth, mDay) + DateFormat.ONE_DAY;
            if(DateFormat.getTimeM(year, month, dayOfMonth)<earliest){
                ToastUtils.show(context,"只能选当天之后的日期");

            }else{
                // month is zero-based, so 1 is added for display. The shown text is not
                // zero-padded: month index 2 with day 5 shows as the year followed by -3-5.
                tv_time.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                // Builds the submitted form with month and day padded to two digits. The same pick
                // gives the year followed by 0305.
                StringBuffer sb = new StringBuffer();
                sb.append(year);
                if (month + 1 < 10)
                    sb.append("0");
                sb.append(month + 1);
                if (dayOfMonth < 10)
                    sb.append("0");
                sb.append(dayOfMonth);
                time = sb.toString();
            }


        }
    };

    @OnClick(R.id.btn_write)
    void onCommit() {
        request();
    }

    private void request() {
        // The checks run in order and only the first failing one shows a toast. Nothing is sent
        // unless all of them pass.
        String name = etName.getText().toString();
        String tel = etTel.getText().toString();
        String remark = etRemark.getText().toString();
        if(TextUtils.isEmpty(name)){
            ToastUtils.show(context,"请输入您的姓");
        }else if(TextUtils.isEmpty(tel)){
            ToastUtils.show(context,"请输入联系电话");
        }else if(tel.length() != 11 || !isMobile(tel)){
            ToastUtils.show(context,"请输入正确的手机号");
        }else if(TextUtils.isEmpty(time)){
            ToastUtils.show(context,"请选择意向时间");
        }else{
            Map<String, String> params = new HashMap<>();
            params.put("firstName", name);
            // A checked box sends male and an unchecked box sends female.
            if(cb_sex.isChecked()){
                params.put("sex", "male");
            }else{
                params.put("sex", "female");
            }
            params.put("phoneNo", tel);
            params.put("appointedDate", time);
            // The remark is optional and is sent even when empty.
            params.put("remark", remark);
            // On success a non-cancellable dialog appears, unless the user has left, and its OK
            // closes the activity. onFailure leaves the form as it is.
            mRequest.performRequest(Method.POST, RequestApi.getAppointUrl(id), params, new RequestListener2() {
                @Override
                public void onSuccess(int code, String response) {
                    // After the user has left there is no window to show the dialog in.
                    if (isFinishing()) {
                        return;
                    }
                    // The dialog's OK listener finishes this activity, which returns to the
                    // previous screen.
                    PromptDialog p = PromptDialog.create(context, "提示", "预约提交成功，我们的客服将及时联系您").setCancelGone().okListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppointmentActivity.this.finish();
                        }
                    });
                    p.setCancelable(false);
                    p.show();
                }

                @Override
                public void onFailure(int code, String response, ErrorInfo errorInfo) {

                }
            });


        }
    }

    /**
     * Returns true only for an 11-character string of digits that starts with 1. For example, 1
     * followed by ten 0s matches, while a 12-digit string does not. Null or empty input returns
     * false before matches runs.
     */
    public static boolean isMobile(String number) {
        //"[1]"代表第1位为数字1，"\\d{10}"代表后面是10位0～9的数字
        String num = "[1]\\d{10}";
        //matches()判断是否与正则表达式匹配，返回bool
        return TextUtils.isEmpty(number) ? false : number.matches(num);
    }
}
