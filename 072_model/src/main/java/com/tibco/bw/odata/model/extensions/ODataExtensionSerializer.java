/*
 * Extends the WSDL ExtensionSerializer with a marshall that also receives the enclosing Edmx and
 * the ODataWriter producing the output, for writing extensions within an OData document.
 */
package com.tibco.bw.odata.model.extensions;

import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.resource.ODataWriter;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;

import org.w3c.dom.Node;

public interface ODataExtensionSerializer extends ExtensionSerializer {


	void marshall(Class parentType, QName elementType, ExtensibilityElement extension, Node parent,
            Edmx enclosingEdmx, ExtensionRegistry extReg, ODataWriter odataWriter)
            throws WSDLException;

}
