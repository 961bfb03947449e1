/*
 * Output schema type for CRUD operations that reuses the V2 query output schema unchanged, passing
 * every constructor argument straight to its superclass.
 */
package com.tibco.bw.palette.odata.runtime.client.v2;

import com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.uri.UriInfo;
import org.genxdm.ProcessingContext;

public class ODataV2CRUDOutputSchema<N,A> extends ODataV2QueryOutputSchema<N, A> {

	public ODataV2CRUDOutputSchema(Edm edm, UriInfo uriInfo, ODataConnectionResource sharedResource, ProcessingContext<N> pcx, String tns)
	{
		super(edm, uriInfo, sharedResource, pcx, tns);
	}
}
