package picker

/**
 * Told about a picture being dragged in a picked-pictures grid: whether a drag is going on, and
 * whether the picture is over the delete area (where dropping it removes it).
 */
interface DragController {
    /**
     * May be called many times during one drag as the picture crosses the area's edge.
     */
    fun setDragging(dragging: Boolean)

    fun setInDeleteArea(inDeleteArea: Boolean)
}
