/*
 * Callback shape with one method that takes an untyped object to act on.
 */
package games.internal;

public abstract interface ResultConsumer
{

    public abstract void accept(Object obj);
}
