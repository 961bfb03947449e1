/*
 * Wraps a BWEdmProperty: name, type, collection flag and multiplicity are forwarded to it, while
 * the option, the complex and enum flags and the enum options are stored here, independent of the
 * property's type. The forwarding getters throw NullPointerException until property is set.
 */
package com.tibco.bw.odata.client.bw;

import java.util.List;

public class BWEdmPropertyWrapperImpl implements BWEdmPropertyWrapper {

    protected BWEdmProperty property;
    
    protected String option;
    
    protected boolean isComplex;
    
    protected boolean isEnum;
    
    protected List<BWEdmMember> enumOptions;
    
    public BWEdmType getType() {
        return property.getType();
    }
    
    public boolean isCollection() {
        return property.isCollection();
    }

    @Override
    public BWEdmMultiplicity getMultiplicity() {
        return property.getMultiplicity();
    }

    @Override
    public String getName() {
        return property.getName();
    }
    
    public String getOption() {
        return option;
    }
    
    /**
     * Needs both the property and its type to be non-null.
     */
    public String getTypeName() {
        return property.getType().getName();
    }
    
    /**
     * True only when the wrapped object implements both BWEdmProperty and BWEdmNavigationProperty;
     * a null property gives false.
     */
    public boolean isNvProperty() {
        return (property instanceof BWEdmNavigationProperty);
    }
    
    public BWEdmProperty getProperty() {
        return property;
    }
    
    public boolean isComplexType() {
        return isComplex;
    }
    
    public boolean isEnumType() {
        return isEnum;
    }
    
    public List<BWEdmMember> getEnumOptions() {
        return enumOptions;
    }
}
