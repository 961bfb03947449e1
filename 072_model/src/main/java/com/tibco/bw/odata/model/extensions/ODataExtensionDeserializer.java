/*
 * Extends the WSDL ExtensionDeserializer with an unmarshall that also receives the enclosing Edmx,
 * the source file URI and the ODataReader performing the read, so that deserializers have the
 * OData context.
 */
package com.tibco.bw.odata.model.extensions;

import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.resource.ODataReader;

import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Node;

public interface ODataExtensionDeserializer extends ExtensionDeserializer {

	public ExtensibilityElement unmarshall(Class parentType,
			QName elementType, Node node,
			Edmx enclosingEdmx, Map enclosingNamespaces,
			ExtensionRegistry extReg, URI fileURI, ODataReader odataReader)
			throws WSDLException;

}
