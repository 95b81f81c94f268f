/*
 * Shows the comment list for one item opened from elsewhere in the app. The item is either a forum
 * post passed as extra "dx", or a travel, food, hot or picture item passed under its own extra
 * key. initView reads those extras, wires the views and builds a BBsUserInfoAdapter whose support
 * URL and kind tag match the item. onResume then fetches comments for the first non-null item, in
 * the order post, travel, food, hot, picture. Each fetch goes through OptData.readData with a
 * QueryData: callData builds the request map, and showData receives the parsed bean and fills the
 * list. Posting, liking, sharing and collecting act only on a forum post.
 */
package com.renlator.discuss;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.bitmap.AbImageDownloader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Url;
import com.renlator.discuss.bbsinfobean.NewSendInfoDataBean;
import com.renlator.discuss.newsend.NewSendData_bbs;
import com.renlator.discuss.publiccommentresult.PublicCommentResult;
import com.renlator.discuss.util.BBsUtil;
import com.renlator.inyanan.R;
import com.renlator.local.food.bean.detailsbean.FoodDetailDataBean;
import com.renlator.local.food.bean.detailsbean.FoodDetailsBean;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.hot.hotfragment.Utils.HotsDetaiBean;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsBean;
import com.renlator.local.picrure.bean.PictureDetaBean;
import com.renlator.local.picrure.bean.PictureDetailsBean;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.publicsupport.SupportAllBean;
import com.renlator.local.sharedprefrences.OneLinearLayoutForListView;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.local.travel.bean.details.TravelDetailDataBean;
import com.renlator.local.travel.bean.details.TravelDetailsAll;

import java.util.HashMap;
import java.util.Map;

/**论坛里面抽出评论*/
public class BBScontent_Commetns extends BaseActivity implements View.OnClickListener{
	private static int TOTAL_COUNT = 5;
	private ImageView back;
	private LinearLayout down;
	private TextView tv_user, tv_time, content, tvnum;
	private ImageView imageView1, select;
	private RelativeLayout topmenusx;
	private ImageView like_unselectss;
	private RelativeLayout rl_details_talkabout_replay, relativeLayout1;
	/**
	 * The forum post from extra "dx". Sending, liking, sharing and collecting read its id, so
	 * those paths run only when it is non-null.
	 */
	private NewSendData_bbs info,dxd;
	/**
	 * Read from intent extras in initView. Each detail fetch then replaces its field with the bean
	 * it receives, so the next onResume builds its request id from the refreshed data.
	 */
	private TravelDetailDataBean tf1;
	private FoodDetailDataBean tfood;
	private HotsDetaiBean hbean;
	private PictureDetaBean pbean;
	private TextView text;
	private LinearLayout talk_write;//评论
	private LinearLayout talk_beau;//赞扬
	private LinearLayout talk_share;//分享
	private EditText tv_details_talk;
	private String comment;
	private TextView tv_send;
	private TextView tv_commet,tv_collect, tv_night, tv_only, tv_support;
	private OneLinearLayoutForListView listView;
	/**
	 * Shared by every fetch path. It is created in initView only when one of the five items is
	 * present, and onResume touches it only in those same cases.
	 */
	private BBsUserInfoAdapter<PublicPageComments> adapter;
	/**
	 * This activity, used as the context for requests, toasts and the adapter.
	 */
	private BBScontent_Commetns TAG = this;
	private AbImageDownloader imageDownloader;
	/**
	 * Toggle states for the menu buttons; all start false.
	 */
	private boolean collect;
	private boolean night,size;
	private int id;	
	private ImageView[] mImageViews; 
	private ImageView iv_collect,iv_night,iv_fontsize,iv_only;
	private boolean thread = true;
	/**
	 * True means the top menu is hidden; onClick flips it together with the icon and menu
	 * visibility.
	 */
	private boolean menusx = true;
	/**
	 * Never reassigned in this class, so every request asks for page 1.
	 */
	private int page = 1;
	/**
	 * Sent as limit_maxCount in each request map, asking for up to 1000 comments at once.
	 */
	private int maxcountnum = 1000;
	
