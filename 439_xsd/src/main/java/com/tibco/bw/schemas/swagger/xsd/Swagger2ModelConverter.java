/*
 * Declares a converter that builds an XML Schema from a Jackson JSON tree instead of a parsed API
 * declaration, writing SAX events to the given ContentHandler. It shares the attribute and
 * exception-handler setters with SwaggerModelConverter, and the longer generateSchema also takes
 * path, relative-location and tag sibling path collections besides routing.
 */
package com.tibco.bw.schemas.swagger.xsd;

import com.fasterxml.jackson.databind.JsonNode;
import com.tibco.bw.schemas.swagger.xsd.io.JsonRelLocationToXSDInformation;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.exceptions.SwaggerExceptionHandler;

import java.util.List;
import java.util.Map;

import org.xml.sax.ContentHandler;

public interface Swagger2ModelConverter {
    public void setConvertSimpleToAttributes(boolean flag);
    public void setExceptionHandler(SwaggerExceptionHandler handler);
    public void generateSchema(JsonNode node, ContentHandler stream, String routing) throws SwaggerException;
    public void generateSchema(JsonNode node, ContentHandler stream, String routing, Map<String, JsonNode> pathMap, 
            Map<String, JsonRelLocationToXSDInformation> relLocationMap, List<String> lTagSiblingPaths) throws SwaggerException;
}
