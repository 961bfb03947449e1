/*
 * Imports a Salesforce WSDL file into a workspace project as a background Eclipse job. It first
 * resolves the project by name, deletes any WSDL the project's wsdl path property still names,
 * records the new relative path in the "salesforce.wsdl" module property and initialises the
 * service from the file. For an enterprise WSDL it also removes the old metadata files, parses the
 * WSDL and adds minOccurs="0" to Id elements that lack it before writing the file into the
 * project. Otherwise it copies the file as it is. Cancellation is checked between the steps, and
 * any exception ends the job with a cancel status.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.sharedresource.salesforce.design.util.ModulePropertyHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axis2.util.XMLUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class ImportWsdlJob extends Job {
	private String projectName;
	private String wsdlLocation;
	public ImportWsdlJob(String name, String projectName, String wsdlLocation) {
		super(name);
		this.projectName = projectName;
		this.wsdlLocation = wsdlLocation;
	}
	
	/**
	 * Scans every workspace project and keeps the last one whose name equals projectName,
	 * returning null when no project matches.
	 */
	private IProject getProject() {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject currentproject = null;
		for (IProject project : root.getProjects()) {
			if (projectName.equals(project.getName())) {
				currentproject = project;
			}
		}
		return currentproject;
	}

	protected IStatus run(IProgressMonitor monitor) {
		System.out.println("Start to import the WSDL......");
		// A total of -1 is IProgressMonitor.UNKNOWN, so the monitor shows indeterminate progress.
		monitor.beginTask("Importing Salesforce WSDL", -1);
		IProject currentProject = getProject();
		InputStream wsdlInputStream = null;
		try {
			File file = new File(wsdlLocation);
			String filename = file.getName();
			// This stream feeds the enterprise parse, and the plain copy reopens the file;
			// initService is given a second stream of the same file.
			wsdlInputStream = new FileInputStream(file);
			// The folder is created with force and local both true, and only when it does not
			// already exist.
			IFolder folder = currentProject
					.getFolder(ConstantsStore.SFDC_RESOURCE_FOLDER);
			if (!folder.exists()) {
				folder.create(true, true, null);
			}
			String wsdlRelativePath = null;
			wsdlRelativePath = ModulePropertyHelper.INSTANCE
					.getWsdlPathPropertyValue(currentProject);
			// A null or empty property means there is no previous WSDL to delete; a found member
			// is cast to IFile, so the property must name a file.
			if ((wsdlRelativePath != null) && (!("".equals(wsdlRelativePath)))) {
				IResource oldWsdl = currentProject.findMember(wsdlRelativePath);
				if ((oldWsdl != null) && oldWsdl.exists()) {
					IFile oldFile = (IFile) oldWsdl;
					oldFile.delete(IResource.NONE, null);
				}
			}
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			// Only a handle is made here; the file itself is created later, after the property and
			// service are set up.
			IFile ifile = folder.getFile(filename);
			IPath wsdlFullPathNew = ifile.getFullPath();
			String wsdlRelativePathNew = StringUtil
					.getRelativePathFromFullPath(wsdlFullPathNew
							.toString());
			// The property is written before the file exists, so cancelling at the next check
			// leaves it naming a file that was never created.
			ModulePropertyHelper.INSTANCE.createModuleProperty(currentProject,
					"salesforce.wsdl",
					PropertyTypeQnameConstants.STRING_PRIMITIVE,
					wsdlRelativePathNew);
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			// initService gets its own stream of the same file because wsdlInputStream is still
			// needed for the enterprise parse below.
			ServiceFacade.initService(currentProject.getName(),
					wsdlRelativePathNew, new FileInputStream(wsdlLocation),
					true);
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			boolean isEnterprise = ServiceFacade.getService(
					currentProject.getName()).isEnterprise();
			// For an enterprise WSDL, make the Id element optional by adding
			// minOccurs="0" where it is missing.
			OMElement updatedDoc = null;
			// if there is any modification.
			boolean needUpdate = false;
			// The old xsd names are read from their properties so removeOldMetadataFile can delete
			// those specific files from the resource folder.
			if (isEnterprise) {
				String oldApiName = ModulePropertyHelper.INSTANCE
						.getPropertyValue(currentProject,
								"metadata.xsd");
				String oldSalesforceName = ModulePropertyHelper.INSTANCE
						.getPropertyValue(currentProject,
								"salesforce.xsd");
				GetMetadataAction.removeOldMetadataFile(folder, false, true,
						oldApiName, oldSalesforceName);
				updatedDoc = (OMElement) XMLUtils.toOM(wsdlInputStream);

				// Only the first types, first schema and first complexType are examined; if one of
				// them is absent, next() throws and the job ends in the catch with a cancel
				// status.
				OMElement types = (OMElement) updatedDoc.getChildrenWithLocalName("types").next();
				OMElement schema = (OMElement) types.getChildrenWithLocalName("schema").next();
				@SuppressWarnings("unchecked") Iterator<OMElement> i = schema.getChildrenWithName(new QName("complexType"));
				OMElement complex = i.next();
				
				OMElement seq = (OMElement) complex.getChildrenWithName(new QName("http://www.w3.org/2001/XMLSchema", "sequence")).next();
				@SuppressWarnings("unchecked") Iterator<OMElement> elements = seq.getChildrenWithName(new QName("element"));
				while(elements.hasNext()) {
					OMElement els = elements.next();
					if (els.getAttributeValue(new QName("name")).equals("Id"))  //$NON-NLS-1$
						{
							if (els.getAttribute(new QName("minOccurs")) == null) //$NON-NLS-1$
							{
								needUpdate = true;
								// The attribute has no namespace and its value is
								// String.valueOf(0), so the element ends up with minOccurs="0".
								els.addAttribute(OMAbstractFactory.getOMFactory()
										.createOMAttribute("minOccurs", null, String.valueOf(0))); //$NON-NLS-1$
							}
						}					
				}
			}
			// needUpdate can only be true for an enterprise WSDL in which an Id element lacked
			// minOccurs; the edited tree is serialised with toString and written as UTF-8 bytes.
			if(needUpdate){
				String updatedString = updatedDoc.toString();
				ByteArrayInputStream updatedInputStream = new ByteArrayInputStream(updatedString.getBytes("utf-8")); //$NON-NLS-1$
				ifile.create(updatedInputStream, IResource.NONE, null);
				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
			} else {
				// The stream may already have been consumed by the enterprise parse, so it is
				// reopened to copy the original bytes from the start.
				wsdlInputStream.close();
				wsdlInputStream = new FileInputStream(file);
				ifile.create(wsdlInputStream, IResource.NONE, null);
				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}				
			}
			
			
		} catch (Exception e) {
			System.out.println("Import WSDL failed due to " + e.toString());
			return Status.CANCEL_STATUS;
		} finally {
			// Closes whichever stream wsdlInputStream holds at this point, including the one
			// reopened for the plain copy.
			if (wsdlInputStream != null) {
				try {
					wsdlInputStream.close();
				} catch (IOException e) {
				}
			}
		}
		// done is reached only on the success path; the cancel returns skip it.
		monitor.done();
		return Status.OK_STATUS;
	}

}
