package metadata.field;

/**
 * Base interface for a metadata field.
 *
 * 元数据字段的基本接口.
 *
 * @param <T> The type of the metadata field.
 */
public interface TypedMetadataField<T> extends MetadataField<T> {}
