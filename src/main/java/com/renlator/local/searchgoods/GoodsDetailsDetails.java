/*
 * Shows one business's detail page. Each time the screen resumes it requests that business's
 * details by the b_id of the SearchGoodsDetailsInfo passed under "dx", then fills in the name,
 * star rating, average spend, phone, address, comment list and up to four preview pictures from
 * the first business in the reply. The fields id, comment_id and dx are set while loading and
 * later read by onClick. Taps on the preview strip open PicShow with that business, and taps on
 * the comment area open CommentList with id. Submit opens WriteComment with comment_id, and the
 * phone row dials the shown number.
 */
package com.renlator.local.searchgoods;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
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
import com.renlator.local.searchgoods.detailsbean.SearchGoodsDetailsInfo;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsAllBean;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsBusiness;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsBusiness_Childs;
import com.renlator.local.searchgoods.goodsdetailsbean.GoodsDetailsComments;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *到店吃
 *描述 ： 商品详情页
 */
public class GoodsDetailsDetails extends BaseActivity implements OnClickListener {

	private ArrayList<GoodsDetailsComments> comments;
	private LinearLayout ll_comment_Details;
	private ImageView iv_dianpu_showImg1;
	private ImageView iv_dianpu_showImg2;
	private ImageView iv_dianpu_showImg3;
	private ImageView iv_dianpu_showImg4;
	private ListView lv_goodsdetails_comments;
	private TextView iv_dianpu_submit;
	private LinearLayout ll_goodsdetails_show;
	private ImageView back;
	private TextView tv_howmany_pic, tv_dianpu_name;
	/**
	 * Starts as an empty GoodsDetailsBusiness and is replaced by the first business of each reply;
	 * onClick hands whichever one is current to PicShow.
	 */
	private GoodsDetailsBusiness dx;
	private GoodsDetailsCommentAdapter<GoodsDetailsComments> adapter;
	private SearchGoodsDetailsInfo sInfo;
	private AbImageDownloader abImageDownloader;
	/**
	 * Set inside callData from sInfo's b_id and passed to CommentList; it stays 0 until the first
	 * request has been built.
	 */
	private int id;
	private RelativeLayout phone;//打电话
	private TextView tv_dianpu_phone, tv_dianpu_address, tv_dianpu_tuijian,
					 tv_dianpu_jianjie, tv_good_name;

	/**
	 * The b_id of the first business in the reply, passed to WriteComment; it stays 0 until a
	 * reply with a business list arrives.
	 */
	private int comment_id;//评论写评价的id
	private TextView tv_searchgoods_comment,//                     最新评论数量
					 tv_searchgoods_spend;//                      人均消费

	//                         商品的评价，五颗星跟着点亮
	private ImageView iv_searchgoods_comment1,
					  iv_searchgoods_comment2,
					  iv_searchgoods_comment3,
					  iv_searchgoods_comment4,
					  iv_searchgoods_comment5;

	@Override
	protected void initView() {
		ll_comment_Details = (LinearLayout) findViewById(R.id.ll_comment_Details);
		ll_comment_Details.setOnClickListener(this);

		iv_dianpu_submit = (TextView) findViewById(R.id.iv_dianpu_submit);
		iv_dianpu_submit.setOnClickListener(this);

		tv_good_name = (TextView) findViewById(R.id.tv_good_name);
		// The launching Intent must carry extras holding a SearchGoodsDetailsInfo under "dx"; if
		// the Intent has no extras, getExtras() returns null and this line throws.
		sInfo = (SearchGoodsDetailsInfo)getIntent().getExtras().get("dx");

		dx = new GoodsDetailsBusiness();
		// Built once and reused, so each reload refills the same adapter instead of creating a new
		// one.
		adapter = new GoodsDetailsCommentAdapter<GoodsDetailsComments>(this);
		tv_howmany_pic = (TextView) findViewById(R.id.tv_howmany_pic);
		tv_dianpu_name = (TextView) findViewById(R.id.tv_dianpu_name);

		ll_goodsdetails_show = (LinearLayout) findViewById(R.id.ll_goodsdetails_show);
		ll_goodsdetails_show.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);

		tv_searchgoods_comment = (TextView) findViewById(R.id.tv_searchgoods_comment);
		tv_searchgoods_spend = (TextView) findViewById(R.id.tv_searchgoods_spend);

		iv_searchgoods_comment1 = (ImageView) findViewById(R.id.iv_searchgoods_comment1);
		iv_searchgoods_comment2 = (ImageView) findViewById(R.id.iv_searchgoods_comment2);
		iv_searchgoods_comment3 = (ImageView) findViewById(R.id.iv_searchgoods_comment3);
		iv_searchgoods_comment4 = (ImageView) findViewById(R.id.iv_searchgoods_comment4);
		iv_searchgoods_comment5 = (ImageView) findViewById(R.id.iv_searchgoods_comment5);

