/*
 * Supplies the property values of an LDAP authentication shared resource, keyed by the byte
 * property ids declared in LDAPConfigProps. The constructor registers those ids and writes a
 * "References" entry into the type metadata map, built from the resource's SSL and
 * admin-credential references. getPropertyValue reads each id from the LDAPConfiguration held by
 * the inherited model. For six of the ids it first asks getModulePropertyValue whether a
 * substitution binding targets that attribute, and records any hit in the provider metadata.
 * getPropertyValueAsString always reads the plain configuration values, and
 * getEAttributeFromPropertyId maps the same ids to their EMF attribute literals.
 */
package com.tibco.bw.sharedresource.trinity.authn.ldap.model.impl;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.config.provider.impl.DefaultSharedResourceConfigPropsProvider;
import com.tibco.bw.sharedresource.trinity.authn.ldap.GroupIndication;
import com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPAuthenticationPackage;
import com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration;
import com.tibco.bw.sharedresource.trinity.authn.ldap.model.LDAPConfigProps;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;

public class LDAPConfigPropsProvider extends DefaultSharedResourceConfigPropsProvider implements LDAPConfigProps{
	/**
	 * Reference names that buildReferences looks up on the shared resource definition.
	 */
	private static final String SSL_CONFIGURATION_NAME = "SSL_Configuration"; 
	private static final String LOGIN_ADMIN_CREDENTIAL_NAME = "loginAsAdministratorCredential";
	
	public LDAPConfigPropsProvider(String sharedResourceType, Map<String, Object> sharedResourceTypeMeta, NamedResource sharedResourceDef) {
		super(sharedResourceType,sharedResourceTypeMeta, sharedResourceDef);
		// Passes the LDAPConfigProps interface, whose byte constants are the case labels used
		// below, to the inherited compilePropertyIds.
		compilePropertyIds(LDAPConfigProps.class);
		// Runs after the super call and changes the caller's metadata map in place by adding a
		// "References" entry to it.
		buildReferences(sharedResourceTypeMeta,sharedResourceDef);
	 }
	
	/**
	* Add References to the map, built from the SSL configuration and login credential references of the resource.
	*/
	private void buildReferences(Map<String, Object> sharedResourceTypeMeta, NamedResource sharedResourceDef) {
		// Starts empty so that a missing SSL reference leaves nothing before the separator added
		// below.
		String references = "";
		NamedResourceReference sslResource = sharedResourceDef.getReference(SSL_CONFIGURATION_NAME);
		if(sslResource!=null)
		{
			// For an SSL reference whose value is sslA, references becomes "(name =sslA)"; there
			// is a space before the equals sign and none after it.
			references=new StringBuilder("(name =").append(sslResource.getValue()).append(")").toString();
		}
		NamedResourceReference loginAsAdministratorCredentialResource = sharedResourceDef
				.getReference(LOGIN_ADMIN_CREDENTIAL_NAME);
		String referencesValue;
		// Both branches write the ';' separator, so the stored value is never an empty string.
		if(loginAsAdministratorCredentialResource!=null)
		{
			// With both references present, say sslA and credB, the value is "(name =sslA);(name
			// =credB)"; with only credB it is ";(name =credB)".
			referencesValue = new StringBuilder(references)
					.append(";(name =").append(loginAsAdministratorCredentialResource.getValue()).append(")").toString();
		}
		else {
			// Without a credential reference the value ends at the separator: "(name =sslA);" when
			// only SSL is set, or just ";" when neither reference exists.
			referencesValue = new StringBuilder(references).append(";").toString();
		}
		
		// Replaces any earlier "References" entry in the metadata map.
		sharedResourceTypeMeta.put("References", referencesValue);
	}


