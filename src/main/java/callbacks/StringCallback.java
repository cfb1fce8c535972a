/*
 * Single-method callback that receives one non-null String value.
 */
package callbacks;

import androidx.annotation.NonNull;

public interface StringCallback {
    void accept(@NonNull String value);
}
