/*
 * Produces the monitor's output schema at design time. It reads the selected LDAP connection
 * shared resource, connects to the server and fetches the attribute names of the configured object
 * classes. getOutputType first calls conn_getAttrs, which resolves server, port, credentials and
 * SSL settings, connects and disconnects through DTAProxy, and stores the sorted names in
 * vecAttributes. The schema then holds a repeating Item with OpCode, DN, NewDN, and an element
 * named after the object classes with one child per attribute. If the lookup fails, no output type
 * is returned.
 */
package com.tibco.bw.palette.ldap.design.monitor;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.ldap.design.LDAPPaletteExceptions;
import com.tibco.bw.palette.ldap.design.util.DTAProxy;
import com.tibco.bw.palette.ldap.model.ldap.Monitor;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.naming.directory.DirContext;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * A class to generate event output dynamically based on the configuration details
 *
 */
public class MonitorSignature extends BWEventSourceSignature {

	// fixed output schema details
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/LDAPEntryListener";
	DirContext dirContext;

	/**
	 * Receives the result of getAttributesCollection, and its first two vectors are merged into
	 * one list.
	 */
	Vector<String>[] vecAttributesArr;
	/**
	 * Sorted attribute names from the last successful lookup, which conn_getAttrs refills or
	 * replaces on each call.
	 */
	Vector<String> vecAttributes = new Vector<String>();
	protected static final String TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";

