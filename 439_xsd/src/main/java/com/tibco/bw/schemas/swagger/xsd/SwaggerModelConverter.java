/*
 * Contract for writing the models of an API declaration as XML Schema SAX events to a
 * ContentHandler, with switches for attribute output and error handling; ModelConverter implements
 * it.
 */
package com.tibco.bw.schemas.swagger.xsd;

import com.tibco.bw.swagger.model.ApiDeclaration;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.exceptions.SwaggerExceptionHandler;

import org.xml.sax.ContentHandler;

public interface SwaggerModelConverter {
    public void setConvertSimpleToAttributes(boolean flag);
    public void setExceptionHandler(SwaggerExceptionHandler handler);
    public void generateSchema(ApiDeclaration apiDeclaration, ContentHandler stream) throws SwaggerException;
}
