/*
 * Sets the locale of the app's shared Resources from ApplicationClass.lang, true giving "en" and
 * false giving "hi". It then reads both texts from the launching intent and from that locale's
 * answers array.
 */
package com.caltevio.mplguide;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.caltevio.ads_and_utils.ApplicationClass;
import com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes.R;

import java.util.Locale;

/**
 * Shows a guide question, the "que" extra, and the answer at its "pos", in the guide's language.
 */
public class GuideDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_detail);

        // The locale is written into the configuration of the Resources object itself, so later
        // lookups through it use the new language. It has to run before getStringArray, or the
        // answer would come from the previous locale.
        Locale locale = new Locale(ApplicationClass.lang ? "en" : "hi");
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        TextView que = findViewById(R.id.que);
        TextView answer = findViewById(R.id.answer);
        que.setText(getIntent().getStringExtra("que"));
        // A missing "pos" extra gives 0, the first answer; a value outside the array throws
        // ArrayIndexOutOfBoundsException.
        answer.setText(resources.getStringArray(R.array.answers)[getIntent().getIntExtra("pos", 0)]);
    }
}
