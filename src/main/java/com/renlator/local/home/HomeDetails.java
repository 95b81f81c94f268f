/*
 * Shows one housing listing from an "selecthouse" intent extra, along with its three newest
 * comments, and lets the user collect it, share it, call its contact, comment on it, or change
 * text size, colours and comment visibility. initView stores the extra in s, and gethouseDetails
 * then posts that listing's id and replaces s with the server's copy. That reply's handler fills
 * the text views and chains a second request for the comments. onResume repeats the details fetch
 * and the collected-state check each time the screen returns. The click handlers share s, the
 * collect flag and the menu/night/thread flags, so each one reads whatever listing and state the
 * most recent fetch or tap left behind.
 */
package com.renlator.local.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.CircleImageView.CircleImageView;
import com.renlator.Url.Datas;
import com.renlator.Url.Url;
import com.renlator.comment.MoreCommentActivity;
import com.renlator.discuss.util.BBsUtil;
import com.renlator.inyanan.R;
import com.renlator.local.home.bean.housedefaultall.SelectHouse;
import com.renlator.local.home.bean.housedefaultall.SelectHouseAll;
import com.renlator.local.hot.SingleImageActivity;
import com.renlator.local.hot.hotfragment.Utils.HotsDetaiBean;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsTailksAdapter;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.sharedprefrences.LinearLayoutForListView;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.MineFriendsLook;
import com.renlator.mine.bean.ResultBean;
import com.renlator.mine.log.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeDetails extends BaseActivity implements OnClickListener {

	private EditText homeDetailsTalks;
	/**
	 * Current listing, first taken from the intent and then overwritten by the first house in each
	 * details reply; every request and click handler reads its id from here.
	 */
	private SelectHouse s;
	private ArrayList<PublicPageComments> homeComments;
	private RelativeLayout re_topmenu;

	private TextView tv_username;

	/**
	 * 分享按钮、
	 */
	private LinearLayout talk_share;

	private TextView tv_time;
	private TextView tv_maintitle;
	private TextView tv_price;
	private TextView tv_housetype;
	private TextView tv_housearea;
	private TextView tv_status;
	private TextView tv_lianxiperson;
	private TextView tv_lianxiphone;
	private TextView tv_house_xiaoqu;
	private TextView tv_house_address;
	private TextView tv_house_des;

	private TextView tv_comment;

	private LinearLayout layout_support;

	private ImageLoader imaLoader = ImageLoader.getInstance();

	/**
	 * 返回
	 */
	private ImageView back;
	/**
	 * 收藏状态图标
	 */
	private ImageView like_unselectss;
	private ImageView phone;
	/**
	 * 菜单
	 */
	private ImageView iv_select;
	/**
	 * 收藏
	 */
	private ImageView iv_collect;
	/**
	 * 标准文字大小
	 */
	private ImageView iv_fontsize;
	/**
	 * 夜间模式
	 */
	private ImageView iv_night;
	/**
	 * 只看楼主
	 */
	private ImageView iv_only;
	/**
	 * 头像
	 */
	private CircleImageView homedetailsuse;
	/**
	 * 更多评论
	 */
	private Button check_more;

	/**
	 * 收藏Textview
	 */
	private TextView tv_collect;
	/**
	 * 夜间模式Textview
	 */
	private TextView tv_night;
	/**
	 * 只看楼主Textview
	 */
	private TextView tv_only;

	private ListView list;

	private LinearLayoutForListView lv;
	private ScrollView slcScrollView;
	private HotsDetailsTailksAdapter<PublicPageComments> adapter;
	/**
	 * An empty bean that is passed to the comment adapter together with two empty strings each
	 * time the comments list is rebuilt.
	 */
	private HotsDetaiBean list_hotsdebig;

	@SuppressLint("NewApi")
	@Override
	protected void initView() {

		slcScrollView = (ScrollView) findViewById(R.id.sl_homede);
		RelativeLayout relativeLayout1 = (RelativeLayout) findViewById(R.id.background_home_bg);
		relativeLayout1.setBackgroundColor(getResources().getColor(R.color.white));

		// s must be set before gethouseDetails runs below, because that request's callData reads
		// s.getH_id() to build its body.
		s = (SelectHouse) getIntent().getExtras().get("selecthouse");

		list_hotsdebig = new HotsDetaiBean();
		SelectHouse datas = (SelectHouse) getIntent().getExtras().get("selecthouse");
		layout_support = (LinearLayout) this.findViewById(R.id.talk_beau);
		layout_support.setOnClickListener(this);

		/** 热评 */
		lv = (LinearLayoutForListView) findViewById(R.id.home_details_listview);
		// The "home" argument is handed to the adapter as given; the adapter's data is replaced
		// only inside the comment request's reply.
		adapter = new HotsDetailsTailksAdapter<PublicPageComments>(this, "home");
		gethouseDetails();
		talk_share = (LinearLayout) findViewById(R.id.talk_share);
		talk_share.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		list = (ListView) findViewById(R.id.listview);
		like_unselectss = (ImageView) findViewById(R.id.like_unselectss);
		phone = (ImageView) findViewById(R.id.phone);
		iv_select = (ImageView) findViewById(R.id.select);
		iv_select.setOnClickListener(this);
		tv_comment = (TextView) findViewById(R.id.bottom_discuss);
		iv_collect = (ImageView) findViewById(R.id.collect);
		iv_fontsize = (ImageView) findViewById(R.id.fontsize);
		iv_night = (ImageView) findViewById(R.id.night);
		iv_only = (ImageView) findViewById(R.id.only);
		homedetailsuse = (CircleImageView) findViewById(R.id.iv_marr_tv_marriage);
		check_more = (Button) findViewById(R.id.check_more);
		check_more.setOnClickListener(this);

		tv_collect = (TextView) findViewById(R.id.tv_collect);
		tv_night = (TextView) findViewById(R.id.tv_night);
		tv_only = (TextView) findViewById(R.id.tv_only);

		View collectLayout = findViewById(R.id.ll_collect);
		collectLayout.setOnClickListener(this);
		findViewById(R.id.ll_night).setOnClickListener(this);
		findViewById(R.id.ll_thread).setOnClickListener(this);
		findViewById(R.id.ll_size).setOnClickListener(this);
		re_topmenu = (RelativeLayout) findViewById(R.id.topmenu);
		tv_username = (TextView) findViewById(R.id.tv_marr_user);
		tv_time = (TextView) findViewById(R.id.tv_marr_time);
		tv_maintitle = (TextView) findViewById(R.id.tv_zhaopin_kf);
		tv_price = (TextView) findViewById(R.id.tv_zhaopin_money);
		tv_housetype = (TextView) findViewById(R.id.tv_fangxing);
		tv_housearea = (TextView) findViewById(R.id.tv_area);
		tv_status = (TextView) findViewById(R.id.contidion);
		tv_lianxiperson = (TextView) findViewById(R.id.dizhi);
		tv_lianxiphone = (TextView) findViewById(R.id.tel);
		tv_house_xiaoqu = (TextView) findViewById(R.id.xiaoqu);
		tv_house_address = (TextView) findViewById(R.id.address);
		tv_house_des = (TextView) findViewById(R.id.content);
		homeDetailsTalks = (EditText) findViewById(R.id.tv_details_talk);

		getdata();
		// 界面初始化设定
		iv_night.setImageResource(R.drawable.nightmode_selected);
		tv_night.setText("白天模式");

		iv_only.setImageResource(R.drawable.threadstarter_selected);
		tv_only.setText("查看所有");

	}

	/**
	 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's default time zone, so 0
	 * gives "1970-01-01 00:00:00" on a UTC device; a new SimpleDateFormat is built on each call
	 * because that class is not thread-safe.
	 */
	public static String getTime(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String ti = format.format(time);
		return ti;
	}

	/**
	 * Runs on every return to the screen, so the collected state and the details are re-fetched,
	 * for example after a comment is posted. Both image caches are then cleared, which makes the
	 * avatar load again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isCollect();
		gethouseDetails();
		imaLoader.clearDiscCache();
		imaLoader.clearMemoryCache();
	}

	/**
	 * Mirrors the server's collected state for this listing: isCollect sets it from each reply,
	 * and the talk_beau click flips it locally.
	 */
	private boolean collect = false;

	/**
	 * [判断家园详情是否被收藏]
	 */
	private void isCollect() {
		// Asks the server whether the logged-in user has collected this house, sending the table
		// name "house", the user id and s's id.
		new OptData<ResultBean>(this).readData(new QueryData<ResultBean>() {

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				values.put("input_table", "house");
				values.put("input_userid", Prefrences.getUserId(context));

				values.put("input_tableid", s.getH_id());
				return httpNetRequest.connect(Url.isCollect, values);
			}

			@Override
			public void showData(ResultBean t) {
				// A null reply or null data leaves both the icon and collect unchanged. A result
				// of exactly 1 means collected, and every other value, such as 0, means not
				// collected.
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() == 1) {
						like_unselectss.setImageResource(R.drawable.icon_collect_select);
						collect = true;
					} else {
						like_unselectss.setImageResource(R.drawable.icon_collect);
						collect = false;
					}
				}
			}

		}, ResultBean.class);

	}

	/**
	 * Posts the listing id to the house-info endpoint. In the reply it renders the listing, then
	 * starts a second request for that listing's comments, so the comments always load after the
	 * details reply.
	 */
	private void gethouseDetails() {
		new OptData<SelectHouseAll>(this).readData(new QueryData<SelectHouseAll>() {

			@Override
			public void showData(SelectHouseAll t) {

				// Nothing is drawn and no comment request is made when the reply or its data is
				// null.
				if (t != null && t.getData() != null) {
					if (t.getData().getHouse() != null) {
						// If the house list is empty, s keeps its previous value, from the intent
						// or an earlier reply, and the views below are filled from that value.
						if ((t.getData().getHouse().size()) > 0) {
							// Datas.homedetails is shared with other screens and is what the
							// discuss click sends as "ids", so commenting uses the id from the
							// latest non-empty reply.
							Datas.homedetails = t.getData().getHouse().get(0).getH_id();
							s = t.getData().getHouse().get(0);
						}
						homeComments = t.getData().getComments();
						// The avatar path from the listing is appended to a fixed server base
						// before it is passed to the image loader.
						imaLoader.displayImage("http://203.0.113.10/inyanans/" + s.getM_avatar(), homedetailsuse);
						tv_username.setText(s.getM_nickname() + "");
						tv_time.setText(getTime(s.getH_time()));
						tv_maintitle.setText(s.getH_title() + "");
						// Each field gets + "" or a unit suffix so that a null value shows as the
						// text "null" and does not throw inside setText; for example, an amount of
						// 1500 shows as "1500元" and an area of 90 as "90m²".
						tv_price.setText(String.valueOf(s.getH_amout()) + "元");
						tv_status.setText(s.getH_home_type() + "");
						tv_housearea.setText(s.getH_area() + "m²");
						tv_housetype.setText(s.getH_housestyle() + "");
						tv_lianxiperson.setText(s.getH_linkman() + "");
						tv_lianxiphone.setText(s.getH_telephone() + "");
						tv_house_xiaoqu.setText(s.getH_community() + "");
						tv_house_address.setText(s.getH_address() + "");
						tv_house_des.setText(s.getH_description() + "");
						tv_comment.setText(s.getH_comment() + "");
					}

					// Runs whenever data is non-null, even when the house list was null, and then
					// uses whatever s currently holds.
					PublicSupportClass ps = new PublicSupportClass(HomeDetails.this);
					ps.isBlue(HomeDetails.this, "house", like_unselectss, s.getH_id());
					// This nested request starts only after the details reply has replaced s, so
					// its input_dynamicid is the server's listing id.
					new OptData<SelectHouseAll>(HomeDetails.this).readData(new QueryData<SelectHouseAll>() {

						@Override
						public String callData() {
							HashMap<String, Object> values = new HashMap<String, Object>();
							HttpNetRequest ht = new HttpNetRequest();
							values.put("input_dynamicid", s.getH_id());
							values.put("input_type", "house");
							// Asks for page 1 with at most 3 comments, which is the preview; the
							// full list opens through check_more or talk_num.
							values.put("limit_startPage", 1);
							values.put("limit_maxCount", 3);
							values.put("input_userid", Prefrences.getUserId(context));

							return ht.connect(Url.hotcommet, values);
						}

						@Override
						public void showData(SelectHouseAll t) {
							// The loading dialog is hidden only here, in the second reply, so it
							// stays up until the comments have returned.
							hideDialog();
							if (t != null && t.getData() != null) {
								// With at least one comment, the adapter is cleared, refilled and
								// reattached, and "more" is shown; with zero comments, "more" is
								// hidden and the old list stays as it was.
								if (t.getData().getComments().size() > 0) {
									check_more.setVisibility(View.VISIBLE);
									adapter.clearData();
									adapter.setData(t.getData().getComments());
									adapter.setDataString(list_hotsdebig, "", "");
									lv.setAdapter(adapter);
								} else {
									check_more.setVisibility(View.GONE);
								}
							}

						}

					}, SelectHouseAll.class);
				}
			}

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_id", s.getH_id());
				return httpNetRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=houseInfoAddpic", values);

			}
		}, SelectHouseAll.class);
	}

	/**
	 * Called once from initView; its body is empty.
	 */
	private void getdata() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_local_home_details;
	}

	/**
	 * Attaches the listeners that do not go through onClick(View). All of them read s when tapped,
	 * not when attached, so they use the listing from the latest details reply.
	 */
	@Override
	protected void setListener() {
		CircleImageView iv_marr_tv_marriage = (CircleImageView) findViewById(R.id.iv_marr_tv_marriage);
		iv_marr_tv_marriage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The avatar path is passed under "single" as received from the server, without
				// the base prefix used when loading it above.
				Intent intent = new Intent(HomeDetails.this, SingleImageActivity.class);
				intent.putExtra("single", s.getM_avatar());
				startActivity(intent);
			}
		});
		// Tapping the open menu overlay hides it but leaves booleanmenua and the menu icon as they
		// were.
		re_topmenu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				re_topmenu.setVisibility(View.GONE);
			}
		});

		LinearLayout size14 = (LinearLayout) findViewById(R.id.size14);
		// Each size option applies the same pattern with a base N (14, 16, 18 or 20): labels and
		// values get N, the time gets N-2 and the title gets N+2, so 16 gives time 14 and title
		// 18. It then hides the size picker.
		size14.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TextView homeAddress = (TextView) findViewById(R.id.sizehomeaddress);
				homeAddress.setTextSize(14);
				TextView homeArea = (TextView) findViewById(R.id.sizehomearea);
				homeArea.setTextSize(14);
				TextView homeContact = (TextView) findViewById(R.id.sizehomecontact);
				homeContact.setTextSize(14);
				TextView homeDetails = (TextView) findViewById(R.id.sizehomedetails);
				homeDetails.setTextSize(14);
				TextView homeF = (TextView) findViewById(R.id.sizehomef);
				homeF.setTextSize(14);
				TextView homePhone = (TextView) findViewById(R.id.sizehomephone);
				homePhone.setTextSize(14);
				TextView homeXq = (TextView) findViewById(R.id.sizehomexq);
				homeXq.setTextSize(14);

				tv_username.setTextSize(14);
				tv_time.setTextSize(12);
				tv_maintitle.setTextSize(16);
				tv_price.setTextSize(14);
				tv_housetype.setTextSize(14);
				tv_housearea.setTextSize(14);
				tv_status.setTextSize(14);
				tv_lianxiperson.setTextSize(14);
				tv_lianxiphone.setTextSize(14);
				tv_house_xiaoqu.setTextSize(14);
				tv_house_address.setTextSize(14);
				tv_house_des.setTextSize(14);

				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});

		LinearLayout size16 = (LinearLayout) findViewById(R.id.size16);
		size16.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TextView homeAddress = (TextView) findViewById(R.id.sizehomeaddress);
				homeAddress.setTextSize(16);
				TextView homeArea = (TextView) findViewById(R.id.sizehomearea);
				homeArea.setTextSize(16);
				TextView homeContact = (TextView) findViewById(R.id.sizehomecontact);
				homeContact.setTextSize(16);
				TextView homeDetails = (TextView) findViewById(R.id.sizehomedetails);
				homeDetails.setTextSize(16);
				TextView homeF = (TextView) findViewById(R.id.sizehomef);
				homeF.setTextSize(16);
				TextView homePhone = (TextView) findViewById(R.id.sizehomephone);
				homePhone.setTextSize(16);
				TextView homeXq = (TextView) findViewById(R.id.sizehomexq);
				homeXq.setTextSize(16);

				tv_username.setTextSize(16);
				tv_time.setTextSize(14);
				tv_maintitle.setTextSize(18);
				tv_price.setTextSize(16);
				tv_housetype.setTextSize(16);
				tv_housearea.setTextSize(16);
				tv_status.setTextSize(16);
				tv_lianxiperson.setTextSize(16);
				tv_lianxiphone.setTextSize(16);
				tv_house_xiaoqu.setTextSize(16);
				tv_house_address.setTextSize(16);
				tv_house_des.setTextSize(16);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});

		LinearLayout size18 = (LinearLayout) findViewById(R.id.size18);
		size18.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TextView homeAddress = (TextView) findViewById(R.id.sizehomeaddress);
				homeAddress.setTextSize(18);
				TextView homeArea = (TextView) findViewById(R.id.sizehomearea);
				homeArea.setTextSize(18);
				TextView homeContact = (TextView) findViewById(R.id.sizehomecontact);
				homeContact.setTextSize(18);
				TextView homeDetails = (TextView) findViewById(R.id.sizehomedetails);
				homeDetails.setTextSize(18);
				TextView homeF = (TextView) findViewById(R.id.sizehomef);
				homeF.setTextSize(18);
				TextView homePhone = (TextView) findViewById(R.id.sizehomephone);
				homePhone.setTextSize(18);
				TextView homeXq = (TextView) findViewById(R.id.sizehomexq);
				homeXq.setTextSize(18);

				tv_username.setTextSize(18);
				tv_time.setTextSize(16);
				tv_maintitle.setTextSize(20);
				tv_price.setTextSize(18);
				tv_housetype.setTextSize(18);
				tv_housearea.setTextSize(18);
				tv_status.setTextSize(18);
				tv_lianxiperson.setTextSize(18);
				tv_lianxiphone.setTextSize(18);
				tv_house_xiaoqu.setTextSize(18);
				tv_house_address.setTextSize(18);
				tv_house_des.setTextSize(18);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});

		LinearLayout size20 = (LinearLayout) findViewById(R.id.size20);
		size20.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TextView homeAddress = (TextView) findViewById(R.id.sizehomeaddress);
				homeAddress.setTextSize(20);
				TextView homeArea = (TextView) findViewById(R.id.sizehomearea);
				homeArea.setTextSize(20);
				TextView homeContact = (TextView) findViewById(R.id.sizehomecontact);
				homeContact.setTextSize(20);
				TextView homeDetails = (TextView) findViewById(R.id.sizehomedetails);
				homeDetails.setTextSize(20);
				TextView homeF = (TextView) findViewById(R.id.sizehomef);
				homeF.setTextSize(20);
				TextView homePhone = (TextView) findViewById(R.id.sizehomephone);
				homePhone.setTextSize(20);
				TextView homeXq = (TextView) findViewById(R.id.sizehomexq);
				homeXq.setTextSize(20);

				tv_username.setTextSize(20);
				tv_time.setTextSize(18);
				tv_maintitle.setTextSize(22);
				tv_price.setTextSize(20);
				tv_housetype.setTextSize(20);
				tv_housearea.setTextSize(20);
				tv_status.setTextSize(20);
				tv_lianxiperson.setTextSize(20);
				tv_lianxiphone.setTextSize(20);
				tv_house_xiaoqu.setTextSize(20);
				tv_house_address.setTextSize(20);
				tv_house_des.setTextSize(20);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});

		RelativeLayout homenumLayout = (RelativeLayout) findViewById(R.id.talk_num);
		homenumLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Does the same as the check_more case in onClick: it opens the full comment list
				// with type "home", whereas the preview request above uses "house".
				Intent intent = new Intent(HomeDetails.this, MoreCommentActivity.class);
				intent.putExtra("input_dynamicid", s.getH_id() + "");
				intent.putExtra("input_type", "home");
				HomeDetails.this.startActivity(intent);
			}
		});

		View louzhu = findViewById(R.id.relativeLayout1);
		louzhu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the poster's profile using the poster's member id from the listing, not
				// the listing id.
				Intent intent = new Intent(HomeDetails.this, MineFriendsLook.class);
				intent.putExtra("userid", s.getH_me_id());
				startActivity(intent);
			}
		});
		View vs = findViewById(R.id.talk_discuss);
		vs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A stored user id of 0 is taken to mean not logged in, so the login screen opens
				// instead of the comment editor.
				if (Prefrences.getUserId(getApplicationContext()) == 0) {
					ShowUtil.showToast(getApplicationContext(), "请先登录");
					Intent intent = new Intent(HomeDetails.this, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(HomeDetails.this, FaBiaoCommet.class);
					// Sends the id stored in Datas.homedetails, not s's id, and resets the shared
					// Datas.isComment to 0 before the editor opens.
					intent.putExtra("ids", Datas.homedetails + "");
					intent.putExtra("isHere", "four");
					Datas.isComment = 0;
					startActivity(intent);
				}
			}

		});
		View talk_homedetailsView = findViewById(R.id.rl_details_talkabout_replay);
		talk_homedetailsView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				findViewById(R.id.rl_details_talkabout_replay).setVisibility(View.GONE);
			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		phone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// ACTION_CALL starts the call directly instead of opening the dialer, and it needs
				// the CALL_PHONE permission; the number is read from the displayed phone text,
				// trimmed, so it matches what the user sees.
				Intent intent = new Intent("android.intent.action.CALL");
				intent.setData(Uri.parse("tel:" + tv_lianxiphone.getText().toString().trim()));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
	}

	/**
	 * Menu state used by onClick: 1 means the top menu is hidden and 0 means it is shown. Every
	 * menu item sets it back to 1 as it closes the menu.
	 */
	private int booleanmenua = 1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select:
			// Toggles the top menu and its icon together based on booleanmenua.
			if (booleanmenua == 1) {
				iv_select.setImageResource(R.drawable.setting_selected);
				re_topmenu.setVisibility(View.VISIBLE);
				booleanmenua = 0;
			} else {
				iv_select.setImageResource(R.drawable.setting_unselected);
				re_topmenu.setVisibility(View.GONE);
				booleanmenua = 1;
			}
			break;
		case R.id.ll_size:
			size = false;
			re_topmenu.setVisibility(View.GONE);
			booleanmenua = 1;
			// Closes the menu and shows the size picker. Tapping the picker's background hides it
			// again, and the size options in setListener hide it after applying a size.
			RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
			SizeStyle.setVisibility(View.VISIBLE);
			SizeStyle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
					SizeStyle.setVisibility(View.GONE);
				}
			});
			break;

		case R.id.ll_night:
			// When night is true, this branch restores white backgrounds and black text, with the
			// time in gray. Otherwise it applies the backhotcenter background and gray text to the
			// same views and the comment list. Each branch flips night and closes the menu.
			if (night) {
				iv_night.setImageResource(R.drawable.nightmode_selected);
				tv_night.setText("白天模式");
				RelativeLayout relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
				relativeLayout1.setBackgroundColor(getResources().getColor(R.color.white));
				RelativeLayout rl_fangxing = (RelativeLayout) findViewById(R.id.rl_fangxing);
				rl_fangxing.setBackgroundColor(getResources().getColor(R.color.white));
				RelativeLayout rl_meishi = (RelativeLayout) findViewById(R.id.rl_meishi);
				rl_meishi.setBackgroundColor(getResources().getColor(R.color.white));
				RelativeLayout rl_message = (RelativeLayout) findViewById(R.id.rl_message);
				rl_message.setBackgroundColor(getResources().getColor(R.color.white));
				RelativeLayout background_home_bg = (RelativeLayout) findViewById(R.id.background_home_bg);
				background_home_bg.setBackgroundColor(getResources().getColor(R.color.white));
				View background_diss_bottom = findViewById(R.id.background_diss_bottom);
				background_diss_bottom.setBackgroundColor(getResources().getColor(R.color.white));
				lv.setBackgroundColor(getResources().getColor(R.color.white));
				tv_username.setTextColor(getResources().getColor(R.color.black));
				tv_time.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_maintitle.setTextColor(getResources().getColor(R.color.black));
				tv_price.setTextColor(getResources().getColor(R.color.black));
				tv_housetype.setTextColor(getResources().getColor(R.color.black));
				tv_housearea.setTextColor(getResources().getColor(R.color.black));
				tv_status.setTextColor(getResources().getColor(R.color.black));
				tv_lianxiperson.setTextColor(getResources().getColor(R.color.black));
				tv_lianxiphone.setTextColor(getResources().getColor(R.color.black));
				tv_house_xiaoqu.setTextColor(getResources().getColor(R.color.black));
				tv_house_address.setTextColor(getResources().getColor(R.color.black));
				tv_house_des.setTextColor(getResources().getColor(R.color.black));

				night = false;
				re_topmenu.setVisibility(View.GONE);
				booleanmenua = 1;
			} else {
				iv_night.setImageResource(R.drawable.nightmode_unselected);
				tv_night.setText("夜间模式");
				RelativeLayout relativeLayout12 = (RelativeLayout) findViewById(R.id.relativeLayout1);
				relativeLayout12.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				RelativeLayout rl_fangxing2 = (RelativeLayout) findViewById(R.id.rl_fangxing);
				rl_fangxing2.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				RelativeLayout rl_meishi2 = (RelativeLayout) findViewById(R.id.rl_meishi);
				rl_meishi2.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				RelativeLayout rl_message2 = (RelativeLayout) findViewById(R.id.rl_message);
				rl_message2.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				RelativeLayout background_home_bg2 = (RelativeLayout) findViewById(R.id.background_home_bg);
				background_home_bg2.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				View background_diss_bottom2 = findViewById(R.id.background_diss_bottom);
				background_diss_bottom2.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				lv.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				tv_username.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_time.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_maintitle.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_price.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_housetype.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_housearea.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_status.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_lianxiperson.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_lianxiphone.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_house_xiaoqu.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_house_address.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_house_des.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				night = true;
				re_topmenu.setVisibility(View.GONE);
				booleanmenua = 1;
			}
			break;

		case R.id.ll_thread:
			// When thread is true (the start value), the comment preview list is hidden; otherwise
			// it is shown again. Only the list's visibility changes, and its data stays in the
			// adapter.
			if (thread) {
				iv_only.setImageResource(R.drawable.threadstarter_unselected);
				tv_only.setText("只看楼主");
				View threadView = findViewById(R.id.home_details_listview);
				threadView.setVisibility(View.GONE);
				thread = false;
				re_topmenu.setVisibility(View.GONE);
				booleanmenua = 1;
			} else {
				iv_only.setImageResource(R.drawable.threadstarter_selected);
				tv_only.setText("查看所有");
				View threadView = findViewById(R.id.home_details_listview);
				threadView.setVisibility(View.VISIBLE);
				thread = true;
				re_topmenu.setVisibility(View.GONE);
				booleanmenua = 1;
			}
			break;

		case R.id.check_more:
			Intent intent = new Intent(this, MoreCommentActivity.class);
			intent.putExtra("input_dynamicid", s.getH_id() + "");
			intent.putExtra("input_type", "home");
			this.startActivity(intent);
			break;

		// The icon and collect flag switch right away, whatever the collect or cancel call
		// returns; the next isCollect reply, at the latest on resume, sets them again from the
		// server.
		case R.id.talk_beau: {
			PublicSupportClass supportClass = new PublicSupportClass(act);
			if (collect) {
				supportClass.getCancelCollect("house", s.getH_id());
				like_unselectss.setImageResource(R.drawable.icon_collect);
				collect = false;
			} else {
				supportClass.getCollectUser("house", s.getH_id());
				like_unselectss.setImageResource(R.drawable.icon_collect_select);
				collect = true;
			}

			break;
		}
		case R.id.talk_share:
			// Shares by passing the type code 2 and the current listing id.
			BBsUtil.showShare(getApplicationContext(), 2, s.getH_id());
			break;
		}
	}

	/**
	 * Starts false; see the ll_night case for what each value selects.
	 */
	private boolean night;
	/**
	 * True means the comment preview list is visible, which matches its starting state in the
	 * layout and the label set in initView.
	 */
	private boolean thread = true;
	private boolean menusa;
	private boolean size;
}
