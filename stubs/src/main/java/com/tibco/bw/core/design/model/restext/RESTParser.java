// Stand-in for the designer's REST document parser extension: reads an API document into the REST model.
package com.tibco.bw.core.design.model.restext;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public interface RESTParser {

	/** The document's API (an ApplicationProgrammingInterface), read from the resource's file; uri is the document's platform URI. The converter catches nothing, so a file that cannot be read fails unchecked. */
	Object parse(Resource resource, URI uri, Object context);
}
