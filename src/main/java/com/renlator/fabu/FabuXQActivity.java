/*
 * Collects a blind-date post (title, age, height, zodiac sign, WeChat, QQ, description and photos)
 * and uploads it in one request. initView builds the form and a photo grid whose data starts as a
 * single add-image placeholder. Tapping a grid item records its position and opens a camera/album
 * panel; onActivityResult then decodes the chosen image, writes a compressed JPEG into PHOTO_DIR,
 * and either replaces the tapped entry or appends a new one. The files list is kept index-aligned
 * with the grid items before the trailing add slot, so deletes and replacements must change both.
 * senddata validates the form, then sends the fields and every file in files.
 */
package com.renlator.fabu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.renlator.mine.bean.ImageCompressor;
import com.renlator.mine.bean.ResultBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FabuXQActivity extends BaseActivity{
	/**
	 * The activity itself, used as the Context for toasts, the adapter and OptData.
	 */
	private Activity TAG = this;
	private RelativeLayout submit;
	private File PHOTO_DIR = null;
	private EditText et_title;
	private EditText et_age;
	private EditText et_height;
	private Spinner spinner;
	private ArrayAdapter<String> adapter;
	private EditText et_weichat;
	private EditText et_qq;
	private EditText et_character;
	private GridView gv_photo;
	private AddPictureAdapter<Bitmap> addPictureAdapter = null;
	private int mWidth  = 80 ;
	/**
	 * Set to 1 by a long-press delete, so that the item click which can follow the same touch does
	 * not reopen the photo panel.
	 */
	protected int input ;
	/**
	 * The selected index plus one is sent as the constellation, so values run from 1 to 12.
	 */
	private static final String[] zodiacSigns = new String[] { "白羊座", "金牛座",
			"双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座","射手座", "摩羯座", "水瓶座","双鱼座" };
	/**
	 * Held in a field because the camera writes this file asynchronously and onActivityResult
	 * reads it back later.
	 */
	private File mCurrentPhotoFile;//照相机拍照得到的图片
	private String mFileName;
	private ImageView back;
	private TextView photos;
	private TextView diss;
	private TextView takephoto;
	private RelativeLayout phone;
	/**
	 * Starts at 1 so that an untouched spinner sends the first sign.
	 */
	private int xz = 1;
	private static final int CAMERA_CROP_DATA = 3022;
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;
	/**
	 * Only index 0 is ever used: it holds the placeholder, is briefly replaced by a decoded photo
	 * in onActivityResult, and is then reset to the placeholder.
	 */
	private ArrayList<Bitmap> bitmaps;
	private ArrayList<File> files;
	/**
	 * position is the grid slot last tapped; onActivityResult compares it with the adapter count
	 * to choose between replacing and appending.
	 */
	private int position = 0, bbcss = 0;
	private SharedPreferences preferences;// 创建sp
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_publish_topic_blinddate;
	}
	@Override
	protected void initView() {
		submit =(RelativeLayout)findViewById(R.id.submit);
		et_title = (EditText)findViewById(R.id.et_title);
		et_age = (EditText)findViewById(R.id.et_age);
		et_height = (EditText)findViewById(R.id.et_height);
		spinner = (Spinner)findViewById(R.id.spinner_xingzuo);
		adapter = new ArrayAdapter<String>(this,  
				android.R.layout.simple_spinner_item, zodiacSigns);  
		//绑定 Adapter到控件 
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
		spinner.setAdapter(adapter);
		et_weichat = (EditText)findViewById(R.id.et_weichat);
		et_qq = (EditText)findViewById(R.id.et_qq);
		et_character = (EditText)findViewById(R.id.et_character);
		preferences = this.getSharedPreferences("mid", MODE_PRIVATE);// 获取sp
		//照片
		back = (ImageView)findViewById(R.id.back);
		photos = (TextView)findViewById(R.id.photos);
		diss= (TextView)findViewById(R.id.diss);
		takephoto = (TextView)findViewById(R.id.takephoto);
		phone = (RelativeLayout)findViewById(R.id.phone);
		gv_photo = (GridView) findViewById(R.id.gv_photo);
		addPictureAdapter = new AddPictureAdapter<Bitmap>(TAG);
		gv_photo.setAdapter(addPictureAdapter);
		
		//输出路径 
		File dSDCard = Environment.getExternalStorageDirectory();
		// Image folder on external storage, created if missing so camera output and compressed
		// copies have somewhere to go.
		File dd = new File(dSDCard.getAbsolutePath()+AbFileUtil.getImageDownFullDir());
		if(!dd.exists()) dd.mkdirs();
		File localFile = dd;
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {  
		      
            @Override  
            public void onItemSelected(AdapterView<?> parent, View view,  
                    int position, long id) {  
            	xz = position+1 ;
            }  
  
            @Override  
            public void onNothingSelected(AdapterView<?> parent) {  
                  
            }  
        }); 
		
		String photo_dir = localFile.getPath();
		if(AbStrUtil.isEmpty(photo_dir)){
			AbToastUtil.showToast(this, "存储卡不存在");
		}else{
			PHOTO_DIR = localFile;
		}

		//初始化文件列表
		if(files == null){
			files = new ArrayList<File>();
		}else {
			files.clear();
		}
		//初始化图片
		if(bitmaps == null){
			bitmaps = new ArrayList<Bitmap>();
		}
		
		if(bitmaps.size()==0){
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.add_img);
			bitmaps.add(bitmap);
		}
		addPictureAdapter.setData(bitmaps);
		setListViewHeights(gv_photo, 3);
	}

	@Override
	protected void setListener() {
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				senddata();
			}
		});
		phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the panel background dismisses it without a choice.
				phone.setVisibility(View.GONE);
			}
		});
		diss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
			}
		});
		takephoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
				bbcss = 0;
				doPickPhotoAction();//打开拍照
			}
		});
		photos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
				bbcss = 0;
				try{
					Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
					openAlbumIntent.setType("image/*");  
					startActivityForResult(openAlbumIntent,PHOTO_PICKED_WITH_DATA);  
				} catch (ActivityNotFoundException e) {
					AbToastUtil.showToast(TAG, "没有找到照片");
				}
			}
		});
		gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				FabuXQActivity.this.position = position ;
				bbcss = 1 ;
				// A click right after a long-press delete only clears the flag; any other click
				// opens the camera/album panel for the tapped slot.
				if(input==1){
					input = 0 ;
				}else{
					phone.setVisibility(View.VISIBLE);
				}
			}
		});
		/** 长点击时清除图片*/
		 gv_photo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@SuppressWarnings("unchecked")
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					
				// The last item is treated as the add slot and has no file, so it cannot be
				// deleted. For example, with a count of 3, only positions 0 and 1 qualify.
				if(position<addPictureAdapter.getCount()-1){
					addPictureAdapter.removeById(position);
					files.remove(position);
					input = 1;
					AbToastUtil.showToast(TAG, "删除成功");
				}
				// Returning false leaves the long press unconsumed; the input flag set above
				// covers the click that may follow it.
				return false;
			}
		 });
		 back.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 finish();
			 }
		 });
	}

	@Override
	protected void initData() {

	}

	/**
	 * 拍照获取图片 .
	 */
	@Override
	protected void doTakePhoto() {
		try {
			mFileName = System.currentTimeMillis()+".jpg";
			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);//照相机的File对象
			final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
			// EXTRA_OUTPUT makes the camera write the full image to mCurrentPhotoFile, which is
			// why the camera branch of onActivityResult never reads the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, CAMERA_WITH_DATA);
		}catch (Exception e){
			e.fillInStackTrace();
			AbToastUtil.showToast(TAG, "未找到系统相机程序");
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results fall through untouched, leaving the grid and files unchanged.
		if(resultCode == RESULT_OK){
			switch (requestCode){
				case CAMERA_WITH_DATA://相机
					Bitmap bitmap_camera = null;
					File file_camera = null;
					if(mCurrentPhotoFile == null){
						AbToastUtil.showToast(TAG, "未在存储卡中找到这个文件");
						break;
					}
					String path_camera = mCurrentPhotoFile.getPath();
					BitmapFactory.Options opts_camera = new BitmapFactory.Options(); 
				    //	indicate the inSampleSize for decoding 
				   	opts_camera.inSampleSize = 2;
				   	bitmap_camera = BitmapFactory.decodeFile(path_camera, opts_camera);
					bitmaps.set(0, bitmap_camera);
					//将bitmap转化为File
					file_camera = new File(path_camera);
					//修改图片的大小
					Bitmap bitmap_Camera = AbImageUtil.scaleImg(bitmap_camera, (float) 0.1);
					// The original capture is deleted and the same path is rewritten with the
					// scaled, compressed bitmap, so the file that gets uploaded is the reduced
					// one.
					if(file_camera.canRead()){ // 先删除后在创建
						file_camera.delete();
					}
					ImageCompressor.compressBmpToFile(bitmap_Camera,file_camera);
					// A slot before the last is an existing photo: it is replaced in place, in
					// both the adapter and files, at the same index.
					if(position<addPictureAdapter.getCount()-1){
						addPictureAdapter.setT(position, bitmap_Camera);//修改其扫描过后的位图。
						files.set(position, file_camera); //修改第几个图片
						addPictureAdapter.notifyDataSetChanged();		
					}else{
						// Tapping the add slot appends instead: the file goes to the end of files,
						// the add slot shows the new photo, and the placeholder list is handed
						// back to the adapter.
						files.add(file_camera);
						addPictureAdapter.setT(position, bitmap_Camera);//修改其扫描过后的位图。
						bitmaps.set(0, BitmapFactory.decodeResource(getResources(), R.drawable.add_img));
						addPictureAdapter.setData(bitmaps);
						setListViewHeights(gv_photo, 3);
					}
					break;
				case CAMERA_CROP_DATA: ///得到拍照图片
		            data.getStringExtra("PATH");
		        	break;
				case PHOTO_PICKED_WITH_DATA://得到相册图片 
					Bitmap bitmap_photos = null;
					File file_photos = null;
					// Unlike the camera branch, this branch takes the image Uri from the result
					// intent and resolves it to a file path.
					Uri uri = data.getData();
					//获取到这个图片的路径
					String path_phot = getPath(uri);
					if(AbStrUtil.isEmpty(path_phot)){
						AbToastUtil.showToast(TAG, "未在存储卡中找到这个文件");
						break;
					}
					BitmapFactory.Options sampled = new BitmapFactory.Options();
					sampled.inSampleSize = 2;
					bitmap_photos = BitmapFactory.decodeFile(path_phot, sampled);
					//将bitmap转化为File
					file_photos = new File(PHOTO_DIR, System.currentTimeMillis()+".jpg");
					//修改图片的大小
					Bitmap bitmap_photo = AbImageUtil.scaleImg(bitmap_photos, 1);
					if(file_photos.canRead()){ // 先删除后在创建
						file_photos.delete();
					}
					ImageCompressor.compressBmpToFile(bitmap_photo,file_photos);
					bitmaps.set(0, bitmap_photos);
					if(position<addPictureAdapter.getCount()-1){
						addPictureAdapter.setT(position, bitmap_photo);//修改其扫描过后的位图。
						files.set( position, file_photos ); //修改第几个图片
						addPictureAdapter.notifyDataSetChanged();		
					}else{
						files.add( file_photos );
						addPictureAdapter.setT(position, bitmap_photo);//修改其扫描过后的位图。
						bitmaps.set(0, BitmapFactory.decodeResource(getResources(), R.drawable.add_img));
						addPictureAdapter.setData(bitmaps);
						setListViewHeights(gv_photo, 3);
					}
			
					break;
			}
		}
	}

	 /**
	 * 提交发布内容
	 */
	public void senddata(){
		// Checks run in order and stop at the first failure: a title of 6 to 20 characters
		// inclusive, then the age, then the description. A 5-character title stops at the first
		// toast and a 21-character title at the second. Height, WeChat and QQ may be empty.
		if(et_title.getText().toString().length()<6){
			ShowUtil.showToast(TAG, "标题至少6个字");
		}
		else if(et_title.getText().toString().length()>20){
			ShowUtil.showToast(TAG, "标题最多20个字");
		}
		else if(et_age.getText().toString().equals("")){
			ShowUtil.showToast(TAG, "请填写年龄");
		}
		else if(et_character.getText().toString().equals("")){
			ShowUtil.showToast(TAG, "请填写描述");
		}
		else{
			showWaiting1();
			new OptData<ResultBean>(TAG).readData(new QueryData<ResultBean>() {
				@Override
				public void showData(ResultBean t) {
					hideDialog();
					// A null response or null data only closes the dialog, with no toast. A result
					// above 0 counts as success and closes the screen.
					if(t!=null&&t.getData()!=null){
						if(t.getData().getResult()>0){
							ShowUtil.showToast(TAG, "提交成功");
							finish();
						}else{
							ShowUtil.showToast(TAG, "提交失败,请完善内容");
						}
					}
				}

				@Override
				public String callData() {
					// attrs and values are parallel lists, where entry i of one names entry i of
					// the other, so any new field must go into both at the same index.
					List<String> attrs = new ArrayList<String>();
					attrs.add("ctrl_bussinecs");
					attrs.add("input_userid");
					attrs.add("input_title");
					attrs.add("input_age");
					attrs.add("input_height");
					attrs.add("input_constellation");
					attrs.add("input_webchat");
					attrs.add("input_qq");
					attrs.add("input_description");
					attrs.add("input_md_input_marriage");
					
					List<String> values = new ArrayList<String>();
					values.add("publicMarriage");
					// The user id from the mid preference, or 0 when none is stored.
					values.add(preferences.getInt("mid", 0)+"");
					values.add(et_title.getText().toString());
					values.add(et_age.getText().toString());
					values.add(et_height.getText().toString());
					values .add(xz+"");
					// A blank WeChat or QQ (after trimming) is sent as the text 未填写 rather than an
					// empty string.
					if(et_weichat.getText().toString().trim().equals("")){
						values.add("未填写");
					}else{
						values.add(et_weichat.getText().toString());
					}
					if(et_qq.getText().toString().trim().equals("")){
						values.add("未填写");
					}else{
						values.add(et_qq.getText().toString());
					}
					values.add(et_character.getText().toString());
					values.add("upload/marriage");
					
					List<String> fileAttrs = new ArrayList<String>();
					// One input_marriage field name per file keeps fileAttrs and files one-to-one;
					// with no photos, both lists are empty.
					for (int i = 0; i < files.size(); i++) {
						fileAttrs.add("input_marriage");
					}
					return UploadNet.net("http://203.0.113.10/service/opt.do", attrs, values, fileAttrs, files);
				}
			}, ResultBean.class);
		}
	}
}
