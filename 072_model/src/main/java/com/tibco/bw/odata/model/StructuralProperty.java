/*
 * Common supertype of Property and NavigationProperty; it adds no members of its own.
 */
package com.tibco.bw.odata.model;

public interface StructuralProperty extends ExtensibleElement {
    
}
