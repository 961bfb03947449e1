// Stand-in for the older engine's shared-resource loader: a stored resource is its XML root element.
package com.tibco.pe.load;

import com.tibco.objectrepo.object.ObjectFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.InputStream;

import org.xml.sax.InputSource;

public class SharedResourceObjectFactory implements ObjectFactory {

	public Object createObject(InputStream in) throws Exception {
		XiNode doc = new DefaultXiParser().parse(new InputSource(in));
		return doc.getChildren().next();
	}
}
