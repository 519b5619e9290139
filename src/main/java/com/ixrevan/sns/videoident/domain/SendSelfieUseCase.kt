/*
 * Sends the applicant's selfie. A use case that SNSVideoIdentViewModelFactory builds for the view
 * model; nothing calls into it yet, so it holds what it is given.
 */
package com.ixrevan.sns.videoident.domain

import com.ixrevan.sns.core.Authorization
import com.ixrevan.sns.core.BaseData
import com.ixrevan.sns.core.CollectedData

class SendSelfieUseCase(
    private val base: BaseData,
    private val authz: Authorization,
    private val dataCollector: CollectedData,
)
