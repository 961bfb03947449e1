/*
 * Receives XML infoset events and prints element starts, element ends and namespace prefix
 * mappings to standard output. It ignores every other event, including attributes, text, comments
 * and processing instructions. It keeps no state, so the printed lines follow exactly the order in
 * which events arrive, and one instance can receive any number of documents.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.xml.channel.infoset.XmlContentHandler;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlTypedValue;
import com.tibco.xml.schema.SmAttribute;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmType;

import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class MQXmlContentHandler implements XmlContentHandler {

    public void setDocumentLocator (Locator locator) {
    }

    public void startDocument () throws SAXException {
    }

    public void endDocument () throws SAXException {
    }

    /**
     * Prints only the expanded name; the element definition and the xsi type are ignored.
     */
    public void startElement (ExpandedName elementName, SmElement elementDef, SmType xsiType) throws SAXException {
	System.out.println ("startElement: " + elementName.toString ());
    }

    /**
     * Pairs with startElement, so nested elements appear as bracketing start and end lines in the
     * output.
     */
    public void endElement (ExpandedName elementName, SmElement elementDef, SmType xsiType) throws SAXException {
	System.out.println ("endElement: " + elementName.toString ());
    }

    public void attribute (ExpandedName attrName, java.lang.String attributeValueString, SmAttribute attrDef) throws SAXException {
    }

    public void attribute (ExpandedName attrName, XmlTypedValue attributeValue, SmAttribute attrDef) throws SAXException {
    }

    public void text (java.lang.String string, boolean copy) throws SAXException {
    }

    public void text (XmlTypedValue typedValue, boolean deep) throws SAXException {
    }

    public void ignorableWhitespace (java.lang.String whitespace, boolean inElement) throws SAXException {
    }

    public void processingInstruction (java.lang.String target, java.lang.String data) throws SAXException {
    }

    public void comment (java.lang.String comment) throws SAXException {
    }

    /**
     * Prints the prefix and the URI separated by a space, one line per mapping.
     */
    public void prefixMapping (java.lang.String prefix, java.lang.String uri) throws SAXException {
		System.out.println ("PrefixMapping: " + prefix + " " + uri);
    }

    public void skippedEntity (java.lang.String entityName) throws SAXException {
    }

}
