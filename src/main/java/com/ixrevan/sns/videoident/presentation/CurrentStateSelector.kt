/*
 * Ignores the incoming state and returns whatever state the shared reference holds, or null when
 * it holds none.
 */
package com.ixrevan.sns.videoident.presentation

import kotlin.jvm.internal.Ref

internal class CurrentStateSelector(private val currentState: Ref.ObjectRef<SNSViewState?>) : StateTransform {

    /**
     * The reference is read on each call, so writes made after construction are seen.
     */
    override suspend fun transform(viewState: SNSViewState): SNSViewState? =
        currentState.element

}