	@Override
	protected void initView() {
		
		text = (TextView) findViewById(R.id.text);
		text.setText("评论列表");
		
		down = (LinearLayout) findViewById(R.id.down);
		// The title reads "评论列表", and the down bar, relativeLayout1 and the select button are
		// hidden for every item kind.
		down.setVisibility(View.GONE);
		relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
		relativeLayout1.setVisibility(View.GONE);
		select = (ImageView) findViewById(R.id.select);
		select.setVisibility(View.GONE);
		imageDownloader = new AbImageDownloader(getApplicationContext());
		
		// The post arrives as a serializable extra; the other four kinds below are each null
		// unless their key was supplied.
		info = (NewSendData_bbs) getIntent().getExtras().get("dx");
		
		tf1 = (TravelDetailDataBean) getIntent().getSerializableExtra("travel_three_comments");
		tfood = (FoodDetailDataBean) getIntent().getSerializableExtra("Food_Status3");
		hbean = (HotsDetaiBean) getIntent().getSerializableExtra("hot_threePic_comment");
		pbean = (PictureDetaBean) getIntent().getSerializableExtra("pictruecomment");
		rl_details_talkabout_replay = (RelativeLayout) findViewById(R.id.rl_details_talkabout_replay);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		listView = (OneLinearLayoutForListView) findViewById(R.id.cc_list);
		rl_details_talkabout_replay.setOnClickListener(this);
		like_unselectss = (ImageView) findViewById(R.id.like_unselectss);
		talk_write = (LinearLayout) findViewById(R.id.talk_discuss);
		talk_write.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		tv_details_talk = (EditText) findViewById(R.id.tv_details_talk);
		tv_commet = (TextView) findViewById(R.id.bottom_discuss);
		talk_beau = (LinearLayout) findViewById(R.id.talk_beau);
		talk_beau.setOnClickListener(this);
		talk_share = (LinearLayout) findViewById(R.id.talk_share);
		talk_share.setOnClickListener(this);
		tvnum = (TextView) findViewById(R.id.tv_food_imgtext);

		topmenusx = (RelativeLayout) findViewById(R.id.topmenu);

		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);

		tv_user = (TextView) findViewById(R.id.tv_user);
		tv_time = (TextView) findViewById(R.id.tv_time);
		content = (TextView) findViewById(R.id.content);
		// Post-only setup: header fields, avatar, comment count, adapter and the four top-menu
		// listeners.
		if (info != null) {
			tv_user.setText(info.getM_nickname());
			
			tv_time.setText(BBsUtil.gettime(info.getB_time()));
			
			content.setText(info.getB_content());
			// The avatar URL is the fixed server prefix plus the relative path stored on the post.
			imageDownloader.display(imageView1,
					"http://203.0.113.10/inyanans/" + info.getM_avatar());
			tv_commet.setText(info.getB_comments() + ""); //这条论坛的评论
			
			adapter = new BBsUserInfoAdapter<PublicPageComments>(TAG,
					Url.Url_Tieizi_Support, "bbs");
			BBsUtil bs= new BBsUtil();
			bs.isSupport(TAG, info.getB_id(), like_unselectss);
			
			iv_collect = (ImageView) findViewById(R.id.collect);
			iv_fontsize = (ImageView) findViewById(R.id.fontsize);
			iv_night = (ImageView) findViewById(R.id.night);
			iv_only = (ImageView) findViewById(R.id.only);
			
			tv_collect = (TextView) findViewById(R.id.tv_collect);
			tv_night = (TextView) findViewById(R.id.tv_night);
			tv_only = (TextView) findViewById(R.id.tv_only);
			
			// These menu listeners are registered only inside this branch, so the collect, night,
			// thread and size cases in onClick run only with a non-null post.
			View v =findViewById(R.id.ll_collect);
			v.setOnClickListener(this);
			findViewById(R.id.ll_night).setOnClickListener(this);
			findViewById(R.id.ll_thread).setOnClickListener(this);
			findViewById(R.id.ll_size).setOnClickListener(this);
			
			iv_only.setImageResource(R.drawable.threadstarter_selected);
			tv_only.setText("查看所有");
			
			
			tv_commet.setText(info.getB_comments() + "");
			
		}

		// The four checks are independent, so if several extras arrive the last matching one sets
		// the adapter, while onResume picks the fetch in post-first order. With a single extra
		// both choices agree.
		if (tf1 != null) {
			down.setVisibility(View.GONE);
			adapter = new BBsUserInfoAdapter<PublicPageComments>(TAG,
					Url.Url_TravelComment_Support, "travel");
		}

		if (tfood != null) {
			down.setVisibility(View.GONE);
			adapter = new BBsUserInfoAdapter<PublicPageComments>(TAG,
					Url.Url_FoodComment_Support, "food");
		}

		if (hbean != null) {
			down.setVisibility(View.GONE);
			adapter = new BBsUserInfoAdapter<PublicPageComments>(TAG,
					Url.Url_HotComment_Support, "hot");
		}

