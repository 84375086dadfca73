/*
 * Groups every time zone ID the runtime reports by the text before its first slash, and changes
 * the device zone through AlarmManager. The constructor fills the group list, in order of first
 * appearance, and the map from each group to its IDs; the getters only read them.
 */
package com.quavinor.android.tzc;

import android.app.AlarmManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class TimeZoneUtil {
	List<String> mGroups = new ArrayList<String>();
	Map<String, ArrayList<String>> mTimeZones = new HashMap<String, ArrayList<String>>();
	
	public TimeZoneUtil() {
		String[] tzs = TimeZone.getAvailableIDs();
		for (String tz : tzs) {
			if (tz != null) {
				String group = tz;
				if (tz.contains("/")) {
					// The limit of 2 cuts at the first slash only, so
					// "America/Argentina/Buenos_Aires" gives the group "America".
					group = tz.split("/", 2)[0];
				}
				if (!mGroups.contains(group)) {
					mGroups.add(group);
				}
				if (!mTimeZones.containsKey(group)) {
					mTimeZones.put(group, new ArrayList<String>());
				}
				mTimeZones.get(group).add(tz);
			}
		}
	}
	
	public List<String> getGroupList() {
		return mGroups;
	}
	
	public List<String> getAreaList(String group) {
		return mTimeZones.containsKey(group)?mTimeZones.get(group):null;
	}
	
	public boolean hasArea(String group) {
		// An unknown group answers false, the same as a group with one ID.
		return mTimeZones.containsKey(group)?(mTimeZones.get(group).size()>1):false;
	}
	
	public void changeTimeZone(Context ctx, String timezone) {
		AlarmManager alarm = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		alarm.setTimeZone(timezone);
	}
}
