package com.tibco.bw.odata.client.bw;

/**
 * Abstract base that stores an element's name, type, collection flag and multiplicity, leaving
 * getType and getMultiplicity to subclasses.
 */
public abstract class BWEdmElementImpl implements BWEdmElement {

    /**
     * Stored apart from multiplicity, and nothing here keeps the two consistent.
     */
    protected boolean isCollection;
    
    protected BWEdmMultiplicity multiplicity;

    protected String name;
    
    protected BWEdmType type;
    
    public Object getEdmFacets() {
        return null;
    }

    public boolean isCollection() {
        return this.isCollection;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
