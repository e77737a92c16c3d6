/*
 * Fills the ViewPager with a three-page FragmentPagerAdapter that creates each page only when the
 * pager asks for it. Position 0 gives the games fragment and position 1 gives the guide fragment
 * through its factory method. Titles are looked up by position in the pages string array.
 */
package com.caltevio.mplguide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caltevio.fragments.gamefragment;
import com.caltevio.fragments.guidefragment;
import com.caltevio.fragments.quizefragment;
import com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes.R;

/**
 * Shows the games, guide and quiz pages, which the user swipes between.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // The one-argument constructor keeps setUserVisibleHint calls, which the quiz page reads
        // its stats on.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 and 1 gives the quiz page, so getCount is the only
                // bound on which pages exist.
                if (position == 0) {
                    return new gamefragment();
                } else if (position == 1) {
                    return guidefragment.newInstance();
                }
                return new quizefragment();
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The array is read again on every call and needs at least getCount entries, or a
                // title lookup throws.
                return getResources().getStringArray(R.array.pages)[position];
            }
        });
    }
}
