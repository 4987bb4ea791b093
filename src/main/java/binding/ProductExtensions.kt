package binding

import android.widget.TextView
import app.binding.ProductBindingAdapters
import app.binding.toAbsoluteUrl

/** A picture's path as the server sends it, made absolute. */
val String?.imageUrl: String? get() = toAbsoluteUrl()

/** The selling price, as the "price" binding adapter shows it. */
fun TextView.setPriceText(price: String?) = ProductBindingAdapters.bindPrice(this, price)

/** The crossed-out market price, as the "marketPrice" binding adapter shows it. */
fun TextView.bindMarketPrice(price: String?) = ProductBindingAdapters.bindMarketPrice(this, price)
