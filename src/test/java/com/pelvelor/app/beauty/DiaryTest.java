/*
 * Robolectric tests for diary books, diary entries, the my-diaries screens and a user's page. Each
 * test drives the screens and then checks the server through http, which returns the status at
 * index 0 and the body at index 1; uploaded pictures are read back from the server's /images/
 * path. Photos are taken by writing a real PNG where the app expects it, delivering the activity
 * result and waiting for the upload dialog to close. Several tests pass a latch from hold or
 * failLater to leave, together with the screen's controller, to check replies that arrive after
 * the screen is gone.
 */
package com.pelvelor.app.beauty;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.diary.controller.AddDiaryActivity;
import com.pelvelor.app.beauty.diary.controller.CreateDiaryBookActivity;
import com.pelvelor.app.beauty.diary.controller.DiaryDetailActivity;
import com.pelvelor.app.beauty.diary.controller.SelectDiaryProjectActivity;
import com.pelvelor.app.beauty.diary.controller.WriteDiaryActivity;
import com.pelvelor.app.beauty.home.controller.CommentGalleryActivity;
import com.pelvelor.app.beauty.home.controller.ProjectDetailActivity;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.mine.controller.MyDiaryActivity;
import com.pelvelor.app.beauty.mine.controller.UserDetailActivity;
import com.pelvelor.app.beauty.mine.controller.UserInfoActivity;
import com.pelvelor.app.beauty.widget.FollowButton;
import com.pelvelor.app.beauty.widget.HeadView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diary books, entries, my diaries and a user's page. */
public class DiaryTest extends Harness {

    @Before
    public void phone() {
        // Runs before each test, so every test starts from the setup phoneWithCamera does.
        phoneWithCamera();
    }

    // ---- jobs ----

    @Test
    public void diaryBookShowsItselfAndFollowCollectPraiseReachTheServer() throws Exception {
        // The returned token is what the later http checks send for this user.
        String token = login("13800000005");
        UserDetailActivity page = start(UserDetailActivity.class, userExtras("1"));
        ListView diaries = page.findViewById(R.id.lv_list);
        waitFor(() -> rows(diaries) == 2);
        // The first diary of user 1 opens its diary book.
        tap(row(diaries, 0));
        DiaryDetailActivity book = follow(page, DiaryDetailActivity.class);
        TextView name = book.findViewById(R.id.tv_user_name);
        waitFor(() -> "小美".equals(name.getText().toString()));
        assertEquals("共2篇日记", text(book, R.id.tv_diary_number));
        assertEquals("玻尿酸 唇部", text(book, R.id.iv_tags));
        ViewGroup entries = book.findViewById(R.id.list_diary);
        assertEquals(2, entries.getChildCount());
        assertEquals("术后第一天，有点肿。", text(entries.getChildAt(0), R.id.tv_intro));
        assertEquals(View.VISIBLE, book.findViewById(R.id.btn_follow).getVisibility());

        tap(book.findViewById(R.id.iv_about_image));
        // The about image opens the detail of project 1.
        assertEquals("1", follow(book, ProjectDetailActivity.class).getIntent().getStringExtra("IKEY_PROJECT_DETAIL_ID"));
        tap(book.findViewById(R.id.iv_image1));
        // The gallery gets the book's picture list, and its first entry ends with this book's
        // first image key.
        assertTrue(follow(book, CommentGalleryActivity.class).getIntent()
                .getStringArrayListExtra("IKEY_COMMENT_GALLERY_LIST").get(0).endsWith("s_db1_1"));

        FollowButton followButton = book.findViewById(R.id.btn_follow);
        tap(followButton);
        waitFor(followButton::isFollow);
        // After following, a row with the expected userName appears in the follow list fetched for
        // user 1, and after the second tap that name is gone.
        assertTrue(http("GET", "/api/v1/user/followList?userId=1", null, null)[1].contains("\"userName\":\"婷婷\""));
        tap(followButton);
        waitFor(() -> !followButton.isFollow());
        assertFalse(http("GET", "/api/v1/user/followList?userId=1", null, null)[1].contains("婷婷"));

        CheckBox collect = book.findViewById(R.id.cb_collect);
        // The collect count goes from 3 to 4 and back to 3. On the server this book is the only
        // collected one, so after uncollecting the list is exactly "[]".
        assertEquals("3", collect.getText().toString());
        tap(collect);
        waitFor(collect::isChecked);
        assertEquals("4", collect.getText().toString());
        assertTrue(http("GET", "/api/v1/diarybookCollect/list", token, null)[1].contains("\"id\":\"1\""));
        tap(collect);
        waitFor(() -> !collect.isChecked());
        assertEquals("3", collect.getText().toString());
        assertEquals("[]", http("GET", "/api/v1/diarybookCollect/list", token, null)[1]);

        // The praise count of the first entry goes from 2 to 3 and back, and each step is checked
        // against the entry's praised and praiseCount fields on the server.
        TextView praise = entries.getChildAt(0).findViewById(R.id.tv_dianzan);
        assertEquals("2", praise.getText().toString());
        tap(praise);
        waitFor(() -> "3".equals(praise.getText().toString()));
        assertTrue(firstEntry("1", token).get("praised").getAsBoolean());
        assertEquals("3", firstEntry("1", token).get("praiseCount").getAsString());
        tap(praise);
        waitFor(() -> "2".equals(praise.getText().toString()));
        assertFalse(firstEntry("1", token).get("praised").getAsBoolean());
    }

