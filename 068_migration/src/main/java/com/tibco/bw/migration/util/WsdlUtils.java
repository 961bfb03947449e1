package com.tibco.bw.migration.util;

import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IMigrationContext;

/** WSDL look-ups of the migration. */
public class WsdlUtils {

	/**
	 * The WSDL definition of that target namespace: one that the migration has read already, else the first
	 * WSDL file of the project that declares the namespace, read in the migration's resource set; null when
	 * there is none.
	 */
	public static Definition getWsdlDefinition(IMigrationContext context, String namespace) {
		for (Resource resource : context.getResourceSet().getResources()) {
			for (EObject content : resource.getContents()) {
				if (content instanceof Definition && namespace != null
						&& namespace.equals(((Definition) content).getTargetNamespace())) {
					return (Definition) content;
				}
			}
		}
		MigrationResources resources = context.getResourceFromVault(
				EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),
				MigrationResources.class);
		Set<String> locations = resources == null ? null : resources.getWsdlNamespace2Location().get(namespace);
		if (locations == null) {
			return null;
		}
		for (String location : locations) {
			Definition definition = MigrationUtils.getWsdlDefinition(context, location);
			if (definition != null) {
				return definition;
			}
		}
		return null;
	}

	/** The WSDL definition read from that location (a file path or a URI) in a resource set of its own. */
	public static Definition loadWSDL(String location) {
		org.eclipse.emf.ecore.resource.ResourceSet resourceSet = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl",
				new org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl());
		java.io.File file = new java.io.File(location);
		org.eclipse.emf.common.util.URI uri = file.isFile() ? org.eclipse.emf.common.util.URI.createFileURI(file.getAbsolutePath())
				: org.eclipse.emf.common.util.URI.createURI(location);
		for (EObject content : resourceSet.getResource(uri, true).getContents()) {
			if (content instanceof Definition) {
				return (Definition) content;
			}
		}
		return null;
	}

	/** The number of the message's parts. */
	public static int countMessageParts(com.tibco.xml.ws.wsdl.WsMessage message) {
		int count = 0;
		for (java.util.Iterator<?> i = message.getMessageParts(); i.hasNext(); i.next()) {
			count++;
		}
		return count;
	}
}
