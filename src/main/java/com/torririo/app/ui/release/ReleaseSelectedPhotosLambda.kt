/*
 * Holds no state of its own. Each invoke reads the four values from the owner when called, not
 * when this object is constructed.
 */
package com.torririo.app.ui.release

/**
 * 调 [ReleaseViewModel.buildPartsWithMasterUris]，传入外层的 hashMap、fileUri、modifyImg 与 selectedPhotos。
 */
internal class ReleaseSelectedPhotosLambda(private val owner: SubmitReleaseLambda) {

    @Suppress("unused")
    suspend operator fun invoke() = owner.model.buildPartsWithMasterUris(
        owner.hashMap, owner.fileUri, owner.modifyImg, owner.selectedPhotos
    )
}
