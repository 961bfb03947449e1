// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.extension;

import javax.xml.namespace.QName;

/** An element of another namespace inside a WSDL component: soap:body, jms:targetAddress... */
public interface Extension {
    QName getElementQName();
    /** The attribute's value, or null when the element has none of that name. */
    String getAttributeValue(QName name);
}
