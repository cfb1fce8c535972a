/*
 * Drives a registry owned by the controller for the owner passed to create. attachToLifecycle
 * hooks a Recreator and the registry onto the n_2 value from owner.a(). performRestore attaches
 * first when needed and then passes the Bundle to the registry, and performSave passes the
 * outgoing Bundle to it.
 */
package savedstate.restore

import android.os.Bundle
import androidx.lifecycle.n_2
import androidx.savedstate.Recreator
import androidx.savedstate.a_2
import androidx.annotation.MainThread

class SavedStateRegistryController private constructor(
    internal val owner: SavedStateRegistryOwner
) {
    val savedStateRegistry: a_2 = a_2()
    internal var registered = false

    @MainThread
    fun performRestore(savedState: Bundle?) {
        if (!this.registered) {
            this.attachToLifecycle()
        }
        val lifecycle: n_2 = this.owner.a()
        // Restoring throws when this check against STARTED holds; the message includes the state.
        if (lifecycle.b().b(n_2.b_2.STARTED)) {
            throw IllegalStateException(
                ("performRestore cannot be called when owner is " + lifecycle.b())
            )
        } else {
            savedStateRegistry.h(savedState)
        }
    }

    @MainThread
    fun performSave(outBundle: Bundle) {
        savedStateRegistry.i(outBundle)
    }

    @MainThread
    fun attachToLifecycle() {
        val lifecycle: n_2 = owner.a()
        if (lifecycle.b() !== n_2.b_2.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        lifecycle.a(Recreator(owner))
        savedStateRegistry.g(lifecycle)
        // Set only after both hooks succeed, so if the state check throws, registered stays false
        // and performRestore tries attaching again.
        this.registered = true
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateRegistryController {
            return SavedStateRegistryController(owner)
        }
    }
}
