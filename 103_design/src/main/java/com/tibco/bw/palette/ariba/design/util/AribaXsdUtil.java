package com.tibco.bw.palette.ariba.design.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/** Reads the schema of an Ariba API that the connection saved in the project. */
public class AribaXsdUtil {

	/** The schema of the workspace file, through its platform:/resource URI; null, the failure printed, when it cannot be read. */
	public static XSDSchema loadXSDSchema(IFile xsdFile) {
		try {
			ResourceSet resourceSet = new ResourceSetImpl();
			XSDResourceImpl xsdResource = (XSDResourceImpl) resourceSet.getResource(URI.createURI("platform:/resource" + xsdFile.getFullPath()), true);
			return xsdResource.getSchema();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
