package app.workout.type;

/** What a notification tells. */
public enum RemainderType {
    /** The rest between approaches is over. */
    APPROACH,
    /** The 24-hour rest between workouts is over. */
    WORKOUT,
    /** The daily reminder to train. */
    REMAINDER
}
