/*
 * Loads the questions, the options and the right-answer indexes from resource arrays, and tags
 * each of the four buttons with its index. Each click compares the tag with right[current], adds
 * 10 to the score on a match and moves to the next question. After the last question it merges the
 * round into the stored counters, shows the outcome in a toast and finishes.
 */
package com.caltevio.quize;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes.R;

/**
 * Plays one quiz round, one question at a time, then adds the round to the stats in "qizepref"
 * that the quiz page shows.
 */
public class MainGameActivity extends Activity implements View.OnClickListener {

    /**
     * Button i is tagged i, so the right array holds 0-based option indexes in this order.
     */
    private static final int[] OPTION_IDS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};

    private String[] questions;
    private String[] options;
    private int[] right;
    private int current;
    private int score;
    private TextView question;
    private final Button[] buttons = new Button[OPTION_IDS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        questions = getResources().getStringArray(R.array.questions);
        options = getResources().getStringArray(R.array.options);
        right = getResources().getIntArray(R.array.right);
        question = findViewById(R.id.question);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = findViewById(OPTION_IDS[i]);
            buttons[i].setTag(i);
            buttons[i].setOnClickListener(this);
        }
        showQuestion();
    }

    private void showQuestion() {
        question.setText(questions[current]);
        for (int i = 0; i < buttons.length; i++) {
            // The options array is flat, four per question: question 2 uses entries 8 to 11, so
            // the array needs four entries for every question.
            buttons[i].setText(options[current * buttons.length + i]);
        }
    }

    @Override
    public void onClick(View view) {
        if ((Integer) view.getTag() == right[current]) {
            score += 10;
        }
        current++;
        if (current < questions.length) {
            showQuestion();
            return;
        }
        // A round is won when at least half of its answers were right.
        boolean won = score / 10 * 2 >= questions.length;
        // Each counter reads its old value with a default of 0, so the first round stores 1 game
        // and uses its score as both total and high score. apply writes the changes in the
        // background.
        SharedPreferences preferences = getSharedPreferences("qizepref", MODE_PRIVATE);
        preferences.edit()
                .putInt("totalgameplayed", preferences.getInt("totalgameplayed", 0) + 1)
                .putInt("totalscore", preferences.getInt("totalscore", 0) + score)
                .putInt("highscore", Math.max(preferences.getInt("highscore", 0), score))
                .putInt("wingames", preferences.getInt("wingames", 0) + (won ? 1 : 0))
                .apply();
        // The won and lost strings take the score as a format argument.
        Toast.makeText(this, getString(won ? R.string.won : R.string.lost, score), Toast.LENGTH_LONG).show();
        finish();
    }
}
