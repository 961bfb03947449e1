/*
 * Locates design-time Salesforce artefacts in the workspace: the WSDL and metadata files named by
 * module properties, the shared SalesforceConnection configured on an activity, and files in a
 * SalesforceResources folder. getSharedFile resolves a module property to a path and a file,
 * falling back to the first referenced project. getWsdlType reads that WSDL's targetNamespace to
 * tell enterprise from partner. getSalesforceMetadataFile combines both to pick the metadata file.
 */
package com.tibco.bw.palette.salesforce.composite.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.packager.IPackagerService;
import com.tibco.amf.tools.packager.PackagerPlugin;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;

public class DesignUiUtil {
	
	/**
	 * Returns a single-entry map from WSDL type to metadata file. For enterprise, the WSDL itself
	 * is the metadata file; for partner, the salesforce.xsd property names a file in the WSDL's
	 * folder. When no WSDL is found, the map holds a null key with a null value.
	 */
	public static Map<String, IFile> getSalesforceMetadataFile(IProject currentProject) {
		IFile salesforceMetadataFile = null;
		String wsdlType = getWsdlType(currentProject);
		com.tibco.plugin.salesforce.util.Pair<String, IFile> wsdlPair = getSharedFile(currentProject, PaletteConstants.WSDL_MODULE_PROP);		
		if (wsdlType == null || wsdlPair == null) {
			Map<String,IFile> returnMap = new HashMap<>();
			returnMap.put(wsdlType,salesforceMetadataFile);
			return returnMap;
		}
		String wsdlFilePath = wsdlPair.getFirst();
		IProject wsdlProject = wsdlPair.getSecond().getProject();
		// The folder is the path less its last segment, the file name: "/Folder/Sub/x.wsdl" gives
		// "/Folder/Sub" and "x.wsdl".
		String[] tokens = wsdlFilePath.split("/");
		IFolder parentFolder = wsdlProject.getFolder(new Path(wsdlFilePath).removeLastSegments(1));		
		// Any type other than the two constants leaves the file null. A null type never reaches
		// this switch because of the check above.
		switch (wsdlType) {
			case PaletteConstants.WSDL_ENTERPRISE:
				salesforceMetadataFile = parentFolder.getFile(tokens[tokens.length - 1]);
				break;
			case PaletteConstants.WSDL_PARTNER:
				com.tibco.plugin.salesforce.util.Pair<String,IFile> filePair = getSharedFile(wsdlProject, PaletteConstants.SALESFORCE_METADATA_MODULE_PROP);
				String metadataFilePath = filePair!=null?filePair.getFirst():null;
				if(metadataFilePath!=null) {
					// The property value is taken relative to the WSDL's folder, e.g. WSDL
					// "/Res/x.wsdl" and value "m.xsd" give "/Res/m.xsd".
					salesforceMetadataFile = parentFolder.getFile(metadataFilePath);					
				}
		}
		Map<String,IFile> returnMap = new HashMap<>();
		returnMap.put(wsdlType,salesforceMetadataFile);
		return returnMap;
	}

	/**
	 *  Retrieve the configured SalesforceConnection object.
	 * 
	 * @param salesforceConnProp Name of configuration field which contains the shared resource name
	 * @param modelObject EObject
	 * @param project 
	 * @return SalesforceConnection object
	 * @throws Exception
	 */
	public SalesforceConnection getSalesforceConnection(String salesforceConnProp, EObject modelObject, IProject currentProject)
            throws Exception {

        IPackagerService packagerSRService = PackagerPlugin.getDefault().getPackagerService();

        // The activity property's default value holds the shared resource name. A missing or blank
        // value ends in the "not added in General Tab" exception.
        ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(modelObject, salesforceConnProp);
        String propValue = pProperty.getDefaultValue();

        if (propValue != null && !propValue.trim().isEmpty()) {

            // The name is resolved through the current project's shared resource resolver. A null
            // file means no shared resource has that name.
            IFile salesforceConnResourceFile = packagerSRService.getSharedResourceResolver(currentProject)
                    .resolveSharedResource(propValue);
            if (salesforceConnResourceFile == null) {
                throw new Exception("SalesforceConnectionResource by name : " + propValue + " not found");
            }
            EObject sharedResource = PackagerUtils.getModelFor(salesforceConnResourceFile);
            SalesforceConnection sfConnection = null;
            // Only a NamedResource is accepted. Its configuration is cast directly to
            // SalesforceConnection.
            if (sharedResource != null && sharedResource instanceof NamedResource) {
                NamedResource nr = (NamedResource) sharedResource;
                SalesforceConnection connection = (SalesforceConnection) nr.getConfiguration();
                sfConnection = connection;
            } else {
                throw new Exception("Could not resolve SalesforceConnection. Check Salesforce Connection in General Tab");
            }

            return sfConnection;

        } else {
            throw new Exception("SalesforceConnection not added in General Tab");
        }

    }

