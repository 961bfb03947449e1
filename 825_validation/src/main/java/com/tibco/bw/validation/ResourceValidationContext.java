/*
 * Collects the validation findings for one resource: validators report through the createError,
 * createWarning and createInfo variants or addProblem, and getProblems hands them back, while the
 * attachedModel overloads tie a finding to a model object.
 */
package com.tibco.bw.validation;

import com.tibco.bw.validation.plugin.ReferencedResourceResolver;

public interface ResourceValidationContext {

	public void createError(String messageId, String message, String resourcePath);
	
	public void createError(String messageId, String message, String resourcePath, Object attachedModel);
	
	public void createWarning(String messageId, String message, String resourcePath);
	
	public void createWarning(String messageId, String message, String resourcePath, Object attachedModel);
	
	/**
	 * Info messages take no message id or resource path, unlike errors and warnings.
	 */
	public void createInfo(String message);
	
	public void createInfo(String message, Object attachedModel);
	
	public Problem[] getProblems();
	
	public String getResourcePath();
	
	public void setReferencedResourceLoader(ReferencedResourceResolver loader);

	public Object getModel();
	
	public void addProblem(Problem problem) ;
	
	public String[] validateXPathExpression(String xPathExpression, String namespaceURI) throws Exception ; 
}
