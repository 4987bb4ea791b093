package recycler

/** How a goods list lays out its rows: a grid of cards or a one-column list. */
enum class LayoutManagerType {
    /**
     * Declaration order sets ordinal(): grid is 0, linear is 1.
     */
    GRID_LAYOUT_MANAGER,
    LINEAR_LAYOUT_MANAGER
}
