/*
 * What the video-ident screen shows: loading, the camera and microphone permissions, or the camera
 * preview before the call.
 */
package com.ixrevan.sns.videoident.presentation

sealed class SNSViewState {

    data object Loading : SNSViewState()

    data class Permissions(
        val cameraAvailable: Boolean = false,
        val micAvailable: Boolean = false,
    ) : SNSViewState()

    /**
     * fail marks that the last attempt failed, and warningMessage says why.
     */
    data class Preview(
        val fail: Boolean,
        val warningMessage: String? = null,
    ) : SNSViewState() {

        /**
         * Puts the failure's text on the preview, in the SDK's wording where strings has one for it.
         */
        fun withWarningMessage(strings: Map<String, String>, exception: Exception): Preview =
            copy(warningMessage = exception.message?.let { strings[it] ?: it })

    }

}
