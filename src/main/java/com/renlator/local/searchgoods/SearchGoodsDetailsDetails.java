/*
 * Shows one business's detail screen. The search result passed in under "dx" supplies the business
 * id, and every time the screen resumes that id is sent to the server. The reply fills the name,
 * phone, address, text fields, a five-star row, the comment list and up to four photos. The id is
 * kept in a field when the request is built and is later handed to the comment list and
 * comment-writing screens, while the first business object from the reply is kept for the photo
 * screen. All clicks go through one switch: back closes, the phone row dials, and the photo strip
 * and comment areas open other screens.
 */
package com.renlator.local.searchgoods;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.bitmap.AbImageDownloader;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsAllBean;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsBusiness;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsComments;
import com.renlator.local.searchgoods.searchgoodsbean.SearchGoodsResultBean;

import java.util.HashMap;

public class SearchGoodsDetailsDetails extends BaseActivity implements
		OnClickListener {
	/**
	 * Business whose fields feed the labels; it starts as an empty object in initView and is
	 * replaced by the first business of each reply.
	 */
	private GoodsDetailsBusiness dx;
	private TextView tv_dianpu_name, tv_dianpu_phone, tv_dianpu_address,
			tv_dianpu_tuijian, tv_dianpu_jianjie;
	private RelativeLayout phone;
	private TextView tv_howmany_pic;
	private AbImageDownloader abImageDownloader;
	private ImageView back, iv_searchgoods_comment1, iv_searchgoods_comment2,
	iv_searchgoods_comment3, iv_searchgoods_comment4,
	iv_searchgoods_comment5;
	private TextView tv_searchgoods_comment, tv_searchgoods_spend;
	private ListView lv_goodsdetails_comments;
	private GoodsDetailsCommentAdapter<GoodsDetailsComments> adapter;
	private LinearLayout ll_goodsdetails_show, ll_comment_Details;
	private ImageView iv_dianpu_showImg1, iv_dianpu_showImg2,
			iv_dianpu_showImg3, iv_dianpu_showImg4;
	/**
	 * Copied from sInfo inside callData, so it holds the int default 0 until a request has been
	 * built.
	 */
	private int id;
	/**
	 * Search result from the launching intent; it is the source of the business id for every
	 * request.
	 */
	private SearchGoodsResultBean sInfo;
	/**
	 * Same first business as dx, kept for PicShow; it stays null until a reply that has a business
	 * list arrives.
	 */
	private GoodsDetailsBusiness item;
	private TextView iv_dianpu_submit;

	@Override
	protected void initView() {
		// The extras of the launching intent are dereferenced directly, so the intent must carry
		// extras with a SearchGoodsResultBean under "dx".
		ll_comment_Details = (LinearLayout) findViewById(R.id.ll_comment_Details);
		ll_comment_Details.setOnClickListener(this);
		sInfo = (SearchGoodsResultBean) getIntent().getExtras().get("dx");
		dx = new GoodsDetailsBusiness();
		iv_dianpu_submit = (TextView) findViewById(R.id.iv_dianpu_submit);
		ll_goodsdetails_show = (LinearLayout) findViewById(R.id.ll_goodsdetails_show);
		ll_goodsdetails_show.setOnClickListener(this);
		iv_dianpu_submit.setOnClickListener(this);
		// Created once and reused; each reply that has comments clears it and refills it.
		adapter = new GoodsDetailsCommentAdapter<GoodsDetailsComments>(this);
		tv_howmany_pic = (TextView) findViewById(R.id.tv_howmany_pic);
		tv_dianpu_name = (TextView) findViewById(R.id.tv_dianpu_name);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		tv_searchgoods_comment = (TextView) findViewById(R.id.tv_searchgoods_comment);
		tv_searchgoods_spend = (TextView) findViewById(R.id.tv_searchgoods_spend);
		iv_searchgoods_comment1 = (ImageView) findViewById(R.id.iv_searchgoods_comment1);
		iv_searchgoods_comment2 = (ImageView) findViewById(R.id.iv_searchgoods_comment2);
		iv_searchgoods_comment3 = (ImageView) findViewById(R.id.iv_searchgoods_comment3);
		iv_searchgoods_comment4 = (ImageView) findViewById(R.id.iv_searchgoods_comment4);
		iv_searchgoods_comment5 = (ImageView) findViewById(R.id.iv_searchgoods_comment5);
		lv_goodsdetails_comments = (ListView) findViewById(R.id.lv_goodsdetails_comments);
		// Passing null removes the separator lines between comment rows.
		lv_goodsdetails_comments.setDivider(null);
		phone = (RelativeLayout) findViewById(R.id.goods_details_phone);
		phone.setOnClickListener(this);
		tv_dianpu_phone = (TextView) findViewById(R.id.tv_dianpu_phone);
		tv_dianpu_address = (TextView) findViewById(R.id.tv_dianpu_address);
		tv_dianpu_tuijian = (TextView) findViewById(R.id.tv_dianpu_tuijian);
		tv_dianpu_jianjie = (TextView) findViewById(R.id.tv_dianpu_jianjie);
		iv_dianpu_showImg1 = (ImageView) findViewById(R.id.iv_dianpu_showImg1);
		iv_dianpu_showImg2 = (ImageView) findViewById(R.id.iv_dianpu_showImg2);
		iv_dianpu_showImg3 = (ImageView) findViewById(R.id.iv_dianpu_showImg3);
		iv_dianpu_showImg4 = (ImageView) findViewById(R.id.iv_dianpu_showImg4);
	}

	/**
	 * Reloading here refreshes the data on first display and again each time the user returns from
	 * another screen, such as WriteComment.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getData();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_goods_details;
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initData() {
	}

	/**
	 * Shows a waiting dialog, then hands OptData two callbacks: callData builds the request and
	 * returns the response text, and showData receives that text parsed into a
	 * GoodsDetailsAllBean.
	 */
	public void getData() {
		showWaiting1();
		new OptData<GoodsDetailsAllBean>(this)
				.readData(new QueryData<GoodsDetailsAllBean>() {

					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						HashMap<String, Object> map = new HashMap<String, Object>();
						// Stored here so the click handlers can forward the same id to CommentList
						// and WriteComment.
						id = sInfo.getB_id();
						// The business id is the only parameter, sent as "input_id".
						map.put("input_id", sInfo.getB_id());
						String url = "http://203.0.113.10/api/opt.do?ctrl_business=businessInfo";
						return httpNetRequest.connect(url, map);
					}

					@Override
					public void showData(GoodsDetailsAllBean bean) {
						// Hidden first so the dialog closes on every outcome; a null bean or
						// missing data then leaves the screen as it was.
						hideDialog();
						if (bean == null) {
						} else if (bean.getData() == null) {

						} else {
							// The list is replaced only when the reply includes comments;
							// otherwise the earlier rows stay.
							if (bean.getData().getComments() != null) {
								adapter.clearData();
								adapter.setData(bean.getData().getComments());
								lv_goodsdetails_comments.setAdapter(adapter);
							}
							if (bean.getData().getBusiness() != null) {
								// Only the first business in the reply is shown and kept.
								item = bean.getData().getBusiness().get(0);
								// The label counts every child image, although at most four slots
								// are filled below; for example, seven children give "共7张图" while
								// four photos show.
								tv_howmany_pic.setText("共"+ bean.getData().getBusiness().get(0).getChilds().size()+ "张图");
								dx = bean.getData().getBusiness().get(0);
								tv_dianpu_name.setText(dx.getB_bustitle());
								tv_searchgoods_comment.setText(dx.getB_commentnum()+" 条评价");
								tv_searchgoods_spend.setText("人均"
										+ dx.getB_capite() + "元");
								// Concatenating with "" turns the value into text whatever its
								// type.
								tv_dianpu_phone.setText(dx.getB_telephone()
										+ "");
								// The detailed address and the address are joined with no
								// separator.
								tv_dianpu_address.setText(dx.getB_xxadress()
										+ dx.getB_address());
								tv_dianpu_tuijian.setText(dx.getB_speciality());
								tv_dianpu_jianjie.setText(dx.getB_introduce());
								// star rating: yellow stars up to the average, grey for the rest
								if(dx.getB_avgstart() ==0 ){
									iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_gray);
									iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_gray);
									iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
									iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
									iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
								}else if(dx.getB_avgstart() ==1){
									iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_gray);
									iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
									iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
									iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
								}else if(dx.getB_avgstart() ==2){
									iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
									iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
									iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
								}else if(dx.getB_avgstart() ==3){
									iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
									iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
								}else if(dx.getB_avgstart() ==4){
									iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
								}else if(dx.getB_avgstart() ==5){
									iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_yellow);
									iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_yellow);
								}

								abImageDownloader = new AbImageDownloader(
										SearchGoodsDetailsDetails.this);
								// Each pass makes a new downloader and picks slots by the list's
								// total size rather than by i, so every pass sets the same images
								// with the same URLs; an empty list skips the body entirely.
								for (int i = 0; i < bean.getData()
										.getBusiness().get(0).getChilds()
										.size(); i++) {
									abImageDownloader = new AbImageDownloader(SearchGoodsDetailsDetails.this);
											if (bean.getData().getBusiness().get(0).getChilds().size() == 1) {
												// Each photo URL is the server base followed by the
												// child's relative imagepath.
												abImageDownloader.display(iv_dianpu_showImg1,"http://203.0.113.10/api/"+bean.getData().getBusiness().get(0).getChilds().get(0).getImagepath());
											}if (bean.getData().getBusiness().get(0).getChilds().size() == 2) {
												abImageDownloader.display(iv_dianpu_showImg1,"http://203.0.113.10/api/"+bean.getData().getBusiness().get(0).getChilds().get(0).getImagepath());
												abImageDownloader.display(iv_dianpu_showImg2,"http://203.0.113.10/api/"+bean.getData().getBusiness().get(0).getChilds().get(1).getImagepath());
											}if (bean.getData().getBusiness().get(0).getChilds().size() == 3) {
												abImageDownloader.display(iv_dianpu_showImg1,"http://203.0.113.10/api/"+bean.getData().getBusiness().get(0).getChilds().get(0).getImagepath());
												abImageDownloader.display(iv_dianpu_showImg2,"http://203.0.113.10/api/"+bean.getData().getBusiness().get(0).getChilds().get(1).getImagepath());
												abImageDownloader.display(iv_dianpu_showImg3,"http://203.0.113.10/api/"+bean.getData().getBusiness().get(0).getChilds().get(2).getImagepath());
											}if (bean.getData().getBusiness().get(0).getChilds().size() >= 4) {
												abImageDownloader.display(iv_dianpu_showImg1,"http://203.0.113.10/api/"+bean.getData().getBusiness().get(0).getChilds().get(0).getImagepath());
												abImageDownloader.display(iv_dianpu_showImg2,"http://203.0.113.10/api/"+bean.getData().getBusiness().get(0).getChilds().get(1).getImagepath());
												abImageDownloader.display(iv_dianpu_showImg3,"http://203.0.113.10/api/"+bean.getData().getBusiness().get(0).getChilds().get(2).getImagepath());
												abImageDownloader.display(iv_dianpu_showImg4,"http://203.0.113.10/api/"+bean.getData().getBusiness().get(0).getChilds().get(3).getImagepath());
											}
										// FIT_XY stretches each photo to the full view bounds
										// without keeping its aspect ratio.
										iv_dianpu_showImg1.setScaleType(ScaleType.FIT_XY);
										iv_dianpu_showImg2.setScaleType(ScaleType.FIT_XY);
										iv_dianpu_showImg3.setScaleType(ScaleType.FIT_XY);
										iv_dianpu_showImg4.setScaleType(ScaleType.FIT_XY);
								}
							}
						}

					}

				}, GoodsDetailsAllBean.class);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.goods_details_phone:
			// Phone text that is empty or only whitespace shows a toast and returns without
			// dialing.
			if (tv_dianpu_phone.getText().toString().trim().equals("")) {
				ShowUtil.showToast(SearchGoodsDetailsDetails.this, "对不起，此商户没留下电话");
				return;
			}
			String tel = tv_dianpu_phone.getText().toString();
			// ACTION_CALL places the call directly instead of opening the dialer, which on Android
			// requires the CALL_PHONE permission.
			Intent phone = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + tel));
			startActivity(phone);
			break;
		case R.id.ll_goodsdetails_show:
			// PicShow receives the business kept from the last reply under "dx"; before any reply
			// this extra is null.
			intent = new Intent(this, PicShow.class);
			intent.putExtra("dx", item);
			startActivity(intent);
			break;
		case R.id.ll_comment_Details:
			// CommentList receives the business id under "id"; it is 0 if no request has been
			// built yet.
			intent = new Intent(this, CommentList.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.iv_dianpu_submit:
			// WriteComment gets the business id from here. The reload in onResume is what makes a new
			// comment appear on return.
			intent = new Intent(this, WriteComment.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
