/*
 * Robolectric tests of the pages that list rings from the local ring server, on a screen 3000dp
 * tall so every home section is laid out. The home list holds one row per section, each with its
 * own nested list. A category tab's page is found by its key through categoryPage, and a section's
 * More link opens SortDetailsActivity. An empty column or a stopped server leaves lists with no
 * items.
 */
package com.ralrotro.rings;

import static com.ralrotro.rings.RingsTestSupport.await;
import static com.ralrotro.rings.RingsTestSupport.click;
import static com.ralrotro.rings.RingsTestSupport.startNext;
import static com.ralrotro.rings.RingsTestSupport.text;
import static com.ralrotro.rings.RingsTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrotro.rings.activity.NewRingsActivity;
import com.ralrotro.rings.activity.SortDetailsActivity;
import com.ralrotro.rings.fragment.OthersFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pages that list the ring server's rings: home sections, category tabs, section details. The
 * screen is tall enough to lay out all five sections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class RingListsTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        RingsTestSupport.startRingServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeShowsFiveSectionsOfAtMostFiveRings() throws Exception {
        final RecyclerView sections = activity.findViewById(R.id.rings_recyclerView);
        // Sections arrive after a server reply, so the test waits for all five rows before reading
        // them.
        await(() -> sections.getChildCount() == 5);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            RecyclerView rings = sectionRings(sections, i);
            names.add(text(sections.findViewHolderForAdapterPosition(i).itemView, R.id.title));
            // Each section's nested list holds five items.
            assertEquals(5, rings.getAdapter().getItemCount());
        }
        assertEquals(Arrays.asList("热门铃声", "抖音神曲", "影视剧", "爆笑铃声", "甜蜜情歌"), names);
        // Position 1 of the first section is numbered "2.", so the numbers start at 1 for position
        // 0.
        View row = sectionRings(sections, 0).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(Arrays.asList("2.", "晚风吹过", "陈北辰", "28s", "86w"), Arrays.asList(text(row, R.id.rings_item_number),
                text(row, R.id.rings_item_title), text(row, R.id.auther), text(row, R.id.times), text(row, R.id.number)));
    }

    @Test
    public void categoryTabShowsTheRingsOfItsColumn() throws Exception {
        ((com.ralrotro.rings.widget.ColorClipTabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        // Selecting tab 1 creates the page whose key is 244123. Its adapter count is awaited
        // before its rows, since items arrive before they are laid out.
        final OthersFragment page = categoryPage(244123);
        await(() -> page.getAdapter().getItemCount() == 4);
        RecyclerView list = page.getView().findViewById(R.id.rings_recyclerView);
        await(() -> list.getChildCount() == 4);
        assertEquals(Arrays.asList("夏日晚风", "雨巷", "云朵邮差", "小溪流水"), texts(list, R.id.rings_item_title));
    }

    @Test
    public void moreOpensTheSectionWithItsTitleAndRings() throws Exception {
        final RecyclerView sections = activity.findViewById(R.id.rings_recyclerView);
        await(() -> sections.getChildCount() == 5);
        // Section 2's More link opens details carrying that section's title and a list of seven
        // rings, where the home section showed five.
        click(sections.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.xiao_join));
        SortDetailsActivity details = startNext(activity, SortDetailsActivity.class);
        assertEquals("影视剧", text(details.getWindow().getDecorView(), R.id.sort_title));
        final RecyclerView list = details.findViewById(R.id.rings_recyclerView);
        await(() -> list.getChildCount() == 7);
        assertEquals(Arrays.asList("城南旧梦", "山海之约", "长安月色", "江湖夜雨", "青衫谣", "风起长街", "边城往事"), texts(list, R.id.rings_item_title));
    }

    @Test
    public void emptyColumnAndSilentServerLeaveListsEmpty() throws Exception {
        // Column 1 has no rings, so after a second of idling the title shows and the adapter is
        // empty.
        SortDetailsActivity.start(activity, 1, "空");
        SortDetailsActivity details = startNext(activity, SortDetailsActivity.class);
        RingsTestSupport.idle(1000);
        assertEquals("空", text(details.getWindow().getDecorView(), R.id.sort_title));
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.rings_recyclerView)).getAdapter().getItemCount());

        // With the server stopped, a fresh MainActivity gets no reply within 1.5 s and its section
        // list stays empty. The finally block restarts the server even if the check fails.
        RingsTestSupport.stopRingServer();
        try {
            MainActivity silent = Robolectric.buildActivity(MainActivity.class).setup().get();
            RingsTestSupport.idle(1500);
            assertEquals(0, ((RecyclerView) silent.findViewById(R.id.rings_recyclerView)).getAdapter().getItemCount());
        } finally {
            RingsTestSupport.startRingServer();
        }
    }

    private OthersFragment categoryPage(int key) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The home tabs sit in a fragment of type NewRingsActivity, whose child fragments are
            // the category pages.
            if (fragment instanceof NewRingsActivity) {
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    if (page instanceof OthersFragment && ((OthersFragment) page).getRingsKey() == key) {
                        return (OthersFragment) page;
                    }
                }
            }
        }
        throw new AssertionError("no page for " + key);
    }

    /**
     * Each section row keeps its rings in its own nested RecyclerView.
     */
    private static RecyclerView sectionRings(RecyclerView sections, int section) {
        return sections.findViewHolderForAdapterPosition(section).itemView.findViewById(R.id.xiao_recycler);
    }

}
