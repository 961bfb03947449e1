/*
 * Read operations over one parsed OData URI: entity types and names reached by its resource path,
 * the UriInfo itself, and the filter parameters. Every method may throw URISyntaxException or
 * Exception, since implementations may parse lazily.
 */
package com.tibco.bw.odata.common.uri;

import java.net.URISyntaxException;
import java.util.List;

import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.server.api.uri.UriInfo;

public interface ODataUriModel {
    public List<String>  getAllEntities() throws URISyntaxException, Exception;

    public UriInfo getUriInfo() throws URISyntaxException,Exception;

    public List<EdmEntityType>  getAllEntity() throws URISyntaxException, Exception;

    public List<Parameter> getParameters() throws URISyntaxException,Exception;

    /**
     * The implementation shown matches on name alone, ignoring the second argument.
     */
    public Parameter getParameterByName(String name, String specicalChar) throws URISyntaxException,Exception;

    public EdmEntityType getEntityByName(String name) throws URISyntaxException,Exception;

    public URIModel getURIModel() throws URISyntaxException, Exception;
    
    
}
