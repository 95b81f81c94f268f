/*
 * Builds the cells of a chat list from mine_Data_message items. getExView picks one of two bubble
 * layouts from the item's category, loads the sender avatar over HTTP, and then decides what the
 * bubble shows. A content string equal to one of the tokens "[emj1]" to "[emj20]" shows the
 * matching bundled drawable. Any other content is handled by the numeric message type: text or a
 * downloaded image. One AbImageDownloader is shared by every cell, so its size and type settings
 * carry over between calls. douwn fetches a file by URL and hands it to an external opener.
 */
package com.renlator.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.adapter.AdapterBase;
import com.ab.bitmap.AbImageDownloader;
import com.ab.http.AbFileHttpResponseListener;
import com.ab.http.AbHttpUtil;
import com.ab.util.CallOtherOpeanFile;
import com.renlator.inyanan.R;
import com.renlator.local.food.bean.detailsbean.Childs;
import com.renlator.local.hot.SingleImageActivity;
import com.renlator.message.mine_Data_message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LinkageAdapter<T> extends AdapterBase<T> {
	
	/**
	 * Shared by all rows; getExView sets height and width before each display call because the
	 * image branch changes them to other values.
	 */
	private AbImageDownloader mAbImageDownloader;
	// 网络数据访问的
	private AbHttpUtil mAbHttpUtil = null;
	private int id;
	/**
	 * Kept so the image click handler and the download callback can start activities and open
	 * files from this activity.
	 */
	private Activity act;

	public LinkageAdapter(Activity act) {
		super(act);
		this.act=act;
		this.mAbImageDownloader = new AbImageDownloader(act);
		mAbHttpUtil=AbHttpUtil.getInstance(act);
	}

	// 返回自定义View填充ListView的每一项
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent,
			LayoutInflater inflater) {
		// Becomes true only when the category is exactly "1"; it selects the go_linkage_layout
		// bubble instead of back_linkage_layout.
		boolean boo=false;
		mine_Data_message chatsItem = (mine_Data_message) getItem(position); // 得到这一条在适配器中的数据

		// The string equals() call means a null category throws NullPointerException rather than
		// falling through to the back layout.
		if(chatsItem.getCategory().equals("1")){
			boo=true;
		}
		// A new view is inflated on every call, so the incoming convertView is never reused and
		// each row's visibility starts from the layout defaults.
		if (!boo) {
			convertView = inflater.inflate(R.layout.back_linkage_layout, null);
		} else {
			convertView = inflater.inflate(R.layout.go_linkage_layout, null);
		}
		
		TextView userTime = (TextView) convertView.findViewById(R.id.userTime);
		ImageView titleImg = (ImageView) convertView.findViewById(R.id.titleImg);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		LinearLayout record=(LinearLayout) convertView.findViewById(R.id.record);
		TextView content = (TextView) convertView.findViewById(R.id.content);
		ImageView img = (ImageView) convertView.findViewById(R.id.img);
		
		// Avatar size is 100 wide by 150 high. It must be set again on every row, because case 2
		// below leaves the shared downloader at 100 by 100.
		this.mAbImageDownloader.setHeight(150);
		this.mAbImageDownloader.setWidth(100);
		// The avatar URL is a fixed server prefix joined with the item's relative avatar path.
		this.mAbImageDownloader.display(titleImg,"http://203.0.113.10/inyanans/"+chatsItem.getAvatar());
		
		name.setText(chatsItem.getNickname());//名字
		
		// gettime turns the millisecond timestamp into text. The time and name views are filled
		// but then hidden, so neither is shown in this cell.
		userTime.setText(gettime(chatsItem.getTime()));//时间
		userTime.setVisibility(TextView.GONE);
		name.setVisibility(TextView.GONE);
		
		// Read before the token checks but used only when the content matches none of the twenty
		// emoji tokens.
		int type=chatsItem.getType();

		// Each token branch hides the text and record views and shows img with the matching
		// bundled drawable. For example, content "[emj3]" displays R.drawable.emj3 and type is
		// ignored.
		if (chatsItem.getContent().toString().equals("[emj1]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj1);


		}else if (chatsItem.getContent().toString().equals("[emj2]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj2);


		}else if (chatsItem.getContent().toString().equals("[emj3]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj3);
		}else if (chatsItem.getContent().toString().equals("[emj4]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj4);

		}else if (chatsItem.getContent().toString().equals("[emj5]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj5);

		}else if (chatsItem.getContent().toString().equals("[emj6]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj6);

		}else if (chatsItem.getContent().toString().equals("[emj7]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj7);


		}else if (chatsItem.getContent().toString().equals("[emj8]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj8);

		}else if (chatsItem.getContent().toString().equals("[emj9]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj9);
		}else if (chatsItem.getContent().toString().equals("[emj10]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj10);


		}else if (chatsItem.getContent().toString().equals("[emj11]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj11);

		}else if (chatsItem.getContent().toString().equals("[emj12]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj12);

		}else if (chatsItem.getContent().toString().equals("[emj13]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj13);

		}else if (chatsItem.getContent().toString().equals("[emj14]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj14);

		}else if (chatsItem.getContent().toString().equals("[emj15]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj15);
		}else if (chatsItem.getContent().toString().equals("[emj16]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj16);


		}else if (chatsItem.getContent().toString().equals("[emj17]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj17);

		}else if (chatsItem.getContent().toString().equals("[emj18]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj18);

		}else if (chatsItem.getContent().toString().equals("[emj19]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj19);

		}else if (chatsItem.getContent().toString().equals("[emj20]")) {
			// 动画表情
			content.setVisibility(TextView.GONE);
			record.setVisibility(LinearLayout.GONE);
			img.setVisibility(ImageView.VISIBLE);
			img.setImageResource(R.drawable.emj20);


		}else{
			// 普通信息
			
			switch (type) {
			// Type 1 shows the content string as plain text and hides the record and image views.
			case 1:// 表示的是 文本
				content.setText(chatsItem.getContent());
				content.setVisibility(TextView.VISIBLE);
				record.setVisibility(LinearLayout.GONE);
				
				img.setVisibility(ImageView.GONE);
				break;
			// Type 2 shows the first child's image. getChilds() must hold at least one element, or
			// get(0) throws IndexOutOfBoundsException.
			case 2:// 表示的是图片
				content.setVisibility(TextView.GONE);
				record.setVisibility(LinearLayout.GONE);
				img.setVisibility(ImageView.VISIBLE);
				//设置默认图片或错误图片
				this.mAbImageDownloader.setHeight(100);
				// Set to 100 by 100 here, and these values stay on the shared downloader until the
				// next avatar call resets them.
				this.mAbImageDownloader.setWidth(100);
				this.mAbImageDownloader
						.setNoImage(R.drawable.img_null);
				//设置缩放类型
				this.mAbImageDownloader.setType(1);
				// Sets the placeholder drawable and scale type 1 first, then loads the image from
				// the same server prefix plus the child's imagepath.
				this.mAbImageDownloader.display(img,"http://203.0.113.10/inyanans/"+((Childs) chatsItem.getChilds().get(0)).getImagepath());
				 
				// The click handler reads the same first child again and passes its relative
				// imagepath under the "single" key to SingleImageActivity.
				img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(act,
								SingleImageActivity.class);
						intent.putExtra("single",((Childs) chatsItem.getChilds().get(0)).getImagepath());
						act.startActivity(intent);
					}
				});
				break;
			// Any other type changes nothing, so the content, record and image views keep their
			// visibility from the inflated layout.
			default:
				break;
			}
		}

		return convertView;
	}
	
	// 修改时间的地方
		public String gettime(long time) {
			// 指定格式化格式
			Date date = new Date(time);
			// SimpleDateFormat uses the default time zone. "hh" is the 1 to 12 hour with no AM/PM
			// marker, so an instant at 13:05:09 is formatted as "01:05:09".
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd hh:mm:ss");
			String timeText = dateFormat.format(date);
			return timeText;
		}
	
	/**
	 * Starts an asynchronous GET for url through the shared AbHttpUtil. On success the received
	 * File is opened with CallOtherOpeanFile, and the start, failure, finish and progress
	 * callbacks do nothing.
	 */
	public void douwn(String url){
		mAbHttpUtil.get(url, new AbFileHttpResponseListener(url) {

			// 打开文件
			@Override
			public void onSuccess(int statusCode, File file) {
				// 打开文件
				CallOtherOpeanFile callOtherOpeanFile = new CallOtherOpeanFile();
				// The file is opened in the context of the activity given to the constructor.
				callOtherOpeanFile.openFile(act, file);
			}

			// 开始执行前
			@Override
			public void onStart() {
			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
			}

			// 加载完成
			@Override
			public void onFinish() {
			}

			// 进度
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
		});
	}

	
}
