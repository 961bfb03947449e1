// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.io;

import java.io.IOException;
import java.io.InputStream;

/** Opens the document for a base URI, a schema location and a namespace. */
public interface Resolver {

	Resolved<InputStream> resolveInputStream(String baseURI, String schemaLocation, String namespace)
			throws IOException;
}
