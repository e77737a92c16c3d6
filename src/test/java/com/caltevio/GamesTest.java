/*
 * Tests the games page against GameListHost. It covers the grid's texts and span sizes for a
 * served list, a refresh that replaces the list, a list with a key missing, a list long enough to
 * scroll, the error text and retry button for offline and failing loads, and which screen a card
 * opens for its type. swipe fires the refresh listener directly, and open clicks a grid child and
 * returns the intent Robolectric recorded.
 */
package com.caltevio;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltevio.mplguide.Webview_horizontal;
import com.caltevio.mplguide.Webviewptrait;
import com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes.R;

import gamelist.GameListHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class GamesTest extends AppHarness {

    /**
     * The assertions below expect type "1" to open the portrait screen and "2" the landscape one,
     * and player "1" to show "1 Player" while "2" shows "Multiplayer".
     */
    private static final String SNAKE = game("1", "Snake", "1", "1");
    private static final String CHESS = game("2", "Chess", "2", "2");

    private RecyclerView grid() {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void listFillsGridAndRefreshReplacesIt() throws Exception {
        // The entry with id "ads" is still shown with its name, but the span lookup must give it 2
        // spans where a game at position 0 gets 1.
        start(list(SNAKE, game("ads", "Ad", "1", "2"), CHESS));
        assertEquals("[Snake, 1 Player, Ad, Multiplayer, Chess, Multiplayer]", texts(grid()).toString());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid().getLayoutManager()).getSpanSizeLookup();
        assertEquals(1, spans.getSpanSize(0));
        assertEquals(2, spans.getSpanSize(1));

        swipe(list(CHESS));
        assertEquals("[Chess, Multiplayer]", texts(grid()).toString());
    }

    @Test
    public void listMissingKeyEndsSpinnerAndEmptiesGrid() throws Exception {
        start(list(SNAKE));
        // Removing the player key from the only entry leaves the list without a field the app
        // reads; the spinner must still stop, and the grid must be emptied rather than keep Snake.
        swipe(list(SNAKE.replace(",\"player\":\"1\"", "")));
        assertFalse(refresh().isRefreshing());
        assertEquals("[]", texts(grid()).toString());
    }

    @Test
    public void listLongerThanBackgroundsScrollsToEnd() throws Exception {
        String[] games = new String[33];
        for (int i = 0; i < games.length; i++) {
            games[i] = game("" + i, "G" + i, "1", "1");
        }
        start(list(games));
        // Scrolling to position 32, the last of the 33 entries, makes the grid bind that card; the
        // test passes only if "G32" is then shown.
        grid().scrollToPosition(32);
        idle();
        assertTrue(texts(grid()).contains("G32"));
    }

    private void swipe(String gameList) throws Exception {
        GameListHost.serve(gameList);
        refresh().setRefreshing(true);
        // Calls the listener that SwipeRefreshLayout keeps in its mListener field, as a user's
        // pull would. setRefreshing(true) comes first so that waitFor has a spinner to see
        // cleared.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh(), "mListener").onRefresh();
        waitFor(() -> !refresh().isRefreshing());
    }

    @Test
    public void errorsShowAndRetryLoads() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is saved so it can be restored before the retries.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A null list also makes the host answer 500, so a request that got through would fail as
        // well.
        start(null);
        TextView error = activity.findViewById(R.id.error_text);
        assertEquals(activity.getString(R.string.check_internet), error.getText().toString());
        assertTrue(error.isShown());

        // With the network back but the host still answering 500, the retry must show
        // somthing_wrong instead of check_internet.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        String wrong = activity.getString(R.string.somthing_wrong);
        activity.findViewById(R.id.retry).performClick();
        waitFor(() -> error.getText().toString().equals(wrong));
        assertEquals(wrong, error.getText().toString());

        // Serving a list before the second retry makes that load succeed, which must also hide the
        // error text.
        GameListHost.serve(list(SNAKE));
        activity.findViewById(R.id.retry).performClick();
        waitFor(() -> grid().getChildCount() > 0);
        assertEquals("[Snake, 1 Player]", texts(grid()).toString());
        assertFalse(error.isShown());
    }

    @Test
    public void cardOpensGameByType() throws Exception {
        start(list(SNAKE, CHESS));
        // Position 0 is Snake, of type 1, whose link and background must arrive as the "game_url"
        // and "bg_color" extras.
        Intent portrait = open(0);
        assertEquals(Webviewptrait.class.getName(), portrait.getComponent().getClassName());
        assertEquals("https://gamelist.example/Snake", portrait.getStringExtra("game_url"));
        assertEquals("#203040", portrait.getStringExtra("bg_color"));

        Intent landscape = open(1);
        assertEquals(Webview_horizontal.class.getName(), landscape.getComponent().getClassName());
        // Orientation is read from the manifest entries through the package manager, not from the
        // activity code.
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getPackageManager().getActivityInfo(portrait.getComponent(), 0).screenOrientation);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getPackageManager().getActivityInfo(landscape.getComponent(), 0).screenOrientation);
        // Builds the landscape activity from the recorded intent to check what it loads;
        // Webview_horizontal gets all of this from Webviewptrait.
        WebView web = Robolectric.buildActivity(Webview_horizontal.class, landscape).setup().get().findViewById(R.id.webview);
        assertEquals("https://gamelist.example/Chess", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(Color.parseColor("#203040"), shadowOf(web).getBackgroundColor());
    }

    private Intent open(int position) {
        grid().getChildAt(position).performClick();
        idle();
        // getNextStartedActivity removes the oldest recorded intent, so each open returns its own
        // click's intent only if nothing else was started before it.
        return shadowOf(activity).getNextStartedActivity();
    }
}
