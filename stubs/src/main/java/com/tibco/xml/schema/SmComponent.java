// Stand-in for the older XML data API's schema component (an element or type declaration): its name and schema.
package com.tibco.xml.schema;

import com.tibco.xml.data.primitive.ExpandedName;

public interface SmComponent {

	String getName();

	SmSchema getSchema();

	/** The name in the schema's target namespace. */
	ExpandedName getExpandedName();
}
