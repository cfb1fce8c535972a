package metadata.field;

import com.google.android.gms.common.data.DataHolder;

import java.util.Collection;

/**
 * An abstract field for holding a collection of values. Collections cannot be read from a
 * {@link DataHolder}.
 *
 * 用于保存值集合的抽象字段.
 * 
 * @param <T> the type of the objects in the collection.
 */
public abstract class AbstractCollectionField<T> extends AbstractMetadataField {

    /**对象集合字段构造器.
     * 构造一个{@link AbstractCollectionField}.
     * @param name the name of this field.
     */
    public AbstractCollectionField(String name, Collection supportedFilters,
            Collection indexableTags, int mutability) {
        // The filter and indexable-tag collections go to the superclass unchanged. Only the name
        // and mutability are documented here.
        super(name, supportedFilters, indexableTags, mutability);
    }

    /**
     * Reading from a DataHolder always ends in UnsupportedOperationException unless a subclass
     * overrides readCollectionFromHolder. Collection values therefore move only through bundles.
     */
    @Override
    public Object readValue(DataHolder dataHolder, int rowIndex, int columnIndex) {
        return readCollectionFromHolder(dataHolder, rowIndex, columnIndex);
    }

    /**
     * Not supported; always throws {@link UnsupportedOperationException}.
     */
    public Collection<T> readCollectionFromHolder(
            DataHolder dataHolder, int rowIndex, int columnIndex) {
        throw new UnsupportedOperationException("Cannot read collections from a dataHolder.");
    }
}
