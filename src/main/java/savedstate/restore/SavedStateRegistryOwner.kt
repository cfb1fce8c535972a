/*
 * Declares a w_2 type that also exposes a savedStateRegistry.
 */
package savedstate.restore

import androidx.lifecycle.w_2
import androidx.savedstate.a_2

interface SavedStateRegistryOwner : w_2 {
    val savedStateRegistry: a_2
}
