/*
 * Base activity signature that gets the Salesforce service model for the current project from its
 * WSDL. The WSDL path is read from the project's property, or else from the first referenced
 * project that sets it. init looks for a service already registered under the project name, and
 * only otherwise opens the WSDL and registers it, then prepares parsing for the "create"
 * operation. checkWsdlResource stops with an error dialog when no path can be found.
 */
package com.tibco.bw.palette.sfbulk2.design;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.sharedresource.salesforce.design.axis.OperationParse;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceHolder;
import com.tibco.bw.sharedresource.salesforce.design.util.DtResourcesHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.ModulePropertyHelper;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;

import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;

public abstract class SfbulkSignature extends BWActivitySignature {

	protected ServiceHolder.ServiceResource serviceResource;
	protected OperationParse operationParse;
	protected XSDElementDeclaration inputType;
    protected XSDElementDeclaration outputType;
    protected List<XSDElementDeclaration> faultTypes;
    
    protected String projectName;
	
	/**
	 * The dialog uses a temporary shell that is disposed before the RuntimeException, so the
	 * caller is stopped even after the user dismisses the error.
	 */
	protected void checkWsdlResource(Configuration config) throws CoreException {
		IProject project = DtResourcesHelper.getCurrentProject(config);
		String wsdlRelativePath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(project);
		if(wsdlRelativePath== null || wsdlRelativePath.trim().isEmpty()){
			wsdlRelativePath = getWsdlPair(project).getFirst();
		}
		
		if (wsdlRelativePath== null|| wsdlRelativePath.trim().isEmpty()) {
			Shell shell = new Shell(SWT.DIALOG_TRIM);
			MessageDialog.openError(shell, "Wsdl not configured",
					"The salesforce wsdl is not configured. Use Select Wsdl tool to import wsdl");
			shell.dispose();
			throw new RuntimeException("Service Resource null. Salesforce wsdl not configured");
		}
	}
	
	/**
	 * Returns the first referenced project whose path property passes both checks; if none passes,
	 * the path is the last one read, or null with no references, and the project stays
	 * currentProject.
	 */
	protected Pair<String,IProject> getWsdlPair(IProject currentProject) throws CoreException{
		String wsdlRelativePath = null;
		IProject wsdlProject = currentProject;
		IProject[] projects = currentProject.getReferencedProjects();
		for (IProject p : projects) {
			wsdlRelativePath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(p);
			if (wsdlRelativePath != null && StringUtil.isNotEmpty(wsdlRelativePath)) {
				wsdlProject = p;
				break;
			}
		}
		return new Pair(wsdlRelativePath,wsdlProject);
	}
	
	protected void init(Configuration config) {
		try {
			IProject project = DtResourcesHelper.getCurrentProject(config);
			projectName = project.getName();
			try {
				
				// Any failure here is ignored, and the code goes on to load the WSDL itself.
				serviceResource = ServiceFacade.getService(projectName);
				if (serviceResource != null) {
					// A service already held for this project name is reused, which skips reading
					// the WSDL again.
					operationParse = new OperationParse(serviceResource, "create");
					return;
				}
			} catch (Exception e) {
			}

			String wsdlRelativePath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(project);
			IProject wsdlProject = project;
			// A null or blank value triggers the referenced-project search, as in checkWsdlResource.
			if (wsdlRelativePath== null || wsdlRelativePath.trim().isEmpty()) {
				Pair<String,IProject>  sharedProject = getWsdlPair(project);
				wsdlRelativePath = sharedProject.getFirst();
				wsdlProject = sharedProject.getSecond();
			}

			InputStream wsdlStream = null;
			try{
				 // A path that cannot be opened inside the workspace project is retried through
				 // getOutsideWsdlInputStream with the configuration.
				 wsdlStream = DtResourcesHelper.getWsdlInputStream(wsdlProject, wsdlRelativePath);
			}catch(Exception e){
				
				 wsdlStream = DtResourcesHelper.getOutsideWsdlInputStream(wsdlProject,config,wsdlRelativePath);
			}
			
			// After registration the service is fetched again by project name, so serviceResource
			// reflects what initService stored.
			ServiceFacade.initService(this.projectName, wsdlRelativePath, wsdlStream, false);

			serviceResource = ServiceFacade.getService(projectName);

			operationParse = new OperationParse(serviceResource, "create");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
