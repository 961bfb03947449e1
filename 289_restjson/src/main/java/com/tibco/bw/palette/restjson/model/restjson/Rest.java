/*
 * Declares the EMF model object for a REST request configuration as getter and setter pairs, with
 * no behavior of its own. Most settings are strings: protocol, file and document locations, base
 * URL, paths, resource URI, method and method ID, response type, the authentication type with user
 * credentials, OAuth 1 parameters, and the access token's position, name and value. Two boolean
 * flags mark rich output and trusting the HTTPS host.
 */
package com.tibco.bw.palette.restjson.model.restjson;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public interface Rest extends EObject {
	public String getSelectedProtocol();
	public void setSelectedProtocol(String selectedProtocol);
	public String getFileLocation();
	public void setFileLocation(String fileLocation);
	public String getSwaggerDocUrl();
	public void setSwaggerDocUrl(String swaggerDocUrl);
	public String getBaseUrl();
	public void setBaseUrl(String baseUrl);
	public String getPaths();
	public void setPaths(String paths);
	public String getResourceURI();
	public void setResourceURI(String ResouceUri);
	public String getMethodID();
	public void setMethodID(String MethodID);
	public String getMethod();
	public void setMethod(String Method);
	public String getResponseType();
	public void setResponseType(String ResponseType);
	public boolean isRichOutput();
	public void setRichOutput(boolean RichOutput);
	public boolean isTrustHttpsHost();
	public void setTrustHttpsHost(boolean trustHttpsHost);
	public String getAuthentication();
	public void setAuthentication(String Authentication);
	public String getUserName();
	public void setUserName(String UserName);
	public String getPassword();
	public void setPassword(String Password);
	public String getOauth1Parameters();
	public void setOauth1Parameters(String Oauth1Parameters);
	public String getAccessTokenPosition();
	public void setAccessTokenPosition(String AccessTokenPosition);
	public String getAccessTokenName();
	public void setAccessTokenName(String AccessTokenName);
	public String getAccessTokenValue();
	public void setAccessTokenValue(String AccessTokenValue);
	/**
	 * The WADL content is held as raw bytes rather than as a location string.
	 */
	public byte[] getWadlFileContent(); 
	public void setWadlFileContent(byte[] wadlFileContent);
	/**
	 * The output header and input parameter settings are XSD element declarations rather than
	 * strings, so they can be read as schema components.
	 */
	public XSDElementDeclaration getOutputHeaderElement();	
	public void setOutputHeaderElement(XSDElementDeclaration element);
	public XSDElementDeclaration getInputParametersElement();
	public void setInputParametersElement(XSDElementDeclaration element);
	public String getSelectedSwaggerResource();
	public void setSelectedSwaggerResource(String selectedSwaggerResource);
	public String getOriginalDocURL();
	public void setOriginalDocURL(String originalDocURL);
	public String getSwaggerArrayNode();
	public void setSwaggerArrayNode(String swaggerArrayNode);
}
