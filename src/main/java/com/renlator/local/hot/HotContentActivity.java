/*
 * Shows one hot item's detail, which arrives in the Intent as a HotsDetaiBean: title, time, text,
 * first picture, counts, up to three comments and related reading. Each onResume refetches the
 * counts and first three comments, and separately asks whether the user has collected the item.
 * That way, changes made on screens started from here show on return. Tapping a related-reading
 * row loads that item's detail and opens the image-set screen for status 3, or another instance of
 * this activity otherwise. onClick covers back, picture zoom, writing and listing comments,
 * collect, share and like.
 */
package com.renlator.local.hot;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.bitmap.AbImageDownloader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Datas;
import com.renlator.Url.Url;
import com.renlator.comment.MoreCommentActivity;
import com.renlator.discuss.util.BBsUtil;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.hot.hotfragment.HotsStatusDetails_three;
import com.renlator.local.hot.hotfragment.Utils.HotsDetBean;
import com.renlator.local.hot.hotfragment.Utils.HotsDetaiBean;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsBean;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsLinkAdapter;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsTailksAdapter;
import com.renlator.local.hot.hotfragment.Utils.LinkreadBean;
import com.renlator.local.hot.hotfragment.Utils.SetHight;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.sharedprefrences.LinearLayoutForListView;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.bean.ResultBean;
import com.renlator.mine.log.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 热点详情（状态1 大图、状态2 小图）
 */
public class HotContentActivity extends BaseActivity implements OnClickListener {

