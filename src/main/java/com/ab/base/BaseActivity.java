/*
 * Abstract activity base whose onCreate sets the layout when getLayoutId returns nonzero, prepares
 * an image folder on external storage, empties the file list, seeds the bitmap list with an
 * add-image placeholder, then calls initView, setListener and initData in that order. Subclasses
 * supply those four methods and can rely on act, context and the keyboard manager being set before
 * their hooks run. It also offers a waiting dialog, keyboard hiding on touch, list and grid height
 * sizing, camera capture into a millisecond-named file, and lookup of a file path from a media
 * URI.
 */
package com.ab.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ab.R;
import com.ab.activity.AbActivity;
import com.ab.util.AbFileUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.OptData;
import com.ab.util.ThreadPoolFactory;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseActivity extends AbActivity {
    private Activity TAG = this;

    InputMethodManager manager;
    public Activity act;
    public Context context;

    public int position = 0;

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 注册监听器
     */
    protected abstract void setListener();

    /**
     * 初始化数据源
     */
    protected abstract void initData();

    /**
     * 创建线程
     *
     * @param runnable
     */
    public void threadExecute(Runnable runnable) {
        // Work goes to the shared pool from ThreadPoolFactory.getInstance rather than to a new
        // thread per call.
        ThreadPoolFactory threadPoolFactory = ThreadPoolFactory.getInstance();
        threadPoolFactory.execute(runnable);
    }

    public <T> OptData<T> getOptData() {
        return new OptData<T>(this);
    }

    protected abstract int getLayoutId();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        File sdcardDir = Environment.getExternalStorageDirectory();
        // The folder path is the external storage root joined with
        // AbFileUtil.getImageDownFullDir(); mkdirs also creates any missing parent folders.
        File Dir = new File(sdcardDir.getAbsolutePath() + AbFileUtil.getImageDownFullDir());
        if (!Dir.exists()) {
            Dir.mkdirs();
        }
        String photo_dir = Dir.getPath();
        if (AbStrUtil.isEmpty(photo_dir)) {
            AbToastUtil.showToast(TAG, "存储卡不存在");
        } else {
            PHOTO_DIR = Dir;
        }

        // The list is created if absent, otherwise cleared.
        if (files == null) {
            files = new ArrayList<File>();
        } else {
            files.clear();
        }
        if (bitmaps == null) {
            bitmaps = new ArrayList<Bitmap>();
        }
        // The placeholder is added only to an empty list, so after onCreate the list holds at
        // least one bitmap.
        if (bitmaps.size() == 0) {
            bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.add_img));
        }

        // The manager and act/context are assigned before the subclass hooks, so initView and
        // onTouchEvent can use them.
        manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        act = this;
        context = act;

        // Views exist before listeners are attached, and listeners exist before data arrives.
        initView();
        setListener();
        initData();
    }

    Dialog dialogViews = null;

    /**
     * 显示等待框
     */
    protected void showWaiting1() {
        // Each call builds a new dialog and overwrites the reference, so hideDialog dismisses only
        // the most recent one.
        dialogViews = new Dialog(this, R.style.theme_dialog_alert);
        dialogViews.setContentView(R.layout.window_layout);
        dialogViews.setCancelable(true);
        dialogViews.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {

            }
        });
        dialogViews.show();
    }

    /**
     * 取消等待框
     */
    protected void hideDialog() {
        if (dialogViews != null)
            dialogViews.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down reaching the activity hides the soft keyboard, but only when a focused view
        // with a window token exists.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Measures every adapter item unconstrained and adds the divider height between items; for 3
     * items of 100 px and a 2 px divider the height becomes 300 + 2 × 2 = 304.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    public void setListViewHeights(GridView listView, int item) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        // one measured item per grid row
        for (int i = 0, len = (listAdapter.getCount() - 1) / item + 1; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 20 px is added on top of the summed row heights.
        params.height = totalHeight + 20;
        listView.setLayoutParams(params);
    }

    public static int dialog_pos;
    public String spinner;
    public Button btqd;

    public String mFileName;
    public File mCurrentPhotoFile;
    public Dialog dialog, aler_Dialog;
    public ArrayList<File> files;
    public ArrayList<Bitmap> bitmaps;
    /**
     * Request codes that tell the results apart when they return to onActivityResult.
     */
    public final int CAMERA_WITH_DATA = 3023;
    public final int PHOTO_PICKED_WITH_DATA = 3021;
    public final int CAMERA_CROP_DATA = 3022;
    public File PHOTO_DIR = null;

    /**
     * Only a URI with an authority is queried for the MediaStore DATA column; a URI without one, a
     * null cursor, a missing column or an empty result all give null.
     */
    public String getPath(Uri uri) {
        String pathString = null;
        if (!AbStrUtil.isEmpty(uri.getAuthority())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(uri, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index != -1 && cursor.moveToFirst()) {
                    pathString = cursor.getString(column_index);
                }
            }
        }

        return pathString;
    }

    public void doPickPhotoAction() {
        String status = Environment.getExternalStorageState();
        // The camera is started only when external storage is mounted, because the output file is
        // written there.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            doTakePhoto();
        } else {
            AbToastUtil.showToast(TAG, "没有内存卡");
            return;
        }
    }

    /**
     * 拍照获取图片
     */
    protected void doTakePhoto() {
        try {
            mFileName = System.currentTimeMillis() + ".jpg";
            mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // EXTRA_OUTPUT makes the camera write the full image into mCurrentPhotoFile, and the
            // result comes back under CAMERA_WITH_DATA.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (Exception e) {
            e.fillInStackTrace();
            AbToastUtil.showToast(TAG, "没有内存卡");
        }
    }

}