	DTAProxy i_dta = new DTAProxy();
    @Override
    public XSDElementDeclaration getOutputType(Configuration config) {

        XSDElementDeclaration outPutType = null;

        Monitor model = (Monitor) getDefaultEMFConfigObject(config);

        // RetrieveComparisonAttributes
		if(!conn_getAttrs(model)){
			// Returns null when the connection or the attribute lookup fails.
			return outPutType;
		}

        if (model.getObjectclasses()!=null) {

            //generate output schema based on the retrieved comparisonAttributes 

        	//shorter name string to be set for item in output 
        	StringBuffer oc= new StringBuffer(model.getObjectclasses());
        	String stroc=null;
        	// Object class text longer than 15 characters is cut for the element name, so
        	// "inetOrgPerson,top" (17 characters) becomes "inetOrgPerson,t...".
        	if(oc.length()>15){
        	stroc=oc.substring(0, 15)+"...";
        	}
        	else{
        		stroc=oc.toString();
        	}
        	
            // The namespace combines TARGET_NS with the activity name plus "Output".
            String namespace = this.createNamespace(TARGET_NS, config, getActivityName(config) + "Output");   
            XSDSchema outPutSchema = XSDUtility.createSchema(namespace);

            XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(outPutSchema, "LDAP_LDAPEntryListener_OutputSchema",
                    "LDAP_LDAPEntryListener_OutputSchema", XSDCompositor.SEQUENCE_LITERAL);
            // Item is optional and repeating, with 0 as the minimum and -1 as the maximum.
            XSDModelGroup item = XSDUtility.addComplexTypeElement(rootInput, "Item", "Item", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
            XSDUtility.addSimpleTypeElement(item, "OpCode", "string", 0, 1);

            XSDUtility.addSimpleTypeElement(item, "DN", "string", 0, 1);
			
			XSDUtility.addSimpleTypeElement(item, "NewDN", "string", 0, 1);
			
			// element named after the object class
			XSDModelGroup attibutes = XSDUtility.addComplexTypeElement(item, stroc, stroc, 0, 1,
					XSDCompositor.SEQUENCE_LITERAL);
			
            if (vecAttributes != null) {

				for (String vec : vecAttributes) {
					// Each attribute becomes an optional element that holds a repeating string
					// item, so several values can appear for one attribute.
					XSDModelGroup attibute = XSDUtility.addComplexTypeElement(attibutes, vec, vec, 0, 1,
							XSDCompositor.SEQUENCE_LITERAL);
					XSDUtility.addSimpleTypeElement(attibute, "item", "string", 0, -1);
				}
            }
            
            outPutSchema = compileSchema(outPutSchema);
            // The compiled schema is searched for the root element by the name it was created
            // with.
            outPutType = outPutSchema.resolveElementDeclaration("LDAP_LDAPEntryListener_OutputSchema");
        }
        return outPutType;
    }

    @Override
    public boolean canJoinConversation(Configuration config) {
        // The event source neither joins nor starts conversations.
        return false;
    }

    @Override
    public boolean canInitiateConverations(Configuration config) {
        return false;
    }

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return LDAPPaletteExceptions.getLDAPMonitorFaultTypes();
	}
    /**
     * Derives the name from the runtime class of the first configuration property's value, taking
     * the text between the last dot and "Impl". For example, "class ...MonitorImpl" gives
     * "Monitor".
     */
    public static String getActivityName(Configuration config) {
        EObject objectConfig = null;
        EMFProperty emfProperty = (EMFProperty) config.getProperties().get(0);
        if (emfProperty != null)
            objectConfig = emfProperty.getValue();
        String className = objectConfig.getClass().toString();
        String activityName = className.substring(className.lastIndexOf(".") + 1, className.lastIndexOf("Impl"));
        if (activityName == null)
            activityName = className;
        return activityName;
    }
	/* Gets a value of the LDAP shared resource (e.g. server name or LDAP port) when it is bound to a module property */	
	public String getModulePropertyValue(LDAPConnection connectonResource, String parameterName, boolean isEncrptyed) {
		String paramterValue = null;
		EList<SubstitutionBinding> allSubstVars = connectonResource.getSubstitutionBindings();
		// Uses the first binding whose template equals parameterName and reads its module
		// property. A matching binding whose value is null yields an empty string, and other
		// values are trimmed.
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (!(templateName.equals(parameterName))) {
				continue;
			}
			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(connectonResource, propName);
			if (paramterValue == null) {
				paramterValue = "";
			}
			else {
				paramterValue = paramterValue.trim();
			}
			break;
		}
		// If no binding matches, null is returned without decryption. Otherwise, when isEncrptyed
		// is set, the value is decrypted and trimmed.
		if((paramterValue != null) && (isEncrptyed)) {
			paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();
		}
		return paramterValue;			
	}

	/**
	 * Returns true only after the connection succeeds and attributes are fetched, leaving them
	 * sorted in vecAttributes.
	 */
	private boolean conn_getAttrs(Monitor model) {

		String par = model.getParameter();
		if ((model == null) || (par == null)) {
			return false;
		}
		// The parameter names a process property whose default value is the shared resource name.
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model, par);		  		
		String sharedResName = (pProperty != null) ? pProperty.getDefaultValue() : null;

		if (par != null && par.length() > 0 && model.eResource() != null) {
			EObject eo = ModelHelper.INSTANCE.getNamedResource(model, sharedResName);

			if (eo == null || !(eo instanceof NamedResource)) 
			{
				return false;
			}
			// Get corresponding LDAP Shared Resource
			NamedResource nr = (NamedResource) eo;
			EObject objectRef = nr.getConfiguration();
			LDAPConnection ldapConnect = (LDAPConnection) objectRef;

			// A module property bound to the server name takes priority, and an unbound or blank
			// one falls back to the value stored on the resource. The port follows the same rule.
			String serverName = this.getModulePropertyValue(ldapConnect, LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME.getName(), false);
			if ((serverName == null) || (serverName.trim().isEmpty())) {
				serverName = ldapConnect.getServerName();
			}
			String ldapPort = this.getModulePropertyValue(ldapConnect, LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT.getName(), false);
			if ((ldapPort == null) || (ldapPort.trim().isEmpty())) {
				ldapPort = ldapConnect.getLdapPort();	
			}
			
			// prepare server URL
			boolean useSSL = ldapConnect.isConfidentialEnabled();
			String serverURL = null;

			if (useSSL) {
				serverURL = "ldaps://" + serverName + ":" + ldapPort;
			} else {
				serverURL = "ldap://" + serverName + ":" + ldapPort;
			}

			
			serverURL = serverURL.trim();
			int index = serverURL.lastIndexOf(':');
			String portNo = serverURL.substring(index + 1);
			String serverAddress = null;
			index = serverURL.indexOf("ldap://");
			if (index != -1) {
				serverAddress = serverURL.substring(index + "ldap://".length(), serverURL.lastIndexOf(':'));
			}
			else {
				index = serverURL.indexOf("ldaps://");
				if (index != -1) {
					serverAddress = serverURL.substring(index + "ldaps://".length(), serverURL.lastIndexOf(':'));
				}
			}
			
			// SSL Atrributes
			String trustedCA = null;
			String trustedCAPassword = null;
			Boolean isSSL = ldapConnect.isConfidentialEnabled();
			// With SSL enabled, the trust store and its decoded password are passed on. If
			// decoding fails, the stack trace is printed and the password stays null.
			if (isSSL) {

				trustedCA = ldapConnect.getTrustStore();
				try {
					trustedCAPassword = new String(ObfuscationEngine.decrypt(ldapConnect.getTrustStorePassword()));
				} catch (AXSecurityException e) {
					e.printStackTrace();
				}

			}

			String username = null;
			String userpassword = null;
			// The user name and decoded password are set only when authentication is enabled, and
			// otherwise both stay null.
			if (ldapConnect.isAuthenticationEnabled()) {

				username = ldapConnect.getUsername();
				try {
					userpassword = new String(ObfuscationEngine.decrypt(ldapConnect.getUserPassword()));
				} catch (AXSecurityException e) {
					e.printStackTrace();
				}

			}

			// External Attributes
			String KeyStore = null;
			String KeyStorePassword = null;
			String KeyPassword = null;
			// The key store and both of its passwords are read only for the "External"
			// authentication mode, compared without regard to case.
			if ("External".equalsIgnoreCase(ldapConnect.getAuthenticationMode())) {
				KeyStore = ldapConnect.getKeyStore();

				try {
					KeyStorePassword = new String(ObfuscationEngine.decrypt(ldapConnect.getKeyStorePassword()));
					KeyPassword = new String(ObfuscationEngine.decrypt(ldapConnect.getKeyPassword()));
				} catch (AXSecurityException e) {
					e.printStackTrace();
				}
			}

			String strConnStatus = null;
			

			try {
				// A port that is not numeric throws NumberFormatException, and the lookup then
				// ends with false.
				strConnStatus = i_dta.makeLDAPConnection(ldapConnect.getServerType(), serverAddress, Integer.parseInt(portNo), ldapConnect.getAuthenticationMode(), username, userpassword,false, isSSL, trustedCA, trustedCAPassword, KeyStore, KeyStorePassword, KeyPassword);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return false;
			}
			
			// A non-null status string counts as a failed connection.
			if (strConnStatus != null) {
				return false;
			}

			 vecAttributesArr = i_dta.getAttributesCollection(model.getObjectclasses());
			 
			 // Disconnects before the result is checked, so the connection is closed on both
			 // paths.
			 i_dta.disconnect(false);
			 if(vecAttributesArr==null){
				 return false;
			 }
			Vector<String> vecAttributesTemp = new Vector<String>();
			// Both vectors are copied into a new list so the array itself stays unchanged.
			vecAttributesTemp.addAll(vecAttributesArr[0]);
			vecAttributesTemp.addAll(vecAttributesArr[1]);
			

			// For this one server type, the names are lowercased into the existing vector. For
			// every other type, the merged vector replaces it.
			if (ldapConnect.getServerType().equalsIgnoreCase("Oracle Internet Directory")) {
				vecAttributes.clear();
				for (String attrName : vecAttributesTemp) {
					vecAttributes.add(attrName.toLowerCase());
				}
			} else {
			vecAttributes = vecAttributesTemp;
			}


			// sort attribute names case-insensitively
			Collections.sort(vecAttributes, new Comparator<String>() {
				// Ignores case, so "cn", "Mail" and "objectClass" sort in that order.
				public int compare(String s1, String s2) {
					return s1.toString().compareToIgnoreCase(s2.toString());
				}
			});
			return true;
			
		}
	// Reached when the parameter is empty or the model is not attached to a resource.
	return false;
	}


}
