/*
 * Callback that AnimatedScreen.dismiss invokes when one is set.
 */
package app.screen;

public abstract interface DismissListener {
   public abstract void onDismiss();
}
