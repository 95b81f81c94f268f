/*
 * Lets the user write a reply to a comment, or a report about it, and post it to the server,
 * optionally with up to six pictures. initView reads the comment and a status string from the
 * launching Intent. The status decides which controls show and, in onClick, which endpoint and
 * type strings are used. Pictures come from the gallery or the camera through a popup and are
 * downscaled in onActivityResult. They are kept in step across the inherited files list, bitmaps
 * and the grid adapter, whose last cell is the add button. Text-only replies go through
 * sendComment; replies with pictures go through goComment's background upload, whose JSON reply
 * the handler reads on the main thread.
 */
package com.renlator.local.hot.hotfragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.ab.http.UploadNet;
import com.ab.util.AbImageUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.CameraPopupWindow;
import com.renlator.Url.Datas;
import com.renlator.Url.Url;
import com.renlator.discuss.publiccommentresult.PublicCommentResult;
import com.renlator.fabu.adapter.AddPictureAdapter;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.sharedprefrences.Prefrences;
import com.renlator.mine.bean.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalTalkActivity extends BaseActivity implements View.OnClickListener {

	private GridView gv_photo;
	/**
	 * 图片适配器
	 */
	private AddPictureAdapter<Bitmap> addPictureAdapter;
	
	/* 请求识别码 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 110;

	/* 请求识别码 */
	private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;

	private LinearLayout ll_takephoto;
	private RelativeLayout ll_facechoose;

	private ImageView btn_face;
	private EditText tv_details_talk;
	private TextView tv_send;
	/**
	 * The activity itself, used as the Context for toasts and preferences rather than as a log
	 * tag.
	 */
	private LocalTalkActivity TAG = this;
	private RelativeLayout rl_details_talkabout_replay;
	private FrameLayout frameLayout;
	private LinearLayout ll_all_talk;
	private ImageView record;
	
	private String picFileFullName;
	private CameraPopupWindow mCameraPopupWindow;
	private PublicPageComments info;
	private String duibiString;
	/**
	 * Static reference to the most recently created instance, assigned in initView.
	 */
	public static LocalTalkActivity lhjh;

	@Override
	protected void initView() {
		btn_face=(ImageView) findViewById(R.id.btn_face);
		ll_takephoto = (LinearLayout) findViewById(R.id.ll_take);
		ll_facechoose = (RelativeLayout) findViewById(R.id.ll_facechoose);
		frameLayout = (FrameLayout) findViewById(R.id.fl_pingluan);
		record = (ImageView) findViewById(R.id.record);
		gv_photo = (GridView) findViewById(R.id.gv_photo);
		addPictureAdapter = new AddPictureAdapter<Bitmap>(this);
		gv_photo.setAdapter(addPictureAdapter);
		addPictureAdapter.setData(bitmaps);
		setListViewHeights(gv_photo,3);//设置gridview展示的样式

		lhjh = this;

		info = (PublicPageComments) getIntent()
				.getSerializableExtra("comment");

		// A comment id of 0 marks a top-level comment, so the item's own id becomes the comment
		// id. Otherwise the item is a reply, and its id becomes the reply id that sendComment and
		// goComment send back.
		if(info.getCommentid()==0){
			info.setCommentid(info.getId());
		}else{
			info.setCommentreplayid(info.getId());
		}
		duibiString = getIntent().getStringExtra("commentstatus");

		// The 评论 status opens this screen for reporting a comment, so the face and record buttons
		// are hidden. Every other status shows them.
		if ("评论".equals(duibiString)) {
			btn_face.setVisibility(View.GONE);
			record.setVisibility(View.GONE);
		} else {
			btn_face.setVisibility(View.VISIBLE);
			record.setVisibility(View.VISIBLE);
		}

		rl_details_talkabout_replay = (RelativeLayout) findViewById(R.id.rl_details_talkabout_replay);
		rl_details_talkabout_replay.setVisibility(View.VISIBLE);
		tv_details_talk = (EditText) findViewById(R.id.tv_details_talk);
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
		// -1 is MATCH_PARENT, so the window fills the screen in both directions.
		getWindow().setLayout(-1, -1);

		ll_all_talk = (LinearLayout) findViewById(R.id.ll_all_talk);
		ll_all_talk.setOnClickListener(this);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_talk;
	}

	@Override
	protected void setListener() {
		gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int itemPosition,
					long id) {
				 // Once six files are held, a tap on any cell, including an existing picture, only
				 // shows the limit toast. It does not open the picker popup.
				 if(files.size()==6){
                 	ShowUtil.showToast(getApplicationContext(), "最多同时上传6张图片");
                 }else{
                	position=itemPosition;
                 	user_inco();
                 }
			}
		});
		//删除gridview中图片的监听事件
		gv_photo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only cells backed by a file can be deleted. A long press on the add cell, whose
                // index equals files.size(), does nothing but still consumes the event.
                if (position < files.size()) {
                    // This is read before removal. Counts that are equal mean the grid was full
                    // and the add cell had been dropped, so it must be put back.
                    boolean noAddCell = addPictureAdapter.getCount() == files.size();
                    addPictureAdapter.removeById(position);
                    files.remove(position);
                    if (noAddCell) {
                        // Slot 0 of bitmaps is reused as a scratch slot. Resetting it to the add
                        // image and reloading the adapter restores the add cell after a full grid
                        // shrinks.
                        bitmaps.set(0, BitmapFactory.decodeResource(getResources(), R.drawable.add_img));
                        addPictureAdapter.setData(bitmaps);
                        setListViewHeights(gv_photo, 3);
                    }
                    AbToastUtil.showToast(TAG,"删除成功");
                }
                return true;
            }
        });
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 发送评论
		case R.id.tv_send:
			String content = tv_details_talk.getText().toString().trim();
			if (!content.equals("")) {
				if (info != null) {
					// Each status selects a server business name and a type string. With no
					// pictures the reply is a plain request to that category's URL; with pictures
					// it becomes a multipart upload with the same type.
					if (duibiString.equals("newpoint")) {
						if(files.size()==0){
							 sendComment(content, "http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointCommentReplay","newpoint");
						}else{
							//带图片的回复评论
							goComment(content,"newpoint","newPointCommentReplay");
						}
					}else if (duibiString.equals("zhaopin")) {
						if(files.size()==0){
							sendComment(content, Url.URl_zhaopREpaly,"recruit");
						}else{
							goComment(content,"recruit","recruitCommentReplay");
						}
					} else if (duibiString.equals("xiangqin")) {
						if(files.size()==0){
							sendComment(content, Url.BlindReplay,"marriage");
						}else{
							goComment(content,"marriage","marriageCommentReplay");
						}
					} else if (duibiString.equals("home")) {
						if(files.size()==0){
							sendComment(content, Url.homeReplayString,"house");
						}else{
							goComment(content,"house","houseCommentReplay");
						}
					} else if (duibiString.equals("secound")) {
						if(files.size()==0){
							sendComment(content, Url.secoundReplayString,"second");
						}else{
							goComment(content,"second","secondCommentReplay");
						}
					} else if (duibiString.equals("travel")) {
						if(files.size()==0){
							sendComment(content, Url.travelReplaString,"travel");
						}else{
							goComment(content,"travel","travelCommentReplay");
						}
					} else if (duibiString.equals("food")) {
						if(files.size()==0){
							sendComment(content, Url.foodReplayString,"food");
						}else{
							goComment(content,"food","foodCommentReplay");
						}
					} else if (duibiString.equals("activitys")) {
						if(files.size()==0){
							sendComment(content, "http://203.0.113.10/inyanans/opt.do?ctrl_business=activityCommentReplay","activity");
						}else{
							goComment(content,"activity","activityCommentReplay");
						}
					} else if (duibiString.equals("评论")) {
						//举报评论
						record.setVisibility(View.GONE);
						btn_face.setVisibility(View.GONE);
						
						// Reporting reuses the typed text as the report content.
						setReportComment(content, Url.useReport,"评论");
					}
				}
			} else {
				ShowUtil.showToast(TAG, "请输入评论内容");
			}
			break;

		case R.id.ll_all_talk:
			finish();
			break;
		default:
			break;
		}
	}

