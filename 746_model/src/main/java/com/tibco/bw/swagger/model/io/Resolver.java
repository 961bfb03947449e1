/*
 * Declares how document URIs, given as strings or URI objects, become input streams.
 */
package com.tibco.bw.swagger.model.io;

import java.io.InputStream;
import java.net.URI;

public interface Resolver {

  InputStream resolveURIString(String docUri);

  InputStream resolveURI(URI docUri);

}
