/*
 * Immutable pairing of a namespace URI and a local name; the one-argument factory leaves the
 * namespace null. Since equals and hashCode are not overridden, two instances with equal parts
 * compare by identity.
 */
package com.tibco.bw.palette.salesforce.runtime.util;

public class FullName {

    private final String namespaceURI;
    private final String localName;

    public static FullName makeName(String nameSpace, String localName) {
        return new FullName(nameSpace, localName);
    }
    
    public static FullName makeName(String localName){
    	return new FullName(null, localName);
    }

    public FullName(String nameSpace, String localName) {
        this.namespaceURI = nameSpace;
        this.localName = localName;
    }

    public String getNamespaceURI() {
        return namespaceURI;
    }

    public String getLocalName() {
        return localName;
    }

}
