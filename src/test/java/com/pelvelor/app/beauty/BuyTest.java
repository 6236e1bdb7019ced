/*
 * Robolectric tests for buying: the buy tab, the all-projects and free-experience lists with their
 * filters and paging, quick and full search, order confirmation, payment, and the order list with
 * its detail screen. Most tests wait for data from the server, then tap and pick through the real
 * screens and check both what they show and what http reads back. Several use answer with hold or
 * failLater so a reply arrives late, fails, or comes back empty or unreadable, and then pass the
 * screen and the latch to leave. Only the payment test sets PayTask.service, and it is reset after
 * every test.
 */
package com.pelvelor.app.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;


import com.alipay.sdk.app.PayTask;
import com.baiiu.filter.typeview.DoubleListView;
import com.google.gson.JsonObject;
import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.buy.controller.AllProjectActivity;
import com.pelvelor.app.beauty.chat.ChatActivity;
import com.pelvelor.app.beauty.chat.LoginChatActivity;
import com.pelvelor.app.beauty.buy.controller.FreeExperienceActivity;
import com.pelvelor.app.beauty.diary.controller.DiaryDetailActivity;
import com.pelvelor.app.beauty.diary.controller.PayActivity;
import com.pelvelor.app.beauty.diary.controller.PayFailedActivity;
import com.pelvelor.app.beauty.diary.controller.PaySuccessActivity;
import com.pelvelor.app.beauty.diary.controller.ProjectDetailConfirmActivity;
import com.pelvelor.app.beauty.home.controller.ProjectActivity;
import com.pelvelor.app.beauty.home.controller.ProjectDetailActivity;
import com.pelvelor.app.beauty.mine.controller.EditTelActivity;
import com.pelvelor.app.beauty.mine.controller.MyOrderActivity;
import com.pelvelor.app.beauty.mine.controller.OrderDetailActivity;
import com.pelvelor.app.beauty.search.home.SearchAllActivity;
import com.pelvelor.app.beauty.search.home.SearchListActivity;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.widget.Kanner;
import com.pelvelor.app.beauty.common.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying: the buy tab, all and free projects, search, order confirmation, payment and my orders. */
public class BuyTest extends Harness {

    @After
    public void unpaid() {
        PayTask.service = null;
    }

    @Test
    public void buyTabShowsBannerGridRecommendedAndEntries() {
        // The stored config must be present before the main screen starts.
        waitFor(() -> prefs().getPrefString("PKEY_CONFIG") != null);
        MainActivity main = start(MainActivity.class, null);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("美购").getView() != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("美购").getView();
        LinearLayout rows = tab.findViewById(R.id.ll_container);
        // The recommended list comes in pages of ten: 10 rows, then 13 after one more page, and
        // the next request brings the no_data toast and hides the footer.
        waitFor(() -> rows.getChildCount() == 10);
        View more = scrollFooter(tab.findViewById(R.id.scroll_view));
        more.performClick();
        waitFor(() -> rows.getChildCount() == 13);
        more.performClick();
        assertEquals(getString(R.string.no_data), waitToast());
        assertEquals(View.GONE, more.getVisibility());
        tap(rows.getChildAt(0));
        assertEquals("1", next(main, ProjectDetailActivity.class).getStringExtra("IKEY_PROJECT_DETAIL_ID"));

        // Child 0 of Kanner is its ViewPager, the first view it adds.
        ViewGroup pager = (ViewGroup) ((Kanner) tab.findViewById(R.id.image_gallery)).getChildAt(0);
        // Waits until two page views exist before tapping the first one; that banner image opens
        // project 4.
        waitFor(() -> pager.getChildCount() == 2);
        tap(pager.getChildAt(0));
        assertEquals("4", next(main, ProjectDetailActivity.class).getStringExtra("IKEY_PROJECT_DETAIL_ID"));

        GridView grid = tab.findViewById(R.id.cgv_project);
        TextView all = tab.findViewById(R.id.tv_all);
        // The category grid switches between 5 and 20 entries, and the label switches between 收起
        // and 展开全部.
        assertEquals(5, grid.getAdapter().getCount());
        tap(tab.findViewById(R.id.ll_all));
        assertEquals(20, grid.getAdapter().getCount());
        assertEquals("收起", all.getText().toString());
        tap(tab.findViewById(R.id.ll_all));
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("展开全部", all.getText().toString());
        // Grid position 1 is the 玻尿酸 category, passed on as IKEY_PROJECT_TEXT.
        pick(grid, 1);
        assertEquals("玻尿酸", next(main, AllProjectActivity.class).getStringExtra("IKEY_PROJECT_TEXT"));

        tap(tab.findViewById(R.id.tv_free));
        next(main, FreeExperienceActivity.class);
        tap(tab.findViewById(R.id.tv_star_project));
        next(main, ProjectActivity.class);
        tap(tab.findViewById(R.id.tv_instalment));
        // Instalment and insurance open WebActivity with URLs ending in their /h5 paths.
        assertTrue(next(main, WebActivity.class).getStringExtra("web_url").endsWith("/h5/instalment"));
        tap(tab.findViewById(R.id.tv_insurance));
        assertTrue(next(main, WebActivity.class).getStringExtra("web_url").endsWith("/h5/insurance"));
        tap(tab.findViewById(R.id.rl_search));
        // Search from this tab opens the list with type 0, the project search; the diary tests
        // below use type 1.
        assertEquals(0, next(main, SearchListActivity.class).getIntExtra("IKEY_SEARCH_TYPE", -1));
    }

