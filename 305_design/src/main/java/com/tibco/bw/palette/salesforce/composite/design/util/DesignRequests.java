/*
 * Logs in to Salesforce at design time and lists the REST data resources for the resulting
 * session. getLogin posts a SOAP login envelope built from loginBody, while performOAuthLogin
 * signs a JWT from keystore settings and exchanges it at the token endpoint. Both read the API
 * version out of the configured server URL and return a SalesforceSession. getResources takes such
 * a session, rewrites its instanceName to the versioned data URL and returns the top-level keys of
 * the JSON reply. Each connection field is first resolved through the connection's substitution
 * bindings, so a module property bound to a field replaces the value stored on the connection.
 */
package com.tibco.bw.palette.salesforce.composite.design.util;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.salesforce.design.jersey.DesignJerseyInvoker;
import com.tibco.bw.sharedresource.salesforce.design.jersey.OauthLogin;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSessionError;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.io.File;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonStructure;
import javax.json.JsonValue;
import javax.ws.rs.core.Form;

import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;

public class DesignRequests {

	

	/**
	 * SOAP login envelope template. getLogin fills the namespace URN, username and password
	 * placeholders by plain string replacement. Because replace returns new strings, this field
	 * itself is never changed.
	 */
	public String loginBody = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>" +
            "<env:Envelope xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:n=\"urnPlaceHolder\">" +
            "<env:Body>" +
            "<n:login>" +
            "<n:username>usernamePlaceholder</n:username>" +
            "<n:password>passwordPlaceHolder</n:password>" +
            "</n:login>" +
            "</env:Body>" +
            "</env:Envelope>";

