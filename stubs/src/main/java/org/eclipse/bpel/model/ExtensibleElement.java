// Stand-in for the Eclipse BPEL model (not on Maven Central): the base of its elements, a WSDL extensible element.
package org.eclipse.bpel.model;

public interface ExtensibleElement extends org.eclipse.wst.wsdl.ExtensibleElement {
}
