/*
 * Concrete URI model that passes its constructors straight to the base class and answers each
 * query from the cached URIModel. Entity lookups take the resource path from the UriInfo and
 * resolve it against the same Edm through ODataURIUtils, so only the first call pays for parsing.
 */
package com.tibco.bw.odata.common.uri;

import java.net.URISyntaxException;
import java.util.List;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.server.api.uri.UriInfo;

public class ODataUriModelImpl extends ODataAbstractUriModel {
    
    public ODataUriModelImpl(String version, String metadataXML, String root_uri,
            String rawPath, String query) throws URISyntaxException, Exception
    {
        super(version, metadataXML, root_uri, rawPath, query);
    }
    
    public ODataUriModelImpl(String version, String metadataXML, String relativePath) throws URISyntaxException, Exception
    {
        super(version, metadataXML, relativePath);
    }
    
    public ODataUriModelImpl(Edm edm, String relativePath) throws URISyntaxException, Exception
    {
        super(edm, relativePath);
    }
    
    /**
     * Each call rebuilds the list from the cached UriInfo; the URI itself is not parsed again.
     */
    public List<String> getAllEntities() throws URISyntaxException, Exception
    {
        return ODataURIUtils.getRealEntityNameFromEdm(edm, ODataURIUtils.getResourcePathFromUriInfo(getUriInfo()));
    }
    
    public UriInfo getUriInfo() throws URISyntaxException, Exception
    {
        return getURIModel().getUriInfo();
    }
    
    public List<EdmEntityType> getAllEntity() throws URISyntaxException,Exception
    {
        return ODataURIUtils.getRealEntityFromEdm(edm, ODataURIUtils.getResourcePathFromUriInfo(getUriInfo()));
    }
    
    public List<Parameter> getParameters() throws URISyntaxException, Exception
    {
        // The list comes from the cached URIModel, not from the base class's own parametes field.
        return getURIModel().getParametes();
    }
    
    /**
     * Linear search returning the first parameter whose name equals the argument exactly, case
     * included, or null when none does; specicalChar is not used, and name must be non-null
     * because equals is called on it.
     */
    public Parameter getParameterByName(String name, String specicalChar) throws URISyntaxException, Exception
    {
        List<Parameter> parameters = getParameters();
        for(Parameter param : parameters)
        {
            if(name.equals(param.getName()))
                return param;
        }
        return null;
    }
    
    /**
     * Same first-match, case-sensitive search over the entity types of the resource path; returns
     * null if none matches, and throws if name is null.
     */
    public EdmEntityType getEntityByName(String name) throws URISyntaxException, Exception
    {
        List<EdmEntityType> entities = getAllEntity();
        for(EdmEntityType entity : entities)
        {
            if(name.equals(entity.getName()))
                return entity;
        }
        return null;
    }
    
    
}
