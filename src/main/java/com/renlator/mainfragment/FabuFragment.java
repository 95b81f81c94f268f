/*
 * Shows a publishing menu of eight category entries and a write panel that can be closed. Each
 * entry opens its own publishing activity when the stored login value is non-zero; otherwise it
 * shows a login prompt toast and opens LoginActivity. The login value is read from shared
 * preferences in onResume, so returning from LoginActivity refreshes it before the next click. A
 * missing key yields 0 and counts as logged out.
 */
package com.renlator.mainfragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ab.fragment.AbFragment;
import com.ab.util.ShowUtil;
import com.renlator.fabu.FabuDiscussActivity;
import com.renlator.fabu.FabuErshouActivity;
import com.renlator.fabu.FabuFoodActivity;
import com.renlator.fabu.FabuHotActivity;
import com.renlator.fabu.FabuHouseActivity;
import com.renlator.fabu.FabuTralveActivity;
import com.renlator.fabu.FabuXQActivity;
import com.renlator.fabu.FabuZhaopingActivity;
import com.renlator.inyanan.R;
import com.renlator.mine.log.LoginActivity;

public class FabuFragment extends AbFragment{
	private LinearLayout bbs,hot,house,recruit,blinddate,secoundhand,travel,food;
	private RelativeLayout rl_write,cancell;
	private SharedPreferences preferences;
	/**
	 * Copy of the int stored under key "mid" in the "mid" preferences file, refreshed on each
	 * onResume; 0 means not logged in, and any other value lets the entries open.
	 */
	private int login;
	@Override
	public View onCreateContentView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fabu, null);
		// Panel that the cancell button hides; nothing in this fragment shows it again.
		rl_write=(RelativeLayout) view.findViewById(R.id.rl_write);
		
		
		bbs = (LinearLayout) view.findViewById(R.id.bbs);
		hot = (LinearLayout) view.findViewById(R.id.hot);
		house = (LinearLayout) view.findViewById(R.id.house);
		recruit = (LinearLayout) view.findViewById(R.id.recruitment);
		secoundhand = (LinearLayout) view.findViewById(R.id.secoundhand);
		blinddate = (LinearLayout) view.findViewById(R.id.blinddate);
		travel = (LinearLayout) view.findViewById(R.id.travel);
		food = (LinearLayout) view.findViewById(R.id.food);
		cancell=(RelativeLayout) view.findViewById(R.id.cancell);

		// Reveals the content view when the base fragment signals a load; this fragment fetches
		// nothing itself.
		this.setAbFragmentOnLoadListener(new AbFragmentOnLoadListener() {
			@Override
			public void onLoad() {
				showContentView();
			}
		});
		
		// All eight entries repeat one pattern: check login, then start either their category
		// activity or LoginActivity with a prompt toast. A new entry must copy the whole check to
		// keep that rule.
		secoundhand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// login is only as fresh as the last onResume; a value written to preferences
				// while this fragment stays resumed is not seen until it resumes again.
				if(login!=0){
					Intent it=new Intent(FabuFragment.this.getActivity(),FabuErshouActivity.class);
					startActivity(it);
				}else {
					ShowUtil.showToast(FabuFragment.this.getActivity(), "请先登录");
					Intent it=new Intent(FabuFragment.this.getActivity(),LoginActivity.class);
					startActivity(it);
				}
			}
		});
		cancell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// GONE removes the panel from layout, so the space it used is released rather than
				// left blank.
				rl_write.setVisibility(View.GONE);
			}
		});
		bbs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(login!=0){
					Intent it=new Intent(FabuFragment.this.getActivity(),FabuDiscussActivity.class);
					startActivity(it);
				}else {
					ShowUtil.showToast(FabuFragment.this.getActivity(), "请先登录");
					Intent it=new Intent(FabuFragment.this.getActivity(),LoginActivity.class);
					startActivity(it);
				}
			}
		});
		food.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(login!=0){
					Intent it=new Intent(FabuFragment.this.getActivity(),FabuFoodActivity.class);
					startActivity(it);
				}else {
					ShowUtil.showToast(FabuFragment.this.getActivity(), "请先登录");
					Intent it=new Intent(FabuFragment.this.getActivity(),LoginActivity.class);
					startActivity(it);
				}
			}
		});
		recruit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(login!=0){
					Intent it=new Intent(FabuFragment.this.getActivity(),FabuZhaopingActivity.class);
					startActivity(it);
				}else {
					ShowUtil.showToast(FabuFragment.this.getActivity(), "请先登录");
					Intent it=new Intent(FabuFragment.this.getActivity(),LoginActivity.class);
					startActivity(it);
				}
			}
		});
		house.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(login!=0){
					Intent it=new Intent(FabuFragment.this.getActivity(),FabuHouseActivity.class);
					startActivity(it);
				}else {
					ShowUtil.showToast(FabuFragment.this.getActivity(), "请先登录");
					Intent it=new Intent(FabuFragment.this.getActivity(),LoginActivity.class);
					startActivity(it);
				}
			}
		});
		hot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(login!=0){
					Intent it=new Intent(FabuFragment.this.getActivity(),FabuHotActivity.class);
					startActivity(it);
				}else {
					ShowUtil.showToast(FabuFragment.this.getActivity(), "请先登录");
					Intent it=new Intent(FabuFragment.this.getActivity(),LoginActivity.class);
					startActivity(it);
				}
			}
		});
		travel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(login!=0){
					Intent it=new Intent(FabuFragment.this.getActivity(),FabuTralveActivity.class);
					startActivity(it);
				}else {
					ShowUtil.showToast(FabuFragment.this.getActivity(), "请先登录");
					Intent it=new Intent(FabuFragment.this.getActivity(),LoginActivity.class);
					startActivity(it);
				}
			}
		});
		
		blinddate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(login!=0){
					Intent it=new Intent(FabuFragment.this.getActivity(),FabuXQActivity.class);
					startActivity(it);
				}else {
					ShowUtil.showToast(FabuFragment.this.getActivity(), "请先登录");
					Intent it=new Intent(FabuFragment.this.getActivity(),LoginActivity.class);
					startActivity(it);
				}
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read here rather than in onCreateContentView because onResume runs again after
		// LoginActivity finishes, so a login made there takes effect at once.
		preferences = this.getActivity().getSharedPreferences("mid", Context.MODE_PRIVATE);
		login = preferences.getInt("mid", 0);
	}
	
}
