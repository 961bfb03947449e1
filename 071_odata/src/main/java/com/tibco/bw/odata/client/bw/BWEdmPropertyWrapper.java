/*
 * Typed view of one property that adds an option string, the type name, navigation, complex and
 * enum flags, and enum options.
 */
package com.tibco.bw.odata.client.bw;

import java.util.List;

public interface BWEdmPropertyWrapper extends BWEdmTyped {

    public String getOption();
    
    public String getTypeName();
    
    public boolean isNvProperty();
    
    public BWEdmProperty getProperty();
    
    public boolean isComplexType();
    
    public boolean isEnumType();
    
    public List<BWEdmMember> getEnumOptions();
}
