/*
 * Checks that TimeZoneActivity shows the error toast and finishes while being created, both when
 * the group extra is missing and when it names an unknown group.
 */
package com.quavinor.android.tzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimeZoneActivityTest {

	private static void assertClosesWithError(Intent intent) {
		// Clears earlier toasts, so the second check sees only the toast from its own launch.
		ShadowToast.reset();
		// Only create() is run, so the finish and the toast must both happen during creation.
		Activity activity = Robolectric.buildActivity(TimeZoneActivity.class, intent).create().get();
		assertTrue(activity.isFinishing());
		assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutGroupOrWithUnknownGroupToastsErrorAndCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeZoneActivity.class);
		assertClosesWithError(intent);
		// putExtra returns the same intent, so the second launch differs from the first only by
		// the added group.
		assertClosesWithError(intent.putExtra(TimeZoneActivity.EXTRA_GROUP, "Atlantis"));
	}
}
