/*
 * Saves an XSD schema object as a file inside the workspace project that holds a model object, and
 * can delete one such file. The project name is the second segment of the model's platform
 * resource URI. Each writer resolves the target file's filesystem location, wraps it in a fresh
 * EMF resource, attaches the schema and saves. createXSD writes under Schemas/<sharedResourceName>
 * and then refreshes Schemas in a background job, while createHiddenXSD and deleteHiddenXSD share
 * the path Schemas/.LDAP/<activityType>/<uniqueId>/ldapObjectClass.xsd. Nothing is written or
 * deleted unless the project's Schemas folder already exists.
 */
package com.tibco.bw.palette.ldap.design.xsd;

import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDSchema;

public class GenerateXSD {

	XSDSchema schema;
	EObject model;
	String activityName;
	String sharedResourceName;
	
	/**
	 * createXSD needs this constructor, because it reads activityName and sharedResourceName.
	 */
	public GenerateXSD(XSDSchema schema, EObject model, String activityName,String sharedResourceName) {
		this.schema = schema;
		this.model = model;
		this.activityName = activityName;
		this.sharedResourceName = sharedResourceName;
	}
	
	/**
	 * Leaves activityName and sharedResourceName null, which is enough for the hidden-file
	 * methods, since they use only schema and model.
	 */
	public GenerateXSD(XSDSchema schema, EObject model) {
		this.schema = schema;
		this.model = model;
	}

