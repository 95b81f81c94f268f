/*
 * Shows one blind-date entry in full. initView takes the serialized MarriageDetaiBean from the
 * "smarr" extra and the id from "ddds", fills the profile views from its first marriage entry,
 * builds the photo pager and passes counts and comments to show. onResume asks marriayInformation
 * again for the same id and, when the answer holds an entry, runs show again so the counts and
 * three-comment preview follow changes made on other screens. The field m is the shared record:
 * show writes fresh counts into it, and every click handler reads its id or support count from it.
 */
package com.renlator.local.hot;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlator.Url.Datas;
import com.renlator.Url.Url;
import com.renlator.comment.MoreCommentActivity;
import com.renlator.discuss.util.BBsUtil;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.hot.hotfragment.Utils.HoBean;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsTailksAdapter;
import com.renlator.local.hot.hotfragment.Utils.MarriageDetBean;
import com.renlator.local.hot.hotfragment.Utils.MarriageDetaiBean;
import com.renlator.local.hot.hotfragment.Utils.MarriageDetailsBean;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.sharedprefrences.LinearLayoutForListView;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.log.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 相亲详情：资料、照片、报名、前三条评论、写评论、收藏、分享。
 * 收到 "smarr"（marriayInformation 的 data）和 "ddds"（相亲 id）。
 */
