// Stand-in for the older XML data API's parser: the JDK's namespace-aware DOM parser.
package com.tibco.xml.datamodel.parse;

import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParser;
import com.tibco.xml.datamodel.nodes.DomXiNode;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DefaultXiParser implements XiParser {

	/** Parses the source into a document node. */
	public XiNode parse(InputSource source) throws SAXException, IOException {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		try {
			return DomXiNode.wrap(f.newDocumentBuilder().parse(source));
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
	}
}
