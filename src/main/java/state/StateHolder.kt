package state

/** Kept by a fragment for the state of its screen. */
open class StateHolder
