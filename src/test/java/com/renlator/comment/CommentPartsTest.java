/*
 * Drives the comment, like, collect, picture and share code against the backend that BackendTest
 * provides. Each test logs in a fresh user and opens a screen with the extras a detail page would
 * send. It then clicks through the screen and reads the results back through the backend's
 * listComment operation or its store. The static helpers write and read comments directly, so no
 * screen is needed to prepare or check data. waitFor and waitForToast from BackendTest wait for
 * asynchronous answers.
 */
package com.renlator.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.Url.Datas;
import com.renlator.Url.Url;
import com.renlator.discuss.util.BBsUtil;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.hot.SingleImageActivity;
import com.renlator.local.hot.hotfragment.LocalTalkActivity;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.sharedprefrences.ShowImg;
import com.renlator.support.BackendTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing comments and replies, likes, collects, the picture viewers and sharing. */
public class CommentPartsTest extends BackendTest {
    /**
     * Seeded from the clock so that user names and phones differ between runs against a backend
     * that keeps its data; a seed of 4821 gives the first user the phone 13600004822.
     */
    private static int users = (int) (System.nanoTime() % 1000000);

    /** Registers a user and logs them in as the app keeps it. */
    static int login(String name) throws Exception {
        // Pre-increments, so each call in a run uses a new number and keeps the name suffix and
        // the phone in step.
        String phone = "136" + String.format("%08d", ++users);
        // The new user's id is read from data.result of the register answer.
        int id = new JSONObject(call("userRegist", "input_username", name + users, "input_password", "pw",
                "input_telephone", phone)).getJSONObject("data").getInt("result");
        // Stores the id and nickname under the mid preferences, the way the app keeps its login;
        // commit writes synchronously, so a screen opened next already sees them.
        RuntimeEnvironment.getApplication().getSharedPreferences("mid", 0).edit().putInt("mid", id)
                .putString("nickname", name + users).commit();
        return id;
    }

    static JSONArray comments(Object... keyValues) throws Exception {
        // Returns data.comments of listComment for the given key/value pairs, for example an item
        // id with its type, or a comment id to get its replies.
        return new JSONObject(call("listComment", keyValues)).getJSONObject("data").getJSONArray("comments");
    }

    static int commentOn(String type, int item, int user, String text) throws Exception {
        // Posts a comment through newPointComments, with the type as input_type, and returns the
        // new comment's id from data.result.
        return new JSONObject(call("newPointComments", "input_content", text, "input_dynamicid", item,
                "input_friends", user, "input_type", type)).getJSONObject("data").getInt("result");
    }

