/*
 * Base class for the Robolectric tests. It builds game entries as JSON strings, has GameListHost
 * serve a list, creates MainActivity and runs the main looper until the swipe-refresh spinner
 * stops. The looper helpers move Robolectric's paused main looper forward in 100 ms steps, and
 * texts walks a view tree so that a test can compare what is shown as one string.
 */
package com.caltevio;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.caltevio.mplguide.MainActivity;
import com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes.R;

import gamelist.GameListHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its launcher does, with the games-list stand-in serving a given list. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected MainActivity activity;

    protected static String game(String id, String name, String type, String player) {
        return ("{'id':'" + id + "','name':'" + name + "','link':'https://gamelist.example/" + name
                + "','bg':'#203040','image':'https://gamelist.example/" + name + ".png','type':'" + type
                + "','player':'" + player + "'}").replace('\'', '"');
    }

    protected static String list(String... games) {
        return "{\"Game_List\":[" + String.join(",", games) + "]}";
    }

    protected void start(String gameList) throws Exception {
        GameListHost.serve(gameList);
        // serve runs before the activity is built, so any request made during setup already gets
        // this list.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        waitFor(() -> !refresh().isRefreshing());
    }

    protected SwipeRefreshLayout refresh() {
        return activity.findViewById(R.id.swipe_refresh_layout);
    }

    /** Runs the main looper, Volley's answers among its work, until done or two seconds pass. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of a 20 ms sleep and an idle. The sleep gives Volley's worker
        // threads real time to answer, and idle runs the results they posted. When time runs out
        // it returns without failing, so callers make their assertions afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
    }

    /** Runs what the main looper has due in the next 100 ms, a frame's layout among it. */
    protected static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected void showPage(int page) {
        activity.<ViewPager>findViewById(R.id.pager).setCurrentItem(page, false);
        idle();
    }

    /** The texts of the shown text views under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Views that are hidden or gone are skipped together with everything under them. A Button
        // is also a TextView, so its label is included.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
