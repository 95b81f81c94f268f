/*
 * Collects a forum post (title, content, optional address and a grid of pictures) and uploads it
 * as a multipart request on a background thread, then reports the server's verdict on the main
 * thread. Pictures come from the gallery or camera through onActivityResult, which decodes,
 * shrinks and compresses each into a file. It keeps the grid adapter's cells and the files list
 * aligned by position, with the last grid cell acting as the add-picture slot. Tapping a cell
 * records position and shows the chooser panel phone; the chosen result either replaces that
 * cell's picture or, from the add slot, appends a new one. getdata validates the input, fills
 * parallel name and value lists, and posts the response string to handler, which parses it and
 * finishes on success.
 */
package com.renlator.fabu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.http.UploadNet;
import com.ab.util.AbImageUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.ShowUtil;
import com.renlator.fabu.adapter.AddPictureAdapter;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.mine.bean.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛发布 
 */

@SuppressLint("HandlerLeak") public class FabuDiscussActivity extends BaseActivity {

	/**
	 * Set to 1 by a long-press delete so that the item click following it only clears the flag
	 * instead of opening the chooser; 0 otherwise.
	 */
	protected int input;
	private Activity TAG = this;
	private EditText title,content;
	private ImageView back;
	private LinearLayout rl_dingwei;
	private TextView commite, tv_dingwei,photos,diss,takephoto;
	private RelativeLayout phone;
	private GridView gv_photo; //九宫格
	private AddPictureAdapter<Bitmap> addPictureAdapter;
	private SharedPreferences preferences;
	/**
	 * Address last copied from the application's location; the upload itself reads the text of
	 * tv_dingwei instead.
	 */
	private String addreString;

	@Override
	protected void initView() {
		preferences=getSharedPreferences("mid", Context.MODE_PRIVATE);
		title = (EditText) findViewById(R.id.title);
		content =(EditText) findViewById(R.id.content);
		back = (ImageView) findViewById(R.id.back);
		tv_dingwei = (TextView) findViewById(R.id.tv_dingwei);
		rl_dingwei = (LinearLayout) findViewById(R.id.rl_dingwei);
		commite = (TextView) findViewById(R.id.commite);
		photos = (TextView) findViewById(R.id.photos);
		diss = (TextView) findViewById(R.id.diss);
		takephoto = (TextView) findViewById(R.id.takephoto);
		gv_photo = (GridView) findViewById(R.id.gv_photo);
		phone = (RelativeLayout) findViewById(R.id.phone);
		addPictureAdapter = new AddPictureAdapter<Bitmap>(TAG);
		gv_photo.setAdapter(addPictureAdapter);
		// The grid is bound to the bitmaps list right away, before any picture has been chosen.
		addPictureAdapter.setData(bitmaps);
		setListViewHeights(gv_photo, 3);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fabu_discuss;
	}

