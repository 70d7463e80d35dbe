/*
 * Immutable table value: an untyped header that may be null and a required non-null list of rows.
 * Equality uses areEqual, so a null header equals only another null header, and hashing treats a
 * null header as 0.
 */
package melnotro.jalvedor.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TableState {

    private final Object header;

    private final List rows;

    public TableState(Object header, List rows) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.header = header;
        this.rows = rows;
    }

    public final Object getHeader() {
        return this.header;
    }

    public final List getRows() {
        return this.rows;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TableState)) {
            return false;
        }
        TableState tableState = (TableState) obj;
        if (!Intrinsics.areEqual(this.header, tableState.header)) {
            return false;
        }
        return Intrinsics.areEqual(this.rows, tableState.rows);
    }

    @Override
    public int hashCode() {
        Object header = this.header;
        // With a null header the hash is just rows.hashCode(); a non-null header adds
        // header.hashCode() * 31.
        return ((header == null ? 0 : header.hashCode()) * 31) + this.rows.hashCode();
    }

    @Override
    public String toString() {
        Object header = this.header;
        List rows = this.rows;
        return "TableState(header=" + header + ", rows=" + rows + ")";
    }

}
