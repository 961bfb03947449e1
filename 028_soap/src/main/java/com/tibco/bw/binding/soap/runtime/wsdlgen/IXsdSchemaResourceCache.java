/*
 * Looks up cached schemas by namespace plus a location against a base URI, by namespace alone as a
 * list, or by namespace and URL.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import java.net.URL;
import java.util.List;

import org.eclipse.emf.common.util.URI;

public interface IXsdSchemaResourceCache  extends IResourceCache {

	public SchemaItem resolveXSDSchema(String targetNamespaceURI, URI locationURI, URI baseURI);

	public List<SchemaItem> resolveXSDSchema(String targetNamespaceURI);

	public SchemaItem resolveXSDSchema(String namespace, URL resourceURL);
}
