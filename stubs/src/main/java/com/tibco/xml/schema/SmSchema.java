// Stand-in for the older XML data API's schema: where it was read from.
package com.tibco.xml.schema;

public interface SmSchema {

	String getLocation();
}
