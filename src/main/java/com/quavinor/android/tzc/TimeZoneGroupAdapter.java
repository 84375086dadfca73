/*
 * Supplies MainActivity's list with one row per time zone group, taken from its own TimeZoneUtil
 * built once in the constructor. Each row shows the group name. The extra image appears only for
 * groups that hasArea reports as holding several IDs, which is the same test MainActivity uses to
 * choose between applying a group directly and opening TimeZoneActivity.
 */
package com.quavinor.android.tzc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class TimeZoneGroupAdapter extends BaseAdapter {
	
	LayoutInflater mLInflater;
	TimeZoneUtil mTimeZoneUtil;
	List<String> mGroupList;
	
	public TimeZoneGroupAdapter(Context ctx) {
		mLInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mTimeZoneUtil = new TimeZoneUtil();
		mGroupList = mTimeZoneUtil.getGroupList();
	}

	@Override
	public int getCount() {
		return mGroupList.size();
	}

	@Override
	public String getItem(int position) {
		return mGroupList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public TimeZoneUtil getTimeZoneUtil() {
		return mTimeZoneUtil;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		View v = convertView;
		// Recycled rows already carry their Holder tag, so views are looked up only when a row is
		// first inflated.
		if (v == null) {
			v = mLInflater.inflate(R.layout.list_item_group, null);
			holder = new Holder();
			holder.tv = (TextView) v.findViewById(android.R.id.text1);
			holder.iv = (ImageView) v.findViewById(R.id.iv_more);
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}
		String group = mGroupList.get(position);
		holder.tv.setText(group);
		if (mTimeZoneUtil.hasArea(group)) {
			holder.iv.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the image's space, so the rows stay aligned.
			holder.iv.setVisibility(View.INVISIBLE);
		}
		return v;
	}
	
	class Holder {
		TextView tv;
		ImageView iv;
	}
}
