/*
 * Activity that inflates feedback_dialog, loads the private "userinfo" preferences file, and
 * finishes itself when the qd view is clicked, returning to the screen beneath.
 */
package com.renlator.mine.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlator.inyanan.R;

public class FeedBackDialog extends Activity {
	private TextView qd;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_dialog);

		preferences = getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
		qd = (TextView) findViewById(R.id.qd);

		qd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FeedBackDialog.this.finish();
			}
		});
	}

}
