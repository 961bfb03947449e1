/*
 * Resolves Salesforce design-time files for a project. It finds the API metadata XSD in a
 * SalesforceResources folder and reads enumeration values from it for combo inputs. It reads the
 * shared WSDL path from a module property, falling back to the first referenced project. From the
 * WSDL's targetNamespace it derives the type "partner" or "enterprise", which getNamespace maps to
 * an sObject namespace and getSalesforceMetadataFile maps to a metadata file. Eclipse resource and
 * XML parse failures are rethrown as SalesforceBulkException with an error code.
 */
package com.tibco.bw.palette.sfbulk.design.util;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.palette.sfbulk.design.PaletteConstants;
import com.tibco.bw.palette.sfbulk.design.SalesforceBulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk.design.exception.ErrorCode;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;
import com.tibco.bw.palette.sfbulk.rest.tool.AsyncApiXSDParser;
import com.tibco.bw.palette.sfbulk.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Composite;

public class DesignUiUtil {
	public DesignUiUtil() {
	}

	// Holds all the supported Salesforce Objects.
	public String[] salesforceObjects;

	public String[] getSalesforceObjects() {
		return salesforceObjects;
	}

	public void setSalesforceObjects(String[] salesforceObjects) {
		this.salesforceObjects = salesforceObjects;
	};
	
