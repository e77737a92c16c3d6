/*
 * Shows saved quiz statistics from the "qizepref" preferences and a button that starts
 * MainGameActivity. The numbers are read when the view is built and again each time
 * setUserVisibleHint reports the fragment visible, so returning after a game shows updated totals.
 * The average is the total score over games played, rounded in integers.
 */
package com.caltevio.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.caltevio.ads_and_utils.AdManager;
import com.caltevio.quize.MainGameActivity;
import com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes.R;

import info.hoang8f.widget.FButton;

public class quizefragment extends Fragment {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    FButton startbtn;
    public TextView highscore1, totalgameplayed1, wingames1, avragescore1;
    private FrameLayout ads;

    public quizefragment() {
    }

    /**
     * If this arrives before onCreateView the text fields are still null; the exception is
     * swallowed, and onCreateView fills the fields afterwards.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                preferences = getContext().getSharedPreferences("qizepref", Context.MODE_PRIVATE);
                // Missing keys read as 0, so a new install shows zeros; the "" prefix turns each
                // int into text.
                highscore1.setText("" + preferences.getInt("highscore", 0));
                totalgameplayed1.setText("" + preferences.getInt("totalgameplayed", 0));
                wingames1.setText("" + preferences.getInt("wingames", 0));
                int totalscore = preferences.getInt("totalscore", 0);
                int totalplay = preferences.getInt("totalgameplayed", 0);

                // Rounds half up in integers, so 50 over 3 games shows 17. With no games played the
                // division throws, and the catch leaves the average field as inflated.
                int score = (totalscore * 2 + totalplay) / (totalplay * 2);

                avragescore1.setText("" + score);
            } catch (Exception e) {
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quizefragment, container, false);

        startbtn = view.findViewById(R.id.startbtn);
        highscore1 = view.findViewById(R.id.highscore);
        totalgameplayed1 = view.findViewById(R.id.totalgameplayed);
        wingames1 = view.findViewById(R.id.wingames);
        avragescore1 = view.findViewById(R.id.avragescore);

        // The button colour is set in code from the colorPrimary100 resource.
        startbtn.setButtonColor(ContextCompat.getColor(getContext(), R.color.colorPrimary100));

        ads = view.findViewById(R.id.ads);

            // Loads a native ad into the ads container each time the view is built.
            AdManager adManager = new AdManager(getContext());
            adManager.loadnativ(ads);

        try {
            preferences = getContext().getSharedPreferences("qizepref", Context.MODE_PRIVATE);
            highscore1.setText("" + preferences.getInt("highscore", 0));
            totalgameplayed1.setText("" + preferences.getInt("totalgameplayed", 0));
            wingames1.setText("" + preferences.getInt("wingames", 0));
            int totalscore = preferences.getInt("totalscore", 0);
            int totalplay = preferences.getInt("totalgameplayed", 0);

            // The same computation runs in setUserVisibleHint, so a change to the formula must be
            // made in both places.
            int score = (totalscore * 2 + totalplay) / (totalplay * 2);

            avragescore1.setText("" + score);
        } catch (Exception e) {
        }


        startbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the game from the fragment's context; the stats refresh through
                // setUserVisibleHint when this page is shown again.
                getContext().startActivity(new Intent(getContext(), MainGameActivity.class));
            }
        });

        return view;
    }
}
