/*
 * Marker for type usages, stored in class files but hidden from reflection.
 */
package app.annotations

@Target(AnnotationTarget.TYPE) @Retention(AnnotationRetention.BINARY)
annotation class TypeMarker
