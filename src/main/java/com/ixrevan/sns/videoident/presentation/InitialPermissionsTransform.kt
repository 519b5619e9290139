/*
 * Replaces the incoming state with a Permissions state built from its default arguments.
 */
package com.ixrevan.sns.videoident.presentation

internal class InitialPermissionsTransform : StateTransform {

    override suspend fun transform(viewState: SNSViewState): SNSViewState? =
        SNSViewState.Permissions()

}
