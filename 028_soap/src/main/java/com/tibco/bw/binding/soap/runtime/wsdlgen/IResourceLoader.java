/*
 * Declares reading a WSDL Definition or an XSD schema from a stream against its resource URI, and
 * cloning an EMF object, which may throw IOException.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDSchema;

public interface IResourceLoader {

	Definition readDefinition(InputStream is, URI resourceURI);

	XSDSchema readXSDSchema(InputStream is, URI resourceURI);

	EObject cloneEMFResource(EObject eObject) throws IOException;

}
