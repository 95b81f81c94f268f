/*
 * Robolectric tests fill in each publish form reached from the FabuFragment panel, then check the
 * stored post and how the backend lists it. setUp records every post table's size and tearDown
 * cuts each table back to that size, so posts a test adds disappear. setUp also clears the cached
 * lookup lists in Datas, mounts external storage and registers Gallery under the "media"
 * authority. Helpers open a tile's form, type into fields, choose spinner options once they load,
 * add a picture by camera or gallery, send, and query the first page of a channel list.
 */
package com.renlator.fabu;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.Url.Datas;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.local.hot.hotfragment.HotsFragment;
import com.renlator.mainfragment.FabuFragment;
import com.renlator.mine.log.LoginActivity;
import com.renlator.support.BackendTest;
import com.renlator.support.FragmentHost;
import com.renlator.support.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends BackendTest {
    /**
     * Every table a form can add to; rows are removed by position, so new posts must be appended
     * at the end.
     */
    static final List<String> TABLES = List.of("bbs", "newpoint", "travel", "food", "second", "house", "recruit", "marriage");
    /**
     * Row count per table before the test, which tells tearDown where that test's rows begin.
     */
    private final Map<String, Integer> sizes = new HashMap<String, Integer>();

    /** The phone's gallery: answers the picked picture's address with the file the test made. */
    public static class Gallery extends ContentProvider {
        /**
         * File path the next query returns; addPicture sets it before the result is delivered.
         */
        public static String picked;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{picked});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The cached lookup lists are static: each test loads them afresh. */
    @Before
    public void setUp() {
        Datas.localusedsell = Datas.localusedprirray = Datas.localusedgoodsrray = null;
        Datas.listHouse = Datas.listHouseType = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Gallery.class, "media");
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(), new DisplayImageOptions.Builder().build());
        for (String t : TABLES)
            sizes.put(t, server.store.table(t).size());
    }

    /** Takes out the posts a test stored. */
    @After
    public void tearDown() {
        for (String t : TABLES) {
            List<Map<String, Object>> rows = server.store.table(t);
            // Clearing the tail sublist keeps the rows that were there before and drops only the
            // ones appended since.
            rows.subList(sizes.get(t), rows.size()).clear();
        }
    }

    /** Taps a tile of the publish panel and opens the screen it starts. */
    private static <T extends Activity> T open(Activity panel, int tile, Class<T> form) {
        panel.findViewById(tile).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call sees the next
        // activity started.
        Intent started = shadowOf(panel).getNextStartedActivity();
        assertEquals(form.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(form, started).setup().get();
    }

    private static Activity panel() {
        return FragmentHost.show(FabuFragment.class);
    }

    private static void type(Activity a, Object... idTexts) {
        // Arguments alternate view id and text, so (R.id.title, "a", R.id.content, "b") fills two
        // fields.
        for (int i = 0; i < idTexts.length; i += 2)
            ((EditText) a.findViewById((Integer) idTexts[i])).setText((String) idTexts[i + 1]);
    }

    /** Chooses each spinner's option (spinner id, option ...) once its list has loaded. */
    private static void choose(Activity a, Object... idOptions) throws InterruptedException {
        for (int k = 0; k < idOptions.length; k += 2) {
            Spinner s = (Spinner) a.findViewById((Integer) idOptions[k]);
            String option = (String) idOptions[k + 1];
            // The adapter appears only once the list has arrived. The option is matched by its
            // string form, and the second wait confirms the selection took.
            waitFor(() -> s.getAdapter() != null);
            for (int i = 0; i < s.getAdapter().getCount(); i++)
                if (option.equals(String.valueOf(s.getAdapter().getItem(i))))
                    s.setSelection(i);
            waitFor(() -> option.equals(String.valueOf(s.getSelectedItem())));
        }
    }

    /**
     * Adds a picture as a person does: taps the grid's add cell, then takes a photo (the camera
     * writes the file it was asked for) or picks one (the gallery answers with a file the test made).
     */
    private static void addPicture(Activity form, boolean camera, String picture) throws Exception {
        GridView grid = (GridView) form.findViewById(R.id.gv_photo);
        int cells = grid.getAdapter().getCount();
        // The last cell is the add cell, so clicking position cells - 1 shows the picture choices,
        // and a successful result adds one cell.
        grid.performItemClick(null, cells - 1, 0);
        assertEquals(View.VISIBLE, form.findViewById(R.id.phone).getVisibility());
        form.findViewById(camera ? R.id.takephoto : R.id.photos).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        // For the camera the file is the EXTRA_OUTPUT path the form asked for; for the gallery a
        // new temp file is created, and Gallery serves its path.
        File file = camera ? new File(((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
                : File.createTempFile("picked", ".png");
        Files.copy(Paths.get("src/test/resources/upload/" + picture), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Gallery.picked = file.getPath();
        byte[] original = Files.readAllBytes(file.toPath());
        // The camera result carries no data, so the form has to read the file it named; the
        // gallery result carries a content uri resolved through Gallery's query.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK,
                camera ? null : new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals(cells + 1, grid.getAdapter().getCount());
        if (!camera) {
            // A picked picture must not be changed in place; the camera file belongs to the form
            // and is not checked.
            assertArrayEquals("the picked picture stays as it was", original, Files.readAllBytes(file.toPath()));
        }
    }

    /** Sends the form: it says so and closes. */
    private static void send(Activity form, int button, String said) throws InterruptedException {
        form.findViewById(button).performClick();
        waitForToast(said);
        // Sending must toast the given text and then finish the form.
        assertTrue(form.isFinishing());
    }

    private static Map<String, Object> last(String table) {
        List<Map<String, Object>> rows = server.store.table(table);
        return rows.get(rows.size() - 1);
    }

    /** The first page of a channel's list, filtered by the given keys and values. */
    private static JSONArray list(String operation, String key, Object... filters) throws Exception {
        // Filter pairs come first and the paging keys follow, so each call is the operation, its
        // filters, then page 1 with ten rows; the array under key is taken from data.
        List<Object> keyValues = new ArrayList<Object>(Arrays.asList(filters));
        keyValues.addAll(List.of("limit_startPage", 1, "limit_maxCount", 10));
        return new JSONObject(call(operation, keyValues.toArray())).getJSONObject("data").getJSONArray(key);
    }

    private static void assertServed(Object path) throws Exception {
        // Fetches a stored picture path from the backend under /inyanans/ and requires at least
        // one byte back.
        try (InputStream in = new URL(server.address() + "/inyanans/" + path).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void aTileOpensItsFormOnlyForALoggedInUser() throws Exception {
        // Built by hand instead of through panel() so that the host can be paused and resumed
        // around logging in.
        ActivityController<FragmentHost> host = Robolectric.buildActivity(FragmentHost.class, new Intent(
                RuntimeEnvironment.getApplication(), FragmentHost.class).putExtra("fragment", FabuFragment.class.getName())).setup();
        // While logged out, the house tile starts the login screen and shows a toast.
        open(host.get(), R.id.house, LoginActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // The host is paused for the login and resumed after it, as when coming back from another
        // screen.
        host.pause();
        logInOnScreen("发布者", "pw1234");
        host.resume();
        // Parallel arrays: tile i must start forms[i].
        int[] tiles = {R.id.bbs, R.id.hot, R.id.house, R.id.recruitment, R.id.blinddate, R.id.secoundhand, R.id.travel, R.id.food};
        Class<?>[] forms = {FabuDiscussActivity.class, FabuHotActivity.class, FabuHouseActivity.class, FabuZhaopingActivity.class,
                FabuXQActivity.class, FabuErshouActivity.class, FabuTralveActivity.class, FabuFoodActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            host.get().findViewById(tiles[i]).performClick();
            assertEquals(forms[i].getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void topicNewsTravelAndFoodAreListedWithTheirTwoPictures() throws Exception {
        int me = logInOnScreen("图文作者", "pw1234");
        // Each row holds the tile, the form, the table the post is stored in, the list operation,
        // the array key in its reply, the title field and the title text.
        Object[][] kinds = {{R.id.bbs, FabuDiscussActivity.class, "bbs", "newPubBbs", "bbs", "b_title", "枣园早市几点开门？"},
                {R.id.hot, FabuHotActivity.class, "newpoint", "newPointIn", "newpoint", "title", "延河大桥今晚亮灯"},
                {R.id.travel, FabuTralveActivity.class, "travel", "travel", "picture", "title", "清凉山半日游"},
                {R.id.food, FabuFoodActivity.class, "food", "food", "picture", "title", "自制黄米馍馍"}};
        for (Object[] k : kinds) {
            Activity form = open(panel(), (Integer) k[0], (Class<? extends Activity>) k[1]);
            // With no location available the locate button toasts 定位失败, and the stored address
            // stays empty, as checked below.
            form.findViewById(R.id.rl_dingwei).performClick();
            assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
            // Sending with no title is refused with a toast.
            form.findViewById(R.id.commite).performClick();
            assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

            String title = (String) k[6];
            type(form, R.id.title, title, R.id.content, title + "，大家来说说。");
            // One camera picture and one gallery picture, so each post stores two; the second is
            // fetched from the server to show it was uploaded.
            addPicture(form, true, "pic/hot1.png");
            addPicture(form, false, "pic/hot2.png");
            send(form, R.id.commite, "提交成功");

            Map<String, Object> post = last((String) k[2]);
            assertEquals("", post.get("address"));
            List<?> pictures = (List<?>) post.get("pictures");
            assertEquals(2, pictures.size());
            assertServed(pictures.get(1));
            JSONObject first = list((String) k[3], (String) k[4]).getJSONObject(0);
            assertEquals(title, first.getString((String) k[5]));
        }
        // The topic is stored as owned by the logged-in user.
        assertEquals(me, last("bbs").get("b_me_id"));

        Activity news = FragmentHost.show(HotsFragment.class);
        ListView lv = (ListView) news.findViewById(R.id.lv_hotss_listview);
        waitFor(() -> lv.getChildCount() > 0);
        // The news list must show the news post just published in its first row.
        assertTrue(Screens.texts(lv.getChildAt(0)).contains("延河大桥今晚亮灯"));
    }

    @Test
    public void aSecondHandItemIsListedUnderItsChoices() throws Exception {
        logInOnScreen("二手卖家", "pw1234");
        Activity form = open(panel(), R.id.secoundhand, FabuErshouActivity.class);
        // Options are chosen by their text, while the list query below filters by numeric input
        // values.
        choose(form, R.id.spinner1, "出售", R.id.spinner2, "家用电器", R.id.spinner3, "九成新");
        type(form, R.id.et_title, "微波炉", R.id.et_price, "260", R.id.et_miaoshu, "用了一年，功能正常。",
                R.id.et_name, "赵女士", R.id.et_phone, "13700001111");
        // A title under six characters is refused, and nothing is stored.
        form.findViewById(R.id.tv_sub).performClick();
        assertEquals("标题至少6个字", ShadowToast.getTextOfLatestToast());
        assertEquals((int) sizes.get("second"), server.store.table("second").size());

        // The longer title passes the check, so the send goes through with one camera picture.
        type(form, R.id.et_title, "格兰仕微波炉转让");
        addPicture(form, true, "pic/hot3.png");
        send(form, R.id.tv_sub, "发布成功");
        JSONObject item = list("sedhSearch2", "sedhSearch", "input_outbuy", 2, "input_price", 7, "input_goods", 15).getJSONObject(0);
        assertEquals("格兰仕微波炉转让", item.getString("s_title"));
        assertEquals("九成新", item.getString("s_degree"));
        assertEquals(260, item.getInt("s_price"));
        // The phone number comes back as a number, so it is read with getLong.
        assertEquals(13700001111L, item.getLong("s_telephone"));
        assertEquals(1, ((List<?>) last("second").get("pictures")).size());
    }

    @Test
    public void aHouseIsListedUnderItsChoices() throws Exception {
        logInOnScreen("房东", "pw1234");
        Activity form = open(panel(), R.id.house, FabuHouseActivity.class);
        choose(form, R.id.spinner1, "两室", R.id.spinner2, "精装修", R.id.spinner22, "出租");
        type(form, R.id.title, "枣园路两室精装出租", R.id.price, "1800", R.id.shi, "2", R.id.ting, "1", R.id.wei, "1",
                R.id.area, "85", R.id.xiaoqu, "枣园小区", R.id.address, "宝塔区枣园路8号", R.id.descrtion, "家具齐全，随时入住。",
                R.id.linkman, "刘先生", R.id.linkphone, "13600002222");
        send(form, R.id.rl_sub, "提交成功");
        JSONObject house = list("houseInfo2", "houseInfo", "input_rentout", 2, "input_houseType", 6, "input_salary", 12).getJSONObject(0);
        assertEquals("枣园路两室精装出租", house.getString("h_title"));
        // Rooms, halls and baths typed in separate fields come back joined as 2室1厅1卫.
        assertEquals("2室1厅1卫", house.getString("h_housestyle"));
        assertEquals("出租", house.getString("h_home_type"));
        assertEquals("房东", house.getString("m_nickname"));
        // The decoration choice is kept on the stored row as the string "3", not as its label.
        assertEquals("3", last("house").get("zhuangxiu"));
    }

    @Test
    public void aJobIsListedUnderItsPositionSalaryAndKind() throws Exception {
        logInOnScreen("招聘方", "pw1234");
        Activity form = open(panel(), R.id.recruitment, FabuZhaopingActivity.class);
        choose(form, R.id.spinner1, "全职", R.id.spinner2, "厨师", R.id.spinner3, "大专", R.id.spinner4, "1-3年");
        type(form, R.id.title_et, "招聘陕北菜厨师两名", R.id.yuexin_et, "4500", R.id.renshu_et, "2",
                R.id.companyname_et, "枣园农家乐", R.id.companyaddress_et, "宝塔区枣园", R.id.scompanyaddress_et, "地道陕北菜。",
                R.id.acompanyaddress_et, "会做羊肉和饸饹。", R.id.contact_et, "孙经理", R.id.sphone_et, "13500003333",
                R.id.phone_et, "hr@zaoyuan.example.cn");
        send(form, R.id.submit, "提交成功");
        JSONObject job = list("recruitInfo2", "recruit", "input_position", 6, "input_prices", 40, "input_permanent", 47).getJSONObject(0);
        assertEquals("招聘陕北菜厨师两名", job.getString("r_title"));
        assertEquals("大专", job.getString("r_education"));
        assertEquals("1-3年", job.getString("r_job_experience"));
        // The second description field comes back as r_position2.
        assertEquals("会做羊肉和饸饹。", job.getString("r_position2"));
        assertEquals("招聘方", job.getString("m_nickname"));
    }

    @Test
    public void aBlindDateProfileKeepsThePicturesLeftAfterOneIsRemoved() throws Exception {
        int me = logInOnScreen("相亲者", "pw1234");
        Activity form = open(panel(), R.id.blinddate, FabuXQActivity.class);
        type(form, R.id.et_title, "85后工程师寻找知心人", R.id.et_age, "33", R.id.et_height, "176", R.id.et_qq, "10086",
                R.id.et_character, "性格开朗，喜欢旅行。");
        choose(form, R.id.spinner_xingzuo, "狮子座");
        addPicture(form, false, "marriage/m1a.png");
        addPicture(form, true, "marriage/m2a.png");
        GridView grid = (GridView) form.findViewById(R.id.gv_photo);
        // A long press on position 0 removes the first picture, the gallery one, which leaves only
        // the camera picture.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        send(form, R.id.submit, "提交成功");

        Map<String, Object> profile = last("marriage");
        assertEquals(me, profile.get("m_me_id"));
        // The chosen constellation is stored as a number, not as the label picked.
        assertEquals(5, profile.get("m_constellation"));
        // The field left empty is stored as 未填写.
        assertEquals("未填写", profile.get("m_webchat"));
        List<?> pictures = (List<?>) profile.get("pictures");
        assertEquals(1, pictures.size());
        JSONObject first = list("marriayInfo", "marriage").getJSONObject(0);
        assertEquals("85后工程师寻找知心人", first.getString("m_title"));
        assertEquals(33, first.getInt("m_age"));
        // The list's imagepath is the stored path of the one remaining picture.
        assertEquals(pictures.get(0), first.getString("imagepath"));
    }
}
