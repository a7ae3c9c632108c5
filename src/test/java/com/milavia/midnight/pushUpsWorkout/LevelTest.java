/*
 * Tests the level screen opened from the workout tab: the level it shows, stepping with next and
 * previous, repeating while a button is held, the bounds at both ends of the program, and saving.
 * The shown level counts from one, so the tests expect program row 2 to appear as 3 and the last
 * row as the program's size.
 */
package com.milavia.midnight.pushUpsWorkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;


import app.settings.ApproachTable;

import com.milavia.midnight.pushUpsWorkout.activityLevel.DetermineLevelActivity;
import com.milavia.midnight.pushUpsWorkout.activityMain.MainActivity;
import com.milavia.midnight.pushupsworkout.R;

import org.junit.Test;
import org.robolectric.Robolectric;


public class LevelTest extends AppTestBase {

    /** Opens the level test from the workout tab's start button. */
    static DetermineLevelActivity openLevel(MainActivity main) {
        click(main, R.id.btnMainMessage);
        return startNext(main, DetermineLevelActivity.class);
    }

    @Test
    public void openingShowsTheCurrentLevel() {
        settings().setInfelicityWeek(2);
        settings().setCurrentWeek(1);

        // With infelicityWeek 2 and currentWeek 1 the screen is expected to show 4: the two are
        // added and the sum is shown counting from one.
        assertEquals("4", text(openLevel(startMain()), R.id.tvCurrentLevel));
    }

    @Test
    public void nextAndPreviousStepByOneAndAHeldButtonRepeats() {
        DetermineLevelActivity level = openLevel(startMain());
        click(level, R.id.btnNext);
        assertEquals("2", text(level, R.id.tvCurrentLevel));
        click(level, R.id.btnPrevious);
        assertEquals("1", text(level, R.id.tvCurrentLevel));

        hold(level.findViewById(R.id.btnNext));
        // Starting from 1, the quarter-second hold is expected to advance three levels, to 4.
        assertEquals("4", text(level, R.id.tvCurrentLevel));
    }

    @Test
    public void theLevelStaysWithinTheProgram() {
        DetermineLevelActivity first = openLevel(startMain());
        click(first, R.id.btnPrevious);
        // Previous at level 1 leaves it at 1.
        assertEquals("1", text(first, R.id.tvCurrentLevel));

        settings().setInfelicityWeek(ApproachTable.getProgram().size() - 1);
        // Built directly rather than from the main screen, so it reads the changed infelicityWeek
        // when it is created.
        DetermineLevelActivity last = Robolectric.buildActivity(DetermineLevelActivity.class).setup().get();
        click(last, R.id.btnNext);
        // Next at the last row stays at the program's size, the highest level that can be shown.
        assertEquals(String.valueOf(ApproachTable.getProgram().size()), text(last, R.id.tvCurrentLevel));
    }

    @Test
    public void saveStartsTheProgramAtThatRowWithNoStoredWorkouts() {
        storeCompleted(0, 0, 100L, 2, 3, 2, 2, 3);
        MainActivity main = startMain();
        DetermineLevelActivity level = openLevel(main);
        mainController.pause();
        // After the main activity pauses, the test waits for a session to appear under week 0,
        // workout 0, so the save below has a stored session to clear.
        idleUntil(() -> storedSession(0, 0) != null);
        click(level, R.id.btnNext);
        click(level, R.id.btnNext);
        // Two Next clicks from level 1 give level 3, expected to be saved as infelicityWeek 2
        // along with both tables emptied and the screen finishing.
        click(level, R.id.btnSave);
        idleUntil(level::isFinishing);

        assertEquals(2, settings().getInfelicityWeek());
        assertFalse(settings().isProgramStart());
        assertEquals(0, storedWorkouts());
        assertNull(storedSession(0, 0));
        mainController.resume();
        // On resume the workout tab is expected to show program row 2, restart at week 1, workout
        // 1, and hide its message.
        idleUntil(() -> shownReps(main).equals(ApproachTable.getProgram().get(2)));
        assertEquals("1", text(main, R.id.tvMainWeekValue));
        assertEquals("1", text(main, R.id.tvMainWorkoutValue));
        assertFalse(shown(main, R.id.tvMainMessage));
    }
}
