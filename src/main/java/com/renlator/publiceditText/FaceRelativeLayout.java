/*
 * Wires up the comment input bar once its XML children are inflated. For each emoji page that
 * FaceConversionUtil loads, it builds a seven-column GridView and hands these grids to the
 * ViewPager. Clicking an emoji appends its code, drawn as a picture, to the text field. The face
 * and record buttons each toggle their own panel and always hide the other one, so after any click
 * at most one panel is visible.
 */
package com.renlator.publiceditText;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.renlator.inyanan.R;
import com.renlator.message.adapter.EmjAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment input bar (layout custom_facerelativelayout): btn_face opens the emoji panel
 * ll_facechoose, whose emoji go into tv_details_talk as their codes; record opens the photo
 * panel ll_take.
 */
public class FaceRelativeLayout extends RelativeLayout implements View.OnClickListener {

	private View ll_facechoose;
	private View ll_take;
	private EditText tv_details_talk;

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// The children from the layout exist only from this point on, which is why the lookups
		// happen here and not in the constructor.
		super.onFinishInflate();
		ll_facechoose = findViewById(R.id.ll_facechoose);
		ll_take = findViewById(R.id.ll_take);
		tv_details_talk = (EditText) findViewById(R.id.tv_details_talk);
		findViewById(R.id.btn_face).setOnClickListener(this);
		findViewById(R.id.record).setOnClickListener(this);

		final FaceConversionUtil util = FaceConversionUtil.getInstace();
		// Loads the emoji file on first use, so emojiLists is filled before the loop reads it.
		util.getFileText(getContext());
		final List<View> pages = new ArrayList<View>();
		for (final List<String> codes : util.emojiLists) {
			ArrayList<Integer> ids = new ArrayList<Integer>();
			for (String code : codes) {
				ids.add(util.getFaceId(code));
			}
			// The cast needs the view to be inflated with an Activity as its context; any other
			// context throws ClassCastException here.
			EmjAdapter<Integer> adapter = new EmjAdapter<Integer>((Activity) getContext());
			adapter.setData(ids);
			GridView grid = new GridView(getContext());
			grid.setNumColumns(7);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// codes is this page's own list, so the position indexes the same code whose
					// id sits at that position in ids; with 20 codes a page, position 3 on the
					// second page is the 24th code in the file.
					tv_details_talk.append(util.addFace(getContext(), codes.get(position)));
				}
			});
			pages.add(grid);
		}
		((ViewPager) findViewById(R.id.vp_contains)).setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each grid is built once and reused, so the pager only attaches and detaches the
				// same view, and isViewFromObject can compare it by identity.
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Any click that does not come from btn_face is treated as record, the only other view
		// given this listener.
		View open = v.getId() == R.id.btn_face ? ll_facechoose : ll_take;
		View other = open == ll_facechoose ? ll_take : ll_facechoose;
		open.setVisibility(open.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		other.setVisibility(View.GONE);
	}
}
