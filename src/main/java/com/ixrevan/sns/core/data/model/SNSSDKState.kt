/*
 * The states that the verification flow reports to the host app: the SDK's own (ready, failed) and
 * the applicant's review status.
 */
package com.ixrevan.sns.core.data.model

sealed class SNSSDKState {
    data object Ready : SNSSDKState()

    sealed class Failed : SNSSDKState() {
        data class Unauthorized(val exception: Exception) : Failed()

        data class Unknown(val exception: Exception) : Failed()
    }

    /** No verification step is passed yet. */
    data object Initial : SNSSDKState()

    data object Incomplete : SNSSDKState()

    data object Pending : SNSSDKState()

    data object FinallyRejected : SNSSDKState()

    data object TemporarilyDeclined : SNSSDKState()

    data object Approved : SNSSDKState()

    data class ActionCompleted(
        val actionId: String,
        val type: FlowActionType,
        val answer: String?,
        val payload: Map<String, Any>,
    ) : SNSSDKState()
}
