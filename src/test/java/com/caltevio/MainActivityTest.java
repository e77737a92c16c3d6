/*
 * Checks the page strip's texts and which fragments exist before and after moving to the quiz
 * page. It also checks that the quiz page's ad containers stay empty, because every ad load ends
 * in an error.
 */
package com.caltevio;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes.R;

import org.junit.Test;

public class MainActivityTest extends AppHarness {

    @Test
    public void startShowsThreeTitledPages() throws Exception {
        start(list());
        assertEquals("[, Games, Guide]", texts(activity.<ViewGroup>findViewById(R.id.pager).getChildAt(0)).toString());
        // With the pager's default offscreen limit of 1, only the shown page and its neighbours
        // stay attached, so moving to page 2 detaches the games page.
        assertEquals("gamefragment guidefragment ", pages());
        showPage(2);
        assertEquals("guidefragment quizefragment ", pages());
    }

    private String pages() {
        String pages = "";
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            pages += page.getClass().getSimpleName() + " ";
        }
        return pages;
    }

    @Test
    public void adsLeaveContainersEmpty() throws Exception {
        start(list());
        showPage(2);
        for (int id : new int[] {R.id.ads4, R.id.ads3, R.id.ads}) {
            assertEquals(0, activity.<ViewGroup>findViewById(id).getChildCount());
        }
    }
}