	/**
	 * Searches the project's own SalesforceResources folder first, then each referenced project's
	 * folder in order, and stops at the first that exists. In that folder it parses the file named
	 * by the metadata.xsd property for the enumeration of the simple type named comboName.
	 */
	public String[] getComboInputs(IProject currentProject, String comboName) throws SalesforceBulkException
	{
			
		try {
			IFolder folder = currentProject.getFolder("SalesforceResources");
			IProject[] ps = currentProject.getReferencedProjects();
			if(!folder.exists()){
				for (IProject p : ps) {
					folder = p.getFolder("SalesforceResources");
						if(folder.exists()){
							break;
						}
					}
			}
			IFile file = null;
			if(folder.exists()){
			IResource[] resources = folder.members();
			for (IResource resource : resources) {
				// Only a null property falls back to AsyncAPI.xsd; an empty value is matched as
				// is, so no member matches it.
				String apiProperty=(ModulePropertyHelper.INSTANCE.getPropertyValue(currentProject, "metadata.xsd"));
				if(apiProperty==null)
					apiProperty="AsyncAPI.xsd";
				if(resource.getName().equals(apiProperty)){
					file = (IFile)resource;
				}
			}
			}
			// Reached when no SalesforceResources folder exists anywhere or the folder has no
			// member with the wanted name.
			if(file==null)
			{
				throw new SalesforceBulkException(ErrorCode.API_METADATA_FILE_NOT_FOUND,
						new Exception());
			}
			
			AsyncApiXSDParser parser =new AsyncApiXSDParser();
			return parser.getEnumFromSimpleType(file.getContents(),comboName);
			
		} catch (SalesforceBulkException e) {
			// Rethrown unchanged so it is not wrapped twice; Core and Document failures both
			// become UNABLE_TO_PARSE_DOCUMENT.
			throw e;
		} catch (CoreException e) {
			throw new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT,e);
		} catch (DocumentException e) {
			throw new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT,e);
		}
	}
	
	/**
	 * Adds a label for the Salesforce connection feature, then a property field typed to the
	 * shared connection QName whose new properties get the salesforceConn prefix.
	 */
	public static PropertyField createSharedResource(Composite parent){
		PropertyField propertyField;
		BWFieldFactory.getInstance().createLabel(
				parent,
				SalesforceBulkActivityLabelProvider.INSTANCE.getText(SfbulkPackage.Literals.SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION),
						true);
		propertyField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", PaletteConstants.SFDC_SHARED_CONN_QNAME);
		propertyField.setDefaultPropertyPrefix("salesforceConn");
		return propertyField;
	}
	
	/**
	 * Returns null when no salesforce.wsdl path is configured or the file does not exist.
	 * Otherwise it returns the text between the first colon and the first dot of the root
	 * targetNamespace, so "urn:partner.soap.sforce.com" gives "partner".
	 */
	public static String getWsdlType(IProject currentProject) throws SalesforceBulkException{

		String wsdlType;
		try {
			Pair<String, IFile> wsdlPair = DesignUiUtil.getSharedFile(currentProject, "salesforce.wsdl");
			IFile file = (wsdlPair != null) ? wsdlPair.getSecond() : null;
			
			if(file == null || file.exists()==false)
				return null;
			SAXReader saxReader = new SAXReader();
		
			Document doc = saxReader.read(file.getContents());
		
			Element rootElement = doc.getRootElement();
			String targetNamespace = rootElement.attributeValue("targetNamespace");

			// A targetNamespace that is missing or has no colon raises an unchecked exception
			// here, which the catch below does not wrap.
			wsdlType = targetNamespace.split(":")[1].split(Pattern.quote("."))[0];
		} catch (DocumentException | CoreException e) {
			throw new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT,e);
		}
		return wsdlType;
	
	}

	/**
	 * Reads the path from the given module property of the project. If that is null or blank, it
	 * reads the property from the first referenced project and resolves the path against that
	 * project. Returns null when neither supplies a path, else the raw path and the
	 * project-relative IFile, which may not exist.
	 */
	public static Pair<String, IFile> getSharedFile(IProject currentProject,
			String moduleProperty) throws SalesforceBulkException{
		String wsdlFilePath = ModulePropertyHelper.INSTANCE.getPropertyValue(currentProject, moduleProperty);
		IProject wsdlProject = currentProject;
		if(wsdlFilePath == null || wsdlFilePath.trim().isEmpty()){
			try {
				IProject[] ps = currentProject.getReferencedProjects();
				if(ps.length!=0){
					IProject referencedProj = ps[0];
					wsdlFilePath = ModulePropertyHelper.INSTANCE.getPropertyValue(referencedProj, moduleProperty);
					wsdlProject = referencedProj;
				}
			} catch (CoreException e) {
				// If the referenced projects cannot be listed, the error is only printed and the
				// path stays empty, so null is returned.
				e.printStackTrace();
			}
		}
		
		if(wsdlFilePath == null || wsdlFilePath.trim().isEmpty() || wsdlProject == null){
			return null;
		}
		
		Path path = new Path(wsdlFilePath);
		IFile ifile = wsdlProject.getFile(path);
		return new Pair<String, IFile>(wsdlFilePath, ifile);
		
	}
	
	
	/**
	 * A missing WSDL throws WSDL_FILE_NOT_FOUND, and any type other than partner or enterprise
	 * yields null.
	 */
	public static String getNamespace(IProject currentProject) throws SalesforceBulkException{
		String wsdlType = DesignUiUtil.getWsdlType(currentProject);
		if(wsdlType==null)
			throw new SalesforceBulkException(ErrorCode.WSDL_FILE_NOT_FOUND,
					new Exception());
		switch (wsdlType) {
		case "partner":
			return "urn:sobject.partner.soap.sforce.com";
		case "enterprise":
			return "urn:sobject.enterprise.soap.sforce.com";
	
		default:
			break;
		}

		return null;
	}

	/**
	 * Returns a single-entry map from the WSDL type to its metadata file. The value is null for an
	 * unknown type or when the partner XSD property is unset.
	 */
	public static Map<String, IFile> getSalesforceMetadataFile(IProject currentProject) throws SalesforceBulkException{
		IFile salesforceMetadataFile = null;
		String wsdlType = DesignUiUtil.getWsdlType(currentProject);

		if(wsdlType==null)
			throw new SalesforceBulkException(ErrorCode.WSDL_FILE_NOT_FOUND,
					new Exception());

		// This lookup cannot be null here, because getWsdlType just found a file through the same
		// call.
		Pair<String, IFile> wsdlPair = DesignUiUtil.getSharedFile(currentProject, "salesforce.wsdl");
		String wsdlFilePath = wsdlPair.getFirst();
		IProject wsdlProject = wsdlPair.getSecond().getProject();
		// The folder is the path less its last segment, the file name: "/A/B/b.wsdl" gives the
		// folder "/A/B" and the file "b.wsdl".
		String[] tokens = wsdlFilePath.split("/");
		
		IFolder parentFolder = wsdlProject.getFolder(new Path(wsdlFilePath).removeLastSegments(1));
		switch (wsdlType) {
		case "partner":
			// The partner metadata path comes from the salesforce.xsd property and is resolved
			// inside the WSDL's folder. The file stays null if the property is unset.
			Pair<String, IFile> filePair = DesignUiUtil.getSharedFile(wsdlProject, "salesforce.xsd");
			String metadataFilePath = (filePair!=null)? filePair.getFirst():null;
			if(metadataFilePath!=null)
				salesforceMetadataFile = parentFolder.getFile(metadataFilePath);
			break;
		case "enterprise":
			// The enterprise metadata file is the WSDL file itself, found again from its folder by
			// its last path token.
			salesforceMetadataFile = parentFolder.getFile(tokens[tokens.length - 1]);
			break;
		default:
			break;
		}
		Map<String, IFile> returnMap=new HashMap<String, IFile>();
		returnMap.put(wsdlType, salesforceMetadataFile);
		return returnMap;
	


}
}
