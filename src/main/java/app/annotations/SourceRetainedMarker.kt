/*
 * Property marker annotation that exists only in source, dropped by the compiler.
 */
package app.annotations

@Target(AnnotationTarget.PROPERTY) @Retention(AnnotationRetention.SOURCE)
annotation class SourceRetainedMarker
