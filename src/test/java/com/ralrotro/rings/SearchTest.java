/*
 * Drives SearchRadiosActivity against the ring server and checks the titles shown for a keyword,
 * live filtering as the box changes, and the like and pause of each result row. attach points
 * search, box and results at whichever search screen was started last, so each test opens one
 * before reading them. Results arrive asynchronously, so awaitTitles polls the list's title texts
 * until they equal the expected titles in order.
 */
package com.ralrotro.rings;

import static com.ralrotro.rings.RingsTestSupport.await;
import static com.ralrotro.rings.RingsTestSupport.click;
import static com.ralrotro.rings.RingsTestSupport.startNext;
import static com.ralrotro.rings.RingsTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralrotro.rings.activity.SearchRadiosActivity;
import com.ralrotro.rings.activity.SortDetailsActivity;
import com.ralrotro.rings.utils.LikeManager;
import com.ywl5320.libmusic.WlMusic;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The search screen, opened from the home search bar or from a ring row.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Host of the home search bar, and the screen the details screen is started from in the second
     * test.
     */
    private MainActivity activity;
    /**
     * Set by attach; null until a test opens a search screen.
     */
    private SearchRadiosActivity search;
    private EditText box;
    private RecyclerView results;

    @Before
    public void setUp() throws Exception {
        RingsTestSupport.startRingServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aKeywordShowsTheRingsOfThatSingerOrTitle() throws Exception {
        // Searches by a singer's name; the first result's description joins singer and title with
        // a dash.
        searchLinXiaoYu();
        assertEquals("林小雨-风里有夏天的味道", texts(results, R.id.rings_item_dec).get(0));

        box.setText("晚风");
        // The keyboard's search action queries just as the search button does; a title keyword
        // returns the rings whose titles contain it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitTitles("夏日晚风", "晚风吹过", "晚风与你");
    }

    @Test
    public void aRowsSearchButtonAndAResultsSingerSearchThatSinger() throws Exception {
        // Opens the details screen of section 245741 and taps the first row's search button, which
        // starts search with that row's singer already in the box and searched.
        SortDetailsActivity.start(activity, 245741, "影视剧");
        SortDetailsActivity details = startNext(activity, SortDetailsActivity.class);
        final RecyclerView list = details.findViewById(R.id.rings_recyclerView);
        await(() -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.rings_item_search_layout));
        attach(startNext(details, SearchRadiosActivity.class));
        assertEquals("周念安", box.getText().toString());
        awaitTitles("城南旧梦", "雨巷", "老街的猫", "边城往事");

        // A result's search button searches its own singer; the fourth row has the same singer, so
        // the box keeps the same name.
        click(results.getChildAt(3).findViewById(R.id.rings_item_search_layout));
        assertEquals("周念安", box.getText().toString());
        box.setText("晚风");
        click(search.findViewById(R.id.search_btn));
        awaitTitles("夏日晚风", "晚风吹过", "晚风与你");
        // The second result of the keyword search has another singer, and tapping it replaces both
        // the box text and the results.
        click(results.getChildAt(1).findViewById(R.id.rings_item_search_layout));
        assertEquals("陈北辰", box.getText().toString());
        awaitTitles("晚风吹过", "山海之约", "远方的灯", "追光的人");
    }

    @Test
    public void typingFiltersTheShownRingsByTitleAndAnEmptyBoxAsksNothing() throws Exception {
        searchLinXiaoYu();

        // Changing the text filters the shown rows without pressing search: only titles containing
        // the text remain.
        box.setText("牵你");
        awaitTitles("牵你的手");
        assertEquals("林小雨-牵手走过四季", texts(results, R.id.rings_item_dec).get(0));

        // Emptying the box restores all four rings of the earlier search. Pressing search with an
        // empty box must then ask for nothing, so after a second of idling the list is unchanged.
        box.setText("");
        awaitTitles("夏日晚风", "甜甜的你", "旧时光", "牵你的手");
        click(search.findViewById(R.id.search_btn));
        RingsTestSupport.idle(1000);
        assertEquals(Arrays.asList("夏日晚风", "甜甜的你", "旧时光", "牵你的手"), texts(results, R.id.rings_item_title));
    }

    @Test
    public void aResultRowLikesByItsOwnStateAndPausesOnItsFirstTap() throws Exception {
        searchLinXiaoYu();
        // Liking the first result stores id 1001; the store is awaited.
        click(results.getChildAt(0).findViewById(R.id.rings_item_collection_layout));
        await(() -> LikeManager.isLike(1001));

        // opening another row binds every row again
        click(results.getChildAt(1).findViewById(R.id.click_layout));
        // Row 1 is read by adapter position after the rebind.
        await(() -> row(1).findViewById(R.id.rings_item_play_img).getVisibility() == View.VISIBLE);
        click(row(1).findViewById(R.id.rings_item_play_img));
        assertFalse(WlMusic.getInstance().isPlaying());

        // The rebound first row unlikes from its stored state.
        click(row(0).findViewById(R.id.rings_item_collection_layout));
        assertFalse(LikeManager.isLike(1001));
    }

    /**
     * The holder at an adapter position; this throws if that row is not laid out.
     */
    private View row(int position) {
        return results.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens search from home, searches the singer by the button and waits for the four rings.
     */
    private void searchLinXiaoYu() throws Exception {
        open();
        box.setText("林小雨");
        click(search.findViewById(R.id.search_btn));
        awaitTitles("夏日晚风", "甜甜的你", "旧时光", "牵你的手");
    }

    private void open() {
        click(activity.findViewById(R.id.search_layout));
        attach(startNext(activity, SearchRadiosActivity.class));
    }

    /**
     * Must run after each new search screen starts, or the fields still point at the previous one.
     */
    private void attach(SearchRadiosActivity screen) {
        search = screen;
        box = screen.findViewById(R.id.search_edit);
        results = screen.findViewById(R.id.search_recyclerView);
    }

    /**
     * Polls through await, so it fails after ten seconds if the titles never match in this order.
     */
    private void awaitTitles(String... titles) throws Exception {
        final List<String> expected = Arrays.asList(titles);
        await(() -> texts(results, R.id.rings_item_title).equals(expected));
    }
}