	public SalesforceSession getLogin(SalesforceConnection connection) throws Exception{
		String serverUrl = getUrl(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SERVER_URL.getName());
		// The character right after "Soap/" selects the API flavour: 'u' is treated as partner and
		// 'c' as enterprise. With any other letter, apiVersion stays null and the URN placeholder
		// is left in the body.
		char apiType = serverUrl.charAt(serverUrl.indexOf("Soap/")+5);
		String apiVersion = null;
		String body = loginBody;
		if(apiType == 'u') {
			// Takes the four characters after "Soap/u/" as the version, e.g.
			// ".../services/Soap/u/52.0" gives "52.0". A version of another length is cut at four
			// characters.
			apiVersion = serverUrl.substring(serverUrl.indexOf("Soap/u/")+7,serverUrl.indexOf("Soap/u/")+11);
			body = body.replace("urnPlaceHolder", "urn:partner.soap.sforce.com");
		}
		else if(apiType == 'c') {
			apiVersion = serverUrl.substring(serverUrl.indexOf("Soap/c/")+7,serverUrl.indexOf("Soap/c/")+11);
			body = body.replace("urnPlaceHolder", "urn:enterprise.soap.sforce.com");
		}
		
		//external parameter bindings support
		body = body.replace("usernamePlaceholder",escapeXml(getFieldValue(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__USER_NAME.getName(),connection.getUserName())));
		// The password is resolved through the bindings, then decrypted, then XML-escaped.
		// Escaping the username and password keeps characters such as & or < from breaking the
		// envelope.
		body = body.replace("passwordPlaceHolder", escapeXml(EncryptionService.INSTANCE.getEncryptor().decrypt(getPassword(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__PASSWORD.getName()))));
		
		Map<String, String> header = new HashMap<>();
		header.put("SOAPAction", "login");
		DesignJerseyInvoker invoker = new DesignJerseyInvoker();
		// The raw reply text is parsed as XML below, whether it is a login result or a SOAP fault.
		String response = invoker.invoke(serverUrl,body,"text/xml","POST",header,connection);
	
		SAXReader reader = new SAXReader();
		// Rejecting DOCTYPE declarations stops the parser from processing DTDs or external
		// entities in the server reply.
		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

		try
		{
			Document document = reader.read(new StringReader(response));

			// A SOAP fault anywhere in the reply becomes an exception carrying the faultstring
			// text, before any session fields are read.
			Node errorNode = document.selectSingleNode(".//*[name() = 'faultstring']");
			if(errorNode!=null)
			{
				String error = errorNode.getText();
				throw new Exception(error);
			}
			
			String sessionId = document.selectSingleNode(".//*[name() = 'sessionId']").getText();
			String instanceName = document.selectSingleNode(".//*[name() = 'serverUrl']").getText();
			instanceName = instanceName.substring(0, instanceName.indexOf("/Soap"));
			SalesforceSession session = new SalesforceSession(instanceName, sessionId, apiVersion);
			return session;
		}
		catch (Exception e)
		{
			// The exception is printed and then rethrown, so callers still receive it, including
			// the fault exception thrown above.
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Builds a JWT bearer assertion from the keystore settings and posts it to the token endpoint
	 * under the audience URL. It then reads access_token and instance_url from the XML reply.
	 */
	public SalesforceSession performOAuthLogin(SalesforceConnection connection) throws Exception{
		String serverUrl = getUrl(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SERVER_URL.getName());
		// The API version is derived exactly as in getLogin, but no SOAP body is built here.
		char apiType = serverUrl.charAt(serverUrl.indexOf("Soap/")+5);
		String apiVersion = null;
		if(apiType == 'u')
			apiVersion = serverUrl.substring(serverUrl.indexOf("Soap/u/")+7,serverUrl.indexOf("Soap/u/")+11);
		else if(apiType == 'c')
			apiVersion = serverUrl.substring(serverUrl.indexOf("Soap/c/")+7,serverUrl.indexOf("Soap/c/")+11);
		
	
		DesignJerseyInvoker invoker = new DesignJerseyInvoker();
		OauthLogin oauth=new OauthLogin();
		
		//external parameter bindings support
		String url = getFieldValue(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_URL.getName(),connection.getKeystoreUrl());	
		// A relative keystore path that does not exist on disk is looked up as a member of the
		// connection's project. If it is not found there either, url becomes null.
		if(url != null && !(new File(url).isAbsolute()))
		{	
			
			IProject iProject = BWResourceUtil.getIFile(connection.eResource()).getProject();
			IResource keystoreurlRelative=null;
			String keystoreurlAbsPath="";
			    if (url != null && !url.trim().isEmpty())
				{ 
					File file=new File(url);
					
		    		 if (!file.exists())
		    		 {
		    				    keystoreurlRelative=iProject.findMember(url);
		    				    // The member's file-system location replaces the relative path, so
		    				    // the JWT signer receives an absolute path.
		    				    keystoreurlAbsPath = keystoreurlRelative!= null && keystoreurlRelative.exists() ? keystoreurlRelative.getLocation().toOSString() : null;	    	
		    				    url=keystoreurlAbsPath;
		    		 }
				}
					
		}
		
		String clientId = getFieldValue(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__CLIENT_ID.getName(),connection.getClientId());		
		String audience = getFieldValue(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__AUDIENCE.getName(),connection.getAudience());		
		String subject = getFieldValue(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SUBJECT.getName(),connection.getSubject());	
		
		// The expiry may come from a module property as text, so it is parsed back to int. A
		// non-numeric value throws NumberFormatException.
		int jwtExpiry = Integer.parseInt(getFieldValue(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__JWTEXPIRY.getName(),Integer.toString(connection.getJwtexpiry())));	
		String keyAlais = getFieldValue(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYALIAS.getName(),connection.getKeyalias());	
		String keystoreType = getFieldValue(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_TYPE.getName(),connection.getKeystoreType());	
		String keystorePwd = getFieldValue(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_PWD.getName(),connection.getKeystorePwd());		
		String keyaliasPwd = getFieldValue(connection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYALIAS_PWD.getName(),connection.getKeyaliasPwd());	
		
		String jwt = null;

		// The keystore and key alias passwords are stored encrypted and are decrypted only for
		// this call.
		jwt = oauth.getJWTToken(clientId, audience, subject, jwtExpiry, url, EncryptionService.INSTANCE.getEncryptor().decrypt(keystorePwd), keyAlais, EncryptionService.INSTANCE.getEncryptor().decrypt(keyaliasPwd),keystoreType);
		Form form = new Form();
		// JWT bearer grant, with the reply requested as XML so it can be parsed with the same
		// SAXReader approach as the SOAP login.
		form.param("grant_type", "urn:ietf:params:oauth:grant-type:jwt-bearer");
		form.param("assertion", jwt);
		form.param("format", "xml");
		Map<String, String> header = new HashMap<>();
		
		// The audience doubles as the base URL of the token request, with "/services/oauth2/token"
		// as the path and no connection passed.
		String response = invoker.invoke(audience,form,"application/x-www-form-urlencoded",header,null,"/services/oauth2/token");
		
		SAXReader reader = new SAXReader();
		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document document = reader.read(new StringReader(response));
		// Only direct children of the OAuth root are read. Each child is matched by name, so the
		// order of access_token and instance_url does not matter.
		List<Node> nodeList = document.selectNodes("/OAuth/*");
		String sessionId = null;
		String instanceName = null;
		SalesforceSessionError error=null;
		for(Node node:nodeList) {
			if(node.getName().equalsIgnoreCase("access_token")) {
				sessionId = node.getText();
			}
			if(node.getName().equalsIgnoreCase("instance_url")) {
				// Appending "/services" gives the same form of instanceName that getLogin
				// produces, so getResources builds the data URL the same way for both logins.
				instanceName = node.getText()+"/services";
				
			}
			if(node.getName().equalsIgnoreCase("error")) {
				error = new SalesforceSessionError();
				error.setError(node.getText());
			}
			
			if(node.getName().equalsIgnoreCase("error_description")) {
				error.setErrorDescription(node.getText());
			}
		}
		// An error element takes priority: no session is built, even if a token was also present.
		if(error!=null) {
			throw new Exception("Error: "+error.getError() + "Reason: "+error.getErrorDescription());
		}
		SalesforceSession session = new SalesforceSession(instanceName, sessionId, apiVersion);
		
		return session;
	}
	
	    /**
	     * Escapes the XML special characters of a value placed into the login envelope
	     */
	    private static String escapeXml(String value) {
	        if (value == null) {
	            return null;
	        }
	        // The ampersand is replaced first so that the & in entities added afterwards is not
	        // escaped again, e.g. "a<b" becomes "a&lt;b".
	        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
	                .replace("\"", "&quot;").replace("'", "&apos;");
	    }
	 
	 /**
	  * Return the resolved value of the fieldName that is passed as argument   
	  * 
	  * @param connection SalesforceConnection object
	  * @param fieldName Name of field in the connection, for which the resolved value is required
	  * @param value field value
	  * @return resolved fieldname value
	  */
	    private String getFieldValue(SalesforceConnection connection, String fieldName, String value) {
	    	// Starts from the stored value. The first binding whose template equals fieldName
	    	// replaces it with that module property's value, and later bindings are not checked.
	    	String field = value;
	    	
	        EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
	        for (SubstitutionBinding substitutionBinding : allSubstVars) {
	            String propName = substitutionBinding.getPropName();
	            String templateName = substitutionBinding.getTemplate();
	            if (templateName.equals(fieldName)) {
	            	field = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);  
	                break;
	            }
	        }
	        return field;
	    }
	 
	    /**
	     * Return the resolved value of the url 
	     * 
	     * @param connection SalesforceConnection object
	     * @param fieldName Name of field in the connection, for which the resolved value is required
	     * @return resolved url value
	     */
	    private String getUrl(SalesforceConnection connection, String fieldName) {
	    	// Same lookup as getFieldValue, but seeded with the server URL stored on the
	    	// connection.
	    	String field = connection.getServerURL();
	    	
	        EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
	        for (SubstitutionBinding substitutionBinding : allSubstVars) {
	            String propName = substitutionBinding.getPropName();
	            String templateName = substitutionBinding.getTemplate();
	            if (templateName.equals(fieldName)) {
	            	field = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);  
	                break;
	            }
	        }
	        return field;
	    }
		   
