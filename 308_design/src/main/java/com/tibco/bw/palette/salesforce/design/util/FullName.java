/*
 * Holds a namespace URI and a local name in final fields, built directly or through the makeName
 * factories.
 */
package com.tibco.bw.palette.salesforce.design.util;

public class FullName {

	private final String namespaceURI;
	private final String localName;

	public static FullName makeName( String nameSpace, String localName ) {
		return new FullName(nameSpace, localName);
	}

	/**
	 * Leaves the namespace null, so getNamespaceURI callers must handle null.
	 */
	public static FullName makeName( String localName ) {
		return new FullName(null, localName);
	}

	public FullName( String nameSpace, String localName )
	{
		this.namespaceURI = nameSpace;
		this.localName = localName;
	}

	public String getNamespaceURI()
	{
		return namespaceURI;
	}

	public String getLocalName()
	{
		return localName;
	}	

}