	/**
	 * 
	 * @param currentProject : current activity project
	 * @param fileName : name of file to fetch
	 * @return IFile object
	 */
	public IFile getFileByName(IProject currentProject, String fileName) throws Exception {
		// Searches the project's own SalesforceResources folder, otherwise the first referenced
		// project that has one. The search ends at that folder even if the file is not in it.
		IFolder folder = currentProject.getFolder("SalesforceResources");
		IProject[] referencedProjects = currentProject.getReferencedProjects();
		if(!folder.exists()) {
			for (IProject p : referencedProjects)
			{
				folder = p.getFolder("SalesforceResources");
				if (folder.exists())
					break;
			}
		}

		IFile file = null;
		if (folder.exists())
		{
			IResource[] resources = folder.members();
			for (IResource resource : resources)
			{
				// Names are compared exactly, so with several matches the last one wins. Each
				// matching member is cast to IFile.
				if(resource.getName().equals(fileName)) {
					file = (IFile)resource;
				}
			}
		}

		if(file!=null) {
			return file;
		}
		else {
			throw new Exception("Could not fetch file by name : "+fileName);
		}
	}

	
	/**
	 * Returns the property value paired with the file at that path in the project that defines it,
	 * or null when neither project sets the property.
	 */
	public static com.tibco.plugin.salesforce.util.Pair<String, IFile> getSharedFile(IProject currentProject, String moduleProperty) {
		IFile ifile;
		String wsdlFilePath = ModulePropertyHelper.INSTANCE.getPropertyValue(currentProject,moduleProperty);
		IProject wsdlProject = currentProject;
		// The first referenced project is consulted only when the current project leaves the
		// property empty. A CoreException is printed, and the lookup continues with no value.
		if(wsdlFilePath==null || wsdlFilePath.trim().isEmpty()) {
			try {
				IProject[] referencedProjects = currentProject.getReferencedProjects();
				if(referencedProjects.length!=0) {
					IProject project = referencedProjects[0];
					wsdlFilePath = ModulePropertyHelper.INSTANCE.getPropertyValue(project, moduleProperty);
					wsdlProject = project;
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		if( (wsdlFilePath!=null && !wsdlFilePath.trim().isEmpty()) && (wsdlProject!=null)) {
			Path path = new Path(wsdlFilePath);
			// The returned file handle may not exist; getWsdlType checks exists() before reading
			// it.
			ifile = wsdlProject.getFile(path);			
			return new com.tibco.plugin.salesforce.util.Pair<String,IFile>(wsdlFilePath,ifile);
		}
		return null;
	}
	
	public static String getWsdlType(IProject currentProject) {
		try {
			com.tibco.plugin.salesforce.util.Pair<String, IFile> wsdlPair = getSharedFile(currentProject,PaletteConstants.WSDL_MODULE_PROP);
			IFile file = wsdlPair != null ? wsdlPair.getSecond() : null;
			if(file==null || !file.exists()) {
				return null;
			}
			SAXReader saxReader = new SAXReader();
			try (InputStream wsdlStream = file.getContents()) {
				Document wsdlDoc = saxReader.read(wsdlStream);
				String targetNamespace = wsdlDoc.getRootElement().attributeValue(PaletteConstants.TARGET_NAMESPACE);
				// The namespace is split on ':' and then on '.', e.g.
				// "urn:enterprise.soap.sforce.com" gives "enterprise", matching WSDL_ENTERPRISE,
				// and the partner URN gives "partner".
				return targetNamespace.split(":")[1].split(Pattern.quote("."))[0];	
			}
		} catch (DocumentException | CoreException | IOException e) {
			// Read or parse failures return null, the same result as a missing WSDL.
			return null;
		}		
	}	
}
