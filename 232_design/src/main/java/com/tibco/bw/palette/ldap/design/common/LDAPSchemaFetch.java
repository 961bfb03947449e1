/*
 * Connects to the LDAP server named by an activity's shared connection resource, reads the
 * attributes of the activity's object classes, and turns them into XSD schemas for that activity.
 * conn_getAttrs resolves the connection settings, opens the connection through i_dta, and leaves a
 * merged, sorted list of names in vecAttributes. preparedXSD reads that list, so it only yields
 * attribute elements after a successful conn_getAttrs call. Module property bindings take priority
 * over the literal fields stored on the connection.
 */
package com.tibco.bw.palette.ldap.design.common;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.ldap.design.util.DTAProxy;
import com.tibco.bw.palette.ldap.design.xsd.GenerateXSD;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.Authenticate;
import com.tibco.bw.palette.ldap.model.ldap.Delete;
import com.tibco.bw.palette.ldap.model.ldap.Insert;
import com.tibco.bw.palette.ldap.model.ldap.Ldif;
import com.tibco.bw.palette.ldap.model.ldap.Lookup;
import com.tibco.bw.palette.ldap.model.ldap.ModifyDN;
import com.tibco.bw.palette.ldap.model.ldap.Monitor;
import com.tibco.bw.palette.ldap.model.ldap.Search;
import com.tibco.bw.palette.ldap.model.ldap.Update;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.naming.directory.DirContext;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class LDAPSchemaFetch {

	/**
	 * Attribute names from the last successful conn_getAttrs call. That call may clear and refill
	 * this vector or replace it with a new one, so callers should not keep an old reference to it.
	 */
	protected Vector<String> vecAttributes = new Vector<String>();
	
	/**
	 * One proxy carries the whole sequence of connect, fetch attributes and disconnect, so calls
	 * on it must not overlap.
	 */
	protected DTAProxy i_dta = new DTAProxy();

	protected static final String TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";

	/**
	 * Returns null when no substitution binding's template equals parameterName, "" when the bound
	 * module property has no value, and otherwise the trimmed value. For example, a binding with
	 * template "serverName" bound to a property holding " host " gives "host". When isEncrptyed is
	 * set, any non-null result, including "", is decrypted and trimmed again.
	 */
	public String getModulePropertyValue(LDAPConnection connectonResource, String parameterName,
			boolean isEncrptyed) {

		String paramterValue = null;
		EList<SubstitutionBinding> allSubstVars = connectonResource.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(parameterName)) {
				paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(connectonResource, propName);
				if (paramterValue == null) {
					paramterValue = "";
				} else {
					paramterValue = paramterValue.trim();
				}
				// The first matching binding wins.
				break;
			}
		}
		if (paramterValue != null && isEncrptyed) {
			paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();
		}
		return paramterValue;
	}

	/**
	 * Two attribute groups from getAttributesCollection; indexes 0 and 1 are merged below.
	 */
	protected Vector<String>[] vecAttributesArr;

	protected DirContext dirContext;
	

	/**
	 * Returns true only when the connection opens and an attribute collection comes back; every
	 * other path returns false. The shared resource is named by the default value of the process
	 * property that the model's parameter refers to.
	 */
	protected boolean conn_getAttrs(AbstractObject model) {
		String par = model.getParameter();

		if (model != null && par != null) {
			ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model, par);
			String sharedResName = pProperty != null ? pProperty.getDefaultValue() : null;

			if (par != null && par.length() > 0 && model.eResource() != null) {

				EObject eo = ModelHelper.INSTANCE.getNamedResource(model, sharedResName);

				if (eo != null && eo instanceof NamedResource) {

					// fetching the attributes from LDAP server
					NamedResource nr = (NamedResource) eo;
					EObject objectRef = nr.getConfiguration();
					LDAPConnection ldapConnect = (LDAPConnection) objectRef;

					// get the server name and port number value

					String serverName = getModulePropertyValue(ldapConnect,
							LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME.getName(), false);
					// A missing or blank module property falls back to the literal field on the
					// connection.
					if (serverName == null || serverName.trim().isEmpty()) {
						serverName = ldapConnect.getServerName();
					}
					String ldapPort = getModulePropertyValue(ldapConnect,
							LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT.getName(), false);
					if (ldapPort == null || ldapPort.trim().isEmpty()) {
						ldapPort = ldapConnect.getLdapPort();
					}

					boolean useSSL = ldapConnect.isConfidentialEnabled();
					String serverURL = null;
					if (useSSL) {
						serverURL = new StringBuilder().append("ldap://").append(serverName).append(":").append(ldapPort).toString();
					} else {
						serverURL = new StringBuilder().append("ldap://").append(serverName).append(":")
								.append(ldapPort).toString();
					}
					serverURL = serverURL.trim();

					int index = serverURL.lastIndexOf(':');
					String portNo = serverURL.substring(index + 1);

					String serverAddress = null;
					index = serverURL.indexOf("ldap://");
					if (index != -1)
						serverAddress = serverURL.substring(index + "ldap://".length(), serverURL.lastIndexOf(':'));
					else {
						index = serverURL.indexOf("ldaps://");
						if (index != -1)
							serverAddress = serverURL.substring(index + "ldaps://".length(),
									serverURL.lastIndexOf(':'));
					}
					String trustedCA = null;
					String trustedCAPassword = null;
					Boolean isSSL = ldapConnect.isConfidentialEnabled();
					// The trust store is read only when confidentiality is enabled. If decryption
					// fails, the password stays null and the connection is still attempted.
					if (isSSL) {
						trustedCA = ldapConnect.getTrustStore();
						try {
							trustedCAPassword = new String(ObfuscationEngine.decrypt(ldapConnect.getTrustStorePassword()));
						} catch (AXSecurityException e1) {
							e1.printStackTrace();
						}
					}

					/* getting values for Authentication */
					String username = null;
					String userpassword = null;
					// If decryption fails, the password stays null and the attempt goes ahead with
					// it.
					if (ldapConnect.isAuthenticationEnabled()) {
						username = ldapConnect.getUsername();
						try {
							userpassword = new String(ObfuscationEngine.decrypt(ldapConnect.getUserPassword()));
						} catch (AXSecurityException e1) {
							e1.printStackTrace();
						}
					}

					/* getting values for Authentication End */

					String KeyStore = null;
					String KeyStorePassword = null;
					String KeyPassword = null;

					// The key store is read only for the "External" authentication mode, compared
					// without regard to case.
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
						// A port that is not numeric makes parseInt throw, so the method returns
						// false before any attributes are fetched.
						strConnStatus = i_dta.makeLDAPConnection(ldapConnect.getServerType(), serverAddress,
								Integer.parseInt(portNo), ldapConnect.getAuthenticationMode(),
								username, userpassword, false, isSSL, trustedCA,
								trustedCAPassword, KeyStore, KeyStorePassword, KeyPassword, ldapConnect.getSslProtocol());
					} catch (NumberFormatException e) {
						e.printStackTrace();
						return false;
					}
					// A non-null status means the connection failed. This path returns before the
					// disconnect call below.
					if (strConnStatus != null) {
						return false;
					} else {
						vecAttributesArr = i_dta.getAttributesCollection(model.getObjectclasses(),
								ldapConnect.getServerType());
					}
					// Runs after the fetch whether or not the fetch produced a collection.
					i_dta.disconnect(false);

					if (vecAttributesArr != null) {

						Vector<String> vecAttributesTemp = new Vector<String>();
						// Expects the collection to hold at least two vectors.
						vecAttributesTemp.addAll(vecAttributesArr[0]);
						vecAttributesTemp.addAll(vecAttributesArr[1]);

						// For this one server type, names are lowercased into the existing vector
						// after it is cleared. Otherwise the field is replaced by the merged
						// vector.
						if (ldapConnect.getServerType()
								.equalsIgnoreCase("Oracle Internet Directory")) {
							vecAttributes.clear();
							for (String attrName : vecAttributesTemp) {
								vecAttributes.add(attrName.toLowerCase());
							}
						} else {
							vecAttributes = vecAttributesTemp;
						}

						// The sort ignores case, so "Mail", "cn" and "objectClass" end up as "cn",
						// "Mail", "objectClass".
						Collections.sort(vecAttributes, new Comparator<String>() {
							public int compare(String arg0, String arg1) {
								return arg0.toString().compareToIgnoreCase(arg1.toString());
							}
						});

					} else {
						return false;
					}
					return true;

				}
			}
		}
		return false;
	}

	/**
	 * Deletes the hidden schema for activityType before creating it again, so elements from an
	 * earlier object class do not remain.
	 */
	public void generateHiddenXSD(AbstractObject model, XSDSchema objectSchema, String activityType) {
		GenerateXSD generateXSD = new GenerateXSD(objectSchema, model);
		generateXSD.deleteHiddenXSD(activityType);
		generateXSD.createHiddenXSD(activityType);
	}

	public String getActivityName(Object model) {
		return ModelHelper.INSTANCE.getActivityName(model);
	}

	/**
	 * Builds two schemas in the same namespace: one rooted at LDAP_Search_OutputSchema with a DN
	 * element, and one rooted at the object class name. Only the second is passed on to
	 * generateHiddenXSD.
	 */
	void preparedXSD(String objectClass, AbstractObject model) {

		if (objectClass != null) {
			StringBuffer oc = new StringBuffer(objectClass);
			String stroc = oc.toString();
			String activityType = getActivityType(model);
			// The namespace is unique to each model, because it is built from the model's unique
			// id and the activity type.
			final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/" + model.getUniqueId();
			String namespace = ModelHelper.INSTANCE.createNamespace(new Object[] { TARGET_NS, model, activityType + "Output" });
			XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
			XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(outPutSchema, "LDAP_Search_OutputSchema", "LDAP_Search_OutputSchema",
					XSDCompositor.SEQUENCE_LITERAL);
			XSDModelGroup item = XSDUtility.addComplexTypeElement(rootInput, "Item", "Item", 0, -1,
					XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(item, "DN", "string", 0, 1);
			XSDModelGroup attibutes = XSDUtility.addComplexTypeElement(item, stroc, stroc, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			XSDSchema objectSchema = XSDUtility.createSchema(namespace);
			// Dots become underscores, so "a.b" gives "a_b".
			final String objectSchemaName = objectClass.replace(".", "_");
			XSDModelGroup rootInputObjectSchema = XSDUtility.addComplexTypeElement(objectSchema, objectSchemaName, objectSchemaName,
					XSDCompositor.SEQUENCE_LITERAL);
			XSDModelGroup itemObjectSchema = XSDUtility.addComplexTypeElement(rootInputObjectSchema, "Item", "Item", 0, -1,
					XSDCompositor.SEQUENCE_LITERAL);
			XSDModelGroup attibutesObjectSchema = XSDUtility.addComplexTypeElement(itemObjectSchema, stroc, stroc, 0, 1,
					XSDCompositor.SEQUENCE_LITERAL);
			// Each attribute becomes an optional element that holds repeated string "item"
			// children. The element is added to both schemas so that they stay aligned.
			if (vecAttributes != null) {
				XSDModelGroup attibute;
				for (String vec : vecAttributes) {
					attibute = XSDUtility.addComplexTypeElement(attibutes, vec, vec, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
					XSDUtility.addSimpleTypeElement(attibute, "item", "string", 0, -1);

					XSDModelGroup attibuteObjectSchema = XSDUtility.addComplexTypeElement(attibutesObjectSchema, vec, vec, 0, 1,
							XSDCompositor.SEQUENCE_LITERAL);
					XSDUtility.addSimpleTypeElement(attibuteObjectSchema, "item", "string", 0, -1);

				}

			}

			generateHiddenXSD(model, objectSchema, activityType);

		}
	}

	/**
	 * Checks the model's types in a fixed order and returns the first match. Any type not listed
	 * gives "Dummy", which still flows into the namespace and the hidden schema.
	 */
	public String getActivityType(AbstractObject model) {
		if (model instanceof Search) {
			return "Search";
		} else if (model instanceof Insert) {
			return "Insert";
		} else if (model instanceof Update) {
			return "Update";
		} else if (model instanceof Ldif) {
			return "LDIF";
		} else if (model instanceof Monitor) {
			return "Monitor";
		} else if (model instanceof Delete) {
			return "Delete";
		} else if (model instanceof Lookup) {
			return "Lookup";
		} else if (model instanceof ModifyDN) {
			return "Modifydn";
		} else if (model instanceof Authenticate) {
			return "Authenticate";
		} else {
			return "Dummy";
		}
	}

}
