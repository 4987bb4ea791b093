package listeners;

import android.view.View;

/**
 * Passes its fixed sourceId to the listener on each click, so one listener can tell apart several
 * views.
 */
public class IndexClickBinder implements View.OnClickListener {

    public interface OnIndexClickListener {
        void onIndexClick(int i, View view);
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
