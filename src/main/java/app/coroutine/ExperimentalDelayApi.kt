package app.coroutine

/**
 * Marks experimental API; using it without opt-in gives a warning.
 */
@MustBeDocumented
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalDelayApi
