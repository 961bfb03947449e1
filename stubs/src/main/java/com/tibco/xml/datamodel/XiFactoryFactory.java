// Stand-in for the older XML data API's node factory lookup.
package com.tibco.xml.datamodel;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public final class XiFactoryFactory {

	private XiFactoryFactory() {
	}

	public static XiFactory newInstance() {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		try {
			return new XiFactory(f.newDocumentBuilder().newDocument());
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}
}
