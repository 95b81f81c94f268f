/*
 * Robolectric tests for finding, viewing, reviewing and registering businesses, run against the
 * backend test server and its store. Tests move through screens as a user does: a search or a hot
 * category opens a list, a row opens a business page, and each next screen is built by hand from
 * the intent the previous one started, after open checks its target class. Helpers read visible
 * texts, count lit stars, answer the camera with a test picture and drag the wheel pickers with
 * touch events. Reviews and the businesses a test registers are taken out in tearDown, so review
 * counts and searches start the same in each test.
 */
package com.renlator.local.searchgoods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsComments;
import com.renlator.support.BackendTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import inyanan.server.Store;

import static com.renlator.support.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BusinessTest extends BackendTest {
    /**
     * The five star ImageViews of a rating, first to fifth; stars counts how many show the yellow
     * drawable.
     */
    private static final int[] STARS = {R.id.iv_searchgoods_comment1, R.id.iv_searchgoods_comment2,
            R.id.iv_searchgoods_comment3, R.id.iv_searchgoods_comment4, R.id.iv_searchgoods_comment5};
    private final List<Map<String, Object>> added = new ArrayList<Map<String, Object>>();

    @Before
    public void setUp() {
        // The image loader and a mounted external storage are set before each test, ahead of any
        // screen being built.
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(), new DisplayImageOptions.Builder().build());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Takes out the reviews and businesses a test stored. */
    @After
    public void tearDown() {
        server.store.table("business_comment").clear();
        // Businesses with ids up to 4 stay; anything above came from a test. Ids are read as
        // Integer, so a row with another id type would fail the cast.
        server.store.table("business").removeIf(b -> (Integer) b.get("id") > 4);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        // Keeps non-empty texts whose own visibility is VISIBLE; a parent's visibility is not
        // checked, and unlike isShown this works on rows not in a window.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** How many of the five stars in the view are lit. */
    private static int stars(View v) {
        int lit = 0;
        for (int id : STARS) {
            // Robolectric's drawable shadow records the resource a drawable was made from; a star
            // counts as lit only when that is xingxing_yellow, so one set from a bitmap or another
            // resource reads as unlit.
            lit += shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.xingxing_yellow ? 1 : 0;
        }
        return lit;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checking the target class first makes a wrong navigation fail with both class names
        // instead of later inside setup.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent started(Activity from) throws InterruptedException {
        // peekNextStartedActivity leaves the intent in place while waiting; getNextStartedActivity
        // then takes it off, so each call consumes one started intent.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static ListView rows(Activity a, int id, int count) throws InterruptedException {
        ListView lv = (ListView) a.findViewById(id);
        // The adapter count must match exactly and at least one child must be laid out, so callers
        // can use getChildAt(0) right away.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count && lv.getChildCount() > 0);
        return lv;
    }

    /** Types a text on the search screen and presses the keyboard's search key. */
    private static SearchGoodsDetails search(String text) throws InterruptedException {
        SearchGoods search = Robolectric.buildActivity(SearchGoods.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.tv);
        box.setText(text);
        // Acts like pressing the keyboard's search key; the screen answers by starting
        // SearchGoodsDetails.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return open(SearchGoodsDetails.class, started(search));
    }

    /** Opens the page of the first business a text search finds. */
    private static ActivityController<SearchGoodsDetailsDetails> page(String text) throws InterruptedException {
        SearchGoodsDetails found = search(text);
        // The text must find exactly one business; its row is opened, and the page counts as
        // loaded once its name is filled.
        ListView lv = rows(found, R.id.lv_search_goods, 1);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent intent = started(found);
        assertEquals(SearchGoodsDetailsDetails.class.getName(), intent.getComponent().getClassName());
        ActivityController<SearchGoodsDetailsDetails> controller = Robolectric.buildActivity(SearchGoodsDetailsDetails.class, intent).setup();
        waitFor(() -> text(controller.get(), R.id.tv_dianpu_name).length() > 0);
        return controller;
    }

    /** Adds a photo through the screen's camera button, the camera writing a picture of the seed. */
    private static void takePhoto(BaseActivity screen) throws Exception {
        GridView photos = (GridView) screen.findViewById(R.id.gv_photo);
        // The grid's last cell is tapped to add a photo; takephoto then asks for the camera.
        photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
        screen.findViewById(R.id.takephoto).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera intent names its output file in EXTRA_OUTPUT; the test picture is copied
        // there before the result comes back with null data, so the screen can only take the photo
        // from that file.
        Files.copy(Paths.get("src/test/resources/upload/business/shop1.png"), new File(out.getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The shown dialog that holds the view. */
    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps dialogs shown earlier and since dismissed, so only those still
            // showing count; null when none holds the view.
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /** A finger drags a wheel up by as many items. */
    private static void turn(View wheel, int items) {
        long t = SystemClock.uptimeMillis();
        // Each item is 35 × 1.6 + 1 = 57 pixels of drag; turning by 2 moves the finger from y 300
        // up to 186.
        float step = 35 * 1.6f + 1;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 - step * items, 0));
        // Down, move and up share the down time t and the same end point, making one upward drag
        // over 100 ms.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 - step * items, 0));
    }

    @Test
    public void findBusinessesByHotCategory() throws Exception {
        int me = logIn("食客甲");
        // A four-star review of business 2, stored before any screen opens, gives it one review
        // and four lit stars in the category list.
        server.store.add("business_comment", Store.row("busid", 2, "userid", me, "comments", "够辣", "start", 4,
                "pictures", List.of(), "time", 1717372800000L));
        SearchGoods search = Robolectric.buildActivity(SearchGoods.class).setup().get();
        GridView grid = (GridView) search.findViewById(R.id.gv_hotserch_mygridview);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(List.of("火锅"), texts(grid.getChildAt(0)));
        // Tapping the first hot category lists that category's businesses.
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        GoodsDetails category = open(GoodsDetails.class, started(search));
        ListView lv = rows(category, R.id.lv_search_goods, 2);
        assertEquals("火锅", text(category, R.id.tv_good_name));
        // Row 1 is business 2; its list line joins category and street, while the page below shows
        // area and street.
        assertEquals(List.of("川味红油火锅", "1条评价", "人均80元", "火锅  北大街8号"), texts(lv.getChildAt(1)));
        assertEquals(4, stars(lv.getChildAt(1)));
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        GoodsDetailsDetails page = open(GoodsDetailsDetails.class, started(category));
        waitFor(() -> text(page, R.id.tv_dianpu_name).equals("川味红油火锅"));
        assertEquals("新区  北大街8号", text(page, R.id.tv_dianpu_address));
        // The first review on the page is the one stored above.
        assertEquals("够辣", ((GoodsDetailsComments) ((ListView) page.findViewById(R.id.lv_goodsdetails_comments)).getAdapter().getItem(0)).getB_comments());
    }

    @Test
    public void searchBusinessesByText() throws Exception {
        SearchGoodsDetails found = search("羊肉");
        ListView lv = rows(found, R.id.lv_search_goods, 2);
        assertEquals("老王羊肉火锅", texts(lv.getChildAt(0)).get(0)); // by name
        assertEquals("南门坡饸饹面馆", texts(lv.getChildAt(1)).get(0)); // by speciality
        // Each search builds a fresh SearchGoods screen, so an earlier query does not carry over.
        assertEquals(1, rows(search("早餐"), R.id.lv_search_goods, 1).getAdapter().getCount()); // by keyword

        SearchGoodsDetails none = search("海鲜大排档");
        waitForToast("暂无数据啊,亲");
        // With no match the screen only shows the toast and never sets an adapter on its list.
        assertEquals(null, ((ListView) none.findViewById(R.id.lv_search_goods)).getAdapter());
    }

    @Test
    public void viewABusiness() throws Exception {
        int me = logIn("食客乙");
        // The review carries two pictures and the business has three of its own, so the viewers
        // below count 1/3 and 1/2.
        server.store.add("business_comment", Store.row("busid", 1, "userid", me, "comments", "羊肉很嫩", "start", 5,
                "pictures", List.of("upload/business/shop4.png", "upload/business/shop3.png"), "time", 1717459200000L));
        SearchGoodsDetailsDetails page = page("老王").get();
        assertTrue(texts(page.getWindow().getDecorView()).containsAll(List.of("老王羊肉火锅", "1 条评价", "人均60元",
                "二道街12号宝塔区", "09112345678", "手切羊肉", "三十年老店，清汤锅底。", "共3张图")));
        assertEquals(5, stars(page.getWindow().getDecorView()));
        // Images load in the background; a BitmapDrawable in the view shows a load has finished.
        waitFor(() -> ((ImageView) page.findViewById(R.id.iv_dianpu_showImg3)).getDrawable() instanceof BitmapDrawable);
        ListView reviews = rows(page, R.id.lv_goodsdetails_comments, 1);
        assertTrue(texts(reviews.getChildAt(0)).containsAll(List.of("食客乙", "羊肉很嫩")));
        ImageView photo = (ImageView) reviews.getChildAt(0).findViewById(R.id.iv_dianpu_showImg2);
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);

        page.findViewById(R.id.goods_details_phone).performClick();
        Intent call = started(page);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:09112345678", call.getDataString());

        page.findViewById(R.id.ll_goodsdetails_show).performClick();
        PicShow pictures = open(PicShow.class, started(page));
        assertEquals("1/3", text(pictures, R.id.tv_goodstv));
        ((ViewPager) pictures.findViewById(R.id.viewpager_goodsDetails)).setCurrentItem(2);
        // The counter shows the pager index plus one, so item 2 reads 3/3.
        assertEquals("3/3", text(pictures, R.id.tv_goodstv));

        page.findViewById(R.id.ll_comment_Details).performClick();
        CommentList all = open(CommentList.class, started(page));
        ListView lv = rows(all, R.id.lv, 1);
        lv.getChildAt(0).findViewById(R.id.ll_show_pic).performClick();
        CommentPicShow photos = open(CommentPicShow.class, started(all));
        assertEquals("1/2", text(photos, R.id.tv_goodstv));
    }

    @Test
    public void aBusinessWithoutAPhoneIsNotCalled() throws Exception {
        SearchGoodsDetailsDetails page = page("饸饹").get();
        page.findViewById(R.id.goods_details_phone).performClick();
        waitForToast("对不起，此商户没留下电话");
        // Without a number the call button starts nothing at all.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void reviewABusiness() throws Exception {
        int me = logIn("食客丙");
        ActivityController<SearchGoodsDetailsDetails> controller = page("窑洞");
        SearchGoodsDetailsDetails page = controller.get();
        // The business found by 窑洞, id 4, has no reviews yet, so no star is lit.
        assertEquals(0, stars(page.getWindow().getDecorView()));
        page.findViewById(R.id.iv_dianpu_submit).performClick();
        Intent write = started(page);
        // The write screen is told which business through the id extra.
        assertEquals(4, write.getIntExtra("id", 0));
        WriteComment review = open(WriteComment.class, write);

        review.findViewById(R.id.rl_submit).performClick();
        waitForToast("评论内容为空");
        ((EditText) review.findViewById(R.id.et_commentText)).setText("窑洞冬暖夏凉");
        review.findViewById(R.id.rl_submit).performClick();
        // The form checks the text before the rating: with both missing the toast names the text,
        // with text alone it asks for stars.
        waitForToast("请对店铺进行评价");
        // xing_four sets a four-star rating, stored as start 4 below.
        review.findViewById(R.id.xing_four).performClick();
        takePhoto(review);
        review.findViewById(R.id.rl_submit).performClick();
        waitForToast("评论成功");
        // A successful review closes the write screen.
        assertTrue(review.isFinishing());
        Map<String, Object> stored = server.store.first("business_comment", "busid", 4);
        assertEquals(List.of(me, "窑洞冬暖夏凉", 4), List.of(stored.get("userid"), stored.get("comments"), stored.get("start")));
        assertEquals(1, ((List<?>) stored.get("pictures")).size());

        settle();

        controller.pause().resume();
        // After a pause and resume the page is expected to show the new count, stars and review.
        waitFor(() -> text(page, R.id.tv_searchgoods_comment).equals("1 条评价"));
        assertEquals(4, stars(page.getWindow().getDecorView()));
        ListView reviews = rows(page, R.id.lv_goodsdetails_comments, 1);
        assertTrue(texts(reviews.getChildAt(0)).containsAll(List.of("食客丙", "窑洞冬暖夏凉")));

        // A second review of one star brings the average to 2.5, shown as three stars.
        call("addUserComment", "input_userid", me, "input_busid", 4, "input_comments", "太冷了", "input_start", 1);
        settle();
        controller.pause().resume();
        // The same user's second review is accepted and counted.
        waitFor(() -> text(page, R.id.tv_searchgoods_comment).equals("2 条评价"));
        assertEquals(3, stars(page.getWindow().getDecorView()));
        assertEquals(2, ((ListView) page.findViewById(R.id.lv_goodsdetails_comments)).getAdapter().getCount());
        // No stars, or a business that isn't there, are refused.
        assertTrue(call("addUserComment", "input_busid", 4, "input_comments", "没打分", "input_start", 0).contains("\"result\":0"));
        assertTrue(call("addUserComment", "input_busid", 99, "input_comments", "不存在", "input_start", 3).contains("\"result\":0"));
    }

    @Test
    public void registerABusiness() throws Exception {
        int me = logIn("老板丁");
        SearchGoods search = Robolectric.buildActivity(SearchGoods.class).setup().get();
        search.findViewById(R.id.tv_search).performClick();
        SubmitMessage form = open(SubmitMessage.class, started(search));
        form.findViewById(R.id.rl_submitmessage).performClick();
        // Submitting the empty form is refused first on the missing category.
        waitForToast("请填写分类");

        waitFor(() -> { // the categories come in the background: the picker opens once they are there
            if (dialogWith(R.id.wv_left) == null) {
                form.findViewById(R.id.rl_fenlei).performClick();
            }
            return dialogWith(R.id.wv_left) != null;
        });
        Dialog wheels = dialogWith(R.id.wv_left);
        turn(wheels.findViewById(R.id.wv_left), 1);
        turn(wheels.findViewById(R.id.wv_right), 1);
        wheels.findViewById(R.id.okBtn).performClick();
        assertFalse(wheels.isShowing());
        // One item on each wheel selects 住宿 and 酒店, stored below as stay and hotel.
        assertEquals("住宿 酒店", text(form, R.id.tv_one));
        // The areas give no visible sign of loading, so the private address_Alls list is read by
        // reflection until it is non-empty; only then is the area picker opened.
        java.lang.reflect.Field loaded = SubmitMessage.class.getDeclaredField("address_Alls");
        loaded.setAccessible(true);
        waitFor(() -> { // the areas come in the background too
            try {
                return !((java.util.List<?>) loaded.get(form)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        form.findViewById(R.id.address).performClick();
        Dialog areas = dialogWith(R.id.wv_address);
        turn(areas.findViewById(R.id.wv_address), 2);
        areas.findViewById(R.id.okBtn).performClick();
        // Two items on the area wheel select 新区, stored as xinqu.
        assertEquals("新区", text(form, R.id.tv_two));

        int[] fields = {R.id.et_name, R.id.et_phone, R.id.et_recommend, R.id.et_address_details, R.id.et_submit_phone, R.id.et_price};
        String[] values = {"杨家岭农家宾馆", "09115556666", "农家小炒", "杨家岭村5号", "13700005555", "120"};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] == R.id.et_price) {
                form.findViewById(R.id.rl_submitmessage).performClick();
                // Just before the price is typed every other field is filled, so the refusal must
                // name the price.
                waitForToast("请填写人均价格");
            }
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        takePhoto(form);
        form.findViewById(R.id.rl_submitmessage).performClick();
        waitForToast("提交成功");
        assertTrue(form.isFinishing());
        Map<String, Object> stored = server.store.first("business", "b_bustitle", "杨家岭农家宾馆");
        // The record belongs to the logged-in user and holds the one photo taken above.
        assertEquals(List.of(me, "stay", "hotel", "xinqu", 1), List.of(stored.get("b_me_id"), stored.get("category"),
                stored.get("sort"), stored.get("address"), ((List<?>) stored.get("pictures")).size()));

        ListView lv = rows(search("农家"), R.id.lv_search_goods, 1);
        // The new business is found by search right away, with no reviews.
        assertEquals(List.of("杨家岭农家宾馆", "0条评价", "人均120元", "杨家岭村5号"), texts(lv.getChildAt(0)));
        // A sub-category that isn't under the chosen category is refused.
        assertTrue(call("addBusinessInfo", "input_bustitle", "错店", "input_tele", "1", "input_category", "food",
                "input_sort", "inn", "input_address", "baota").contains("\"result\":0"));
    }
}
