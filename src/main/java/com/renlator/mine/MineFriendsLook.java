/*
 * Shows another user's profile, chosen by the "userid" intent extra, and lets the signed-in user
 * follow or unfollow them, open a chat, send a message and open eight sub-pages about them. Each
 * request goes through OptData with a QueryData callback: callData builds the parameter map and
 * returns the JSON from HttpNetRequest.connect, and showData gets the object of the class passed
 * last and updates the views. The own id comes from the "mid" preference, where 0 means not logged
 * in, and the viewed id is held in fid. The text of tv_att decides whether a click follows or
 * unfollows.
 */
package com.renlator.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.bitmap.AbImageDownloader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.CircleImageView.CircleImageView;
import com.renlator.Url.Url;
import com.renlator.inyanan.R;
import com.renlator.local.hot.SingleImageActivity;
import com.renlator.local.publicsupport.UserInfoAllBean;
import com.renlator.local.publicsupport.UserInfoBean;
import com.renlator.message.ChatActivity;
import com.renlator.message.mine_messageAll;
import com.renlator.mine.bean.ResultBean;
import com.renlator.mine.bean.TestData;
import com.renlator.mine.eightmodel.AcitvityOne;
import com.renlator.mine.eightmodel.AcitvityTwo;
import com.renlator.mine.eightmodel.ActivityEight;
import com.renlator.mine.eightmodel.ActivityFive;
import com.renlator.mine.eightmodel.ActivityFour;
import com.renlator.mine.eightmodel.ActivityNine;
import com.renlator.mine.eightmodel.ActivitySeven;
import com.renlator.mine.eightmodel.ActivitySix;
import com.renlator.mine.eightmodel.ActivityThree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 查看好友界面
 */
public class MineFriendsLook extends BaseActivity {
	
	/**
	 * The activity itself, used as the Context for toasts, intents and OptData.
	 */
	private Activity TAG = this;
	private TextView fensiNum;
	private TextView aboutNumTextView;
	private RelativeLayout add_about;//加关注
	private ImageView iv_sixin;//私信
	private ListView listView;// 说说listview
	private TextView frients;// 好友昵称
	private CircleImageView userAvatarCircleImageView;	
	private ArrayList<TestData> date;
	private RelativeLayout rl_details_talkabout_replay;// 点击评论
	private EditText tv_details_talk;// 评论输入框
	private ImageView back;
	private TextView tv_send;// 发送
	private RelativeLayout rl_one;// 个人信息
	private RelativeLayout rl_one1;// 我的加推
	private RelativeLayout rl_one2;// 我的动态
	private RelativeLayout rl_one3;// 我的收藏
	private RelativeLayout rl_one4;// 我的参与活动
	private RelativeLayout rl_one5;// 我的阅读
	private RelativeLayout rl_one6;// 我的部落 
	private RelativeLayout rl_one7;// 我的赢家的话、
	private RelativeLayout rl_one8;// 我的公益活动
	private SharedPreferences preferences;
	/**
	 * Id of the user being viewed, set from the "userid" extra in initView. It is sent as
	 * input_otherid with the follow, unfollow, follow-check and message requests, and as "fid" to
	 * each sub-page.
	 */
	private int fid=0;
	private TextView tv_att;
	/**
	 * Passed as the "type" extra to every sub-page; nothing in this class assigns it, so it stays
	 * 0.
	 */
	private int type=0;
	private int userId;
	/**
	 * Profile loaded by getUserInfo. It is null until that reply arrives, and both the avatar
	 * click and setdataz check for this.
	 */
	private UserInfoBean userInfoBean;
	private AbImageDownloader abImageDownloader = null;