    static int icon(ImageView view) {
        // Compares icons by the resource their drawable was created from, not by their pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read as name/value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // at the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A screen like the detail pages that call PublicSupportClass. */
    public static class Page extends BaseActivity {
        /**
         * Layout 0 and empty steps give an activity with nothing on it; the tests only need it as
         * a context and host for PublicSupportClass.
         */
        protected int getLayoutId() { return 0; }
        protected void initView() { }
        protected void setListener() { }
        protected void initData() { }
    }

    @Test
    public void writeACommentWithAnEmojiAndSixPhotos() throws Exception {
        login("写评论");
        FaBiaoCommet screen = open(FaBiaoCommet.class, "ids", "903", "isHere", "one");
        screen.findViewById(R.id.btn_face).performClick();
        ViewPager faces = (ViewPager) screen.findViewById(R.id.vp_contains);
        // Waits until the pager has instantiated its first emoji grid before that grid is clicked.
        waitFor(() -> faces.getChildCount() > 0);
        ((GridView) faces.getChildAt(0)).performItemClick(null, 0, 0);
        EditText text = (EditText) screen.findViewById(R.id.tv_details_talk);
        // Appended after the emoji, so the stored content checked below is the emoji's code
        // followed by this text.
        text.append("图书馆真美");

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen.findViewById(R.id.record).performClick();
        GridView photos = (GridView) screen.findViewById(R.id.gv_photo);
        for (int i = 1; i <= 6; i++) {
            // Each round clicks the last cell of the grid to get the add-photo popup, whose
            // open_camera button then starts the camera for a result.
            photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.open_camera).performClick();
            Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
            // Plays the camera's part: it copies test picture hotN.png over the file the screen
            // gave the camera, then returns RESULT_OK.
            Files.copy(Paths.get("src/test/resources/upload/pic/hot" + i + ".png"), screen.mCurrentPhotoFile.toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        }
        // With six photos the grid has six cells, and a further click at position 5 gives the
        // six-picture limit toast instead of adding a seventh photo.
        assertEquals(6, photos.getAdapter().getCount());
        photos.performItemClick(null, 5, 0);
        waitForToast("最多同时上传6张图片");

        screen.findViewById(R.id.tv_send).performClick();
        waitForToast("提交成功");
        assertTrue(screen.isFinishing());
        assertEquals(1, Datas.isComment);
        JSONObject stored = comments("input_dynamicid", 903, "input_type", "newpoint").getJSONObject(0);
        assertEquals("[微笑]图书馆真美", stored.getString("content"));
        // Stored pictures are joined with ';'. The sixth path is then fetched under /inyanans/ on
        // the server, to show that the upload was saved and not just named.
        String[] pictures = stored.getString("img").split(";");
        assertEquals(6, pictures.length);
        try (InputStream in = new URL(server.address() + "/inyanans/" + pictures[5]).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        login("空评论");
        FaBiaoCommet screen = open(FaBiaoCommet.class, "ids", "904", "isHere", "one");
        screen.findViewById(R.id.tv_send).performClick();
        waitForToast("评论内容不能为空");
        // Each test comments on its own item id, so this count of zero sees no comments from the
        // other tests.
        assertEquals(0, comments("input_dynamicid", 904, "input_type", "newpoint").length());
    }

    @Test
    public void likeAndCollectAnItemAsTheDetailPagesDo() throws Exception {
        int me = login("收藏者");
        Activity page = Robolectric.setupActivity(Page.class);
        TextView count = new TextView(page);
        count.setText("0");
        ImageView like = new ImageView(page), star = new ImageView(page);
        PublicSupportClass support = new PublicSupportClass(page);
        // Passing 0 makes this call post a like: the count text goes from 0 to 1 and the icon
        // becomes like_selected. The repeat with 1 gets the already-liked toast and leaves the
        // count at 1.
        support.getSupportData(Url.URL_HOTSContentDiscuss, 0, count, 7, me, "newpoint", like);
        waitForToast("点赞成功");
        waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals(R.drawable.like_selected, icon(like));
        support.getSupportData(Url.URL_HOTSContentDiscuss, 1, count, 7, me, "newpoint", like);
        waitForToast("已点赞");
        waitFor(() -> "1".equals(count.getText().toString()));

        // isBlue shows the stored collect state: icon_collect before collecting,
        // icon_collect_select after getCollectUser, and icon_collect again after getCancelCollect.
        support.isBlue(page, "newpoint", star, 7);
        waitFor(() -> star.getDrawable() != null);
        assertEquals(R.drawable.icon_collect, icon(star));
        support.getCollectUser("newpoint", 7);
        waitForToast("收藏成功");
        support.isBlue(page, "newpoint", star, 7);
        waitFor(() -> icon(star) == R.drawable.icon_collect_select);
        support.getCancelCollect("newpoint", 7);
        waitForToast("已取消收藏");
        support.isBlue(page, "newpoint", star, 7);
        waitFor(() -> icon(star) == R.drawable.icon_collect);
    }

    @Test
    public void viewPicturesFullScreen() throws Exception {
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(), new DisplayImageOptions.Builder().build());
        // pics is a ';'-joined list of paths, so two paths give two pages and a position/total
        // counter that starts at 1/2.
        ShowImg pager = open(ShowImg.class, "pics", "upload/pic/hot1.png;upload/pic/hot2.png");
        TextView counter = (TextView) pager.findViewById(R.id.tv_s);
        ViewPager pages = (ViewPager) pager.findViewById(R.id.vPager);
        assertEquals("1/2", counter.getText().toString());
        // Both pages are expected to be present, since the pager keeps the neighbour of the
        // current page and two pictures give just two pages.
        waitFor(() -> pages.getChildCount() == 2 && ((ImageView) pages.getChildAt(0)).getDrawable() != null
                && ((ImageView) pages.getChildAt(1)).getDrawable() != null);
        pages.setCurrentItem(1);
        assertEquals("2/2", counter.getText().toString());

        SingleImageActivity single = open(SingleImageActivity.class, "single", "upload/pic/hot3.png");
        waitFor(() -> ((ImageView) single.findViewById(R.id.single_image)).getDrawable() != null);
    }

    @Test
    public void shareHandsTheTextAndLinkToTheChooser() {
        // The chooser must wrap an ACTION_SEND intent whose text carries mode 2 and id 7 as
        // parameters of the shared link.
        BBsUtil.showShare(RuntimeEnvironment.getApplication(), 2, 7);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("在延安，延安本地生活资讯APP", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("欢迎下载在延安,一个属于您的本地生活资讯 www.share.example/app/share?mode=2&id=7",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Each isHere a detail page sends lands the comment on its own kind of item, whatever operation it goes to. */
    @Test
    public void eachCommentPlaceReachesItsItemType() throws Exception {
        login("各处评论");
        // Pairs each isHere value with the item type its comment must be stored under; several
        // values share a type, so one and np_three both land on newpoint.
        String[][] places = {{"one", "newpoint"}, {"two", "recruit"}, {"three", "marriage"}, {"four", "house"},
                {"five", "second"}, {"six", "travel"}, {"seven", "food"}, {"eight", "picture"}, {"LALA", "activity"},
                {"np_three", "newpoint"}, {"tv_three", "travel"}, {"fd_three", "food"}};
        for (String[] place : places) {
            FaBiaoCommet screen = open(FaBiaoCommet.class, "ids", "905", "isHere", place[0]);
            ((EditText) screen.findViewById(R.id.tv_details_talk)).setText("来自" + place[0]);
            screen.findViewById(R.id.tv_send).performClick();
            // The screen finishes once the send is done, so the backend is read only after that.
            waitFor(screen::isFinishing);
            JSONArray stored = comments("input_dynamicid", 905, "input_type", place[1]);
            // Earlier rounds can add to the same item and type, so the newest comment is checked;
            // the failure message names the place.
            assertEquals(place[0], "来自" + place[0], stored.getJSONObject(stored.length() - 1).getString("content"));
        }
    }

    /** Each reply status of LocalTalkActivity sends the reply; 评论 files a report instead. */
    @Test
    public void eachReplyStatusReachesAReplyOperation() throws Exception {
        int me = login("各处回复");
        for (String status : new String[]{"newpoint", "zhaopin", "xiangqin", "home", "secound", "travel", "food",
                "activitys", "评论"}) {
            PublicPageComments comment = new PublicPageComments();
            // Each round replies to a new comment on item 906, so the first reply listed under
            // that comment belongs to this round.
            comment.setId(commentOn("newpoint", 906, me, "被回复的评论"));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalTalkActivity.class)
                    .putExtra("comment", comment).putExtra("commentstatus", status);
            LocalTalkActivity screen = Robolectric.buildActivity(LocalTalkActivity.class, intent).setup().get();
            // Only the first round also checks that an empty send is refused with the
            // enter-content toast.
            if (status.equals("newpoint")) {
                screen.findViewById(R.id.tv_send).performClick();
                waitForToast("请输入评论内容");
            }
            ((EditText) screen.findViewById(R.id.tv_details_talk)).setText("回复" + status);
            screen.findViewById(R.id.tv_send).performClick();
            waitFor(screen::isFinishing);
            // For 评论 the typed text goes into a prosecute record tied to the comment, and no reply
            // is stored.
            if (status.equals("评论")) {
                assertEquals(1, server.store.find("prosecute", "publicid", comment.getId(), "content", "回复评论").size());
            } else {
                assertEquals(status, "回复" + status,
                        comments("input_commentid", comment.getId()).getJSONObject(0).getString("content"));
            }
        }
    }
}
