/*
 * Imports a Salesforce WSDL file from disk into the named workspace project, reporting to a
 * progress monitor. It copies the file into the project's Salesforce resource folder, replacing a
 * file of the same name, and registers a service for the project through ServiceFacade. For an
 * enterprise WSDL, it adds minOccurs="0" to "Id" elements in the first complex type before writing
 * the copy. It then stores the WSDL's relative path as the salesforce.wsdl module property. Any
 * failure is printed and rethrown as InterruptedException carrying the original message.
 */
package com.tibco.bw.palette.salesforce.design.activity;

import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.salesforce.design.SalesforcePaletteConstants;
import com.tibco.bw.palette.salesforce.design.tools.ConstantsStore;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.sharedresource.salesforce.design.util.ModulePropertyHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axis2.util.XMLUtils;
import org.apache.commons.io.IOUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class DynamicWsdlImporterProgress implements IRunnableWithProgress {

    /**
     * Compared with each workspace project's name in run to pick the target project.
     */
    private String projectName = null;

    /**
     * File-system path of the source WSDL, which is opened more than once in run.
     */
    private String wsdlPath = null;

    public DynamicWsdlImporterProgress(final String projectName, final String wsdlPath) {
        this.projectName = projectName;
        this.wsdlPath = wsdlPath;
    }

    @Override
    public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        System.out.println("Start to import the WSDL......");
        // -1 is IProgressMonitor.UNKNOWN, so the monitor shows indeterminate progress.
        monitor.beginTask("Importing Salesforce WSDL", -1);

        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IProject currentproject = null;
        // The loop does not break, and currentproject stays null when no project has the given
        // name.
        for (IProject project : root.getProjects()) {
            if (this.projectName.equals(project.getName())) {
                currentproject = project;
            }
        }
        FileInputStream wsdlInputStream = null;
        FileInputStream serviceInputStream = null;
        try {
            File file = new File(this.wsdlPath);
            String filename = file.getName();
            // This stream is used later to parse the file; initService gets its own stream
            // because it reads the file separately.
            wsdlInputStream = new FileInputStream(file);
            // Created with force and local both true when absent, so the copy below has a
            // destination.
            final IFolder folder = currentproject.getFolder(ConstantsStore.SFDC_RESOURCE_FOLDER);
            if (!folder.exists()) {
                folder.create(true, true, null);
            }

            IFile ifile = folder.getFile(filename);
            // The old file is deleted first because IFile.create fails when the resource already
            // exists.
            if (ifile.exists()) {
                ifile.delete(0, null);
            }
            IPath wsdlFullPathNew = ifile.getFullPath();
            // This relative path keys the service registration and later becomes the module
            // property value, so both refer to the same file.
            String wsdlRelativePathNew = StringUtil.getRelativePathFromFullPath(wsdlFullPathNew.toString());
            serviceInputStream = new FileInputStream(this.wsdlPath);
            // Must run before the isEnterprise check, because getService returns the service
            // registered here under the project name.
            ServiceFacade.initService(currentproject.getName(), wsdlRelativePathNew, serviceInputStream, true);
            boolean isEnterprise = ServiceFacade.getService(currentproject.getName()).isEnterprise();
            OMElement updatedDoc = null;
            boolean needUpdate = false;
            if (isEnterprise) {
                // Enterprise WSDLs get minOccurs="0" on the "Id" element where it is missing
                updatedDoc = (OMElement) XMLUtils.toOM(wsdlInputStream);
                // Only the first "types" child, its first "schema" and that schema's first
                // complexType are examined.
                OMElement types = (OMElement) updatedDoc.getChildrenWithLocalName("types").next();
                OMElement schema = (OMElement) types.getChildrenWithLocalName("schema").next();
                Iterator<OMElement> i = schema.getChildrenWithName(new QName("complexType"));
                OMElement complex = i.next();
                OMElement seq = (OMElement) complex.getChildrenWithName(
                        new QName("http://www.w3.org/2001/XMLSchema",
                                "sequence"))
                        .next();
                Iterator<OMElement> elements = seq.getChildrenWithName(new QName("element"));
                while (elements.hasNext()) {
                    OMElement els = elements.next();
                    // For example, <element name="Id" type="tns:ID"/> gains minOccurs="0". An Id
                    // element that already has minOccurs keeps its value, and needUpdate stays
                    // false.
                    if (els.getAttributeValue(new QName("name")).equals("Id") && els.getAttribute(new QName("minOccurs")) == null) {
                        needUpdate = true;
                        els.addAttribute(OMAbstractFactory.getOMFactory().createOMAttribute("minOccurs", null, String.valueOf(0)));
                    }
                }
            }
            // Only a modified document is serialized and written as UTF-8 bytes. Otherwise a new
            // stream copies the original file unchanged.
            if(needUpdate){
            	String updatedString = updatedDoc.toString();
            	ByteArrayInputStream updatedInputStream = new ByteArrayInputStream(updatedString.getBytes("utf-8"));
            	ifile.create(updatedInputStream, 0, null);
            }else{
            	ifile.create(new FileInputStream(file), 0, null);
            }
            ModulePropertyHelper.INSTANCE.createModuleProperty(currentproject, SalesforcePaletteConstants.WSDL_PATH_MODULE_PROP, 
                    PropertyTypeQnameConstants.STRING_PRIMITIVE, wsdlRelativePathNew);
        } catch (Exception e) {
            System.out.println("Import WSDL failed due to " + e.toString());
            // The original exception's message is carried over, but the exception itself is not
            // attached to the InterruptedException.
            throw new InterruptedException(e.getMessage());
        } finally {
            IOUtils.closeQuietly(wsdlInputStream);
            IOUtils.closeQuietly(serviceInputStream);
        }

        // Reached only when the import succeeded, since the catch rethrows.
        monitor.done();
    }
}
