/*
 * A single shared instance holds a volatile switch, so a call to enable() on one thread is seen by
 * readers on others; nothing here clears it.
 */
package games.internal;

public final class InstanceFlag
{

    public static final InstanceFlag INSTANCE = new InstanceFlag();
    public volatile boolean enabled = false;

    public static InstanceFlag getInstance()
    {
        return INSTANCE;
    }

    public final void enable()
    {
        enabled = true;
    }

}
