// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.resolve;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/** Opens the document at a location that a catalog gave. */
public interface CatalogResolver {

	InputStream resolveInputStream(URI location) throws IOException;
}
