/*
 * Base for the bulk activity signatures: it finds the Salesforce WSDL for the current project and
 * loads the parsed service that subclasses then use. The WSDL path comes from the project's module
 * property first; when that is null or blank, getWsdlPair searches the referenced projects.
 * checkWsdlResource only verifies that some path exists, and it shows an error dialog and throws
 * when none does. init reuses a service that ServiceFacade has already cached under the project
 * name, or else reads the WSDL, registers it and fetches it back. In both cases it builds an
 * OperationParse for "create".
 */
package com.tibco.bw.palette.sfbulk.design.activity;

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

public abstract class SalesforceBulkActivitySignature extends BWActivitySignature{
  /**
   * Set by init and keyed by project name in ServiceFacade; stays null if init fails, because init
   * only prints its exceptions.
   */
  protected ServiceHolder.ServiceResource serviceResource = null;
  protected OperationParse operationParse = null;
  protected XSDElementDeclaration inputType = null;
  protected XSDElementDeclaration outputType = null;
  protected List<XSDElementDeclaration> faultTypes = null;
  protected String projectName = null;
  
  
  protected void checkWsdlResource(Configuration config) throws CoreException{
    IProject project = DtResourcesHelper.getCurrentProject(config);
    String wsdlFullPath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(project);
    if(wsdlFullPath == null || wsdlFullPath.trim().isEmpty()){
      wsdlFullPath =getWsdlPair(project).getFirst();
    }
    if(wsdlFullPath != null && ! wsdlFullPath.trim().isEmpty()){
      return ;
    }else{
      // A temporary shell parents the modal error dialog and is disposed once the dialog closes,
      // before the exception stops the caller.
      Shell shell = new Shell(SWT.DIALOG_TRIM);
      MessageDialog.openError(shell, "Wsdl not configured", "The salesforce wsdl is not configured. Use Select Wsdl tool to import wsdl");
      shell.dispose();
      throw new RuntimeException("Service Resource null. Salesforce wsdl not configured");
    }
  }
  
  protected void init(Configuration config) {
    try {
      IProject project = DtResourcesHelper.getCurrentProject(config);
      projectName = project.getName();
      try{
        // A service cached earlier for this project skips the WSDL read; any failure here is
        // ignored so the WSDL path below runs instead.
        serviceResource = ServiceFacade.getService(projectName);
        if(serviceResource != null){
          operationParse= new OperationParse(serviceResource, "create");
          return;
        }
      }catch(Exception ex){
        // fall through and initialize the service from the wsdl
      }
      String wsdlFullPath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(project);
      IProject wsdlProject = project;
      // Only a null or blank property triggers the referenced-project lookup, and that lookup also picks
      // which project the wsdl is read from.
      if(wsdlFullPath == null || wsdlFullPath.trim().isEmpty()){
        Pair<String,IProject> wsdlPathInfo =getWsdlPair(project);
        wsdlFullPath = wsdlPathInfo.getFirst();
        wsdlProject = wsdlPathInfo.getSecond();
      }
      InputStream inputStream = null;
      try{
        inputStream = DtResourcesHelper.getWsdlInputStream(wsdlProject, wsdlFullPath);
      }catch(Exception ex){
        // If the workspace read fails, the WSDL is loaded as a file outside the workspace, using
        // the same path and project.
        inputStream = DtResourcesHelper.getOutsideWsdlInputStream(wsdlProject,config, wsdlFullPath);
      }
      // After registration, the same project name is used to fetch the service back, so later
      // calls take the cached branch above.
      ServiceFacade.initService(projectName, wsdlFullPath, inputStream, false);
      serviceResource = ServiceFacade.getService(projectName);
      operationParse= new OperationParse(serviceResource, "create");
    } catch (IllegalAccessException e) {
      e.printStackTrace();
   }catch (NoSuchMethodException e) {
      e.printStackTrace();
    }catch(Exception ex){
      ex.printStackTrace();
    }
  }
  
  /**
   * Walks the referenced projects in order and stops at the first one whose property passes both
   * checks. For example, with references A (blank) and B ("x.wsdl"), it returns ("x.wsdl", B). If
   * none passes, the path is whatever the last project returned, possibly null or blank, and the
   * project stays currentProject.
   */
  protected Pair<String,IProject> getWsdlPair(IProject currentProject)throws CoreException{
    String wsdlPath = null;
    IProject wsdlProject = currentProject; 
      for(IProject p : currentProject.getReferencedProjects()){
        wsdlPath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(p);
        if(wsdlPath != null && StringUtil.isNotEmpty(wsdlPath)){
          wsdlProject=p;
          break;
        }
      }

    return new Pair<String,IProject>(wsdlPath, wsdlProject);
  }
}
