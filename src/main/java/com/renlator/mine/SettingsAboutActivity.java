/*
 * Shows the about screen. initData reads the installed versionCode from PackageManager and writes
 * it after a fixed label into the banben text view. The about row opens WelcomActivity and the
 * back icon closes the screen.
 */
package com.renlator.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.base.BaseActivity;
import com.renlator.inyanan.R;
import com.renlator.welcom.WelcomActivity;

public class SettingsAboutActivity extends BaseActivity {

    private LinearLayout about;
    private LinearLayout pingfen;
    private ImageView back;
    private TextView banben;

    @Override
    protected void initView() {
        back = (ImageView) findViewById(R.id.back);
        about = (LinearLayout) findViewById(R.id.about_layout);
        pingfen = (LinearLayout) findViewById(R.id.pingfen);
        banben = (TextView) findViewById(R.id.banben);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_yzt_set_about;
    }

    @Override
    protected void setListener() {
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsAboutActivity.this,WelcomActivity.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        PackageManager pm = getPackageManager();
        PackageInfo pinfo = null;
        try {
            // versionCode is filled whatever flags are passed; GET_CONFIGURATIONS only adds
            // configuration data.
            pinfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("MyTest", "获取当前版本号时出现异常"+e);
        }
        // Widening to float changes the display: a code of 12 is shown as "12.0".
        final float versionCode=pinfo.versionCode;
        Log.i("MyTest", "当前版本号："+ versionCode);
        banben.setText("在延安 "+versionCode);
    }
}
