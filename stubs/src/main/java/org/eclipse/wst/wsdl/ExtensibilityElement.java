// Stand-in for the Eclipse WSDL model (not on Maven Central): an element of another namespace inside a WSDL element.
package org.eclipse.wst.wsdl;

public interface ExtensibilityElement extends WSDLElement, javax.wsdl.extensions.ExtensibilityElement {
}
