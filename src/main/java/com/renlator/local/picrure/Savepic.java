/*
 * Downloads a server image by its relative path on a worker thread and saves it as a
 * timestamp-named .jpg under InYananS/ImagePic in external storage. A Handler message then shows
 * the saved path in a long toast on the Activity passed to the constructor. The download and save
 * steps match PictureDetail.savaPic, but this class works from any Activity.
 */
package com.renlator.local.picrure;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ab.urls.ServerAddress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Savepic  {
	Activity activity;
	public Savepic(Activity activity){
	this.activity = activity;
	}
    File file;
	 public  void savaPic(final String imagePath) {
	   new Thread(){
		public void run() {
			try {
					String urlPath = "http://203.0.113.10/inyanans/"+imagePath;
				  //存入SD卡需要权限
					URL url = new URL(ServerAddress.map(urlPath));
					HttpURLConnection conn = (HttpURLConnection)url.openConnection();
					conn.setConnectTimeout(6*1000);
					// Any status other than 200 throws into the catch below, so nothing is saved
					// and no toast appears.
					if(conn.getResponseCode()!=200){
						throw new RuntimeException("请求url失败");
					}
					InputStream inSream = conn.getInputStream();   //通过输入流获取图片数据
				    // 判断sdcard是否已挂载
				    Boolean isEx = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
				    // If storage is not mounted, the stream is left unread and no message is sent.
				    if (isEx)  
					{  
					    file = new File(Environment.getExternalStorageDirectory()+"/InYananS/ImagePic");
					    if(!file.exists()){
					    	file.mkdirs();
					    }
					    File filechild = new File(file,System.currentTimeMillis()+".jpg");
					    if(!filechild.exists()){
					        filechild.createNewFile();
					        toastPath = filechild.getAbsolutePath();
					        readAsFile(inSream, filechild);
					    }
					    Message msg=new Message();
					    msg.what=0;
					    handler.sendMessage(msg);//这儿可以弹出一个提示
				 }
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	}.start();
  
	   }
	private String toastPath;
	   /**
	    * Bound to the Looper of the thread that constructs Savepic. Construct it on the main
	    * thread, because a thread without a Looper makes this initializer throw.
	    */
	   Handler handler = new Handler(){
	   	@Override
	   	public void handleMessage(Message msg) {
	   		if(msg.what==0){
	   			Toast.makeText(activity, "图片已保存到:"+toastPath, 
	                       Toast.LENGTH_LONG).show();
	   		}
	   	};
	   	};
	  /**
	   * Copies the stream into the file in 1 KB chunks until read returns -1, writing only the
	   * bytes read each time, then closes both streams.
	   */
	  public static void readAsFile(InputStream inSream, File file) throws Exception{
		     // 将输入流写入文件  
		     FileOutputStream outStream = new FileOutputStream(file);  
		     // 写入数据  
		     byte[] buffer = new byte[1024];  
		     int len = -1;  
		     while((len = inSream.read(buffer)) != -1)  
		     {  
		    	 outStream.write(buffer, 0, len);  
		     }  
		     // 关闭文件输出流  
		     outStream.close();  
		     // 关闭输入流  
		     inSream.close();  
	  }
}
