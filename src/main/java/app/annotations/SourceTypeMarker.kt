/*
 * Marker for type usages, kept only in source, not in compiled output.
 */
package app.annotations

@Target(AnnotationTarget.TYPE) @Retention(AnnotationRetention.SOURCE)
annotation class SourceTypeMarker
