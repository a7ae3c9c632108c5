/*
 * Selects which text the main screen's message panel and button show.
 */
package app.workout.main;

public enum MainMessageType {
    START,
    TIMER
}
