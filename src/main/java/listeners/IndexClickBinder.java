package listeners;

import android.view.View;

/**
 * Passes its fixed sourceId to the listener on each click, so one listener can tell apart several
 * views.
 */
public class IndexClickBinder implements View.OnClickListener {

    /** Bindings write the handler under one of two names; each hands on to the other. */
    public interface OnIndexClickListener {
        default void onIndexClick(int i, View view) {
            _internalCallbackOnIndexClick(i, view);
        }

        default void _internalCallbackOnIndexClick(int i, View view) {
            onIndexClick(i, view);
        }
    }

    public final OnIndexClickListener listener;
    public final int sourceId;


    public IndexClickBinder(OnIndexClickListener l, int i) {
        listener = l;
        sourceId = i;
    }

    @Override
    public void onClick(View view) {
        // The listener must not be null; the constructor accepts null, but a click would then
        // throw.
        listener.onIndexClick(sourceId, view);
    }
}
