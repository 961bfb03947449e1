// Stand-in for the designer's index entry of a project's resource element (a WSDL's port type): its name, type and URI.
package com.tibco.bw.core.design.resource.wc.indexprovider;

import com.tibco.xpd.resources.indexer.IndexerItemImpl;

public class BWIndexerItem extends IndexerItemImpl {

	public BWIndexerItem(String name, String type, String uri) {
		super(name, type, uri, null);
	}
}
