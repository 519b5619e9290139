/*
 * Creates the token that shares the video-ident session. A use case that
 * SNSVideoIdentViewModelFactory builds for the view model; nothing calls into it yet, so it holds what it is given.
 */
package com.ixrevan.sns.videoident.domain

import com.ixrevan.sns.core.Authorization
import com.ixrevan.sns.core.BaseData
import com.ixrevan.sns.core.VideoIdentApi

class CreateShareTokenUseCase(
    private val videoIdentApi: VideoIdentApi,
    private val base: BaseData,
    private val authz: Authorization,
)
