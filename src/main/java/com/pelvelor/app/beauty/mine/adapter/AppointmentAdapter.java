/*
 * Renders appointment rows from AppointmentEntity: order number, item image, title, city,
 * hospital, doctor and time. One isSuccess flag, fixed at construction, switches every row between
 * a booked look and an unbooked one. The booked look shows the details block and a non-clickable
 * label; the unbooked look hides the block and shows a clickable button. The unbooked button and
 * the phone-consult area both open a dialog showing the configured number and dial it on confirm.
 * The chat area opens LoginChatActivity, and the bottom divider appears only on the last row.
 */
package com.pelvelor.app.beauty.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.utils.StringUtils;
import com.core.common.utils.SystemUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.chat.LoginChatActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.model.mine.AppointmentEntity;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.PromptDialog;

import java.util.List;

/**
 * Describe:预约
 */
public class AppointmentAdapter extends CommonBaseAdapter<AppointmentEntity> {

    /**
     * Shared by all rows; switching between booked and unbooked display needs a new adapter.
     */
    private boolean isSuccess = false;
    /**
     * Holds the same Context that is passed to the base class, and getView uses it for layouts,
     * resources, dialogs and calls.
     */
    private Context context;

    public AppointmentAdapter(Context context, List<AppointmentEntity> list, boolean isSuccess) {
        super(context, list);
        this.isSuccess = isSuccess;
        this.context = context;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, R.layout.appointment_item);
        final AppointmentEntity appointment = list.get(position);

        final TextView tv_order_code = viewHolder.getView(R.id.tv_order_code);
        tv_order_code.setText(StringUtils.getValue(appointment.getOrderNo()));

        ImageView iv_image = viewHolder.getView(R.id.iv_image);
        // ImageUrl turns the stored path into the URL to load, and default_image is the fallback
        // drawable given to the loader.
        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, StringUtils.getValue(appointment.getItemImageURL())),iv_image, R.drawable.default_image);

        TextView tv_name = viewHolder.getView(R.id.tv_name);
        tv_name.setText(StringUtils.getValue(appointment.getItemTitle()));

        TextView tv_address = viewHolder.getView(R.id.tv_address);
        tv_address.setText(StringUtils.getValue(appointment.getCity()));
        TextView tv_subscribe = viewHolder.getView(R.id.tv_subscribe);
        LinearLayout ll_subscribe_info = viewHolder.getView(R.id.ll_subscribe_info);

        //是否已预约
        if(isSuccess){
            // Background, text, colour, clickability and visibility are set in both branches,
            // since a recycled row may come from the other state.
            ll_subscribe_info.setVisibility(View.VISIBLE);
            tv_subscribe.setBackgroundResource(R.drawable.general_red_thin_bg);
            tv_subscribe.setText("已预约");
            tv_subscribe.setClickable(false);
            tv_subscribe.setTextColor(context.getResources().getColor(R.color.price_color));
        }else{
            ll_subscribe_info.setVisibility(View.GONE);
            tv_subscribe.setBackgroundResource(R.drawable.general_red_oval_bg);
            tv_subscribe.setText("立即预约");
            tv_subscribe.setClickable(true);
            tv_subscribe.setTextColor(context.getResources().getColor(R.color.white));
            tv_subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no config loaded the tap does nothing. Otherwise the dialog shows the
                    // getConfig_dhzx value, and its OK button dials that number.
                    if (LoginState.getConfig(context) != null) {
                        PromptDialog.create(
                                context, null,
                                StringUtils.getValue(LoginState.getConfig(context).getConfig_dhzx())
                        )
                                .setOkText("呼叫")
                                .okListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The config is read again on confirm, so the number
                                        // dialled is the one current when OK is pressed.
                                        SystemUtils.goToCall(
                                                context,
                                                StringUtils.getValue(LoginState.getConfig(context).getConfig_dhzx())
                                        );
                                    }
                                })
                                .show();
                    }
                }
            });
        }

        TextView tv_hospital = viewHolder.getView(R.id.tv_hospital);
        tv_hospital.setText("医院："+StringUtils.getValue(appointment.getHospitalName()));

        TextView tv_doctor = viewHolder.getView(R.id.tv_doctor);
        tv_doctor.setText("医生："+StringUtils.getValue(appointment.getDoctorName()));

        TextView tv_subscribe_time = viewHolder.getView(R.id.tv_subscribe_time);
        tv_subscribe_time.setText("时间："+ DateFormat.toYearOfSecond2(appointment.getAppointTime()));

        LinearLayout ll_phone_consult = viewHolder.getView(R.id.ll_phone_consult);
        // Same call dialog as the unbooked button, but attached to every row whatever isSuccess
        // is.
        ll_phone_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginState.getConfig(context) != null) {
                    PromptDialog.create(
                            context, null,
                            StringUtils.getValue(LoginState.getConfig(context).getConfig_dhzx())
                    )
                            .setOkText("呼叫")
                            .okListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SystemUtils.goToCall(
                                            context,
                                            StringUtils.getValue(LoginState.getConfig(context).getConfig_dhzx())
                                    );
                                }
                            })
                            .show();
                }
            }
        });
        LinearLayout ll_chat_consult = viewHolder.getView(R.id.ll_chat_consult);
        ll_chat_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即聊天
                ActivityUtils.startNewActivity(context, LoginChatActivity.class);
            }
        });

        View line = viewHolder.getView(R.id.v_line);
        //是否显示分割线
        if (position == list.size() - 1) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        return viewHolder.getConvertView();
    }
}
