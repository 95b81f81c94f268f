/*
 * Helpers for the forum screens. showShare opens the ShareSDK share panel, first writing the
 * launcher icon to a fixed file it can attach. Two methods format timestamps. The network methods
 * follow one OptData/QueryData pattern: callData builds a parameter map and returns the response
 * of HttpNetRequest.connect, and showData receives the typed result and reacts with a toast or an
 * icon change. The static methods keep no state. isSupport shares the instance field dialogView
 * with showWaiting and hideDialog, so those calls must be made on the same BBsUtil object.
 */
package com.renlator.discuss.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ab.R;
import com.ab.base.BackBean;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Url;
import com.renlator.discuss.newsend.NewSendData_bbs;
import com.renlator.discuss.publiccommentresult.PublicCommentResult;
import com.renlator.local.sharedprefrences.Prefrences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BBsUtil {
    /**
     * Waiting dialog of this instance; null means none is showing. showWaiting sets it and
     * hideDialog clears it.
     */
    Dialog dialogView = null;

    /*
     * 分享
     */
    public static void showShare(Context ctx, int model, int id) {
        // ShareSDK is initialized with the context before the OnekeyShare panel is built and
        // shown.
        ShareSDK.initSDK(ctx);
        // The share link carries the caller's model and id in its query, e.g. model 2 and id 15
        // give mode=2&id=15. The same string is reused as the title URL, the content URL and the
        // site URL.
        String androidurl = "www.share.example/app/share?mode=" + model + "&id=" + id;
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 分享时Notification的图标和文字
        oks.setNotification(R.drawable.ic_launcher, "我的分享");
        // title标题
        oks.setTitle("在延安，延安本地生活资讯APP");
        // titleUrl是标题的网络链接
        oks.setTitleUrl(androidurl);
        // text是分享文本
        oks.setText("欢迎下载在延安,一个属于您的本地生活资讯");
        // imagePath是图片的本地路径
        savaImg(ctx);
        // savaImg has just written the launcher icon to this same fixed path. If that write
        // failed, only a stack trace was printed, and this path may name no file.
        oks.setImagePath("/sdcard/Orchid/icon.png");
        // url是分享的链接
        oks.setUrl(androidurl);
        // comment是我对这条分享的评论
        oks.setComment("评论文本");
        // site是分享此内容的网站名称
        oks.setSite(ctx.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(androidurl);

        // 启动分享GUI
        oks.show(ctx);
    }

    /**
     * Decodes the launcher icon and writes it as a PNG to a fixed external-storage path,
     * overwriting any earlier copy. Any exception is printed and swallowed, so showShare carries
     * on either way.
     */
    private static void savaImg(Context act) {
        Bitmap bmp = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_launcher);
        File directory = new File("/sdcard/Orchid/");
        // The result of mkdirs is ignored; it returns false when the directory already exists,
        // which is the normal case after the first share.
        directory.mkdirs();
        String filename = "/sdcard/Orchid/icon.png";

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(filename);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // The stream stays null if opening the file threw, so both steps are skipped. Flush
            // and close sit in separate try blocks, so a failed flush still lets close run.
            if (stream != null) {
                try {
                    stream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /*
     * 精确到分
     */
    public static String gettime(long date) {
        // A SimpleDateFormat built with no arguments uses the default pattern and symbols of the
        // device locale, so the text differs by locale. The long is boxed and read by DateFormat
        // as milliseconds since the epoch.
        SimpleDateFormat format = new SimpleDateFormat();
        String time = format.format(date);
        return time;
    }

    /*
     * 获取当前距离发布时间多久
     * 
     * @param time 发布时间
     * 
     * @return String 时间
     */
    public static String getTime(long time) {
        Date start = new Date();
        Date end = new Date(time);
        String s = "";
        // Elapsed milliseconds from the given time to now.
        long timeLong = start.getTime() - end.getTime();
        // Each branch divides down to its unit and adds 1 before the text is appended; the numeric
        // sum runs first because + is evaluated left to right. So a part unit rounds up: 90 s is
        // 90000 ms, which falls in the minutes branch, gives 1, and yields "2分钟前". A difference of
        // 0 ms yields "1秒前".
        if (timeLong < 60 * 1000) {
            timeLong = timeLong / 1000;
            s = timeLong + 1 + "秒前";
        } else if (timeLong < 60 * 60 * 1000) {
            timeLong = timeLong / 1000 / 60;
            s = timeLong + 1 + "分钟前";
        } else if (timeLong < 24 * 60 * 60 * 1000) {
            timeLong = timeLong / 60 / 60 / 1000;
            s = timeLong + 1 + "小时前";
        } else if (timeLong < 7 * 24 * 60 * 60 * 1000) {
            timeLong = timeLong / 1000 / 60 / 60 / 24;
            s = timeLong + 1 + "天前";
        } else if (timeLong < 4L * 7 * 24 * 60 * 60 * 1000) {
            timeLong = timeLong / 1000 / 60 / 60 / 24 / 7;
            s = timeLong + 1 + "周前";
        } else if (timeLong < 12L * 4 * 7 * 24 * 60 * 60 * 1000) {
            timeLong = timeLong / 1000 / 60 / 60 / 24 / 7 / 4;
            s = timeLong + 1 + "月前";
        } else {
            timeLong = timeLong / 1000 / 60 / 60 / 24 / 7 / 4 / 12;
            s = timeLong + 1 + "年前";
        }
        return s;
    }

    /**
     * Posts a comment on a post; the post id comes from info.getB_id() and the endpoint is fixed.
     */
    public static void sendComment(final String comment, final Activity aty, final NewSendData_bbs info) {
        new OptData<PublicCommentResult>(aty).readData(new QueryData<PublicCommentResult>() {

            @Override
            public String callData() {
                HttpNetRequest httpNetRequest = new HttpNetRequest();
                HashMap<String, Object> values = new HashMap<String, Object>();
                values.put("input_content", comment);
                values.put("input_dynamicid", info.getB_id());
                // The commenting user's id is read from the stored preferences at request time.
                values.put("input_friends", Prefrences.getUserId(aty));

                return httpNetRequest.connect(Url.Url_bbscomment_pinglun, values);
            }

            @Override
            public void showData(PublicCommentResult t) {
                // A null result shows no toast at all. A missing data object, or a result of zero
                // or below, shows the failure toast.
                if (t != null) {
                    if (t.getData() != null) {
                        if (t.getData().getResult() > 0) {
                            ShowUtil.showToast(aty, "发表成功");
                        } else {
                            ShowUtil.showToast(aty, "发表失败");
                        }
                    } else {
                        ShowUtil.showToast(aty, "发表失败");
                    }
                }
            }
        }, PublicCommentResult.class);
    }

    /**
     * Same flow as the static sendComment, but the caller supplies the endpoint URL, the target id
     * and input_type. It does not touch dialogView.
     */
    public void sendComment(final String comment, final Activity aty, final int id, final String url,
            final String input_type) {
        new OptData<PublicCommentResult>(aty).readData(new QueryData<PublicCommentResult>() {

            @Override
            public String callData() {
                HttpNetRequest httpNetRequest = new HttpNetRequest();
                HashMap<String, Object> values = new HashMap<String, Object>();
                values.put("input_content", comment);
                values.put("input_dynamicid", id);
                values.put("input_friends", Prefrences.getUserId(aty));
                values.put("input_type", input_type);

                return httpNetRequest.connect(url, values);
            }

            @Override
            public void showData(PublicCommentResult t) {
                if (t != null) {
                    if (t.getData() != null) {
                        if (t.getData().getResult() > 0) {
                            ShowUtil.showToast(aty, "发表成功");
                        } else {
                            ShowUtil.showToast(aty, "发表失败");
                        }
                    } else {
                        ShowUtil.showToast(aty, "发表失败");
                    }
                }
            }
        }, PublicCommentResult.class);
    }

    /**
     * Asks the server whether the current user supports the post with this id, then sets the like
     * icon to match.
     */
    public void isSupport(final Activity act, final int id, final ImageView like_unselectss) {
        // The waiting dialog opens before the request, and showData calls hideDialog before
        // checking the result, so the dialog closes even when the result is null.
        showWaiting(act);
        new OptData<PublicCommentResult>(act).readData(new QueryData<PublicCommentResult>() {

            @Override
            public String callData() {
                HttpNetRequest httpNetRequest = new HttpNetRequest();
                HashMap<String, Object> values = new HashMap<String, Object>();
                values.put("input_type", "bbs");
                values.put("input_userid", Prefrences.getUserId(act));
                values.put("input_id", id);
                return httpNetRequest.connect(Url.If_Support, values);
            }

            @Override
            public void showData(PublicCommentResult t) {
                hideDialog();
                // A null result or null data leaves the icon as it was. A result above zero sets
                // the selected image; any other value sets the unselected one.
                if (t != null && t.getData() != null) {
                    if (t.getData().getResult() > 0) {
                        like_unselectss.setImageResource(com.renlator.inyanan.R.drawable.like_selected);

                    } else {
                        like_unselectss.setImageResource(com.renlator.inyanan.R.drawable.like_unselected);
                    }
                }
            }
        }, PublicCommentResult.class);
    }

    /**
     * Builds and shows the dialog only when none is held, so repeated calls do not stack dialogs.
     * Back can cancel it, and the cancel listener does nothing.
     */
    protected void showWaiting(Activity act) {
        if (dialogView == null) {
            dialogView = new Dialog(act, com.renlator.inyanan.R.style.theme_dialog_alert);
            dialogView.setContentView(com.renlator.inyanan.R.layout.window_layout);
            dialogView.setCancelable(true);
            dialogView.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            dialogView.show();

        }
    }

    /**
     * Setting the field back to null lets the next showWaiting build and show a fresh dialog.
     */
    protected void hideDialog() {
        if (dialogView != null) {
            dialogView.dismiss();
            dialogView = null;
        }
    }

    /**
     * Sends an empty parameter map to a fixed endpoint; showData ignores the response.
     */
    public static void getdata(final Activity ctx, int model, int id) {
        new OptData<BackBean>(ctx).readData(new QueryData<BackBean>() {

            @Override
            public String callData() {
                Map<String, Object> values = new HashMap<String, Object>();
                HttpNetRequest net = new HttpNetRequest();
                return net.connect("http://203.0.113.10:8080/party", values);
            }

            @Override
            public void showData(BackBean t) {

            }
        }, BackBean.class);

    }
}
