package com.alnora.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.alnora.AwtApplication;
import com.alnora.LoadListener;
import com.alnora.binding.ListBinder;
import com.alnora.convert.ConverterBinding;
import com.alnora.imageloader.QueryParam;
import com.alnora.imageloader.UrlUtils;
import com.garnetra.Screens;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paging, caching and retries of PagedListLoader against the stub server's trade API. */
@RunWith(RobolectricTestRunner.class)
public class PagedListLoaderTest {
	private static final String HISTORY = "/stock/600000/2024-06-07"; // about 40 rows of 60 days
	private Activity activity;
	/**
	 * Shared by every loader a test builds; a test resets them where it needs a fresh count.
	 */
	private final AtomicInteger checks = new AtomicInteger(), done = new AtomicInteger(), stops = new AtomicInteger();


	@Before
	public void screen() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** A loader on a new list, paging and cached as the app's screens set it up. */
	private PagedListLoader loader(String keyword, boolean online, boolean paged) {
		ListView list = new ListView(activity);
		activity.setContentView(list);
		PagedListLoader loader = new PagedListLoader(keyword, activity, list,
				new ListBinder(android.R.layout.simple_list_item_1, new ConverterBinding[] { new ConverterBinding(android.R.id.text1, "date", "text") }));
		loader.cacheForever();
		loader.setItems(UrlUtils.buildCommonParams((AwtApplication) activity.getApplication()));
		loader.setAutoRefresh(paged);
		// Every call counts before online is read, so checks shows how often the network was asked
		// for.
		loader.setCondition(() -> checks.incrementAndGet() > 0 && online);
		loader.setOnFinish(done::incrementAndGet);
		loader.setListener(new LoadListener() {
			public void onStart() {
			}

			public void onStop() {
				stops.incrementAndGet();
			}
		});
		loader.reload();
		return loader;
	}

	private static int rows(PagedListLoader loader) {
		// No adapter yet counts as zero rows: before the first page arrives, or after every
		// attempt failed.
		return loader.listView.getAdapter() == null ? 0 : loader.listView.getAdapter().getCount();
	}

	private static String pn(PagedListLoader loader) {
		for (QueryParam p : loader.items) {
			if (p.getName().equals("pn")) {
				return p.getValue();
			}
		}
		return null;
	}

	@Test
	public void pagesOnScrollUntilAnEmptyPageAndServesCachedPagesWithoutTheServer() throws Exception {
		// The expected total comes from the stub server itself, the same list the loader pages
		// through.
		int all = new JSONArray(Screens.get("http://203.0.113.1:8099/v/1" + HISTORY)).length();
		assertTrue(all > 20);
		PagedListLoader loader = loader(HISTORY, true, true);
		assertTrue(Screens.waitFor(() -> done.get() == 1, 5000));
		// A page is 20 rows, and only the first page shows before any scrolling.
		assertEquals(20, rows(loader));
		for (int before = 0; rows(loader) > before;) { // to the bottom: the next page, until one is empty
			int shown = before = rows(loader), pages = done.get();
			loader.listView.setSelection(shown - 1);
			assertTrue("after " + shown, Screens.waitFor(() -> done.get() > pages, 5000));
		}
		assertEquals(all, rows(loader));
		// pn ends at the number of pages that have rows: 41 rows give (41 + 19) / 20 = 3.
		assertEquals(String.valueOf((all + 19) / 20), pn(loader));
		loader.listView.setSelection(all - 1); // paging has ended
		Screens.waitFor(() -> false, 300);
		assertEquals(String.valueOf((all + 19) / 20), pn(loader));
		// onStop was never called during the whole paging run.
		assertEquals(0, stops.get());

		checks.set(0); // offline now: the first page comes from the cache at once, the network is not asked
		PagedListLoader cached = loader(HISTORY, false, true);
		assertEquals(20, rows(cached));
		// No check at all: the cached first page was shown before the condition was ever
		// evaluated.
		assertEquals(0, checks.get());
	}

	@Test
	public void anEmptyListIsNotCachedAndFailuresAreRetriedFiveTimes() {
		PagedListLoader empty = loader("/trades/2024-06-01", true, false); // a Saturday
		assertTrue(Screens.waitFor(() -> stops.get() == 1, 5000));
		assertEquals(0, rows(empty));
		checks.set(0);
		loader("/trades/2024-06-01", false, false);
		assertEquals(1, checks.get()); // not served from the cache: asks for the network

		checks.set(0);
		PagedListLoader failing = loader("/no_such_list/2024-06-07", true, false);
		// Each attempt evaluates the condition once, so 5 checks mean 5 attempts.
		assertTrue(Screens.waitFor(() -> checks.get() == 5, 5000));
		// Waits past the last attempt to confirm that no further check follows.
		Screens.waitFor(() -> false, 500);
		assertEquals(5, checks.get());
		// When every attempt fails, no adapter is ever set.
		assertNull(failing.listView.getAdapter());
	}
}