	/**
	 * Maps a property id to the LDAPAuthenticationPackage attribute literal of the same name. A
	 * new id needs a case here and in both value methods below.
	 */
	public EAttribute getEAttributeFromPropertyId(byte propertyId) {
		EAttribute attr = null;
		// Ids outside 11 to 32 match no case, so attr stays null and null is returned.
		switch(propertyId){
			case LDAP_CONFIGURATION__SERVER_URL: //11
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__SERVER_URL;
				break;
			case LDAP_CONFIGURATION__SEARCH_TIME_OUT: //12
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__SEARCH_TIME_OUT;
				break;
			case LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME: //13
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME;
				break;
			case LDAP_CONFIGURATION__USER_INDICATES_GROUPS: //14
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_INDICATES_GROUPS;
				break;
			case LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME: //15
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME;
				break;
			case LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST: //16
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST;
				break;
			case LDAP_CONFIGURATION__USER_SEARCH_BASE_DN: //17
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_SEARCH_BASE_DN;
				break;
			case LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE: //18
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE;
				break;
			case LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION: //19
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION;
				break;
			case LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME: //20
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME;
				break;
			case LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME: //21
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME;
				break;
			case LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME: //22
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME;
				break;
			case LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN: //23
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN;
				break;
			case LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION: //24
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION;
				break;
			case LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE: //25
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE;
				break;
			case LDAP_CONFIGURATION__INITIAL_CTX_FACTORY: //26
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__INITIAL_CTX_FACTORY;
				break;
			case LDAP_CONFIGURATION__SECURITY_AUTHENTICATION: //27
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__SECURITY_AUTHENTICATION;
				break;
			case LDAP_CONFIGURATION__FOLLOW_REFERALS: //28
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__FOLLOW_REFERALS;
				break;
			case LDAP_CONFIGURATION__CONNECTION_POOLS: //29
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__CONNECTION_POOLS;
				break;
			case LDAP_CONFIGURATION__USER_DN_TEMPLATE: //30
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_DN_TEMPLATE;
				break;
			case LDAP_CONFIGURATION__KEY_ALIAS: //31
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__KEY_ALIAS;
				break;
			case LDAP_CONFIGURATION__KEY_PASSWORD: //32
				attr = LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__KEY_PASSWORD;
				break;
		}
		return attr;
	}

