/*
 * Stand-in for the andbase library's AbFragment (andbase is served by no registry): written from
 * its callers, with only the members they use. It is an android.app.Fragment, as the app adds its
 * fragments through android.app.FragmentManager.
 */
package com.ab.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.R;

public class AbFragment extends Fragment {

	public interface AbFragmentOnLoadListener {
		void onLoad();
	}

	private View contentView;
	private AbFragmentOnLoadListener abFragmentOnLoadListener;
	private Dialog dialogViews;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = onCreateContentView(inflater, container, savedInstanceState);
		if (abFragmentOnLoadListener != null) {
			abFragmentOnLoadListener.onLoad();
		}
		return contentView;
	}

	/**
	 * 创建内容区，子类实现
	 */
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void setAbFragmentOnLoadListener(AbFragmentOnLoadListener abFragmentOnLoadListener) {
		this.abFragmentOnLoadListener = abFragmentOnLoadListener;
	}

	/**
	 * 显示内容区
	 */
	public void showContentView() {
		if (contentView != null) {
			contentView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示等待框. One dialog per fragment: a second call while it is up shows the same one, so a
	 * single hideDialog closes it.
	 */
	protected void showWaiting() {
		if (getActivity() == null) {
			return;
		}
		if (dialogViews == null) {
			dialogViews = new Dialog(getActivity(), R.style.theme_dialog_alert);
			dialogViews.setContentView(R.layout.window_layout);
			dialogViews.setCancelable(true);
		}
		if (!dialogViews.isShowing()) {
			dialogViews.show();
		}
	}

	/**
	 * 取消等待框
	 */
	protected void hideDialog() {
		if (dialogViews != null && dialogViews.isShowing()) {
			dialogViews.dismiss();
		}
	}
}
