/*
 * Tests MainActivity and its hand-off to TimeZoneActivity under Robolectric, with the JVM default
 * zone pinned to Asia/Tokyo around each test. Helpers read the selected-zone label and tap list
 * rows found by their text, so each test works from group names rather than positions. The tests
 * check the start screen, the row views, and what a tap does: a single-ID group is applied in
 * place, "ACT" is refused, and "America" opens a zone list whose choice reaches the main label
 * after resume.
 */
package com.quavinor.android.tzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The default zone as it was before the test, restored afterwards so that zones set by taps do
	 * not carry over into later tests.
	 */
	private TimeZone savedDefault;

	@Before
	public void setDefaultZone() {
		savedDefault = TimeZone.getDefault();
		// A fixed start zone keeps the expected label and the unchanged-zone check independent of
		// the host machine's zone.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
	}

	@After
	public void restoreDefaultZone() {
		TimeZone.setDefault(savedDefault);
	}

	private static String label(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.txt_selected)).getText().toString();
	}

	/**
	 * Searches the items in order with equals and fails the test if the text is absent, so a call
	 * whose result is ignored still asserts that an item is listed.
	 */
	private static int position(ListAdapter adapter, String item) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (item.equals(adapter.getItem(i))) {
				return i;
			}
		}
		throw new AssertionError("not listed: " + item);
	}

	private static void tap(ListView list, String item) {
		// The click passes a null view and id 0, so these tests pass only if the item click
		// handling works from the position alone.
		list.performItemClick(null, position(list.getAdapter(), item), 0);
	}

	@Test
	public void startShowsCurrentZoneAndGroups() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(TimeZone.getTimeZone("Asia/Tokyo").getDisplayName(Locale.getDefault()), label(activity));
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		View america = adapter.getView(position(adapter, "America"), null, list);
		assertEquals("America", ((TextView) america.findViewById(android.R.id.text1)).getText().toString());
		assertEquals(View.VISIBLE, america.findViewById(R.id.iv_more).getVisibility());
		// A recycled row is rebound, not left showing the group it had.
		View utc = adapter.getView(position(adapter, "UTC"), america, list);
		assertSame(america, utc);
		assertEquals("UTC", ((TextView) utc.findViewById(android.R.id.text1)).getText().toString());
		assertEquals(View.INVISIBLE, utc.findViewById(R.id.iv_more).getVisibility());
	}

	@Test
	public void tappingOneIdGroupAppliesIt() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		tap(activity.getListView(), "UTC");

		assertEquals("UTC", TimeZone.getDefault().getID());
		assertEquals("UTC", label(activity));
		assertEquals(activity.getString(R.string.time_zone_changed), ShadowToast.getTextOfLatestToast());
		// No started activity means a one-ID group is applied directly, without opening the zone
		// list.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The group's one ID is applied in full, not the group name.
		tap(activity.getListView(), "Arctic");
		assertEquals("Arctic/Longyearbyen", TimeZone.getDefault().getID());
		assertEquals("Arctic/Longyearbyen", label(activity));
		assertEquals(activity.getString(R.string.time_zone_changed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingNonOlsonGroupKeepsZoneAndToastsError() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String before = label(activity);

		tap(activity.getListView(), "ACT");

		// The zone stays the one set before the test, so a refused group leaves the default
		// untouched.
		assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());
		assertEquals(before, label(activity));
		assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingGroupWithSeveralIdsChangesZoneThroughItsList() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

		tap(main.get().getListView(), "America");
		Intent started = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(TimeZoneActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("America", started.getStringExtra(TimeZoneActivity.EXTRA_GROUP));

		// Pausing the main screen first mirrors it going to the background while the zone list is
		// in front.
		main.pause();
		// The list is built from the captured intent, so it receives "America" as its group extra.
		TimeZoneActivity zones = Robolectric.buildActivity(TimeZoneActivity.class, started).setup().get();
		ListView list = zones.getListView();
		// Filed under the text before the first "/", with the full ID kept.
		position(list.getAdapter(), "America/Argentina/Buenos_Aires");

		tap(list, "America/New_York");
		assertEquals("America/New_York", TimeZone.getDefault().getID());
		assertEquals(zones.getString(R.string.time_zone_changed), ShadowToast.getTextOfLatestToast());
		// Choosing a zone is expected to close the list and return to the main screen.
		assertTrue(zones.isFinishing());

		main.resume();
		// The label shows the new zone only once the main screen has resumed.
		assertEquals(TimeZone.getTimeZone("America/New_York").getDisplayName(Locale.getDefault()), label(main.get()));
	}
}
