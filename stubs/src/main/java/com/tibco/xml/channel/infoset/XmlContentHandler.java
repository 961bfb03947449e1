// Stand-in for the older XML data library's content handler: the events its channels hand on.
package com.tibco.xml.channel.infoset;

import org.xml.sax.Locator;
import org.xml.sax.SAXException;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlTypedValue;
import com.tibco.xml.schema.SmAttribute;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmType;

public interface XmlContentHandler {

	void setDocumentLocator(Locator locator);

	void startDocument() throws SAXException;

	void endDocument() throws SAXException;

	void startElement(ExpandedName elementName, SmElement elementDef, SmType xsiType) throws SAXException;

	void endElement(ExpandedName elementName, SmElement elementDef, SmType xsiType) throws SAXException;

	void attribute(ExpandedName attrName, String attributeValueString, SmAttribute attrDef) throws SAXException;

	void attribute(ExpandedName attrName, XmlTypedValue attributeValue, SmAttribute attrDef) throws SAXException;

	void text(String string, boolean copy) throws SAXException;

	void text(XmlTypedValue typedValue, boolean deep) throws SAXException;

	void ignorableWhitespace(String whitespace, boolean inElement) throws SAXException;

	void processingInstruction(String target, String data) throws SAXException;

	void comment(String comment) throws SAXException;

	void prefixMapping(String prefix, String uri) throws SAXException;

	void skippedEntity(String entityName) throws SAXException;
}
