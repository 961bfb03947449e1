package com.tibco.bw.sharedresource.salesforce.design.axis;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;

/**
 * This is the factory class for the axis 2 elements.
 * 
 * 
 */
public class OMElementFactory {

	/**
	 * One shared factory for all instances.
	 */
	static public OMFactory fact = OMAbstractFactory.getOMFactory();

	/**
	 * Gets an OMElement for the given prefix, name, text.
	 * 
	 * @param prefix
	 *            Prefix.
	 * @param name
	 *            Name
	 * @param text
	 *            Text
	 * @return OMElement
	 */
	public OMElement createOMElement(final String prefix, final String name, final String text) {
        // The single-argument QName puts the whole "prefix:name" string into the local part with
        // no namespace, so "sf" and "Id" give the local name "sf:Id".
        OMElement element = fact.createOMElement(new QName(prefix + ":" + name));
        element.setText(text);
        return element;
    }
}