//评论举报
	private void setReportComment(final String content, String useReport,String commentType) {
	
		showWaiting1();
		new OptData<PublicCommentResult>(TAG).readData(
				new QueryData<PublicCommentResult>() {
					
					@Override
					public String callData() {
						// The report carries the item's id and text as the reported target, the
						// typed content, and the current user as the reporter.
						HashMap<String, Object> values=new HashMap<String, Object>();
						HttpNetRequest ht=new HttpNetRequest();
						values.put("input_publicid", info.getId());
						values.put("input_title",info.getContent());
						values.put("input_model", 12);
						values.put("input_content",content);
						values.put("input_prosecute",Prefrences.getUserId(TAG));
						String net=ht.connect(Url.useReport,values); 						
						return net;
					}

					@Override
					public void showData(PublicCommentResult t) {
						hideDialog();
							if (t == null || t.getData() == null) {
								return;
							}
							// A server result above 0 counts as success and closes the screen. A
							// null reply or null data returns without a toast.
							if(t.getData().getResult()>0){
								ShowUtil.showToast(context, "举报成功");
								finish();
							}else{
								ShowUtil.showToast(context, "举报失败");
							}
					
					}
				}, PublicCommentResult.class);
	
	}
	
	//显示进度对话框
	Dialog dialogViews=null;
	protected void Wait1(){
		dialogViews = new Dialog(this,R.style.theme_dialog_alert);
		dialogViews.setContentView(R.layout.window_layout);
		dialogViews.setCancelable(true);
		dialogViews.setOnCancelListener(new DialogInterface.OnCancelListener(){
			public void onCancel(DialogInterface dialog) {
			}
		});
		dialogViews.show();
	}
	//隐藏进度对话框
	protected void hideDg(){
		if(dialogViews!=null){
			dialogViews.dismiss();
		}
	}
	
	/**
	 * 带图片上传的回复评论
	 */
	private void goComment(final String content,final String type,final String bigType) {

		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// attrs and values are parallel lists: the name at index i is sent with the value
				// at index i, so both must be extended in the same order.
				List<String> attrs = new ArrayList<String>();
				attrs.add("ctrl_bussinecs");
				attrs.add("input_content");
				attrs.add("input_commentid");
				attrs.add("input_friendid");
				attrs.add("input_commentreplayid");
				attrs.add("input_type");
				// 上传到服务器的
				attrs.add("input_md_input_image");

				List<String> values = new ArrayList<String>();
				values.add(bigType);
				values.add(content);
				values.add(info.getCommentid() + "");
				values.add(Prefrences.getUserId(TAG) + "");
				values.add(info.getCommentreplayid() + "");
				values.add(type);
				values.add("upload/pic");

				List<String> fileAttrs = new ArrayList<String>();
					// Names the file parts input_image1 to input_imageN for N files. goComment is
					// only called with a non-empty list, and the grid caps it at six.
					switch (files.size()) {
					
					case 1:
						fileAttrs.add("input_image1");
						break;
					case 2:
						fileAttrs.add("input_image1");
						fileAttrs.add("input_image2");
						break;
					case 3:
						fileAttrs.add("input_image1");
						fileAttrs.add("input_image2");
						fileAttrs.add("input_image3");
						break;
					case 4:
						fileAttrs.add("input_image1");
						fileAttrs.add("input_image2");
						fileAttrs.add("input_image3");
						fileAttrs.add("input_image4");
						break;
					case 5:
						fileAttrs.add("input_image1");
						fileAttrs.add("input_image2");
						fileAttrs.add("input_image3");
						fileAttrs.add("input_image4");
						fileAttrs.add("input_image5");
						break;
					case 6:
						fileAttrs.add("input_image1");
						fileAttrs.add("input_image2");
						fileAttrs.add("input_image3");
						fileAttrs.add("input_image4");
						fileAttrs.add("input_image5");
						fileAttrs.add("input_image6");
						break;
					}

					Message message = new Message();
					// jsons is written before the message is sent, so the handler always reads the
					// reply to this upload.
					jsons = UploadNet
							.net("http://203.0.113.10/inyanans/opt.do", attrs,
									values, fileAttrs, files);
					message.what = 1;
					handler.sendMessage(message);
			}
		});
		t.start();

	}
	private String jsons;

	// 消息处理器
	Handler handler = new Handler() {
		// Runs on the thread that created the handler. It parses data.result from the upload
		// reply; a value above 0 flags the comment, clears the picked files and closes the screen.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int result;
				try {
					result = new JSONObject(jsons).getJSONObject("data")
							.getInt("result");
					if (result > 0) {
						 Datas.isComment =1;
						 ShowUtil.showToast(TAG, "提交成功");
						 files.clear();
						 finish();	
					} else {
						ShowUtil.showToast(TAG, "提交失败,请完善内容");
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				break;
			}
		}
	};
	//拍照
	private View.OnClickListener onclicklister=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			
			case R.id.pick_image:
		        try {
		            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		            intent.setType("image/*");
		            // Request code 3021 is the one matched by the gallery branch of
		            // onActivityResult.
		            startActivityForResult(intent, 3021);
		        } catch (ActivityNotFoundException e) {
		            AbToastUtil.showToast(TAG,"失败");
		        }				
				break;

			case R.id.open_camera:
				doPickPhotoAction();

				break;
			default:
				break;
			}
		}
	};

	private void user_inco() {
		// 实例化CameraPopupWindow
		mCameraPopupWindow = new CameraPopupWindow(this,onclicklister);
		// 显示窗口
		mCameraPopupWindow.showAtLocation(
				(View) this.findViewById(R.id.fl_pingluan), // 设置需要显示的父布局
				Gravity.BOTTOM | Gravity.CENTER, 0, 0); // 设置显示在底部居中
	}

	//根据缩放的图片大小设置
	 private static int calculateInSampleSize(
		        BitmapFactory.Options options, int reqWidth, int reqHeight) {
		    // 原始图片的宽高
		    final int height = options.outHeight;
		    final int width = options.outWidth;
		    int inSampleSize = 1;

		    // Returns the largest rounded ratio so that both sides fit the target. For a 1600x1200
		    // image and a 400x400 target, heightRatio is round(3.0) = 3 and widthRatio is
		    // round(4.0) = 4, so 4 is used and the image decodes at 400x300.
		    if (height > reqHeight || width > reqWidth) {

		        // 计算出实际宽高和目标宽高的比率
		        final int heightRatio = Math.round((float) height / (float) reqHeight);
		        final int widthRatio = Math.round((float) width / (float) reqWidth);
		        // 选择宽和高中最大的比率作为inSampleSize的值
		        inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
		    }
		    return inSampleSize;
		}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
		mCameraPopupWindow.dismiss();
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			//拍照上传
			case 3023:
				// Camera result: the photo path is taken from the inherited current photo file, so
				// without it there is nothing to load.
				if (mCurrentPhotoFile == null) {
					AbToastUtil.showToast(TAG,"没有找到图片");
					break;
				}
				// 缩放图片
				String path2 = mCurrentPhotoFile.getPath();
				BitmapFactory.Options sampled = new BitmapFactory.Options();
				// Decodes at half width and half height before the further 0.2 scale below.
				sampled.inSampleSize = 2;
				Bitmap bitmap2 = BitmapFactory.decodeFile(path2, sampled);
				bitmaps.set(0, bitmap2);
				File currentFile2 = new File(path2);

				Bitmap dst = AbImageUtil.scaleImg(bitmap2, 0.2f);

				// The full-size photo is deleted, and the compressed bitmap is written to the same
				// path. The file sent on upload is therefore the reduced image.
				if (currentFile2.canRead()) {
					currentFile2.delete();
				}

				ImageCompressor.compressBmpToFile(dst, currentFile2);
				// 替换已选中位置的图片
				if (position < addPictureAdapter.getCount() - 1) {
					// The last adapter cell is the add cell. A position below count - 1 is an
					// existing picture and is replaced in place. For example, with two pictures
					// the count is 3, so tapping position 2 appends instead.
					addPictureAdapter.setT(position, dst);
					files.set(position, currentFile2);
					addPictureAdapter.notifyDataSetChanged();
				} else {// 反之，则代表为添加的position
					files.add(currentFile2);// 将当前的文件对象增加到文集中
					addPictureAdapter.setT(position, dst);
					bitmaps.set(0,
							BitmapFactory.decodeResource(getResources(),R.drawable.add_img));
					addPictureAdapter.setData(bitmaps);
					setListViewHeights(gv_photo,3);
				}

				// A count of 7 means six pictures plus the add cell, so the add cell at index 6 is
				// dropped to stop a seventh pick.
				if (addPictureAdapter.getCount() == 7) {
					addPictureAdapter.removeById(6);
				}
				break;
			//从系统图库中获取
			case 3021: 
				Uri originalUri = mIntent.getData();
				// Gallery result: the content Uri is turned into a file path, and an empty path is
				// reported as no picture found.
				String path = getPath(originalUri);

				if (!AbStrUtil.isEmpty(path)) {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// First pass reads only the image size into opts, which calculateInSampleSize
					// uses before the real decode.
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path, opts);
					opts.inSampleSize = calculateInSampleSize(opts, 400, 400);
					opts.inJustDecodeBounds = false;
					Bitmap bitmap3= BitmapFactory.decodeFile(path,opts);

					File currentFile = new File(path);
					bitmaps.set(0, bitmap3);
					// Same replace-or-append rule as the camera branch, but the picked file is
					// uploaded unchanged, without recompression.
					if (position < addPictureAdapter.getCount() - 1) {
						addPictureAdapter.setT(position, bitmap3);
						files.set(position, currentFile);
						addPictureAdapter.notifyDataSetChanged();
					} else {// 反之，则代表为添加的position
						files.add(currentFile);// 将当前的文件对象增加到文集中
						addPictureAdapter.setT(position, bitmap3);
						bitmaps.set(0,BitmapFactory.decodeResource(getResources(),R.drawable.add_img));
						addPictureAdapter.setData(bitmaps);
						setListViewHeights(gv_photo,3);
					}

				} else {
					AbToastUtil.showToast(TAG,"没有找到图片");
				}

			default:
				break;
			}
		}
	}

	//不带图片的回复评论
	public void sendComment(final String comment, final String urls, final String tye) {
		new OptData<PublicCommentResult>(TAG).readData(
				new QueryData<PublicCommentResult>() {

					@Override
					public String callData() {
						HttpNetRequest httpNetRequest = new HttpNetRequest();
						HashMap<String, Object> values = new HashMap<String, Object>();
						values.put("input_content", comment);
						values.put("input_commentid", info.getCommentid());
						values.put("input_friendid", Prefrences.getUserId(TAG));
						// Sends 0 for a top-level comment, otherwise the item's own id as the id
						// being replied to.
						if (info.getCommentreplayid() == 0) {
							values.put("input_commentreplayid", 0);
						} else {
							values.put("input_commentreplayid", info.getId());
						}
						values.put("input_type", tye);
						return httpNetRequest.connect(urls, values);
					}

					@Override
					public void showData(PublicCommentResult t) {
						if (t == null || t.getData() == null) {
							return;
						}
						if (t.getData().getResult() > 0) {
							ShowUtil.showToast(context, "回复成功");
							finish();
						} else {
							ShowUtil.showToast(context, "回复失败");
						}
					}
				}, PublicCommentResult.class);
	}
}
