package metadata.field;

import android.os.Bundle;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;

/**
 * Metadata field. Metadata fields can be read from a {@link DataHolder}, and can be read from /
 * written to a {@link Bundle}.
 *
 * 元数据字段. 元数据字段可以从数据持有者处读取. 它们也可
 * 以从捆绑读取/写入到捆绑.
 *
 * @param <T> the value type of this metadata field.
 */
public interface MetadataField<T> {

    /**
     * Returns the name of this metadata field.
     *
     * 返回此元数据字段的名称.
     */
    public String getName();

    /**
     * Reads the value of this metadata field from a {@code bundle}.
     *
     * 从捆绑读取此元数据字段的值.
     *
     * @param bundle the {@link Bundle} containing the value of this field.
     */
    public T readFromBundle(Bundle bundle);

    /**
     * Reads the value of this metadata field from a {@code dataHolder}, at the specified
     * {@code rowIndex} and {@code columnIndex}.
     *
     * 在指定的行号和列号中从数据持有者处读取此元数据字段的值.
     *
     * @param dataHolder the holder containing the data row.
     * @param rowIndex the index of the row in the holder.
     * @param columnIndex the index of the column in the holder.
     */
    public T readFromHolder(DataHolder dataHolder, int rowIndex, int columnIndex);

    /**
     * Puts the value {@code value} of this field into {@code bundle}.
     *
     * 将此字段的值"值"放入捆绑包.
     */
    public void writeToBundle(T value, Bundle bundle);

    /**
     * Copies the value of this field at the given row and column of {@code dataHolder} into
     * {@code metadataBundle}.
     *
     * 将数据持有者中指定行列的此字段的值写入 metadataBundle.
     */
    public void writeToHolder(DataHolder dataHolder, MetadataBundle metadataBundle, int rowIndex,
            int columnIndex);

}
