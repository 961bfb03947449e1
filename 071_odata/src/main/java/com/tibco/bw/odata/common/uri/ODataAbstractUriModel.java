/*
 * Holds the inputs for one OData request URI and turns them into a parsed URIModel. Two
 * constructors build the Edm from metadata XML and version at construction, while the third takes
 * a ready Edm. getURIModel parses on first call and caches the result, using the absolute root,
 * path and query form or the relative-path form depending on which constructor ran.
 */
package com.tibco.bw.odata.common.uri;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.olingo.commons.api.edm.Edm;

public abstract class ODataAbstractUriModel implements ODataUriModel{
    protected String version;
    protected String root_uri;
    protected String rawPath;
    protected String query;
    protected String metadataXML;
    protected String relativePath;
    protected Edm edm;
    protected URIModel uriModel;
    public List<Parameter> parametes;
    /**
     * Set only by the two relative-path constructors; getURIModel uses it to pick the parse
     * overload.
     */
    private boolean isRelativePath;
    
    /**
     * Absolute form: parse errors in the metadata surface here through init, before any URI is
     * parsed.
     */
    public ODataAbstractUriModel(String version, String metadataXML, String root_uri,String rawPath ,String query ) throws URISyntaxException, Exception {
        this.version = version;
        this.root_uri=root_uri;
        this.rawPath=rawPath;
        this.query=query;
        this.metadataXML=metadataXML;
        parametes = new ArrayList<Parameter>();
        init();
      }

  public ODataAbstractUriModel(String version, String metadataXML,String relativePath ) throws URISyntaxException, Exception {
    this.isRelativePath=true;
    this.version = version;
    this.metadataXML=metadataXML;
    this.relativePath=relativePath;
    parametes = new ArrayList<Parameter>();
    initRelative();
  }

  /**
   * Builds no Edm, so the given one must already describe the service; version and metadataXML
   * stay null.
   */
  public ODataAbstractUriModel(Edm edm ,String relativePath ) throws URISyntaxException, Exception {
    this.isRelativePath=true;
    this.relativePath=relativePath;
    parametes = new ArrayList<Parameter>();
    this.edm =  edm;
  }
 
  
/**
 * Both init methods do the same thing; either must run before getURIModel, because parsing needs
 * edm.
 */
public void init() throws URISyntaxException, Exception
{   
    this.edm = ODataURIUtils.getEdmFromXML(this.metadataXML,this.version);  
   
}

public void initRelative() throws URISyntaxException, Exception
{
  this.edm = ODataURIUtils.getEdmFromXML(this.metadataXML,this.version);
  
}


public URIModel getURIModel() throws URISyntaxException, Exception
{
    // The first call parses and stores the model, and later calls return the same instance even if
    // fields change afterwards.
    if(uriModel==null)
    {  if(!this.isRelativePath){
        // The trailing true is passed straight to ODataURIUtils.parse.
        this.uriModel=ODataURIUtils.parse(edm, root_uri, rawPath, query, true);
        return this.uriModel;
      }else{
        this.uriModel=ODataURIUtils.parse(edm, relativePath);
        return this.uriModel;
      }
       
    }
    else
    {
        return this.uriModel;
    }
}

}
