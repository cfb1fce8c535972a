/*
 * A token type with two empty constructors; the marker argument is ignored.
 */
package games.internal;

public final class ConstructorTag
{

    public ConstructorTag(ConstructorMarker constructormarker)
    {
    }

    public ConstructorTag()
    {
    }
}
