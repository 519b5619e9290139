/*
 * Builds the view model's start-call error state and attaches a warning message from the view
 * model's strings and the result's failure.
 */
package com.ixrevan.sns.videoident.presentation

internal class StartCallErrorTransform(
    private val model: SNSVideoIdentViewModel,
    private val result: Result<String>,
) : StateTransform {

    /**
     * Only valid for a failed result whose exception is an Exception, because the cast needs a
     * non-null Exception.
     */
    override suspend fun transform(viewState: SNSViewState): SNSViewState? = model
        .startCallErrorState()
        .withWarningMessage(
            model.strings,
            result.exceptionOrNull() as Exception,
        )

}
