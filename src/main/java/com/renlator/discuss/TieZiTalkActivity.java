/*
 * Full-screen reply form for a comment or for a reply to one. It reads the target from the "dx"
 * extra and a section name from "type". On send it chooses an endpoint by that name, works out the
 * comment id and reply id from the target, and posts them with the text and the current user id.
 * Only a result above zero shows success and closes the screen, and tapping ll_all_talk closes it
 * without sending.
 */
package com.renlator.discuss;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Url;
import com.renlator.discuss.publiccommentresult.PublicCommentResult;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.sharedprefrences.Prefrences;

import java.util.HashMap;

public class TieZiTalkActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout rl_details_talkabout_replay;
	private EditText tv_details_talk;
	private TextView tv_send;
	private LinearLayout ll_all_talk;
	private PublicPageComments info;
	/**
	 * Section name from the "type" extra; it must not be null, because onClick calls equals on it.
	 */
	private String type;

	/**
	 * Comment id and replied-to reply id, recomputed inside callData on every send.
	 */
	int i = 0;
	int j = 0;

	@Override
	protected void initView() {
		info = (PublicPageComments) getIntent().getExtras().get("dx");
		type = getIntent().getStringExtra("type");
		rl_details_talkabout_replay = (RelativeLayout) findViewById(R.id.rl_details_talkabout_replay);
		rl_details_talkabout_replay.setVisibility(View.VISIBLE);
		tv_details_talk = (EditText) findViewById(R.id.tv_details_talk);
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ll_all_talk = (LinearLayout) findViewById(R.id.ll_all_talk);
		ll_all_talk.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_talk;
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send:
			String content = tv_details_talk.getText().toString().trim();
			// An unknown type sends nothing; the screen closes only when a reply succeeds.
			if (type.equals("bbs")) {
				// Each section name maps to its own reply endpoint; "hot" uses an address written
				// directly in the call instead of one from Url.
				sendComment(content, Url.Url_Tieizi_Comment);
			} else if (type.equals("travel")) {
				sendComment(content, Url.travelReplaString);
			} else if (type.equals("food")) {
				sendComment(content, Url.foodCommentReplay);
			} else if (type.equals("hot")) {
				sendComment(
						content,
						"http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointCommentReplay");
			} else if (type.equals("pic")) {
				sendComment(content, Url.pictureCommentReplay);
			}
			break;
		case R.id.ll_all_talk:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Inside this method the parameter Url hides the Url class, so connect uses whatever address
	 * onClick chose.
	 */
	private void sendComment(final String comment, final String Url) {

		new OptData<PublicCommentResult>(this).readData(
				new QueryData<PublicCommentResult>() {
					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						HashMap<String, Object> values = new HashMap<String, Object>();
						// An id of 0 marks the target as a reply. For example, id 0 with
						// replaycommentid 12 and replayid 5 sends commentid 12 and commentreplayid
						// 5, while id 7 sends commentid 7 and commentreplayid 0.
						if (info.getId() == 0) {
							i = info.getReplaycommentid();
							j = info.getReplayid();
						} else {
							i = info.getId();
							j = 0;
						}
						values.put("input_content", comment);
						values.put("input_commentid", i);
						values.put("input_friendid",
								Prefrences.getUserId(TieZiTalkActivity.this));
						values.put("input_commentreplayid", j);
						// Prints the target's id and the user id to standard output.
						System.out.println("input_commentid" + info.getId());
						System.out.println("input_friendid"
								+ Prefrences.getUserId(TieZiTalkActivity.this));
						String JsonResult = httpNetRequest.connect(Url, values);
						return JsonResult;
					}

					@Override
					public void showData(PublicCommentResult t) {
						if (t != null) {
							if (t.getData() != null) {
								// Success requires a result above zero; a zero or negative result,
								// or a missing data part, shows "评论失败", and a null response shows
								// nothing.
								if (t.getData().getResult() > 0) {
									ShowUtil.showToast(TieZiTalkActivity.this, "评论成功");
									finish();
								} else {
									ShowUtil.showToast(TieZiTalkActivity.this, "评论失败");
								}
							} else {
								ShowUtil.showToast(TieZiTalkActivity.this, "评论失败");
							}
						}
					}
				}, PublicCommentResult.class);
	}

}
