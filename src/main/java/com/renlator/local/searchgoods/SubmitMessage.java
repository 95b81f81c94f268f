/*
 * Collects a merchant listing (category and subcategory, area, name, phones, detailed address,
 * per-person price, recommendation and photos) and uploads it as a multipart form. initData
 * fetches the category tree and the area list through OptData into `list` and `address_Alls`,
 * which back wheel pickers built on demand in bottom dialogs. Pressing OK in a picker stores
 * indices id1, id2 or id3 and writes a label into tv_one or tv_two. Submitting checks those labels
 * and every text field, then a worker thread uploads the form with the picture files and posts
 * message 1 to `handler`, which reads the reply and finishes the activity on success. Photos come
 * from the gallery (request 3021) or the camera (request 3023), are compressed into files, and
 * land in the grid slot recorded in `position`.
 */
package com.renlator.local.searchgoods;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.http.UploadNet;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbImageUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.ab.view.wheel.AbWheelAdapter;
import com.ab.view.wheel.AbWheelView;
import com.ab.view.wheel.AbWheelView.AbOnWheelScrollListener;
import com.renlator.Url.Url;
import com.renlator.fabu.adapter.AddPictureAdapter;
import com.renlator.inyanan.R;
import com.renlator.local.searchgoods.submitmessage.SubmitMessageAllBean;
import com.renlator.local.searchgoods.submitmessage.Submit_Address_All;
import com.renlator.local.searchgoods.submitmessage.Submit_Address_Data_Address;
import com.renlator.local.searchgoods.submitmessage.Submit_data_category;
import com.renlator.local.searchgoods.submitmessage.Submit_data_category_childs;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.bean.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitMessage extends BaseActivity implements OnClickListener {

	private RelativeLayout rl_fenlei;
	private TextView tv_one;
	private TextView tv_two;
	private View back;
	private LinearLayout ll_all_two;
	private View view;
	private AbWheelView wheelView_left;
	private AbWheelView wheelView_right;
	/**
	 * Category tree from the server; stays null until getData's callback receives a category list,
	 * and the category click checks for that null.
	 */
	private ArrayList<Submit_data_category> list;
	private Button btnOk;
	private Button btnBack;
	/**
	 * id1, id2 and id3 are indices into `list`, the chosen category's children, and
	 * `address_Alls`; only the pickers' OK buttons change them, and getsubmitData turns them into
	 * keys.
	 */
	private int id1;
	private int id2;
	private int id3;
	/**
	 * The activity itself, passed wherever a Context is needed for toasts and the picture adapter.
	 */
	private SubmitMessage TAG = this;

	/**
	 * Children of the category under the left wheel; wheelChildsAdapter reads this field on every
	 * call, so reassigning it changes what the right wheel shows.
	 */
	private ArrayList<Submit_data_category_childs> listchilds;
	private AbWheelView wv_address;
	private ArrayList<Submit_Address_Data_Address> address_Alls;
	private RelativeLayout address;
	private GridView gv_photo;
	private EditText et_phone;
	private EditText et_address;
	private RelativeLayout rl_submitmessage;
	private EditText et_name;
	private EditText et_price;
	private EditText et_recommend;
	private EditText et_submit_phone;

	@Override
	protected void initView() {
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_address = (EditText) findViewById(R.id.et_address_details);
		et_price = (EditText) findViewById(R.id.et_price);
		et_recommend = (EditText) findViewById(R.id.et_recommend);
		et_submit_phone = (EditText) findViewById(R.id.et_submit_phone);

		rl_fenlei = (RelativeLayout) this.findViewById(R.id.rl_fenlei);
		address = (RelativeLayout) this.findViewById(R.id.address);
		listchilds = new ArrayList<Submit_data_category_childs>();
		address_Alls = new ArrayList<Submit_Address_Data_Address>();
		tv_one = (TextView) this.findViewById(R.id.tv_one);
		rl_submitmessage = (RelativeLayout) findViewById(R.id.rl_submitmessage);
		rl_submitmessage.setOnClickListener(this);
		tv_two = (TextView) this.findViewById(R.id.tv_two);
		back = this.findViewById(R.id.back);
		back.setOnClickListener(this);
		address.setOnClickListener(this);
		rl_fenlei.setOnClickListener(this);
		
		photos = (TextView) findViewById(R.id.photos);
		diss = (TextView) findViewById(R.id.diss);
		takephoto = (TextView) findViewById(R.id.takephoto);
		gv_photo = (GridView) findViewById(R.id.gv_photo);
		phone = (RelativeLayout) findViewById(R.id.phone);
		// The adapter's last cell is the add tile: long-click deletion skips it and
		// onActivityResult treats a click on it as appending a new photo.
		addPictureAdapter = new AddPictureAdapter<Bitmap>(TAG);
		gv_photo.setAdapter(addPictureAdapter);
		addPictureAdapter.setData(bitmaps);
		setListViewHeights(gv_photo, 3);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_submitmessaage;
	}

	@Override
	protected void setListener() {
		setpic();
	}

	/**
	 * `phone` is the chooser panel opened by tapping a grid cell; each of its options hides it
	 * before acting.
	 */
	private void setpic() {
		// 消失
		diss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
			}
		});
		// 拍摄
		takephoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
				doPickPhotoAction();
			}

		});
		// 本地添加照片
		photos.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
				try {
					Intent picture = new Intent("android.intent.action.GET_CONTENT", null);
					picture.setType("image/*");
					startActivityForResult(picture, 3021);
				} catch (ActivityNotFoundException e) {
					AbToastUtil.showToast(TAG, "失败");
				}

			}
		});
		// 记录点击的图片位置并显示选择框
		gv_photo.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Remembers the tapped slot so onActivityResult knows whether to replace an
				// existing photo or append a new one.
				SubmitMessage.this.position = position;
				phone.setVisibility(View.VISIBLE);
			}
		});
		// 点击选择框外部隐藏
		phone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
			}
		});

		// 长按删除
		gv_photo.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Removes the same index from the adapter and from `files` so the two stay
				// aligned; with three photos the count is 4, so positions 0 to 2 can be deleted
				// and the add tile at 3 is ignored.
				if (position < addPictureAdapter.getCount() - 1) {
					addPictureAdapter.removeById(position);
					files.remove(position);
					AbToastUtil.showToast(TAG, "删除成功");
				}
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});

	}

	@Override
	protected void initData() {
		getAddressData();
		getData();
	}

	/**
	 * callData performs the HTTP request with an empty parameter map and returns its text; because
	 * OptData is given SubmitMessageAllBean.class, that text reaches showData as a
	 * SubmitMessageAllBean.
	 */
	private void getData() {
		showWaiting1();
		OptData<SubmitMessageAllBean> data = new OptData<SubmitMessageAllBean>(this);

		data.readData(new QueryData<SubmitMessageAllBean>() {

			@Override
			public void showData(SubmitMessageAllBean t) {
				hideDialog();
				// If any level is null, `list` keeps its old value, so a first load that fails
				// leaves it null and the category click shows a load-failure toast.
				if (t != null && t.getData() != null && t.getData().getCategory() != null) {
					list = t.getData().getCategory();
				}
			}

			@Override
			public String callData() {
				HttpNetRequest http = new HttpNetRequest();
				HashMap<String, Object> map = new HashMap<String, Object>();
				return http.connect(Url.Url_Goods_class, map);
			}
		}, SubmitMessageAllBean.class);
	}

	public void getAddressData() {
		OptData<Submit_Address_All> optData = new OptData<Submit_Address_All>(this);

		optData.readData(new QueryData<Submit_Address_All>() {

			@Override
			public void showData(Submit_Address_All t) {
				hideDialog();
				// On a null level, `address_Alls` keeps its previous contents; when that list is
				// empty the address picker's OK button returns without choosing.
				if (t != null && t.getData() != null && t.getData().getAddress() != null) {
					address_Alls = t.getData().getAddress();
				}
			}

			@Override
			public String callData() {
				HttpNetRequest request = new HttpNetRequest();
				HashMap<String, Object> map = new HashMap<String, Object>();
				return request.connect(Url.Goods_Address, map);
			}
		}, Submit_Address_All.class);
	}

	/**
	 * Inflates a fresh wheel_two layout into the shared `view` field each time; the caller must
	 * run initAddress(view) before showing it so that wv_address refers to this dialog's wheel.
	 */
	public void getAddresstView() {
		view = mInflater.inflate(R.layout.wheel_two, null);
		btnBack = (Button) view.findViewById(R.id.cancelBtn);
		btnOk = (Button) view.findViewById(R.id.okBtn);

		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AbDialogUtil.removeDialog(arg0);
			}
		});
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AbDialogUtil.removeDialog(arg0);

				// With no areas, nothing is chosen and tv_two stays unchanged, so a submit stops
				// at the address check.
				if (address_Alls.isEmpty()) {
					return;
				}
				// For example, picking the third area sets id3 to 2 and shows that entry's c_value
				// in tv_two.
				int currentItem = wv_address.getCurrentItem();
				id3 = currentItem;
				tv_two.setText(address_Alls.get(currentItem).getC_value());
				tv_two.setTextColor(SubmitMessage.this.getResources().getColor(R.color.black));
			}
		});

	}

	/**
	 * Same two-step pattern as getAddresstView, using the two-wheel layout; initLeft and initRifht
	 * must bind the wheels before the dialog is shown.
	 */
	public void getView() {
		view = mInflater.inflate(R.layout.wheel, null);

		btnBack = (Button) view.findViewById(R.id.cancelBtn);
		btnOk = (Button) view.findViewById(R.id.okBtn);

		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AbDialogUtil.removeDialog(arg0);
			}
		});
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AbDialogUtil.removeDialog(arg0);

				int currentItem = wheelView_left.getCurrentItem();
				id1 = currentItem;
				int currentItemc = wheelView_right.getCurrentItem();
				id2 = currentItemc;
				// The right wheel is rebuilt whenever the left wheel stops, so its index refers to
				// the children of the category at currentItem; the label joins the parent and
				// child values with a space.
				tv_one.setText(list.get(currentItem).getC_value() + " " + list.get(currentItem).getChilds().get(currentItemc).getC_value());
				tv_one.setTextColor(SubmitMessage.this.getResources().getColor(R.color.black));
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// A new picker view is inflated and bound on every click, so the wheel always starts at
		// item 0.
		case R.id.address:
			getAddresstView();
			initAddress(view);
			AbDialogUtil.showDialog(view, Gravity.BOTTOM, 0, 0, 0);
			break;
		case R.id.rl_fenlei:
			// A null `list` means the category request has not delivered data.
			if (list != null) {
				if (listchilds != null) {
					getView();
					initLeft(view);
					// The left wheel starts at item 0, so the right wheel starts with the first
					// category's children; this assignment must come before initRifht because the
					// new adapter reads `listchilds`.
					listchilds = list.get(0).getChilds();
					initRifht(view);
					AbDialogUtil.showDialog(view, Gravity.BOTTOM, 0, 0, 0);
				}
			} else {
				ShowUtil.showToast(this, "数据加载失败");
			}

			break;
		case R.id.rl_submitmessage:
			et_name = (EditText) findViewById(R.id.et_name);
			et_phone = (EditText) findViewById(R.id.et_phone);
			et_address = (EditText) findViewById(R.id.et_address_details);
			et_price = (EditText) findViewById(R.id.et_price);
			et_recommend = (EditText) findViewById(R.id.et_recommend);
			et_submit_phone = (EditText) findViewById(R.id.et_submit_phone);
			// Checks run in on-screen order and stop at the first empty field, showing one toast
			// for it.
			if (tv_one.getText().toString().trim().equals("") || tv_one.getText().toString().trim() == null) {
				ShowUtil.showToast(this, "请填写分类");
				return;
			}
			if (tv_two.getText().toString().trim().equals("") || tv_two.getText().toString().trim() == null) {
				ShowUtil.showToast(this, "请填写地址");
				return;
			}
			if (et_name.getText().toString().trim().equals("")) {
				ShowUtil.showToast(this, "请填写商家名称");
				return;
			}

			if (et_phone.getText().toString().trim().equals("")) {
				ShowUtil.showToast(this, "请填写电话名称");
				return;
			}
			if (et_address.getText().toString().trim().equals("")) {
				ShowUtil.showToast(this, "请填写详细地址");
				return;
			}
			if (et_price.getText().toString().trim().equals("")) {
				ShowUtil.showToast(this, "请填写人均价格");
				return;
			}
			if (et_recommend.getText().toString().trim().equals("")) {
				ShowUtil.showToast(this, "请填写特色推荐");
				return;
			}
			if (et_submit_phone.getText().toString().trim().equals("")) {
				ShowUtil.showToast(this, "请填写您的电话");
				return;
			}
			getsubmitData();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 本地的
			case 3021:

				Uri localUri = mIntent.getData();
				String currentFilePath = getPath(localUri);
				if (!AbStrUtil.isEmpty(currentFilePath)) {
					BitmapFactory.Options op = new BitmapFactory.Options();
					// 为Options新建一个参数并且设置该参数的值
					op.inSampleSize = 2;
					Bitmap bm = BitmapFactory.decodeFile(currentFilePath, op);
					// The timestamp prefix gives each pick its own name in the cache directory, so
					// picking the same image twice creates two separate files.
					File jpegTrimmedFile = new File(getCacheDir(), System.currentTimeMillis() + "_" + new File(currentFilePath).getName());
					Bitmap scaled = AbImageUtil.scaleImg(bm, 1);
					// The compressed bitmap is written to a new file in the cache directory, so the
					// uploaded file is the compressed copy, not the original.
					if (jpegTrimmedFile.canRead()) {
						jpegTrimmedFile.delete();
					}
					ImageCompressor.compressBmpToFile(scaled, jpegTrimmedFile);
					bitmaps.set(0, bm);

					// A position inside the existing photos replaces that slot in both the adapter
					// and `files`; otherwise the add tile was tapped, so the file is appended, the
					// tile is given the photo, and bitmaps, with its first entry reset to the
					// add_img drawable, is passed back to the adapter before the grid is resized.
					if (position < (addPictureAdapter.getCount() - 1)) {
						// 设置图片
						addPictureAdapter.setT(position, scaled);
						files.set(position, jpegTrimmedFile);
						addPictureAdapter.notifyDataSetChanged();
					} else {
						files.add(jpegTrimmedFile);
						// 最后一个设置
						addPictureAdapter.setT(position, scaled);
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
			// 拍照
			case 3023:
				// Null means there is no camera file to read, so only a toast is shown.
				if (mCurrentPhotoFile == null) {
					AbToastUtil.showToast(TAG, "没有找到图片");
					break;
				}
				String photopath = mCurrentPhotoFile.getPath();
				BitmapFactory.Options sampled = new BitmapFactory.Options();
				sampled.inSampleSize = 2;
				Bitmap bm = BitmapFactory.decodeFile(photopath, sampled);
				bitmaps.set(0, bm);
				// Unlike the gallery branch, the compressed image overwrites the camera file in
				// place, and that same file is what gets uploaded.
				File jpegTrimmedFile = new File(photopath);

				// The camera image is scaled to 0.2 before compression, while gallery images use a
				// factor of 1.
				bm = AbImageUtil.scaleImg(bm, (float) 0.2);
				if (jpegTrimmedFile.canRead()) {
					jpegTrimmedFile.delete();
				}
				ImageCompressor.compressBmpToFile(bm, jpegTrimmedFile);

				if (position < (addPictureAdapter.getCount() - 1)) {
					// 设置图片
					addPictureAdapter.setT(position, bm);
					files.set(position, jpegTrimmedFile);
					addPictureAdapter.notifyDataSetChanged();
				} else {
					files.add(jpegTrimmedFile);
					// 最后一个设置
					addPictureAdapter.setT(position, bm);
					bitmaps.set(0, BitmapFactory.decodeResource(getResources(), R.drawable.add_img));
					addPictureAdapter.setData(bitmaps);
					setListViewHeights(gv_photo, 3);
				}
				break;
			}
		}
	}

	// 提交信息
	private void getsubmitData() {
		// The upload runs on a worker thread; its outcome reaches the UI only through `handler`,
		// which hides the waiting dialog.
		showWaiting1();
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// attrs and values are paired by index, thirteen entries each, so any new field
				// must be added to both lists at the same position.
				List<String> attrs = new ArrayList<String>();
				attrs.add("ctrl_bussinecs");
				attrs.add("input_userid");
				attrs.add("input_bustitle");
				attrs.add("input_tele");
				attrs.add("input_introduce");
				attrs.add("input_category");
				attrs.add("input_sort");
				attrs.add("input_address");
				attrs.add("input_xxaddress");
				attrs.add("input_capite");
				attrs.add("input_speciality");
				attrs.add("input_submittel");
				attrs.add("input_md_input_buspic");
				List<String> values = new ArrayList<String>();
				values.add("addBusinessInfo");
				values.add(Prefrences.getUserId(TAG) + "");
				values.add(et_name.getText() + "");
				values.add(et_phone.getText() + "");
				values.add(et_recommend.getText() + "");
				// The category, subcategory and area are sent as c_key values looked up through
				// id1, id2 and id3, not as the labels shown on screen.
				values.add(list.get(id1).getC_key() + "");
				values.add(list.get(id1).getChilds().get(id2).getC_key() + "");
				values.add(address_Alls.get(id3).getC_key() + "");
				values.add(et_address.getText() + "");
				values.add(et_price.getText() + "");
				values.add(et_recommend.getText() + "");
				values.add(et_submit_phone.getText() + "");
				values.add("upload/business");
				List<String> fileAttrs = new ArrayList<String>();
				List<File> filess = new ArrayList<File>();
				filess = files;
				// Each file gets its own "input_buspic" field name, so fileAttrs and the file list
				// have the same length; with no photos both are empty.
				for (int i = 0; i < filess.size(); i++) {
					fileAttrs.add("input_buspic");
				}
				Message m = new Message();
				// The reply is stored in the `result` field before message 1 is sent, so the
				// handler only reads it after the upload call has returned.
				result = UploadNet.net("http://203.0.113.10/inyanans/opt.do", attrs, values, fileAttrs, filess).toString();
				m.what = 1;
				handler.sendMessage(m);
			}
		});
		thread.start();

	}

	public String result;
	private TextView photos;
	private TextView diss;
	private RelativeLayout phone;
	private TextView takephoto;
	private AddPictureAdapter<Bitmap> addPictureAdapter;

	/**
	 * Created without an explicit Looper while the activity is constructed, so handleMessage runs
	 * on the main thread and may touch views and call finish.
	 */
	Handler handler = new Handler() {


		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				hideDialog();
				try {
					// Expects a reply shaped like {"data":{"result":n}}: a positive n shows a
					// success toast and finishes, zero or less shows a failure toast, and
					// unparseable text only prints a stack trace, leaving the page open.
					int result2 = new JSONObject(result).getJSONObject("data").getInt("result");
					if (result2 > 0) {
						ShowUtil.showToast(TAG, "提交成功");
						finish();
					} else {
						ShowUtil.showToast(TAG, "提交失败,请完善内容");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Each of the three wheels gets the same setup: an adapter over a field list, cyclic
	 * scrolling, starting item 0, and text size 35.
	 */
	public void initAddress(View view) {
		wv_address = (AbWheelView) view.findViewById(R.id.wv_address);
		wv_address.setAdapter(new AddressAdapter());
		// 设置是否循环播放
		wv_address.setCyclic(true);
		// 初始化时显示的数据
		wv_address.setCurrentItem(0);
		wv_address.setValueTextSize(35);
		wv_address.setLabelTextSize(35);
		wv_address.setLabelTextColor(0x070707);

	}

	/**
	 * Replacing the adapter is how the right wheel is refreshed after `listchilds` changes, and it
	 * also returns the wheel to item 0.
	 */
	public void initRifht(View view) {
		wheelView_right = (AbWheelView) view.findViewById(R.id.wv_right);
		wheelView_right.setAdapter(new wheelChildsAdapter());
		// 设置是否循环播放
		wheelView_right.setCyclic(true);
		// 初始化时显示的数据
		wheelView_right.setCurrentItem(0);
		wheelView_right.setValueTextSize(35);
		wheelView_right.setLabelTextSize(35);
		wheelView_right.setLabelTextColor(0x070707);

	}

	public void initLeft(View view) {
		wheelView_left = (AbWheelView) view.findViewById(R.id.wv_left);
		wheelView_left.setAdapter(new wheelAdapter());
		// Inside the listener, `view` is this method's parameter rather than the field, so the
		// rebuilt right wheel belongs to the same dialog as the left wheel.
		wheelView_left.addScrollingListener(new AbOnWheelScrollListener() {
			@Override
			public void onScrollingStarted(AbWheelView wheel) {

			}

			@Override
			public void onScrollingFinished(AbWheelView wheel) {
				// When the left wheel stops, the right wheel is rebuilt from the newly selected
				// category's children.
				listchilds = list.get(wheel.getCurrentItem()).getChilds();
				if (listchilds != null) {
					initRifht(view);
				}
			}
		});
		// 设置是否循环播放
		wheelView_left.setCyclic(true);
		// 初始化时显示的数据
		wheelView_left.setCurrentItem(0);
		wheelView_left.setValueTextSize(35);
		wheelView_left.setLabelTextSize(35);
		wheelView_left.setLabelTextColor(0x070707);

	}

	/**
	 * The three adapters read their list fields at call time, so a later reassignment of
	 * `address_Alls`, `list` or `listchilds` shows up without a new adapter; getMaximumLength
	 * returns the item count.
	 */
	class AddressAdapter implements AbWheelAdapter {
		private int i = 1;

		@Override
		public int getItemsCount() {
			return address_Alls.size();
		}

		@Override
		public String getItem(int index) {
			// Indices outside the list return null rather than throwing.
			if (index >= 0 && index < getItemsCount()) {
				return address_Alls.get(index).getC_value();
			}
			return null;
		}

		@Override
		public int getMaximumLength() {

			return address_Alls.size();
		}
	}

	class wheelAdapter implements AbWheelAdapter {
		private int i = 1;

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		public String getItem(int index) {
			if (index >= 0 && index < getItemsCount()) {
				return list.get(index).getC_value();
			}
			return null;
		}

		@Override
		public int getMaximumLength() {

			return list.size();
		}
	}

	class wheelChildsAdapter implements AbWheelAdapter {
		private int i = 1;

		@Override
		public int getItemsCount() {
			return listchilds.size();
		}

		@Override
		public String getItem(int index) {
			if (index >= 0 && index < getItemsCount()) {
				return listchilds.get(index).getC_value();
			}
			return null;
		}

		@Override
		public int getMaximumLength() {

			return listchilds.size();
		}
	}

}
