/*
 * Locates the XSD shared resource named "Salesforce_Metadata" in a designer project and parses its
 * schema with dom4j. When no such resource exists, getAllComplexTypes returns an empty set without
 * parsing.
 */
package com.tibco.plugin.salesforce.util;

import com.tibco.ae.designerapi.AEResource;
import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.xml.ui.turbo.XSDSchemaSharedResource;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class SalesforceMetadata implements SalesforcePluginConstants{

	private XSDSchemaSharedResource salesforceMetadata;
	
	/**
	 * The first resource with a matching name is used; any later ones with the same name are
	 * ignored.
	 */
	public SalesforceMetadata(DesignerDocument doc){
		AEResource[] xsds = doc.getRootFolder().getResourcesOfType("com.tibco.xml.ui.turbo.XSDSchemaSharedResource");
        for(AEResource resource : xsds){
        	if("Salesforce_Metadata".equals(resource.getName())){
        		salesforceMetadata = (XSDSchemaSharedResource) resource;
        		break;
        	}
        }
	}
	
	private Document getXSDocument() throws DocumentException, IOException{
        SAXReader saxReader = new SAXReader();
        // Both features are switched off so that entity references are not fetched from outside
        // the schema. A parser that rejects them still reads the document with its own defaults.
        try{
            // do not resolve external entities
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }catch(SAXException e){
            // parser does not support these features
        }
        // Requires salesforceMetadata to be non-null, which getAllComplexTypes checks before
        // calling.
        return saxReader.read(salesforceMetadata.getScheme().createInputStream());
	}
	
	public Set<String> getAllComplexTypes() throws DocumentException, IOException{
		if(salesforceMetadata == null){
			return new HashSet<String>();
		}
		Document document = getXSDocument();
		document.selectNodes("/complexType");
		Set<String> rt = new HashSet<String>();
		return rt;
	} 
}
