/*
 * Fills a puzzle store in the background, one generated board at a time, until each difficulty
 * from DifficultyLevels.all() holds enough saved puzzles. onHandleIntent loops on isCacheFull,
 * which asks isStocked for every level. Each pass picks the level with the fewest stored puzzles
 * through findLeastStockedDifficulty, times PuzzleGenerator.generate, reports the time through
 * logGenerated and saves the board. All counts are read from SudokuRepository with this service as
 * context, and logGenerated relies on the analytics instance set in onCreate.
 */
package com.welnorix.sudokupro.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welnorix.sudokupro.R;

import levels.DifficultyLevels;

import difficulty.Difficulty;
import difficulty.PuzzleGenerator;

import hc.Board;

import jalvifen.SudokuRepository;

public final class GenerationService extends IntentService {

    public static final String TAG = "GenerationService";

    public FirebaseAnalytics analytics;

    public GenerationService() {
        super(GenerationService.class.getSimpleName());
    }

    /** Analytics needs the service's context, which is attached only after the constructor. */
    @Override
    public void onCreate() {
        super.onCreate();
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onHandleIntent(final Intent intent) {
        // Counts are read again from the repository on every pass, so each board goes to whichever
        // level is lowest at that moment.
        while (!isCacheFull()) {
            final Difficulty d = findLeastStockedDifficulty();
            // NONE remains only if no level's count is below Integer.MAX_VALUE, and then the loop
            // stops without generating.
            if (d == Difficulty.NONE) {
                return;
            }
            // The timed span covers generation only; saving and logging fall outside the measured
            // duration.
            final long startTime = System.currentTimeMillis();
            final Board b = PuzzleGenerator.generate(d);
            final long duration = System.currentTimeMillis() - startTime;
            logGenerated(R.string.analytic_log_sudoku_generated,
                         d, duration
            );
            SudokuRepository.saveSudoku(b, d, this);
        }
    }

    public final Difficulty findLeastStockedDifficulty() {
        Difficulty d = Difficulty.NONE;
        int leastCount = Integer.MAX_VALUE;
        for (final Difficulty level : DifficultyLevels.all()) {
            int count = SudokuRepository.countByDifficulty(level, this);
            // Strict less-than keeps the earliest level on ties, so counts 5, 3, 3 choose the
            // second level.
            if (count < leastCount) {
                leastCount = count;
                d = level;
            }
        }
        return d;
    }

    /**
     * With an empty level list nothing fails the check, so the cache counts as full.
     */
    public final boolean isCacheFull() {
        for (Difficulty d : DifficultyLevels.all()) {
            if (!isStocked(d)) {
                return false;
            }
        }
        return true;
    }

    // A difficulty counts as stocked once at least 30 puzzles are stored
    public final boolean isStocked(final Difficulty d) {
        return SudokuRepository.countByDifficulty(d, this) >= 30;
    }

    public final void logGenerated(final int messageID,
                                   final Difficulty d,
                                   final long duration) {
        Bundle b = new Bundle();
        b.putString(getString(R.string.analytic_param_difficulty),
                    d.toString());
        b.putLong(getString(R.string.analytic_param_duration), duration);
        analytics.logEvent(getString(messageID), b);

        // Very hard puzzles log a second event that carries only the duration, on top of the
        // general event above.
        if (d == Difficulty.VERY_HARD) {
            Bundle veryHardParams = new Bundle();
            veryHardParams.putLong(getString(R.string.analytic_param_duration),
                         duration
            );
            analytics.logEvent(getString(
                    R.string.analytic_log_sudoku_very_hard_generated),
                               veryHardParams
            );
        }
    }
}
