/*
 * Turns a Reference into its Edmx document; getId is the key the resolver registry files each
 * implementation under.
 */
package com.tibco.bw.odata.model.resolver;

import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.Reference;

public interface ReferenceResolver {
	public String RELATIVE_URL_RESOLVER = "relative_url_resolver";
	public String HTTP_URL_RESOLVER = "http_url_resolver";

	public String getId();

	public Edmx resolve(Reference reference);

}
