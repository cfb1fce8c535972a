package metadata.field;

import java.util.Collection;

/**
 * Metadata field type storing a collection of values.
 *
 * 存储值集合的元数据字段类型.
 *
 * @param <T> the type of the elements in the collection stored in this field.
 */
public interface CollectionMetadataField<T> extends TypedMetadataField<Collection<T>> {}
