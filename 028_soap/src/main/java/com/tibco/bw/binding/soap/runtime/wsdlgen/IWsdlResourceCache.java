package com.tibco.bw.binding.soap.runtime.wsdlgen;

import java.net.URL;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.URI;

public interface IWsdlResourceCache extends IResourceCache {

	/**
	 * Resolves a definition import from within the set of cached definitions,
	 * using the target namespace and the location of the import.
	 * 
	 * @param targetNamespaceURI
	 * @param locationURI
	 * @param baseURI
	 * @return Absolute URL for the resolved resource as requested
	 */
	public URL resolveDefinitionImport(String targetNamespaceURI, URI locationURI, URI baseURI);
	
	/**
	 * Returns the URLs of every cached definition with this target namespace, without narrowing by
	 * import location.
	 */
	public Set<URL> resolveDefinitionImport(String targetNamespace);

	List<SchemaItem> getInlineSchemaSet(DefinitionItem parent);
	
	int getTotalNoOfCachedItems();
}
