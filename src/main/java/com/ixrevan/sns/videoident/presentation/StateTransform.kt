/*
 * One step of the video-ident screen: computes the next view state from the current one, or null
 * for none.
 */
package com.ixrevan.sns.videoident.presentation

internal interface StateTransform {

    suspend fun transform(viewState: SNSViewState): SNSViewState?

}
