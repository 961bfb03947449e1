/*
 * Describes one column of the chosen entity, with its type details, constraint flags and flags for
 * how the column is used. The datatype is kept both as text and as an int, each set through its
 * own setter. The query validator reads the selected flag.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface EntityColumn extends SubstitutableObject {

    String getName();

    void setName(String value);

    String getDatatype();

    void setDatatype(String value);

    int getDatatypeIntValue();

    void setDatatypeIntValue(int value);

    boolean isPrimarykey();

    void setPrimarykey(boolean value);

    boolean isNotNull();

    void setNotNull(boolean value);

    String getDimension();

    void setDimension(String value);

    boolean isSelected();

    void setSelected(boolean value);

    boolean isParameter();

    void setParameter(boolean value);

    boolean isValues();

    void setValues(boolean value);
}
