/*
 * Opens the category goods screen with a category name and id as extras, as the main screen's grid
 * does, and checks it against the stub shop. A known category lists its goods and opens one; an
 * unknown id only toasts. The title comes straight from the name extra, while the list arrives
 * asynchronously.
 */
package com.sylazo.ui;

import static com.sylazo.ShopTestSupport.awaitToast;
import static com.sylazo.ShopTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sylazo.ShopTestSupport;
import com.sylazo.eb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsClassifyActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		ShopTestSupport.startServer();
	}

	/**
	 * Both extras are strings, and setup creates, starts and resumes the screen before it is
	 * returned.
	 */
	private static GoodsClassifyActivity open(String name, String id) {
		Intent intent = new Intent().putExtra("name", name).putExtra("id", id);
		return Robolectric.buildActivity(GoodsClassifyActivity.class, intent).setup().get();
	}

	@Test
	public void listsCategoryGoodsAndOpensDetails() throws Exception {
		GoodsClassifyActivity activity = open("急救用品", "14");
		assertEquals("急救用品", ((TextView) activity.findViewById(R.id.textViewTitle)).getText().toString());
		final GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// The adapter is set only once the goods arrive, so waiting for it to be non-null is
		// waiting for the reply.
		idleUntil(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		View row = grid.getAdapter().getView(1, null, grid);
		assertEquals("医用止血带", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("8.80", ((TextView) row.findViewById(R.id.price)).getText().toString());
		// Clicking position 1 must start the details screen with that goods' id, "120".
		grid.performItemClick(row, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("120", next.getStringExtra("id"));
	}

	@Test
	public void unknownCategoryToasts() throws Exception {
		// Id 99 names no category on the stub shop, so the screen toasts instead of listing
		// anything.
		open("无", "99");
		awaitToast("获取商品失败");
	}
}
