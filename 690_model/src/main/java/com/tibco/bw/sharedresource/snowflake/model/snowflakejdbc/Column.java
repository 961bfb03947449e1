/*
 * Describes one column of an entity as an EMF model object: its name, its data type kept both as
 * text and as an int value, primary-key and not-null flags, and two dimension strings.
 */
package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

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
    
    String getDimension2();
    
    void setDimension2(String value);
}
