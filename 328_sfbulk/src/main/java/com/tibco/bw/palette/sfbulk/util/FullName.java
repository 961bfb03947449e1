/*
 * Immutable pair of a namespace URI and a local name. The one-argument factory leaves the
 * namespace null, and both factories just call the public constructor.
 */
package com.tibco.bw.palette.sfbulk.util;

public class FullName {
  
  private final String namespaceURI;
  private final String localName;

  public static FullName makeName(String nameSpace, String localName){
    return new FullName(nameSpace, localName);
  }
  
  public static FullName makeName(String localName){
    return new FullName(null, localName);
  }
  
  public FullName(String nameSpace, String localName){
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
