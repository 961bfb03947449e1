/*
 * Design-time helpers that find Salesforce resources in an Eclipse project or its referenced
 * projects. getComboInputs finds the API metadata XSD in a "SalesforceResources" folder and hands
 * it to AsyncApiXSDParser for a named combo. getSharedFile maps a module property to a project
 * file. getWsdlType reads the WSDL's targetNamespace to tell enterprise from partner, and
 * getNamespace and getSalesforceMetadataFile build on that result. Failures are reported as
 * SalesforceBulkException with an ErrorCode.
 */
package com.tibco.bw.palette.sfbulk.design.util;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.palette.sfbulk.design.exception.ErrorCode;
import com.tibco.bw.palette.sfbulk.design.exception.SalesforceBulkException;
import com.tibco.bw.palette.sfbulk.rest.tool.AsyncApiXSDParser;
import com.tibco.plugin.salesforce.util.Pair;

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
import org.eclipse.swt.widgets.Composite;
import org.xml.sax.SAXException;

public class DesignUiUtil {
    public String[] salesforceObjects;
    
    public String[] getSalesforceObjects() {
        return salesforceObjects;
    }

    public void setSalesforceObjects(String[] salesforceObjects) {
        this.salesforceObjects = salesforceObjects;
    }
    
    /**
     * Throws API_METADATA_FILE_NOT_FOUND when no matching file is found. CoreException and
     * DocumentException are both rethrown as UNABLE_TO_PARSE_DOCUMENT.
     */
    public String[] getComboInputs(IProject currentProject,String comboName) throws SalesforceBulkException {
    	
    	try {
    		
	    	IFolder folder = currentProject.getFolder("SalesforceResources");

	    	IProject[] referencedProjects = currentProject.getReferencedProjects();
	    	// If no referenced project has the folder, the loop leaves the last referenced
	    	// project's folder, or the original one if there are none; the exists check below then
	    	// skips the search.
	    	if(!folder.exists()) {
	
	    		for(IProject p : referencedProjects) {
	    			folder = p.getFolder("SalesforceResources");
	    			if(folder.exists()) {
	    				break;
	    			}
	    		}
	    	}
	    	IFile file = null;
	    	if(folder.exists())
			{
				IResource[] resources = folder.members();
				for(IResource resource : resources) {
					// First check if there is Default or user defined property..
					String apiProperty = ModulePropertyHelper.INSTANCE.getPropertyValue(currentProject, Bulk1_0PaletteConstants.API_METADATA_PROP_NAME);
					if ( apiProperty == null ){
						apiProperty = Bulk1_0PaletteConstants.API_METADATA_XSD;
						
					}
					if(resource.getName().equals(apiProperty)) {
						file = (IFile) resource;
					}
				}
			}
	    	if (file == null){
	    		throw new SalesforceBulkException ( ErrorCode.API_METADATA_FILE_NOT_FOUND, new Exception() );
	    	}
			AsyncApiXSDParser parser = new AsyncApiXSDParser();
	
			// The XSD contents and the combo name go to AsyncApiXSDParser.getEnumFromSimpleType,
			// and its array is returned as is.
			return parser.getEnumFromSimpleType(file.getContents(), comboName);
    	} 
    	catch (SalesforceBulkException e ){
    		throw e;
    	}
    	catch (CoreException e) {
			throw new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e);
		} catch (DocumentException e) {
			throw new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e);
		}

    }
    
    /**
     * Adds a label, then a property field typed by SFDC_SHARED_CONN_QNAME whose new properties
     * default to the "salesforceConn" prefix.
     */
    public static PropertyField createSharedResource(Composite parent, String connectionName) {
        BWFieldFactory.getInstance().createLabel(parent, connectionName, true);
        PropertyField propertyField = BWFieldFactory.getInstance().createPropertyField(parent, "Property",
                Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME);
        propertyField.setDefaultPropertyPrefix("salesforceConn");
        return propertyField;
    }

    
    /**
     * Returns null when the WSDL property cannot be resolved or the file does not exist. A missing
     * targetNamespace, or one with no colon, ends in a runtime exception rather than
     * SalesforceBulkException.
     */
    public static String getWsdlType(IProject currentProject) throws SalesforceBulkException {
        try {
            Pair<String, IFile> wsdlPair = getSharedFile(currentProject, Bulk1_0PaletteConstants.WSDL_MODULE_PROP);
            if(wsdlPair == null) {
                return null;
            }
            IFile file = wsdlPair.getSecond();
            if(file == null || !file.exists()) {
                return null;
            }
            SAXReader saxReader = new SAXReader();
            // Do not resolve external entities or DTDs from the WSDL
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document wsdlDoc = saxReader.read(file.getContents());
            String targetNamespace = wsdlDoc.getRootElement().attributeValue(Bulk1_0PaletteConstants.TARGET_NAMESPACE);
            // e.g. "urn:enterprise.soap.sforce.com" -> "enterprise"
            return targetNamespace.split(":")[1].split(Pattern.quote("."))[0]; 
        } catch (DocumentException | CoreException | SAXException e) {
            throw new SalesforceBulkException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e);
        }
    }

    
    /**
     * Reads the property from currentProject first. If it is null or blank, only the first
     * referenced project is tried, and a CoreException there is printed and treated as no
     * fallback. The returned IFile is project-relative and may not exist, so callers check
     * exists().
     */
    public static Pair<String, IFile> getSharedFile(IProject currentProject, String moduleProperty) throws SalesforceBulkException {

        String wsdlFilePath = ModulePropertyHelper.INSTANCE.getPropertyValue(currentProject, moduleProperty);
        IProject wsdlProject = currentProject;
        if(wsdlFilePath == null || wsdlFilePath.trim().isEmpty()) {
            try{
                IProject[] ps = currentProject.getReferencedProjects();
                if(ps.length != 0) {
                    IProject p =  ps[0];
                    wsdlFilePath = ModulePropertyHelper.INSTANCE.getPropertyValue(p, moduleProperty);
                    wsdlProject = p;
                }
            } catch(CoreException e) {
                e.printStackTrace();
            }
            
        }
        if(wsdlFilePath == null || wsdlFilePath.trim().isEmpty() || wsdlProject == null) {
            return null;
        }
        Path path = new Path(wsdlFilePath);
        IFile ifile = wsdlProject.getFile(path);
        return new Pair<String,IFile>(wsdlFilePath, ifile);
    }

    public static String getNamespace(IProject currentProject) throws SalesforceBulkException {

        String wsdlType = getWsdlType(currentProject);
        // Checked before the switch, because switching on a null String throws
        // NullPointerException; any type other than enterprise or partner yields null.
        if (wsdlType == null) {
            throw new SalesforceBulkException(ErrorCode.WSDL_FILE_NOT_FOUND, new Exception() );
        }
        switch (wsdlType) {
            case Bulk1_0PaletteConstants.WSDL_ENTERPRISE :
                return Bulk1_0PaletteConstants.ENTERPRISE_SOBJECT_URN_NAMESPACE;
            case Bulk1_0PaletteConstants.WSDL_PARTNER :
                return Bulk1_0PaletteConstants.PARTNER_SOBJECT_URN_NAMESPACE;
        }
        return null;
    }

    /**
     * Returns a one-entry map keyed by the WSDL type. For enterprise, the value is the WSDL file
     * itself, rebuilt from its parent folder and last segment. For partner, it is the file named
     * by the salesforce.xsd property in the WSDL's folder, or null if that property is unset.
     */
    public static Map<String, IFile> getSalesforceMetadataFile(IProject currentProject) throws SalesforceBulkException {
        IFile salesforceMetadataFile = null;
        String wsdlType = getWsdlType(currentProject);
        if(wsdlType == null) {
            throw new SalesforceBulkException(ErrorCode.WSDL_FILE_NOT_FOUND, new Exception() );
        }
        // Not null here: getWsdlType just succeeded with the same lookup, which returns null only
        // when no path is found.
        Pair<String, IFile> wsdlPair = getSharedFile(currentProject, Bulk1_0PaletteConstants.WSDL_MODULE_PROP);
        String wsdlFilePath = wsdlPair.getFirst();
        IProject wsdlProject = wsdlPair.getSecond().getProject();
        // The folder is the path less its last segment, the file name. For example,
        // "/Res/sf/enterprise.wsdl" gives the folder "/Res/sf" and the file "enterprise.wsdl".
        String [] tokens = wsdlFilePath.split("/");
        IFolder parentFolder = wsdlProject.getFolder(new Path(wsdlFilePath).removeLastSegments(1));
        switch (wsdlType) {
            case Bulk1_0PaletteConstants.WSDL_ENTERPRISE :
                salesforceMetadataFile = parentFolder.getFile(tokens[tokens.length - 1]);  
                break;
            case Bulk1_0PaletteConstants.WSDL_PARTNER :
                // The lookup starts from the project that holds the WSDL, which may be a
                // referenced project, with the same first-referenced-project fallback. A value
                // "meta.xsd" next to "/Res/sf/partner.wsdl" resolves to "/Res/sf/meta.xsd".
                Pair<String, IFile> filePair = getSharedFile(wsdlProject, Bulk1_0PaletteConstants.SALESFORCE_METADATA_MODULE_PROP);
                String metadataFilePath = null;
                if(filePair != null) {
                    metadataFilePath = filePair.getFirst();
                }
                if(metadataFilePath != null) {
                    salesforceMetadataFile = parentFolder.getFile(metadataFilePath);  
                }
                break;
        }
        Map<String, IFile> returnMap = new HashMap<String, IFile>();
        // For a type other than enterprise or partner, the map holds that type with a null file.
        returnMap.put(wsdlType, salesforceMetadataFile);
        return returnMap;
    }

}