	@Override
	protected void initView() {
		abImageDownloader = new AbImageDownloader(this);
		// A missing extra gives 0, so fid and the profile request then use id 0.
		userId = getIntent().getIntExtra("userid", 0);
		fid=userId;//个人id
		// This preferences file holds the signed-in user's id under "mid" and a counter under
		// "meatt".
		preferences = getSharedPreferences("mid", Context.MODE_PRIVATE);
		tv_send=(TextView) findViewById(R.id.tv_send);
		tv_details_talk = (EditText) findViewById(R.id.tv_details_talk);
		rl_details_talkabout_replay = (RelativeLayout) findViewById(R.id.rl_details_talkabout_replay);
		back = (ImageView) findViewById(R.id.back);
		// 默认不显示
		rl_details_talkabout_replay.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.listview);
		frients = (TextView) findViewById(R.id.friend);
		userAvatarCircleImageView= (CircleImageView) findViewById(R.id.touxiang);
		aboutNumTextView	=	(TextView)findViewById(R.id.about_num);
		fensiNum	=	(TextView)findViewById(R.id.fensi_num);
		iv_sixin=(ImageView) findViewById(R.id.iv_sixin);
		add_about=(RelativeLayout) findViewById(R.id.add_about);
		tv_att=(TextView) findViewById(R.id.tv_att);
		rl_one = (RelativeLayout) findViewById(R.id.rl_one);
		rl_one1 = (RelativeLayout) findViewById(R.id.rl_one1);
		rl_one2 = (RelativeLayout) findViewById(R.id.rl_one2);
		rl_one3 = (RelativeLayout) findViewById(R.id.rl_one3);
		rl_one4 = (RelativeLayout) findViewById(R.id.rl_one4);
		rl_one5 = (RelativeLayout) findViewById(R.id.rl_one5);
		rl_one6 = (RelativeLayout) findViewById(R.id.rl_one6);
		rl_one7 = (RelativeLayout) findViewById(R.id.rl_one7);
		rl_one8 = (RelativeLayout) findViewById(R.id.rl_one8);
		// Started here, after preferences and fid are set, because its request reads both. A reply
		// with result > 0 switches tv_att to 已关注; otherwise the layout's label stays.
		setdatas();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_friendlook;
	}
	//评论
		public void senddata(){
			// Posts the typed text to Url.msend as input_type 1, from the own id to fid. The reply
			// closes the waiting dialog opened here.
			showWaiting1();
			new OptData<mine_messageAll>(TAG).readData(new QueryData<mine_messageAll>() {
				@Override
				public void showData(final mine_messageAll t) {
					hideDialog();
					if(t!=null&&t.getData()!=null){
						if(t.getData().getResult()!=null){
						}
					}
				}
				@Override
				public String callData() {
					final Map<String, Object>values=new HashMap<String ,Object>();
					// The own id, or 0 when no "mid" is stored.
					values.put("input_userid", preferences.getInt("mid", 0));
					values.put("input_otherid", fid);
					values.put("input_type", 1);
					values.put("input_content", tv_details_talk.getText().toString());
					HttpNetRequest httpNetRequest = new HttpNetRequest();
					String json = httpNetRequest.connect(Url.msend, values);
					return json;
				}
			}, mine_messageAll.class);
		}
		
	/**
	 * Wires the click handlers. The sub-page rows all start their activity with the same "type"
	 * and "fid" extras.
	 */
	@Override
	protected void setListener() {
		//点击头像进入单张图片
		userAvatarCircleImageView.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				//点击图片查看大图
				Intent intent = new Intent(MineFriendsLook.this,
						SingleImageActivity.class);
				// If getUserInfo's reply has not arrived, or the profile has no avatar, the click
				// does nothing.
				if (userInfoBean == null || userInfoBean.getM_avatar() == null) {
					return;
				}
				intent.putExtra("single",userInfoBean.getM_avatar());
				startActivity(intent);
			}
		});
		  
		//评论
		tv_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an exactly empty text is rejected; text made only of spaces still goes to
				// senddata.
				if(tv_details_talk.getText().toString().equals("")){
					ShowUtil.showToast(TAG, "请输入内容");
				}else{
					senddata();
				}
				
			}
		});
		//选中评论出地点，点击界面时隐藏
		rl_details_talkabout_replay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the comment panel hides it again; initView starts it hidden.
				rl_details_talkabout_replay.setVisibility(View.GONE);
			}
		});		
		//私信
		iv_sixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setdataz();
			}
		});
		//加关注
		add_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label is the follow state. 加关注 means not followed, so the click follows. Any
				// other text, such as the 已关注 set by setdatas or setdata, means the click
				// unfollows.
				if(tv_att.getText().toString().equals("加关注")){
					setdata();
				}else{
					setdataa();
				}
			}
		});
		//退出
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MineFriendsLook.this.finish();
			}
		});
		// Each row opens its own page for the viewed user: rl_one opens AcitvityOne, rl_one1
		// AcitvityTwo, rl_one2 ActivityThree, rl_one3 ActivityFour, rl_one4 ActivityFive, rl_one5
		// ActivitySix, rl_one6 ActivitySeven, rl_one7 ActivityEight and rl_one8 ActivityNine.
		rl_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(TAG,AcitvityOne.class);
				intent.putExtra("type", type);
				intent.putExtra("fid", fid);
				startActivity(intent);
			}
		});
		
		rl_one8.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(TAG, ActivityNine.class);
						intent.putExtra("type", type);
						intent.putExtra("fid", fid);
						startActivity(intent);
					}
				});	
		
		rl_one1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG, AcitvityTwo.class);
				intent.putExtra("type", type);
				intent.putExtra("fid", fid);
				startActivity(intent);
			}
		});
		
		rl_one3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG, ActivityFour.class);
				intent.putExtra("type", type);
				intent.putExtra("fid", fid);
				startActivity(intent);
			}
		});
		
		rl_one4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG, ActivityFive.class);
				intent.putExtra("type", type);
				intent.putExtra("fid", fid);
				startActivity(intent);
			}
		});
		
		rl_one5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG, ActivitySix.class);
				intent.putExtra("type", type);
				intent.putExtra("fid", fid);
				startActivity(intent);
			}
		});
		rl_one6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG, ActivitySeven.class);
				intent.putExtra("type", type);
				intent.putExtra("fid", fid);
				startActivity(intent);
			}
		});
		
		rl_one2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG, ActivityThree.class);
				intent.putExtra("type", type);
				intent.putExtra("fid", fid);
				startActivity(intent);
			}
		});

		rl_one7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TAG, ActivityEight.class);
				intent.putExtra("type", type);
				intent.putExtra("fid", fid);
				startActivity(intent);
			}
		});

	}
	//获取详情
	public void getUserInfo(final int userid){
		// Loads the profile of userid from Url.url_MeInfoString and fills the header. A field that
		// is null leaves its view unchanged.
		showWaiting1();
		new OptData<UserInfoAllBean>(this).readData(new QueryData<UserInfoAllBean>() {
			@Override
			public void showData(final UserInfoAllBean t) {
				hideDialog();
				if(t!=null&&t.getData()!=null){
					// Kept for the avatar click and setdataz, which read the avatar and nickname
					// from it.
					userInfoBean=t.getData();
					if (t.getData().getM_avatar()!=null) {
						// The avatar value is a relative path, appended to a fixed server prefix
						// before display.
						abImageDownloader.display(
								userAvatarCircleImageView,
								"http://203.0.113.10/inyanans/" + t.getData().getM_avatar());
					}
					
					if (t.getData().getM_nickname()!=null) {
						frients.setText(t.getData().getM_nickname());
					}
					// Each of the two counts is written only when above 0, so a 0 leaves the
					// layout's text in place; a count of 5 shows "5".
					if (t.getData().getA_usercount()>0) {
						aboutNumTextView.setText(t.getData().getA_usercount()+"");
					}
					if (t.getData().getA_othercount()>0) {
						fensiNum.setText(t.getData().getA_othercount()+"");	
					}
				}
			}
			@Override
			public String callData() {
				HttpNetRequest nc = new HttpNetRequest();
				Map<String,Object> values = new HashMap<String ,Object>();
				values.put("input_userid", userid);
				return nc.connect(Url.url_MeInfoString, values);
			}
		}, UserInfoAllBean.class);
	}
	//加关注
		public void setdata(){
	    	// Following needs a login. A stored mid of 0 stops here with a toast and sends
	    	// nothing.
	    	if(preferences.getInt("mid", 0)==0){
	    		ShowUtil.showToast(TAG, "请先登录");
	    	}else{
			showWaiting1();
			new OptData<ResultBean>(TAG).readData(new QueryData<ResultBean>() {
				@Override
				public void showData(ResultBean t) {
					hideDialog();
					if (t != null && t.getData() != null) {
						// A result above 0 counts as success. The local "meatt" counter goes up by
						// one (4 becomes 5), and the label flips so the next click unfollows. Any
						// other result, including 0, shows the failure toast.
						if (t.getData().getResult() > 0) {
							ShowUtil.showToast(TAG, "关注成功");
							SharedPreferences.Editor e =preferences.edit();
							e.putInt("meatt", preferences.getInt("meatt", 0)+1);
							// commit writes the change before returning.
							e.commit();
							tv_att.setText("已关注");
						} else{
							ShowUtil.showToast(TAG, "关注失败,已关注");
						}
					}
				}

				@Override
				public String callData() {
					final Map<String, Object> values = new HashMap<String, Object>();
					values.put("input_userid", preferences.getInt("mid", 0));
					values.put("input_otherid", fid);
					HttpNetRequest httpNetRequest = new HttpNetRequest();
					String json = httpNetRequest.connect(Url.plusAtten, values);
					return json;
				}
			}, ResultBean.class);
		}
		}
		//取消关注
		public void setdataa(){
			// Mirrors setdata, but against Url.cancelatten, with the same login check and
			// parameters. On success "meatt" drops by one and the label returns to 加关注, so the
			// next click follows again.
			if(preferences.getInt("mid", 0)==0){
				ShowUtil.showToast(TAG, "请先登录");
			}else{
				showWaiting1();
				new OptData<ResultBean>(TAG).readData(new QueryData<ResultBean>() {
					@Override
					public void showData(ResultBean t) {
						hideDialog();
						if (t != null && t.getData() != null) {
							if (t.getData().getResult() > 0) {
								ShowUtil.showToast(TAG, "取消关注成功");
								SharedPreferences.Editor e =preferences.edit();
								e.putInt("meatt", preferences.getInt("meatt", 0)-1);
								e.commit();
								tv_att.setText("加关注");
							} else{
								ShowUtil.showToast(TAG, "取消关注失败");
							}
						}
					}

					@Override
					public String callData() {
						final Map<String, Object> values = new HashMap<String, Object>();
						values.put("input_userid", preferences.getInt("mid", 0));
						values.put("input_otherid", fid);
						
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						String json = httpNetRequest.connect(Url.cancelatten, values);
						return json;
					}
				}, ResultBean.class);
			}
		}
		
	//查询是否关注
	public void setdatas(){
		// Asks Url.isExistAtten whether the own id follows fid. No waiting dialog and no login
		// check are used here, so with mid 0 the request still goes out with input_userid 0.
		new OptData<ResultBean>(TAG).readData(new QueryData<ResultBean>() {
					@Override
					public void showData(ResultBean t) {
						if (t != null && t.getData() != null) {
							if (t.getData().getResult() > 0) {
								tv_att.setText("已关注");
							}
						}
					}

					@Override
					public String callData() {
						final Map<String, Object> values = new HashMap<String, Object>();
						values.put("input_userid", preferences.getInt("mid", 0));
						values.put("input_otherid", fid);
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						String json = httpNetRequest.connect(Url.isExistAtten, values);
						return json;
					}
				}, ResultBean.class);

	}
	@Override
	protected void initData() {
		// Starts the profile request for userId, which initView must have set first.
		getUserInfo(userId);
		date = new ArrayList<TestData>();
		TestData td1 = new TestData("不知道叫什么名字");
		TestData td2 = new TestData("不知道叫什么名字");
		TestData td3 = new TestData("不知道叫什么名字");
		date.add(td1);
		date.add(td2);
		date.add(td3);
	}	
	//发私信
		public void setdataz(){
			// Requests Url.addMessageList with an empty parameter map. A result above 0 is passed
			// to ChatActivity as "id", together with fid, the own id and the nickname.
			showWaiting1();
			new OptData<ResultBean>(TAG).readData(new QueryData<ResultBean>() {
				@Override
				public void showData(final ResultBean t) {
					hideDialog();
					if(t!=null&&t.getData()!=null){
						if(t.getData().getResult()>0){
							
							Intent intent= new Intent(TAG,ChatActivity.class);
							intent.putExtra("id", t.getData().getResult());
							intent.putExtra("uid", fid);
							intent.putExtra("mid", preferences.getInt("mid", 0));
							// The nickname is null when the profile has not loaded yet.
							intent.putExtra("name", userInfoBean != null ? userInfoBean.getM_nickname() : null);
							startActivity(intent);
						}
					}
				}
				@Override
				public String callData() {
					final Map<String, Object>values=new HashMap<String ,Object>();
					HttpNetRequest httpNetRequest = new HttpNetRequest();
					String json = httpNetRequest.connect(Url.addMessageList, values);
					return json;
				}
			}, ResultBean.class);
		}	
}