    @Test
    public void loggedOutFollowAndCollectOpenLogin() {
        // No login is done here, so both the follow and the collect taps are expected to open the
        // login screen.
        DiaryDetailActivity book = start(DiaryDetailActivity.class, bookExtras("2"));
        CheckBox collect = book.findViewById(R.id.cb_collect);
        waitFor(() -> "丽丽".equals(text(book, R.id.tv_user_name)));
        tap(book.findViewById(R.id.btn_follow));
        follow(book, LoginActivity.class);
        tap(collect);
        // A logged-out collect tap must leave the box unchecked.
        assertFalse(collect.isChecked());
        follow(book, LoginActivity.class);
    }

    @Test
    public void myDiariesFromMineTabOpenBooksAndTheOwnerDeletesOne() throws Exception {
        String token = login("13800000001");
        ActivityController<MyDiaryActivity> mc = openMyDiaries();
        MyDiaryActivity mine = mc.get();
        ListView list = mine.findViewById(R.id.lv_list);
        waitFor(() -> rows(list) == 2);
        assertEquals("消肿了，很自然。", text(row(list, 0), R.id.tv_intro));
        // The head's right image opens the screen for adding a diary.
        tap(((HeadView) mine.findViewById(R.id.hv_head)).getRightImage());
        follow(mine, AddDiaryActivity.class);

        tap(row(list, 1));
        DiaryDetailActivity book = follow(mine, DiaryDetailActivity.class);
        // Opened from my diaries, the book carries the my-diary flag, so its follow button is
        // hidden.
        assertTrue(book.getIntent().getBooleanExtra("IKEY_MY_DIARY_DETAIL", false));
        waitFor(() -> "共0篇日记".equals(text(book, R.id.tv_diary_number)));
        assertEquals(View.GONE, book.findViewById(R.id.btn_follow).getVisibility());
        tap(book.findViewById(R.id.tv_create_diary));
        WriteDiaryActivity write = follow(book, WriteDiaryActivity.class);
        // Writing in this empty book passes its id, 14, and its title on to the write screen.
        assertEquals("14", write.getIntent().getStringExtra("IKEY_ID"));
        assertEquals("水光针第二次", text(write, R.id.tv_title));

        tap(((HeadView) book.findViewById(R.id.head)).getRightImage());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // Tapping the menu deletes the book. The book screen then finishes, the server's list
        // loses its title, and fetching book 14 answers 404.
        tap(menu.getContentView());
        waitFor(book::isFinishing);
        assertFalse(http("GET", "/api/v1/diarybook/all", token, null)[1].contains("水光针第二次"));
        assertEquals("404", http("GET", "/api/v1/diarybook/14", token, null)[0]);
        // My-diaries is expected to reload after pause and resume, which drops it from two rows to
        // one.
        mc.pause().resume();
        waitFor(() -> rows(list) == 1);
    }

