/*
 * Reads one row of a DataHolder, returning a fallback when a column is absent or holds null
 * instead of letting the lookup fail.
 */
package app.games;

import com.google.android.gms.common.data.DataBufferRef;
import com.google.android.gms.common.data.DataHolder;

public class OptionalDataRow extends DataBufferRef {
    public OptionalDataRow(DataHolder dataHolder, int dataRow) {
        super(dataHolder, dataRow);
    }

    /**
     * Checks hasColumn first, so an absent column never reaches getInteger; for example, a missing
     * column with default 5 yields 5.
     */
    public final int getIntOrDefault(String column, int defaultValue) {
        return (!hasColumn(column) || hasNull(column)) ? defaultValue : getInteger(column);
    }

    /**
     * An absent column or a null value produces null rather than going on to getString.
     */
    public final String getStringOrNull(String column, String defaultValue) {
        if (!hasColumn(column) || hasNull(column)) {
            return null;
        }
        return getString(column);
    }
}
