/*
 * Lists the full time zone IDs of the one group named by the EXTRA_GROUP string, and applies the
 * ID that is tapped. onCreate checks the extra and builds a fresh TimeZoneUtil to look up that
 * group. A missing extra, an unknown group or an empty list shows the error toast and closes the
 * screen. A successful change finishes the screen, so MainActivity's onResume refreshes its label;
 * after a failure the screen stays open for another choice.
 */
package com.quavinor.android.tzc;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.List;

public class TimeZoneActivity extends ListActivity implements AdapterView.OnItemClickListener {

	public static final String EXTRA_GROUP = "group";
	
	TimeZoneUtil mTimeZoneUtil;
	ArrayAdapter<String> mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//check intent
		Intent data = getIntent();
		if (data == null || (!data.hasExtra(EXTRA_GROUP))) {
			Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
			finish();
		} else {
			String group = data.getStringExtra(EXTRA_GROUP);
			mTimeZoneUtil = new TimeZoneUtil();
			List<String> alist = mTimeZoneUtil.getAreaList(group);
			// A null list means the group name is not the prefix of any available ID.
			if (alist == null || alist.size() == 0) {
				Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, alist);
				setListAdapter(mAdapter);
				// The listener is attached only in this branch, because onItemClick reads mAdapter
				// and mTimeZoneUtil, which are set only here.
				getListView().setOnItemClickListener(this);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String name = mAdapter.getItem(position);
		if (name == null || name.length() == 0) {
			Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
		} else {
			try {
				mTimeZoneUtil.changeTimeZone(getApplicationContext(), name);
				Toast.makeText(getApplicationContext(), R.string.time_zone_changed, Toast.LENGTH_SHORT).show();
				finish();
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	
}
