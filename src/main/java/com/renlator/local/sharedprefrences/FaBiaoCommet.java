/*
 * Activity screen for writing a comment or reply, optionally with up to six photos, and posting it
 * to one of several server endpoints. Intent extras select the target: isHere picks the section,
 * type refines replies, ids names the commented item, and the dx and dxs extras carry the post or
 * comment being answered. Photos come from the gallery or the camera through a popup, are
 * downsampled, and are kept in step between the files list and the grid adapter. Text-only sends
 * go through OptData with a form map, while sends with photos upload multipart from a worker
 * thread whose JSON reply the shared handler parses on the main thread.
 */
package com.renlator.local.sharedprefrences;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.renlator.discuss.newsend.NewSendData_bbs;
import com.renlator.discuss.publiccommentresult.PublicCommentResult;
import com.renlator.fabu.adapter.AddPictureAdapter;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.publicsupport.SupportAllBean;
import com.renlator.mine.bean.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so the send button and the outer frame share the onClick switch
 * below; the photo popup buttons use the separate onclicklister instead.
 */
public class FaBiaoCommet extends BaseActivity implements View.OnClickListener {

	private EditText tView;
	private TextView tvsendTextView;
	private ImageView btn_face, record;
	private LinearLayout ll_takephoto;
	private RelativeLayout ll_facechoose;
	private GridView gv_photo;
	private AddPictureAdapter<Bitmap> addPictureAdapter;
	/**
	 * The activity itself, kept under this name and passed wherever a Context or OptData owner is
	 * needed.
	 */
	private FaBiaoCommet TAG = this;

	private CameraPopupWindow mCameraPopupWindow;
	/**
	 * Id of the item being commented on, sent as input_dynamicid by the new-comment paths.
	 */
	private String ids;
	/**
	 * Section key from the intent such as one, two, bbs or bbs_item; onClick calls equals on it,
	 * so the extra must be present or sending throws.
	 */
	private String isHere;
	/**
	 * Only read when isHere is bbs_item, where it chooses between the bbs, travel, food, hot and
	 * pic reply endpoints.
	 */
	private String type;

	private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 110;
	private String picFileFullName;
	private LinearLayout rl_all;
	/**
	 * Post passed as extra dx; only the single-argument sendComment reads it, for its b_id.
	 */
	private NewSendData_bbs info;
	/**
	 * Comment passed as extra dxs; the reply paths read its id, replaycommentid, replayid and
	 * category to decide what is being answered.
	 */
	private PublicPageComments infos;
	
	
	@Override
	protected void initView() {
		// Stretches the window to full size so taps outside the input area land on fl_pingluan,
		// which onClick treats as a request to close.
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// getExtras is dereferenced directly, so the starting intent must carry at least one
		// extra.
		info = (NewSendData_bbs) getIntent().getExtras().get("dx");
		infos = (PublicPageComments) getIntent().getExtras().get("dxs");
		type = getIntent().getStringExtra("type");
		frameLayout = (FrameLayout) findViewById(R.id.fl_pingluan);

		ids = getIntent().getStringExtra("ids");
		isHere = getIntent().getStringExtra("isHere");

		tView = (EditText) findViewById(R.id.tv_details_talk);
		tvsendTextView = (TextView) findViewById(R.id.tv_send);
		btn_face = (ImageView) findViewById(R.id.btn_face);

		ll_takephoto = (LinearLayout) findViewById(R.id.ll_take);
		ll_facechoose = (RelativeLayout) findViewById(R.id.ll_facechoose);
		record = (ImageView) findViewById(R.id.record);
		gv_photo = (GridView) findViewById(R.id.gv_photo);
		// The grid shows the bitmaps list; its first slot later holds either the freshly picked
		// image or the add_img placeholder.
		addPictureAdapter = new AddPictureAdapter<Bitmap>(TAG);
		gv_photo.setAdapter(addPictureAdapter);
		addPictureAdapter.setData(bitmaps);
		setListViewHeights(gv_photo, 3);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_bottom;
	}

