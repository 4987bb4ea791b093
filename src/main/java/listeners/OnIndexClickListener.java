package listeners;

/**
 * IndexClickBinder under the name some bindings use, with its listener interface named Listener.
 */
public final class OnIndexClickListener extends IndexClickBinder {

    /**
     * Adds nothing, so any Listener is also IndexClickBinder's listener.
     */
    public interface Listener extends IndexClickBinder.OnIndexClickListener {
    }

    /**
     * The listener and sourceId are passed on unchanged.
     */
    public OnIndexClickListener(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
