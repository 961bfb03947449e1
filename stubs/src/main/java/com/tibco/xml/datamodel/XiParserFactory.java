// Stand-in for the older XML data API's parser factory.
package com.tibco.xml.datamodel;

import com.tibco.xml.datamodel.parse.DefaultXiParser;

public final class XiParserFactory {

	private XiParserFactory() {
	}

	public static XiParser newInstance() {
		return new DefaultXiParser();
	}
}
