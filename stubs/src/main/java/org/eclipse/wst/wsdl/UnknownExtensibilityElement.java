// Stand-in for the Eclipse WSDL model (not on Maven Central): an element of a namespace that no model knows, kept as
// its DOM element.
package org.eclipse.wst.wsdl;

public interface UnknownExtensibilityElement extends ExtensibilityElement {
}
