/*
 * Shows the time zone ID groups in a list and applies the user's choice. onCreate builds a
 * TimeZoneGroupAdapter, and the TimeZoneUtil inside it also answers clicks, so list positions and
 * group lookups use the same grouping. A click either applies a group's single ID here or passes
 * the group name to TimeZoneActivity through EXTRA_GROUP.
 */
package com.quavinor.android.tzc;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;
import java.util.TimeZone;

public class MainActivity extends ListActivity implements AdapterView.OnItemClickListener {
	
	TimeZoneGroupAdapter mAdapter;
	private TextView txtSelected;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        txtSelected = (TextView) findViewById(R.id.txt_selected);
        
        getListView().setOnItemClickListener(this);
        
        mAdapter = new TimeZoneGroupAdapter(getApplicationContext());
        
        setListAdapter(mAdapter);
    }

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the foreground. After TimeZoneActivity finishes, the label
		// shows the new default zone's localized display name instead of a raw ID.
		txtSelected.setText(TimeZone.getDefault().getDisplayName(Locale.getDefault()));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String group = mAdapter.getItem(position);
		// A group with at most one ID is applied directly by that full ID. Larger groups open a
		// second list of full IDs.
		if (!mAdapter.getTimeZoneUtil().hasArea(group)) {
			try {
				// A group like this came from one ID. For example, an ID with no slash such as
				// "UTC" forms its own group and holds only itself, unless another ID has the same
				// prefix.
				String timezone = mAdapter.getTimeZoneUtil().getAreaList(group).get(0);
				mAdapter.getTimeZoneUtil().changeTimeZone(getApplicationContext(), timezone);
				txtSelected.setText(timezone);
				Toast.makeText(getApplicationContext(), R.string.time_zone_changed, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
			}
		} else {
			Intent i = new Intent(this, TimeZoneActivity.class);
			i.putExtra(TimeZoneActivity.EXTRA_GROUP, group);
			startActivity(i);
		}
	}
	
	
}
