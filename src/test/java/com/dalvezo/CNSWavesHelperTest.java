/*
 * Checks that openURL hands an ordinary link to a view activity and drops an install.tango.me
 * link.
 */
package com.dalvezo;

import static com.dalvezo.Host.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CNSWavesHelperTest {
	@Test
	public void openURLViewsTheUrlAndSkipsTangoInstallLinks() {
		ExampleActivity activity = start().get();
		CNSWavesHelper.openURL("http://www.game-assets.example/more.html");
		// getNextStartedActivity takes the intent off Robolectric's queue, so the null below shows
		// that the second call started nothing new.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://www.game-assets.example/more.html"), intent.getData());

		CNSWavesHelper.openURL("http://install.tango.me/get");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
