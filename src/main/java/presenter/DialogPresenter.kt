package presenter

/** What a dialog fragment hands its work to. */
interface DialogPresenter
