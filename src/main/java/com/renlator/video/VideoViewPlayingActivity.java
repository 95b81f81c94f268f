/*
 * Plays a video in a VideoView that has a MediaController. initData relies on initView having set
 * mVideoView. It maps the Intent's data through ServerAddress.map and then starts playback, so the
 * Intent must carry data or getData().toString() throws.
 */
package com.renlator.video;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ab.base.BaseActivity;
import com.ab.urls.ServerAddress;
import com.renlator.inyanan.R;

/**
 * 播放视频：Intent 的 data 是视频地址。
 */
public class VideoViewPlayingActivity extends BaseActivity {
	private VideoView mVideoView;

	@Override
	protected int getLayoutId() {
		return R.layout.controllerplaying;
	}

	@Override
	protected void initView() {
		mVideoView = (VideoView) findViewById(R.id.view_holder);
		mVideoView.setMediaController(new MediaController(this));
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initData() {
		mVideoView.setVideoURI(Uri.parse(ServerAddress.map(getIntent().getData().toString())));
		mVideoView.start();
	}
}
