package com.renlator.Url;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.renlator.inyanan.R;

/**
 * Bottom popup with 拍照 (R.id.open_camera) and 从相册选择 (R.id.pick_image); their clicks go to
 * the caller's listener, 取消 closes it.
 */
public class CameraPopupWindow extends PopupWindow {

	public CameraPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.camera_alert_dialog, null);
		view.findViewById(R.id.open_camera).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.pick_image).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.camera_cancel_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// With a background set, a touch outside the popup closes it.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
}
