/*
 * Sends the applicant's documents. A use case that SNSVideoIdentViewModelFactory builds for the view
 * model; nothing calls into it yet, so it holds what it is given.
 */
package com.ixrevan.sns.videoident.domain

import com.ixrevan.sns.core.Authorization
import com.ixrevan.sns.core.BaseData
import com.ixrevan.sns.core.CollectedData

class SendDocumentsUseCase(
    private val base: BaseData,
    private val authz: Authorization,
    private val dataCollector: CollectedData,
)
