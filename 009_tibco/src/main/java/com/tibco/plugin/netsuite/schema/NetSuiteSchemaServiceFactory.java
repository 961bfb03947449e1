/*
 * Creates schema services that point at a schema directory. The directory is either the endpoint
 * version's folder under the WSDL directory, or the project's NetSuiteResources/schema folder
 * resolved through the repository agent.
 */
package com.tibco.plugin.netsuite.schema;

import com.tibco.bw.store.RepoAgent;

import java.io.File;

public class NetSuiteSchemaServiceFactory {

	public static INetSuiteSchemaService getNSSchemaService(String version){
		
		// A non-empty test property overrides everything and is used as the path unchanged.
		String forTest = System.getProperty("#0X00__FOR_UNIT_TEST_NETSUITE_SCHEMA_PATH");
		if(forTest != null && forTest.length() > 0){
			return new NetSuiteSchemaService(forTest);
		}
		
		if(version != null && version.length() != 0){
			//run by installed package
			String xsdPath = EnvUtils.getWSDLDirectory() + version +"/schema/";
			return new NetSuiteSchemaService(xsdPath);			
		}else{
			throw  new IllegalArgumentException("The Endpoint URL is empty or invalid!");
		}
	}
	
	public static INetSuiteSchemaService getNSSchemaService(RepoAgent repoAgent){
		
		if(repoAgent == null){
			throw new IllegalArgumentException("repoAgent is null");
		}
		String projectRelativeUrl =	repoAgent.getAbsoluteURIFromProjectRelativeURI(File.separator+"NetSuiteResources"+File.separator+"schema");
		return new NetSuiteSchemaService(projectRelativeUrl);
	}
	
}
