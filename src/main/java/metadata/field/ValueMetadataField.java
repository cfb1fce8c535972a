package metadata.field;

/** Base interface for a metadata field having a single value as its type.
 *
 * 具有单个值作为字段类型的元数据字段的基本接口.
 *
 * @param <T> the field type of this metadata field.
 */
public interface ValueMetadataField<T>  extends TypedMetadataField<T> {}
