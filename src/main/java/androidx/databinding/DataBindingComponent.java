package androidx.databinding;

/**
 * What the databinding processor generates for an app with instance binding adapters; this app's
 * adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
