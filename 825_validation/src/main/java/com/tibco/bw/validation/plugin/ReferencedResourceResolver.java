/*
 * Contract for resolving referenced files into process, shared resource, WSDL, schema and policy
 * models, plus XPath expression checking and product version lookup, with models passed untyped as
 * Object.
 */
package com.tibco.bw.validation.plugin;

public interface ReferencedResourceResolver {
	
	Object resolveProcessModel(String fileName);
	
	Object resolveSharedResourceModel(Object bwProjectModel,String fileLoc);
	
	Object resolveWsdl(Object bwProjectModel,String fileLoc) throws Exception;
	
	Object resolveSchema(Object bwProjectModel,String fileLoc) throws Exception;
	
	String[] validateXPathExpression(Object module,String expression, String bwVersion);
	
	String getProductVersionForProject(Object bwProject);

	Object resolvePolicyResourceModel(String fileLoc) throws Exception;
}
