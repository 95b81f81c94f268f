/*
 * Activity shown as a dialog: confirm opens the address passed in the "dizhi" intent extra with an
 * ACTION_VIEW intent and then closes, while cancel just closes it.
 */
package com.renlator.mine.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;

public class BanbenhasDialog extends Activity {
	private TextView qx, qd;
	private String url;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banbenhas_layout);
		qx = (TextView) findViewById(R.id.qx);
		qd = (TextView) findViewById(R.id.qd);
		// Read once in onCreate; the click handler later parses this same value.
		url=getIntent().getStringExtra("dizhi");
		qd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		         Uri content_url = Uri.parse(url);
		         Intent intent = new Intent(Intent.ACTION_VIEW,content_url);

		        // If no installed app can handle the view intent, ActivityNotFoundException is
		        // caught, a toast reports the address error and the dialog still finishes.
		        try {
		            startActivity(intent);
		            // Finishing right after starting leaves the opened app in front and drops this
		            // dialog from the back stack.
		            BanbenhasDialog.this.finish();
		        } catch (ActivityNotFoundException e) {
		        	ShowUtil.showToast(BanbenhasDialog.this, "网址访问错误");
		        	BanbenhasDialog.this.finish();
		        }
		        
			}
		});
		qx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BanbenhasDialog.this.finish(); 
			}
		});
	}

}
