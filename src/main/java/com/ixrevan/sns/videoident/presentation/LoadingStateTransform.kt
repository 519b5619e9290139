/*
 * Replaces any incoming state with the Loading state.
 */
package com.ixrevan.sns.videoident.presentation

internal class LoadingStateTransform : StateTransform {

    override suspend fun transform(viewState: SNSViewState): SNSViewState? = SNSViewState.Loading

}
