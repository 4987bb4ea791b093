package filter

import android.text.InputFilter
import android.text.Spanned

/** Lets an amount of money be typed: digits and one point, with at most [decimalDigits] digits after it. */
class MoneyInputFilter : InputFilter {
    private var decimalDigits = 2

    fun setDecimalDigits(digits: Int): MoneyInputFilter {
        decimalDigits = digits
        return this
    }

    fun setDecimalLength(digits: Int): MoneyInputFilter = setDecimalDigits(digits)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Checks the text as it would be after this edit, not just the typed part.
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        // Deleting everything is allowed.
        if (result.isEmpty()) return null
        // With 2 digits, "12.", "12.3" and "12.34" pass; "12.345", "1.2" followed by ".3", and
        // ".5" do not. Leading zeros pass.
        val valid = Regex("^\\d*(\\.\\d{0,$decimalDigits})?$").matches(result) && !result.startsWith(".")
        // Returning "" drops the edit; null keeps it as typed.
        return if (valid) null else ""
    }
}
