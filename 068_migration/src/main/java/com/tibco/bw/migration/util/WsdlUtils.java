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
		MigrationResources resources = (MigrationResources) context.getResourceFromVault(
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

	/** The number of the message's parts. */
	public static int countMessageParts(com.tibco.xml.ws.wsdl.WsMessage message) {
		int count = 0;
		for (java.util.Iterator<?> i = message.getMessageParts(); i.hasNext(); i.next()) {
			count++;
		}
		return count;
	}
}
