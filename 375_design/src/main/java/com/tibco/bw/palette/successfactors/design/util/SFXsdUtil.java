package com.tibco.bw.palette.successfactors.design.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Reads the schemas of SuccessFactors services that the connection saved in the project, and turns a
 * service's name to and from the name its schema file and model use, where "_" is written "UNDERSCORE"
 * as in the names of its nodes.
 */
public class SFXsdUtil {

	private static final String UNDERSCORE = "_";
	private static final String LITERAL_UNDERSCORE = "UNDERSCORE";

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

	/** The service's name as shown, from the name of its schema file: "ECUNDERSCOREPayroll" gives "EC_Payroll". */
	public static String getDisplayServiceName(String serviceName) {
		return serviceName.replace(LITERAL_UNDERSCORE, UNDERSCORE);
	}

	/** The name of the service's schema file and model, from the name shown: "EC_Payroll" gives "ECUNDERSCOREPayroll". */
	public static String getProcessedServiceName(String displayServiceName) {
		return displayServiceName.replace(UNDERSCORE, LITERAL_UNDERSCORE);
	}
}
