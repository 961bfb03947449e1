package com.tibco.bw.odata.common.uri;

import org.apache.olingo.commons.api.edm.Edm;

/**
 * Checks a relative OData request URI against the service's EDM.
 */
public class URIValidation {

	/**
	 * Throws when the URI does not parse against the EDM: an unknown entity set, property or option.
	 */
	public void validate(Edm edm, String relativeURI) throws Exception {
		ODataURIUtils.parse(edm, relativeURI).getUriInfo();
	}
}
