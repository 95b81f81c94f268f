/*
 * Shows the details of one activity, picked by the "id" int extra, and lets the user comment on
 * it, share it, collect it and adjust how it is displayed. Each onResume sends three requests:
 * getdata fills the text views and avatar and sets activityInfo, isCollect sets the collect icon
 * and flag, and getFindComment loads up to three comments into the list. The avatar, author header
 * and comment-editor handlers use activityInfo and do nothing until getdata has stored it. A top
 * settings menu offers four text-size presets, a background colour toggle and a toggle that hides
 * the comment list. The flags menusc, night, thread and collect hold each toggle's state between
 * clicks.
 */
package com.renlator.seatch;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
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
import com.renlator.local.hot.SingleImageActivity;
import com.renlator.local.hot.hotfragment.Utils.HotsDetailsTailksAdapter;
import com.renlator.local.publicsupport.PublicSupportClass;
import com.renlator.local.publicsupport.SupportAllBean;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.local.sharedprefrences.TwoLinearLayoutForListView;
import com.renlator.mine.MineFriendsLook;
import com.renlator.mine.bean.ResultBean;
import com.renlator.mine.log.LoginActivity;
import com.renlator.seatch.bean.ActivityBean;
import com.renlator.seatch.bean.Activitys;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class SeatchContent extends BaseActivity implements OnClickListener {

	/**
	 * Holds this activity and is passed wherever an Activity is needed: PublicSupportClass,
	 * ShowUtil toasts and the OptData used for posting a comment.
	 */
	private Activity TAG = this;

	private ImageView back, like_unselectss, iv_fontsize, iv_night, iv_only, iv_collect,
			selected;
	private TextView tvUserTextView, tv_title, tv_times, rule, content, tv_jp,
			tv_night, tv_only, tv_collect, bottom_discuss;
	private TwoLinearLayoutForListView listView;
	/**
	 * Activity id from the launching intent, 0 when the extra is absent; it is sent as the dynamic
	 * id, the collect table id and the share target.
	 */
	private int id;
	PublicSupportClass publicSupport = null;
	private LinearLayout talk_beau, dissBottom;
	private HotsDetailsTailksAdapter<PublicPageComments> adapter;
	private ScrollView ScrollView;
	private CircleImageView imageTouXiangView;
	private ImageLoader imageLoader;
	/**
	 * Stays null until a getdata response with at least one entry arrives; every click handler
	 * that reads it checks for null first.
	 */
	private Activitys activityInfo;
	private RelativeLayout re_topmenu, seathBG;
	/**
	 * collect mirrors the collect icon; menusc is true while the top menu is shown; night is true
	 * while the dark background is applied; thread starts true because the comment list starts
	 * visible, matching the icons set at the end of initView.
	 */
	private boolean collect = false, seaCollect, menusc, size, night,thread=true;
	private Button check_more;
	private LinearLayout lLSizeLayout, lLNight, lLCollectLayout;
	private EditText tv_details_talk;
	private RelativeLayout rl_details_talkabout_replay;
	private LinearLayout lLThreadLayout;

	@Override
	protected void initView() {

		publicSupport = new PublicSupportClass(TAG);
		imageLoader = ImageLoader.getInstance();
		re_topmenu = (RelativeLayout) findViewById(R.id.topmenu);

		like_unselectss = (ImageView) findViewById(R.id.like_unselectss);
		id = getIntent().getIntExtra("id", 0);
		back = (ImageView) findViewById(R.id.back);
		listView = (TwoLinearLayoutForListView) findViewById(R.id.listview);
		like_unselectss = (ImageView) findViewById(R.id.like_unselectss);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_times = (TextView) findViewById(R.id.tv_times);

		tvUserTextView = (TextView) findViewById(R.id.tv_user);

		rule = (TextView) findViewById(R.id.rule);
		talk_beau = (LinearLayout) findViewById(R.id.talk_beau);
		tv_jp = (TextView) findViewById(R.id.tv_jp);
		content = (TextView) findViewById(R.id.content);
		// Created once with type "activitys" and reused; getFindComment clears and refills it on
		// every resume.
		adapter = new HotsDetailsTailksAdapter<PublicPageComments>(this,
				"activitys");
		ScrollView = (ScrollView) findViewById(R.id.ScrollView);
		imageTouXiangView = (CircleImageView) findViewById(R.id.imageView1);

		selected = (ImageView) findViewById(R.id.select);
		selected.setOnClickListener(this);
		iv_collect = (ImageView) findViewById(R.id.collect);
		iv_fontsize = (ImageView) findViewById(R.id.fontsize);
		iv_night = (ImageView) findViewById(R.id.night);
		iv_only = (ImageView) findViewById(R.id.only);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		tv_night = (TextView) findViewById(R.id.tv_night);
		tv_only = (TextView) findViewById(R.id.tv_only);

		check_more = (Button) findViewById(R.id.check_more);
		check_more.setOnClickListener(this);

		// 收藏的linearLayout;
		lLCollectLayout = (LinearLayout) findViewById(R.id.ll_collect);
		lLCollectLayout.setOnClickListener(this);
		//字体设置的linearLayout
		lLSizeLayout = (LinearLayout) findViewById(R.id.ll_size);
		lLSizeLayout.setOnClickListener(this);
		//夜间模式的linearLayout
		lLNight = (LinearLayout) findViewById(R.id.ll_night);
		lLNight.setOnClickListener(this);
		//只看楼主   看所有
		lLThreadLayout = (LinearLayout) findViewById(R.id.ll_thread);
		lLThreadLayout.setOnClickListener(this);

		talk_beau.setOnClickListener(this);

		publicSupport.isBlue(TAG, "find", like_unselectss, id);
		 tv_details_talk = (EditText) findViewById(R.id.tv_details_talk);
		rl_details_talkabout_replay = (RelativeLayout) findViewById(R.id.rl_details_talkabout_replay);
		bottom_discuss = (TextView) findViewById(R.id.bottom_discuss);
		// 设置默认状态下 设置图标
		selected.setImageResource(R.drawable.setting_unselected);
		iv_only.setImageResource(R.drawable.threadstarter_selected);
		tv_only.setText("查看所有");
		iv_night.setImageResource(R.drawable.nightmode_selected);
		tv_night.setText("白天模式");
		
		seathBG = (RelativeLayout) findViewById(R.id.seath_bg);

		// The starting white background corresponds to night being false; the ll_night branch
		// switches between this colour and backhotcenter.
		seathBG.setBackgroundColor(this.getResources().getColor(R.color.whites));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_seatch_content;
	}

	@Override
	protected void setListener() {

		// 查看大图
		CircleImageView avatarView = (CircleImageView) findViewById(R.id.imageView1);
		avatarView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap that comes before the details have loaded is ignored, because the image
				// path comes from activityInfo.
				if (activityInfo == null) {
					return;
				}
				Intent intent = new Intent(SeatchContent.this,
						SingleImageActivity.class);
				intent.putExtra("single", activityInfo.getM_avatar());
				startActivity(intent);
			}
		});

		re_topmenu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the open menu overlay hides it, but menusc is left as it was, so the
				// select icon keeps its selected image until it is toggled again.
				re_topmenu.setVisibility(View.GONE);
			}
		});
		// 文字较小
		LinearLayout size14 = (LinearLayout) findViewById(R.id.size14);
		size14.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each preset sets five text views together, with the title and the time line
				// scaled from the body size; for example size14 gives title 16, times 12 and body
				// 14, then hides the size picker.
				tv_title.setTextSize(16);
				tv_times.setTextSize(12);
				rule.setTextSize( 14);
				content.setTextSize(14);
				tv_jp.setTextSize(14);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});
		// 文字较大；；
		LinearLayout size16 = (LinearLayout) findViewById(R.id.size16);
		size16.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_title.setTextSize(18);
				tv_times.setTextSize(14);
				rule.setTextSize( 16);
				content.setTextSize(16);
				tv_jp.setTextSize(16);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});

		LinearLayout size18 = (LinearLayout) findViewById(R.id.size18);
		size18.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The size18 and size20 presets both give the title 22; only the time line and the
				// body text differ between them.
				tv_title.setTextSize(22);
				tv_times.setTextSize(16);
				rule.setTextSize( 18);
				content.setTextSize(18);
				tv_jp.setTextSize(18);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});
		LinearLayout size20 = (LinearLayout) findViewById(R.id.size20);
		size20.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_title.setTextSize( 22);
				tv_times.setTextSize(18);
				rule.setTextSize( 20);
				content.setTextSize(20);
				tv_jp.setTextSize(20);
				RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
				SizeStyle.setVisibility(View.GONE);
			}
		});

		LinearLayout talk_share = (LinearLayout) findViewById(R.id.talk_share);
		talk_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shares this activity's id through BBsUtil, passing the application context and
				// the constant 11.
				BBsUtil.showShare(getApplicationContext(), 11, id);
			}
		});

		RelativeLayout talk_num = (RelativeLayout) findViewById(R.id.talk_num);
		talk_num.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SeatchContent.this,
						MoreCommentActivity.class);
				// The id is sent as a string, with the same "activitys" type the adapter was built
				// with; check_more in onClick launches the same screen with the same extras.
				intent.putExtra("input_dynamicid", id + "");
				intent.putExtra("input_type", "activitys");
				startActivity(intent);
			}
		});

		LinearLayout talk_discuss = (LinearLayout) findViewById(R.id.talk_discuss);
		talk_discuss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A user id of 0 is taken as not logged in, so the user is sent to the login
				// screen. Otherwise the comment editor opens only after details have loaded; it
				// receives activityInfo's e_id, and Datas.isComment is reset to 0 before the
				// launch.
				if (Prefrences.getUserId(act) == 0) {
					ShowUtil.showToast(TAG, "请先登录");
					Intent intent = new Intent(SeatchContent.this,
							LoginActivity.class);
					startActivity(intent);
				} else if (activityInfo != null) {
					Intent intent = new Intent(SeatchContent.this,
							FaBiaoCommet.class);
					intent.putExtra("ids", activityInfo.getE_id() + "");
					intent.putExtra("isHere", "LALA");
					Datas.isComment = 0;
					startActivity(intent);
				}
			}
		});

		rl_details_talkabout_replay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the reply panel hides it; getActivitysComment also hides it after a
				// successful post.
				rl_details_talkabout_replay.setVisibility(View.GONE);
			}
		});

		RelativeLayout relativeLayoutUSER = (RelativeLayout) findViewById(R.id.relativeLayout1);
		relativeLayoutUSER.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (activityInfo == null) {
					return;
				}
				Intent intent = new Intent(SeatchContent.this,
						MineFriendsLook.class);
				// Opens the profile of the activity's author, taken from e_me_id in the loaded
				// details.
				intent.putExtra("userid", activityInfo.getE_me_id());
				startActivity(intent);
			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Posts the trimmed text of tv_details_talk as an "activity" comment on activityInfo's e_id,
	 * signed with the current user id, so activityInfo must already be loaded. A result above 0
	 * shows a toast, reloads the details, hides the reply panel and clears the input; any other
	 * result shows a failure toast, and a null response or null data shows nothing.
	 */
	protected void getActivitysComment() {
		new OptData<SupportAllBean>(TAG)
				.readData(new QueryData<SupportAllBean>() {

					@Override
					public String callData() {

						HttpNetRequest nc = new HttpNetRequest();
						Map<String, Object> values = new HashMap<String, Object>();
						values.put("input_content", tv_details_talk.getText()
								.toString().trim());
						values.put("input_dynamicid", activityInfo.getE_id());
						values.put("input_friends",
								Prefrences.getUserId(TAG));
						values.put("input_type", "activity");
						return nc.connect(Url.Url_ActivityComment, values);

					}

					@Override
					public void showData(SupportAllBean t) {

						if (t != null && t.getData() != null) {
							if (t.getData().getResult() > 0) {
								ShowUtil.showToast(TAG, "评论成功");
								getdata();
								rl_details_talkabout_replay
										.setVisibility(View.GONE);
								tv_details_talk.setText("");
							} else {
								ShowUtil.showToast(TAG, "评论失败请重试");
							}
						}

					}
				}, SupportAllBean.class);

	}

	/**
	 * Left empty because all loading happens in onResume, so the screen also refreshes when the
	 * user comes back from the comment editor, the login screen or the comment list.
	 */
	@Override
	protected void initData() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		// getdata opens the waiting dialog; both getdata and getFindComment call hideDialog when
		// their responses arrive.
		getdata();

		isCollect();

		getFindComment();

	}

	/**
	 * Asks for page 1 with at most 3 comments of type "activity" for this id, and sends the
	 * current user id with the request.
	 */
	private void getFindComment() {

		new OptData<ActivityBean>(this)
				.readData(new QueryData<ActivityBean>() {

					@Override
					public String callData() {
						HashMap<String, Object> values = new HashMap<String, Object>();
						HttpNetRequest ht = new HttpNetRequest();
						values.put("input_dynamicid"   , id);
						values.put("input_type" , "activity");
						values.put("limit_startPage", 1);
						values.put("limit_maxCount", 3);
						values.put("input_userid",
								Prefrences.getUserId(context));

						return ht.connect(Url.hotcommet, values);
					}

					@Override
					public void showData(ActivityBean t) {
						hideDialog();
						if (t != null && t.getData() != null
								) {
							// With one or more comments, the "check more" button is shown and the
							// adapter's contents are replaced and set on the list again; with
							// none, the button is hidden. A null response or null data leaves the
							// list and button as they were.
							if(t.getData().getComments().size()>0){
								check_more
										.setVisibility(View.VISIBLE);
								adapter.clearData();
								adapter.setData(t.getData().getComments());
								listView.setAdapter(adapter);
							}else{
								check_more
								.setVisibility(View.GONE);
							}
						}
					}
				}, ActivityBean.class);
	}

	/**
	 * Asks whether the current user has collected this activity. A result of exactly 1 sets the
	 * selected icon and collect to true; any other result clears both. A null response leaves the
	 * current icon and flag unchanged.
	 */
	private void isCollect() {

		new OptData<ResultBean>(this).readData(new QueryData<ResultBean>() {

			@Override
			public String callData() {
				Map<String, Object> values = new HashMap<String, Object>();
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				values.put("input_table", "activity");
				values.put("input_userid", Prefrences.getUserId(context));
				values.put("input_tableid", id);
				return httpNetRequest.connect(Url.isCollect, values);
			}

			@Override
			public void showData(ResultBean t) {

				if (t != null && t.getData() != null) {

					if (t.getData().getResult() == 1) {
						like_unselectss
								.setImageResource(R.drawable.icon_collect_select);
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
	 * Loads this activity's details by input_id and uses only the first entry of the returned
	 * list.
	 */
	public void getdata() {

		showWaiting1();
		new OptData<ActivityBean>(this)
				.readData(new QueryData<ActivityBean>() {

					@Override
					public String callData() {

						HttpNetRequest httpNetRequest = new HttpNetRequest();

						Map<String, Object> values = new HashMap<String, Object>();

						values.put("input_id", id);

						return httpNetRequest
								.connect(
										"http://203.0.113.10/inyanans/opt.do?ctrl_business=activityInfo",
										values);
					}

					@Override
					public void showData(ActivityBean t) {

						hideDialog();
						if (t != null && t.getData() != null
								&& t.getData().getMarriage().size() > 0) {
							activityInfo = t.getData().getMarriage().get(0);
							// Each field is written only when it is non-null, so a view keeps its
							// previous text when the server leaves that field out.
							if (activityInfo.getE_title() != null) {
								tv_title.setText(activityInfo.getE_title());
							}							
							// The discussion count is written only when it is above 0; otherwise
							// bottom_discuss keeps its layout text.
							if(activityInfo.getE_discuss()>0){
								bottom_discuss.setText(activityInfo.getE_discuss()+"");
							}
							String starttime = activityInfo.getE_startime();
							String endtime = activityInfo.getE_endtime();
							// Start and end time are joined with a dash, so start "a" and end "b"
							// give "活动时间：a-b".
							tv_times.setText("活动时间：" + starttime + "-"
									+ endtime);
							if (activityInfo.getE_rule() != null && !"".equals(activityInfo.getE_rule())) {
								// The rule HTML is turned into plain text and every line break,
								// tab and whitespace character is then removed; for example
								// "<p>Sign up by noon</p>" becomes "Signupbynoon".
								String text = Html.fromHtml(activityInfo.getE_rule()).toString()
										.replaceAll("\r\n|\t|\r|\n|\\s", "");
								rule.setText(text);
							}						
							if (activityInfo.getE_other() != null) {
								content.setText(activityInfo.getE_other());
							}
							if (activityInfo.getE_award() != null) {
								tv_jp.setText(activityInfo.getE_award());
							}
							if (activityInfo.getM_avatar() != null) {
								// The avatar value is a relative path that is appended to the
								// server's base path before ImageLoader loads it into the round
								// image view.
								imageLoader.displayImage("http://203.0.113.10/inyanans/"
										+ activityInfo.getM_avatar(),
										imageTouXiangView);
							}
							if (activityInfo.getM_nickname() != null) {
								tvUserTextView.setText(activityInfo
										.getM_nickname());
							}
						}
					}
				}, ActivityBean.class);
	}

	@Override
	public void onClick(View v) {

		// Handles the views that initView registers with this activity as their listener, choosing
		// the branch by view id.
		switch (v.getId()) {
		case R.id.select:
			// Each tap alternates between opening the top menu with the selected icon and closing
			// it with the unselected icon.
			if (menusc) {
				selected.setImageResource(R.drawable.setting_unselected);
				re_topmenu.setVisibility(View.GONE);

				menusc = false;
			} else {
				selected.setImageResource(R.drawable.setting_selected);
				re_topmenu.setVisibility(View.VISIBLE);
				menusc = true;
			}
			break;

		case R.id.ll_size:
			// Closes the menu and opens the size picker; a tap on the picker's background hides it
			// again, and that listener is set again on each visit.
			size = false;

			re_topmenu.setVisibility(View.GONE);

			menusc = false;

			RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
			SizeStyle.setVisibility(View.VISIBLE);

			SizeStyle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					RelativeLayout SizeStyle = (RelativeLayout) findViewById(R.id.sizestyle);
					SizeStyle.setVisibility(View.GONE);

				}
			});
			break;

		case R.id.ll_night:
			// The two branches swap the icon, the label and the colour of both the page background
			// and the bottom bar between whites and backhotcenter, and both close the menu.
			if (night) {
				iv_night.setImageResource(R.drawable.nightmode_selected);
				tv_night.setText("白天模式");
				seathBG = (RelativeLayout) findViewById(R.id.seath_bg);
				seathBG.setBackgroundColor(this.getResources().getColor(R.color.whites));
				dissBottom = (LinearLayout)findViewById(R.id.background_diss_bottom);
				dissBottom.setBackgroundColor(this.getResources().getColor(R.color.whites));
				night = false;
				re_topmenu.setVisibility(View.GONE);

				menusc = false;
			} else {
				iv_night.setImageResource(R.drawable.nightmode_unselected);
				tv_night.setText("夜间模式");
				seathBG = (RelativeLayout) findViewById(R.id.seath_bg);
				seathBG.setBackgroundColor(this.getResources().getColor(R.color.backhotcenter));
				dissBottom = (LinearLayout)findViewById(R.id.background_diss_bottom);
				dissBottom.setBackgroundColor(this.getResources().getColor(R.color.backhotcenter));
				night = true;
				re_topmenu.setVisibility(View.GONE);
				menusc = false;
			}
			break;

		case R.id.ll_thread:
			// While thread is true the list is visible and labelled "查看所有"; a tap hides it and
			// shows "只看楼主", and the next tap restores it. Both branches close the menu.
			if (thread) {
				iv_only.setImageResource(R.drawable.threadstarter_unselected);
				tv_only.setText("只看楼主");
				listView.setVisibility(View.GONE);
				thread = false;

				re_topmenu.setVisibility(View.GONE);

				menusc = false;
			} else {
				iv_only.setImageResource(R.drawable.threadstarter_selected);
				tv_only.setText("查看所有");
				listView.setVisibility(View.VISIBLE);
				thread = true;
				re_topmenu.setVisibility(View.GONE);
				menusc = false;
			}
			break;
			
			
		case R.id.check_more:
			Intent intent = new Intent(SeatchContent.this,
					MoreCommentActivity.class);
			intent.putExtra("input_dynamicid", id + "");
			intent.putExtra("input_type", "activitys");
			startActivity(intent);
			break;
			
		case R.id.talk_beau:
			// The icon and the collect flag change right away without waiting for the server;
			// isCollect on the next resume sets them again from the server's answer.
			PublicSupportClass supportClass = new PublicSupportClass(act);
			if (collect) {
				supportClass.getCancelCollect("activity", id);
				like_unselectss.setImageResource(R.drawable.icon_collect);
				collect = false;
			} else {
				supportClass.getCollectUser("activity", id);
				like_unselectss.setImageResource(R.drawable.icon_collect_select);
				collect = true;
			}
			break;
		}

	}

}