		/**
		 * 评论列表
		 */
		lv_goodsdetails_comments = (ListView) findViewById(R.id.lv_goodsdetails_comments);
		// A null divider removes the separator lines between comment rows.
		lv_goodsdetails_comments.setDivider(null);
		/**
		 * 打电话
		 */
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

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in initData refreshes the counts and comments each time the
		// user comes back, for example after writing a comment.
		getData();
	}

	private void getData() {
		// The waiting dialog opened here is closed by hideDialog at the start of showData.
		showWaiting1();
		// callData returns the request's response text and showData receives a
		// GoodsDetailsAllBean; the class literal at the end names that type.
		new OptData<GoodsDetailsAllBean>(GoodsDetailsDetails.this).readData(new QueryData<GoodsDetailsAllBean>() {

			@Override
			public String callData() {
				HttpNetRequest request = new HttpNetRequest();
				HashMap<String, Object> reqData = new HashMap<String, Object>();
				// Stored here so that onClick can pass the same business id to CommentList.
				id = sInfo.getB_id();
				reqData.put("input_id", sInfo.getB_id());
				return request.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=businessInfo", reqData);
			}

			@Override
			public void showData(GoodsDetailsAllBean t) {
				hideDialog();
				// hideDialog runs before this check, so the dialog closes even when the reply or
				// its data is null.
				if (t == null || t.getData()== null) return;
				if(t.getData().getComments()!=null){
					// Emptied first so that the reload on each resume starts from a fresh list
					// rather than adding to the earlier one.
					adapter.clearData();
					adapter.setData(t.getData().getComments());
					lv_goodsdetails_comments.setAdapter(adapter);
				}
				if (t.getData().getBusiness() != null) {
					// Only element 0 is used; a business list that is non-null but empty would
					// make get(0) throw.
					comment_id = t.getData().getBusiness().get(0).getB_id();
					// The count is the number of picture entries of that business; with three
					// entries the label reads "共3张图".
					tv_howmany_pic.setText("共"+t.getData().getBusiness().get(0).getChilds().size()+"张图");
					tv_good_name.setText(t.getData().getBusiness().get(0).getB_sort());
					dx = t.getData().getBusiness().get(0);
					tv_dianpu_name.setText(dx.getB_bustitle());
					tv_searchgoods_comment.setText(dx.getB_commentnum()+" 条评价");
					tv_searchgoods_spend.setText("人均"+dx.getB_capite()+"元");
					// The phone click handler reads this text back, so whatever ends up in this
					// view is the number it dials.
					tv_dianpu_phone.setText(dx.getB_telephone()+"");
					tv_dianpu_address.setText(dx.getB_address()+"  "+dx.getB_xxadress());
					tv_dianpu_tuijian.setText(dx.getB_speciality());
					tv_dianpu_jianjie.setText(dx.getB_introduce());


					// The average star value lights that many stars yellow from the left and
					// leaves the rest gray; for example, 3 gives stars 1–3 yellow and 4–5 gray. A
					// value outside 0–5 matches no branch and leaves the stars unchanged.
					if(dx.getB_avgstart()==0){
						iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_gray);
						iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_gray);
						iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
						iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
						iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
					}else if(dx.getB_avgstart()==1){
						iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_gray);
						iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
						iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
						iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
					}else if(dx.getB_avgstart()==2){
						iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_gray);
						iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
						iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
					}else if(dx.getB_avgstart()==3){
						iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_gray);
						iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
					}else if(dx.getB_avgstart()==4){
						iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_gray);
					}else if(dx.getB_avgstart()==5){
						iv_searchgoods_comment1.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment2.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment3.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment4.setImageResource(R.drawable.xingxing_yellow);
						iv_searchgoods_comment5.setImageResource(R.drawable.xingxing_yellow);
					}
					abImageDownloader = new AbImageDownloader(GoodsDetailsDetails.this);
					// The size checks inside pick how many preview views get an image. With 1
					// child only the first view is filled, with 2 the first two, with 3 the first
					// three, and with 4 or more the first four from children 0–3. With no children
					// the loop never runs and no image is requested.
					for (int i = 0;i<((GoodsDetailsBusiness)t.getData().getBusiness().get(0)).getChilds().size();i++) {
						abImageDownloader = new AbImageDownloader(GoodsDetailsDetails.this);
						if(t.getData().getBusiness().get(0).getChilds().size()==1){
							abImageDownloader.display( iv_dianpu_showImg1, "http://203.0.113.10/inyanans/"+
									((GoodsDetailsBusiness_Childs)t.getData().getBusiness().get(0).getChilds().get(0)).getImagepath());
						}
						/**
						 * 2张图片
						 */
						if (t.getData().getBusiness().get(0).getChilds().size()==2) {
							abImageDownloader.display( iv_dianpu_showImg1, "http://203.0.113.10/inyanans/"+
									((GoodsDetailsBusiness_Childs)t.getData().getBusiness().get(0).getChilds().get(0)).getImagepath());
							abImageDownloader.display( iv_dianpu_showImg2, "http://203.0.113.10/inyanans/"+
									((GoodsDetailsBusiness_Childs)t.getData().getBusiness().get(0).getChilds().get(1)).getImagepath());
						}
						/**
						 * 3张图片
						 */
						if (t.getData().getBusiness().get(0).getChilds().size()==3) {
							abImageDownloader.display( iv_dianpu_showImg1, "http://203.0.113.10/inyanans/"+
									((GoodsDetailsBusiness_Childs)t.getData().getBusiness().get(0).getChilds().get(0)).getImagepath());
							abImageDownloader.display( iv_dianpu_showImg2, "http://203.0.113.10/inyanans/"+
									((GoodsDetailsBusiness_Childs)t.getData().getBusiness().get(0).getChilds().get(1)).getImagepath());
							abImageDownloader.display( iv_dianpu_showImg3,"http://203.0.113.10/inyanans/"+
									((GoodsDetailsBusiness_Childs)t.getData().getBusiness().get(0).getChilds().get(2)).getImagepath());
						}
						/**
						 * 4张图片及以上
						 */
						if (t.getData().getBusiness().get(0).getChilds().size()>=4) {
							abImageDownloader.display( iv_dianpu_showImg1, "http://203.0.113.10/inyanans/"+
									((GoodsDetailsBusiness_Childs)t.getData().getBusiness().get(0).getChilds().get(0)).getImagepath());
							abImageDownloader.display( iv_dianpu_showImg2, "http://203.0.113.10/inyanans/"+
									((GoodsDetailsBusiness_Childs)t.getData().getBusiness().get(0).getChilds().get(1)).getImagepath());
							abImageDownloader.display( iv_dianpu_showImg3,"http://203.0.113.10/inyanans/"+
									((GoodsDetailsBusiness_Childs)t.getData().getBusiness().get(0).getChilds().get(2)).getImagepath());
							abImageDownloader.display( iv_dianpu_showImg4,"http://203.0.113.10/inyanans/"+
									((GoodsDetailsBusiness_Childs)t.getData().getBusiness().get(0).getChilds().get(3)).getImagepath());
						}

						// FIT_XY stretches each preview to fill its view exactly, without keeping
						// the picture's aspect ratio.
						iv_dianpu_showImg1.setScaleType(ImageView.ScaleType.FIT_XY);
						iv_dianpu_showImg2.setScaleType(ImageView.ScaleType.FIT_XY);
						iv_dianpu_showImg3.setScaleType(ImageView.ScaleType.FIT_XY);
						iv_dianpu_showImg4.setScaleType(ImageView.ScaleType.FIT_XY);
					}


				}

			}
		}, GoodsDetailsAllBean.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.goods_details_phone:
			//到店吃-> 商品详情  -> 打电话
			if (tv_dianpu_phone.getText().toString().trim().equals("")) {
				ShowUtil.showToast(GoodsDetailsDetails.this, "对不起，此商户没留下电话");
			}else {
				String tel=tv_dianpu_phone.getText().toString();
				// ACTION_CALL places the call directly rather than opening the dialer, which on
				// Android requires the CALL_PHONE permission.
				Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
				startActivity(intent);
			}

			break;
		case R.id.ll_goodsdetails_show:
			//到店吃->商品详情-> 多少图 >
			Intent intent = new Intent(GoodsDetailsDetails.this,PicShow.class);
			// PicShow reads this object back under the same key "dx" and builds its pages from its
			// children.
			intent.putExtra("dx", dx);
			startActivity(intent);
			break;
		case R.id.ll_comment_Details:
			Intent intent3 = new Intent(GoodsDetailsDetails.this,CommentList.class);
			// The id here is the b_id taken from the SearchGoodsDetailsInfo the screen was opened
			// with.
			intent3.putExtra("id", id);
			startActivity(intent3);
			break;
		case R.id.iv_dianpu_submit:
			Intent intent1 = new Intent(GoodsDetailsDetails.this,WriteComment.class);
			// This is comment_id from the latest reply, so a tap before any reply arrives sends 0.
			intent1.putExtra("id", comment_id);
			startActivity(intent1);
			break;
		default:
			break;
		}
	}

}
