/*
 * BaseActivity whose layout comes from dialog_pinglun; its view, listener and data hooks are left
 * empty.
 */
package com.renlator.local.hot.hotfragment;

import com.ab.base.BaseActivity;
import com.renlator.inyanan.R;

public class DiaLog_PingLun extends BaseActivity {

	@Override
	protected void initView() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_pinglun;
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void initData() {
	
	}

}
