/*
 * Logout confirmation activity: confirming empties the private "mid" preferences file, writes
 * empty username and password strings, commits synchronously, then opens LoginActivity and
 * finishes itself.
 */
package com.renlator.mine.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlator.inyanan.R;
import com.renlator.mine.log.LoginActivity;

public class ExitDialog extends Activity {
	private TextView qd;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit_dialog);
		preferences = getSharedPreferences("mid",
				Activity.MODE_PRIVATE);
		qd = (TextView) findViewById(R.id.qd);

		qd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// clear() is applied before the puts within the same commit, so the file ends up
				// holding only the two empty strings.
				SharedPreferences.Editor editor = preferences.edit().clear();
				editor.putString("username", "");
				editor.putString("password", "");
				editor.commit();
				Intent intent = new Intent(ExitDialog.this, LoginActivity.class);
				startActivity(intent);
				ExitDialog.this.finish();
				
			}
		});
	}

}
