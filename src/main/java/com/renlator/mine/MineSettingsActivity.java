/*
 * Builds the settings screen. initView binds the rows and shows the saved state of a wifi switch,
 * setListener wires each row to a screen, a dialog or an action, and sendComment asks the server
 * whether a newer version exists. The switch state lives in the private "wifisave" preferences
 * under the key "save". initView and the wifi click handler both read that key, so the picture
 * follows the stored value. The version check runs through OptData: callData posts the installed
 * versionCode to Url_banbenupdate, and showData hides the waiting dialog and picks a dialog from
 * the reply.
 */
package com.renlator.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.base.BaseActivity;
import com.ab.util.HttpNetRequest;
import com.ab.util.OptData;
import com.ab.util.QueryData;
import com.ab.util.ShowUtil;
import com.renlator.Url.Url;
import com.renlator.inyanan.R;
import com.renlator.mine.dialog.BanbenhasDialog;
import com.renlator.mine.dialog.BanbennoDialog;
import com.renlator.mine.dialog.CacheDialog;

import java.util.HashMap;
import java.util.Map;

public class MineSettingsActivity extends BaseActivity
{
    private RelativeLayout clear;
    /**
     * Stays null until the wifi row is first clicked; after that it mirrors the value just
     * committed under "save".
     */
    public Boolean wifistatue;

    /**
     * initView stores the current instance here, and each new instance overwrites it; nothing in
     * this class clears it.
     */
    public static MineSettingsActivity settingsActivity;

    private SharedPreferences preferences;
    private RelativeLayout wifi;
    private ImageView wifi_chose;

    private ImageView back;
    private boolean wifi2;
    /**
     * Working copy of the switch during a click: it starts true but is overwritten from
     * preferences before each use.
     */
    private boolean is = true;
    private RelativeLayout feedback;
    private RelativeLayout zhanghao;
    /**
     * Holds the last value read from the "save" key.
     */
    private boolean in;
    private RelativeLayout about;
    private RelativeLayout message;
    private RelativeLayout rl_jcbb;

    @Override
    protected void initView() {
        settingsActivity = this;
        back = (ImageView) findViewById(R.id.back);
        // The switch is stored in its own private preferences file, separate from the "mid" file
        // the other screens read.
        preferences = getSharedPreferences("wifisave", Context.MODE_PRIVATE);
        feedback = (RelativeLayout) findViewById(R.id.rl_yjfk);
        zhanghao = (RelativeLayout)findViewById(R.id.rl_zhgl);
        about = (RelativeLayout)findViewById(R.id.rl_gy);
        clear = (RelativeLayout) findViewById(R.id.clear);
        wifi = (RelativeLayout) findViewById(R.id.rl_wifi);
        wifi_chose = (ImageView) findViewById(R.id.wifi_chose);
        rl_jcbb = (RelativeLayout)findViewById(R.id.rl_jcbb);
        message = (RelativeLayout)findViewById(R.id.rl_xxtx);
        /** 读取保存的wifi开关状态 */
        wifi2 = Wifi.isWifi(MineSettingsActivity.this);
        in = preferences.getBoolean("save", true);
        // A missing key counts as true, so a fresh install starts with the close image. Stored
        // true is drawn as close and false as open, and the click handler keeps the same mapping.
        if (in)
        {
            wifi_chose.setBackgroundResource(R.drawable.close);
            System.out.println("````````" + in);
        } else
        {
            wifi_chose.setBackgroundResource(R.drawable.open);
            System.out.println("````````" + in);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_yzt_set;
    }

    @Override
    protected void setListener() {
        zhanghao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineSettingsActivity.this, AccountActivity.class);
                startActivity(intent);
            }
        });
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineSettingsActivity.this, MessageAction.class);
                startActivity(intent);
            }
        });

        wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                in = preferences.getBoolean("save", true);
                is = in;
                // Flip step. Stored true becomes false with the open image, and false becomes true
                // with the close image. For example, on a fresh install the first click reads
                // true, shows open and commits false; the second click reads false, shows close
                // and commits true.
                if (is) {
                    wifi_chose.setBackgroundResource(R.drawable.open);
                    is = false;
                } else {
                    wifi_chose.setBackgroundResource(R.drawable.close);
                    is = true;
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("save", is);
                wifistatue = is;
                // commit writes synchronously, so the next click reads the flipped value.
                editor.commit();
            }
        });

        // CacheDialog is started as an activity through an Intent, like the other targets here.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineSettingsActivity.this,CacheDialog.class);
                startActivity(intent);
            }

        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineSettingsActivity.this,SettingsFeedBackActivity.class);
                startActivity(intent);
            }
        });
        rl_jcbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(MineSettingsActivity.this, SettingsAboutActivity.class);
                startActivity(intent2);
            }
        });
    }

    @Override
    protected void initData() {

    }
    public void sendComment() {
        // The waiting dialog is closed as the first step of showData, whatever the reply holds.
        showWaiting1();
        new OptData<Banben>(MineSettingsActivity.this)
                .readData(new QueryData<Banben>()
                {

                    @Override
                    public String callData()
                    {
                        HttpNetRequest httpNetRequest = new HttpNetRequest();
                        Map<String, Object> values = new HashMap<>();
                        PackageManager pm = getPackageManager();
                        PackageInfo pinfo = null;
                        try {
                            // The version code comes from the installed package's own PackageInfo.
                            pinfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.i("MyTest", "获取当前版本号时出现异常"+e);
                        }
                        // The int code is widened to float; for example, 12 becomes 12.0f and goes
                        // into the map as a Float.
                        final float versionCode=pinfo.versionCode;
                        Log.i("MyTest", "当前版本号："+ versionCode);
                        values.put("input_number", versionCode);
                        // Returns the raw response text; OptData hands showData the reply as a
                        // Banben, the class passed as the last argument.
                        return httpNetRequest.connect(Url.Url_banbenupdate, values);
                    }

                    @Override
                    public void showData(Banben t) {
                        hideDialog();
                        if (t != null) {
                            if (t.getData() != null) {
                                if (t.getData().getResult() != null) {
                                    // An empty result opens nothing. Only a non-empty value opens
                                    // BanbenhasDialog, passed along as the "dizhi" extra.
                                    if (!t.getData().getResult().equals("")){
                                        Intent intent = new Intent(MineSettingsActivity.this,BanbenhasDialog.class);
                                        intent.putExtra("dizhi",t.getData().getResult());
                                        startActivity(intent);
                                    }

                                } else {
                                    // A null result is taken to mean there is no update.
                                    Intent intent = new Intent(MineSettingsActivity.this,BanbennoDialog.class);
                                    startActivity(intent);
                                }
                            } else {
                                // Reached when the reply has no data block; a null reply only
                                // hides the waiting dialog.
                                ShowUtil.showToast(MineSettingsActivity.this, "数据请求失败");
                            }
                        }

                    }
                }, Banben.class);
    }


}
