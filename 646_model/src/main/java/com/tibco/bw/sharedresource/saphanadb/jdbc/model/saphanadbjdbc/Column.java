/*
 * Describes one database column in the model: its name, its type as both text and number, whether
 * it is a primary key or not null, and a dimension string.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * 
 * Represents the object of Column type
 */
public interface Column extends SubstitutableObject {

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

}
