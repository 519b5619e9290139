/*
 * Robolectric tests for SNSVideoIdentViewModelFactory and the view state transforms. On every
 * call, model() builds a new Screen owner and asks ViewModelProvider for the view model, so the
 * factory creates a separate instance each time. The tests check that the factory hands over its
 * arguments as the same instances, that each transform yields its expected SNSViewState, and that
 * FileUriResolver reads a file's text.
 */
package com.ixrevan.sns.videoident.presentation

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.common.UriContentLoader
import com.ixrevan.sns.core.data.model.Document
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SNSVideoIdentViewModelFactoryTest {

    /** The screen that owns the view model, as the SDK's activity would. */
    private class Screen : SavedStateRegistryOwner, ViewModelStoreOwner {
        private val registry = LifecycleRegistry(this)
        private val controller = SavedStateRegistryController.create(this)
        override val lifecycle: Lifecycle get() = registry
        override val savedStateRegistry get() = controller.savedStateRegistry
        override val viewModelStore = ViewModelStore()

        init {
            // Restore runs while the lifecycle is still INITIALIZED, because the controller
            // refuses it once the owner has started, and saved state cannot be read before the
            // restore; null means there is no earlier state.
            controller.performRestore(null)
            registry.currentState = Lifecycle.State.RESUMED
        }
    }

    /**
     * These are two distinct instances, so assertSame proves the list itself was handed over, not
     * an equal copy.
     */
    private val documents = listOf(Document(), Document())
    private val adapter = object : SNSVideoChatAdapter {}
    private val loader = UriContentLoader(RuntimeEnvironment.getApplication().contentResolver)

    /**
     * The strings map feeds ServiceLocator; a call's error message found in it is replaced by its
     * text, as transformsComputeTheirStates checks.
     */
    private fun model(strings: Map<String, String> = emptyMap()): SNSVideoIdentViewModel {
        val screen = Screen()
        val factory = SNSVideoIdentViewModelFactory(documents, screen, ServiceLocator(strings), null, adapter, loader)
        // The store of a new Screen is empty, so the provider always asks the factory to create
        // the view model here.
        return ViewModelProvider(screen, factory)[SNSVideoIdentViewModel::class.java]
    }

    @Test
    fun factoryWiresTheViewModel() {
        val model = model()
        assertSame(documents, model.documents)
        assertSame(adapter, model.videoChatAdapter)
        assertSame(loader, model.uriContentLoader)
    }

    @Test
    fun transformsComputeTheirStates() = runBlocking {
        val model = model(mapOf("camera busy" to "The camera is in use"))
        // This is the input state for transforms whose results are checked against fixed states.
        val any = SNSViewState.Loading
        assertEquals(SNSViewState.Loading, LoadingStateTransform().transform(SNSViewState.Permissions()))
        assertEquals(SNSViewState.Permissions(false, false), InitialPermissionsTransform().transform(any))
        assertEquals(SNSViewState.Permissions(true, false), PermissionsTrueFalse().transform(any))
        assertEquals(SNSViewState.Permissions(false, true), PermissionsFalseTrue().transform(any))
        assertEquals(SNSViewState.Preview(fail = true), PreviewStateTransform(model).transform(any))
        assertEquals(
            SNSViewState.Preview(fail = true, warningMessage = "The camera is in use"),
            StartCallErrorTransform(model, Result.failure(Exception("camera busy"))).transform(any),
        )
        // "no network" is not a key in the strings map, so the raw exception message becomes the
        // warning unchanged.
        assertEquals(
            SNSViewState.Preview(fail = true, warningMessage = "no network"),
            StartCallErrorTransform(model, Result.failure(Exception("no network"))).transform(any),
        )

        // The selector holds the Ref, not its value, so setting element afterwards changes what
        // transform returns: first null, then Permissions(true, true).
        val current = Ref.ObjectRef<SNSViewState?>()
        val selector = CurrentStateSelector(current)
        assertNull(selector.transform(any))
        current.element = SNSViewState.Permissions(true, true)
        assertEquals(SNSViewState.Permissions(true, true), selector.transform(any))
    }

    @Test
    fun fileUriResolverReadsTheContent() = runBlocking {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "note.txt").apply { writeText("selfie ok") }
        assertEquals("selfie ok", FileUriResolver(model(), Uri.fromFile(file)).resolve())
        // A null uri resolves to null instead of failing.
        assertNull(FileUriResolver(model(), null).resolve())
    }
}
