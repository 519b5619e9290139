/*
 * Ignores the incoming state and asks the view model for its preview state with fail set to true.
 */
package com.ixrevan.sns.videoident.presentation

internal class PreviewStateTransform(private val model: SNSVideoIdentViewModel) : StateTransform {

    override suspend fun transform(viewState: SNSViewState): SNSViewState? =
        model.previewState(fail = true)

}