    @Test
    public void myDiaryBooksOpenABookOrPickABoughtProject() throws Exception {
        login("13800000001");
        MyDiaryActivity mine = openMyDiaries().get();
        tap(((HeadView) mine.findViewById(R.id.hv_head)).getRightImage());
        AddDiaryActivity books = follow(mine, AddDiaryActivity.class);
        AdapterView<?> grid = books.findViewById(R.id.gridview);
        // The grid has 3 cells: cell 0 picks a project for a new book, and cells 1 and 2 are
        // existing books.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals("2篇日记", text(grid.getAdapter().getView(1, null, grid), R.id.tv_count));
        // Cell 2 is book 14, so the write screen opens for it.
        grid.performItemClick(null, 2, 2);
        WriteDiaryActivity write = follow(books, WriteDiaryActivity.class);
        assertEquals("14", write.getIntent().getStringExtra("IKEY_ID"));
        assertEquals("水光针第二次", text(write, R.id.tv_title));

        grid.performItemClick(null, 0, 0);
        SelectDiaryProjectActivity select = follow(books, SelectDiaryProjectActivity.class);
        ListView projects = select.findViewById(R.id.list);
        waitFor(() -> projects.getAdapter() != null);
        // The bought projects list has 6 rows.
        assertEquals(6, rows(projects));
        assertEquals("双眼皮全切", text(row(projects, 0), R.id.tv_name));
        // Choosing a project closes the select screen and opens the create form with the project's
        // id (3) and its first tag.
        projects.performItemClick(null, 0, 0);
        CreateDiaryBookActivity create = follow(select, CreateDiaryBookActivity.class);
        assertTrue(select.isFinishing());
        assertEquals("3", create.getIntent().getStringExtra("IKEY_ID"));
        assertEquals("眼部", create.getIntent().getStringArrayListExtra("tags").get(0));
    }

    @Test
    public void bookListReplyAfterTheScreenHasGoneIsDropped() throws Exception {
        login("13800000001");
        // The next server reply is a 200 with an empty list, and the hold latch keeps it back
        // until leave.
        answer(200, "[]");
        CountDownLatch gate = hold();
        ActivityController<AddDiaryActivity> c = Robolectric.buildActivity(AddDiaryActivity.class).setup();
        leave(c, gate);
    }

    @Test
    public void createDiaryBookWithPhotosAndItShowsInMyBooks() throws Exception {
        String token = login("13800000001");
        Bundle extras = new Bundle();
        extras.putString("IKEY_ID", "7");
        extras.putStringArrayList("tags", new ArrayList<>(Arrays.asList("美体塑形", "吸脂", "腰腹", "大腿")));
        CreateDiaryBookActivity create = start(CreateDiaryBookActivity.class, extras);
        View write = create.findViewById(R.id.btn_write);
        // The form checks its fields in order: name first, then the operation time, then at least
        // three photos.
        assertEquals("请输入日记本名称", tapToast(write));
        ((EditText) create.findViewById(R.id.et_name)).setText("吸脂百日");
        assertEquals("请选择手术时间", tapToast(write));
        tap(create.findViewById(R.id.ll_select_time));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 2 is March; that is why the field shows
        // "2024-3-1" and why the stored operationDate is compared with GregorianCalendar(2024, 2,
        // 1).
        date.updateDate(2024, 2, 1);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024-3-1", text(create, R.id.tv_time));

        // All four tag cells are tapped, yet the stored tags are only the extras from index 1 on.
        for (int i = 0; i < 4; i++) {
            tap(tagCell(create, i));
        }
        AdapterView<?> images = create.findViewById(R.id.gv_image);
        byte[] first = addPhoto(create, images, false);
        byte[] second = addPhoto(create, images, true);
        // The image grid always ends with the add cell, so two photos give 3 cells; deleting cell
        // 0 drops the first photo and leaves 2.
        assertEquals(3, images.getAdapter().getCount());
        tap(images.getAdapter().getView(0, null, images).findViewById(R.id.iv_delete));
        assertEquals(2, images.getAdapter().getCount());
        assertEquals("至少上传3张术前照片", tapToast(write));
        // Four photos are now on the form, which meets the minimum of three.
        byte[] third = addPhoto(create, images, false), fourth = addPhoto(create, images, true);
        byte[] fifth = addPhoto(create, images, false);
        tap(write);
        waitFor(create::isFinishing);
        assertEquals("创建日记本成功", toast());
        WriteDiaryActivity entry = follow(create, WriteDiaryActivity.class);
        assertEquals("吸脂百日", text(entry, R.id.tv_title));

        AddDiaryActivity books = start(AddDiaryActivity.class, null);
        AdapterView<?> grid = books.findViewById(R.id.gridview);
        // The new book adds a fourth cell; it sits at position 1, right after the add cell, and
        // has no entries yet.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        assertEquals("0篇日记", text(grid.getAdapter().getView(1, null, grid), R.id.tv_count));
        grid.performItemClick(null, 1, 1);
        assertEquals("吸脂百日", follow(books, WriteDiaryActivity.class).getIntent().getStringExtra("IKEY_TITLE"));
        // The new book is 15 on the server.
        JsonObject book = JsonParser.parseString(http("GET", "/api/v1/diarybook/15", token, null)[1]).getAsJsonObject();
        JsonArray pics = book.getAsJsonArray("picList");
        // The stored pictures are the second to fifth photos in the order they were added; the
        // deleted first photo is not stored.
        assertEquals(4, pics.size());
        assertArrayEquals(second, image(pics.get(0).getAsString()));
        assertArrayEquals(third, image(pics.get(1).getAsString()));
        assertArrayEquals(fourth, image(pics.get(2).getAsString()));
        assertArrayEquals(fifth, image(pics.get(3).getAsString()));
        // Each photo gets a different colour, so this guards that the byte comparisons can tell
        // photos apart.
        assertFalse(Arrays.equals(first, second));
        assertEquals("吸脂,腰腹,大腿", book.get("tags").getAsString());
        assertEquals(new GregorianCalendar(2024, 2, 1).getTimeInMillis(), book.get("operationDate").getAsLong());
    }

