/*
 * Stand-in for the identity-verification flow (document capture, liveness, review), which would
 * outgrow all its callers. launch() only settles the access token, asking the expiration handler
 * for one when it is blank: with no token it reports Failed.Unauthorized and completes with
 * AbnormalTermination; with one it reports Initial (no step passed) and completes with
 * SuccessTermination. The handlers run on the main thread.
 */
package com.ixrevan.sns.core

import android.app.Activity
import android.util.Log
import com.ixrevan.sns.core.data.listener.SNSActionResultHandler
import com.ixrevan.sns.core.data.listener.SNSCompleteHandler
import com.ixrevan.sns.core.data.listener.SNSErrorHandler
import com.ixrevan.sns.core.data.listener.SNSEventHandler
import com.ixrevan.sns.core.data.listener.SNSStateChangedHandler
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSSDKState
import java.util.Locale

class SNSMobileSDK private constructor(private val builder: Builder) {

    class Builder(internal val activity: Activity) {
        internal var accessToken = ""
        internal var tokenExpirationHandler: TokenExpirationHandler? = null
        internal var locale: Locale = Locale.getDefault()
        internal var debug = false
        internal var completeHandler: SNSCompleteHandler? = null
        internal var errorHandler: SNSErrorHandler? = null
        internal var stateChangedHandler: SNSStateChangedHandler? = null
        internal var actionResultHandler: SNSActionResultHandler? = null
        internal var eventHandler: SNSEventHandler? = null

        fun withAccessToken(accessToken: String, onTokenExpiration: TokenExpirationHandler) = apply {
            this.accessToken = accessToken
            tokenExpirationHandler = onTokenExpiration
        }

        fun withLocale(locale: Locale) = apply { this.locale = locale }

        fun withDebug(debug: Boolean) = apply { this.debug = debug }

        fun withCompleteHandler(handler: SNSCompleteHandler) = apply { completeHandler = handler }

        fun withErrorHandler(handler: SNSErrorHandler) = apply { errorHandler = handler }

        fun withStateChangedHandler(handler: SNSStateChangedHandler) = apply { stateChangedHandler = handler }

        fun withActionResultHandler(handler: SNSActionResultHandler) = apply { actionResultHandler = handler }

        fun withEventHandler(handler: SNSEventHandler) = apply { eventHandler = handler }

        fun build() = SNSMobileSDK(this)
    }

    fun launch() {
        val token = builder.accessToken.ifBlank { builder.tokenExpirationHandler?.onTokenExpired().orEmpty() }
        if (builder.debug) {
            Log.d("SNSMobileSDK", "launch: locale ${builder.locale}, token ${if (token.isBlank()) "missing" else "given"}")
        }
        val state: SNSSDKState
        val result: SNSCompletionResult
        if (token.isBlank()) {
            val exception = Exception("Token is invalid")
            state = SNSSDKState.Failed.Unauthorized(exception)
            result = SNSCompletionResult.AbnormalTermination(exception)
        } else {
            state = SNSSDKState.Initial
            result = SNSCompletionResult.SuccessTermination
        }
        builder.activity.runOnUiThread {
            builder.stateChangedHandler?.onStateChanged(SNSSDKState.Ready, state)
            builder.completeHandler?.onComplete(result, state)
        }
    }
}
