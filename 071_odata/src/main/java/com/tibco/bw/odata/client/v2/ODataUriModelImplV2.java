package com.tibco.bw.odata.client.v2;

import java.net.URISyntaxException;
import java.util.List;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.uri.UriInfo;

/**
 * The OData V2 model of a request path: what the path names, and its parameters. As the V4
 * ODataUriModelImpl, the first lookup parses the path.
 */
public class ODataUriModelImplV2 extends ODataAbstractUriModelV2 {

	public ODataUriModelImplV2(String version, String metadataXML, String root_uri, String rawPath, String query)
			throws URISyntaxException, Exception {
		super(version, metadataXML, root_uri, rawPath, query);
	}

	public ODataUriModelImplV2(String version, String metadataXML, String relativePath) throws URISyntaxException, Exception {
		super(version, metadataXML, relativePath);
	}

	public ODataUriModelImplV2(Edm edm, String relativePath) throws URISyntaxException, Exception {
		super(edm, relativePath);
	}

	@Override
	public UriInfo getUriInfo() throws URISyntaxException, Exception {
		return getURIModel().getUriInfo();
	}

	@Override
	public List<ParameterV2> getParameters() throws URISyntaxException, Exception {
		return getURIModel().getParameters();
	}
}
