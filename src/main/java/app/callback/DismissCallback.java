/*
 * Has one method with no arguments, so a lambda fits it.
 */
package app.callback;

/**
 * Told once a prompt has finished hiding.
 */
public interface DismissCallback {
    void onDismiss();
}