public class XiangqingContent extends BaseActivity implements OnClickListener {
	/**
	 * Indexed by m_constellation minus one, so value 1 gives XZ[0] 白羊座 and 12 gives XZ[11] 双鱼座.
	 */
	private static final String[] XZ = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
			"天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };
	/**
	 * Server root prefix joined to the relative avatar and picture paths and to the request path.
	 */
	private static final String HOST = "http://203.0.113.10/inyanans/";
	/**
	 * Set once in initView from the extra; after that, show overwrites only its support and
	 * comment counts.
	 */
	private MarriageDetBean m;
	/**
	 * A missing extra yields 0. It is used for the collect-state check and the refresh request,
	 * while click handlers use m's own id.
	 */
	private int ddds;
	private TextView tv_discuss, tv_support;
	private View check_more;
	private LinearLayoutForListView lv;
	private HotsDetailsTailksAdapter<PublicPageComments> adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_local_xiangqin_details;
	}

	@Override
	protected void initView() {
		// Callers must supply "smarr" with at least one marriage entry, because entry 0 is read
		// below without a check.
		MarriageDetaiBean smarr = (MarriageDetaiBean) getIntent().getSerializableExtra("smarr");
		ddds = getIntent().getIntExtra("ddds", 0);
		m = smarr.getMarriage().get(0);
		((TextView) findViewById(R.id.tv_picde_title)).setText(m.getM_title() + "");
		((TextView) findViewById(R.id.age)).setText(m.getM_age() + "岁");
		((TextView) findViewById(R.id.tall)).setText(m.getM_height() + "cm");
		// Any value outside 1..12, such as 0, shows 未填写 instead of indexing XZ.
		int xz = m.getM_constellation();
		((TextView) findViewById(R.id.xz)).setText(xz >= 1 && xz <= 12 ? XZ[xz - 1] : "未填写");
		((TextView) findViewById(R.id.weichat)).setText(m.getM_webchat() + "");
		((TextView) findViewById(R.id.qq)).setText(m.getM_qq() + "");
		((TextView) findViewById(R.id.tv_marriage_detail)).setText(m.getM_description() + "");
		((TextView) findViewById(R.id.tv_marr_user)).setText(m.getM_nickname() + "");
		((TextView) findViewById(R.id.tv_marr_time)).setText(PublicSupportClass.getStrTime(m.getM_time()));
		ImageLoader.getInstance().displayImage(HOST + m.getM_avatar(),
				(ImageView) findViewById(R.id.iv_marr_tv_marriage));
		tv_discuss = (TextView) findViewById(R.id.bottom_discuss);
		tv_support = (TextView) findViewById(R.id.tv_support);
		check_more = findViewById(R.id.check_more);
		lv = (LinearLayoutForListView) findViewById(R.id.xqdown);
		// The adapter must exist before show runs, because show clears and refills it.
		adapter = new HotsDetailsTailksAdapter<PublicPageComments>(this, "xiangqin");
		// Order matters here: show needs tv_support, tv_discuss, check_more, lv and adapter, all
		// assigned just above.
		showPictures(m.getPicture());
		show(m, smarr.getComments());
	}

	@Override
	protected void setListener() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.ll_support).setOnClickListener(this);
		findViewById(R.id.talk_discuss).setOnClickListener(this);
		findViewById(R.id.talk_num).setOnClickListener(this);
		findViewById(R.id.talk_beau).setOnClickListener(this);
		findViewById(R.id.talk_share).setOnClickListener(this);
		check_more.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 发表评论回来后重新读取评论数、报名数和前三条评论
		Datas.isComment = 0;
		// On every resume, passes the collect icon inside talk_beau, the type marriage and ddds to
		// PublicSupportClass.isBlue.
		new PublicSupportClass(this).isBlue(this, "marriage", (ImageView) findViewById(R.id.talk_beau).findViewById(R.id.like_unselectss), ddds);
		new OptData<MarriageDetailsBean>(this).readData(new QueryData<MarriageDetailsBean>() {
			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_id", ddds);
				values.put("input_userid", Prefrences.getUserId(context));
				// Page 1 with at most 3 items: the same three-comment preview the intent data
				// carries, not the full list.
				values.put("limit_startPage", 1);
				values.put("limit_maxCount", 3);
				return new HttpNetRequest().connect(HOST + "opt.do?ctrl_business=marriayInformation", values);
			}

			@Override
			public void showData(MarriageDetailsBean t) {
				// A null answer, missing data or an empty marriage list leaves the screen as it
				// was.
				if (t != null && t.getData() != null && t.getData().getMarriage() != null
						&& t.getData().getMarriage().size() > 0) {
					show(t.getData().getMarriage().get(0), t.getData().getComments());
				}
			}
		}, MarriageDetailsBean.class);
	}

	/**
	 * Copies the fresh counts into m so a later support click sends the current count. It then
	 * replaces the comment rows and binds the adapter to lv again.
	 */
	private void show(MarriageDetBean fresh, ArrayList<PublicPageComments> comments) {
		m.setM_support(fresh.getM_support());
		m.setM_comment(fresh.getM_comment());
		tv_support.setText(fresh.getM_support() + "");
		tv_discuss.setText(fresh.getM_comment() + "");
		adapter.clearData();
		adapter.setData(comments);
		lv.setAdapter(adapter);
		// Null or empty comments hide the link to the full comment list.
		check_more.setVisibility(comments != null && comments.size() > 0 ? View.VISIBLE : View.GONE);
	}

	/** 照片翻页，点一张看大图 */
	private void showPictures(final ArrayList<HoBean> pictures) {
		// With no pictures, the pager area is hidden and vPagers never gets an adapter.
		if (pictures == null || pictures.isEmpty()) {
			findViewById(R.id.pager_layouts).setVisibility(View.GONE);
			return;
		}
		// Each picture gets its own ImageView up front, and its load starts now; the pager only
		// attaches and detaches these views.
		final ImageView[] views = new ImageView[pictures.size()];
		for (int i = 0; i < views.length; i++) {
			// Captured per iteration, so each view's click opens its own picture.
			final String path = pictures.get(i).getImagepath();
			views[i] = new ImageView(this);
			views[i].setScaleType(ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(HOST + path, views[i]);
			views[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(XiangqingContent.this, SingleImageActivity.class);
					// Passes the relative path; SingleImageActivity adds the server root itself.
					intent.putExtra("single", path);
					startActivity(intent);
				}
			});
		}
		((ViewPager) findViewById(R.id.vPagers)).setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The view itself serves as the page key, which is why isViewFromObject compares
				// by identity.
				container.addView(views[position]);
				return views[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removing the view from the container lets the same instance be added again when
				// its page comes back.
				container.removeView((View) object);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ll_support: // 报名
			// Passes the current count held in m, the count view, m_id, the user id, the type
			// marriage and the like_4 icon.
			new PublicSupportClass(this).getSupportData(Url.URl_Xq_Support, m.getM_support(), tv_support,
					m.getM_id(), Prefrences.getUserId(this), "marriage", (ImageView) findViewById(R.id.like_4));
			break;
		case R.id.talk_discuss: // 写评论
			// A user id of 0 counts as not logged in: the user gets a toast and the login screen,
			// not the comment form; talk_beau uses the same check.
			if (Prefrences.getUserId(this) == 0) {
				ShowUtil.showToast(this, "请先登录");
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				Intent intent = new Intent(this, FaBiaoCommet.class);
				// The id goes as a string under ids, with isHere set to three.
				intent.putExtra("ids", m.getM_id() + "");
				intent.putExtra("isHere", "three");
				startActivity(intent);
			}
			break;
		// Both the comment count and the check_more link open the full comment list for this id
		// with type xiangqin.
		case R.id.talk_num:
		case R.id.check_more: // 全部评论
			Intent more = new Intent(this, MoreCommentActivity.class);
			more.putExtra("input_dynamicid", m.getM_id() + "");
			more.putExtra("input_type", "xiangqin");
			startActivity(more);
			break;
		case R.id.talk_beau: // 收藏
			if (Prefrences.getUserId(this) == 0) {
				ShowUtil.showToast(this, "请先登录");
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				// The icon switches to the selected image right after getCollectUser is called;
				// this code never checks the call's outcome.
				new PublicSupportClass(this).getCollectUser("marriage", m.getM_id());
				((ImageView) findViewById(R.id.talk_beau).findViewById(R.id.like_unselectss)).setImageResource(R.drawable.icon_collect_select);
			}
			break;
		case R.id.talk_share:
			// Shares through BBsUtil.showShare with the application context and this entry's m_id.
			BBsUtil.showShare(getApplicationContext(), 5, m.getM_id());
			break;
		}
	}
}
