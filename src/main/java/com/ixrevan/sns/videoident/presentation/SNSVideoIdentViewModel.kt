/*
 * The video-ident screen's view model. It holds what SNSVideoIdentViewModelFactory builds it from,
 * and gives the states that the StateTransforms compute.
 */
package com.ixrevan.sns.videoident.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.ixrevan.sns.core.Authorization
import com.ixrevan.sns.core.BaseData
import com.ixrevan.sns.core.CollectedData
import com.ixrevan.sns.core.common.UriContentLoader
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.videoident.domain.CreateShareTokenUseCase
import com.ixrevan.sns.videoident.domain.GetSessionUseCase
import com.ixrevan.sns.videoident.domain.SendDocumentsUseCase
import com.ixrevan.sns.videoident.domain.SendSelfieUseCase

class SNSVideoIdentViewModel(
    val documents: List<Document>,
    private val authz: Authorization,
    private val base: BaseData,
    private val storage: CollectedData,
    private val savedStateHandle: SavedStateHandle,
    private val createShareTokenUseCase: CreateShareTokenUseCase,
    private val getSessionUseCase: GetSessionUseCase,
    private val sendSelfieUseCase: SendSelfieUseCase,
    private val sendDocumentsUseCase: SendDocumentsUseCase,
    val videoChatAdapter: SNSVideoChatAdapter,
    val uriContentLoader: UriContentLoader,
) : ViewModel() {

    /** The SDK's texts, by the text they stand for. */
    val strings: Map<String, String>
        get() = base.strings

    fun previewState(fail: Boolean): SNSViewState.Preview = SNSViewState.Preview(fail)

    /** A call that could not start goes back to the preview, marked failed. */
    fun startCallErrorState(): SNSViewState.Preview = previewState(fail = true)

}
