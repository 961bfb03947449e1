/*
 * Resolves global-variable references in property values. isGV spots values wrapped in "%%", and
 * getGvValue reads the named variable from the project's deployed variables through the repository
 * agent. The boolean resolveGV instead binds an attribute to the matching process property.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite.helper;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.objectrepo.vfile.VFileFactory;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class SPMigrationHelper {
	
	/**
	 * Expects a "%%"-wrapped name: "%%Conn%%" becomes "Conn", which is then read as a child of the
	 * first node of the project's deployed variables.
	 */
	public static String getGvValue(IMigrationContext context, String GVName)
	{
		// strip the surrounding "%%" markers
		String gvRealValue = GVName.substring(2, GVName.length() - 2);
		
		RepoAgent repoAgent = context.getRepoAgent();
		VFileFactory fileFatory = repoAgent.getVFileFactory();
		ObjectProvider objectProvider = repoAgent.getObjectProvider();
		
		String ProjectId = objectProvider.getProjectId(fileFatory);
		XiNode deployedVars = repoAgent.getDeployedVars(ProjectId).getFirstChild();
		String connectionPath = XiChild.getString(deployedVars, ExpandedName.makeName(gvRealValue));
		
		return connectionPath;
	} 

	/**
	 * Values that are null or not wrapped in "%%" are returned unchanged.
	 */
	public static String resolveGV(IMigrationContext context, String value) {
		boolean isGV = isGV(value);
		if (isGV) {
			String gvValue = getGvValue(context, value);
			return gvValue;
		}
		return value;
	}


	/**
	 * Returns true for every global-variable reference, even when no process property is found and
	 * no binding is made; false means the value was left untouched.
	 */
	public static boolean resolveGV(IMigrationContext context,
			EObject eobj, EAttribute eAttr, String propertyValue) {
		if (MigrationUtils.isGlobalVariableReference(propertyValue)) {
			ProcessProperty processProperty = MigrationUtils
					.getProcessPropertyForGlobalVariable(context, propertyValue);
			if (processProperty != null) {
				MigrationUtils.createAttributeBinding(eobj, eAttr.getName(),
						"moduleProperty", processProperty.getName());
			}
			return true;
		}
		return false;
	}
	
	public static boolean isGV(String value) {
		if (value == null) {
			return false;
		} else if (value.startsWith("%%") && value.endsWith("%%")) {
			return true;
		} else {
			return false;
		}
	}
}