    @Test
    public void allProjectsFilterSortRegionCategoryAndPage() {
        AllProjectActivity a = start(AllProjectActivity.class, extras("IKEY_PROJECT_TEXT", "全部项目"));
        XListView list = a.findViewById(R.id.mFilterContentView);
        ViewGroup menu = a.findViewById(R.id.ddm_menu);
        // The test waits for both the first page and the filter tabs, because the tab row only
        // shows up as a LinearLayout later.
        waitFor(() -> rows(list) == 10 && menu.getChildAt(0) instanceof LinearLayout);
        ViewGroup tabs = (ViewGroup) menu.getChildAt(0);
        // tabs and menus are reached by child index inside the dropdown menu: index 0 is sort, 1
        // is region, 2 is price, for both the tab and its list.
        ViewGroup menus = (ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(2);
        loadMore(list);
        waitFor(() -> rows(list) == 14);
        // There are fourteen rows in all, so the footer is hidden after the second page.
        assertEquals(View.GONE, footer(list).getVisibility());

        tap(tabs.getChildAt(2));
        // Price option 4 is 2000-5000元; it leaves 2 rows with project 1 first, and the tab takes
        // the option's label.
        pick((ListView) menus.getChildAt(2), 4);
        waitFor(() -> rows(list) == 2);
        assertEquals("2000-5000元", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals("1", projectId(list, 0));
        tap(tabs.getChildAt(0));
        pick((ListView) menus.getChildAt(0), 1);
        // Sort option 1, 最新, puts project 2 first.
        waitFor(() -> "2".equals(projectId(list, 0)));
        assertEquals("最新", ((TextView) tabs.getChildAt(0)).getText().toString());
        tap(tabs.getChildAt(1));
        DoubleListView<?, ?> region = (DoubleListView<?, ?>) menus.getChildAt(1);
        // Region uses two lists: picking left position 2 fills the right list, whose item 1 is 上海;
        // picking that leaves one row.
        pick(region.getLeftListView(), 2);
        assertEquals("上海", region.getRightListView().getAdapter().getItem(1));
        pick(region.getRightListView(), 1);
        waitFor(() -> rows(list) == 1);
        assertEquals("上海", ((TextView) tabs.getChildAt(1)).getText().toString());

        tap(a.findViewById(R.id.tv_head_title));
        // Choosing a category from the title popup renames the title and resets the price tab to
        // 价格.
        pick(popupGrid(), 1);
        waitFor(() -> rows(list) == 1 && "1".equals(projectId(list, 0)));
        assertEquals("玻尿酸", ((TextView) a.findViewById(R.id.tv_head_title)).getText().toString());
        assertEquals("价格", ((TextView) tabs.getChildAt(2)).getText().toString());
        pick(list, 1);
        // List position 1 is the first data row, project 1.
        assertEquals("1", next(a, ProjectDetailActivity.class).getStringExtra("IKEY_PROJECT_DETAIL_ID"));
    }

    @Test
    public void allProjectsBearAPageWithoutListAndAFailureAfterClose() throws Exception {
        ActivityController<AllProjectActivity> c = Robolectric.buildActivity(AllProjectActivity.class).setup();
        XListView list = c.get().findViewById(R.id.mFilterContentView);
        ViewGroup menu = c.get().findViewById(R.id.ddm_menu);
        waitFor(() -> rows(list) == 10 && menu.getChildAt(0) instanceof LinearLayout);
        ViewGroup menus = (ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(2);
        // A reply of {} has no list, and the screen must show zero rows instead of failing.
        answer(200, "{}");
        tap(((ViewGroup) menu.getChildAt(0)).getChildAt(2));
        pick((ListView) menus.getChildAt(2), 4);
        waitFor(() -> rows(list) == 0);

        // As the test name says, the failure for price option 1 is meant to come after the screen
        // closes; leave gets both the controller and the latch.
        CountDownLatch gate = failLater();
        tap(((ViewGroup) menu.getChildAt(0)).getChildAt(2));
        pick((ListView) menus.getChildAt(2), 1);
        leave(c, gate);
    }

    @Test
    public void allProjectsBearAnUnreadableCategoryReply() throws Exception {
        // The canned reply is "not json"; the title tap sits inside the poll, so it is repeated
        // until the popup shows.
        answer(200, "not json");
        AllProjectActivity a = start(AllProjectActivity.class, null);
        waitFor(() -> {
            tap(a.findViewById(R.id.tv_head_title));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        // Even so, the category grid holds one entry.
        assertEquals(1, popupGrid().getAdapter().getCount());
    }

    @Test
    public void freeExperienceListsOnlyFreeProjects() {
        FreeExperienceActivity a = start(FreeExperienceActivity.class, null);
        XListView list = a.findViewById(R.id.lv_list);
        waitFor(() -> rows(list) == 3);
        // projectId(list, 0) reads adapter item 1: the free projects are 7 first and 14 third, and
        // the pick at position 2 is the second row, project 11.
        assertEquals("7", projectId(list, 0));
        assertEquals("14", projectId(list, 2));
        assertEquals(View.GONE, footer(list).getVisibility());
        pick(list, 2);
        assertEquals("11", next(a, ProjectDetailActivity.class).getStringExtra("IKEY_PROJECT_DETAIL_ID"));
    }

    @Test
    public void freeExperienceBearsAPageWithoutListAndAFailureAfterClose() throws Exception {
        answer(200, "{}");
        FreeExperienceActivity a = start(FreeExperienceActivity.class, null);
        // With a {} page the loading dialog still closes and the list stays empty.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rows(a.findViewById(R.id.lv_list)));

        CountDownLatch gate = failLater();
        ActivityController<FreeExperienceActivity> c = Robolectric.buildActivity(FreeExperienceActivity.class).setup();
        leave(c, gate);
    }

    @Test
    public void quickSearchShowsProjectsDiariesAndNoResult() {
        SearchAllActivity a = start(SearchAllActivity.class, null);
        ViewGroup rows = a.findViewById(R.id.ll_container);
        EditText et = a.findViewById(R.id.et_content);
        // Before any typing, the first row is the 查看项目 entry.
        assertEquals("查看项目", text(rows.getChildAt(0), R.id.tv_title));
        et.setText("玻尿酸");
        // Typing 玻尿酸 gives a project row and a diary row; the diary row's title opens the full
        // diary search with the keyword and type 1.
        waitFor(() -> rows.getChildCount() == 2 && "玻尿酸丰唇 1ml".equals(text(rows.getChildAt(0), R.id.tv_name)));
        assertEquals("我的丰唇日记", text(rows.getChildAt(1), R.id.tv_name));
        tap(rows.getChildAt(1).findViewById(R.id.tv_title));
        Intent all = next(a, SearchListActivity.class);
        assertEquals("玻尿酸", all.getStringExtra("keyword"));
        assertEquals(1, all.getIntExtra("IKEY_SEARCH_TYPE", -1));

        et.setText("无此项目");
        waitFor(() -> a.findViewById(R.id.v_no_result).getVisibility() == View.VISIBLE);
        // A query with no match shows v_no_result, with no_result formatted around the query.
        assertEquals(String.format(getString(R.string.no_result), "无此项目"), text(a, R.id.tv_no_result));
        et.setText("无");
        // After 无 is typed, the test expects the no-result view gone and the diary entry back,
        // with no waiting.
        assertEquals(View.GONE, a.findViewById(R.id.v_no_result).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.sc_content).getVisibility());
        assertEquals("查看日记", text(rows.getChildAt(1), R.id.tv_title));
    }

    @Test
    public void quickSearchDropsAReplyForAnOldQuery() throws Exception {
        answer(200, "{\"itemList\":[{\"id\":\"1\",\"title\":\"玻尿酸丰唇 1ml\"}]}");
        CountDownLatch gate = hold();
        ActivityController<SearchAllActivity> c = Robolectric.buildActivity(SearchAllActivity.class).setup();
        ViewGroup rows = c.get().findViewById(R.id.ll_container);
        EditText et = c.get().findViewById(R.id.et_content);
        et.setText("玻尿酸");
        // Moves the main looper's clock on by 200 ms so delayed work from the text change can run;
        // inFlight is called before the text is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        inFlight();
        // The query is cleared while the reply is still held, and then the reply is released; the
        // rows must stay the two default entries.
        et.setText("");
        gate.countDown();
        settle();
        assertEquals("查看项目", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals(2, rows.getChildCount());

        gate = hold();
        // A second held search is left pending for leave.
        et.setText("玻尿酸");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        leave(c, gate);
    }

    @Test
    public void searchListPagesDiariesAndOpensDetail() throws Exception {
        String token = login("13800000001");
        // Twenty-six diary books named 打卡第N天, each with three pictures, are posted as JSON so that
        // 打卡 matches across several pages.
        for (int i = 1; i <= 26; i++) {
            assertEquals("200", http("POST", "/api/v1/diarybook", token, "{\"name\":\"打卡第" + i + "天\",\"orderId\":\"9\",\"operationDate\":\"1700000000000\",\"picList\":[\"a\",\"b\",\"c\"]}", "application/json")[0]);
        }
        SearchListActivity a = start(SearchListActivity.class, extras("IKEY_SEARCH_TYPE", 1));
        XListView list = a.findViewById(R.id.list);
        ((EditText) a.findViewById(R.id.et_content)).setText("打卡");
        // Diary search comes in pages of 25: 25 rows, then 27, then a third request brings only
        // the no_data toast.
        waitFor(() -> rows(list) == 25);
        loadMore(list);
        waitFor(() -> rows(list) == 27);
        loadMore(list);
        waitFor(() -> getString(R.string.no_data).equals(toast()));
        assertEquals(27, rows(list));
        assertEquals(View.GONE, a.findViewById(R.id.ll_no_result).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_title).getVisibility());
        pick(list, 27);
        // The same position 27 is used both to click and to read the item, so the expected id is
        // whichever row sits there.
        String id = ((com.pelvelor.app.beauty.model.SearchResult.Diary) list.getAdapter().getItem(27)).getId();
        assertEquals(id, next(a, DiaryDetailActivity.class).getStringExtra("IKEY_DIARY_DETAIL_ID"));
        ((EditText) a.findViewById(R.id.et_content)).setText("丰唇");
        waitFor(() -> rows(list) == 1);
        // A one-row result hides the footer.
        assertEquals(View.GONE, footer(list).getVisibility());
        ((EditText) a.findViewById(R.id.et_content)).setText("无此日记");
        waitFor(() -> rows(list) == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_result).getVisibility());
        // An empty result shows ll_no_result, with the query quoted in the hint.
        assertEquals("抱歉没有找到\"无此日记\"的相关内容", text(a, R.id.tv_no_result_hint));

        SearchListActivity p = start(SearchListActivity.class, extras("IKEY_SEARCH_TYPE", 0));
        XListView projects = p.findViewById(R.id.list);
        ((EditText) p.findViewById(R.id.et_content)).setText("体验");
        waitFor(() -> rows(projects) == 3);
        pick(projects, 1);
        // The project search for 体验 finds 3 rows, and position 1 opens project 7.
        assertEquals("7", next(p, ProjectDetailActivity.class).getStringExtra("IKEY_PROJECT_DETAIL_ID"));
    }

    @Test
    public void confirmOrderCountsCoinsPhoneProtocolAndCreates() throws Exception {
        String token = login("13800000001");
        ProjectDetailConfirmActivity a = start(ProjectDetailConfirmActivity.class, extras("IKEY_ID", "1"));
        waitFor(() -> "玻尿酸丰唇 1ml".equals(text(a, R.id.tv_title)));
        assertEquals("¥500", text(a, R.id.tv_pay_price));
        // Child 2 of the number control raises the count to 2: the price becomes 2 × 500 = 1000
        // and tv_zaifu shows 6600.
        tap(((ViewGroup) a.findViewById(R.id.number)).getChildAt(2));
        assertEquals("x2", text(a, R.id.tv_number1));
        assertEquals("¥1000", text(a, R.id.tv_pay_price));
        assertEquals("¥6600", text(a, R.id.tv_zaifu));
        tap(a.findViewById(R.id.cb_meibi_btn));
        // The coin checkbox takes off 5.6: 1000 − 5.6 = 994.4.
        assertEquals("-¥5.6", text(a, R.id.tv_meibi_dikou));
        assertEquals("¥994.4", text(a, R.id.tv_pay_price));

        tap(a.findViewById(R.id.ll_edit_tel));
        EditTelActivity edit = follow(a, EditTelActivity.class);
        assertEquals("13800000001", text(edit, R.id.cet_nick));
        ((EditText) edit.findViewById(R.id.cet_nick)).setText("");
        tap(edit.findViewById(R.id.tv_title_right));
        // An empty phone number is refused with a toast; a new number finishes the editor, and its
        // result is handed back to the confirm screen.
        assertEquals("请输入联系电话", toast());
        ((EditText) edit.findViewById(R.id.cet_nick)).setText("13900000009");
        tap(edit.findViewById(R.id.tv_title_right));
        assertTrue(edit.isFinishing());
        shadowOf(a).receiveResult(new Intent(a, EditTelActivity.class), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("13900000009", text(a, R.id.tv_tel));

        tap(a.findViewById(R.id.tv_protocol));
        assertTrue(next(a, WebActivity.class).getStringExtra("web_url").endsWith("/h5/agreement"));
        tap(a.findViewById(R.id.btn_confirm));
        // Confirming before the protocol box is ticked only shows a toast; once it is ticked,
        // confirming creates the order and opens PayActivity with its id.
        assertEquals("请勾选美in协议", toast());
        tap(a.findViewById(R.id.cb_protocol));
        tap(a.findViewById(R.id.btn_confirm));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        String orderId = next(a, PayActivity.class).getStringExtra("IKEY_ID");
        String order = http("GET", "/api/v1/order/" + orderId + "/detail", token, null)[1];
        // The stored order must carry count 2, the edited phone number, the 5.6 coin deduction and
        // status "2".
        assertTrue(order, order.contains("\"orderItemCount\":2") && order.contains("\"orderPhoneNo\":\"13900000009\"")
                && order.contains("\"orderMeibiDeduction\":5.6") && order.contains("\"orderStatus\":\"2\""));
    }

    @Test
    public void confirmOrderAmountsFollowACountChosenEarly() throws Exception {
        login("13800000001");
        // The canned detail gives unit prices of 500 and 3300, and the plus tap happens while that
        // reply is held.
        answer(200, "{\"itemId\":\"1\",\"itemTitle\":\"玻尿酸丰唇 1ml\",\"itemImageURL\":\"p1\",\"unitAppointPrice\":500,"
                + "\"unitRetainage\":3300,\"meibiCount\":80000,\"phoneNo\":\"13800000001\"}");
        CountDownLatch gate = hold();
        ProjectDetailConfirmActivity a = start(ProjectDetailConfirmActivity.class, extras("IKEY_ID", "1"));
        tap(((ViewGroup) a.findViewById(R.id.number)).getChildAt(2));
        gate.countDown();
        settle();
        assertEquals("玻尿酸丰唇 1ml", text(a, R.id.tv_title));
        // The amounts must use count 2 even though it was chosen before the data came: 2 × 500 =
        // 1000 and 2 × 3300 = 6600.
        assertEquals("¥1000", text(a, R.id.tv_pay_price));
        assertEquals("¥6600", text(a, R.id.tv_zaifu));
    }

    @Test
    public void confirmOrderReplyAfterTheScreenHasGoneIsDropped() throws Exception {
        login("13800000001");
        answer(200, "{\"itemTitle\":\"玻尿酸丰唇 1ml\",\"unitAppointPrice\":500}");
        CountDownLatch gate = hold();
        ActivityController<ProjectDetailConfirmActivity> c = Robolectric.buildActivity(ProjectDetailConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailConfirmActivity.class).putExtras(extras("IKEY_ID", "1"))).setup();
        leave(c, gate);
    }

    @Test
    public void priceCutToCentsKeepsAnExactPrice() {
        // getPrice cuts instead of rounding: 12.349 gives 12.34, while an exact 19.99 must not
        // lose a cent.
        assertEquals("19.99", FormatData.getPrice("19.99", 2));
        assertEquals("12.34", FormatData.getPrice("12.349", 2));
    }

    @Test
    public void payFailsUnpaidThenSucceedsAndShowsOrder() throws Exception {
        String token = login("13800000001");
        PayActivity pay = start(PayActivity.class, extras("IKEY_ID", "1"));
        // The pay button shows the full 500 for order 1.
        waitFor(() -> "支付¥500".equals(text(pay, R.id.btn_pay)));
        tap(pay.findViewById(R.id.btn_pay));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // With PayTask.service not set here, the tap leads to PayFailedActivity and the pay screen
        // stays open.
        next(pay, PayFailedActivity.class);
        assertFalse(pay.isFinishing());
        // The order number is cut out of the detail JSON with a regex.
        String no = http("GET", "/api/v1/order/1/detail", token, null)[1].replaceAll(".*\"orderNo\":\"([^\"]+)\".*", "$1");
        // The server answers 404 to a notify for this order number.
        assertEquals("404", http("POST", "/alipay/notify", null, "out_trade_no=" + no + "&trade_status=TRADE_SUCCESS")[0]);

        // Order "1" gets status "3" and payType "1", and the hook answers with resultStatus
        // "9000".
        PayTask.service = orderInfo -> {
            // as the payment service's notice would, the test marks the order paid in the stand-in's store
            Object store = ReflectionHelpers.getField(server, "store");
            synchronized (store) {
                for (JsonObject o : ReflectionHelpers.<List<JsonObject>>callInstanceMethod(store, "all", ClassParameter.from(String.class, "orders"))) {
                    if ("1".equals(o.get("id").getAsString())) {
                        o.addProperty("status", "3");
                        o.addProperty("payType", "1");
                    }
                }
            }
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        };
        tap(pay.findViewById(R.id.btn_pay));
        // After success the pay screen finishes and PaySuccessActivity shows the order with one
        // item at 500; the server then reports status 3.
        waitFor(pay::isFinishing);
        PaySuccessActivity success = follow(pay, PaySuccessActivity.class);
        waitFor(() -> "玻尿酸丰唇 1ml".equals(text(success, R.id.tv_title)));
        assertEquals("x1", text(success, R.id.tv_count));
        assertEquals("¥500", text(success, R.id.tv_shifu));
        assertTrue(http("GET", "/api/v1/order/1/detail", token, null)[1].contains("\"orderStatus\":\"3\""));
        tap(success.findViewById(R.id.btn_look_order));
        assertEquals("1", next(success, OrderDetailActivity.class).getStringExtra("IKEY_ORDER_ID"));
    }

    @Test
    public void payShowsTheAmountLeftAfterCoins() throws Exception {
        String token = login("13800000001");
        String created = http("POST", "/api/v1/order/create", token, "itemId=1&count=1&phoneNo=13800000001&useMeibi=true")[1];
        // The order is created with coins, and its id is pulled from the reply with a regex; for
        // one item, 500 − 5.6 = 494.4 appears on the button and in the total.
        PayActivity pay = start(PayActivity.class, extras("IKEY_ID", created.replaceAll(".*\"orderId\":\"([^\"]+)\".*", "$1")));
        waitFor(() -> "支付¥494.4".equals(text(pay, R.id.btn_pay)));
        assertEquals("¥500", text(pay, R.id.tv_yuyuejing));
        assertEquals("-¥5.6", text(pay, R.id.tv_mei_bi));
        assertEquals("¥494.4", text(pay, R.id.tv_pay));
    }

    @Test
    public void myOrdersPageStatusDeletePayAndConsult() throws Exception {
        String token = login("13800000001");
        MainActivity main = mineTab().get();
        tap(main.findViewById(R.id.tv_order));
        MyOrderActivity orders = follow(main, MyOrderActivity.class);
        XListView list = orders.findViewById(R.id.lv_list);
        // Orders come in pages of 10: 10 rows, then all 14.
        waitFor(() -> rows(list) == 10);
        loadMore(list);
        waitFor(() -> rows(list) == 14);
        // The expected status label for each of the 14 rows, in list order.
        String[] status = {"待支付", "待支付", "待预约", "待预约", "已预约", "已预约", "已完成", "已完成", "已完成", "已完成", "已失效", "已退款", "待退款", "已取消"};
        for (int i = 0; i < 14; i++) {
            assertEquals(status[i], text(row(list, i), R.id.tv_order_type));
        }

        // Position 1 is the first order, a 待支付 one that offers delete.
        pick(list, 1);
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitFor(() -> "删除订单".equals(text(detail, R.id.tv_delete_order)));
        // Phone consult asks through a dialog before it dials.
        tap(detail.findViewById(R.id.ll_phone_consult));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.textview_ok));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:400-800-1234", dial.getDataString());
        tap(detail.findViewById(R.id.ll_chat_consult));
        LoginChatActivity chat = follow(detail, LoginChatActivity.class);
        waitFor(chat::isFinishing);
        // Chat consult passes through LoginChatActivity, which finishes and opens ChatActivity
        // with the phone number as IKEY_CHAT_NAME.
        assertEquals("13800000001", next(chat, ChatActivity.class).getStringExtra("IKEY_CHAT_NAME"));
        tap(detail.findViewById(R.id.tv_bottom_subscribe));
        // For an unpaid order the bottom button opens PayActivity.
        assertEquals("1", next(detail, PayActivity.class).getStringExtra("IKEY_ID"));
        tap(detail.findViewById(R.id.tv_delete_order));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.textview_ok));
        waitFor(detail::isFinishing);
        // After delete, the list reloads to 10 rows with order 2 first, and the server no longer
        // has order 1.
        waitFor(() -> rows(list) == 10 && "2".equals(((com.pelvelor.app.beauty.model.mine.OrderEntity) list.getAdapter().getItem(1)).getOrderId()));
        assertEquals("404", http("GET", "/api/v1/order/1/detail", token, null)[0]);
    }

    @Test
    public void myOrdersFailingAfterTheScreenIsGoneAreDropped() throws Exception {
        login("13800000001");
        CountDownLatch gate = failLater();
        ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class).setup();
        leave(c, gate);
    }

    @Test
    public void anOrderToBookOffersNoCallWhileTheStoredConfigReadsAsNothing() throws Exception {
        login("13800000001");
        // With the stored config unreadable, tapping 立即预约 on order 3 must start no activity.
        storeUnreadableConfig();
        OrderDetailActivity detail = start(OrderDetailActivity.class, extras("IKEY_ORDER_ID", "3"));
        waitFor(() -> "立即预约".equals(text(detail, R.id.tv_bottom_subscribe)));
        tap(detail.findViewById(R.id.tv_bottom_subscribe));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    // ---- helpers ----

    private static Bundle extras(String key, Object value) {
        Bundle b = new Bundle();
        // Integers go in with putInt and anything else is cast to String, so another type throws
        // ClassCastException and null is stored as a null string.
        if (value instanceof Integer) {
            b.putInt(key, (Integer) value);
        } else {
            b.putString(key, (String) value);
        }
        return b;
    }


    private static String waitToast() {
        // Waits until a toast exists, then reads it again to return it.
        waitFor(() -> toast() != null);
        return toast();
    }

    private static void pick(AdapterView<?> list, int position) {
        // Builds a fresh row view with getView and clicks it, passing the position as both
        // position and id; on a list with header rows, positions count those rows.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static GridView popupGrid() {
        // The grid inside the latest popup window, such as the title's category popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_list);
    }

    private static String projectId(ListView list, int index) {
        // index counts data rows only; adding 1 skips the one row the adapter reports before them,
        // so index 0 reads item 1.
        return ((com.pelvelor.app.beauty.model.mine.CollectProjectEntity) list.getAdapter().getItem(index + 1)).getId();
    }

}
