/*
 * Ignores the incoming state and yields a Permissions state with camera available and microphone
 * unavailable.
 */
package com.ixrevan.sns.videoident.presentation

internal class PermissionsTrueFalse : StateTransform {

    override suspend fun transform(viewState: SNSViewState): SNSViewState? =
        SNSViewState.Permissions(cameraAvailable = true, micAvailable = false)

}
