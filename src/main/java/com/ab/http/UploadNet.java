/*
 * Sends one multipart POST to the address returned by ServerAddress.map(urlpath) and returns the
 * response body as a UTF-8 string. File parts are added first, then text fields. Any failure, or a
 * status other than 200, makes the method return null.
 */
package com.ab.http;

import java.io.File;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class UploadNet {
	@SuppressWarnings("deprecation")
	public static String net(String urlpath,List<String> atts,List<String> values,List<String> fileatts,List<File> files){
		 String jsonstr=null;
		 HttpClient httpClient=new DefaultHttpClient();
		 try {
			HttpPost httppost=new HttpPost(com.ab.urls.ServerAddress.map(urlpath));
            MultipartEntity reqEntity = new MultipartEntity();
            // fileatts drives the loop, so files must hold at least as many entries as fileatts;
            // files.get(i) is paired with fileatts.get(i) by index.
            for(int i=0;i<fileatts.size();i++){
                FileBody bin =new FileBody(files.get(i));
                reqEntity.addPart(fileatts.get(i), bin);
            }
            // Each text part is declared as text/plain with a UTF-8 charset.
            ContentType contentType = ContentType.create(ContentType.DEFAULT_TEXT.getMimeType(), "UTF-8");
            // atts drives the loop, so values must be at least as long as atts.
            for(int i=0;i<atts.size();i++){
                reqEntity.addPart(atts.get(i), new StringBody(values.get(i), contentType));
            }
            httppost.setEntity(reqEntity);
			HttpResponse response=httpClient.execute(httppost);
			// Only a 200 status reads the body; any other status leaves jsonstr null.
			if(response.getStatusLine().getStatusCode()==200){
				HttpEntity entity=response.getEntity();
				jsonstr=EntityUtils.toString(entity,"UTF-8");
		        System.out.println("---------"+EntityUtils.toString(entity));
			}
		} catch (Exception e) {
			e.fillInStackTrace();
		}finally{
			 try {
			      httpClient.getConnectionManager().shutdown();
			    } catch (Exception ignore) 
			    {
			      ignore.fillInStackTrace();
			    }
		}
		return jsonstr;
	}
}
