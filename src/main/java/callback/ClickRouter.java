package callback;

import listeners.IndexClickBinder;

/**
 * The click listener of a binding that has several clickable views: each click hands the view's
 * fixed source id to the callback (the same work as IndexClickBinder, under the name some bindings use).
 */
public final class ClickRouter extends IndexClickBinder {

    public interface ClickCallback {
        void onViewClick(int sourceId, android.view.View view);
    }

    /**
     * The anonymous listener captures callback, so a null callback fails only when a click
     * arrives, not here.
     */
    public ClickRouter(ClickCallback callback, int sourceId) {
        super(new OnIndexClickListener() {
            @Override
            public void onIndexClick(int id, android.view.View view) {
                callback.onViewClick(id, view);
            }
        }, sourceId);
    }
}
