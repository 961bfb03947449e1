// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap element of that kind.
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPBinding extends ExtensibilityElement {

	/** The binding's style, rpc or document (its style attribute); null when it names none. */
	default String getStyle() {
		org.w3c.dom.Element element = getElement();
		return element == null || !element.hasAttribute("style") ? null : element.getAttribute("style");
	}
}
