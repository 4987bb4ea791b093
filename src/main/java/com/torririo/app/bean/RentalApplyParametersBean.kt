/*
 * Bundles a String-keyed map of values with a list of Uris as one immutable pair.
 */
package com.torririo.app.bean

import android.net.Uri

data class RentalApplyParametersBean(val map:HashMap<String,Any>,val list: List<Uri>)
