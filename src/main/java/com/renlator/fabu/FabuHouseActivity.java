/*
 * A form for publishing a house listing: it fills three spinners from server key/value lists,
 * checks the text fields, and posts everything to the publish URL. The two lists behind
 * target_type and spinner22 are cached in the static Datas fields, so getType only runs when that
 * cache is empty, while getZx fetches its list every time. Spinner listeners record the selected
 * positions in key1–key3, and getdata uses them to index the lists and send each chosen entry's
 * h_key. setListener uses views found in initView, so initView must run first.
 */
package com.renlator.fabu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Datas;
import com.renlator.Url.Url;
import com.renlator.fabu.zxbean.ZhuangXiu;
import com.renlator.fabu.zxbean.ZhuangXiuAllBean;
import com.renlator.inyanan.R;
import com.renlator.local.home.bean.houseall.House;
import com.renlator.local.home.bean.houseall.HouseAllBean;
import com.renlator.mine.bean.ResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FabuHouseActivity extends BaseActivity {
	private Spinner target_type, target_zx, spinner22;
	private ImageView back;
	private TextView title, price, shi, ting, wei, area, xiaoqu, address,
			destion, linkman, linkphone;
	private String[] types;
	private String[] housetypes;
	private String[] zxs;
	private ArrayAdapter<CharSequence> adapter_type;
	/**
	 * Each spinner's string array is built in the same order as its list, so spinner position i
	 * matches list entry i.
	 */
	private ArrayList<House> listTypes, listHouseTypes;
	private ArrayList<ZhuangXiu> listZx;
	private ArrayAdapter<CharSequence> adapter_spinner22;
	/**
	 * Activity reference used as the context for toasts and requests, including from inside the
	 * anonymous callbacks.
	 */
	private Activity TAG = this;
	/**
	 * Holds the user id sent as input_userid with the submission.
	 */
	private SharedPreferences preferences;
	private ArrayAdapter<CharSequence> adapter_zx;
	private RelativeLayout rl_sub;

	@Override
	protected void initView() {
		title = (TextView) findViewById(R.id.title);
		price = (TextView) findViewById(R.id.price);
		shi = (TextView) findViewById(R.id.shi);
		ting = (TextView) findViewById(R.id.ting);
		wei = (TextView) findViewById(R.id.wei);
		area = (TextView) findViewById(R.id.area);
		xiaoqu = (TextView) findViewById(R.id.xiaoqu);
		address = (TextView) findViewById(R.id.address);
		destion = (TextView) findViewById(R.id.descrtion);
		linkman = (TextView) findViewById(R.id.linkman);
		linkphone = (TextView) findViewById(R.id.linkphone);
		target_type = (Spinner) findViewById(R.id.spinner1);
		spinner22 = (Spinner) findViewById(R.id.spinner22);
		// Starts empty so the index check in getdata fails safely until the ZhuangXiu request
		// fills it.
		listZx = new ArrayList<ZhuangXiu>();

		back = (ImageView) findViewById(R.id.back);
		preferences = this.getSharedPreferences("mid",
				Context.MODE_PRIVATE);

		target_zx = (Spinner) findViewById(R.id.spinner2);
		rl_sub = (RelativeLayout) findViewById(R.id.rl_sub);
		getZx();
		// Both cached lists must be present, because one adapter is built from each.
		if (Datas.listHouse != null && Datas.listHouseType != null) {
			listTypes = Datas.listHouse;
			listHouseTypes = Datas.listHouseType;
			types = new String[Datas.listHouse.size()];
			housetypes = new String[Datas.listHouseType.size()];
			for (int i = 0; i < Datas.listHouse.size(); i++) {
				types[i] = Datas.listHouse.get(i).getH_value();
			}
			for (int i = 0; i < Datas.listHouseType.size(); i++) {
				housetypes[i] = Datas.listHouseType.get(i).getH_value();
			}
			adapter_type = new ArrayAdapter<CharSequence>(this,
					R.layout.spinner_item, types);
			adapter_type.setDropDownViewResource(R.layout.list_item);
			target_type.setAdapter(adapter_type);
			adapter_spinner22 = new ArrayAdapter<CharSequence>(this,
					R.layout.spinner_item, housetypes);
			adapter_spinner22.setDropDownViewResource(R.layout.list_item);
			spinner22.setAdapter(adapter_spinner22);
		} else {
			// On a cache miss the request both fills the spinners and stores the lists in Datas
			// for later openings.
			getType();
		}
	}

	/**
	 * Shows the waiting dialog and reads the ZhuangXiu key/value list; showData hides the dialog
	 * before checking the result, so a null or empty response still clears it.
	 */
	private void getZx() {
		showWaiting1();
		new OptData<ZhuangXiuAllBean>(this).readData(
				new QueryData<ZhuangXiuAllBean>() {

					@Override
					public void showData(ZhuangXiuAllBean t) {
						hideDialog();
						if (t == null || t.getData() == null
								|| t.getData().getZhuangxiu() == null) {
							return;
						}
						// Replaces the empty placeholder list, which enables the key1 bound check
						// in getdata.
						listZx = t.getData().getZhuangxiu();
						zxs = new String[listZx.size()];
						for (int i = 0; i < listZx.size(); i++) {
							zxs[i] = listZx.get(i).getH_value();
						}
						adapter_zx = new ArrayAdapter<CharSequence>(
								FabuHouseActivity.this,
								R.layout.spinner_item, zxs);
						adapter_zx.setDropDownViewResource(R.layout.list_item);
						target_zx.setAdapter(adapter_zx);
					}

					@Override
					public String callData() {
						HttpNetRequest netRequest = new HttpNetRequest();
						Map<String, Object> values = new HashMap<String, Object>();
						return netRequest.connect(Url.Url_Zx, values);
					}
				}, ZhuangXiuAllBean.class);
	}

	/**
	 * Unlike getZx, this request shows no waiting dialog; each half of the response is handled on
	 * its own, so a missing housestyle part still lets the rentout spinner load.
	 */
	private void getType() {
		new OptData<HouseAllBean>(this).readData(
				new QueryData<HouseAllBean>() {
					@Override
					public void showData(HouseAllBean t) {
						if (t == null || t.getData() == null) {
							return;
						}
						// Assigning Datas.listHouse here is what lets getdata's "still loading"
						// guard pass for this list.
						if (t.getData().getHousestyle() != null) {
							Datas.listHouse = t.getData().getHousestyle();
							types = new String[Datas.listHouse.size()];
							for (int i = 0; i < Datas.listHouse.size(); i++) {
								types[i] = Datas.listHouse.get(i).getH_value();
								adapter_type = new ArrayAdapter<CharSequence>(
										FabuHouseActivity.this,
										R.layout.spinner_item, types);
								adapter_type
										.setDropDownViewResource(R.layout.list_item);
								target_type.setAdapter(adapter_type);
							}
						}
						if (t.getData().getRentout() != null) {
							Datas.listHouseType = t.getData().getRentout();
							housetypes = new String[Datas.listHouseType.size()];
							for (int i = 0; i < Datas.listHouseType.size(); i++) {
								housetypes[i] = Datas.listHouseType.get(i)
										.getH_value();
								adapter_spinner22 = new ArrayAdapter<CharSequence>(
										FabuHouseActivity.this,
										R.layout.spinner_item, housetypes);
								adapter_spinner22
										.setDropDownViewResource(R.layout.list_item);
								spinner22.setAdapter(adapter_spinner22);

							}
						}
					}

					@Override
					public String callData() {
						HttpNetRequest netRequest = new HttpNetRequest();
						Map<String, Object> values = new HashMap<String, Object>();
						return netRequest
								.connect(
										"http://203.0.113.10/inyanans/opt.do?ctrl_business=houseKeyValue",
										values);
					}
				}, HouseAllBean.class);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_house_publish_home;
	}

	/**
	 * Selected spinner positions, all 0 until a listener fires: key1 for target_zx, key2 for
	 * target_type, key3 for spinner22.
	 */
	private int key1, key2, key3;

	@Override
	protected void setListener() {
		target_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Stores the position, not the value; the h_key is looked up at submit time.
				key2 = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spinner22.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				key3 = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		rl_sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getdata();

			}
		});
		target_zx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				key1 = arg2;

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	@Override
	protected void initData() {

	}

	public void getdata() {
		// Title length must be within 6 to 20 characters inclusive; for example, 5 characters is
		// rejected and 20 is accepted.
		if (title.getText().toString().length() < 6) {
			ShowUtil.showToast(TAG, "标题至少6个字");
			return;
		}
		if (title.getText().toString().length() > 20) {
			ShowUtil.showToast(TAG, "标题最多20个字");
			return;
		}

		if (price.getText().toString().equals("")) {
			ShowUtil.showToast(TAG, "请填写价格");
			return;
		}
		// All three layout fields are required because they are joined into one layout string
		// below.
		if (shi.getText().toString().equals("")
				|| ting.getText().toString().equals("")
				|| wei.getText().toString().equals("")) {
			ShowUtil.showToast(TAG, "请完善户型");
			return;
		}
		if (area.getText().toString().equals("")) {
			ShowUtil.showToast(TAG, "请填写面积");
			return;
		}
		if (xiaoqu.getText().toString().length() < 1) {
			ShowUtil.showToast(TAG, "小区至少填写1个字");
			return;
		}
		if (address.getText().toString().equals("")) {
			ShowUtil.showToast(TAG, "请输入地址");
			return;
		}
		if (destion.getText().toString().equals("")) {
			ShowUtil.showToast(TAG, "请输入描述");
			return;
		}
		if (linkman.getText().toString().length() < 2) {
			ShowUtil.showToast(TAG, "联系人至少2个字");
			return;
		}
		if (linkphone.getText().toString().equals("")) {
			ShowUtil.showToast(TAG, "请输入联系电话");
			return;
		}
		// Blocks submission while any list is missing or a stored position is outside its list.
		// For example, if the ZhuangXiu request has not returned, listZx is empty with size 0, so
		// key1 = 0 >= 0 and the user is told data is still loading.
		if (Datas.listHouse == null || Datas.listHouseType == null
				|| key2 >= Datas.listHouse.size()
				|| key3 >= Datas.listHouseType.size() || key1 >= listZx.size()) {
			ShowUtil.showToast(TAG, "数据加载中，请稍后");
			return;
		}
		// The waiting dialog is hidden in showData when the response arrives.
		showWaiting1();
		new OptData<ResultBean>(TAG).readData(
				new QueryData<ResultBean>() {
					@Override
					public void showData(ResultBean t) {
						hideDialog();

						// On a null response or missing data the form stays open with no message.
						if (t == null || t.getData() == null) {
							return;
						}
						// A result of 1 counts as success and closes the form; 0 or a negative
						// value shows a failure toast and leaves the form open for retry.
						if (t.getData().getResult() > 0) {
							ShowUtil.showToast(TAG, "提交成功");
							FabuHouseActivity.this.finish();
						} else {
							ShowUtil.showToast(TAG, "提交失败");
						}
					}

					@Override
					public String callData() {
						Map<String, Object> values = new HashMap<String, Object>();
						// Falls back to 0 when no "mid" value has been stored.
						values.put("input_userid",
								preferences.getInt("mid", 0));
						// getdata has already checked that Datas.listHouse is loaded and longer
						// than key2, so the type request has returned.
						values.put("input_housetype",
								Datas.listHouse.get(key2).getH_key());
						values.put("input_outbuy",
								Datas.listHouseType.get(key3).getH_key());
						values.put("input_title", title.getText().toString()
								.trim());
						values.put("input_salary", price.getText().toString()
								.trim());
						// Joins the three fields with the room, hall and bath unit characters; for
						// example, 3, 2 and 1 become "3室2厅1卫".
						values.put("input_huxing",
								shi.getText().toString().trim() + "室"
										+ ting.getText().toString().trim()
										+ "厅" + wei.getText().toString() + "卫");
						values.put("input_area", area.getText().toString()
								.trim());
						// getdata has already checked that the decoration list loaded and that
						// key1 indexes an entry in it.
						values.put("input_zhuangxiu", listZx.get(key1)
								.getH_key());
						values.put("input_community", xiaoqu.getText()
								.toString().trim());
						values.put("input_address", address.getText()
								.toString().trim());
						values.put("input_desc", destion.getText().toString()
								.trim());
						values.put("input_linkman", linkman.getText()
								.toString().trim());
						values.put("input_tele", linkphone.getText()
								.toString().trim());

						// callData builds the request from the field values it reads when it runs.
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						return httpNetRequest.connect(Url.Url_pubHouse, values);
					}
				}, ResultBean.class);
	}

}
