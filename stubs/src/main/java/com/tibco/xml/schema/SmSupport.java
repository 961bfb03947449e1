// Stand-in for the older XML data API's schema helpers: only what the project calls.
package com.tibco.xml.schema;

import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.impl.DefaultElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SmSupport {

	private SmSupport() {
	}

	/** The schema's global element declarations, in the order they were read. */
	public static Iterator<DefaultElement> getElements(SmSchema schema) {
		if (!(schema instanceof MutableSchema)) {
			return Collections.emptyIterator();
		}
		return new ArrayList<DefaultElement>(((MutableSchema) schema).getElements()).iterator();
	}
}
