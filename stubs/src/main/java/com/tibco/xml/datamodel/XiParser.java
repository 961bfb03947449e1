// Stand-in for the older XML data API's parser contract (DefaultXiParser is the one made).
package com.tibco.xml.datamodel;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public interface XiParser {

	XiNode parse(InputSource source) throws SAXException, IOException;
}
