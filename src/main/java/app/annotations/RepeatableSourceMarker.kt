/*
 * Repeatable marker for classes and properties, discarded after compiling source.
 */
package app.annotations

@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE) @Repeatable
annotation class RepeatableSourceMarker
