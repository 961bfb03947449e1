/*
 * Builds a single Axiom element whose text is the given value, using one Axiom factory shared
 * through a public static field.
 */
package com.tibco.bw.palette.salesforce.runtime.factory;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;

public class OMElementFactory {

	public static OMFactory fact = OMAbstractFactory.getOMFactory();

	public OMElement createOMElement(String prefix, String name, String value) {
		// The single-argument QName takes "prefix:name" as its whole local part, so the element
		// carries no namespace URI.
		OMElement element = fact.createOMElement(new QName(prefix + ':' + name));
		element.setText(value);
		return element;
	}
}
