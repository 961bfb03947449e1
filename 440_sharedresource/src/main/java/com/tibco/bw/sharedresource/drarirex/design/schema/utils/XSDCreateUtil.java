/*
 * Creates fresh schema folders under the project's Schemas folder and fills them by running one
 * XSD generator per real node of the configuration. generateXSD first calls createXSDFolder, which
 * sets the two folder fields. The two loops then hand those folders to SchemasDesignXSDUtil, and a
 * final refresh lets the workspace see the written files. Each component interface yields two
 * schemas, a plain one and an event-receiver one, while each integration broker yields one message
 * schema.
 */
package com.tibco.bw.sharedresource.drarirex.design.schema.utils;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;

/**
 * Builds the design-time XSD files for a DrariRex configuration. Component interface schemas go
 * to Schemas/.PS/CI/<name> and integration broker schemas to Schemas/.PS/IB/<name>.
 */
@SuppressWarnings({"restriction"})
public class XSDCreateUtil {
	// Base name of the configuration file. It names the per-file subfolder under both CI and IB.
	private String fileName;
	// generateXSD casts this to DrariRexConfiguration without a check, so it must be that type.
	private EObject object;
	private boolean isExecutableModule;
	private String projectName; 
	private IProject curProject;
	// Set only by the constructor, to the same project as curProject, so the CI and IB folders end
	// up under one Schemas folder.
	private IProject curIBProject;
	// Null until createXSDFolder finds a Schemas folder. generateXSD stops while either folder
	// field is null.
	IFolder fileFolder;
	IFolder fileIBFolder; 

	
	public XSDCreateUtil(IProject curProject,String fileName, EObject object,boolean isExecutableModule, String projectName){
		this.fileName=getNameWithoutExtension(fileName);
		this.object=object;
		this.isExecutableModule=isExecutableModule;
		this.projectName=projectName;
		this.curProject = curProject;
		this.curIBProject = curProject;
	}
	
	
	// The folders must exist before the loops run, because each generator is given them. Dummy
	// nodes produce no files. Without a Schemas folder nothing is generated.
	public void generateXSD(){
		createXSDFolder();
		if (fileFolder == null || fileIBFolder == null) {
			return;
		}

		for (ComponentInterface componentInterface : ((DrariRexConfiguration)object).getSchema().getDrariRexIntegration().getComponentInterface()) { 
			if(componentInterface.isDummyNode()==false){
				SchemasDesignXSDUtil schemasDesignXSDUtil= new SchemasDesignXSDUtil(componentInterface.getCiName(),fileName,fileFolder, componentInterface,isExecutableModule,projectName);
	    		schemasDesignXSDUtil.generateXSD();

	    		// Second schema for the same interface, built with the extra true flag: a CI named
	    		// ORDERS also gives ORDERS_EVENT_RECEIVER.
	    		SchemasDesignXSDUtil schemasDesignXSDUtilForEventSource= new SchemasDesignXSDUtil(componentInterface.getCiName().concat("_EVENT_RECEIVER"),fileName,fileFolder, componentInterface,isExecutableModule,projectName,true);
	    		schemasDesignXSDUtilForEventSource.generateXSD();
			}
		}
		
		for (IntegrationBroker integrationBroker : ((DrariRexConfiguration)object).getSchema().getDrariRexIntegration().getIntegrationBroker()) { 
			if(integrationBroker.isDummyNode()==false){
				boolean isIBMessage = true;
				SchemasDesignXSDUtil schemasDesignXSDUtil= new SchemasDesignXSDUtil(integrationBroker.getName(),fileName,fileIBFolder, integrationBroker,isExecutableModule,projectName,isIBMessage);
	    		schemasDesignXSDUtil.generateXSD();
			}
		}

		folderRefresh();
	}
		
	// Refreshes both folder trees to full depth so the generators' files appear in the workspace.
	// A failure is only printed.
	private void folderRefresh (){
		try {
			fileFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
			fileIBFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
    // Keeps the text before the first dot: Orders.v1.res gives Orders, and a name without dots
    // comes back whole.
    private String getNameWithoutExtension(String fileName2) {
		String[] nameParts = fileName2.split("\\.");
		return nameParts[0];
	}

	/**
	 * Creates the CI and IB schema folders for this file under the project's
	 * Schemas folder, replacing any existing ones.
	 */
    private void createXSDFolder() {
		try {
			if(this.curProject != null){
				IFolder schemaFolder = curProject.getFolder("Schemas");
	            if (schemaFolder.exists()) {
	                fileFolder = schemaFolder.getFolder(".PS");
	                if (!fileFolder.exists()) {
	                	fileFolder.create(false, true, null);
	                }
	                
	                fileFolder = fileFolder.getFolder("CI");
	                if (!fileFolder.exists()) {
	                	fileFolder.create(false, true, null);
	                }
	                
	                // Deleting and recreating the per-file folder drops schemas left from an
	                // earlier run, such as those for an interface since removed from the
	                // configuration.
	                fileFolder = fileFolder.getFolder(fileName);
	                if (fileFolder.exists()) {
	                	fileFolder.delete(true, null);
	                }
	                fileFolder.create(false, true, null);
	            }
			}
			
			if(this.curIBProject != null){
				 
				IFolder schemaFolder = curIBProject.getFolder("Schemas");
	            if (schemaFolder.exists()) {
	                fileIBFolder = schemaFolder.getFolder(".PS");
	                if (!fileIBFolder.exists()) {
	                	fileIBFolder.create(false, true, null);
	                }
	                
	                fileIBFolder = fileIBFolder.getFolder("IB");
	                if (!fileIBFolder.exists()) {
	                	fileIBFolder.create(false, true, null);
	                }
	                
	                fileIBFolder = fileIBFolder.getFolder(fileName);
	                if (fileIBFolder.exists()) {
	                	fileIBFolder.delete(true, null);
	                }
	                fileIBFolder.create(false, true, null);
	            }
			}
			
		} catch (CoreException ex) {
			ex.printStackTrace();
		}
    }
}
