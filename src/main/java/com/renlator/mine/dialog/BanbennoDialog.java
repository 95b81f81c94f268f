/*
 * Simple notice activity: it inflates banbenno_layout, and the qd view's click only finishes it,
 * returning to the screen beneath.
 */
package com.renlator.mine.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlator.inyanan.R;

public class BanbennoDialog extends Activity {
	private TextView qd;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banbenno_layout);

		qd = (TextView) findViewById(R.id.qd);

		qd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				BanbennoDialog.this.finish();
			}
		});
	}

}
