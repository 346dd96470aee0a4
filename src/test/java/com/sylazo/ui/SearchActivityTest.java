/*
 * Opens the search results screen with a query extra and checks it against the stub shop. A
 * matching query lists goods and opens the details of one; a query with no match toasts and leaves
 * the list without an adapter. Results arrive asynchronously, so the first test waits for the
 * adapter to be set.
 */
package com.sylazo.ui;

import static com.sylazo.ShopTestSupport.awaitToast;
import static com.sylazo.ShopTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylazo.ShopTestSupport;
import com.sylazo.eb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		ShopTestSupport.startServer();
	}

	/**
	 * The query goes in as the "search" extra, the same extra the main screen's search box sends.
	 */
	private static SearchActivity search(String text) {
		return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("search", text)).setup().get();
	}

	@Test
	public void listsMatchesAndOpensDetails() throws Exception {
		SearchActivity activity = search("消毒");
		final ListView list = (ListView) activity.findViewById(R.id.listview_search);
		idleUntil(() -> list.getAdapter() != null);
		// "消毒" matches two goods. The second, at 11.50, has id 118, which the click must pass on.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("碘伏消毒液", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("11.50", ((TextView) row.findViewById(R.id.price)).getText().toString());
		list.performItemClick(row, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("118", next.getStringExtra("id"));
	}

	@Test
	public void noMatchToasts() throws Exception {
		SearchActivity activity = search("没有这种商品");
		awaitToast("没有找到相关商品");
		// No adapter is set when nothing matches, so the list's adapter is still null after the
		// toast.
		assertEquals(null, ((ListView) activity.findViewById(R.id.listview_search)).getAdapter());
	}
}