	@Override
	public Object getPropertyValue(byte propertyId) {
		Object obj = null;
		// The inherited model must hold an LDAPConfiguration; otherwise the cast throws
		// ClassCastException before any case runs.
		LDAPConfiguration configuration = (LDAPConfiguration) this.model.getConfiguration();
		switch(propertyId){
			case LDAP_CONFIGURATION__SERVER_URL: //11
				// A substitution binding on this attribute takes precedence over the stored value,
				// and the result is then the bound module property name, not the server URL
				// itself.
				obj = getModulePropertyValue(configuration,
                        LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__SERVER_URL.getName());
                // No binding was found, so the value saved in the configuration is used instead.
                if (obj == null)
                {
                    obj = configuration.getServerURL();
                } else
                {
                    // Records that this attribute is driven by a module property. The list is only
                    // updated if the inherited provider metadata already holds one. Every call
                    // appends the name again, so repeated lookups leave duplicates.
                    List<String> referenceList = (List<String>)providerMeta.get("ModulePropertyReferences");
                    if (referenceList != null)
                    {
                        referenceList.add(LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__SERVER_URL.getName());
                    }
                }
				break;
			case LDAP_CONFIGURATION__SEARCH_TIME_OUT: //12
				// Same binding-first pattern as the server URL; when the attribute is bound, the
				// result is the property name string rather than the numeric timeout.
				obj = getModulePropertyValue(configuration,
						LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__SEARCH_TIME_OUT.getName());
				 if (obj == null)
                 {
                     obj = configuration.getSearchTimeOut();
                 } else {
                     List<String> referenceList = (List<String>)providerMeta.get("ModulePropertyReferences");
                     if (referenceList != null)
                     {
                         referenceList.add(LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__SEARCH_TIME_OUT.getName());
                     }
                 }
				break;
			case LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME: //13
				// Read straight from the configuration; this id consults no substitution binding.
				obj = configuration.getUserAttributeUsersName();
				break;
			case LDAP_CONFIGURATION__USER_INDICATES_GROUPS: //14
				// A null indication leaves obj null; otherwise the enum constant's name is
				// returned.
				GroupIndication	indication=configuration.getUserIndicatesGroups();
				if(indication!=null)
					obj=indication.name();
				break;
			case LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME: //15
				obj = configuration.getUserAttributeGroupsName();
				break;
			case LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST: //16
				// Returns the list's string form rather than the list, and calls toString on the
				// configuration's list directly, so that list must be non-null here.
				obj = configuration.getUserAttributesExtraList().toString();
				break;
			case LDAP_CONFIGURATION__USER_SEARCH_BASE_DN: //17
				// User search base DN, user search expression, connection pools and user DN
				// template use the same binding-first lookup and reference recording as the server
				// URL.
				obj = getModulePropertyValue(configuration,
						LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_SEARCH_BASE_DN.getName());
				if (obj == null)
                {
                    obj = configuration.getUserSearchBaseDN();
                } else 
                {
                    List<String> referenceList = (List<String>)providerMeta.get("ModulePropertyReferences");
                    if (referenceList != null)
                    {
                        referenceList.add(LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_SEARCH_BASE_DN.getName());
                    }
                }
				break;
			case LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE: //18
				// The primitive boolean is autoboxed to Boolean.
				obj = configuration.isUserSearchScopeSubtree();
				break;
			case LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION: //19
				obj = getModulePropertyValue(configuration, LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION.getName());
				if (obj == null)
                {
                    obj = configuration.getUserSearchExpression();
                } else 
                {
                    List<String> referenceList = (List<String>)providerMeta.get("ModulePropertyReferences");
                    if (referenceList != null)
                    {
                        referenceList.add(LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION.getName());
                    }
                }
				break;
			case LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME: //20
				obj = configuration.getGroupAttributeGroupsName();
				break;
			case LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME: //21
				obj = configuration.getGroupAttributeUsersName();
				break;
			case LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME: //22
				obj = configuration.getGroupAttributeSubgroupsName();
				break;
			case LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN: //23
				obj = configuration.getGroupSearchBaseDN();
				break;
			case LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION: //24
				obj = configuration.getGroupSearchExpression();
				break;
			case LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE: //25
				obj = configuration.isGroupSearchScopeSubtree();
				break;
			case LDAP_CONFIGURATION__INITIAL_CTX_FACTORY: //26
				obj = configuration.getInitialCtxFactory();
				break;
			case LDAP_CONFIGURATION__SECURITY_AUTHENTICATION: //27
				obj = configuration.getSecurityAuthentication();
				break;
			case LDAP_CONFIGURATION__FOLLOW_REFERALS: //28
				obj = configuration.isFollowReferals();
				break;
			case LDAP_CONFIGURATION__CONNECTION_POOLS: //29
				obj = getModulePropertyValue(configuration,
						LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__CONNECTION_POOLS.getName());
				if (obj == null)
                {
                    obj = configuration.getConnectionPools();
                } else {
                    List<String> referenceList = (List<String>)providerMeta.get("ModulePropertyReferences");
                    if (referenceList != null)
                    {
                        referenceList.add(LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__CONNECTION_POOLS.getName());
                    }
                }
				break;
			case LDAP_CONFIGURATION__USER_DN_TEMPLATE: //30
				obj = getModulePropertyValue(configuration,
						LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_DN_TEMPLATE.getName());
				if (obj == null)
                {
                    obj = configuration.getUserDNTemplate();
                } else {
                    List<String> referenceList = (List<String>)providerMeta.get("ModulePropertyReferences");
                    if (referenceList != null)
                    {
                        referenceList.add(LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION__USER_DN_TEMPLATE.getName());
                    }
                }
				break;
			case LDAP_CONFIGURATION__KEY_ALIAS: //31
				obj = configuration.getKeyAlias();
				break;
			case LDAP_CONFIGURATION__KEY_PASSWORD: //32
				// The key password is returned as stored, with no binding lookup.
				obj = configuration.getKeyPassword();
				break;
		}
		return obj;
	}

