/*
 * Events that the verification flow reports as the applicant moves through its steps.
 */
package com.ixrevan.sns.core.data.listener

sealed class SNSEvent {
    class SNSEventStepInitiated : SNSEvent()

    class SNSEventStepCompleted : SNSEvent()
}
