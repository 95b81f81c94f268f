/*
 * Shows the signed-in user's profile from the "mid" SharedPreferences file and lets the user
 * change sex and avatar, open the other edit screens, and sign out. onResume reloads the cached
 * values and the login flag each time the screen shows, and the guarded listeners check that flag
 * before acting. getsex posts the new sex to the server and, on a positive result, writes it to
 * both the preferences and UserInfoSQL. Avatar images come from the gallery or the camera through
 * onActivityResult. They are downsampled, compressed to a jpg under PHOTO_DIR and passed to
 * sethead, which uploads the file and caches the returned avatar path the same two ways.
 */
package com.renlator.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.bitmap.AbImageDownloader;
import com.ab.http.UploadNet;
import com.ab.util.AbFileUtil;
import com.ab.util.AbImageUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;
import com.renlator.mine.bean.ImageCompressor;
import com.renlator.mine.bean.ResultBean;
import com.renlator.mine.bean.Upbean;
import com.renlator.mine.log.LoginActivity;
import com.renlator.mine.sql.UserInfoSQL;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 个人信息界面
 */
public class MineMyinformationActivity extends BaseActivity {

	/**
	 * The activity itself, used as the context for the image downloader, the database helper,
	 * toasts and intents.
	 */
	private Activity TAG = this;// 上下文  
	private RelativeLayout touxiang;
	private RelativeLayout name;
	private RelativeLayout sex;
	private RelativeLayout pass;
	private RelativeLayout phone;
	private TextView tv_pass;
	private ImageView back;
	private ImageView iv_head;
	private TextView man;
	private TextView woman;
	private TextView tv_sex;
	private AbImageDownloader abImageDownloader;
	private RelativeLayout exit;
	private LinearLayout cance;
	private TextView tv_phone;
	private RelativeLayout careabout;
	private RelativeLayout fans;
	private RelativeLayout fl_sex;
	private RelativeLayout blind;
	private TextView tv_nickname;
	private TextView tv_meatt,tv_attme,tv_nicknames;
	private UserInfoSQL infoSQL;
	private TextView diss;
	private TextView takephoto;
	private TextView photos;
	private TextView logor;
	/**
	 * Copy of the "mid" preference taken in onResume; each guarded listener compares it with 0, so
	 * it is only as fresh as the last resume.
	 */
	private int login;
	/**
	 * Assigned in onResume, which runs before the user can tap anything, so the listeners and
	 * network callbacks that read it find it set.
	 */
	private SharedPreferences preferences1;

	@Override
	protected void initView() {
		 abImageDownloader = new AbImageDownloader(TAG);
		infoSQL=new UserInfoSQL(TAG);
		 diss=(TextView) findViewById(R.id.diss);
		 photos=(TextView) findViewById(R.id.photos);
		 takephoto=(TextView) findViewById(R.id.takephoto);
		 logor=(TextView) findViewById(R.id.logor);
		 tv_meatt=(TextView) findViewById(R.id.tv_meatt);
		 tv_attme=(TextView) findViewById(R.id.tv_attme);
		 tv_nickname=(TextView) findViewById(R.id.tv_nickname);
		 tv_nicknames=(TextView) findViewById(R.id.tv_nicknames);
		 tv_pass=(TextView) findViewById(R.id.tv_pass);
		 tv_phone=(TextView) findViewById(R.id.tv_phone);
		 back=(ImageView) findViewById(R.id.back);
		 iv_head=(ImageView) findViewById(R.id.iv_head);
		 careabout=(RelativeLayout) findViewById(R.id.RelativeLayout02);
		 exit=(RelativeLayout) findViewById(R.id.submit);
		 fans=(RelativeLayout) findViewById(R.id.fans);
		 touxiang=(RelativeLayout) findViewById(R.id.touxiang);
		 name=(RelativeLayout) findViewById(R.id.name);
		 sex=(RelativeLayout) findViewById(R.id.sex_rl);
		 pass=(RelativeLayout) findViewById(R.id.changepass);
		 phone=(RelativeLayout) findViewById(R.id.phone);
		 cance=(LinearLayout) findViewById(R.id.cancel);
		 fl_sex=(RelativeLayout) findViewById(R.id.fl_sex);
		 man=(TextView) findViewById(R.id.man);
		 woman=(TextView) findViewById(R.id.woman);
		 tv_sex=(TextView) findViewById(R.id.tv_sex);
		 blind=(RelativeLayout) findViewById(R.id.blind);
		 
		
		
		// Directory is external storage root plus the library's image download subdirectory,
		// created with its parents when absent.
		File fileRoot = Environment.getExternalStorageDirectory();
		File dirFile = new File(fileRoot.getAbsolutePath() + AbFileUtil.getImageDownFullDir());
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}

