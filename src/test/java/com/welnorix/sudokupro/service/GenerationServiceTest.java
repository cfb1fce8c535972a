/*
 * Checks the puzzle stock kept per difficulty: serving a puzzle removes it and starts
 * GenerationService, and one run of the service tops every level up to thirty. The stock is filled
 * first through SudokuRepository, and the recorded service intent is then handed straight to
 * onHandleIntent. Generated puzzles are counted from the FirebaseAnalytics events the service
 * logs.
 */
package com.welnorix.sudokupro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import difficulty.Difficulty;
import difficulty.PuzzleGenerator;
import hc.Board;
import jalvifen.SudokuRepository;
import levels.DifficultyLevels;

@RunWith(RobolectricTestRunner.class)
public class GenerationServiceTest {

    public final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void servedPuzzleIsReplacedUntilEveryLevelHoldsThirty() {
        List<Board> easy = new ArrayList<>();
        for (Difficulty difficulty : DifficultyLevels.all()) {
            // Every level gets 29 boards and EASY 28 (i runs from 2 to 29). All of them are
            // generated at VERY_EASY but saved under their own level.
            for (int i = difficulty == Difficulty.EASY ? 2 : 1; i < 30; i++) {
                Board stock = PuzzleGenerator.generate(Difficulty.VERY_EASY);
                SudokuRepository.saveSudoku(stock, difficulty, context);
                if (difficulty == Difficulty.EASY) {
                    easy.add(stock);
                }
            }
        }
        assertTrue(easy.contains(SudokuRepository.loadRandomSudoku(Difficulty.EASY, context)));
        // Serving the EASY puzzle removed it, taking the count from 28 to 27.
        assertEquals(27, SudokuRepository.countByDifficulty(Difficulty.EASY, context));
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(GenerationService.class.getName(), started.getComponent().getClassName());

        FirebaseAnalytics.getInstance(context).events.clear();
        // onHandleIntent runs synchronously on the test thread. The events were cleared first so
        // that only this run's events are counted.
        Robolectric.buildService(GenerationService.class, started).create().get().onHandleIntent(started);

        for (Difficulty difficulty : DifficultyLevels.all()) {
            assertEquals(30, SudokuRepository.countByDifficulty(difficulty, context));
        }
        List<String> generated = new ArrayList<>();
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(context).events) {
            if (event.name.equals("sudoku_generated")) {
                generated.add(event.params.getString("difficulty"));
            }
        }
        // EASY needs three puzzles (27 to 30) and every other level one (29 to 30). The exact
        // order is fixed by the service's filling sequence.
        assertEquals("[EASY, EASY, VERY_EASY, EASY, MEDIUM, HARD, VERY_HARD]", generated.toString());
    }

    @Test
    public void emptyLevelServesNothingAndStartsGeneration() {
        // An empty level serves null but still starts generation.
        assertNull(SudokuRepository.loadRandomSudoku(Difficulty.HARD, context));
        assertEquals(GenerationService.class.getName(),
                shadowOf(context).getNextStartedService().getComponent().getClassName());
    }
}
