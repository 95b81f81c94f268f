/*
 * Confirmation activity for clearing cached data: confirm wipes application data through
 * DataCleanManager, then empties the image loader's disk and memory caches, shows a success toast
 * and closes; cancel closes without changes.
 */
package com.renlator.mine.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ab.util.DataCleanManager;
import com.ab.util.ShowUtil;
import com.renlator.inyanan.R;
import com.renlator.mine.sql.UserInfoSQL;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CacheDialog extends Activity {
	private TextView qd, qx;
	/**
	 * Uses the ImageLoader singleton, so clearing its caches here affects every screen that loads
	 * images through it.
	 */
	private ImageLoader imageLoader=ImageLoader.getInstance();;
	private UserInfoSQL infoSQL;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		infoSQL=new UserInfoSQL(this);
		preferences = getSharedPreferences("mid",
				Activity.MODE_PRIVATE);
		qd = (TextView) findViewById(R.id.qd);
		qx = (TextView) findViewById(R.id.qx);

		qd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DataCleanManager.cleanApplicationData(CacheDialog.this, "");
				imageLoader.clearDiscCache();
				imageLoader.clearMemoryCache();
				ShowUtil.showToast(CacheDialog.this, "清理成功");
				CacheDialog.this.finish();
			}
		});

		qx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				CacheDialog.this.finish();
			}
		});
	}

}
