/*
 * Prepares the folder Schemas/.Siebel/<name> in the workspace project that holds a model object,
 * then hands it to DesignXSDUtil to write the schema. <name> is the given file name cut at its
 * first dot. Folder setup has to run before generation, because generateXSD returns early when no
 * folder was set.
 */
package com.tibco.bw.sharedresource.siebel.design.xsd.util;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class XSDCreateUtil {
  private String sblEditorFileName;
  private EObject object;
  /**
   * Package-visible, and null until createXSDFolder finds an existing Schemas folder.
   */
  IFolder fileFolder;

  
  public XSDCreateUtil(String fileName, EObject object){
	  this.sblEditorFileName = getNameWithoutExtension(fileName);
	  this.object = object;
  }
  
  /**
   * fileFolder is set only when the object lies in a workspace project that already has a Schemas
   * folder; without it nothing is generated.
   */
  public void generateXSD(){
	  createXSDFolder();
	  if (fileFolder == null) {
		  return;
	  }
	  final DesignXSDUtil designXSD = new DesignXSDUtil(sblEditorFileName, object, fileFolder);
	  designXSD.generateXSD();
  }
  
  private String getNameWithoutExtension(String fileName){
	  // Cuts at the first dot: "My.Conn.siebelconnectionResource" gives "My", and a name with no
	  // dot is kept whole.
	  String[] parts = fileName.split("\\.");
	  return parts[0];
  }

  private void createXSDFolder(){
	  
	    URI uri = EcoreUtil.getURI(object);
		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			// In a platform:/resource URI, segment 0 is "resource" and segment 1 is the project
			// name.
			String curProjectName = uri.segment(1);
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IProject curProject = workspaceRoot.getProject(curProjectName);
			if (curProject != null) {
				IFolder schemaFolder = curProject.getFolder("Schemas");
				// With no Schemas folder, fileFolder stays null and generateXSD does nothing.
				if (schemaFolder.exists()) {
					
				    IFolder siebelFolder = schemaFolder.getFolder(".Siebel");
					if(!siebelFolder.exists()){

			    		try {
			    			// A creation error is only printed, and the code goes on to the nested
			    			// per-file folder.
			    			siebelFolder.create(false, true, null);
						} catch (CoreException ex) {
							ex.printStackTrace();
						}

					}
					
					// fileFolder is assigned even if the create below fails, so generation is
					// still attempted.
					fileFolder = siebelFolder.getFolder(sblEditorFileName);
					if (!fileFolder.exists()) {
			    		try {
			    			fileFolder.create(false, true, null);
						} catch (CoreException ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		}
  }


}