	    /**
	     * Return the resolved value of the password 
	     * 
	     * @param connection SalesforceConnection object
	     * @param fieldName Name of field in the connection, for which the resolved value is required
	     * @return resolved password value
	     */
	    private String getPassword(SalesforceConnection connection, String fieldName) {
	    	// Same lookup, seeded with the stored password. getLogin decrypts whatever this
	    	// returns, whether it comes from a binding or from the stored value.
	    	String field = connection.getPassword();
	    	
	        EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
	        for (SubstitutionBinding substitutionBinding : allSubstVars) {
	            String propName = substitutionBinding.getPropName();
	            String templateName = substitutionBinding.getTemplate();
	            if (templateName.equals(fieldName)) {
	            	field = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);  
	                break;
	            }
	        }
	        return field;
	    }
	
	/**
	 * Retrieve all the salesforce objects based on the salesforceconnection
	 * object
	 * 
	 * @param salesforceconnection
	 *            object
	 * @param session
	 *            object
	 * @return
	 * @throws Exception
	 */
	public String[] getResources(SalesforceConnection salesforceConnection, SalesforceSession session) throws Exception {
		DesignJerseyInvoker invoker = new DesignJerseyInvoker();
		String url = session.instanceName+"/data/v"+session.apiVersion+"/";
		// The session is changed in place. Later readers of instanceName see the data URL, and a
		// second call would build on top of it.
		session.instanceName=url;
		Map<String, String> header = new HashMap<>();
    	// The sessionId from either login method is sent as a bearer token.
    	header.put("Authorization", "Bearer "+session.sessionId);	
    	String response = invoker.invoke(url, null, "application/json", "GET", header, salesforceConnection);
    	JsonReader reader = Json.createReader(new StringReader(response));
    	JsonStructure struct = reader.read();
    	
    	// An array reply is treated as an error list. Only the first entry's errorCode and message
    	// go into the exception.
    	if(struct instanceof JsonArray)
    	{
    		JsonArray errorArray = (JsonArray)struct;
    		JsonObject errorOb = errorArray.getJsonObject(0);
    		throw new Exception(errorOb.getString("errorCode")+" : "+errorOb.getString("message"));
    	}
    	
    	JsonObject object = (JsonObject)struct;
    	Set<Map.Entry<String, JsonValue>> set = object.entrySet();
    	// One name per top-level key of the reply object, in the object's iteration order.
    	String[] returnVal = new String[set.size()];
    	int i=0;
    	for(Map.Entry<String, JsonValue> val : set) {
    		returnVal[i++]=val.getKey();
    	}
    	return returnVal;
    	
	}

	/**
	 * Holds the base URL, session token and API version from a login. The fields are public and
	 * mutable, and getResources overwrites instanceName. As a non-static inner class, each
	 * instance belongs to a DesignRequests object.
	 */
	public class SalesforceSession
	{
		public String instanceName;
		public String sessionId;
		public String apiVersion;
		public SalesforceSession(String instanceName, String sessionId, String apiVersion) {
			super();
			this.instanceName = instanceName;
			this.sessionId = sessionId;
			this.apiVersion = apiVersion;
		}
	}
}
