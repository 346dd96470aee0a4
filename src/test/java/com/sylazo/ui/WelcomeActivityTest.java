/*
 * Robolectric tests for the welcome screen. The first test builds it with the default network
 * state, checks that the intro pager has three pages, and checks that the exit handler starts the
 * main screen and finishes. The second test clears the active network before building, so the
 * screen starts the no-network screen instead.
 */
package com.sylazo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;

import com.sylazo.eb.R;
import com.sylazo.fragment.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	@Test
	public void lastIntroPageOpensMainScreen() {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewPager vp = (ViewPager) activity.findViewById(R.id.vp);
		assertEquals(3, vp.getAdapter().getCount());
		// The handler is called directly with a null view, so it must not use its argument.
		activity.BuTexit(null);
		assertEquals(MainFragmentActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutNetworkOpensNoNetScreen() {
		// The network check runs during activity setup, because the next started activity is read
		// straight after setup(). The null network must therefore be in place before the activity
		// is built.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(NoNetActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// This only shows that the no-network screen sets up without throwing.
		Robolectric.buildActivity(NoNetActivity.class).setup();
	}
}
