package click

/** Marks a method as the handler a layout's click is bound to. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class OnClick