	@Override
	public String getPropertyValueAsString(byte propertyId) {
		String str = null;
		LDAPConfiguration configuration = (LDAPConfiguration) this.model.getConfiguration();
		switch(propertyId){
			case LDAP_CONFIGURATION__SERVER_URL: //11
				str = configuration.getServerURL();
				break;
			case LDAP_CONFIGURATION__SEARCH_TIME_OUT: //12
				// String.valueOf renders the timeout number, so a timeout of 30 gives "30".
				str = String.valueOf(configuration.getSearchTimeOut());
				break;
			case LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME: //13
				str = configuration.getUserAttributeUsersName();
				break;
			case LDAP_CONFIGURATION__USER_INDICATES_GROUPS: //14
				// String.valueOf turns a null group indication into the text "null", whereas
				// getPropertyValue returns null in the same case; a set value gives the enum's
				// toString.
				str = String.valueOf(configuration.getUserIndicatesGroups());
				break;
			case LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME: //15
				str = configuration.getUserAttributeGroupsName();
				break;
			case LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST: //16
				// A null extra list yields "null" here, while getPropertyValue calls toString on
				// the list directly.
				str = String.valueOf(configuration.getUserAttributesExtraList());
				break;
			case LDAP_CONFIGURATION__USER_SEARCH_BASE_DN: //17
				str = configuration.getUserSearchBaseDN();
				break;
			case LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE: //18
				// Booleans come out as "true" or "false".
				str = String.valueOf(configuration.isUserSearchScopeSubtree());
				break;
			case LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION: //19
				str = configuration.getUserSearchExpression();
				break;
			case LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME: //20
				str = configuration.getGroupAttributeGroupsName();
			 		break;
			case LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME: //21
				str = configuration.getGroupAttributeUsersName();
				break;
			case LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME: //22
				str = configuration.getGroupAttributeSubgroupsName();
				break;
			case LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN: //23
				str = configuration.getGroupSearchBaseDN();
				break;
			case LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION: //24
				str = configuration.getGroupSearchExpression();
				break;
			case LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE: //25
				str = String.valueOf(configuration.isGroupSearchScopeSubtree());
				break;
			case LDAP_CONFIGURATION__INITIAL_CTX_FACTORY: //26
				str = configuration.getInitialCtxFactory();
				break;
			case LDAP_CONFIGURATION__SECURITY_AUTHENTICATION: //27
				str = configuration.getSecurityAuthentication();
				break;
			case LDAP_CONFIGURATION__FOLLOW_REFERALS: //28
				str = String.valueOf(configuration.isFollowReferals());
				break;
			case LDAP_CONFIGURATION__CONNECTION_POOLS: //29
				str = String.valueOf(configuration.getConnectionPools());
				break;
			case LDAP_CONFIGURATION__USER_DN_TEMPLATE: //30
				str = configuration.getUserDNTemplate();
				break;
			case LDAP_CONFIGURATION__KEY_ALIAS: //31
				str = configuration.getKeyAlias();
				break;
			case LDAP_CONFIGURATION__KEY_PASSWORD: //32
				str = configuration.getKeyPassword();
				break;
		}
		// Ids with no matching case return null.
		return str;
	}
	/**
     * Look up the module property bound to an attribute through the configuration's substitution bindings.
     * @param configuration the LDAP configuration holding the bindings
     * @param propertyName the attribute name to match against each binding's template
     * @return the bound module property name, or null if there is none
     */
    public String getModulePropertyValue(LDAPConfiguration configuration, String propertyName)
    {
        // The raw EList is untyped, so the loop checks each element's type below before casting
        // it.
        EList configurationBindings = configuration.getSubstitutionBindings();
        if (configurationBindings == null) {
			return null;
		}
        // Scans in list order and returns at the first binding whose template matches, so when two
        // bindings share a template the earlier one wins.
        for (Iterator iterator = configurationBindings.iterator(); iterator.hasNext(); ) { Object modelObject = iterator.next();
            // Elements that are not SubstitutionBinding instances are skipped.
            if ((modelObject instanceof SubstitutionBinding)) {
                SubstitutionBinding binding = (SubstitutionBinding)modelObject;
                String template = binding.getTemplate();
                // A binding without a template cannot match and is skipped; the equals comparison
                // is case-sensitive.
                if (template != null) {
                    if (template.equals(propertyName)) {
                        return binding.getPropName();
                    }
                }
            }
        }
        // Reached when the list is empty or nothing matches, and getPropertyValue then falls back
        // to the stored configuration value.
        return null;
    }

}
