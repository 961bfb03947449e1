/*
 * Prepares the folder Schemas/.File/<uid> in the project and runs DesignXSDUtil once per schema of
 * the FilesConfiguration, writing into that folder. The folder is created under Schemas only when
 * Schemas exists. .File is created if missing. The uid folder is deleted and recreated, so earlier
 * output for the same configuration is removed before regeneration. The EObject is cast to
 * FilesConfiguration in the constructor.
 */
package com.tibco.bw.sharedresource.fileplugin.design.util;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;

public class XSDCreateUtil {
	private FilesConfiguration filesConfiguration;
	private boolean isExecutableModule;
	private IProject curProject;
	private EObject object;
	private String projectName;
	IFolder uidFolder;

	public XSDCreateUtil(IProject curProject, EObject object,
			boolean isExecutableModule, String projectName) {
		this.object = object;
		this.filesConfiguration = (FilesConfiguration) object;
		this.curProject = curProject;
		this.isExecutableModule = isExecutableModule;
		this.projectName = projectName;
	}

	/**
	 * uidFolder stays null when there is no project or the project has no Schemas folder, and then
	 * nothing is generated.
	 */
	public void generateXSD() {
		createXSDFolder();
		if (uidFolder == null) {
			return;
		}
		for (Schema schema : filesConfiguration.getSchemaList()) {
			DesignXSDUtil designXSD = new DesignXSDUtil(schema.getName(),
					object, uidFolder, isExecutableModule, projectName);
			designXSD.generateXSD();
		}
	}

	/**
	 * uidFolder is set whenever Schemas exists; failures to create .File or to delete or create
	 * the uid folder are only printed, and generation still goes on.
	 */
	private void createXSDFolder() {
		if (null != curProject) {
			IFolder schemaFolder = curProject.getFolder("Schemas");
			if (schemaFolder.exists()) {
				IFolder fileFolder = schemaFolder.getFolder(".File");
				if (!fileFolder.exists()) {
					try {
						fileFolder.create(false, true, null);
					} catch (CoreException ex) {
						ex.printStackTrace();
					}
				}
				uidFolder = fileFolder.getFolder(filesConfiguration.getUid());
				if (uidFolder.exists()) {
					try {
						// Deleting with force true also removes resources out of sync with the
						// file system, so the recreate below starts from an empty folder.
						uidFolder.delete(true, null);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
				if (!uidFolder.exists()) {
					try {
						uidFolder.create(false, true, null);
					} catch (CoreException ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

}
