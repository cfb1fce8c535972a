package metadata.field;

/** A base class for all metadata fields whose value type is comparable.
 *
 * 所有值类型可比的元数据字段的基类.
 *
 * @param <T> the type of the value stored in this field.
 */
public abstract class ComparableMetadataField<T extends Comparable<T>>
        extends AbstractMetadataField<T> {

    /**
     * Constructs a {@link ComparableMetadataField}.
     * @param name the name of this field.
     */
    public ComparableMetadataField(String name, int mutability) {
        // Only the name and mutability are passed. Comparable fields take no filter or
        // indexable-tag collections.
        super(name, mutability);
    }

}
