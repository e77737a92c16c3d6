/*
 * Tests the quiz page's stats and rounds against qizepref. Stored counters must appear on the
 * page, and an empty store must show zeros and a blank average. Two rounds, one all right and one
 * all wrong, must add to the stored totals. play drives MainGameActivity with the intent from the
 * start button.
 */
package com.caltevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.caltevio.quize.MainGameActivity;
import com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class QuizTest extends AppHarness {

    private static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};

    private SharedPreferences stats() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("qizepref", 0);
    }

    private String quizPage() throws Exception {
        start(list());
        showPage(2);
        return texts((View) activity.findViewById(R.id.startbtn).getParent()).toString();
    }

    private Intent startGame() {
        activity.findViewById(R.id.startbtn).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pageShowsStatsAndStartOpensGame() throws Exception {
        // commit, not apply, so the values are stored before the page reads them. The total of 250
        // over 3 games must show as 83, the whole part of 83.33.
        stats().edit().putInt("highscore", 100).putInt("totalgameplayed", 3).putInt("wingames", 2).putInt("totalscore", 250).commit();
        assertEquals("[100, 3, 2, 83, Start]", quizPage());
        assertEquals(MainGameActivity.class.getName(), startGame().getComponent().getClassName());
    }

    @Test
    public void noGamesShowsZerosAndNoAverage() throws Exception {
        // With zero games played the average cell must stay blank.
        assertEquals("[0, 0, 0, , Start]", quizPage());
    }

    @Test
    public void roundsAddToStoredStats() throws Exception {
        quizPage();
        Intent game = startGame();
        play(game, 0);
        // Every answer right gives 10 each, 50 here, and a win; all wrong gives 0 and a loss. The
        // stats then end at high score 50, 2 played, 1 won and a total of 50.
        assertEquals("Won! Score: 50", ShadowToast.getTextOfLatestToast());
        play(game, 1);
        assertEquals("Lost. Score: 0", ShadowToast.getTextOfLatestToast());
        SharedPreferences stats = stats();
        assertEquals("50 2 1 50", stats.getInt("highscore", -1) + " " + stats.getInt("totalgameplayed", -1) + " "
                + stats.getInt("wingames", -1) + " " + stats.getInt("totalscore", -1));
    }

    /** Answers every question with the option this far past the right one, then checks the round ended. */
    private void play(Intent game, int offset) {
        Activity round = Robolectric.buildActivity(MainGameActivity.class, game).setup().get();
        for (int right : round.getResources().getIntArray(R.array.right)) {
            // (right + offset) % 4 picks the right option for offset 0 and always a wrong one for
            // offset 1; for example, right 3 gives index 0.
            round.findViewById(OPTIONS[(right + offset) % OPTIONS.length]).performClick();
        }
        assertTrue(round.isFinishing());
    }
}