		if (pbean != null) {
			down.setVisibility(View.GONE);
			adapter = new BBsUserInfoAdapter<PublicPageComments>(TAG,
					Url.Url_PictureComment_Support, "pic");
		}
	
	}

	/**
	 * Loads a forum post's comments. The request carries the post id, page and max count; the
	 * reordered list replaces the adapter data and the adapter is set on the list again.
	 */
	private void getData(final String url) {
		showWaiting1();
		new OptData<NewSendInfoDataBean>(TAG).readData(
				new QueryData<NewSendInfoDataBean>() {

					@Override
					public void showData(NewSendInfoDataBean t) {
						// The waiting dialog opened by showWaiting1 is closed before any checks,
						// so it also closes when the response is null or has no comments.
						hideDialog();
						if (t != null && t.getData() != null && t.getData().getComments() != null) {
							// Pairwise reorder over i < j using both reply time and post time. l,
							// nl, m and n are read before any swap, and the pair is swapped once
							// when the later of j's two times is newer than the later of i's.
							for (int i = 0; i<t.getData().getComments().size();i++) {
								for(int j=i+1;j<t.getData().getComments().size();j++){
										long l = t.getData().getComments().get(i).getReplaydate();
										long nl=t.getData().getComments().get(j).getReplaydate();
										long m = t.getData().getComments().get(i).getDate();
										long n=t.getData().getComments().get(j).getDate();
										// After each pass over j, slot i holds the newest
										// remaining key, so the list ends newest first. For
										// example, keys 3,7,5 become 7,3,5 at i=0 (j=1 swaps, j=2
										// does not), then 7,5,3 at i=1.
										if(Math.max(l, m) < Math.max(nl, n)){
											PublicPageComments jObject=t.getData().getComments().get(j);
											t.getData().getComments().set(j, t.getData().getComments().get(i));
											t.getData().getComments().set(i,jObject);
											
										}
								}
						}

							// Clearing first leaves only this response in the adapter instead of
							// appending to earlier results.
							adapter.clearData();
							adapter.setData(t.getData().getComments());
							listView.setAdapter(adapter);
						
							}
					}

					@Override
					public String callData() {
						HttpNetRequest ht = new HttpNetRequest();
						HashMap<String, Object> bbsHash = new HashMap<String, Object>();
						bbsHash.put("input_bbsid", info.getB_id());

						bbsHash.put("limit_startPage", page);
						bbsHash.put("limit_maxCount", maxcountnum);

						return ht.connect(url, bbsHash);
					}
				}, NewSendInfoDataBean.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The else-if chain fetches for exactly one item. Clearing before the request empties the
		// list while it loads.
		if (info != null) {
			adapter.clearData();
			getData(Url.Url_NewsFabiao_YiBai);
		} else if (tf1 != null) {
			adapter.clearData();
			getTravelDetailsData();
		} else if (tfood != null) {
			adapter.clearData();
			getFoodDetailsData();
		} else if (hbean != null) {
			adapter.clearData();
			getHotData();
		} else if (pbean != null) {
			adapter.clearData();
			getPicDetailsData();
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_bbs_content;
	}
	/**
	 * Loads a picture item's comments, using the first category entry's p_id as input_id and
	 * status 2.
	 */
	private void getPicDetailsData() {
		showWaiting1();
		new OptData<PictureDetailsBean>(act).readData(
				new QueryData<PictureDetailsBean>() {

					@Override
					public void showData(PictureDetailsBean t) {
						hideDialog();
						if (t != null && t.getData() != null
								&& t.getData().getComments() != null) {

							// Keeping the response bean means later resumes take the id from the
							// fresh category list.
							pbean = t.getData();
							adapter.clearData();
							adapter.setData(pbean.getComments());
							listView.setAdapter(adapter);
						}
					}

					public String callData() {
						HttpNetRequest ht = new HttpNetRequest();
						Map<String, Object> pictureHash = new HashMap<String, Object>();
						pictureHash.put("input_id", pbean.getCategory().get(0)
								.getP_id());
						pictureHash.put("input_status", 2);
						pictureHash.put("limit_startPage", page);
						pictureHash.put("limit_maxCount", maxcountnum);
						return ht
								.connect(
										"http://203.0.113.10/inyanans/opt.do?ctrl_business=pictureGoInfo&limit_startPage=1&limit_maxCount=100000",
										pictureHash);
					}
				}, PictureDetailsBean.class);
	}
	/**
	 * Loads a food item's comments; input_id is the first foodinfo entry's f_id, status 2.
	 */
	private void getFoodDetailsData() {
		showWaiting1();
		new OptData<FoodDetailsBean>(act).readData(
				new QueryData<FoodDetailsBean>() {

					@Override
					public void showData(FoodDetailsBean t) {
						hideDialog();
						if (t != null && t.getData() != null
								&& t.getData().getComments() != null) {
							// Replacing tfood makes the next request use the refreshed foodinfo
							// list.
							tfood = t.getData();

							adapter.clearData();
							adapter.setData(tfood.getComments());
							listView.setAdapter(adapter);
						}
					}

					public String callData() {
						HttpNetRequest ht = new HttpNetRequest();
						Map<String, Object> foodHash = new HashMap<String, Object>();
						foodHash.put("input_id", tfood.getFoodinfo().get(0)
								.getF_id());
						foodHash.put("input_status", 2);
						foodHash.put("limit_startPage", page);
						foodHash.put("limit_maxCount", maxcountnum);
						return ht.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=foodInfo", foodHash);
					}
				}, FoodDetailsBean.class);
	}
	
	/**
	 * Loads a travel item's comments; input_id is the first travelinfo entry's t_id, status 2.
	 */
	public void getTravelDetailsData() {
		showWaiting1();
		new OptData<TravelDetailsAll>(act).readData(
				new QueryData<TravelDetailsAll>() {

					@Override
					public void showData(TravelDetailsAll t) {
						hideDialog();
						// The guard checks travelinfo, not comments; the comments list is then
						// passed to the adapter as received.
						if (t != null && t.getData() != null
								&& t.getData().getTravelinfo() != null) {

							tf1 = t.getData();
							adapter.clearData();
							adapter.setData(tf1.getComments());
							listView.setAdapter(adapter);
						}
					}

					public String callData() {
						HttpNetRequest ht = new HttpNetRequest();
						Map<String, Object> travlDet = new HashMap<String, Object>();
						travlDet.put("input_id", tf1.getTravelinfo().get(0)
								.getT_id());
						travlDet.put("input_status", 2);
						travlDet.put("limit_startPage", page);
						travlDet.put("limit_maxCount", maxcountnum);
						return ht.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=travelInfo", travlDet);
					}
				}, TravelDetailsAll.class);
	}


	/**
	 * The back icon closes this screen.
	 */
	@Override
	protected void setListener() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BBScontent_Commetns.this.finish();
			}
		});

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.select:
			// Each tap flips between showing the top menu with the selected icon and hiding it
			// with the unselected icon.
			if (menusx == true) {
				select.setImageResource(R.drawable.setting_selected);
				topmenusx.setVisibility(View.VISIBLE);
				menusx = false;
			} else {
				select.setImageResource(R.drawable.setting_unselected);
				topmenusx.setVisibility(View.GONE);
				menusx = true;
			}
			
			break;
		case R.id.ll_collect:
			// Marking as collected sends a collect request with kind "bbs" and the post id.
			// Unmarking only resets the icon and label; no request is made.
			if (collect == true) {
				iv_collect.setImageResource(R.drawable.favorites_unselected);
				tv_collect.setText("收藏");
				collect = false;
			} else {
				iv_collect.setImageResource(R.drawable.favorites_selected);
				tv_collect.setText("已收藏");
				PublicSupportClass supportClass = new PublicSupportClass(this);
				supportClass.getCollectUser("bbs", info.getB_id());
				collect = true;
			}

			break;
		case R.id.ll_size:
			if(size == true){
				size = false;
			}else{
				size = true;
			}
			break;
		case R.id.ll_night:
			// Swaps the icon and the label between night and day text; no other view changes here.
			if (night == true) {
				iv_night.setImageResource(R.drawable.nightmode_unselected);
				tv_night.setText("夜间模式");
				night = false;
			} else { 
				iv_night.setImageResource(R.drawable.nightmode_selected);
				tv_night.setText("白天模式");
				night = true;
				
			}
			break;
		case R.id.talk_discuss:
			// The reply panel opens from the discuss button and closes when the panel itself is
			// tapped.
			rl_details_talkabout_replay.setVisibility(View.VISIBLE);
			break;
		case R.id.rl_details_talkabout_replay:
			rl_details_talkabout_replay.setVisibility(View.GONE);
			break;
		case R.id.tv_send:
			// Trimmed text is sent as is, including an empty string. Only a forum post takes it.
			if (info != null) {
				comment = tv_details_talk.getText().toString().trim();
				sendComment(comment);
			}
			break;
		case R.id.talk_share:
			if (info != null) {
				BBsUtil bs = new BBsUtil();
				// Sharing is offered only for a forum post and passes the post id to
				// BBsUtil.showShare.
				bs.showShare(TAG, 9, info.getB_id());
			}
			break;
		case R.id.talk_beau:
			if (info != null) {
				// Sends a like for the post; on success tvnum shows the new like count.
				getData(tvnum);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Posts a comment on the forum post. The text goes as input_content, the post id as
	 * input_dynamicid and the stored user id from Prefrences as input_friends.
	 */
	private void sendComment(final String comment) {
		showWaiting1();
		new OptData<PublicCommentResult>(TAG).readData(
				new QueryData<PublicCommentResult>() {

					@Override
					public String callData() {
						HttpNetRequest ht = new HttpNetRequest();
						HashMap<String, Object> sendMap = new HashMap<String, Object>();
						sendMap.put("input_content", comment);
						sendMap.put("input_dynamicid", info.getB_id());
						sendMap.put("input_friends", Prefrences.getUserId(TAG));
						return ht.connect(Url.Url_bbscomment_pinglun, sendMap);
					}

					@Override
					public void showData(PublicCommentResult t) {
						hideDialog();
						// A null response shows no toast. A missing data part or a result of zero
						// or less shows "发表失败".
						if (t != null) {
							if (t.getData() != null) {
								if (t.getData().getResult() > 0) {
									
									// A positive result reloads the comment list, then bumps the
									// count label and clears the input box.
									getData(Url.Url_NewsFabiao_YiBai);
									
									ShowUtil.showToast(TAG, "发表成功");
									
									// The label holds the count set in initView from
									// getB_comments, so "4" becomes "5" here without refetching
									// the post.
									tv_commet.setText((Integer.parseInt(tv_commet
											.getText().toString().trim()) + 1)
											+ "");
									
									tv_details_talk.setText("");
								} else {
									ShowUtil.showToast(TAG, "发表失败");
								}
							} else {
								ShowUtil.showToast(TAG, "发表失败");
							}
						}
					}
				}, PublicCommentResult.class);
	}

	/**
	 * Loads a hot item's comments; input_id is the first recruitinfo entry's p_id, status 2.
	 */
	private void getHotData() {
		showWaiting1();
		new OptData<HotsDetailsBean>(act).readData(
				new QueryData<HotsDetailsBean>() {// 传url, 获取参数

					public String callData() {
						HashMap<String, Object> hotHash = new HashMap<String, Object>();
						HttpNetRequest ht = new HttpNetRequest();
						hotHash.put("input_id", hbean.getRecruitinfo().get(0)
								.getP_id());
						hotHash.put("input_status", 2);
						hotHash.put("limit_startPage", page);
						hotHash.put("limit_maxCount", maxcountnum);
						return ht.connect(
								"http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointInfo",
								hotHash);
					}

					@Override
					public void showData(HotsDetailsBean t) {// 获取到的内容
						hideDialog();
						if (t != null && t.getData() != null
								&& t.getData().getRecruitinfo() != null) {
							hbean = t.getData();
							// page stays 1 in this class, so the adapter is always cleared before
							// the new comments are set.
							if (page == 1) {
								adapter.clearData();
							}

							adapter.setData(hbean.getComments());
							listView.setAdapter(adapter);
						}
					}
				}, HotsDetailsBean.class);
	}

	/**
	 * Sends a like for the forum post. Unlike the other requests, it opens no waiting dialog.
	 */
	private void getData(final TextView tv) {
		new OptData<SupportAllBean>(TAG).readData(
				new QueryData<SupportAllBean>() {

					@Override
					public void showData(SupportAllBean t) {
						if (t != null && t.getData() != null) {
							// A positive result adds one to the post's local like count and shows
							// it, e.g. 12 becomes 13, and switches the icon to liked. Otherwise
							// "已点赞" is shown. A null response or missing data shows nothing.
							if (t.getData().getResult() > 0) {
								ShowUtil.showToast(TAG, "点赞成功");
								int i = info.getB_support();
								i++;
								info.setB_support(i);
								tv.setText(info.getB_support() + "");
								like_unselectss.setImageResource(R.drawable.like_selected);
							} else {
								ShowUtil.showToast(TAG, "已点赞");
							}
						}
					}

					@Override
					public String callData() {
						HttpNetRequest ht = new HttpNetRequest();
						HashMap<String, Object> supportH = new HashMap<String, Object>();
						supportH.put("input_userid", info.getB_me_id());// 点赞用户
						supportH.put("input_bbsid", info.getB_id());// 点赞内容
						return ht.connect(Url.Url_NewsFabiao_Support, supportH);
					}
				}, SupportAllBean.class);
	}
	
}
