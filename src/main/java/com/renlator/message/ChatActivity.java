/*
 * Shows a chat between two users and keeps it current by polling the server. initView reads the
 * ids and name from the launching intent, loads the history through getdata and starts a handler
 * loop that calls getdata again every 7 seconds. The back key, the back button and onDestroy
 * remove the pending poll message, which ends the loop. Text, emoji codes and photos go out
 * through senddata, senddataa and sendpic. Each of these appends the message the server returns to
 * the shared arrayList and redraws the adapter, while the polled count marks where the polled
 * messages end in that list.
 */
package com.renlator.message;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.renlator.Url.Url;
import com.renlator.inyanan.R;
import com.renlator.message.adapter.EmjAdapter;
import com.renlator.message.adapter.LinkageAdapter;
import com.renlator.mine.bean.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends BaseActivity{
	/**
	 * The activity itself, used as the context for toasts, the emoji adapter and every OptData
	 * request.
	 */
	private Activity TAG=ChatActivity.this;
	private ImageView record;
	private ImageView back;
	private TextView textUp;
	private EditText editText;
	private TextView titleName;
	private ListView listview1;
	private LinkageAdapter<mine_Data_message> adapter;
	private TextView photos,diss,takephoto;
	private RelativeLayout phone;
	/**
	 * Read from the launching intent, 0 when absent: mid goes out as input_userid, uid as
	 * input_otherid, and id only as input_id in polls.
	 */
	private int id,uid,mid;
	private String name;
	ArrayList<mine_Data_message> arrayList;
	/**
	 * Starts at 1, and each callData in getdata adds one. Only the first getdata sees 1 and shows
	 * the dialog, and only the reply to that first request sees 2, which is what makes showData
	 * treat it as the full history.
	 */
	private int time=1;
	/**
	 * How many of the shown messages came from the polls. Those after them were sent from here;
	 * the next poll that brings anything brings them again, in order with the other party's.
	 */
	private int polled;
	/**
	 * Created by gethandle; message 1 drives the poll loop, and removing it stops the loop.
	 */
	Handler handler;
	private RelativeLayout downs;
	private EmjAdapter<Integer> adapter2;
	private ArrayList<Integer> integer;
	private ImageView imgUp;
	private GridView gv_gridview;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_linkage;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Without this the queued message 1 would keep calling getdata and rescheduling itself
		// after the screen has closed.
		handler.removeMessages(1);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also stops the loop for exits that pass through neither onBackPressed nor the back
		// button.
		handler.removeMessages(1);
	}

	@Override
	protected void setListener() {
		setpic();
		gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
            	// Positions start at 0 while setemj puts emj1 first, so the third cell (position
            	// 2) sends the code "[emj3]" as a text message.
            	senddataa("[emj"+(position+1)+"]");
            }
        });	
		imgUp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(downs.getVisibility()==View.GONE){
					downs.setVisibility(View.VISIBLE);
				}else{
					downs.setVisibility(View.GONE);
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stops the poll loop before closing, as onBackPressed does.
				handler.removeMessages(1);
				finish();
			}
		});
		textUp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				senddata();
			}
		});
	}
	private void setpic(){
		record.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the photo source panel; each choice on it, and a tap on the panel itself,
				// hides it again.
				phone.setVisibility(View.VISIBLE);
			}
		});
		diss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
			}
		});
		takephoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
				doPickPhotoAction();
			}
		});
		photos.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
				try{
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT,null);
					intent.setType("image/*");
					// Request code 3021 routes the picked image to the gallery branch of
					// onActivityResult; if no app can handle the pick, only a toast is shown.
					startActivityForResult(intent, 3021);
				}catch(ActivityNotFoundException e){
					AbToastUtil.showToast(TAG, "失败");
				}
			}
		});
		phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				phone.setVisibility(View.GONE);
			}
		});
	}
	@Override
	protected void initView() {
		// Allocated before any request starts, so the send callbacks can append even if no poll
		// has answered yet.
		arrayList=new ArrayList<mine_Data_message>();
		imgUp=(ImageView) findViewById(R.id.imgUp);
		downs=(RelativeLayout) findViewById(R.id.downs);
		gv_gridview=(GridView) findViewById(R.id.gv_gridview);
		adapter2=new EmjAdapter<Integer>(TAG);
		id=getIntent().getIntExtra("id", 0);
		uid=getIntent().getIntExtra("uid", 0);
		mid=getIntent().getIntExtra("mid", 0);
		name=getIntent().getStringExtra("name");
		record=(ImageView) findViewById(R.id.record);
		back=(ImageView) findViewById(R.id.back);
		textUp=(TextView) findViewById(R.id.textUp);
		editText=(EditText) findViewById(R.id.editText);
		titleName=(TextView) findViewById(R.id.titleName);
		listview1=(ListView) findViewById(R.id.listview1);
		adapter=new LinkageAdapter<mine_Data_message>(this);
		listview1.setAdapter(adapter);
		photos=(TextView) findViewById(R.id.photos);
		diss=(TextView) findViewById(R.id.diss);
		takephoto=(TextView) findViewById(R.id.takephoto);
		phone=(RelativeLayout) findViewById(R.id.phone);
		// Needs gv_gridview and adapter2, both assigned above.
		setemj();
		if(name!=null){
			titleName.setText(name);
		}
		// The first poll runs at once. gethandle must run before the next line posts to the
		// handler it assigns, and that post brings the second poll 7 seconds later.
		getdata();
		gethandle();
		handler.sendMessageDelayed(handler.obtainMessage(1), 7000);
	}
	// polls the conversation for new messages every 7 seconds
	public void gethandle(){
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					getdata();
					// Rescheduled right after the request starts rather than after its reply, so
					// the 7-second spacing holds even if a reply is slow.
					sendMessageDelayed(obtainMessage(1), 7000);
					break;

				default:
					break;
				}
			}
		};
	}
	@Override
	protected void initData() {
		
	}
	 
	 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks are ignored. The camera branch replaces the image file on disk with a
		// scaled copy, and the gallery branch writes its scaled copy to the cache directory,
		// before uploading it.
		if(resultCode== RESULT_OK){
			switch (requestCode) {
			case 3023:  //拍照
				if(mCurrentPhotoFile==null){
					AbToastUtil.showToast(TAG, "没有找到图片");
					return;
				}
				String filePaths=mCurrentPhotoFile.getPath();
				BitmapFactory.Options sampled = new BitmapFactory.Options();
				// A sample size of 2 decodes at half width and half height, a quarter of the
				// pixels; for example, 4000x3000 becomes 2000x1500.
				sampled.inSampleSize = 2;
				Bitmap bitmap =BitmapFactory.decodeFile(filePaths, sampled);
				bitmaps.set(0, bitmap);
				File file=new File(filePaths);
				Bitmap bitmap2=AbImageUtil.scaleImg(bitmap, 0.2f);
				// The original is deleted before the scaled copy is written to the same path, so
				// sendpic uploads the smaller image under the camera file's name.
				if(file.canRead()){
					file.delete();
				}
				ImageCompressor.compressBmpToFile(bitmap2, file);
				sendpic(file);
				break;
			case 3022:  //单个相册
				data.getStringExtra("PATH");
				break;
			case 3021:
				Uri uri =data.getData();
				// Turns the returned content URI into a file path; when that comes back empty,
				// nothing is sent and a toast is shown.
				String filePath =getPath(uri);
				if(!AbStrUtil.isEmpty(filePath)){
					BitmapFactory.Options options =new BitmapFactory.Options();
					options.inSampleSize=2;
					Bitmap bitmap1 =BitmapFactory.decodeFile(filePath,options);
					// The copy keeps the source's file name but goes into the app cache directory;
					// an earlier copy of the same name there is deleted first.
					File f =new File(getCacheDir(), new File(filePath).getName());
					Bitmap bit=AbImageUtil.scaleImg(bitmap1, 1f);
					if(f.canRead()){
						f.delete();
					}
					ImageCompressor.compressBmpToFile(bit, f);
					sendpic(f);
				}else{
					AbToastUtil.showToast(TAG, "没有找到图片");
				}
			}
		}
	}
	
	
	public void getdata(){
		if(time==1){
			// Polls after the first run without a dialog, though every reply still calls
			// hideDialog.
			showWaiting1();
		}
		new OptData<mine_messageAll>(TAG).readData(new QueryData<mine_messageAll>() {
			
			@Override
			public void showData(mine_messageAll t) {
				hideDialog();
				// Missing or empty replies change nothing, so messages sent from here stay on
				// screen until a poll brings something.
				if(t!=null&&t.getData()!=null&&t.getData().getData()!=null&&t.getData().getData().size()>0){
					// The first reply replaces the list with the full history. Later replies carry
					// only newer messages, which replace those sent from here since the last poll.
					if(time==2){
						arrayList=t.getData().getData();
					}else{
						// For example, polled 10 with 2 messages sent since gives 12 rows; a reply
						// of 3 cuts rows 10 and 11 and appends the 3, leaving 13, and polled
						// becomes 13.
						arrayList.subList(polled, arrayList.size()).clear();
						for (int i = 0; i < t.getData().getData().size(); i++) {
							arrayList.add(t.getData().getData().get(i));
						}
					}
					polled=arrayList.size();
					// The adapter is cleared and handed the whole list again, since after the
					// first reply arrayList is a different list object.
					adapter.clearData();
					adapter.setData(arrayList);
					// Scrolls to the last row so the newest message shows.
					listview1.smoothScrollToPosition(listview1.getCount() - 1);
				}
			}
			
			@Override
			public String callData() {
				Map<String, Object> values=new HashMap<String, Object>();
				values.put("input_userid", mid);
				values.put("input_otherid", uid);
				values.put("input_id", id);
				// "1" asks for the full history. After that, the time of the last message a poll
				// brought asks only for newer ones.
				if(polled==0){
					values.put("input_time", "1");
				}else{
					// Reads index polled-1, the last polled message, so messages sent from here
					// never move the requested time forward.
					values.put("input_time", arrayList.get(polled-1).getTime()+"");
				}
				// Incremented here, before the reply arrives, so showData can tell the first reply
				// from later ones.
				time++;
				HttpNetRequest httpNetRequest=new HttpNetRequest();
				String s=httpNetRequest.connect(Url.mchatget, values);
				return s;
			}
		}, mine_messageAll.class);
	}
	
	public void senddata(){
		// Only an exactly empty box is rejected; a message of spaces alone is sent.
		if(editText.getText().toString().equals("")){
			ShowUtil.showToast(TAG, "请输入内容");
			return;
		}
		showWaiting1();
		new OptData<mine_messageAll>(TAG).readData(new QueryData<mine_messageAll>() {
			
			@Override
			public void showData(mine_messageAll t) {
				hideDialog();
				if(t!=null&&t.getData()!=null&&t.getData().getResult()!=null){
					editText.setText("");
					adapter.clearData();
					if(arrayList==null){
						arrayList=new ArrayList<mine_Data_message>();
					}
					// What is shown is the server's returned message, not the typed text, so
					// nothing appears unless the reply carries a result.
					arrayList.add(t.getData().getResult());
					adapter.setData(arrayList);
					listview1.smoothScrollToPosition(listview1.getCount() - 1);
				}
			}
			
			@Override
			public String callData() {
				Map<String, Object> values=new HashMap<String, Object>();
				values.put("input_userid", mid);
				values.put("input_otherid", uid);
				values.put("input_type", 1);
				values.put("input_content", editText.getText().toString());
				HttpNetRequest httpNetRequest=new HttpNetRequest();
				String s=httpNetRequest.connect(Url.msend, values);
				return s;
			}
		}, mine_messageAll.class);
	}
	
	/**
	 * Sends a fixed string such as an emoji code, in the same way as senddata but without the
	 * empty check; on success it also clears the text box.
	 */
	public void senddataa(final String string){
		showWaiting1();
		new OptData<mine_messageAll>(TAG).readData(new QueryData<mine_messageAll>() {
			
			@Override
			public void showData(mine_messageAll t) {
				hideDialog();
				if(t!=null&&t.getData()!=null&&t.getData().getResult()!=null){
					editText.setText("");
					adapter.clearData();
					arrayList.add(t.getData().getResult());
					adapter.setData(arrayList);
					listview1.smoothScrollToPosition(listview1.getCount() - 1);
				}
			}
			
			@Override
			public String callData() {
				Map<String, Object> values=new HashMap<String, Object>();
				values.put("input_userid", mid);
				values.put("input_otherid", uid);
				values.put("input_type", 1);
				values.put("input_content", string);
				HttpNetRequest httpNetRequest=new HttpNetRequest();
				String s=httpNetRequest.connect(Url.msend, values);
				return s;
			}
		}, mine_messageAll.class);
	}
	
	public void sendpic(final File file){
		if(file==null){
			ShowUtil.showToast(TAG, "没有图片，请重新选择");
			return;
		}
		showWaiting1();
		new OptData<mine_messageAll>(TAG).readData(new QueryData<mine_messageAll>() {
			
			@Override
			public void showData(mine_messageAll t) {
				hideDialog();
				if(t!=null&&t.getData()!=null&&t.getData().getResult()!=null){
					editText.setText("");
					adapter.clearData();
					arrayList.add(t.getData().getResult());
					adapter.setData(arrayList);
					listview1.smoothScrollToPosition(listview1.getCount() - 1);
				}
			}
			
			@Override
			public String callData() {
				// Names and values are built in the same order, index by index; input_type is 2
				// for an image where the text sends use 1, and the content is empty.
				List<String> attrs=new ArrayList<String>();
				attrs.add("ctrl_bussinecs");
				attrs.add("input_userid");
				attrs.add("input_otherid");
				attrs.add("input_type");
				attrs.add("input_content");
				attrs.add("input_md_input_image");
				List<String> values=new ArrayList<String>();
				values.add("mfsend");
				values.add(mid+"");
				values.add(uid+"");
				values.add("2");
				values.add("");
				values.add("upload/chat");
				List<String> fileAttrs=new ArrayList<String>();
				fileAttrs.add("input_image");
				List<File> files =new ArrayList<File>();
				// The image goes out as the file part named input_image.
				files.add(file);
				return UploadNet.net("http://203.0.113.10/inyanans/opt.do", attrs, values, fileAttrs, files).toString();
			}
		}, mine_messageAll.class);
	}
	
	/**
	 * Fills the emoji grid with emj1 to emj20 in order, so index n holds emj(n+1), the numbering
	 * the grid's click handler puts into the sent code.
	 */
	public void setemj(){
		integer=new ArrayList<Integer>();
		integer.add(R.drawable.emj1);
		integer.add(R.drawable.emj2);
		integer.add(R.drawable.emj3);
		integer.add(R.drawable.emj4);
		integer.add(R.drawable.emj5);
		integer.add(R.drawable.emj6);
		integer.add(R.drawable.emj7);
		integer.add(R.drawable.emj8);
		integer.add(R.drawable.emj9);
		integer.add(R.drawable.emj10);
		integer.add(R.drawable.emj11);
		integer.add(R.drawable.emj12);
		integer.add(R.drawable.emj13);
		integer.add(R.drawable.emj14);
		integer.add(R.drawable.emj15);
		integer.add(R.drawable.emj16);
		integer.add(R.drawable.emj17);
		integer.add(R.drawable.emj18);
		integer.add(R.drawable.emj19);
		integer.add(R.drawable.emj20);
		gv_gridview.setAdapter(adapter2);
		adapter2.setData(integer);
	}
	

}