	@Override
	protected void setListener() {
		// Must run after initView, which assigns both views; frameLayout itself is declared
		// further down the class.
		tvsendTextView.setOnClickListener(this);
		frameLayout.setOnClickListener(this);

		gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Six attached files is the cap; at that count even tapping an existing photo to
				// replace it only shows the limit toast.
				if (files.size() == 6) {
					ShowUtil.showToast(getApplicationContext(), "最多同时上传6张图片");
				} else {
					// Remembered for onActivityResult, which uses it to decide between replacing a
					// photo and appending a new one.
					position = pos;
					user_inco();
				}
			}
		});
		gv_photo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
				// Only photo cells can be deleted; a long press on the trailing add cell has pos
				// equal to files.size() and is ignored.
				if (pos < files.size()) {
					// True when the grid holds six photos and no add cell, as left by the camera
					// branch of onActivityResult. Example: six files and six cells gives true.
					boolean noAddCell = addPictureAdapter.getCount() == files.size();
					addPictureAdapter.removeById(pos);
					files.remove(pos);
					// After deleting from a full grid, the add_img placeholder is handed back
					// through setData so the user can pick again.
					if (noAddCell) {
						bitmaps.set(0, BitmapFactory.decodeResource(getResources(), R.drawable.add_img));
						addPictureAdapter.setData(bitmaps);
						setListViewHeights(gv_photo, 3);
					}
					AbToastUtil.showToast(TAG, "删除成功");
				}
				// Returning true consumes the long press so onItemClick does not also fire for it.
				return true;
			}
		});
	}

	@Override
	protected void initData() {

	}


	/**
	 * Text-only comment for the newpoint section against a fixed endpoint, used when isHere is one
	 * or np_three. A null reply or null data hides the dialog with no toast; a result above zero
	 * sets Datas.isComment and closes the screen.
	 */
	private void setRequestdata() {
		showWaiting1();
		new OptData<SupportAllBean>(TAG).readData(new QueryData<SupportAllBean>() {
			@Override
			public String callData() {
				// callData builds the form from the trimmed text, ids and the current user id and
				// returns the raw response of HttpNetRequest.connect; showData then receives it as
				// a SupportAllBean.
				HttpNetRequest hRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_content", tView.getText().toString().trim());
				values.put("input_dynamicid", ids);
				values.put("input_friends", Prefrences.getUserId(act));
				values.put("input_type", "newpoint");
				return hRequest.connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointComments", values);
			}

			@Override
			public void showData(SupportAllBean t) {
				hideDialog();
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() > 0) {
						ShowUtil.showToast(getApplication(), "提交成功");
						Datas.isComment = 1;
						finish();
					} else {
						ShowUtil.showToast(getApplication(), "提交失败请重试");
					}
				}
			}
		}, SupportAllBean.class);
	}

	/**
	 * Creates a new popup on each call and stores it in mCameraPopupWindow, which onActivityResult
	 * dismisses; its buttons report to onclicklister.
	 */
	private void user_inco() {

		mCameraPopupWindow = new CameraPopupWindow(FaBiaoCommet.this, onclicklister);
		mCameraPopupWindow.showAtLocation((View) findViewById(R.id.fl_pingluan), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Handles the popup buttons: open_camera delegates to doPickPhotoAction, pick_image opens the
	 * system gallery picker.
	 */
	private View.OnClickListener onclicklister = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.open_camera:
				doPickPhotoAction();
				break;
			case R.id.pick_image:
				Intent intent;
				try {
					// Request code 3021 is matched in onActivityResult, which reads the chosen
					// image's Uri from the result intent.
					intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, 3021);
				} catch (ActivityNotFoundException e) {
					AbToastUtil.showToast(TAG, "失败");
				}

				break;

			default:
				break;
			}
		}
	};

	/**
	 * Picks a subsampling factor, not necessarily a power of two: the larger of the rounded height
	 * and width ratios, or 1 when the image already fits. Example: 1200 wide by 1600 high against
	 * 400x400 gives widthRatio 3 and heightRatio 4, so 4.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 获取图像的原始宽度和高度
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		// Rounding can still yield 1 here: width 500 and height 300 against 400x400 give ratios
		// round(1.25)=1 and round(0.75)=1.
		if (height > reqHeight || width > reqWidth) {

			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中较大的比率作为inSampleSize的值
			inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
		}
		return inSampleSize;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
		// Dismisses unconditionally, so it relies on user_inco having created the popup; it also
		// runs for cancelled results.
		mCameraPopupWindow.dismiss();
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Gallery result: the path is resolved from the Uri, bounds are read first with
			// inJustDecodeBounds so the full image is not loaded, then it is decoded subsampled
			// toward 400x400.
			case 3021:
				Uri uri = mIntent.getData();

				String currentFilePath = getPath(uri);

				if (!AbStrUtil.isEmpty(currentFilePath)) {

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(currentFilePath, options);

					// 调用上面定义的方法计算inSampleSize值
					options.inSampleSize = calculateInSampleSize(options, 400, 400);
					// 使用获取到的inSampleSize值再次解析图片
					options.inJustDecodeBounds = false;
					Bitmap bitmap1 = BitmapFactory.decodeFile(currentFilePath, options);

					// 使用得到的图片更新控件图像
					File file = new File(currentFilePath);
					// The first slot of bitmaps briefly holds the new image; in the append branch
					// it is swapped back to the add_img placeholder before setData.
					bitmaps.set(0, bitmap1);
					// The last adapter cell is the add cell, so a position before it replaces an
					// existing photo. Example: two photos plus the add cell gives count 3; tapping
					// position 1 replaces, tapping position 2 appends.
					if (position < addPictureAdapter.getCount() - 1) {
						addPictureAdapter.setT(position, bitmap1);
						files.set(position, file);
						addPictureAdapter.notifyDataSetChanged();
					} else {
						// Appending: the file goes to the end of files, setT puts the image into
						// the tapped add cell, then the placeholder is passed to setData and the
						// grid height recomputed.
						files.add(file);
						addPictureAdapter.setT(position, bitmap1);
						bitmaps.set(0, BitmapFactory.decodeResource(getResources(), R.drawable.add_img));
						addPictureAdapter.setData(bitmaps);
						setListViewHeights(gv_photo, 3);
					}

				} else {
					AbToastUtil.showToast(TAG, "没有找到图片");
				}
				break;

			// Camera result, read from mCurrentPhotoFile rather than the intent. The photo is
			// decoded at half size, scaled by 0.2 through AbImageUtil.scaleImg, and the file on
			// disk is deleted and rewritten with the compressed bitmap, so the uploaded file is
			// the reduced version.
			case 3023:
				if (mCurrentPhotoFile == null) {
					AbToastUtil.showToast(TAG, "没有找到图片");
				} else {
					String currentFilePath1 = mCurrentPhotoFile.getPath();
					BitmapFactory.Options sampled = new BitmapFactory.Options();
					sampled.inSampleSize = 2;
					Bitmap bitmap = BitmapFactory.decodeFile(currentFilePath1, sampled);

					bitmaps.set(0, bitmap);
					File file = new File(currentFilePath1);
					Bitmap resultBitmap = AbImageUtil.scaleImg(bitmap, 0.2f);
					// Deleted before compressBmpToFile writes to the same path; the File object
					// keeps pointing at the rewritten image.
					if (file.canRead()) {
						file.delete();
					}
					ImageCompressor.compressBmpToFile(resultBitmap, file);
					if (position < addPictureAdapter.getCount() - 1) {
						addPictureAdapter.setT(position, resultBitmap);
						files.set(position, file);
						addPictureAdapter.notifyDataSetChanged();
					} else {
						files.add(file);
						addPictureAdapter.setT(position, resultBitmap);
						bitmaps.set(0, BitmapFactory.decodeResource(getResources(), R.drawable.add_img));
						addPictureAdapter.setData(bitmaps);
						setListViewHeights(gv_photo, 3);
					}
					// Six photos plus the add cell give seven cells; removing index 6 drops the
					// add cell so no seventh image can be chosen. Only the camera branch performs
					// this trim.
					if (addPictureAdapter.getCount() == 7) {
						addPictureAdapter.removeById(6);
					}
				}

				break;
			default:
				break;
			}
		}
	}

	// 添加评论
	public void goComment(final String url, final String type) {
		// Text-only comment for a section, with url and type supplied by onClick, e.g.
		// Url.Url_zpComment with recruit. Sends the same form as setRequestdata; a positive result
		// sets Datas.isComment and closes, anything else leaves the screen open.
		showWaiting1();
		new OptData<SupportAllBean>(TAG).readData(new QueryData<SupportAllBean>() {
			@Override
			public String callData() {
				HttpNetRequest hRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_content", tView.getText().toString().trim());
				values.put("input_dynamicid", ids);
				values.put("input_friends", Prefrences.getUserId(act));
				values.put("input_type", type);
				return hRequest.connect(url, values);
			}

			@Override
			public void showData(SupportAllBean t) {
				hideDialog();
				if (t != null && t.getData() != null) {
					if (t.getData().getResult() > 0) {
						if (t.getData().getResult() > 0) {
							ShowUtil.showToast(getApplication(), "提交成功");
							Datas.isComment = 1;
							finish();
						} else {
							ShowUtil.showToast(getApplication(), "提交失败请重试");
						}
					}
				}
			}
		}, SupportAllBean.class);
	}

	/**
	 * Routes a send by isHere: with no attached files the section's text-only call runs, otherwise
	 * the multipart upload with that section's ctrl_bussinecs value and input_type. Unmatched
	 * isHere values do nothing; a tap on fl_pingluan closes the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send:
			// Blank or whitespace-only text is refused before any request, since every path sends
			// the trimmed text.
			if (tView.getText().toString().trim().equals("")) {
				ShowUtil.showToast(TAG, R.string.replay_null);
			} else {
				// 评论
				String content = tView.getText().toString().trim();
				// content above is used only by the bbs_item replies; the other branches re-read
				// the text field inside their own request code.
				if (isHere.equals("one")) {
					if (files.size() == 0) {
						setRequestdata();
					} else {
						newPointComments11("newPointComments", "newpoint");
					}

				} else if (isHere.equals("two")) {
					if (files.size() == 0) {
						goComment(Url.Url_zpComment, "recruit");
					} else {
						newPointComments11("recruitComment", "recruit");
					}

				} else if (isHere.equals("three")) {
					if (files.size() == 0) {
						goComment(Url.Url_xqComment, "marriage");
					} else {
						newPointComments11("marriageComment", "marriage");
					}

				} else if (isHere.equals("four")) {
					if (files.size() == 0) {
						goComment(Url.Url_details_Comment, "house");
					} else {
						newPointComments11("houseComment", "house");
					}

				} else if (isHere.equals("five")) {

					if (files.size() == 0) {
						goComment(Url.Url_UsedDetails_Comment, "second");
					} else {
						newPointComments11("secondComment", "second");
					}

				} else if (isHere.equals("six")) {
					if (files.size() == 0) {
						goComment(Url.Url_UsedDetails_Comment, "travel");
					} else {
						newPointComments11("travelComment", "travel");
					}

				} else if (isHere.equals("seven")) {
					if (files.size() == 0) {
						goComment(Url.Url_FoodDetails_Comment, "food");
					} else {
						newPointComments11("foodComment", "food");
					}

				} else if (isHere.equals("eight")) {
					if (files.size() == 0) {
						goComment(Url.Url_PicComment, "picture");
					} else {
						newPointComments11("pictureComment", "picture");
					}

				} else if (isHere.equals("bbs")) {
					if (files.size() == 0) {
						sendComment(tView.getText().toString().trim());
					} else {
						bbscomment("bbsComments");
					}

				} else if (isHere.equals("bbs_item")) {
					// Reply to a comment, with type picking the endpoint. With photos, bbs uses
					// bbscomment1 and the rest use the three-argument goComment, whose first
					// argument is the text and last the ctrl_bussinecs value.
					if (type.equals("bbs")) {
						if (files.size() == 0) {
							sendComment(content, Url.Url_Tieizi_Comment, "replayComments");
						} else {
							bbscomment1("replayComments");
						}

					} else if (type.equals("travel")) {
						if (files.size() == 0) {
							sendComment(content, Url.travelReplaString, "travel");
						} else {
							goComment(content, "travel", "travelCommentReplay");
						}

					} else if (type.equals("food")) {
						if (files.size() == 0) {
							sendComment(content, Url.foodCommentReplay, "food");
						} else {
							goComment(content, "food", "foodCommentReplay");
						}

					} else if (type.equals("hot")) {
						if (files.size() == 0) {
							sendComment(content, "http://203.0.113.10/inyanans/opt.do?ctrl_business=newPointCommentReplay", "newpoint");
						} else {
							goComment(content, "newpoint", "newPointCommentReplay");
						}

					} else if (type.equals("pic")) {
						if (files.size() == 0) {
							sendComment(content, Url.pictureCommentReplay, "picture");
						} else {
							goComment(content, "picture", "pictureCommentReplay");
						}

					}
				} else if (isHere.equals("LALA")) {
					if (files.size() == 0) {
						goComment(Url.Url_ActivityComment, "activity");
					} else {
						newPointComments11("activityComment", "activity");
					}

				}
				else if (isHere.equals("np_three")) {
					if (files.size() == 0) {
						setRequestdata();
					} else {
						newPointComments11("newPointComments", "newpoint");
					}

				} else if (isHere.equals("tv_three")) {
					if (files.size() == 0) {
						goComment(Url.Url_PicComment, "travel");
					} else {
						newPointComments11("travelComment", "travel");
					}

				} else if (isHere.equals("fd_three")) {
					if (files.size() == 0) {
						goComment(Url.Url_FoodComment, "food");
					} else {
						newPointComments11("foodComment", "food");
					}

				}

			}
			break;
		case R.id.fl_pingluan:
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Text-only reply to a comment. The parameter named Url shadows the Url class inside this
	 * method, so connect posts to the caller's address. No waiting dialog is shown and
	 * Datas.isComment is not set; success just closes the screen.
	 */
	private void sendComment(final String comment, final String Url, final String type) {
		new OptData<PublicCommentResult>(this).readData(new QueryData<PublicCommentResult>() {
			
			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				// An id of 0 means infos is itself a reply: the target is its replaycommentid and
				// the reply id its replayid. Otherwise infos is a top-level comment sent with
				// reply id 0. Results land in the fields i and j.
				if (infos.getId()==0) {
					i = infos.getReplaycommentid();
					j = infos.getReplayid();	
				}else {
					i = infos.getId();
					j = 0;
				}
				values.put("input_type", type);
				values.put("input_content", comment);
				values.put("input_commentid", i);
				values.put("input_friendid", Prefrences.getUserId(FaBiaoCommet.this));
				values.put("input_commentreplayid", j);
				return httpNetRequest.connect(Url, values);
			}

			@Override
			public void showData(PublicCommentResult t) {
				// A null result object produces no toast at all, and the screen stays open.
				if (t!=null) {
					if (t.getData()!=null) {
						if (t.getData().getResult()>0) {
							ShowUtil.showToast(FaBiaoCommet.this, "评论成功");
							FaBiaoCommet.this.finish();
						}else {
							ShowUtil.showToast(FaBiaoCommet.this, "评论失败");
						}
					}else {
						ShowUtil.showToast(FaBiaoCommet.this, "评论失败");
					}
				
				}
			}
		}, PublicCommentResult.class);
		
	}
	/**
	 * Assigned in initView and listened to in setListener; taps on it close the screen.
	 */
	private FrameLayout frameLayout;
	/**
	 * 在bbs界面点击评论时用到的方法
	 */
	public void sendComment(final String comment){
		// Posts to Url.Url_bbscomment_pinglun with the post id taken from info rather than ids, so
		// the dx extra must be present when isHere is bbs.
		new OptData<PublicCommentResult>(this).readData(new QueryData<PublicCommentResult>() {
			
			@Override
			public String callData() {
				HttpNetRequest httpNetRequest = new HttpNetRequest();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("input_content", comment);
				values.put("input_dynamicid", info.getB_id());
				values.put("input_friends", Prefrences.getUserId(FaBiaoCommet.this));
				return httpNetRequest.connect(Url.Url_bbscomment_pinglun, values);
			}
			
			@Override
			public void showData(PublicCommentResult t) {
				if (t!=null) {
					if (t.getData()!=null) {
						if (t.getData().getResult()>0) {
							ShowUtil.showToast(FaBiaoCommet.this, "发表成功");
							FaBiaoCommet.this.finish();
						}else {
							ShowUtil.showToast(FaBiaoCommet.this, "发表失败");
						}
					}else {
						ShowUtil.showToast(FaBiaoCommet.this, "发表失败");
					}
					
					
				}
			}
		}, PublicCommentResult.class);
	}
	
	/**
	 * Comment id and reply id last computed by sendComment or bbscomment1; kept as fields because
	 * the anonymous callbacks assign them.
	 */
	int i = 0;
	int j = 0;

	/**
	 * Multipart upload of the text and all attached files for a new comment; bigType fills
	 * ctrl_bussinecs and smallType fills input_type. UploadNet.net runs on a new thread, stores
	 * the reply in jsons and posts message 1 to handler, which parses it on the main thread.
	 */
	public void newPointComments11(final String bigType,final String smallType) {
		showWaiting1();
		Thread t = new Thread(new Runnable() {
			public void run() {
				String net_path = "http://203.0.113.10/inyanans/opt.do";
				// attrs and values are parallel lists: entry n of values is sent under name n of
				// attrs, so both must be extended together.
				List<String> attrs = new ArrayList<String>();
				attrs.add("ctrl_bussinecs");
				attrs.add("input_content");
				attrs.add("input_dynamicid");
				attrs.add("input_friends");
				attrs.add("input_type");
				attrs.add("input_md_input_image");

				List<String> values = new ArrayList<String>();
				values.add(bigType);
				values.add(tView.getText().toString().trim());
				values.add(ids);
				values.add(Prefrences.getUserId(act) + "");
				values.add(smallType);
				values.add("upload/pic");

				List<String> fileAttrs = new ArrayList<String>();
				// One part name per file, input_image1 up to input_image6; counts outside 1 to 6
				// yield no names. Example: three files get input_image1 to input_image3.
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
				default:
					break;
				}

				Message message = new Message();
				// jsons is written here on the worker thread and read by handler only after the
				// message below is delivered.
				jsons = UploadNet.net(net_path, attrs, values, fileAttrs, files);
				message.what = 1;
				handler.sendMessage(message);
			}
		});
		t.start();
	}

	/**
	 * Raw JSON reply of the latest multipart upload, shared by all four upload methods and the
	 * handler.
	 */
	String jsons = null;

	/**
	 * Created while the activity is constructed, so it delivers to the main thread, where the
	 * dialog and toasts can be touched.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				hideDialog();
				try {
					// Expects a body shaped like data containing result; a positive result counts
					// as success. A JSONException is only logged after the dialog is already
					// hidden, so the user gets no message.
					JSONObject object = new JSONObject(jsons);
					JSONObject object2 = object.getJSONObject("data");
					int result = object2.getInt("result");
					if (result > 0) {
						Datas.isComment = 1;
						ShowUtil.showToast(TAG, "提交成功");
						finish();
					} else {
						ShowUtil.showToast(TAG, "提交失败,请完善内容");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			default:
				break;
			}
		};
	};
	


	/**
	 * Multipart reply for travel, food, hot and pic comments. Sends seven fields in order: ctrl
	 * value, text, target comment id, user id, reply id, section type and the image folder.
	 */
	private void goComment(final String content, final String type
			, final String bigType) {
		showWaiting1();
		Thread t = new Thread(new Runnable() {
			public void run() {
				String net_path = "http://203.0.113.10/inyanans/opt.do";
				List<String> attrs = new ArrayList<String>();
				attrs.add("ctrl_bussinecs");
				attrs.add("input_content");
				attrs.add("input_commentid");
				attrs.add("input_friendid");
				attrs.add("input_commentreplayid");
				attrs.add("input_type");
				attrs.add("input_md_input_image");

				List<String> values = new ArrayList<String>();
				values.add(bigType);
				values.add(content);
				// A positive id marks a top-level comment; otherwise the reply's replaycommentid
				// is the target.
				if (infos.getId()>0) {
					values.add(infos.getId()+"");
				}else {
					values.add(infos.getReplaycommentid()+"");
				}
				
				values.add(Prefrences.getUserId(FaBiaoCommet.this) + "");
				// Category 1 sends reply id 0; any other category sends the replayid from infos.
				if (Integer.valueOf(infos.getCategory()) == 1) {
					values.add("0");
				} else {
					values.add(infos.getReplayid()+"");
				}
				values.add(type);
				values.add("upload/pic");

				List<String> fileAttrs = new ArrayList<String>();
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
				default:
					break;
				}

				Message message = new Message();
				jsons = UploadNet.net(net_path, attrs, values, fileAttrs, files);
				message.what = 1;
				handler.sendMessage(message);
			}
		});
		t.start();
	}

	/**
	 * Multipart new comment on a bbs post; unlike newPointComments11 it sends no input_type field,
	 * so attrs holds five names matching five values.
	 */
	public void bbscomment(final String bigType) {
		showWaiting1();
		Thread t = new Thread(new Runnable() {
			public void run() {
				String net_path = "http://203.0.113.10/inyanans/opt.do";
				List<String> attrs = new ArrayList<String>();
				attrs.add("ctrl_bussinecs");
				attrs.add("input_content");
				attrs.add("input_dynamicid");
				attrs.add("input_friends");
				attrs.add("input_md_input_image");

				List<String> values = new ArrayList<String>();
				values.add(bigType);
				values.add(tView.getText().toString().trim());
				values.add(ids);
				values.add(Prefrences.getUserId(act) + "");
				values.add("upload/pic");
				List<String> fileAttrs = new ArrayList<String>();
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
				default:
					break;
				}
				Message message = new Message();
				jsons = UploadNet.net(net_path, attrs, values, fileAttrs, files);
				message.what = 1;
				handler.sendMessage(message);
			}
		});
		t.start();
	}
	
	/**
	 * Multipart reply on a bbs comment, also without input_type. The reply id follows the same id
	 * rule as sendComment, and i and j are updated as a side effect.
	 */
	public void bbscomment1(final String bigType) {
		showWaiting1();
		Thread t = new Thread(new Runnable() {
			public void run() {
				String net_path = "http://203.0.113.10/inyanans/opt.do";
				List<String> attrs = new ArrayList<String>();
				attrs.add("ctrl_bussinecs");
				attrs.add("input_content");
				attrs.add("input_commentid");
				attrs.add("input_friendid");
				attrs.add("input_commentreplayid");
				attrs.add("input_md_input_image");

				List<String> values = new ArrayList<String>();
				values.add(bigType);
				values.add(tView.getText().toString().trim());
				if (infos.getId()>0) {
					values.add(infos.getId()+"");
				}else {
					values.add(infos.getReplaycommentid()+"");
				}
				values.add(Prefrences.getUserId(act) + "");
				if (infos.getId()==0) {
					i = infos.getReplaycommentid();
					j = infos.getReplayid();
				}else {
					i = infos.getId();
					j = 0;
				}
				// Only j is sent here; the comment id was already added above from the positive-id
				// test.
				values.add(j+"");
				values.add("upload/pic");
				List<String> fileAttrs = new ArrayList<String>();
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
				default:
					break;
				}
				Message message = new Message();
				jsons = UploadNet.net(net_path, attrs, values, fileAttrs, files);
				message.what = 1;
				handler.sendMessage(message);
			}
		});
		t.start();
	}

}
