/*
 * Creates SNSVideoIdentViewModel instances through the saved-state ViewModel factory machinery.
 * The superclass supplies a SavedStateHandle scoped to the registry owner. This factory joins that
 * handle with the given documents, adapter and loader, plus dependencies taken from the service
 * locator.
 */
package com.ixrevan.sns.videoident.presentation

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.common.UriContentLoader
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.videoident.domain.CreateShareTokenUseCase
import com.ixrevan.sns.videoident.domain.GetSessionUseCase
import com.ixrevan.sns.videoident.domain.SendDocumentsUseCase
import com.ixrevan.sns.videoident.domain.SendSelfieUseCase

/**
 * The documents, videoChatAdapter and uriContentLoader are passed unchanged to every model
 * created. The stateRegistryOwner and args go only to the superclass, which uses args as the saved
 * state's defaults.
 */
class SNSVideoIdentViewModelFactory(
    val documents: List<Document>,
    stateRegistryOwner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    args: Bundle? = null,
    private val videoChatAdapter: SNSVideoChatAdapter,
    private val uriContentLoader: UriContentLoader,
) : AbstractSavedStateViewModelFactory(stateRegistryOwner, args) {

    /**
     * Ignores key and modelClass and always returns a SNSVideoIdentViewModel, so this factory
     * should only be asked for that class. Each call builds four fresh use cases from the same
     * locator getters v, i, e and k.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, state: SavedStateHandle): T =
        SNSVideoIdentViewModel(
            documents = documents,
            authz = serviceLocator.o(),
            base = serviceLocator.i(),
            storage = serviceLocator.k(),
            savedStateHandle = state,
            createShareTokenUseCase = CreateShareTokenUseCase(
                videoIdentApi = serviceLocator.v(),
                base = serviceLocator.i(),
                authz = serviceLocator.e(),
            ),
            getSessionUseCase = GetSessionUseCase(
                videoIdentApi = serviceLocator.v(),
                base = serviceLocator.i(),
                authz = serviceLocator.e(),
            ),
            sendSelfieUseCase = SendSelfieUseCase(
                base = serviceLocator.i(),
                authz = serviceLocator.e(),
                dataCollector = serviceLocator.k(),
            ),
            sendDocumentsUseCase = SendDocumentsUseCase(
                base = serviceLocator.i(),
                authz = serviceLocator.e(),
                dataCollector = serviceLocator.k(),
            ),
            videoChatAdapter = videoChatAdapter,
            uriContentLoader = uriContentLoader,
        ) as T
}
