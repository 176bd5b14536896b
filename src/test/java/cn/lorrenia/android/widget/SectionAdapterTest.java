/*
 * Robolectric test of SectionAdapter, which chains single views and whole adapters into one list.
 * It adds a header, a two-item adapter, a spacer and a one-item adapter. It checks position
 * mapping, enabled state and view types. It then adds to the first adapter and checks that the
 * change reaches observers once and that later positions shift.
 */
package cn.lorrenia.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.Adapter;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SectionAdapterTest {

	@Test
	public void mapsRowsAcrossViewsAndAdaptersAndFollowsChildren() {
		Application app = RuntimeEnvironment.getApplication();
		View header = new View(app);
		View spacer = new View(app);
		ArrayAdapter<String> first = new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1,
				new ArrayList<String>(Arrays.asList("a", "b")));
		ArrayAdapter<String> second = new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1,
				new ArrayList<String>(Arrays.asList("x")));
		SectionAdapter adapter = new SectionAdapter();
		adapter.addView(header);
		adapter.addAdapter(first);
		adapter.addView(spacer);
		adapter.addAdapter(second);

		// 1 header + 2 items + 1 spacer + 1 item = 5 rows.
		assertEquals(5, adapter.getCount());
		assertSame(header, adapter.getView(0, null, null));
		assertEquals("b", adapter.getItem(2));
		// An added view is returned as its own item and is not enabled.
		assertSame(spacer, adapter.getItem(3));
		assertEquals("x", adapter.getItem(4));
		assertFalse(adapter.isEnabled(3));
		assertTrue(adapter.isEnabled(4));
		assertEquals(2, adapter.getViewTypeCount());
		// Plain views get IGNORE_ITEM_VIEW_TYPE so they are not recycled. Each added adapter gets
		// its own type, numbered in the order added, so two adapters give two types.
		assertEquals(Adapter.IGNORE_ITEM_VIEW_TYPE, adapter.getItemViewType(0));
		assertEquals(0, adapter.getItemViewType(1));
		assertEquals(1, adapter.getItemViewType(4));

		final int[] changes = {0};
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		first.add("c");
		assertEquals(1, changes[0]);
		// Position 5 is now the second adapter's item: header, a, b, c, spacer, x.
		assertEquals(6, adapter.getCount());
		assertEquals("x", adapter.getItem(5));
	}
}
