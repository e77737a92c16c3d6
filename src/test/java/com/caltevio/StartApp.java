/*
 * Loads the sample list through AppHarness.start, then moves the pager to each of the three pages
 * in turn and prints its title and visible texts.
 */
package com.caltevio;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The start command: launches MainActivity with the sample games list in stubs/ and prints what
 * each page shows.
 */
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        start(new String(Files.readAllBytes(Paths.get("stubs/gamelist/mpl_games.json")), "UTF-8"));
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int page = 0; page < 3; page++) {
            showPage(page);
            // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and
            // position, so this finds the fragment the adapter made.
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
            System.out.println(pager.getAdapter().getPageTitle(page) + ": " + texts(shown.getView()));
        }
    }
}
