/*
 * Query activity model: the base features plus a row limit and a subset-processing flag.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette;

public interface SapHanaDbQuery extends SapHanaDbJdbcPalette {

    int getMaxRows();

    void setMaxRows(int value);

    boolean isProcessInSubsets();

    void setProcessInSubsets(boolean value);
}
