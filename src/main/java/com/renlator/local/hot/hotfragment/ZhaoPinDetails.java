/*
 * Shows one job recruitment post handed in through the launching Intent: the poster, salary,
 * contact and company fields, a preview of its comments, and whether the current user has
 * collected it. initView binds the views and keeps the Recruits extra "s" in r. Every onResume
 * then fires three OptData requests keyed by r's id, for the detail fields, the comment preview
 * and the collect status; each request is built in callData and applied to the views in showData.
 * A top menu opened by iv_select switches night colours, font size and comment visibility, tracked
 * by the flags nightintzp, sennallzp and zp. A bottom bar collects, shares or opens the comment
 * composer (after login), and a phone icon dials the contact number shown on screen.
 */
package com.renlator.local.hot.hotfragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.bitmap.AbImageDownloader;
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
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.home.bean.invitehouse.InviteHouseAllBean;
import com.renlator.local.home.bean.invitehouse.Recruits;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZhaoPinDetails extends BaseActivity implements OnClickListener {
	private ScrollView scrollView;
	// 头像
	private CircleImageView userimageCircleImageView;
	/**
	 * Poster nickname, filled from the first recruit in the detail response.
	 */
	private TextView tv_lz;
	private TextView tv_time;
	/**
	 * Collect icon; isCollect and the talk_beau click swap it between its selected and unselected
	 * drawables, and getdata also passes it to PublicSupportClass.isBlue.
	 */
	private ImageView like_unselectss;
	/**
	 * Tapping this dials whatever number tv_linkphone currently shows.
	 */
	private ImageView zhaopin_phone;
	private ImageView phone;
	private TextView tv_phone;
	/**
	 * Opens the full comment list; the page itself only previews comments.
	 */
	private Button check_more;// 查看全部评论
	
	private TextView tv_title;
	
	private TextView tv_money;
	
	private TextView tv_email;
	
	private TextView tv_linkman;

	private TextView tv_linkphone;

	private TextView tv_gongsiname;
	
	private TextView tv_place;
	
	private TextView tv_personnum;
	
	private TextView tv_xueli;
	
	private TextView tv_exp;
	
	private TextView tv_zhiwei;
	
	private TextView tv_gongsimessage;
	
	private ImageView back;// 返回
	private ImageView select;
	private TextView tv_comment; // 评论总数

	/**
	 * Holds the comment preview rows that plcontent supplies.
	 */
	private LinearLayoutForListView lv_pinglun;

	// 标题头中的菜单
	private RelativeLayout re_topmenu;
	private ImageView iv_select;
	private ImageView iv_collect;
	private ImageView iv_fontsize;
	private ImageView iv_night;
	private ImageView iv_only;
	private TextView tv_night;
	private TextView tv_only;
	private TextView tv_collect;
	/**
	 * Wraps the comment preview; getRecruitComment and the ll_thread toggle both change its
	 * visibility.
	 */
	private RelativeLayout seenzhaopin;
	// 标题头中的菜单
	// 判断是否是在夜间模式,进而判断是显示 夜间模式还是白天模式
	private int nightintzp = 1;
	// 是否已收藏
	private boolean collect = false;

	/**
	 * Share button in the bottom bar; its click uses ridint, so sharing needs the detail response
	 * to have arrived first.
	 */
	private LinearLayout ll_zhaopin_share;
	private LinearLayout talk_beau;
	private LinearLayout talk_discuss;
	// 单个帖子评论
	private ArrayList<PublicPageComments> zhaopinComment;
	/**
	 * One adapter kept for the activity's life and refilled on each resume, not rebuilt.
	 */
	private HotsDetailsTailksAdapter<PublicPageComments> plcontent;
	/**
	 * Created empty in initView, handed to the adapter with empty strings, and passed as an extra
	 * when opening the full comment list.
	 */
	private HotsDetaiBean list_hotsdebig;
	/**
	 * The post from the launching Intent; its r_id keys every request and click here, so it must
	 * be set before onResume runs.
	 */
	private Recruits r;
	/**
	 * Raw avatar path with no server prefix, handed to the image viewer; null until the detail
	 * response arrives.
	 */
	private String image;

	// 发表评论 打开评论的输入框
	private LinearLayout layout_send;
	// 菜单是否展开
	private boolean zp;
	private SharedPreferences preferences;
	private AbImageDownloader imageDownloader;
	private boolean nightp;
	// 全部评论 和 只看楼主
	private int sennallzp = 1;
	private boolean threadz = true;
	// 设置字体大小
	private boolean sized ;
	//拿到招聘的id
	private int ridint;
	/**
	 * Reads the post and binds views; the launching Intent must carry extras with a Recruits under
	 * key "s", or getExtras returns null and bundle.get throws.
	 */
	@Override
	protected void initView() {
		// The same "info" file that getdata later writes "pid" into.
		preferences = getSharedPreferences("info",
				Context.MODE_PRIVATE);
		Bundle bundle = getIntent().getExtras();
		r = (Recruits) bundle.get("s");

		list_hotsdebig = new HotsDetaiBean();

		// Adapter tagged "zhaopin"; its data is set only when the comment response arrives.
		plcontent = new HotsDetailsTailksAdapter<PublicPageComments>(
				ZhaoPinDetails.this, "zhaopin");
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		tv_lz = (TextView) findViewById(R.id.tv_marr_user);
		tv_time = (TextView) findViewById(R.id.tv_marr_time);
		like_unselectss = (ImageView) findViewById(R.id.like_unselectss);
		
		tv_title = (TextView) findViewById(R.id.tv_zhaopin_kf);
		
		tv_money= (TextView) findViewById(R.id.tv_zhaopin_howmuchmoney);
		
		tv_email = (TextView) findViewById(R.id.tv_zhaopin_email);
		
		tv_linkman = (TextView) findViewById(R.id.tv_zhaopin_linkperson);

		tv_linkphone= (TextView) findViewById(R.id.tv_zhaopin_linkphone);
		
		tv_gongsiname= (TextView) findViewById(R.id.tv_zhaopin_gongsi);
		
		tv_place = (TextView) findViewById(R.id.tv_zhaopin_place);
		
		tv_personnum= (TextView) findViewById(R.id.tv_zhaopin_zhaopinperson);
		
		tv_xueli= (TextView) findViewById(R.id.tv_zhaopin_xueli);
		
		tv_exp = (TextView) findViewById(R.id.tv_zhaopin_year);
		
		tv_zhiwei= (TextView) findViewById(R.id.tv_zhaopin_zhiweineirong);
		
		tv_gongsimessage= (TextView) findViewById(R.id.tv_zhaopin_gongsimessage);
		

		tv_comment = (TextView) findViewById(R.id.bottom_discuss);
		lv_pinglun = (LinearLayoutForListView) findViewById(R.id.lv_zhaopin_details);
		seenzhaopin = (RelativeLayout) findViewById(R.id.sennzhaopin);
		check_more = (Button) findViewById(R.id.check_more);
		check_more.setOnClickListener(this);
		
		//更换背景
		RelativeLayout background_zpcontent = (RelativeLayout) findViewById(R.id.background_zpcontent);
		// Starts in day colours, which matches nightintzp starting at 1.
		background_zpcontent.setBackgroundColor(getResources().getColor(R.color.whites));
		LinearLayout background_diss_bottom = (LinearLayout) findViewById(R.id.background_diss_bottom);
		background_diss_bottom.setBackgroundColor(getResources().getColor(R.color.whites));
		
		
		
		// Avatar view; setListener attaches the click that opens the image viewer.
		userimageCircleImageView = (CircleImageView) findViewById(R.id.iv_marr_tv_marriage);
		// 底部收藏 分享 评论
		talk_beau = (LinearLayout) findViewById(R.id.talk_beau);
		talk_beau.setOnClickListener(this);
		// The comment bar; setListener gives it the login check and the jump to the composer.
		layout_send = (LinearLayout) findViewById(R.id.talk_discuss);
		ll_zhaopin_share = (LinearLayout) findViewById(R.id.talk_share);
		ll_zhaopin_share.setOnClickListener(this);
		// 底部收藏 分享 评论
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);

		// 菜单
		iv_select = (ImageView) findViewById(R.id.iv_select);
		iv_select.setOnClickListener(this);
		// Menu overlay; hidden again by tapping it, by any menu item, or by tapping iv_select.
		re_topmenu = (RelativeLayout) findViewById(R.id.topmenu);
		iv_collect = (ImageView) findViewById(R.id.collect);
		iv_fontsize = (ImageView) findViewById(R.id.fontsize);
		iv_night = (ImageView) findViewById(R.id.night);
		iv_only = (ImageView) findViewById(R.id.only);
		
		zhaopin_phone = (ImageView) findViewById(R.id.zhaopin_phone);
		zhaopin_phone.setOnClickListener(this);

		tv_collect = (TextView) findViewById(R.id.tv_collect);
		tv_night = (TextView) findViewById(R.id.tv_night);
		tv_only = (TextView) findViewById(R.id.tv_only);

		// The menu starts closed, matching zp being false.
		iv_select.setImageResource(R.drawable.setting_unselected);
		// 菜单项
		View ll_collect = findViewById(R.id.ll_collect);
		ll_collect.setOnClickListener(this);
		findViewById(R.id.ll_night).setOnClickListener(this);
		findViewById(R.id.ll_thread).setOnClickListener(this);
		findViewById(R.id.ll_size).setOnClickListener(this);

		// These icon and label pairs are the day and all-comments states that the ll_night and
		// ll_thread else-branches restore, so they must stay in step with those branches.
		iv_night.setImageResource(R.drawable.nightmode_selected);
		tv_night.setText(R.string.menu_day);
		iv_only.setImageResource(R.drawable.threadstarter_selected);
		tv_only.setText(R.string.menu_threadsall);
	}

	/**
	 * 加载详情内容、评论和收藏状态
	 */
	@Override
	protected void onResume() {
		// Runs on every resume, not only the first, so coming back from login, the composer or the
		// comment list reloads the fields, the comments and the collect state.
		super.onResume();
		getdata();
		getRecruitComment();
		
		isCollect();
	}

	/**
	 * 加载详情页面评论
	 */
	private void getRecruitComment() {
		// Fetches the first page of comments of type "recruit" for this post and shows them as a
		// preview under the post.
		OptData<InviteHouseAllBean> opt = new OptData<InviteHouseAllBean>(this);
		opt.readData(new QueryData<InviteHouseAllBean>() {

			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest ht = new HttpNetRequest();
				values.put("input_dynamicid", r.getR_id());
				values.put("input_type", "recruit");
				// Page 1 with a maximum of 3 asks only for a short preview; check_more and the
				// count area open the full list.
				values.put("limit_startPage", 1);
				values.put("limit_maxCount", 3);
				values.put("input_userid", Prefrences.getUserId(context));// 用户ID
				return ht.connect(Url.hotcommet, values);
			}

			@Override
			public void showData(InviteHouseAllBean t) {
				// When the response is null or has no data, the adapter and the section's
				// visibility stay as the last response left them.
				hideDialog();
				if (t != null && t.getData() != null) {
					if (t.getData().getComments() != null) {
						seenzhaopin.setVisibility(View.VISIBLE);
						// Cleared before setData so that comments from an earlier resume are
						// dropped before the new set is applied.
						plcontent.clearData();
						plcontent.setData(t.getData().getComments());
						plcontent.setDataString(list_hotsdebig, "", "");
						lv_pinglun.setAdapter(plcontent);
					} else {
						// No comment list means the section is hidden and the adapter emptied,
						// whatever the ll_thread toggle last chose.
						seenzhaopin.setVisibility(View.GONE);
						plcontent.clearData();
					}

				}
			}
		}, InviteHouseAllBean.class);

	}
	
	/**
	 * 是否收藏
	 */
	private void isCollect() {
		// Asks the server whether this user has collected this recruit post and syncs the icon and
		// the collect flag, which the talk_beau click reads to choose between collecting and
		// cancelling.
		OptData<ResultBean> opt=new OptData<ResultBean>(this);
		opt.readData(new QueryData<ResultBean>() {

			@Override
			public String callData() {
				Map<String, Object> values=new HashMap<>();
				HttpNetRequest httpNetRequest=new HttpNetRequest();
				values.put("input_table", "recruit");
				values.put("input_userid", Prefrences.getUserId(context));
				values.put("input_tableid", r.getR_id());
                return httpNetRequest.connect(Url.isCollect, values);
			}

			@Override
			public void showData(ResultBean t) {
				if (t!=null && t.getData()!=null) {
					// A result of 1 shows the selected icon and sets collect true, so the next tap
					// on talk_beau cancels. Any other value, for example 0, resets both, and a
					// null response leaves them untouched.
					if (t.getData().getResult()==1) {
						//result=1 收藏
						like_unselectss.setImageResource(R.drawable.icon_collect_select);
						collect=true;
					}else {
						//result 返回结果 0：没有收藏
						like_unselectss.setImageResource(R.drawable.icon_collect);
						collect=false;
					}
				}
				
			}
		}, ResultBean.class);
	}

	/**
	 * 加载详情页面显示内容
	 */
	private void getdata() {
		// Loads the post's detail fields from the recruitGoInfo business call and fills every
		// field view from the first recruit in the response.
		OptData<InviteHouseAllBean> optData = new OptData<InviteHouseAllBean>(
				this);
		optData.readData(new QueryData<InviteHouseAllBean>() {
			@Override
			public void showData(InviteHouseAllBean t) {
				if (t!=null && t.getData()!=null) {
					if (t.getData().getRecruit()!=null && t.getData().getRecruit().size()>0) {
						// Only the first element is used; a null or empty list skips every view
						// update but still reaches the isBlue call below.
						Recruits s=t.getData().getRecruit().get(0);
				if (s != null) {
					// Kept for the share click; it stays 0 until this point is reached.
					ridint=s.getR_id();
					// The post id is also written to the "info" preferences as "pid".
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("pid",
							String.valueOf(s.getR_id()));
					// 提交修改
					editor.commit();
					// A new downloader is made on each response; the avatar URL is the fixed
					// server base with the m_avatar path appended.
					imageDownloader = new AbImageDownloader(
							ZhaoPinDetails.this);
					imageDownloader
							.display(userimageCircleImageView, "http://203.0.113.10/inyanans/"
									+ s.getM_avatar());
					// Stored without the base prefix, exactly as the response gives it, for the
					// image viewer.
					image = s.getM_avatar();
					tv_lz.setText(s.getM_nickname());
					// r_time is read as epoch milliseconds; see getTime.
					tv_time.setText(getTime(s.getR_time()));
					
					tv_title.setText(String.valueOf(s.getR_title()));
					// The salary gets a per-month suffix, so 5000 is shown as "5000元/月".
					tv_money.setText(s.getR_salary()+"元/月");
					
					tv_email.setText(String.valueOf(s.getR_email()));
					tv_linkman.setText(String.valueOf(s.getR_linkman()));
					tv_linkphone.setText(String.valueOf(s.getR_link_telephone()));
					tv_gongsiname.setText(String.valueOf(s.getR_company()));
					tv_place.setText(String.valueOf(s.getR_workplace()));
					// The head count gets a unit suffix, so 3 is shown as "3 人".
					tv_personnum.setText(String.valueOf(s.getR_number())+" 人");
					tv_xueli.setText(String.valueOf(s.getR_education()));
					tv_exp.setText(s.getR_job_experience());
					tv_zhiwei.setText(String.valueOf(s.getR_position2()));
					tv_gongsimessage.setText(String.valueOf(s.getR_companyinfo()));
					
					
					// Concatenating with "" turns the count into a string; a plain int passed to
					// setText would be looked up as a string resource id instead.
					tv_comment.setText(s.getR_comment() + "");
				}
					}
				}
				
				
				// Runs on every response, null ones included, and uses the id from the launching
				// extra rather than the one in the response.
				PublicSupportClass p = new PublicSupportClass(ZhaoPinDetails.this);
				p.isBlue(ZhaoPinDetails.this, "recruit", like_unselectss, r.getR_id());
			}

			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				Map<String, Object> values = new HashMap<String, Object>();
				// Only the post id selects the record; the page and count values are sent along
				// with it.
				values.put("input_id", r.getR_id());
				values.put("limit_startPage", 1);
				values.put("limit_maxCount", 3);
				return httpNetRequest.connect("http://203.0.113.10/inyanans/"
						+ "opt.do?ctrl_business=recruitGoInfo", values);

			}
		}, InviteHouseAllBean.class);

	}
	//转换发帖的时间
		public static String getTime(long time) {
	        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        String ti = format.format(Long.valueOf(time));
	        return ti;
	    }
	@Override
	protected void initData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_local_zhaopin_details;
	}

	@Override
	protected void setListener() {
		CircleImageView iv_marr_tv_marriage = (CircleImageView) findViewById(R.id.iv_marr_tv_marriage);
		iv_marr_tv_marriage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the full-size avatar; if the details have not loaded yet, image is still
				// null and that is what gets passed.
				Intent intent = new Intent(ZhaoPinDetails.this,
						SingleImageActivity.class);
				intent.putExtra("single", image);
				startActivity(intent);
			}
		});

		/**
		 * 点击菜单外部区域时隐藏菜单
		 */
		re_topmenu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only hides the overlay; zp and the iv_select icon keep the values they had
				// before the tap.
				re_topmenu.setVisibility(View.GONE);
				
				
			}
		});

		// 字体 14
		LinearLayout size14 = (LinearLayout) findViewById(R.id.size14);
		// The four size options differ only in the value they apply (14, 16, 18, 20). Each one
		// sets nine label views plus every field view, then closes the picker, so a new field view
		// has to be added in all four. setTextSize with one argument takes the size in sp.
		size14.setOnClickListener(new OnClickListener() {

			/**
			 * 设置当前页面的所有字体
			 */
			@Override
			public void onClick(View v) {
				TextView tView1=(TextView) findViewById(R.id.sizezp_pers);
				tView1.setTextSize(14);
				
				TextView tView2=(TextView) findViewById(R.id.sizezpadress);
				tView2.setTextSize(14);
				
				TextView tView3=(TextView) findViewById(R.id.sizezpask);
				tView3.setTextSize(14);
				
				TextView tView4=(TextView) findViewById(R.id.sizezpcontent);
				tView4.setTextSize(14);
				
				TextView tView5=(TextView) findViewById(R.id.sizezpexprerience);
				tView5.setTextSize(14);
				
				TextView tView6=(TextView) findViewById(R.id.sizezplargerecruit);
				tView6.setTextSize(14);
				
				TextView tView7=(TextView) findViewById(R.id.sizezpname);
				tView7.setTextSize(14);
				
				TextView tView8=(TextView) findViewById(R.id.sizezpph);
				tView8.setTextSize(14);
				

				TextView tView9=(TextView) findViewById(R.id.sizezptv_email);
				tView9.setTextSize(14);
				
				
				
				
				tv_lz.setTextSize(14);
				tv_time.setTextSize(14);
				
				tv_title.setTextSize(14);
				
				tv_money.setTextSize(14);
				
				tv_email.setTextSize(14);
				
				
				tv_linkman.setTextSize(14);
				tv_linkphone.setTextSize(14);
				
				tv_gongsiname .setTextSize(14);
				
				
				tv_place.setTextSize(14);
				tv_personnum.setTextSize(14);
				
				tv_xueli.setTextSize(14);
				tv_exp.setTextSize(14);
				
				tv_zhiwei.setTextSize(14);
				tv_gongsimessage.setTextSize(14);
				
				RelativeLayout  sizestyle= (RelativeLayout) findViewById(R.id.sizestyle);
				sizestyle.setVisibility(View.GONE);
			}
		});

		// 字体 16
		LinearLayout size16 = (LinearLayout) findViewById(R.id.size16);
		// Same views and steps as the 14 option, at 16.
		size16.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView tView1=(TextView) findViewById(R.id.sizezp_pers);
				tView1.setTextSize(16);
				
				TextView tView2=(TextView) findViewById(R.id.sizezpadress);
				tView2.setTextSize(16);
				
				TextView tView3=(TextView) findViewById(R.id.sizezpask);
				tView3.setTextSize(16);
				
				TextView tView4=(TextView) findViewById(R.id.sizezpcontent);
				tView4.setTextSize(16);
				
				TextView tView5=(TextView) findViewById(R.id.sizezpexprerience);
				tView5.setTextSize(16);
				
				TextView tView6=(TextView) findViewById(R.id.sizezplargerecruit);
				tView6.setTextSize(16);
				
				TextView tView7=(TextView) findViewById(R.id.sizezpname);
				tView7.setTextSize(16);
				
				TextView tView8=(TextView) findViewById(R.id.sizezpph);
				tView8.setTextSize(16);
				

				TextView tView9=(TextView) findViewById(R.id.sizezptv_email);
				tView9.setTextSize(16);
				
				
				
				
				tv_lz.setTextSize(16);
				tv_time.setTextSize(16);
				
				tv_title.setTextSize(16);
				
				tv_money.setTextSize(16);
				
				tv_email.setTextSize(16);
				
				
				tv_linkman.setTextSize(16);
				tv_linkphone.setTextSize(16);
				
				tv_gongsiname .setTextSize(16);
				
				
				tv_place.setTextSize(16);
				tv_personnum.setTextSize(16);
				
				tv_xueli.setTextSize(16);
				tv_exp.setTextSize(16);
				
				tv_zhiwei.setTextSize(16);
				tv_gongsimessage.setTextSize(16);
				
				RelativeLayout  sizestyle= (RelativeLayout) findViewById(R.id.sizestyle);
				sizestyle.setVisibility(View.GONE);
			}
		});

		// 字体 18
		LinearLayout size18 = (LinearLayout) findViewById(R.id.size18);
		// Same views and steps as the 14 option, at 18.
		size18.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView tView1=(TextView) findViewById(R.id.sizezp_pers);
				tView1.setTextSize(18);
				
				TextView tView2=(TextView) findViewById(R.id.sizezpadress);
				tView2.setTextSize(18);
				
				TextView tView3=(TextView) findViewById(R.id.sizezpask);
				tView3.setTextSize(18);
				
				TextView tView4=(TextView) findViewById(R.id.sizezpcontent);
				tView4.setTextSize(18);
				
				TextView tView5=(TextView) findViewById(R.id.sizezpexprerience);
				tView5.setTextSize(18);
				
				TextView tView6=(TextView) findViewById(R.id.sizezplargerecruit);
				tView6.setTextSize(18);
				
				TextView tView7=(TextView) findViewById(R.id.sizezpname);
				tView7.setTextSize(18);
				
				TextView tView8=(TextView) findViewById(R.id.sizezpph);
				tView8.setTextSize(18);
				

				TextView tView9=(TextView) findViewById(R.id.sizezptv_email);
				tView9.setTextSize(18);
				
				
				
				
				tv_lz.setTextSize(18);
				tv_time.setTextSize(18);
				
				tv_title.setTextSize(18);
				
				tv_money.setTextSize(18);
				
				tv_email.setTextSize(18);
				
				
				tv_linkman.setTextSize(18);
				tv_linkphone.setTextSize(18);
				
				tv_gongsiname .setTextSize(18);
				
				
				tv_place.setTextSize(18);
				tv_personnum.setTextSize(18);
				
				tv_xueli.setTextSize(18);
				tv_exp.setTextSize(18);
				
				tv_zhiwei.setTextSize(18);
				tv_gongsimessage.setTextSize(18);
				
				RelativeLayout  sizestyle= (RelativeLayout) findViewById(R.id.sizestyle);
				sizestyle.setVisibility(View.GONE);
			}
		});

		// 字体 20
		LinearLayout size20 = (LinearLayout) findViewById(R.id.size20);
		// Same views and steps as the 14 option, at 20.
		size20.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView tView1=(TextView) findViewById(R.id.sizezp_pers);
				tView1.setTextSize(20);
				
				TextView tView2=(TextView) findViewById(R.id.sizezpadress);
				tView2.setTextSize(20);
				
				TextView tView3=(TextView) findViewById(R.id.sizezpask);
				tView3.setTextSize(20);
				
				TextView tView4=(TextView) findViewById(R.id.sizezpcontent);
				tView4.setTextSize(20);
				
				TextView tView5=(TextView) findViewById(R.id.sizezpexprerience);
				tView5.setTextSize(20);
				
				TextView tView6=(TextView) findViewById(R.id.sizezplargerecruit);
				tView6.setTextSize(20);
				
				TextView tView7=(TextView) findViewById(R.id.sizezpname);
				tView7.setTextSize(20);
				
				TextView tView8=(TextView) findViewById(R.id.sizezpph);
				tView8.setTextSize(20);
				

				TextView tView9=(TextView) findViewById(R.id.sizezptv_email);
				tView9.setTextSize(20);
				
				
				
				
				tv_lz.setTextSize(20);
				tv_time.setTextSize(20);
				
				tv_title.setTextSize(20);
				
				tv_money.setTextSize(20);
				
				tv_email.setTextSize(20);
				
				
				tv_linkman.setTextSize(20);
				tv_linkphone.setTextSize(20);
				
				tv_gongsiname .setTextSize(20);
				
				
				tv_place.setTextSize(20);
				tv_personnum.setTextSize(20);
				
				tv_xueli.setTextSize(20);
				tv_exp.setTextSize(20);
				
				tv_zhiwei.setTextSize(20);
				tv_gongsimessage.setTextSize(20);
				
				RelativeLayout  sizestyle= (RelativeLayout) findViewById(R.id.sizestyle);
				sizestyle.setVisibility(View.GONE);
			}
		});

		// 查看全部评论的跳转
		RelativeLayout zhaopinalldissLayout = (RelativeLayout) findViewById(R.id.talk_num);
		// The comment count area opens the same full list with the same extras as check_more; note
		// the list is opened with type "zhaopin", while the requests on this page use "recruit".
		zhaopinalldissLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ZhaoPinDetails.this,
						MoreCommentActivity.class);
				intent.putExtra("input_type", "zhaopin");
				// The id is sent as a string extra here, whereas requests put it in as the raw
				// value.
				intent.putExtra("input_dynamicid", r.getR_id() + "");
				intent.putExtra("title", "");
				intent.putExtra("image","");
				intent.putExtra("list_hotsdebig", list_hotsdebig);
				startActivity(intent);
			}
		});
		// 发帖人信息
		
		View louzhu = findViewById(R.id.relativeLayout1);
		// The poster header opens that user's profile, using the poster id from the launching
		// extra.
		louzhu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ZhaoPinDetails.this,
						MineFriendsLook.class);
				// 传值
				intent.putExtra("userid", r.getR_me_id());
				startActivity(intent);
			}
		});

		// 发表评论, 未登录时先跳转登录
		layout_send.setOnClickListener(new OnClickListener() {
			EditText tv_details_talk;
			{
				tv_details_talk = (EditText) findViewById(R.id.tv_details_talk);
			}

			public void onClick(View v) {
				// A stored user id of 0 counts as not logged in: the user gets a toast and is sent
				// to login. Otherwise the composer opens with this post's id and "two" under
				// "isHere".
				if (Prefrences
						.getUserId(getApplicationContext()) == 0) {
					ShowUtil.showToast(getApplicationContext(),
							"请先登录");
					Intent intent = new Intent(ZhaoPinDetails.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					// 跳转到发表评论的activity
					Intent intent = new Intent(ZhaoPinDetails.this,
							FaBiaoCommet.class);
					intent.putExtra("ids", String.valueOf(r.getR_id()));
					intent.putExtra("isHere", "two");
					// The shared Datas.isComment flag is reset to 0 before the composer opens;
					// onResume reloads the page when the user returns.
					Datas.isComment = 0;
					startActivity(intent);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// 字体大小
		case R.id.ll_size:
			// 更换字体的提示框
			sized = false;
			// Choosing font size closes the menu and shows the size picker in its place.
			re_topmenu.setVisibility(View.GONE);
			zp = false;
			RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
			SizeStyle.setVisibility(View.VISIBLE);
			// 点击提示框时隐藏
			SizeStyle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					RelativeLayout  sizestyle= (RelativeLayout) findViewById(R.id.sizestyle);
					sizestyle.setVisibility(View.GONE);
				}
			});
			break;
		// 夜间模式
		case R.id.ll_night:
			// nightintzp 1 means day colours are on. The tap applies dark backgrounds and grey
			// text, swaps the menu icon and label, and stores 0 so that the next tap takes the
			// else branch.
			if (nightintzp == 1) {
				iv_night.setImageResource(R.drawable.nightmode_unselected);
				tv_night.setText(R.string.menu_night);
				
				RelativeLayout background_zpcontent = (RelativeLayout) findViewById(R.id.background_zpcontent);
				background_zpcontent.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				LinearLayout background_diss_bottom = (LinearLayout) findViewById(R.id.background_diss_bottom);
				background_diss_bottom.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				View bgzp = findViewById(R.id.iv_zhaopin_bg);
				bgzp.setBackgroundColor(getResources().getColor(R.color.backhotcenter));
				
				//字体的颜色
				tv_lz.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_time.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				
				tv_title.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				
				tv_money.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				
				tv_email.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				
				
				tv_linkman.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_linkphone.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				
				tv_gongsiname .setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				
				
				tv_place.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_personnum.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				
				tv_xueli.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_exp.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				
				tv_zhiwei.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				tv_gongsimessage.setTextColor(getResources().getColor(R.color.sizebackgroundgray));
				
				
				
				
				
				
				nightintzp = 0;
				re_topmenu.setVisibility(View.GONE);
				zp = false;
				// return acts like break here, since nothing follows the switch.
				return;
			} else {
				// Restores the day colours: the time in grey, the other fields in black, and the
				// original backgrounds.
				iv_night.setImageResource(R.drawable.nightmode_selected);
				tv_night.setText(R.string.menu_day);
				RelativeLayout background_zpcontent = (RelativeLayout) findViewById(R.id.background_zpcontent);
				background_zpcontent.setBackgroundColor(getResources().getColor(R.color.whites));
				LinearLayout background_diss_bottom = (LinearLayout) findViewById(R.id.background_diss_bottom);
				background_diss_bottom.setBackgroundColor(getResources().getColor(R.color.whites));
				View bgzp = findViewById(R.id.iv_zhaopin_bg);
				bgzp.setBackgroundColor(getResources().getColor(R.color.zhaopinbg));
				tv_lz.setTextColor(getResources().getColor(R.color.black));
				tv_time.setTextColor(getResources().getColor(R.color.gray));
				
				tv_title.setTextColor(getResources().getColor(R.color.black));
				
				tv_money.setTextColor(getResources().getColor(R.color.black));
				
				tv_email.setTextColor(getResources().getColor(R.color.black));
				
				
				tv_linkman.setTextColor(getResources().getColor(R.color.black));
				tv_linkphone.setTextColor(getResources().getColor(R.color.black));
				
				tv_gongsiname .setTextColor(getResources().getColor(R.color.black));
				
				
				tv_place.setTextColor(getResources().getColor(R.color.black));
				tv_personnum.setTextColor(getResources().getColor(R.color.black));
				
				tv_xueli.setTextColor(getResources().getColor(R.color.black));
				tv_exp.setTextColor(getResources().getColor(R.color.black));
				
				tv_zhiwei.setTextColor(getResources().getColor(R.color.black));
				tv_gongsimessage.setTextColor(getResources().getColor(R.color.black));
				
			
			
				nightintzp = 1;
				re_topmenu.setVisibility(View.GONE);
				zp = false;
				return;
			}
			
			// 全部评论和只看楼主切换
		case R.id.ll_thread:

			// sennallzp 1 means the comment preview is visible. The toggle only hides or shows the
			// section; it neither refetches nor filters comments.
			if (sennallzp == 1) {
				iv_only.setImageResource(R.drawable.threadstarter_unselected);
				tv_only.setText(R.string.menu_threads);

				seenzhaopin.setVisibility(View.GONE);
				sennallzp = 0;
				re_topmenu.setVisibility(View.GONE);
				zp = false;
				return;
			} else {
				iv_only.setImageResource(R.drawable.threadstarter_selected);
				tv_only.setText(R.string.menu_threadsall);
				// 让回复显示
				seenzhaopin.setVisibility(View.VISIBLE);
				sennallzp = 1;
				re_topmenu.setVisibility(View.GONE);
				zp = false;
				return;
			}
			
			// A default in the middle of the switch does not change matching; ids with no case
			// simply do nothing.
			default:
				break;

		case R.id.check_more:
			Intent intent = new Intent(this, MoreCommentActivity.class);
			intent.putExtra("input_type","zhaopin");
			intent.putExtra("input_dynamicid", r.getR_id() + "");
			intent.putExtra("title", "");
			intent.putExtra("image","");
			intent.putExtra("list_hotsdebig", list_hotsdebig);
			startActivity(intent);
			break;
			
		case R.id.iv_select:
			// 菜单
			if (zp) {
				iv_select.setImageResource(R.drawable.setting_unselected);
				re_topmenu.setVisibility(View.GONE);
				zp = false;
			} else {
				iv_select.setImageResource(R.drawable.setting_selected);
				re_topmenu.setVisibility(View.VISIBLE);
				zp = true;
			}
			break;
		case R.id.zhaopin_phone:
			  // ACTION_CALL dials straight away and needs the CALL_PHONE permission. The number is
			  // the trimmed text on screen, so before details load the URI is just "tel:".
			  Intent intent1 = new Intent(Intent.ACTION_CALL);
		        Uri data = Uri.parse("tel:" +tv_linkphone.getText().toString().trim());
		        intent1.setData(data);
		        startActivity(intent1);
			break;
		// 收藏
		case R.id.talk_beau:
			// The icon and flag flip right after the request call; this method does not read the
			// request's result.
			PublicSupportClass supportClass= new PublicSupportClass(act);
			if (collect) {
				supportClass.getCancelCollect("recruit", r.getR_id());
				like_unselectss.setImageResource(R.drawable.icon_collect);
				collect=false;
			}else {
				supportClass.getCollectUser("recruit", r.getR_id());
				like_unselectss.setImageResource(R.drawable.icon_collect_select);
				collect=true;
			}
			break;

		// 分享
		case R.id.talk_share:

			// ridint comes from the detail response and is 0 if that response has not yet filled
			// it.
			BBsUtil.showShare(ZhaoPinDetails.this,4, ridint);
			break;
		

		
		
		}
	}
}
