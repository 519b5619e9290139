/*
 * Ignores the incoming state and yields a Permissions state with camera unavailable and microphone
 * available.
 */
package com.ixrevan.sns.videoident.presentation

internal class PermissionsFalseTrue : StateTransform {

    override suspend fun transform(viewState: SNSViewState): SNSViewState? =
        SNSViewState.Permissions(cameraAvailable = false, micAvailable = true)


}
