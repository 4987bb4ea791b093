/*
 * Class-only marker annotation, stored in class files but hidden from reflection.
 */
package app.annotations

@Target(AnnotationTarget.CLASS) @Retention(AnnotationRetention.BINARY)
annotation class ClassMarker
