/*
 * equals accepts any object of exactly this class, while other types and null give false; hashCode
 * is the constant 0, which keeps it consistent with equals in hashed collections. INSTANCE is
 * built with a ConstructorTag whose marker is null.
 */
package games.internal;

import androidx.annotation.Nullable;

public final class NoneKey
{

    public static final NoneKey INSTANCE = new NoneKey(new ConstructorTag(null));

    public NoneKey(ConstructorTag constructortag)
    {
    }

    @Override
    public final boolean equals(@Nullable Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // All instances are equal to each other.
        if (obj != null && NoneKey.class == obj.getClass())
        {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return 0;
    }

}
