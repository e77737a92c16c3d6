/*
 * Tests the guide page's language switch. It checks the page texts in English, then in Hindi after
 * the lang_change button, and the stored langpref flag. It also checks that a question opens
 * GuideDetailActivity with its position and text and shows the answer from that language's array.
 * Expected strings are read from resources built for each locale, so the test follows the string
 * files rather than fixed text.
 */
package com.caltevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltevio.mplguide.GuideDetailActivity;
import com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes.R;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideTest extends AppHarness {

    private Resources in(String language) {
        // The activity's configuration is copied so that only the locale changes and the
        // activity's own Resources are left as they are.
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return activity.createConfigurationContext(configuration).getResources();
    }

    /** The button, naming the other language, then the questions in this one. */
    private String guidePage(String language, String button) {
        // The button names the language it switches to, so the English page starts with "Hindi".
        // guide1 to guide7 must be the page's only other shown texts, in this order.
        String page = "[" + button;
        for (int id : new int[] {R.string.guide1, R.string.guide2, R.string.guide3, R.string.guide4, R.string.guide5, R.string.guide6, R.string.guide7}) {
            page += ", " + in(language).getString(id);
        }
        return page + "]";
    }

    private void switchLanguage() {
        activity.findViewById(R.id.lang_change).performClick();
        idle();
    }

    @Test
    public void buttonSwitchesQuestionsToOtherLanguage() throws Exception {
        start(list());
        assertEquals(guidePage("en", "Hindi"), texts((View) activity.findViewById(R.id.product_list).getParent()).toString());
        switchLanguage();
        assertEquals(guidePage("hi", "English"), texts((View) activity.findViewById(R.id.product_list).getParent()).toString());
        // The default is true, so this fails both when the flag was never written and when it
        // stayed true.
        assertFalse(activity.getSharedPreferences("langpref", 0).getBoolean("english", true));
    }

    @Test
    public void questionOpensItsAnswerInChosenLanguage() throws Exception {
        start(list());
        // Position 2 is the third question; its answer must match index 2 of the answers array in
        // each locale.
        assertEquals(in("en").getStringArray(R.array.answers)[2], answer(2));
        switchLanguage();
        assertEquals(in("hi").getStringArray(R.array.answers)[2], answer(2));
    }

    private String answer(int position) {
        View item = activity.<ViewGroup>findViewById(R.id.product_list).getChildAt(position);
        // The question is taken to be the first shown text of the item.
        String question = texts(item).get(0);
        item.performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("pos", -1));
        assertEquals(question, intent.getStringExtra("que"));
        // Builds the detail screen from the recorded intent, as Android would after the click.
        GuideDetailActivity detail = Robolectric.buildActivity(GuideDetailActivity.class, intent).setup().get();
        assertEquals(question, detail.<TextView>findViewById(R.id.que).getText().toString());
        return detail.<TextView>findViewById(R.id.answer).getText().toString();
    }
}