	public void createXSD() {
		URI uri = EcoreUtil.getURI(model);
		// For a URI like platform:/resource/Proj/a.bwp, segment(1) is "Proj"; URIs of any other
		// scheme make the method return without writing anything.
		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			String currProjectName  = uri.segment(1);
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject iProject = root.getProject(currProjectName);
			try {
				IFolder schemaFolder = iProject.getFolder("Schemas");
				IFolder sharedResourceNameFolder = null;
				if(schemaFolder.exists()){
					sharedResourceNameFolder = schemaFolder.getFolder(sharedResourceName);
					if (!sharedResourceNameFolder.exists()) {
						// CoreException from creating the folder is rethrown below as
						// IllegalStateException.
						sharedResourceNameFolder.create(false, true, null);
					}
					
						// For example, activityName "Search" gives "Search_LdapObjectClass.xsd";
						// String.valueOf turns a null name into "null_LdapObjectClass.xsd".
						String fileName = new StringBuilder(String.valueOf(activityName)).append("_").append("LdapObjectClass").append(".").append("xsd").toString();
						IFile xsdFile = sharedResourceNameFolder.getFile(fileName);
	
						// The save goes through a plain file URI built from the filesystem
						// location rather than through the workspace, so Eclipse does not see the
						// new file until the refresh below.
						IPath iPath = xsdFile.getLocation();
						File rawFile = null;
						if (iPath != null) {
							rawFile = iPath.toFile();
						}
	
						URI rawFileURI = null;
						if (rawFile != null) {
							rawFileURI = URI.createFileURI(rawFile.getAbsolutePath());
						}
	
						// Adding the schema to this resource's contents takes it out of any
						// resource that contained it before, because resource contents are a
						// containment list.
						ResourceSet resourceSet = new ResourceSetImpl();
						Resource resource = null;
						if (rawFileURI != null && resourceSet != null) {
							resource = resourceSet.createResource(rawFileURI);
						}
	
						if (resource != null) {
							resource.getContents().add(schema);
						}
						resource.save(Collections.EMPTY_MAP);
	
						//Refresh (Asynchronously) 
						refresh(schemaFolder);
				}
			} catch (CoreException | IOException ex) {
				// IO and workspace failures become an unchecked exception, so callers need no
				// checked handling.
				throw new IllegalStateException("Could not write the schema file", ex);
			}
		}
	}

	/**
	 * The folder chain is built one level at a time through createFolder. For example,
	 * activityType "LdapSearch" with uniqueId "u1" writes
	 * Schemas/.LDAP/LdapSearch/u1/ldapObjectClass.xsd. Unlike createXSD, this method runs no
	 * refresh, and an IOException is printed rather than rethrown.
	 */
	public void createHiddenXSD(String activityType) {
		URI uri = EcoreUtil.getURI(model);
		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			String currProjectName  = uri.segment(1);
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject iProject = root.getProject(currProjectName);
			try {
				IFolder schemaFolder = iProject.getFolder("Schemas");
				IFolder sharedResourceNameFolder = null;
				IFolder activityTypeFolderName =null;
				IFolder uniqueIdFolderName =null;
				if(schemaFolder.exists()){
					sharedResourceNameFolder =  createFolder(schemaFolder, ".LDAP");
					activityTypeFolderName = createFolder(sharedResourceNameFolder, activityType);
					uniqueIdFolderName = createFolder(activityTypeFolderName, ((AbstractObject)model).getUniqueId());
					String fileName = "ldapObjectClass.xsd";
					IFile xsdFile = uniqueIdFolderName.getFile(fileName);

					IPath iPath = xsdFile.getLocation();
					File rawFile = null;
					if (iPath != null) {
						rawFile = iPath.toFile();
					}

					URI rawFileURI = null;
					if (rawFile != null) {
						rawFileURI = URI.createFileURI(rawFile.getAbsolutePath());
					}

					ResourceSet resourceSet = new ResourceSetImpl();
					Resource resource = null;
					if (rawFileURI != null && resourceSet != null) {
						resource = resourceSet.createResource(rawFileURI);
					}

					if (resource != null) {
						resource.getContents().add(schema);
					}
					resource.save(Collections.EMPTY_MAP);
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Each level is checked for existence before the method descends, so a missing folder ends the
	 * call quietly. delete(true, null) forces removal even when the workspace is out of sync with
	 * the disk. The folders themselves are left in place, and any exception is printed and
	 * swallowed.
	 */
	public void deleteHiddenXSD(String activityType) {
		URI uri = EcoreUtil.getURI(model);
		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			String currProjectName  = uri.segment(1);
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject iProject = root.getProject(currProjectName);
			try {
				IFolder schemaFolder = iProject.getFolder("Schemas");
				IFolder sharedResourceNameFolder = null;
				IFolder activityTypeFolderName =null;
				IFolder uniqueIdFolderName =null;
				if(schemaFolder!=null && schemaFolder.exists()){
					sharedResourceNameFolder =  schemaFolder.getFolder(".LDAP");
					if(sharedResourceNameFolder!=null && sharedResourceNameFolder.exists()){
						activityTypeFolderName = sharedResourceNameFolder.getFolder(activityType);
						if(activityTypeFolderName!=null && activityTypeFolderName.exists()){
							uniqueIdFolderName = activityTypeFolderName.getFolder(((AbstractObject)model).getUniqueId());
							if(uniqueIdFolderName!= null && uniqueIdFolderName.exists()){
								String fileName = "ldapObjectClass.xsd";
								IFile xsdFile = uniqueIdFolderName.getFile(fileName);
								if(xsdFile!=null && xsdFile.exists()){
									xsdFile.delete(true, null);
								}
							}
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Returns null if the parent is missing or the name is null or empty. Otherwise it returns the
	 * folder handle even when creation failed, since the CoreException is only printed.
	 */
	protected IFolder createFolder(IFolder parentFolder, String targetFolderName){
		if (!parentFolder.exists())
			return null;
		if (targetFolderName == null || ("").equalsIgnoreCase(targetFolderName))
			return null;
		
		IFolder targetFolder = parentFolder.getFolder(targetFolderName);
		if (!targetFolder.exists()){
			try{
				targetFolder.create(true, true, null);
			}
			catch(CoreException ex){
				ex.printStackTrace();
			}
		}
		return targetFolder;
		
	}
	
	/**
	 * Refreshes the whole Schemas subtree at infinite depth in a scheduled job instead of the
	 * caller's thread. The job reports OK even when the refresh throws.
	 */
	private void refresh(final IFolder schemaFolder) {
		Job job = new Job("Refresh File Schema Job") {
			protected IStatus run(IProgressMonitor arg0) {
				try {
					schemaFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
				}
				return Status.OK_STATUS;
			}
		};
		job.schedule();
	}

}
