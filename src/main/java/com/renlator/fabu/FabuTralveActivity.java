/*
 * Lets the user publish a travel post with a title, content, an optional address and photos, then
 * submits it to the server. Photos come from the gallery (request 3021) or the camera (request
 * 3023). Each one is compressed to a file, shown in the grid adapter and added to the inherited
 * files list at the chosen grid position. On submit, a worker thread uploads the form fields and
 * those files, stores the response in result and messages the handler. The handler then parses the
 * response on the main thread.
 */
package com.renlator.fabu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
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

@SuppressLint("HandlerLeak")
public class FabuTralveActivity extends BaseActivity {
	private Activity TAG = this;
	private ImageView back;
	private TextView commite;
	private TextView tv_dingwei;
	private GridView gv_photo;
	private EditText title, content;
	private String addreString;
	private AddPictureAdapter<Bitmap> addPictureAdapter;
	private LinearLayout rl_dingwei;
	protected int input;
	private TextView photos, diss, takephoto;
	private RelativeLayout phone;
	private SharedPreferences preferences;

	/**
	 * Created during construction on the main thread, so handleMessage runs there and can touch
	 * views. It reads the result field, which the upload thread writes before sending message 1.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				hideDialog();
				try {
					// The response is expected as {"data":{"result":n}}. Any n above zero counts
					// as success and closes the screen. A JSONException is only printed, but the
					// waiting dialog was already hidden above.
					JSONObject jobData = new JSONObject(result);
					JSONObject jo = jobData.getJSONObject("data");
					int result = jo.getInt("result");
					if (result > 0) {
						ShowUtil.showToast(TAG, "提交成功");
						finish();
					} else {
						ShowUtil.showToast(TAG, "提交失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	String result;

	@Override
	protected void initView() {
		// Holds the logged-in user's id under "mid". getdata reads it and sends 0 when it is
		// absent.
		preferences = getSharedPreferences("mid", MODE_PRIVATE);
		title = (EditText) findViewById(R.id.title);
		content = (EditText) findViewById(R.id.content);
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
		addPictureAdapter.setData(bitmaps);
		setListViewHeights(gv_photo, 3);
	}

	@Override
	protected int getLayoutId() {

		return R.layout.activity_fabu_discuss;
	}

	@Override
	protected void setListener() {
		setpic();
		rl_dingwei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Filled in only if the application has already obtained a location. Otherwise
				// tv_dingwei keeps its label, and getdata treats that as no address.
				if (InyananApplication.locations != null) {
					addreString = InyananApplication.locations.getAddrStr();
					tv_dingwei.setText(addreString);
				} else {
					ShowUtil.showToast(TAG, "定位失败");
				}

			}
		});
		commite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				getdata();

			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FabuTralveActivity.this.finish();

			}
		});

		setpic();

	}

	/**
	 * Wires the photo picker panel (phone) and the grid. Tapping a grid cell records its index in
	 * position and opens the panel. The gallery and camera actions then use that position in
	 * onActivityResult.
	 */
	private void setpic() {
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
				doPickPhotoAction();
			}
		});
		photos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
				// 选择本地照片
				try {
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, 3021);
				} catch (ActivityNotFoundException e) {
					AbToastUtil.showToast(TAG, "失败");
				}
			}
		});
		gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				position = index;
				// onItemLongClick returns false, so the tap that ends a long-press still reaches
				// this listener. The input flag set after a deletion swallows exactly that one
				// tap, so the panel does not pop up.
				if (input == 1) {
					input = 0;
				} else {
					phone.setVisibility(View.VISIBLE);
				}
			}
		});
		phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
			}
		});
		gv_photo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The last grid cell is the add button, so only earlier cells hold real photos.
				// Example: with two photos the count is 3; cells 0 and 1 can be deleted, cell 2
				// cannot. files is kept index-aligned with the adapter by removing the same index.
				if (position < addPictureAdapter.getCount() - 1) {
					addPictureAdapter.removeById(position);
					files.remove(position);
					input = 1;
					AbToastUtil.showToast(TAG, "删除成功");
				}
				return false;
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 3021:
				Uri uri = mIntent.getData();
				String currentFilePath = getPath(uri);
				if (!AbStrUtil.isEmpty(currentFilePath)) {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// inSampleSize 2 halves both width and height when decoding, so a 4000x3000
					// image loads as 2000x1500.
					opts.inSampleSize = 2;
					Bitmap bitmap = BitmapFactory.decodeFile(currentFilePath, opts);
					// The timestamp prefix keeps repeated picks of the same gallery image from
					// colliding in the cache directory. The compressed copy there is what gets
					// uploaded.
					File file = new File(getCacheDir(), System.currentTimeMillis() + "_" + new File(currentFilePath).getName());
					Bitmap bitmap1 = AbImageUtil.scaleImg(bitmap, 1.0f);
					if (file.canRead()) file.delete();
					ImageCompressor.compressBmpToFile(bitmap1, file);
					bitmaps.set(0, bitmap);
					// A tap on an existing photo replaces it in place in both the adapter and
					// files. A tap on the add cell appends a new file instead. In that case slot 0
					// of bitmaps is reset to the add-image placeholder before the grid is reloaded
					// and resized.
					if (position < addPictureAdapter.getCount() - 1) {
						addPictureAdapter.setT(position, bitmap1);
						files.set(position, file);
						addPictureAdapter.notifyDataSetChanged();

					} else {
						files.add(file);
						addPictureAdapter.setT(position, bitmap1);
						bitmaps.set(0, BitmapFactory.decodeResource(getResources(), R.drawable.add_img));
						addPictureAdapter.setData(bitmaps);
						setListViewHeights(gv_photo, 3);
					}
				} else {
					AbToastUtil.showToast(TAG, "没有找到图片");
				}
				break;
			case 3022:
				mIntent.getStringExtra("PATH");
				break;
			case 3023:
				if (mCurrentPhotoFile == null) {
					AbToastUtil.showToast(TAG, "没有找到图片");
					return;

				}
				// Unlike the gallery path, the camera photo file is overwritten in place with its
				// scaled, compressed version instead of being copied to the cache.
				String currentFilePath2 = mCurrentPhotoFile.getPath();
				BitmapFactory.Options sampled = new BitmapFactory.Options();
				sampled.inSampleSize = 2;
				Bitmap bitmap2 = BitmapFactory.decodeFile(currentFilePath2, sampled);
				bitmaps.set(0, bitmap2);
				File file2 = new File(currentFilePath2);
				bitmap2 = AbImageUtil.scaleImg(bitmap2, 0.2f);
				if (file2.canRead()) file2.delete();
				ImageCompressor.compressBmpToFile(bitmap2, file2);
				if (position < addPictureAdapter.getCount() - 1) {
					addPictureAdapter.setT(position, bitmap2);
					files.set(position, file2);
					addPictureAdapter.notifyDataSetChanged();
				} else {
					files.add(file2);
					addPictureAdapter.setT(position, bitmap2);
					bitmaps.set(0, BitmapFactory.decodeResource(getResources(), R.drawable.add_img));
					addPictureAdapter.setData(bitmaps);
					setListViewHeights(gv_photo, 3);
				}
				break;
			}
		}
	}

	public void getdata() {
		if (title.getText().toString().equals("")) {
			ShowUtil.showToast(TAG, "请输入标题");
		} else {
			if (content.getText().toString().equals("")) {
				ShowUtil.showToast(TAG, "请输入内容");
			} else {
				showWaiting1();
				// The upload runs off the main thread. Its only way back to the UI is message 1 to
				// the handler.
				Thread thread = new Thread(new Runnable() {

					@Override

					public void run() {
						// attrs and values are parallel lists; entry i of values is sent under
						// attrs name i, so both must be added in the same order.
						List<String> attrs = new ArrayList<String>();
						attrs.add("ctrl_bussinecs");
						attrs.add("input_userid");
						attrs.add("input_type");
						attrs.add("input_title");
						attrs.add("input_content");
						attrs.add("input_address");
						attrs.add("input_md_input_bntf");
						List<String> values = new ArrayList<String>();
						values.add("pubBNTF");
						values.add(preferences.getInt("mid", 0) + "");
						values.add("3");
						values.add(title.getText().toString());
						values.add(content.getText().toString());

						// "定位" is the label tv_dingwei shows until a location is picked; in that
						// case an empty address is sent.
						if (tv_dingwei.getText().toString().equals("定位")) {
							values.add("");
						} else {

							values.add(tv_dingwei.getText().toString());
						}
						values.add("upload/travel");

						// One "input_bntf" field name is added for each file, so fileAttrs and
						// filess have equal sizes. filess refers to the same list as files, not a
						// copy.
						List<String> fileAttrs = new ArrayList<String>();
						List<File> filess = new ArrayList<File>();
						filess = files;
						for (int j = 0; j < filess.size(); j++) {
							fileAttrs.add("input_bntf");
						}
						Message mes = new Message();
						result = UploadNet
								.net("http://203.0.113.10/inyanans/opt.do", attrs, values, fileAttrs, filess)
								.toString();
						mes.what = 1;
						handler.sendMessage(mes);
					}
				});
				thread.start();
			}
		}

	}

}
