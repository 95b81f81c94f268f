/*
 * Lets the user write a text review of a business, give it one to five stars and attach photos
 * from the camera or the gallery, then sends everything in one multipart upload. A grid shows the
 * photos from the bitmaps list through AddPictureAdapter, with an add-image placeholder as its
 * last cell. The files list holds the matching image files in the same order, without the
 * placeholder. Tapping a cell records its position and opens the chooser panel; the camera or
 * gallery result arrives in onActivityResult, which either replaces the photo at that position or
 * appends a new one. Submitting checks the text and rating before SendData uploads them with every
 * file in files.
 */
package com.renlator.local.searchgoods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.http.UploadNet;
import com.ab.util.AbFileUtil;
import com.ab.util.AbImageUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.fabu.adapter.AddPictureAdapter;
import com.renlator.inyanan.R;
import com.renlator.local.searchgoods.sendcomments.SendCommentsBean;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.bean.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * setListener and the click handlers use the views and lists that initView creates and assigns.
 */
public class WriteComment extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell a
     * gallery pick (3021) from a camera capture (3023).
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    /**
     * 照相
     */
    /* 用来标识请求照相功能的activity */
    private static final int CAMERA_WITH_DATA = 3023;
    /**
     * 相机
     */
    /* 用来标识请求裁剪图片后的activity */
    private static final int CAMERA_CROP_DATA = 3022;
    /**
     * 相机图片名称
     */
    private String mFileName;
    private ImageView back;
    private AddPictureAdapter<Bitmap> addPictureAdapter;
    /**
     * Bitmaps handed to the grid adapter; initView starts it with the single add-image
     * placeholder.
     */
    private ArrayList<Bitmap> bitmaps;
    /**
     * Image files to upload, kept index-aligned with the photo cells: a replacement sets the same
     * index, an append adds to the end, and a long-press removal drops the same index from the
     * adapter and from this list. Example: with photos A and B plus the placeholder, deleting cell
     * 0 leaves only B's file here.
     */
    private ArrayList<File> files;
    // 手机拍照对象
    private File mCurrentPhotoFile;
    private GridView gv_Photo;
    /**
     * Folder for new camera captures and compressed gallery copies; it stays null when initView
     * gets an empty folder path.
     */
    private File PHOTO_DIR = null;
    private ImageView xing1, xing2, xing3, xing4, xing5;// 星星
    private RelativeLayout rl_submit;
    private EditText et_commentText;// 写评论
    /**
     * Star count from 0 to 5; 0 means no star has been tapped, and submission is refused until one
     * is.
     */
    private int rating = 0;// 评分
    private int mWidth = 80;
    private ImageView iv_addPhoto;// 添加图片
    private TextView takephoto, photos;// 拍照、选择照片
    /**
     * Index of the grid cell last tapped, which onActivityResult reads to choose between replacing
     * that cell and appending. It starts at 0, which appends while the grid holds only the
     * placeholder.
     */
    private int position = 0;// 图册位置
    private LinearLayout cancel;
    private RelativeLayout photo;
    /**
     * This activity, used as the Context for toasts and the adapter.
     */
    private Activity TAG = this;
    /**
     * 拍照或照相
     * 
     */
    private int photoPickMode = 0;

    @Override
    protected void initView() {
        rl_submit = (RelativeLayout) findViewById(R.id.rl_submit);
        rl_submit.setOnClickListener(this);
        takephoto = (TextView) findViewById(R.id.takephoto);
        photos = (TextView) findViewById(R.id.photos);
        back = (ImageView) findViewById(R.id.back);
        et_commentText = (EditText) findViewById(R.id.et_commentText);
        gv_Photo = (GridView) findViewById(R.id.gv_photo);
        addPictureAdapter = new AddPictureAdapter<Bitmap>(TAG);
        gv_Photo.setAdapter(addPictureAdapter);
        // The image folder is the external storage root plus the helper's image subdirectory,
        // created with mkdirs when it does not exist.
        File storage = Environment.getExternalStorageDirectory();
        File dirFile = new File(storage.getAbsolutePath()
                + AbFileUtil.getImageDownFullDir());
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String photo_dir = dirFile.getPath();
        if (AbStrUtil.isEmpty(photo_dir)) {
            AbToastUtil.showToast(TAG, "存储卡不存在");
        } else {
            PHOTO_DIR = dirFile;
        }

        // Clearing rather than keeping the old list means a repeated initView starts with no
        // attachments.
        if (files == null) {
            files = new ArrayList<File>();
        } else {
            files.clear();
        }

        if (bitmaps == null) {
            bitmaps = new ArrayList<Bitmap>();
        }

        // Seeds the grid with only the add-image placeholder so the first cell opens the chooser;
        // it is added only to an empty list, so a repeated call does not stack placeholders.
        if (bitmaps.size() == 0) {
            bitmaps.add(BitmapFactory.decodeResource(getResources(),
                    R.drawable.add_img));
        }
        addPictureAdapter.setData(bitmaps);
        takephoto.setOnClickListener(this);
        photos.setOnClickListener(this);
        back.setOnClickListener(this);
        photo = (RelativeLayout) findViewById(R.id.photo);
        xing1 = (ImageView) findViewById(R.id.xing_one);
        xing2 = (ImageView) findViewById(R.id.xing_two);
        xing3 = (ImageView) findViewById(R.id.xing_three);
        xing4 = (ImageView) findViewById(R.id.xing_four);
        xing5 = (ImageView) findViewById(R.id.xing_five);
        cancel = (LinearLayout) findViewById(R.id.cancel);
        xing1.setOnClickListener(this);
        xing2.setOnClickListener(this);
        xing3.setOnClickListener(this);
        xing4.setOnClickListener(this);
        xing5.setOnClickListener(this);
        xing5.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_writecomments;
    }

    @Override
    protected void setListener() {
        gv_Photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                    int arg2, long arg3) {
                // The index and the visible panel persist until the user picks camera or gallery
                // in onClick, which hides the panel; onActivityResult later uses this index.
                position = arg2;
                photoPickMode = 1;
                photo.setVisibility(View.VISIBLE);
            }
        });

        // 长按删除选中位置的图片
        gv_Photo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                    int arg2, long arg3) {
                // The last cell is the add placeholder, so only indices below getCount() - 1 can
                // be deleted. Example: two photos give a count of 3, so long-pressing index 2 does
                // nothing, while index 0 removes the first photo from the adapter and its file
                // from files.
                if (arg2 < addPictureAdapter.getCount() - 1) {
                    addPictureAdapter.removeById(arg2);
                    files.remove(arg2);
                    AbToastUtil.showToast(TAG, "删除成功");
                }
                // Returning false leaves the long-press unconsumed.
                return false;
            }
        });
    }

    /**
     * 提交评论
     */
    private void SendData() {
        // Shows a waiting dialog that showData hides when the request completes.
        showWaiting1();
        new OptData<SendCommentsBean>(WriteComment.this)
                .readData(
                        new QueryData<SendCommentsBean>() {
                            @Override
                            public void showData(SendCommentsBean t) {
                                hideDialog();
                                // Success is a result above zero: a toast appears and the screen
                                // closes. A null bean, null data or a result of zero or less only
                                // hides the dialog, leaving the text, stars and photos in place
                                // for another try.
                                if (t != null && t.getData() != null) {
                                    if (t.getData().getResult() > 0) {
                                        ShowUtil.showToast(WriteComment.this,
                                                "评论成功");
                                        finish();
                                    }
                                }

                            }

                            // Builds the form fields and performs the upload; the response text is
                            // returned unchanged, and readData was given SendCommentsBean.class as
                            // the type of the value later passed to showData.
                            @Override
                            public String callData() {
                                // attrs and values are parallel lists: each field name in attrs is
                                // sent with the value at the same index of values, so both must be
                                // appended in the same order.
                                List<String> attrs = new ArrayList<String>();
                                attrs.add("ctrl_bussinecs");
                                attrs.add("input_userid");
                                attrs.add("input_busid");
                                attrs.add("input_comments");
                                attrs.add("input_start");
                                attrs.add("input_md_input_commentpic");
                                List<String> values = new ArrayList<String>();
                                values.add("addUserComment");
                                values.add(String.valueOf(Prefrences
                                        .getUserId(WriteComment.this)));

                                // The business id comes from the int extra "id" of the launching
                                // Intent, so the screen must be started with an extras bundle; a
                                // bundle without that key yields 0.
                                values.add(String
                                        .valueOf(getIntent().getExtras().getInt(
                                                "id")));
                                values.add(et_commentText.getText().toString()
                                        .trim());
                                // Sent as a string from "1" to "5", since onClick only calls
                                // SendData once rating is nonzero.
                                values.add(String.valueOf(rating));
                                values.add("upload/commentspic");
                                List<String> fileAttrs = new ArrayList<String>();
                                List<byte[]> filesBytes = new ArrayList<byte[]>();
                                // An alias, not a copy, so the upload reads the live files list.
                                List<File> filess = files;
                                // One "input_commentpic" name per file keeps fileAttrs as long as
                                // the file list; with no photos both are empty and only the text
                                // fields are sent.
                                for (int i = 0; i < filess.size(); i++) {
                                    fileAttrs.add("input_commentpic");
                                }
                                String result = UploadNet.net(
                                        "http://203.0.113.10/inyanans/opt.do",
                                        attrs, values, fileAttrs, filess);
                                return result;
                            }
                        }, SendCommentsBean.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.takephoto:// 拍照
                // Hiding the panel first keeps it closed whether or not the camera starts;
                // position still holds the cell tapped earlier.
                photo.setVisibility(View.GONE);
                photoPickMode = 0;
                doPickPhotoAction();
                break;
            case R.id.photos:// 相册
                photo.setVisibility(View.GONE);
                photoPickMode = 0;
                // startActivityForResult throws when no app handles ACTION_GET_CONTENT for images,
                // so the user sees a toast instead of a crash.
                try {
                    // 实例化Intent
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);

                    // 设置数据类型
                    intent.setType("image/*");

                    startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);

                } catch (Exception e) {
                    AbToastUtil.showToast(WriteComment.this, "没有找到照片");
                }
                break;
            case R.id.cancel:
                photo.setVisibility(View.GONE);
                break;
            case R.id.rl_submit:
                // Checks run in order: empty or whitespace-only text is rejected first, then a
                // missing rating, and only then does the upload start.
                if (et_commentText.getText().toString().trim().equals("")) {
                    ShowUtil.showToast(TAG, "评论内容为空");
                } else if (rating == 0) {
                    ShowUtil.showToast(TAG, "请对店铺进行评价");
                } else {
                    SendData();
                }
                break;
            // Each star case sets rating to its number and lights that many stars from the left
            // while greying the rest, so tapping a lower star after a higher one lowers the
            // rating. Example: the third star gives rating 3, with stars one to three lit and four
            // and five grey.
            case R.id.xing_one:// 一星
                rating = 1;
                xing1.setImageResource(R.drawable.xingxing_center);
                xing2.setImageResource(R.drawable.xingxing_centergray);
                xing3.setImageResource(R.drawable.xingxing_centergray);
                xing4.setImageResource(R.drawable.xingxing_centergray);
                xing5.setImageResource(R.drawable.xingxing_centergray);
                break;
            case R.id.xing_two:// 二星
                rating = 2;
                xing1.setImageResource(R.drawable.xingxing_center);
                xing2.setImageResource(R.drawable.xingxing_center);
                xing3.setImageResource(R.drawable.xingxing_centergray);
                xing4.setImageResource(R.drawable.xingxing_centergray);
                xing5.setImageResource(R.drawable.xingxing_centergray);
                break;
            case R.id.xing_three:// 三星
                rating = 3;
                xing1.setImageResource(R.drawable.xingxing_center);
                xing2.setImageResource(R.drawable.xingxing_center);
                xing3.setImageResource(R.drawable.xingxing_center);
                xing4.setImageResource(R.drawable.xingxing_centergray);
                xing5.setImageResource(R.drawable.xingxing_centergray);
                break;
            case R.id.xing_four:// 四星
                rating = 4;
                xing1.setImageResource(R.drawable.xingxing_center);
                xing2.setImageResource(R.drawable.xingxing_center);
                xing3.setImageResource(R.drawable.xingxing_center);
                xing4.setImageResource(R.drawable.xingxing_center);
                xing5.setImageResource(R.drawable.xingxing_centergray);
                break;
            case R.id.xing_five:// 五星
                rating = 5;
                xing1.setImageResource(R.drawable.xingxing_center);
                xing2.setImageResource(R.drawable.xingxing_center);
                xing3.setImageResource(R.drawable.xingxing_center);
                xing4.setImageResource(R.drawable.xingxing_center);
                xing5.setImageResource(R.drawable.xingxing_center);
                break;
            default:
                break;
        }
    }

    @Override
    protected void doTakePhoto() {
        try {
            // A millisecond timestamp name gives each capture its own file inside PHOTO_DIR.
            mFileName = System.currentTimeMillis() + ".jpg";
            mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // The camera writes the full-size image to this file instead of returning it in the
            // result Intent, which is why the CAMERA_WITH_DATA branch reads mCurrentPhotoFile
            // rather than the Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(mCurrentPhotoFile));
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (Exception e) {
            e.fillInStackTrace();
            AbToastUtil.showToast(TAG, "未找到系统相机程序");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent mIntent) {
        // Cancelled or failed results skip every branch, leaving the grid and files unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA: {// 调用相册后返回
                    Uri uri = mIntent.getData();
                    // getPath turns the content Uri into a file path; an empty path only shows a
                    // toast and adds nothing.
                    String currentFilePath = getPath(uri);
                    if (!AbStrUtil.isEmpty(currentFilePath)) {
                        BitmapFactory.Options pickOptions = new BitmapFactory.Options();
                        // inSampleSize 2 halves width and height, so a 4000x3000 image decodes as
                        // 2000x1500, a quarter of the pixels.
                        pickOptions.inSampleSize = 2;
                        Bitmap photo = BitmapFactory.decodeFile(currentFilePath, pickOptions);
                        // The compressed copy goes to a new timestamp-named file in PHOTO_DIR, so
                        // the picked gallery image itself is not rewritten.
                        File files = new File(PHOTO_DIR, System.currentTimeMillis() + ".jpg");

                        // 压缩图片
                        Bitmap scaledPhoto = AbImageUtil.scaleImg(photo, 1.0f);

                        // 删除已有的同名文件
                        if (files.canRead()) {
                            files.delete();
                        }

                        // 把经过压缩的图片存入指定文件路径
                        ImageCompressor.compressBmpToFile(scaledPhoto, files);
                        bitmaps.set(0, photo);
                        // A tapped cell below the placeholder gets its photo and file replaced at
                        // the same index. Otherwise the placeholder was tapped, so the new file is
                        // appended to files and the photo is placed into that cell with setT.
                        if (position < addPictureAdapter.getCount() - 1) {
                            addPictureAdapter.setT(position, scaledPhoto);
                            this.files.set(position, files);
                            addPictureAdapter.notifyDataSetChanged();
                        } else {
                            this.files.add(files);
                            addPictureAdapter.setT(position, scaledPhoto);
                            // The first entry of bitmaps, set to the decoded photo above, is put
                            // back to the add image before the list is handed to the adapter
                            // again.
                            bitmaps.set(0, BitmapFactory
                                    .decodeResource(getResources(),
                                            R.drawable.add_img));
                            addPictureAdapter.setData(bitmaps);
                        }

                    } else {
                        AbToastUtil.showToast(TAG, "未在存储卡中找到这个文件");
                    }

                    break;
                }
                case CAMERA_CROP_DATA: {
                    String path = mIntent.getStringExtra("PATH");
                    break;
                }
                case CAMERA_WITH_DATA: {// 调用相机后返回
                    // 用户点击了从照相机获取
                    if (mCurrentPhotoFile == null) {
                        AbToastUtil.showToast(TAG, "未在存储卡中找到这个文件");
                        return;
                    }
                    String photoPath = mCurrentPhotoFile.getPath();

                    // 生成压缩图片
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // 设置压缩比例,数值越大图片质量越差
                    options.inSampleSize = 2;
                    // Same half-size decode as the gallery branch, read from the file the camera
                    // wrote.
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);

                    // 加到内存中
                    bitmaps.set(0, bitmap);

                    // Points at the camera's own output file, which is replaced below by the
                    // compressed version, so the upload sends the compressed image rather than the
                    // full-size capture.
                    File files = new File(photoPath);

                    // 压缩图片
                    bitmap = AbImageUtil.scaleImg(bitmap, 1.0f);

                    // 删除原图
                    if (files.canRead()) {
                        // Removing the full-size capture means only the compressed image remains
                        // at this path once compressBmpToFile has written it.
                        files.delete();
                    }

                    // 把经过压缩的图片存入指定文件路径
                    ImageCompressor.compressBmpToFile(bitmap, files);
                    // Same replace-or-append rule as the gallery branch, keyed on the cell stored
                    // in position.
                    if (position < addPictureAdapter.getCount() - 1) {
                        addPictureAdapter.setT(position, bitmap);
                        this.files.set(position, files);
                        addPictureAdapter.notifyDataSetChanged();
                    } else {
                        this.files.add(files);
                        addPictureAdapter.setT(position, bitmap);
                        bitmaps.set(0, BitmapFactory.decodeResource(
                                getResources(), R.drawable.add_img));
                        addPictureAdapter.setData(bitmaps);
                    }
                }
                default:
                    break;
            }
            // Reached only for RESULT_OK, after the new photo has been handled.
            super.onActivityResult(requestCode, resultCode, mIntent);
        }
    }

}