    @Test
    public void createdBookReplyAfterTheFormHasGoneStillOpensTheBook() throws Exception {
        login("13800000001");
        // The canned reply gives the new book id 15 and an image key.
        answer(200, "{\"id\":\"15\",\"key\":\"k\"}");
        Bundle extras = new Bundle();
        extras.putString("IKEY_ID", "7");
        extras.putStringArrayList("tags", new ArrayList<String>());
        ActivityController<CreateDiaryBookActivity> c = Robolectric.buildActivity(CreateDiaryBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateDiaryBookActivity.class).putExtras(extras)).setup();
        CreateDiaryBookActivity create = c.get();
        ((EditText) create.findViewById(R.id.et_name)).setText("吸脂百日");
        tap(create.findViewById(R.id.ll_select_time));
        // The date is confirmed as the dialog offers it, without changing it.
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AdapterView<?> images = create.findViewById(R.id.gv_image);
        // Three photos are the fewest the form accepts.
        for (int i = 0; i < 3; i++) {
            addPhoto(create, images, false);
        }
        CountDownLatch gate = hold();
        tap(create.findViewById(R.id.btn_write));
        // The reply is held until leave, yet the write screen is still expected to be started with
        // the book's title.
        leave(c, gate);
        assertEquals("吸脂百日", next(create, WriteDiaryActivity.class).getStringExtra("IKEY_TITLE"));
    }

    @Test
    public void writeDiaryEntryAndItShowsInItsBook() throws Exception {
        String token = login("13800000001");
        Bundle extras = new Bundle();
        extras.putString("IKEY_ID", "14");
        extras.putString("IKEY_TITLE", "水光针第二次");
        WriteDiaryActivity write = start(WriteDiaryActivity.class, extras);
        View save = write.findViewById(R.id.btn_save);
        // Saving checks the day after the operation first, then the content, then that one picture
        // is present.
        assertEquals("请输入术后天数", tapToast(save));
        ((EditText) write.findViewById(R.id.et_day)).setText("3");
        assertEquals("请输入帖子内容", tapToast(save));
        ((EditText) write.findViewById(R.id.et_content)).setText("第三天，皮肤透亮。");
        assertEquals("请添加一张图片", tapToast(save));

        tap(write.findViewById(R.id.iv_select));
        takePhoto(write, false);
        // Deleting the only picture puts the form back to the missing-picture check.
        tap(write.findViewById(R.id.iv_delete));
        assertEquals("请添加一张图片", tapToast(save));

        tap(write.findViewById(R.id.iv_select));
        byte[] photo = takePhoto(write, true);
        tap(save);
        waitFor(write::isFinishing);
        assertEquals("发布日记成功", toast());
        Intent back = next(write, AddDiaryActivity.class);
        // On success the write screen goes back to the add-diary screen with
        // FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        JsonObject entry = firstEntry("14", token);
        assertEquals(3, entry.get("afterDay").getAsInt());
        assertEquals("第三天，皮肤透亮。", entry.get("content").getAsString());
        // The entry's postOperationImg key must serve the same bytes as the photo that was taken.
        assertArrayEquals(photo, image(entry.get("postOperationImg").getAsString()));
        DiaryDetailActivity book = start(DiaryDetailActivity.class, bookExtras("14"));
        waitFor(() -> "共1篇日记".equals(text(book, R.id.tv_diary_number)));
        assertEquals("第三天，皮肤透亮。", text(((ViewGroup) book.findViewById(R.id.list_diary)).getChildAt(0), R.id.tv_intro));
    }

    @Test
    public void photoUploadReplyAfterTheEntryHasGoneIsDropped() throws Exception {
        login("13800000001");
        answer(200, "{\"key\":\"k\"}");
        CountDownLatch gate = hold();
        ActivityController<WriteDiaryActivity> c = Robolectric.buildActivity(WriteDiaryActivity.class).setup();
        tap(c.get().findViewById(R.id.iv_select));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.btn_popu_take_phone));
        // The camera result comes back with no data intent, as a camera result does here, while
        // the upload reply is held for leave.
        shadowOf(c.get()).receiveResult(shadowOf(c.get()).getNextStartedActivity(), Activity.RESULT_OK, null);
        leave(c, gate);
    }

    @Test
    public void photoWithNoFileLeavesTheFormsAsTheyWere() throws Exception {
        login("13800000001");
        // With external storage reported removed, no photo file can be made.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Bundle extras = new Bundle();
        extras.putString("IKEY_ID", "14");
        WriteDiaryActivity write = start(WriteDiaryActivity.class, extras);
        tap(write.findViewById(R.id.iv_select));
        pickNothing(write);
        ((EditText) write.findViewById(R.id.et_day)).setText("3");
        ((EditText) write.findViewById(R.id.et_content)).setText("x");
        // The pick left no picture, so saving stops at the missing-picture check.
        assertEquals("请添加一张图片", tapToast(write.findViewById(R.id.btn_save)));

        // The same bundle is reused for the create form and gains the empty tags list it needs.
        extras.putStringArrayList("tags", new ArrayList<String>());
        CreateDiaryBookActivity create = start(CreateDiaryBookActivity.class, extras);
        AdapterView<?> images = create.findViewById(R.id.gv_image);
        tap(images.getAdapter().getView(0, null, images).findViewById(R.id.image));
        pickNothing(create);
        // The grid still has only its add cell.
        assertEquals(1, images.getAdapter().getCount());
    }

    @Test
    public void albumPictureTheMediaStoreDoesNotKnowIsNotPosted() throws Exception {
        login("13800000001");
        // Downloads is registered both as the media store and as the "downloads" authority, so the
        // picked URI resolves through Downloads.
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(Downloads.class, "downloads");
        Bundle extras = new Bundle();
        extras.putString("IKEY_ID", "14");
        WriteDiaryActivity write = start(WriteDiaryActivity.class, extras);
        tap(write.findViewById(R.id.iv_select));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.btn_popu_phone_album_select));
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://downloads/document/5")));
        settle();
        ((EditText) write.findViewById(R.id.et_day)).setText("3");
        ((EditText) write.findViewById(R.id.et_content)).setText("x");
        // The picture was not found, so the form still has no image.
        assertEquals("请添加一张图片", tapToast(write.findViewById(R.id.btn_save)));
    }

    @Test
    public void userPageShowsUserAndItsTabsAndRowsOpenPages() throws Exception {
        String token = login("13800000001");
        for (int i = 0; i < 10; i++) {
            // Ten posts are made for user 1, with numbers 0 to 9 in their content.
            http("POST", "/api/v1/circle/topic", token, "circleId=1&userId=1&content=" + "第" + i + "帖");
        }
        UserDetailActivity page = start(UserDetailActivity.class, userExtras("1"));
        waitFor(() -> "小美".equals(text(page, R.id.tv_user_name)));
        assertEquals("爱美之心人皆有之", text(page, R.id.tv_user_sign));
        tap(page.findViewById(R.id.ll_user_info));
        follow(page, UserInfoActivity.class);

        ListView diaries = page.findViewById(R.id.lv_list);
        waitFor(() -> rows(diaries) == 2);
        tap(row(diaries, 0));
        // Rows on this page open the book with the my-diary flag set.
        assertTrue(follow(page, DiaryDetailActivity.class).getIntent().getBooleanExtra("IKEY_MY_DIARY_DETAIL", false));

        TabLayout tabs = page.findViewById(R.id.tl_tabs);
        XListView posts = tab(page, tabs, 1);
        waitFor(() -> rows(posts) == 10);
        // Posts come newest first, so the last one posted, number 9, is row 0.
        assertEquals("第9帖", text(row(posts, 0), R.id.tv_intro));
        tap(footer(posts));
        // The footer loads one more page; 14 means four older posts beyond the ten made above.
        waitFor(() -> rows(posts) == 14);

        XListView follows = tab(page, tabs, 2);
        waitFor(() -> rows(follows) == 2);
        assertEquals("阿杰", text(row(follows, 0), R.id.tv_name));
        XListView fans = tab(page, tabs, 3);
        waitFor(() -> rows(fans) == 3);
        assertEquals("安娜", text(row(fans, 2), R.id.tv_name));
        // Position 3 is fans row 2 plus the list header.
        fans.performItemClick(null, 3, 0);
        UserDetailActivity other = follow(page, UserDetailActivity.class);
        // Opening another user's page finishes the current one.
        assertTrue(page.isFinishing());
        waitFor(() -> "安娜".equals(text(other, R.id.tv_user_name)));
        tap(other.findViewById(R.id.ll_user_info));
        // On another user's page the user-info area starts nothing.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void userPageTakesAFailureAfterItIsGone() throws Exception {
        login("13800000001");
        CountDownLatch gate = failLater();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtras(userExtras("1"));
        ActivityController<UserDetailActivity> c = Robolectric.buildActivity(UserDetailActivity.class, intent).setup();
        ((ViewPager) c.get().findViewById(R.id.vp_pager)).setCurrentItem(3);
        shadowOf(c.get().getMainLooper()).idle();
        leave(c, gate);
    }

    @Test
    public void userPostCollectStaysWhenItsRowIsDrawnAgain() throws Exception {
        login("13800000004");
        UserDetailActivity page = start(UserDetailActivity.class, userExtras("1"));
        XListView posts = tab(page, page.findViewById(R.id.tl_tabs), 1);
        waitFor(() -> rows(posts) > 0);
        CheckBox collect = row(posts, 0).findViewById(R.id.cb_collect);
        assertFalse(collect.isChecked());
        // The count before the tap is read from the box, so the check works whatever the fixture
        // holds, e.g. 5 before and "6" after.
        int count = Integer.parseInt(collect.getText().toString());
        tap(collect);
        waitFor(collect::isChecked);
        // The row is fetched again after the tap, and the box fetched then must show both the
        // checked state and the raised count.
        CheckBox again = row(posts, 0).findViewById(R.id.cb_collect);
        assertTrue(again.isChecked());
        assertEquals(String.valueOf(count + 1), again.getText().toString());
    }

    // ---- helpers ----

    private static Bundle userExtras(String id) {
        Bundle b = new Bundle();
        b.putString("IKEY_USER_ID", id);
        return b;
    }

    private static Bundle bookExtras(String id) {
        Bundle b = new Bundle();
        b.putString("IKEY_DIARY_DETAIL_ID", id);
        return b;
    }

    /** The toast a tap shows, or null. */
    private static String tapToast(View v) {
        // Clears the last toast, so a toast shown before the tap is not returned.
        ShadowToast.reset();
        tap(v);
        return toast();
    }

    private static XListView tab(UserDetailActivity page, TabLayout tabs, int i) {
        tabs.getTabAt(i).select();
        // Running the main looper lets the pager attach the selected tab's fragment before it is
        // looked up.
        shadowOf(page.getMainLooper()).idle();
        // Support FragmentPagerAdapter tags its fragments "android:switcher:<pager
        // id>:<position>", which finds tab i's fragment without touching the adapter.
        return page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_pager + ":" + i)
                .getView().findViewById(R.id.lv_list);
    }

    private static ActivityController<MyDiaryActivity> openMyDiaries() {
        MainActivity main = mineTab().get();
        tap(main.findViewById(R.id.ll_diary));
        // MyDiaryActivity is built from the intent the mine tab started, so it gets the extras the
        // main screen put on it.
        return Robolectric.buildActivity(MyDiaryActivity.class, next(main, MyDiaryActivity.class)).setup();
    }

    private static View tagCell(CreateDiaryBookActivity create, int i) {
        AdapterView<?> grid = create.findViewById(R.id.gridview);
        // A fresh view from the adapter rather than a child on screen; tapping it runs the
        // listener the adapter binds for cell i.
        return grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_tag);
    }

    /** Taps the add cell, then takes or picks a photo; answers the bytes that were uploaded. */
    private static byte[] addPhoto(CreateDiaryBookActivity create, AdapterView<?> images, boolean album) throws Exception {
        // The add cell is always last. For example, with two photos the count is 3 and cell 2 is
        // tapped.
        int n = images.getAdapter().getCount();
        tap(images.getAdapter().getView(n - 1, null, images).findViewById(R.id.image));
        return takePhoto(create, album);
    }

    /** With the photo popup open: 拍照 or 相册, a real picture as the result; answers the bytes uploaded. */
    private static byte[] takePhoto(Activity a, boolean album) throws Exception {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(album ? R.id.btn_popu_phone_album_select : R.id.btn_popu_take_phone));
        // The activity the popup asked for, either camera or album, is the request the result
        // answers.
        Intent asked = shadowOf(a).getNextStartedActivity();
        File file;
        Intent result = null;
        if (album) {
            // A new file in the cache for each call, named with nanoTime so earlier picks are not
            // overwritten; Media.picked points at it before the result arrives.
            file = new File(a.getCacheDir(), "picked" + System.nanoTime() + ".png");
            Media.picked = file.getPath();
            result = new Intent().setData(Uri.parse("content://media/external/images/media/1"));
        } else {
            // For the camera, the picture is written into the newest file of the photo folder, and
            // the result carries no data.
            file = newestPhoto();
        }
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Full alpha with the low 24 bits of nanoTime as the colour, so each call writes different
        // PNG bytes.
        bitmap.eraseColor(0xff000000 | (int) (System.nanoTime() & 0xffffff));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, result);
        Dialog upload = ShadowDialog.getLatestDialog();
        assertTrue(upload.isShowing());
        // The upload dialog shows once the result arrives, and closing it marks the upload as
        // done.
        waitFor(() -> !upload.isShowing());
        // After the upload, the newest file in the photo folder holds what was sent, including
        // album pictures, which end up there.
        return Files.readAllBytes(newestPhoto().toPath());
    }

    /** The latest file in the app's photo folder, where the camera writes and album pictures are copied to. */
    private static File newestPhoto() {
        File newest = null;
        for (File f : new File(Environment.getExternalStorageDirectory(), "beauty/photo").listFiles()) {
            // By last-modified time; if two files tie, the one listed first is kept.
            if (newest == null || f.lastModified() > newest.lastModified()) {
                newest = f;
            }
        }
        return newest;
    }

    private static JsonObject firstEntry(String book, String token) throws Exception {
        // Index 0 of the book's diaryList, as the server returns it.
        return JsonParser.parseString(http("GET", "/api/v1/diarybook/" + book, token, null)[1]).getAsJsonObject()
                .getAsJsonArray("diaryList").get(0).getAsJsonObject();
    }

    private static byte[] image(String key) throws Exception {
        // Fetches an uploaded picture from the local test server by its key.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/images/" + key).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A downloads provider that knows its document; the media store has no image with its id. */
    private static class Downloads extends Media {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One column, document_id. A query on the downloads authority gets the row "msf:5",
            // and a query on the media store gets an empty cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{"document_id"});
            if (!MediaStore.AUTHORITY.equals(uri.getAuthority())) {
                cursor.addRow(new Object[]{"msf:5"});
            }
            return cursor;
        }
    }

    /** With the photo popup open: 相册, when no file comes back (no storage to copy the picture to). */
    private static void pickNothing(Activity a) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.btn_popu_phone_album_select));
        Intent asked = shadowOf(a).getNextStartedActivity();
        // Clearing Media.picked before the result arrives means no picture file comes back from
        // the album pick.
        Media.picked = null;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Runs the main looper so the app has handled the empty pick before the caller checks the
        // form.
        shadowOf(a.getMainLooper()).idle();
    }
}
