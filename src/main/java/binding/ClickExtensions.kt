package binding

import android.view.View
import app.binding.setOnClickWithDebouncing

/** Click with debouncing (and a login check when asked), as an extension under the name views call. */
fun View?.setClickListener(listener: View.OnClickListener?, loginCheck: Boolean? = false) =
    setOnClickWithDebouncing(listener, loginCheck)

/** Click with debouncing, the listener given as a lambda. */
fun View.onClickListener(listener: (View) -> Unit) = setOnClickWithDebouncing(View.OnClickListener(listener), false)
