/*
 * Checks the best-times screen. Entries added through the factory are listed by difficulty and by
 * the flags of their game result, fastest first. A delete asks for confirmation before removing
 * the entry from both the list and storage.
 */
package app.screen;

import static com.welnorix.sudokupro.AppDriver.idle;
import static com.welnorix.sudokupro.AppDriver.tap;
import static com.welnorix.sudokupro.AppDriver.tapAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.welnorix.sudokupro.AppDriver;
import com.welnorix.sudokupro.NativeActivity;
import com.welnorix.sudokupro.R;
import com.welnorix.sudokupro.view.swipeselector.SwipeSelectorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.leaderboard.GameResult;
import app.leaderboard.LeaderboardEntry;
import app.leaderboard.LeaderboardEntryFactory;
import difficulty.Difficulty;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardScreenTest {

    /**
     * Reads from the adapter rather than from child views, so rows scrolled off screen are counted
     * too.
     */
    public static List<Long> listed(NativeActivity activity) {
        ListView list = activity.findViewById(R.id.leaderboard_activity_list_view);
        List<Long> durations = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            durations.add(((LeaderboardEntry) list.getAdapter().getItem(i)).getDuration());
        }
        return durations;
    }

    @Test
    public void bestTimesAreListedPerDifficultyAndFilter() throws Exception {
        NativeActivity activity = AppDriver.start().get();
        GameResult assisted = new GameResult(Difficulty.VERY_EASY, true, true, true, false);
        // Two entries share difficulty and flags, one differs in its first flag, and one in
        // difficulty. The last argument is the entry's timestamp, which is read back as the date
        // checked below.
        LeaderboardEntryFactory.addEntry(assisted, 70000, 1, activity);
        LeaderboardEntryFactory.addEntry(assisted, 50000, 2, activity);
        LeaderboardEntryFactory.addEntry(new GameResult(Difficulty.VERY_EASY, false, true, true, false), 60000, 3, activity);
        LeaderboardEntryFactory.addEntry(new GameResult(Difficulty.EASY, true, true, true, false), 80000, 4, activity);

        tap(activity, "Best times");
        tap(activity, "Okay");
        assertTrue(activity.currentScreen instanceof LeaderboardScreen);
        // Only the two entries with matching flags show, fastest first: 50000 before 70000.
        assertEquals(List.of(50000L, 70000L), listed(activity));
        String date = new SimpleDateFormat(activity.getString(R.string.leaderboard_date_format), Locale.US).format(new Date(2));
        // The first row shows its rank, the date of timestamp 2, and 50000 ms written as "50S".
        assertTrue(AppDriver.texts(activity.getWindow().getDecorView()).contains("1. " + date + "\n50S\n"));

        SwipeSelectorView selector = activity.findViewById(R.id.leaderboard_difficulty_selector);
        // A tap near the right edge steps the selector to easy, whose only entry is the 80000 one.
        tapAt(selector, selector.getWidth() - 10, selector.getHeight() / 2f);
        Thread.sleep(1000);
        idle(1000);
        assertEquals(List.of(80000L), listed(activity));

        // Toggling the validation filter leaves no easy entry, so the no-times text shows; the
        // second tap restores the filter.
        tap(activity.findViewById(R.id.validation_indicator_container));
        assertEquals(List.of(), listed(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leaderboard_no_times_text).getVisibility());
        tap(activity.findViewById(R.id.validation_indicator_container));

        // After returning to very easy and switching these two toggles, Apply lists only the 60000
        // entry, the one created with a different flag.
        tapAt(selector, 10, selector.getHeight() / 2f);
        Thread.sleep(1000);
        tap(activity.findViewById(R.id.assist_indicator_container));
        tap(activity.findViewById(R.id.highlight_digit_container));
        tap(activity, "Apply");
        assertEquals(List.of(60000L), listed(activity));
    }

    @Test
    public void deletingATimeAsksFirst() {
        NativeActivity activity = AppDriver.start().get();
        GameResult assisted = new GameResult(Difficulty.VERY_EASY, true, true, true, false);
        LeaderboardEntryFactory.addEntry(assisted, 70000, 1, activity);
        LeaderboardEntryFactory.addEntry(assisted, 50000, 2, activity);
        activity.showScreen(navigation.ScreenId.LEADERBOARD);
        idle(1000);
        ListView list = activity.findViewById(R.id.leaderboard_activity_list_view);

        // The delete button only opens a confirmation; storage keeps both entries until Delete is
        // tapped.
        tap(list.getChildAt(0).findViewById(R.id.leaderboard_element_delete));
        assertEquals(2, LeaderboardEntryFactory.loadEntries(assisted, activity).size());
        tap(activity, "Delete");
        idle(1000);
        // The first row held 50000, so only 70000 remains.
        assertEquals(List.of(70000L), listed(activity));
        assertEquals(1, LeaderboardEntryFactory.loadEntries(assisted, activity).size());

        // Adds eleven more, from 71000 up to 81000, making twelve in total with the 70000 entry.
        for (int i = 1; i < 12; i++) {
            LeaderboardEntryFactory.addEntry(assisted, 70000 + i * 1000, 2 + i, activity);
        }
        activity.showScreen(navigation.ScreenId.LEADERBOARD);
        idle(1000);
        list = activity.findViewById(R.id.leaderboard_activity_list_view);
        // Selecting position 11 scrolls to the end, where the last drawn child is the slowest
        // entry, 81000, and not all twelve rows are drawn.
        list.setSelection(11);
        idle(500);
        View last = list.getChildAt(list.getChildCount() - 1);
        assertTrue(list.getChildCount() <= 11);
        tap(last.findViewById(R.id.leaderboard_element_delete));
        tap(activity, "Delete");
        idle(1000);
        // Eleven entries remain, and 81000 is the one gone.
        assertEquals(11, listed(activity).size());
        assertFalse(listed(activity).contains(81000L));
    }
}
