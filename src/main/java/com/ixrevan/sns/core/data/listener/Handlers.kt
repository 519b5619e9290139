/*
 * The callbacks that a host app hands to the verification flow. Each is a single-method interface,
 * so Java lambdas fit them.
 */
package com.ixrevan.sns.core.data.listener

import com.ixrevan.sns.core.SNSActionResult
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSSDKState

fun interface SNSActionResultHandler {
    fun onActionResult(actionId: String, actionType: String, answer: String?, allowContinuing: Boolean): SNSActionResult
}

fun interface SNSCompleteHandler {
    fun onComplete(result: SNSCompletionResult, state: SNSSDKState)
}

fun interface SNSErrorHandler {
    fun onError(exception: Exception)
}

fun interface SNSEventHandler {
    fun onEvent(event: SNSEvent)
}

fun interface SNSStateChangedHandler {
    fun onStateChanged(prevState: SNSSDKState, newState: SNSSDKState)
}

/**
 * Asked for a new access token when the current one is missing or expired.
 */
fun interface TokenExpirationHandler {
    fun onTokenExpired(): String?
}
