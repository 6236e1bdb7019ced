/*
 * Shows the details of one order. onCreateProxy reads the order id, shows a loading dialog and
 * sends a GET request. The success callback parses the JSON into orderDetail, then updateUi fills
 * the bound views and chooses which buttons and sections appear for the order and appointment
 * status codes. onClick routes the four bound clicks to a delete confirmation, the payment screen,
 * a consult-call dialog or the chat screen. For the delete and bottom buttons, the text that
 * updateUi set decides which path runs. requestDeleteOrder deletes the loaded order, broadcasts
 * AKEY_DELETE_ORDER on success and closes the screen.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.utils.StringUtils;
import com.core.common.utils.SystemUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.chat.LoginChatActivity;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.diary.controller.PayActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.model.mine.OrderDetailEntity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.PromptDialog;

/**
 * mRequest, context, showLoadDialog and dismissLoadDialog are used here but declared in
 * CommonActivity's hierarchy.
 */
public class OrderDetailActivity extends CommonActivity {


    @Bind(R.id.tv_order_code)
    TextView tv_order_code;
    @Bind(R.id.tv_order_type)
    TextView tv_order_type;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_order_name)
    TextView tv_order_name;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.ll_subscribe_info)
    LinearLayout ll_subscribe_info;
    @Bind(R.id.tv_hospital)
    TextView tv_hospital;
    @Bind(R.id.tv_doctor)
    TextView tv_doctor;
    @Bind(R.id.tv_subscribe_time)
    TextView tv_subscribe_time;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_pay_way)
    TextView tv_pay_way;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.tv_total_price)
    TextView tv_total_price;
    @Bind(R.id.tv_subscribe_money)
    TextView tv_subscribe_money;
    @Bind(R.id.tv_discount)
    TextView tv_discount;
    @Bind(R.id.tv_delete_order)
    TextView tv_delete_order;
    @Bind(R.id.tv_pay_money)
    TextView tv_pay_money;
    @Bind(R.id.tv_place_order_time)
    TextView tv_place_order_time;
    @Bind(R.id.tv_bottom_subscribe)
    TextView tv_bottom_subscribe;
    @Bind(R.id.rl_pay_way)
    RelativeLayout rl_pay_way;
    @Bind(R.id.v_visibility)
    View v_visibility;
    @Bind(R.id.tv_Retainage_money)
    TextView tv_Retainage_money;
    /**
     * This id comes from the intent and is used for the detail URL and the payment bundle.
     * Deletion uses orderDetail's own order id instead.
     */
    String orderId;
    /**
     * Stays null until the detail request succeeds and parses. requestDeleteOrder does nothing
     * while it is null.
     */
    OrderDetailEntity orderDetail;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        // The layout must be set before the request starts, because the success callback writes
        // into the bound views.
        setContentView(R.layout.activity_order_detail);
        // Callers must start this screen with an extras bundle that holds the order id under
        // IKEY_ORDER_ID.
        orderId = getIntent().getExtras().getString("IKEY_ORDER_ID");
        // Both request callbacks dismiss this dialog, so it closes whether the request succeeds or
        // fails.
        showLoadDialog();
        request();
    }

    private void request() {
        mRequest.performRequest(Method.GET, RequestApi.getOrderDetailUrl(orderId), new RequestListener2() {
            @Override
            public void onSuccess(int code, String result) {
                dismissLoadDialog();
                // unbind sets tv_order_code to null, so a null here means the views are gone and
                // the response is dropped before any view is touched.
                if (tv_order_code == null) return;
                orderDetail = GsonUtils.fromJson(result, OrderDetailEntity.class);
                // updateUi runs only when parsing produced an entity; otherwise the screen keeps
                // its layout defaults.
                if (null != orderDetail) updateUi();
            }

            @Override
            public void onFailure(int code, String msg, ErrorInfo error) {
                dismissLoadDialog();
            }
        });
    }

    /**
     * 订单状态
     * 2待支付, 3 待预约,31 已预约,4 已完成,5 失效,6 已退款 ,7 已取消,待退款 61
     */
    private void updateUi() {
        // StringUtils.getValue wraps each server field before display, here the order number.
        tv_order_code.setText(StringUtils.getValue(orderDetail.getOrderNo()));
        // Status codes with no matching case change none of the views in this switch, leaving
        // their layout state.
        switch (orderDetail.getOrderStatus()) {
            case "2"://待支付
                tv_order_type.setText("待支付");
                tv_order_type.setTextColor(context.getResources().getColor(R.color.price_color));
                // The bottom button and v_visibility are shown and hidden together in these cases.
                tv_bottom_subscribe.setVisibility(View.VISIBLE);
                v_visibility.setVisibility(View.VISIBLE);
                tv_bottom_subscribe.setText("立即支付");
                tv_delete_order.setVisibility(View.VISIBLE);
                tv_delete_order.setText("删除订单");
                // Places the delete icon above the label, that is, in the top drawable slot.
                tv_delete_order.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.ic_delete_order), null, null);
                break;
            case "3"://待预约
                tv_order_type.setText("待预约");
                tv_order_type.setTextColor(context.getResources().getColor(R.color.price_color));
                // Before an appointment is booked, the hospital, doctor and time block stays
                // hidden.
                ll_subscribe_info.setVisibility(View.GONE);
                tv_bottom_subscribe.setVisibility(View.VISIBLE);
                v_visibility.setVisibility(View.VISIBLE);
                tv_bottom_subscribe.setText("立即预约");
                // A paid order waiting for an appointment cannot be deleted, so the delete button
                // is hidden.
                tv_delete_order.setVisibility(View.GONE);
                break;
            case "31"://已预约
                tv_order_type.setText("已预约");
                tv_order_type.setTextColor(context.getResources().getColor(R.color.main));
                ll_subscribe_info.setVisibility(View.VISIBLE);
                // Once booked there is no bottom action, so the button and its paired spacer are
                // hidden.
                tv_bottom_subscribe.setVisibility(View.GONE);
                v_visibility.setVisibility(View.GONE);
                tv_delete_order.setVisibility(View.GONE);
                break;
            case "4"://已完成
                tv_order_type.setText("已完成");
                tv_order_type.setTextColor(context.getResources().getColor(R.color.main));
                tv_delete_order.setVisibility(View.VISIBLE);
                tv_delete_order.setText("删除订单");
                tv_delete_order.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.ic_delete_order), null, null);
                break;
            case "5"://已失效
                tv_order_type.setText("已失效");
                tv_order_type.setTextColor(context.getResources().getColor(R.color.gray_9));
                tv_delete_order.setVisibility(View.VISIBLE);
                tv_delete_order.setText("删除订单");
                tv_delete_order.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.ic_delete_order), null, null);

                break;
            case "6"://已退款
                tv_order_type.setText("已退款");
                tv_order_type.setTextColor(context.getResources().getColor(R.color.gray_9));
                tv_delete_order.setVisibility(View.VISIBLE);
                tv_delete_order.setText("删除订单");
                tv_delete_order.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.ic_delete_order), null, null);

                break;
            case "61"://待退款
                tv_order_type.setText("待退款");
                tv_order_type.setTextColor(context.getResources().getColor(R.color.price_color));
                // An order awaiting a refund keeps its delete button hidden, like statuses 3 and
                // 31.
                tv_delete_order.setVisibility(View.GONE);

                break;
            case "7"://已取消
                tv_order_type.setText("已取消");
                tv_order_type.setTextColor(context.getResources().getColor(R.color.gray_9));
                tv_delete_order.setVisibility(View.VISIBLE);
                tv_delete_order.setText("删除订单");
                tv_delete_order.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.mipmap.ic_delete_order), null, null);
                break;

        }
        // For the finished, expired, refunded, cancelled and refund-pending statuses, this second
        // pass always hides the bottom button, even for status 4, which the switch never touched.
        // It then sets the appointment block from the appointment status. Example: status "4" with
        // appointment status "2" shows the block and hides v_visibility. Any value other than "1"
        // or "2" keeps what the switch set.
        if ("4".equals(orderDetail.getOrderStatus()) || "5".equals(orderDetail.getOrderStatus()) || "6".equals(orderDetail.getOrderStatus())
                || "7".equals(orderDetail.getOrderStatus()) || "61".equals(orderDetail.getOrderStatus())) {
            tv_bottom_subscribe.setVisibility(View.GONE);
            //如果已经预约
            if ("2".equals(orderDetail.getOrderAppointStatus())) {
                ll_subscribe_info.setVisibility(View.VISIBLE);
                v_visibility.setVisibility(View.GONE);
            } else if ("1".equals(orderDetail.getOrderAppointStatus())) {
                ll_subscribe_info.setVisibility(View.GONE);
                v_visibility.setVisibility(View.VISIBLE);
            }
        }


        //项目图片
        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, StringUtils.getValue(orderDetail.getItemImgUrl())), iv_image, R.drawable.default_image);
        //项目名
        tv_order_name.setText(StringUtils.getValue(orderDetail.getItemTitle()));
        //项目价格
        tv_price.setText("¥" + FormatData.format(orderDetail.getItemPrice()));
        //项目地址
        tv_address.setText(StringUtils.getValue(orderDetail.getItemCity()));
        //医院
        tv_hospital.setText("医院：" + StringUtils.getValue(orderDetail.getHospitalName()));
        //医生
        tv_doctor.setText("医生：" + StringUtils.getValue(orderDetail.getDoctorName()));
        //预约日期
        tv_subscribe_time.setText("时间：" + DateFormat.toYearOfSecond2(orderDetail.getAppointDate()));
        // The phone number is shown without a label prefix, unlike the hospital and doctor lines.
        tv_phone.setText(StringUtils.getValue(orderDetail.getOrderPhoneNo()));
        // Only payment type "1" has a label (Alipay). Any other value, including null, hides the
        // whole payment row.
        if ("1".equals(orderDetail.getOrderPayType())) {
            rl_pay_way.setVisibility(View.VISIBLE);
            tv_pay_way.setText("支付宝");
        } else {
            rl_pay_way.setVisibility(View.GONE);
        }
        // The item count is joined raw after "X", for example 2 becomes "X2".
        tv_number.setText("X" + orderDetail.getOrderItemCount());
        tv_total_price.setText("¥" + FormatData.format(orderDetail.getOrderTotalPrice()));
        tv_subscribe_money.setText("¥" + FormatData.format(orderDetail.getOrderTotalAppointPrice()));
        // The deduction is prefixed with a minus sign because it reduces the total.
        tv_discount.setText("-¥" + FormatData.format(orderDetail.getOrderMeibiDeduction()));
        // The order time uses a day-level date format, while the appointment time above uses a
        // different formatter.
        tv_place_order_time.setText("下订单时间：" + DateFormat.toYearOfDay8(orderDetail.getOrderCreateTime()));
        tv_pay_money.setText("¥" + FormatData.format(orderDetail.getOrderPayPrice()));
        tv_Retainage_money.setText("¥" + FormatData.format(orderDetail.getOrderTotalRetainage()));


    }

    /**
     * These are the same four ids the binder wires to onClick.
     */
    @OnClick({R.id.tv_delete_order, R.id.tv_bottom_subscribe, R.id.ll_phone_consult, R.id.ll_chat_consult})
    void onClick(View v) {
        switch (v.getId()) {
            //删除订单
            case R.id.tv_delete_order:
                // updateUi always sets this label whenever it shows the delete button. The else
                // branch runs only when the text differs from it, for example the layout's own
                // text on a status that never set it.
                if ("删除订单".equals(tv_delete_order.getText().toString())) {
                    // The dialog has no title. Confirming starts the delete request.
                    PromptDialog.create(context, null, "是否删除该订单？").okListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestDeleteOrder();
                        }
                    }).show();
                } else {
                    // Shows the consult phone number from the login config; the "呼叫" (Call) button
                    // dials it.
                    PromptDialog.create(context, null, StringUtils.getValue(LoginState.getConfig(context).getConfig_dhzx())).setOkText("呼叫").okListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The number is read again from the config at tap time, not captured
                            // when the dialog opened.
                            SystemUtils.goToCall(context, StringUtils.getValue(LoginState.getConfig(context).getConfig_dhzx()));
                        }
                    }).show();
                }
                break;
            //立即支付，否则电话咨询
            case R.id.tv_bottom_subscribe:
                // Pay only when the button reads "立即支付". Otherwise, as with the "立即预约" label, the
                // user is offered the consult call when a config is loaded.
                if ("立即支付".equals(tv_bottom_subscribe.getText().toString())) {
                    // The payment screen receives the order id under IKEY_ID, not the key this
                    // screen reads.
                    Bundle bundle = new Bundle();
                    bundle.putString("IKEY_ID", orderId);
                    ActivityUtils.startNewActivity(context, PayActivity.class, bundle);
                } else if (LoginState.getConfig(context) != null) {
                    // Same call dialog as the phone-consult row, offered when the button shows
                    // "立即预约" or its layout text.
                    PromptDialog.create(context, null, StringUtils.getValue(LoginState.getConfig(context).getConfig_dhzx())).setOkText("呼叫").okListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SystemUtils.goToCall(context, StringUtils.getValue(LoginState.getConfig(context).getConfig_dhzx()));
                        }
                    }).show();
                }
                break;
            //电话咨询
            case R.id.ll_phone_consult:
                // Without a loaded config the tap does nothing.
                if (LoginState.getConfig(context) != null) {
                    PromptDialog.create(context, null, StringUtils.getValue(LoginState.getConfig(context).getConfig_dhzx())).setOkText("呼叫").okListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SystemUtils.goToCall(context, StringUtils.getValue(LoginState.getConfig(context).getConfig_dhzx()));
                        }
                    }).show();
                }
                break;
            //聊天咨询
            case R.id.ll_chat_consult:
                // The chat screen is opened with no extras, so it gets no order context.
                ActivityUtils.startNewActivity(context, LoginChatActivity.class);
                break;
        }
    }

    //删除订单
    private void requestDeleteOrder() {
        // Taps before the details load are ignored because there is no order id to delete yet.
        if (null != orderDetail) {
            // The delete is sent as a GET to a URL built from the entity's order id.
            mRequest.performRequest(Method.GET, RequestApi.getDeleteOrderUrl(orderDetail.getOrderId()), new RequestListener2() {
                @Override
                public void onSuccess(int code, String result) {
                    // Notifies any receiver registered for AKEY_DELETE_ORDER that an order was
                    // removed, then closes this screen.
                    context.sendBroadcast(new Intent("AKEY_DELETE_ORDER"));
                    finish();
                }

                // A failed delete is ignored: no message is shown and the screen stays open.
                @Override
                public void onFailure(int code, String msg, ErrorInfo error) {
                }
            });
        }

    }
}
