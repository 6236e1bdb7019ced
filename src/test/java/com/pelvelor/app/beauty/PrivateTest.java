/*
 * Covers the private customisation list, its detail with doctor cards and banners, the appointment
 * form with its input checks, and screens that get a reply or a dialog call after they are gone.
 * appointments reads the server's saved data by reflection on its store field and root JSON, so
 * the tests check what a submit saved directly rather than through the API. pickDate drives the
 * form's DatePickerDialog and returns the calendar it chose, which the tests use to build the
 * expected date strings.
 */
package com.pelvelor.app.beauty;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvelor.app.beauty.card2.CardPagerAdapter;
import com.pelvelor.app.beauty.home.controller.AppointmentActivity;
import com.pelvelor.app.beauty.home.controller.PrivateActivity;
import com.pelvelor.app.beauty.home.controller.PrivateDetailActivity;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.widget.PromptDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Private customisation, its detail and the appointment form. */
public class PrivateTest extends Harness {

    /** The appointments the stand-in keeps for customisation id. */
    private static JsonArray appointments(String id) {
        // Reaches server.store.root by reflection and scans the customized array. It returns the
        // appointments of the entry whose id matches, or null when no entry does.
        JsonObject root = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "store"), "root");
        for (Object c : root.getAsJsonArray("customized")) {
            if (id.equals(((JsonObject) c).get("id").getAsString())) {
                return ((JsonObject) c).getAsJsonArray("appointments");
            }
        }
        return null;
    }

    /** Picks the date `days` after today in the form's date picker. */
    private static Calendar pickDate(AppointmentActivity a, int days) {
        a.findViewById(R.id.ll_select_time).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Adds days to today's calendar, so month and year roll over as needed: day 30 of a 30-day
        // month plus 2 becomes day 2 of the next month. The date goes into the latest dialog and
        // its OK button is pressed.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A condition that is already true, giving the form one waitFor pass to react before the
        // date is returned.
        waitFor(() -> true);
        return c;
    }

    @Test
    public void listDetailAndAppointment() throws Exception {
        PrivateActivity list = start(PrivateActivity.class, null);
        ListView lv = list.findViewById(R.id.lv_list);
        // Waits for three adapter items and at least one drawn child, because the test reads and
        // clicks child views.
        waitFor(() -> lv.getAdapter().getCount() == 3 && lv.getChildCount() > 0);
        assertEquals("专属面部年轻化方案", text(lv.getChildAt(0), R.id.tv_title));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        PrivateDetailActivity detail = follow(list, PrivateDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> "由资深医生团队根据您的面部情况量身定制年轻化方案。".equals(text(root, R.id.tv_description)));
        ViewPager doctors = detail.findViewById(R.id.viewPager);
        assertEquals(3, doctors.getAdapter().getCount());
        // Three doctor cards, with the middle one current.
        assertEquals(1, doctors.getCurrentItem());
        // the middle card is raised and enlarged
        View card = ((CardPagerAdapter) doctors.getAdapter()).getCardViewAt(1);
        // The scale is read from the card's parent and waited on rather than asserted once.
        waitFor(() -> ((View) card.getParent()).getScaleX() > 1.09f);
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_container)).getChildCount());
        assertEquals(2, banner(root, R.id.kanner).getAdapter().getCount());

        // Without a login the button opens LoginActivity. After logging in through the API, the
        // same button opens the form with the phone number prefilled.
        detail.findViewById(R.id.btn_appointment).performClick();
        next(detail, LoginActivity.class);
        login("13800000001");
        waitFor(() -> true);
        detail.findViewById(R.id.btn_appointment).performClick();
        AppointmentActivity form = follow(detail, AppointmentActivity.class);
        assertEquals("13800000001", ((EditText) form.findViewById(R.id.et_tel)).getText().toString());
        ((EditText) form.findViewById(R.id.et_name)).setText("王");
        ((CheckBox) form.findViewById(R.id.cb_sex)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_remark)).setText("想了解恢复期");
        Calendar c = pickDate(form, 2);
        // The saved date is yyyyMMdd with zero padding, while tv_time shows year-month-day
        // unpadded: month 3, day 5 is saved as 03 and 05 but shown as 3 and 5. Calendar.MONTH
        // counts from 0, hence the +1 in both.
        String date = String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH),
                text(form, R.id.tv_time));
        form.findViewById(R.id.btn_write).performClick();
        // Submitting succeeds only once a PromptDialog appears, and its OK button must finish the
        // form.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        View done = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("预约提交成功，我们的客服将及时联系您", text(done, R.id.textview_message));
        done.findViewById(R.id.textview_ok).performClick();
        assertTrue(form.isFinishing());

        // Exactly one appointment must be saved for customisation 1. Its fields are joined in this
        // order with a trailing space each, and the checked sex box is saved as male.
        JsonArray kept = appointments("1");
        assertEquals(1, kept.size());
        String kept1 = "";
        for (String k : new String[]{"firstName", "sex", "phoneNo", "appointedDate", "remark"}) {
            kept1 += kept.get(0).getAsJsonObject().get(k).getAsString() + " ";
        }
        assertEquals("王 male 13800000001 " + date + " 想了解恢复期 ", kept1);
    }

    @Test
    public void loadDialogStaysShutAfterTheScreenIsGone() {
        // The screen is fully destroyed before showLoadDialog is called. Idling runs anything the
        // call posted, and the dialog must still not be showing.
        ActivityController<PrivateActivity> c = Robolectric.buildActivity(PrivateActivity.class).setup();
        c.pause().stop().destroy();
        // as a request callback that arrives after the user has left
        c.get().showLoadDialog("加载中");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void appointmentFormRefusals() throws Exception {
        login("13800000001");
        Bundle b = new Bundle();
        b.putString("IKEY_PROJECT_DETAIL_ID", "2");
        AppointmentActivity form = start(AppointmentActivity.class, b);
        EditText name = form.findViewById(R.id.et_name);
        EditText tel = form.findViewById(R.id.et_tel);
        View submit = form.findViewById(R.id.btn_write);

        // An empty form is refused first for the missing name.
        submit.performClick();
        assertEquals("请输入您的姓", toast());
        // Ten characters fill the name. Inserting an eleventh is refused with a toast, and the
        // text stays ten long with the cursor still at 10.
        name.setText("张三丰张三丰张三丰张");
        name.setSelection(10);
        name.getText().insert(10, "多");
        assertEquals("输入非法", toast());
        assertEquals("张三丰张三丰张三丰张", name.getText().toString());
        assertEquals(10, name.getSelectionStart());
        // a paste puts the cursor after the pasted text
        name.setText("");
        // A 15-character paste is cut to its first ten characters, with the cursor at the end of
        // what is kept.
        name.getText().insert(0, "张三丰张三丰张三丰张三丰张三丰");
        assertEquals("张三丰张三丰张三丰张", name.getText().toString());
        assertEquals(10, name.getSelectionStart());
        tel.setText("");
        // A 15-digit paste into the phone field is cut to 11 digits, with the same toast.
        tel.getText().insert(0, "138000000011234");
        assertEquals("13800000001", tel.getText().toString());
        assertEquals("输入非法", toast());
        tel.setText("");
        submit.performClick();
        assertEquals("请输入联系电话", toast());
        // A number starting with 2 is refused as not a mobile number.
        tel.setText("23800000001");
        submit.performClick();
        assertEquals("请输入正确的手机号", toast());
        tel.setText("13800000002");
        submit.performClick();
        assertEquals("请选择意向时间", toast());
        // Today is refused with a toast and no date is kept, so submit still asks for a time.
        // Nothing must be saved for customisation 2.
        pickDate(form, 0);
        assertEquals("只能选当天之后的日期", toast());
        submit.performClick();
        assertEquals("请选择意向时间", toast());
        assertEquals(0, appointments("2").size());
    }

    @Test
    public void aSubmitReplyAfterLeavingOpensNoDialog() throws Exception {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentActivity.class).putExtra("IKEY_PROJECT_DETAIL_ID", "2");
        ActivityController<AppointmentActivity> c = Robolectric.buildActivity(AppointmentActivity.class, intent).setup();
        ((EditText) c.get().findViewById(R.id.et_name)).setText("王");
        pickDate(c.get(), 2);
        // The submit reply is queued as 200 with {}. The gate from hold goes to leave after
        // finish, so the reply meets a screen that is already leaving, and no dialog may then be
        // showing.
        answer(200, "{}");
        CountDownLatch gate = hold();
        c.get().findViewById(R.id.btn_write).performClick();
        // the user goes back before the reply
        c.get().finish();
        leave(c, gate);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
