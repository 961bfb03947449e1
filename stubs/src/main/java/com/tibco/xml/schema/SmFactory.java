// Stand-in for the older XML data API's schema factory: new empty schemas to build.
package com.tibco.xml.schema;

import com.tibco.xml.schema.build.MutableSchema;

public class SmFactory {

	public static SmFactory newInstance() {
		return new SmFactory();
	}

	public MutableSchema createMutableSchema() {
		return new MutableSchema();
	}
}
