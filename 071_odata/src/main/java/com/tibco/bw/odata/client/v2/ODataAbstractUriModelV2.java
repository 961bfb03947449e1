/*
 * Holds the inputs of one OData v2 request (version, metadata XML or Edm, and either root URI,
 * path and query or a relative path) together with the Edm they resolve against. Each of the three
 * constructors sets its own fields: the first two parse the metadata XML into an Edm via
 * ODataURIUtilsV2, the third takes an Edm as given. getURIModel parses the relative path against
 * that Edm on first call and caches the result.
 */
package com.tibco.bw.odata.client.v2;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.olingo.odata2.api.edm.Edm;

public abstract class ODataAbstractUriModelV2 implements ODataUriModelV2{

	protected String version;
	protected String root_uri;
	protected String rawPath;
	protected String query;
	protected String metadataXML;
	protected String relativePath;
	protected Edm edm;
	protected URIModelV2 uriModel;
	public List<ParameterV2> parameters;
	private boolean isRelativePath;

	public ODataAbstractUriModelV2(String version,String metadataXML,String root_uri, String rawPath,String query) throws URISyntaxException , Exception{
		this.version = version;
		this.root_uri = root_uri;
		this.rawPath = rawPath;
		this.query = query;
		this.metadataXML = metadataXML;
		parameters = new ArrayList<ParameterV2>();
		init();
	}
	
	
	public ODataAbstractUriModelV2(String version, String metadataXML, String relativePath)
			throws URISyntaxException, Exception {
		isRelativePath = true;
		this.version =version;
		this.metadataXML = metadataXML;
		this.relativePath = relativePath;
		parameters = new ArrayList<ParameterV2>();
		initRelative();
	}
	
	public ODataAbstractUriModelV2(Edm edm,String relativePath) throws URISyntaxException, Exception{
		isRelativePath = true;
		this.relativePath = relativePath;
		parameters = new ArrayList<ParameterV2>();
		this.edm=edm;
	}

	public void init() throws URISyntaxException, Exception{
		
		edm = ODataURIUtilsV2.INSTANCE.getEdmFromXML(metadataXML, version);	
	}
	
	/**
	 * Called from the constructor, so an override runs before the subclass's own field
	 * initializers.
	 */
	public void initRelative() throws URISyntaxException, Exception{
		edm = ODataURIUtilsV2.INSTANCE.getEdmFromXML(metadataXML, version);
	}

	@Override
	public URIModelV2 getURIModel() throws URISyntaxException, Exception {
		
		// Only relative-path models are parsed; for the root URI form uriModel stays null and null
		// is returned on every call.
		if(uriModel == null){
			if(isRelativePath){
				uriModel = ODataURIUtilsV2.INSTANCE.parse(edm, relativePath);
			}
		}
		return uriModel;
	}



}
