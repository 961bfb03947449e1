/*
 * Generates one input XSD per resource name in RESOURCE_LIST, fetching the metadata for each and
 * handing it to XsdPreparation.
 */
package com.tibco.bw.sharedresource.ldap.cloud.design.xsd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class CreateDynamicSchema {
	
	EObject rootElement = null;
	
	public static ArrayList<String> RESOURCE_LIST = new ArrayList<String>(Arrays.asList("user","group"));

	public CreateDynamicSchema(EObject rootElement) {
		this.rootElement = rootElement;		
	}

	public void generateXsd()  {		
		// Each resource builds and fetches its own metadata object. createXSDFolder must run
		// before prepareXsd, because it sets the folder that prepareXsd writes into.
		for (String resource : RESOURCE_LIST) {
			FetchAzureObjectSchema metadataObject =  new FetchAzureObjectSchema();
			metadataObject.fetchMetadata();			
			Map<String,String> attriutesMap = metadataObject.getElementsFromMetadata("EntityType",resource);
			XsdPreparation xsd = new XsdPreparation(metadataObject, resource);
			xsd.createXSDFolder(rootElement);
			xsd.prepareXsd(attriutesMap);			
		}
	}

}
