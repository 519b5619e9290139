/*
 * How the verification flow ended: closed normally, or stopped by a failure.
 */
package com.ixrevan.sns.core.data.model

sealed class SNSCompletionResult {
    data object SuccessTermination : SNSCompletionResult()

    data class AbnormalTermination(val exception: Exception) : SNSCompletionResult()
}