		File tmpDir = new File(dirFile.getPath());
		// PHOTO_DIR is assigned only when the path string is non-empty; otherwise a toast is shown
		// and the field keeps its null initial value.
		if (AbStrUtil.isEmpty(tmpDir.getPath())) {
			AbToastUtil.showToast(this, "存储卡不存在");
		} else {
			PHOTO_DIR = dirFile;
		}
		
		
		
		// diss and cance both hide the phone panel, which touxiang opens as the chooser between
		// camera and gallery.
		diss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				phone.setVisibility(View.GONE);
			}
		});
		
		// Delegates to the inherited doPickPhotoAction rather than calling doTakePhoto directly.
		takephoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				doPickPhotoAction();
			}
		});
		photos.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 表示本地图库  
			       
				  try {
				  Intent innerIntent = null; 
				  // ACTION_PICK on the external images content URI; the chosen image's Uri comes
				  // back in onActivityResult under PHOTO_PICKED_WITH_DATA.
				  innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
				  
				  String IMAGE_UNSPECIFIED = "image/*";

				  innerIntent.setType(IMAGE_UNSPECIFIED); 

			      startActivityForResult(innerIntent, PHOTO_PICKED_WITH_DATA); 
				  }catch (ActivityNotFoundException anfe) 
				  { 
					  // Reached when no installed app handles the pick intent, since
					  // startActivityForResult then throws ActivityNotFoundException.
					  AbToastUtil.showToast(MineMyinformationActivity.this, "没有找到照片");
				  } 
			}
		});

	}

	@Override
	protected void initData() {
	}
	private File mCurrentPhotoFile;// 照相机拍照得到的图片
	/**
	 * 拍照获取图片
	 * */
	@Override
	protected void doTakePhoto() {
		try {
			// Millisecond timestamp name, so each shot gets a new file in PHOTO_DIR.
			mFileName = System.currentTimeMillis() + ".jpg";
			mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
			final Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE, null);
			// With EXTRA_OUTPUT the camera writes the image to mCurrentPhotoFile, and
			// onActivityResult reads that path from the field instead of from the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (Exception e) {
			e.fillInStackTrace();
			AbToastUtil.showToast(this, "未找到系统相机程序");
		}
	}
		@Override
		protected void onResume() {
			super.onResume();
			// Reloaded on every resume so values changed while another screen was on top appear
			// when this one returns.
			preferences1 = getSharedPreferences("mid", Activity.MODE_PRIVATE); 
			login=preferences1.getInt("mid",0);
			// With mid 0 only logor changes; the other fields keep whatever text they already had.
			if(preferences1.getInt("mid",0)==0){
				logor.setText("登录");
			}else{
				tv_nicknames.setText(preferences1.getString("username","")+"");
				tv_meatt.setText(preferences1.getInt("meatt",0)+"");
				tv_attme.setText(preferences1.getInt("attme",0)+"");
				tv_nickname.setText(preferences1.getString("nickname","")+"");
				tv_sex.setText(preferences1.getString("sex","")+"");
				tv_pass.setText(preferences1.getString("password","")+"");
				// tel is stored as a long, so a missing value prints as "0".
				tv_phone.setText(preferences1.getLong("tel",0)+"");
				// headimage holds a server-relative path appended to the fixed base address; when
				// unset only the base is requested.
				abImageDownloader.display(iv_head,"http://203.0.113.10/inyanans/"+preferences1.getString("headimage", ""));
			}
		}
	@Override
	protected int getLayoutId() {

		return R.layout.aty_mine_my_information;
	}

	@Override
	protected void setListener() {
		blind.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(login!=0){//0代表没登录
					Intent intent=new Intent(TAG, ChangePhoneCheckActivity.class);
					startActivity(intent);
				}else{
				ShowUtil.showToast(TAG, "请先登录");
				}
			}
		});
		name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(login!=0){//0代表没登录
					Intent intent=new Intent(TAG, ChangeUsernameActivity.class);
					startActivity(intent);
				}else{
				ShowUtil.showToast(TAG, "请先登录");
				}
			}
		});
		
		// Opens the fl_sex overlay; tapping the overlay outside the two choices closes it again.
		sex.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(login!=0){//0代表没登录
					fl_sex.setVisibility(View.VISIBLE);
				}else{
				ShowUtil.showToast(TAG, "请先登录");
				}
			}
		});
		
		fl_sex.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				fl_sex.setVisibility(View.GONE);
			}
		});
		man.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tv_sex.setText("男");
				fl_sex.setVisibility(View.GONE);
				// The label changes at once, but the server is called only when the choice differs
				// from the stored value; if the update fails, the stored value comes back on the
				// next onResume.
				if(!preferences1.getString("sex", "").toString().trim().equals("男")){
					getsex("男");
				}
			}
		});
		
		woman.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tv_sex.setText("女");
				fl_sex.setVisibility(View.GONE);
				if(!preferences1.getString("sex", "").toString().trim().equals("女")){
					getsex("女");
				}
			}
		});
		cance.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				phone.setVisibility(View.GONE);
			}
		});
		touxiang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(login!=0){//0代表没登录
					phone.setVisibility(View.VISIBLE);
					}else{
					ShowUtil.showToast(TAG, "请先登录");
					}
			}
		});
		// The empty listener makes the panel clickable, so taps on it are consumed instead of
		// reaching the views beneath.
		phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		pass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(login!=0){//0代表没登录
					Intent intent=new Intent(TAG, ChangePassActivity.class);
					startActivity(intent);
				}else{
				ShowUtil.showToast(TAG, "请先登录");
				}
			}
		});
		exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// When signed out this button leads to LoginActivity instead of signing out.
				if(preferences1.getInt("mid",0)==0){
					Intent intent=new Intent(MineMyinformationActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
				}else{
					AlertDialog isExit = new AlertDialog.Builder(MineMyinformationActivity.this).create();
					// 设置对话框的内容
					isExit.setMessage("是否确认退出该帐号？");
					// 添加“确定”按钮
					isExit.setButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent=new Intent(MineMyinformationActivity.this, LoginActivity.class);
							// Removes the local user row, then clears username and password and
							// sets mid to 0 with a synchronous commit before LoginActivity starts;
							// nickname, sex, headimage and the counters stay in the preferences.
							infoSQL.deleteSecond(preferences1.getInt("mid",0));
							SharedPreferences.Editor editor = preferences1.edit();
							editor.putString("username", "");
							editor.putString("password", "");
							editor.putInt("mid", 0);
							editor.commit();
							startActivity(intent);
							finish();
						}
					});
					// 添加“返回”按钮
					isExit.setButton2("返回", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 点击“返回”后的操作,这里不设置没有任何操作
						}
					});
					// 显示对话框
					isExit.show();
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		careabout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(login!=0){//0代表没登录
					Intent intent=new Intent(MineMyinformationActivity.this, MyinforCareAboutActivity.class);
					startActivity(intent);
				}else{
				ShowUtil.showToast(TAG, "请先登录");
				}
			}
		});
		fans.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(login!=0){//0代表没登录
					// Same screen as careabout; the extra type 1 is what tells the two lists
					// apart, since careabout sends none.
					Intent intent=new Intent(MineMyinformationActivity.this, MyinforCareAboutActivity.class);
					intent.putExtra("type", 1);
					startActivity(intent);
				}else{
				ShowUtil.showToast(TAG, "请先登录");
				}
				
			}
		});
	}
	
	/**
	 * OptData drives a QueryData pair: callData builds and sends the request and returns the raw
	 * response, and showData receives it parsed as a ResultBean.
	 */
	public void getsex(final String sexValue) {
		OptData<ResultBean> opt = new OptData<ResultBean>(TAG);
		opt.readData(new QueryData<ResultBean>() {
			@Override
			public void showData(ResultBean t) {
				// Success requires a result greater than 0; a null bean, null data or zero result
				// is ignored without any message.
				if (t != null && t.getData()!=null&& t.getData().getResult()>0) {
					SharedPreferences.Editor editor = preferences1.edit();
					editor.putString("sex", sexValue);
					editor.commit();
					// Keeps the database row in step with the preference just committed.
					infoSQL.update(preferences1.getInt("mid", 0),  "sex", sexValue);
					ShowUtil.showToast(TAG,"修改成功");
				}
			}

			@Override
			public String callData() {
				Map<String, Object> values =new HashMap<String, Object>();
				// The server identifies the user by the stored mid.
				values.put("input_id",preferences1.getInt("mid", 0));
				values.put("input_sex",sexValue);
				HttpNetRequest http=new HttpNetRequest();
				return http.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=updateSex", values);
			}
		}, ResultBean.class);

	}
	/* 用来标识请求照相功能的activity */
	private static final int CAMERA_WITH_DATA = 3023;

	/* 用来标识请求gallery的activity */
	private static final int PHOTO_PICKED_WITH_DATA = 3021;

	/* 用来标识请求裁剪图片后的activity */
	private static final int CAMERA_CROP_DATA = 3022;
	private String mFileName;
	private File PHOTO_DIR = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled pick or shot leaves everything unchanged.
		if (resultCode == Activity.RESULT_OK) {
			Bitmap bmp;
			switch (requestCode) {
			case PHOTO_PICKED_WITH_DATA:
				Uri uri =data.getData();
				// The inherited getPath turns the content Uri into a file path; an empty result
				// falls to the else branch.
				String currentFilePath =getPath(uri);
				// 从相册返回的数据
				if (!AbStrUtil.isEmpty(currentFilePath)) {
					BitmapFactory.Options sampled = new BitmapFactory.Options();
					// inSampleSize 2 decodes at half width and half height, for example 4000x3000
					// becomes 2000x1500, a quarter of the pixels.
					sampled.inSampleSize = 2;
					bmp = BitmapFactory.decodeFile(currentFilePath, sampled);
					if (bmp == null) {// 不是能读出的图片
						AbToastUtil.showToast(this, "没有找到图片");
						break;
					}
					
					// A new timestamped file is written, so the gallery original is never touched.
					File file=new File(PHOTO_DIR, System.currentTimeMillis() + ".jpg");
					// Scale factor 1 here, against 0.1 in the camera branch.
					bmp = AbImageUtil.scaleImg(bmp, 1);
					if(file.canRead()){
						file.delete();
					}
					ImageCompressor.compressBmpToFile(bmp, file);
					sethead(file);
					iv_head.setImageBitmap(bmp);
					phone.setVisibility(View.GONE);
					
					
					
				} else {// 未在存储卡中找到这个文件
					AbToastUtil.showToast(this, "未在存储卡中找到这个文件");
				}

				break;
			case CAMERA_WITH_DATA:
				// 拍照返回的数据
				if (mCurrentPhotoFile!=null){
					String path = mCurrentPhotoFile.getPath();
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 2; // 宽高缩为原来的二分之一
					bmp = BitmapFactory.decodeFile(path, options);
					
					// The camera branch reuses the captured file's path, so the compressed image
					// replaces the full-size capture and that same file is uploaded.
					File file=new File(path);
					bmp = AbImageUtil.scaleImg(bmp, (float) 0.1);
					if(file.canRead()){
						file.delete();
					}
					ImageCompressor.compressBmpToFile(bmp, file);
					sethead(file);
					iv_head.setImageBitmap(bmp);
					phone.setVisibility(View.GONE);

				} else {// 未在存储卡中找到这个文件
					AbToastUtil.showToast(this, "未在存储卡中找到这个文件");
				}
				break;
			case CAMERA_CROP_DATA:
				data.getStringExtra("PATH");
				break;
			}
		}
	}
	
	/**
	 * attrs and values are paired by index into form fields, so their order must match; fileAttrs
	 * and files pair the field name input_avatar with the image file the same way.
	 */
	public void sethead(File file){
		 List<String> attrs=new ArrayList();
		 attrs.add("ctrl_bussinecs");
				attrs.add("input_id");
				attrs.add("input_md_input_avatar");
		 List<String> values=new ArrayList();
		 values.add("updatAvatar");
		 values.add(preferences1.getInt("mid", 0)+"");
		 values.add("upload/avatar");
		 List<String> fileAttrs=new ArrayList();
		 List<File> files=new ArrayList();
	     fileAttrs.add("input_avatar");
						files.add(file);
						// showWaiting1 opens a wait dialog that showData closes with hideDialog
						// before checking the reply, so it closes on failure too.
						showWaiting1();
		OptData<Upbean> opt = new OptData<Upbean>(TAG);
		opt.readData(new QueryData<Upbean>() {
			@Override
			public void showData(Upbean t) {
				hideDialog();
				// Success means the server returned an avatar path, which is stored in both the
				// database and the preferences so onResume builds the header image address from
				// it.
				if (t != null && t.getData()!=null&& t.getData().getAvatar()!=null) {
			         	ShowUtil.showToast(TAG, "上传成功");
						infoSQL.update(preferences1.getInt("mid", 0),  "headimage", t.getData().getAvatar());
						SharedPreferences.Editor editor = preferences1.edit();
						editor.putString("headimage", t.getData().getAvatar());
						editor.commit();

				}
			}

			@Override
			public String callData() {
				return UploadNet.net("http://203.0.113.10/inyanans/opt.do", attrs,values, fileAttrs, files);
			}
		}, Upbean.class);
	
	}
	
}