	/**
	 * Whole detail as passed in; it is also handed to the comment adapter and the more-comments
	 * screen.
	 */
	private HotsDetaiBean hotsde;
	/**
	 * Item as first opened; it supplies the id for every request, and refreshed counts only update
	 * the text views.
	 */
	private HotsDetBean hb;
	/**
	 * title and image are passed on to comment screens, statush is the status as a String, and
	 * singleimage is the first picture's path, null when there is none.
	 */
	private String title, image, statush, singleimage;
	private TextView tv_discuss, tv_support;
	private ImageView like_unselectss, iv_support;
	private LinearLayoutForListView lv;
	private ListView lv_link;
	private HotsDetailsTailksAdapter<PublicPageComments> pingLunadapter;
	private HotsDetailsLinkAdapter<LinkreadBean> linkAdapter;
	/**
	 * Local copy of the collect state, set by isCollect and flipped on each collect tap.
	 */
	private boolean collect = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hot_content;
	}

	@Override
	protected void initView() {
		// Requires extras with "hotsde" holding a HotsDetaiBean whose recruitinfo has at least one
		// entry; otherwise this throws.
		hotsde = (HotsDetaiBean) getIntent().getExtras().get("hotsde");
		hb = hotsde.getRecruitinfo().get(0);
		title = getIntent().getStringExtra("title");
		image = getIntent().getStringExtra("image");
		statush = getIntent().getStringExtra("statush");
		((TextView) findViewById(R.id.tv_hot_title)).setText(hb.getP_title() + "");
		((TextView) findViewById(R.id.tv_marr_time)).setText(PublicSupportClass.getStrTime(hb.getP_time()));
		((TextView) findViewById(R.id.tv_hot_content)).setText(hb.getP_content() + "");
		tv_discuss = (TextView) findViewById(R.id.bottom_discuss);
		tv_discuss.setText(hb.getP_discuss() + "");
		tv_support = (TextView) findViewById(R.id.tv_support);
		tv_support.setText(hb.getP_support() + "");
		iv_support = (ImageView) findViewById(R.id.like_4);
		like_unselectss = (ImageView) findViewById(R.id.like_unselectss);
		ImageView iv_picture = (ImageView) findViewById(R.id.iv_hot_status);
		// The picture area is used only when the item has at least one child picture.
		if (hb.getChilds() != null && hb.getChilds().size() > 0) {
			singleimage = hb.getChilds().get(0).getImagepath();
			// Only status "1" gets its height adjusted through SetHight; other statuses keep the
			// layout's size.
			if ("1".equals(statush)) {
				SetHight.layout(iv_picture, this); // 大图
			}
			// The relative path is joined to the base address before loading.
			new AbImageDownloader(this).display(iv_picture, "http://203.0.113.10/inyanans/" + singleimage);
		} else {
			// A hidden view takes no clicks, so a null singleimage never reaches
			// SingleImageActivity.
			iv_picture.setVisibility(View.GONE);
		}
		lv = (LinearLayoutForListView) findViewById(R.id.sennhot);
		// "newpoint" is the table key this screen uses for comments, collect and like.
		pingLunadapter = new HotsDetailsTailksAdapter<PublicPageComments>(this, "newpoint");
		// Shows the comments from the Intent right away, before the refresh in onResume returns.
		showComments(hotsde);
		// 相关阅读
		lv_link = (ListView) findViewById(R.id.hotdetailscontent);
		linkAdapter = new HotsDetailsLinkAdapter<LinkreadBean>(this);
		linkAdapter.setData(hotsde.getLinkread());
		lv_link.setAdapter(linkAdapter);
		// Sets the list's height from its rows, so it must run after the adapter is attached.
		setListViewHeight(lv_link);
	}

	@Override
	protected void setListener() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.iv_hot_status).setOnClickListener(this);
		findViewById(R.id.talk_discuss).setOnClickListener(this);
		findViewById(R.id.talk_num).setOnClickListener(this);
		findViewById(R.id.hot_comment).setOnClickListener(this);
		findViewById(R.id.talk_beau).setOnClickListener(this);
		findViewById(R.id.talk_share).setOnClickListener(this);
		findViewById(R.id.ll_support).setOnClickListener(this);
		lv_link.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes the same getLinkread list that was given to linkAdapter.
				getHotDetailsData(hotsde.getLinkread().get(position));
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 评论数从服务器重新读取，用过的评论标记清掉
		Datas.isComment = 0;
		// The two requests are independent, and either may finish first.
		getHotData();
		isCollect();
	}

	private void showComments(HotsDetaiBean data) {
		// With null comments, the list keeps whatever it already shows.
		if (data.getComments() != null) {
			// Clearing first keeps a refresh from appending to the old comments.
			pingLunadapter.clearData();
			pingLunadapter.setData(data.getComments());
			// The adapter always gets the original detail and Intent strings, not the refreshed
			// ones.
			pingLunadapter.setDataString(hotsde, title, image);
			lv.setAdapter(pingLunadapter);
		}
	}

	/** 重新获取评论数、点赞数和前三条评论 */
	private void getHotData() {
		new OptData<HotsDetailsBean>(this).readData(new QueryData<HotsDetailsBean>() {
			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_id", hb.getP_id());
				values.put("input_status", statush);
				values.put("input_userid", Prefrences.getUserId(context));
				// Page 1 with at most 3 entries returns only the first three comments shown here.
				values.put("limit_startPage", 1);
				values.put("limit_maxCount", 3);
				return new HttpNetRequest().connect(Url.Url_Hots_Details, values);
			}

			@Override
			public void showData(HotsDetailsBean t) {
				if (t != null && t.getData() != null && t.getData().getRecruitinfo() != null) {
					// Takes the first entry, assuming the list is not empty.
					HotsDetBean fresh = t.getData().getRecruitinfo().get(0);
					tv_discuss.setText(fresh.getP_discuss() + "");
					tv_support.setText(fresh.getP_support() + "");
					showComments(t.getData());
				}
			}
		}, HotsDetailsBean.class);
	}

	/** 判断是否收藏 */
	private void isCollect() {
		new OptData<ResultBean>(this).readData(new QueryData<ResultBean>() {
			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("input_table", "newpoint");
				values.put("input_userid", Prefrences.getUserId(context));
				values.put("input_tableid", hb.getP_id());
				return new HttpNetRequest().connect(Url.isCollect, values);
			}

			@Override
			public void showData(ResultBean t) {
				if (t != null && t.getData() != null) {
					// A result of 1 means collected; any other value counts as not collected.
					collect = t.getData().getResult() == 1;
					like_unselectss.setImageResource(collect ? R.drawable.icon_collect_select : R.drawable.icon_collect);
				}
			}
		}, ResultBean.class);
	}

	/** 相关阅读：状态3 打开图集，其余打开本页 */
	private void getHotDetailsData(final LinkreadBean link) {
		// The waiting dialog is closed first thing in showData, so it closes even when no screen
		// opens.
		showWaiting1();
		new OptData<HotsDetailsBean>(this).readData(new QueryData<HotsDetailsBean>() {
			@Override
			public String callData() {
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_id", link.getP_id());
				// Unlike getHotData, this request sends no user id.
				values.put("input_status", link.getP_status());
				values.put("limit_startPage", 1);
				values.put("limit_maxCount", 3);
				return new HttpNetRequest().connect(Url.Url_Hots_Details, values);
			}

			@Override
			public void showData(HotsDetailsBean t) {
				hideDialog();
				if (t != null && t.getData() != null && t.getData().getRecruitinfo() != null) {
					// For example, a link with status 3 opens HotsStatusDetails_three with the
					// data under "status3". Status 2 opens this class with it under "hotsde" and
					// statush "2".
					Intent intent = new Intent(HotContentActivity.this,
							link.getP_status() == 3 ? HotsStatusDetails_three.class : HotContentActivity.class);
					intent.putExtra(link.getP_status() == 3 ? "status3" : "hotsde", t.getData());
					// Sent as a String because the new screen reads statush with getStringExtra.
					intent.putExtra("statush", link.getP_status() + "");
					// No "image" extra is sent, so image is null in the opened screen.
					intent.putExtra("title", link.getP_title());
					startActivity(intent);
				}
			}
		}, HotsDetailsBean.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.iv_hot_status:
			Intent single = new Intent(this, SingleImageActivity.class);
			single.putExtra("single", singleimage);
			startActivity(single);
			break;
		case R.id.talk_discuss: // 写评论
			// A user id of 0 means nobody is logged in.
			if (Prefrences.getUserId(this) == 0) {
				ShowUtil.showToast(this, "请先登录");
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				Intent intent = new Intent(this, FaBiaoCommet.class);
				intent.putExtra("ids", hb.getP_id() + "");
				intent.putExtra("isHere", "one");
				// Clears the comment flag before the comment screen opens.
				Datas.isComment = 0;
				startActivity(intent);
			}
			break;
		// Both views fall through to the same more-comments screen.
		case R.id.talk_num:
		case R.id.hot_comment: // 查看更多评论
			Intent more = new Intent(this, MoreCommentActivity.class);
			more.putExtra("input_dynamicid", hb.getP_id() + "");
			more.putExtra("input_type", "newpoint");
			more.putExtra("title", title);
			more.putExtra("image", image);
			more.putExtra("list_hotsdebig", hotsde);
			startActivity(more);
			break;
		case R.id.talk_beau: // 收藏
			// Returning here has the same effect as break, since no code follows the switch.
			if (Prefrences.getUserId(this) == 0) {
				ShowUtil.showToast(this, "请先登录");
				return;
			}
			PublicSupportClass supportClass = new PublicSupportClass(act);
			// The icon and collect flip at once without waiting for the server; the next onResume
			// re-reads the real state through isCollect.
			if (collect) {
				supportClass.getCancelCollect("newpoint", hb.getP_id());
				like_unselectss.setImageResource(R.drawable.icon_collect);
			} else {
				supportClass.getCollectUser("newpoint", hb.getP_id());
				like_unselectss.setImageResource(R.drawable.icon_collect_select);
			}
			collect = !collect;
			break;
		case R.id.talk_share:
			BBsUtil.showShare(getApplicationContext(), 1, hb.getP_id());
			break;
		case R.id.ll_support: // 点赞
			// Passes the count as first loaded in hb, together with the text view and icon, for
			// PublicSupportClass to update.
			new PublicSupportClass(act).getSupportData(Url.URL_HOTSContentDiscuss, hb.getP_support(), tv_support,
					hb.getP_id(), Prefrences.getUserId(this), "newpoint", iv_support);
			break;
		}
	}
}