	@Override
	protected void setListener() {
		setpic();
		// 定位
		rl_dingwei.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// When InyananApplication.locations is null there is no address to show, so only a
				// toast is given and the label keeps its current text.
				if (InyananApplication.locations!=null) {
					addreString = InyananApplication.locations.getAddrStr();
					tv_dingwei.setText(addreString);
				}else {
					ShowUtil.showToast(TAG, "定位失败");
				}
			}
		});
		// 提交
		commite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getdata();
			}
		});
		// 退出
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		setpic();
	}
	private void setpic() {
		// 取消选择
		diss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone.setVisibility(View.GONE);
			}
		});
		// 点击拍照
		takephoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone.setVisibility(View.GONE);
				doPickPhotoAction();
			}
		});
		// 点击相册 启动系统相册
		photos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone.setVisibility(View.GONE);
				try {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					// 3021 is the request code that onActivityResult matches to read the picked
					// image's Uri.
					startActivityForResult(intent, 3021);
				} catch (ActivityNotFoundException e) {
					AbToastUtil.showToast(TAG, "失败");
				}
			}
		});
		/**
		 * 点击图片显示拍照/相册选择
		 */
		gv_photo.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int arg2, long arg3) {
				// position is remembered here and later decides, in onActivityResult, whether the
				// new picture replaces an existing cell or is appended from the add slot.
				position = arg2;
				if (input == 1) {
					input = 0;
				} else {
					// 显示选择
					phone.setVisibility(View.VISIBLE);
				}
			}
		});
		/**
		 * 点击phone取消拍照或者相册
		 */
		phone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone.setVisibility(View.GONE);
			}
		});
		/**
		 * 长按删除图片
		 */
		gv_photo.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
										   int arg2, long arg3) {
				// Only cells before the last can be deleted, because the last cell is the add
				// slot. Removing index arg2 from both the adapter and files keeps them aligned.
				// With 3 pictures the count is 4, so indexes 0 to 2 delete and index 3 does
				// nothing.
				if (arg2 < addPictureAdapter.getCount() - 1) {
					addPictureAdapter.removeById(arg2);
					files.remove(arg2);
					input = 1;
					AbToastUtil.showToast(TAG, "删除成功");
				}
				// Returning false leaves the touch unconsumed, which is why input is set above to
				// swallow the item click that follows.
				return false;
			}
		});
	}

	/**
	 //相册或相机返回后 显示图片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, so the grid and the files list stay as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 3021:
					// 获取相册的位置
					Uri imgUri = data.getData();
					// An empty path means no readable file was found, and only a toast is shown.
					String filepath = getPath(imgUri);
					if (!AbStrUtil.isEmpty(filepath)) {
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// inSampleSize 2 decodes at half the width and half the height, a quarter
						// of the pixels, which limits memory use.
						opts.inSampleSize = 2;
						Bitmap bitmap = BitmapFactory.decodeFile(filepath, opts);
						// Prefixing the current time in milliseconds gives each pick its own cache
						// file, so picking a.jpg twice yields two names like <millis>_a.jpg
						// instead of one file being overwritten.
						File file = new File(getCacheDir(), System.currentTimeMillis() + "_" + new File(filepath).getName());
						Bitmap scaled = AbImageUtil.scaleImg(bitmap, 1.0f);
						if(file.canRead())
							file.delete();
						ImageCompressor.compressBmpToFile(scaled, file);
						bitmaps.set(0, bitmap);
						// With two pictures the adapter count is 3. Position 0 or 1 is a
						// replacement: it overwrites the cell and the files entry, then returns
						// early. Position 2 is the add slot and falls through to the append path.
						if (position < addPictureAdapter.getCount() - 1) {
							addPictureAdapter.setT(position, scaled); // 选中替换图片
							files.set(position, file);
							addPictureAdapter.notifyDataSetChanged();
							return;
						}
						// Appending: the file joins files, and the cell at the add slot receives
						// the picture. Slot 0 of bitmaps is then reset to the add_img drawable and
						// passed back through setData, and setListViewHeights runs again for the
						// grown grid.
						files.add(file);
						addPictureAdapter.setT(position, scaled);
						Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.add_img);
						bitmaps.set(0, b);
						addPictureAdapter.setData(bitmaps);
						setListViewHeights(gv_photo, 3);
					} else {
						AbToastUtil.showToast(TAG, "没有找到图片");
					}
					break;
				case 3023:
					// mCurrentPhotoFile must be set before this result arrives; without it there
					// is no path to decode.
					if (mCurrentPhotoFile == null) {
						AbToastUtil.showToast(TAG, "没有找到图片");
						return;
					}
					String path = mCurrentPhotoFile.getPath();
					BitmapFactory.Options photoOpts = new BitmapFactory.Options();
					photoOpts.inSampleSize = 2;
					Bitmap photo = BitmapFactory.decodeFile(path, photoOpts);
					bitmaps.set(0, photo);
					File file1 = new File(path);
					photo = AbImageUtil.scaleImg(photo, 0.2f);
					// The file at path is deleted and rewritten with the scaled, compressed image,
					// so the upload sends the smaller file from the same location.
					if (file1.canRead())
						file1.delete();
					ImageCompressor.compressBmpToFile(photo, file1);
					// Same replace-or-append rule as in the gallery case, using the compressed
					// photo.
					if (position < addPictureAdapter.getCount() - 1) {
						addPictureAdapter.setT(position, photo); // 选中替换图片
						files.set(position, file1);
						addPictureAdapter.notifyDataSetChanged();
						return;
					}
					// 对照片进行处理
					files.add(file1);
					addPictureAdapter.setT(position, photo);
					Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.add_img);
					bitmaps.set(0, bmp);
					addPictureAdapter.setData(bitmaps);
					setListViewHeights(gv_photo, 3);
					break;
				case 3022:
					path = data.getStringExtra("PATH");
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 提交 图片GV
	 */
	public void getdata() {
		// Both fields must be non-empty; text made only of spaces still passes this check.
		if (title.getText().toString().equals("")) {
			ShowUtil.showToast(TAG, "请输入标题");
			return;
		}
		if (content.getText().toString().equals("")) {
			ShowUtil.showToast(TAG, "请输入内容");
			return;
		}
		// The waiting dialog shown here is closed by handler once the upload returns.
		showWaiting1();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// attrs and values are parallel lists: the name at each index pairs with the value
				// at the same index, so a new field needs an entry at the same place in both.
				List<String> attrs = new ArrayList<String>();
				attrs.add("ctrl_bussinecs");// 数据控制服务
				attrs.add("input_userid");
				attrs.add("input_type");
				attrs.add("input_title");
				attrs.add("input_content");
				attrs.add("input_address");
				attrs.add("input_md_input_bntf");
				List<String> values = new ArrayList<String>();
				values.add("pubBNTF");
				// The user id is sent as 0 when none is stored.
				values.add(preferences.getInt("mid",0)+"");
				values.add("1");
				values.add(title.getText().toString());
				values.add(content.getText().toString());
				// 定位 is the label's placeholder text, so a label that was never updated sends an
				// empty address.
				if(tv_dingwei.getText().toString().equals("定位")){
					values.add("");
				}else{
					values.add(tv_dingwei.getText().toString());
				}
				values.add("upload/bbs");
				List<String> fileAttrs = new ArrayList<String>(); // 文件上传属性名字
				List<File> file = files; // 上传的参数值
				// One part name per file, all the same, so every picture in files is sent under
				// input_bntf. With no pictures, both lists stay empty.
				for (int i = 0; i < file.size(); i++) {
					fileAttrs.add("input_bntf");
				}
				Message message=new Message();
				// result is assigned before the message is sent, so handler always reads the
				// finished response.
				result=UploadNet.net("http://203.0.113.10/inyanans/opt.do", attrs, values, fileAttrs, file).toString();
				message.what=1;
				handler.sendMessage(message);

			}
		});
		thread.start();
	}

	String result; //获取接口返回
	/**
	 * Created on the main thread during field initialisation, so handleMessage runs there and may
	 * update views and finish the activity.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
				    hideDialog();
					try {
						JSONObject object=new JSONObject(result);
						JSONObject data=object.getJSONObject("data");
						int a=data.getInt("result");
						// A data.result above 0 counts as success; 0 or less keeps the screen open
						// so the user can edit the post.
						if (a>0) {
							ShowUtil.showToast(TAG, "提交成功");
							finish();
						}else {
							ShowUtil.showToast(TAG, "提交失败,请完善内容");
						}
					} catch (JSONException e) {
						// A response without the expected JSON shape only logs the stack trace;
						// the dialog is already hidden and the screen stays open.
						e.printStackTrace();
					}
					break;

				default:
					break;
			}
		};
	};

}
