// Stand-in for the older engine's shared-resource loader: a stored resource is its XML root element, an adapter's
// configuration the adapter element that its repository file wraps (as the adapters' configuration providers read it).
package com.tibco.pe.load;

import com.tibco.objectrepo.object.ObjectFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.InputStream;
import java.util.Iterator;

import org.xml.sax.InputSource;

public class SharedResourceObjectFactory implements ObjectFactory {

	public Object createObject(InputStream in) throws Exception {
		XiNode doc = new DefaultXiParser().parse(new InputSource(in));
		XiNode root = doc.getChildren().next();
		if ("Repository".equals(root.getName().getLocalName())) {
			for (Iterator<XiNode> it = root.getChildren(); it.hasNext();) {
				XiNode child = it.next();
				if (child.getName() != null && "adapter".equals(child.getName().getLocalName())) {
					return child;
				}
			}
		}
		return root;
	}
}
