/*
 * Holds LDAP authentication settings and turns them into a running authentication provider.
 * Setters and the bind methods fill the fields. start() then copies them once into ldapCfg under
 * provider-prefixed keys and registers a connection and a connection factory as OSGi services,
 * both looked up from that map. login() builds a JAAS Configuration from the same map and
 * authenticates a username and password. stop() clears the map, logs out the last login, ungets
 * matching services and unregisters what start() registered. So setters and binds must come before
 * start(), and login() only works between start() and stop().
 */
package com.tibco.bw.sharedresource.trinity.authn.ldap.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.bw.sharedresource.trinity.authn.ldap.GroupIndication;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory;
import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.eclipse.emf.common.util.EList;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LDAPAuthenticationResource {

	private String name;
	private String serverURL;
	private Integer searchTimeOut;
	private String userAttributeUsersName;
	/**
	 * Starts as NO_GROUP_INFO's literal, so start() maps an unconfigured resource to no group
	 * information.
	 */
	private String userIndicatesGroups = GroupIndication.NO_GROUP_INFO.toString();
	private String userAttributeGroupsName;
	private EList<String> userAttributesExtraList;
    private String userSearchBaseDN;
    private Boolean isUserSearchScopeSubtree;
    private String userSearchExpression;
    private String groupAttributeGroupsName;
    private String groupAttributeUsersName;
    private String groupAttributeSubgroupsName;
    private String groupSearchBaseDN;
    private String groupSearchExpression;
    private Boolean isGroupSearchScopeSubtree;
    private String initialCtxFactory;
    private String securityAuthentication;
    private Boolean isFollowReferals;
    private Integer connectionPools;
    private String userDNTemplate;
    private String keyAlias;
    private String keyPassword;
	/**
	 * Filled by start(), read by login() and emptied by stop(); it is the only configuration path
	 * into the provider.
	 */
	private HashMap<String, Object> ldapCfg = new HashMap<String, Object>();
	/**
	 * Only the context from the most recent login() call is kept, so stop() logs out just that
	 * one.
	 */
	private LoginContext loginCtx;
	private ResourceReference identityResource;
	private ResourceReference sslClientResource;

	private String appName;
    private String appVersion;
	
	/**
	 * start() appends two registrations to this list, the connection and the factory; stop()
	 * unregisters them and empties it.
	 */
	List<ServiceRegistration> serviceReg = new ArrayList<ServiceRegistration>(); 
	private final Logger logger = LoggerFactory.getLogger(getClass());
	
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getServerURL() {
		return serverURL;
	}

	public void setServerURL(String serverURL) {
		this.serverURL = serverURL;
	}

	public Integer getSearchTimeOut() {
		return searchTimeOut;
	}

	/**
	 * Takes an int, so once called the boxed field is non-null and start() passes the timeout on.
	 */
	public void setSearchTimeOut(int searchTimeOut) {
		this.searchTimeOut = searchTimeOut;
	}

	public String getUserAttributeUsersName() {
		return userAttributeUsersName;
	}

	public void setUserAttributeUsersName(String userAttributeUsersName) {
		this.userAttributeUsersName = userAttributeUsersName;
	}

	public String getUserIndicatesGroups() {
		return userIndicatesGroups;
	}

	public void setUserIndicatesGroups(String userIndicatesGroups) {
		this.userIndicatesGroups = userIndicatesGroups;
	}
	
	public EList<String> getUserAttributesExtraList() {
		return userAttributesExtraList;
	}

	public void setUserAttributesExtraList(EList<String> userAttributesExtraList) {
		this.userAttributesExtraList = userAttributesExtraList;
	}
	public String getUserSearchBaseDN() {
		return userSearchBaseDN;
	}

	public void setUserSearchBaseDN(String userSearchBaseDN) {
		this.userSearchBaseDN = userSearchBaseDN;
	}

	public String getUserSearchExpression() {
		return userSearchExpression;
	}

	public void setUserSearchExpression(String userSearchExpression) {
		this.userSearchExpression = userSearchExpression;
	}

	/**
	 * The Boolean field is unboxed here, so the setter must have been called before this getter.
	 */
	public boolean isUserSearchScopeSubtree() {
		return isUserSearchScopeSubtree;
	}

	public void setUserSearchScopeSubtree(Boolean isUserSearchScopeSubtree) {
		this.isUserSearchScopeSubtree = isUserSearchScopeSubtree;
	}
	public String getGroupAttributeGroupsName() {
		return groupAttributeGroupsName;
	}

	public void setGroupAttributeGroupsName(String groupAttributeGroupsName) {
		this.groupAttributeGroupsName = groupAttributeGroupsName;
	}
	public String getUserAttributeGroupsName() {
		return userAttributeGroupsName;
	}

	public void setUserAttributeGroupsName(String userAttributeGroupsName) {
		this.userAttributeGroupsName = userAttributeGroupsName;
	}
	
	public String getGroupAttributeUsersName() {
		return groupAttributeUsersName;
	}

	public void setGroupAttributeUsersName(String groupAttributeUsersName) {
		this.groupAttributeUsersName = groupAttributeUsersName;
	}
	
	public String getGroupAttributeSubGroupsName() {
		return groupAttributeSubgroupsName;
	}

	public void setGroupAttributeSubGroupsName(String groupAttributeSubgroupsName) {
		this.groupAttributeSubgroupsName = groupAttributeSubgroupsName;
	}
	
	public String getGroupSearchBaseDN() {
		return groupSearchBaseDN;
	}

	public void setGroupSearchBaseDN(String groupSearchBaseDN) {
		this.groupSearchBaseDN = groupSearchBaseDN;
	}

	public String getGroupSearchExpression() {
		return groupSearchExpression;
	}

	public void setGroupSearchExpression(String groupSearchExpression) {
		this.groupSearchExpression = groupSearchExpression;
	}

	public boolean isGroupSearchScopeSubtree() {
		return isGroupSearchScopeSubtree;
	}

	public void setGroupSearchScopeSubtree(boolean isGroupSearchScopeSubtree) {
		this.isGroupSearchScopeSubtree = isGroupSearchScopeSubtree;
	}

	public String getInitialCtxFactory() {
		return initialCtxFactory;
	}

	public void setInitialCtxFactory(String initialCtxFactory) {
		this.initialCtxFactory = initialCtxFactory;
	}

	public String getSecurityAuthentication() {
		return securityAuthentication;
	}

	public void setSecurityAuthenication(String securityAuthentication) {
		this.securityAuthentication = securityAuthentication;
	}

	public Boolean isFollowReferals() {
		return isFollowReferals;
	}

	public void setFollowReferals(Boolean isFollowReferals) {
		this.isFollowReferals = isFollowReferals;
	}

	/**
	 * Unboxes the Integer field, so setConnectionPools must have been called first.
	 */
	public int getConnectionPools() {
		return connectionPools;
	}

	public void setConnectionPools(int connectionPools) {
		this.connectionPools = connectionPools;
	}
	
	public String getUserDNTemplate() {
		return userDNTemplate;
	}

	public void setUserDNTemplate(String userDNTemplate) {
		this.userDNTemplate = userDNTemplate;
	}
	
	public String getKeyAlias() {
		return keyAlias;
	}

	public void setKeyAlias(String keyAlias) {
		this.keyAlias = keyAlias;
	}
	
	public String getKeyPassword() {
		return keyPassword;
	}

	public void setKeyPassword(String keyPassword) {
		this.keyPassword = keyPassword;
	}
	
	/**
	 * The reference is only read inside start(), so binding after start() does not change the
	 * registered services.
	 */
	public void bindSSLClientResource(ResourceReference sslClientResource) {
		this.sslClientResource = sslClientResource;
	}

	public void unbindSSLClientResource() {
		this.sslClientResource = null;
	}
	
	public void bindIdentityResource(ResourceReference identityResource) {

		this.identityResource = identityResource;
	}

	public void unbindIdentityResource() {
		this.identityResource = null;
	}
	
	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}	
	
	/**
	 * Builds ldapCfg from the current field values and registers the services; calling it again
	 * adds to the same map and list.
	 */
	public void start(SharedResourceContext sharedResourceContext) {

		// Kept so stop() can rebuild a filter on the same deployment name and version that
		// registerOSGiServices attaches.
		this.setAppName(sharedResourceContext.getDeploymentUnitName());
        this.setAppVersion(sharedResourceContext.getDeploymentUnitVersion());
		// Put unconditionally, so a null URL is stored as a null value rather than left out.
		ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.serverURL", serverURL);
		
		// An empty template counts as absent, the same as null, so the key is left out of ldapCfg.
		if(nonTrivial(userDNTemplate)) {
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.userDNTemplate", userDNTemplate);
		}
		if(nonTrivial(userSearchExpression)) {
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.userSearchExpression", userSearchExpression);
		}
		
		// The field holds the model's literal (the configuration's value, or NO_GROUP_INFO's at
		// first); an unknown literal gives null, which the last branch treats as no group info.
		GroupIndication groupIndication = GroupIndication.get(userIndicatesGroups);
		if(groupIndication == GroupIndication.NO_GROUP_INFO){
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.groupIndication", GroupIndication.NO_GROUP_INFO.toString());
		} else if(groupIndication == GroupIndication.GROUP_HAS_USERS){
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.groupIndication", GroupIndication.GROUP_HAS_USERS.toString());
			// In this branch every group key is stored even when null, including the boxed scope
			// flag.
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.groupSearchBaseDN", groupSearchBaseDN);
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.groupSearchExpression", groupSearchExpression);
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.groupAttributeGroupsName", groupAttributeGroupsName);
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.groupAttributeUsersName", groupAttributeUsersName);
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.groupAttributeSubgroupsName", groupAttributeSubgroupsName);
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.isGroupSearchScopeSubtree", isGroupSearchScopeSubtree);
		} else if(groupIndication == GroupIndication.USER_HAS_GROUPS) {
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.groupIndication", GroupIndication.USER_HAS_GROUPS.toString());
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.userAttributeGroupsName", userAttributeGroupsName);
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.groupAttributeGroupsName", groupAttributeGroupsName);
		} else if(groupIndication == GroupIndication.USER_DN_HAS_GROUPS) {
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.groupIndication", GroupIndication.USER_DN_HAS_GROUPS.toString());
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.userAttributeGroupsName", userAttributeGroupsName);
		} else {
            //if groupIndication is not available
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.groupIndication", GroupIndication.NO_GROUP_INFO.toString());
		}
		
		// The user search base and credential provider are only set when an identity resource is
		// bound. The provider value is an OSGi filter on that resource's name; a name of X gives
		// "...IdentityTrustConnection)(name=X))".
		if(identityResource != null) {
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.userSearchBaseDN", userSearchBaseDN);
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.credentialProvider", "osgi:(&(objectclass=com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection)(name=" + identityResource.getName() + "))");
		}
		
		if(sslClientResource != null) {
            // The bound resource must be an SSLClientResource, or the cast throws
            // ClassCastException.
            SSLClientResource aSSLResource = (SSLClientResource) sslClientResource.getResource();
            if(aSSLResource != null){
            	IdentityTrust identityTrust = aSSLResource.getIdentityTrust();
                if(identityTrust != null){
                	// The filter uses the runtime class name of the identity trust object together
                	// with the SSL reference's name, not the identity resource's.
                	ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.sslIdentityProvider", "osgi:(&(objectclass=" + identityTrust.getClass().getName() +")(name=" + sslClientResource.getName() + "))");
                }
            }
		}
		
		// Zero is treated like unset, so a pool count of 0 leaves the provider's own setting in
		// place.
		if(connectionPools != null && connectionPools != 0) {
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.connectionPools", connectionPools);
		}
		
		if(initialCtxFactory != null) {
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.initialCtxFactory", initialCtxFactory);
		}
		
		if(securityAuthentication != null) {
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.securityAuthentication", securityAuthentication);
		}
		
		if(searchTimeOut != null) {
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.searchTimeOut", searchTimeOut);
		}
		
		if(isFollowReferals != null) {
			ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.followReferrals", isFollowReferals);
		}
		
		// Always on, whatever the configuration says.
		ldapCfg.put("com.tibco.trinity.runtime.core.provider.authn.ldap.enableSAML20Assertion", "true");
		
		// The lookup name must equal the login configuration name used in login(), since both
		// point to the same provider factory.
		registerOSGiServices(LDAPAuthenticationResourceActivator.getBundleContext(), ldapCfg, 
				"osgi:com.tibco.trinity.runtime.core.provider.authn.ldap.ConnectorManagedConnectionFactoryImpl", sharedResourceContext);
		
	}
	
	/**
	 * Returns true only for a non-null, non-empty string, so "" and null both count as not
	 * configured.
	 */
	private static boolean nonTrivial(String argument) {
        if (argument != null && argument.length() > 0) {
            return true;
        } else
            return false;
	}
	
	/**
	 * 
	 * Registers the connection and connection factory OSGi services of the component provider.
	 * 
	 */
	public void registerOSGiServices(BundleContext context, HashMap<String, Object> cfg, String lookupName,
			SharedResourceContext sharedResourceContext) {
	
		// -----------------------------------------------------------------------------------------
		// CREATE CONNECTION REFERENCE
		
        Hashtable<String, String> nameProps = new Hashtable<String, String>();
        // These three properties are what stop() filters on. Hashtable rejects null values, so the
        // name and both deployment values must be non-null.
        nameProps.put("name", getName());
        nameProps.put(".deployment.version",sharedResourceContext.getDeploymentUnitVersion());
        nameProps.put(".deployment.name",sharedResourceContext.getDeploymentUnitName());
        
		// Create Connection
		Object connection = ConnectorUtils.lookup(lookupName, cfg);
		// The connection is published under the AuthNConnection interface name with the properties
		// above.
		serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.authn.AuthNConnection", connection, nameProps));
			
		// ----------------------------------------------------------------------------------------- 
		// create Connection Factory
		HashMap<String, Object> cfgCopy = new HashMap<>(cfg);
		cfgCopy.put("com.tibco.trinity.FactoryOnly", "true");
		// Same lookup name as the connection, but the flag asks for the factory alone. The result
		// must be a ConnectorConnectionFactory for the cast below.
		Object connectionFactory = ConnectorUtils.lookup(lookupName, cfgCopy);

		serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory", (ConnectorConnectionFactory)connectionFactory, nameProps));

	}
	
    public void login(String username, String password) throws LoginException { 
    
    	try {
        	// Uses whatever ldapCfg holds now, so before start() or after stop() the provider gets
        	// an empty or partial configuration.
        	Configuration cfg = LoginConfigurationFactory.getConfiguration(ldapCfg);
        	// The application name matches the lookup name used in start(). A null password fails
        	// at toCharArray before any login attempt.
        	loginCtx = new LoginContext("osgi:com.tibco.trinity.runtime.core.provider.authn.ldap.ConnectorManagedConnectionFactoryImpl", 
        			null, new UsernamePasswordCallbackHandler(username, password.toCharArray()), cfg); 
                    
            // The new context replaces loginCtx before login() runs, so even a failed attempt
            // becomes the one stop() logs out.
            loginCtx.login();
            
        } catch (LoginException loginExpception) {
                
        	// Rethrown unchanged, so callers see the provider's own LoginException.
        	throw loginExpception;
                
        }
    
    }
        
	//Un-register all OSGi Service references
	public void stop(){
		
		// Clearing the map means a later login() builds its configuration from no settings.
		if(ldapCfg != null){
			ldapCfg.clear();
		}
		         
		if(loginCtx != null) {
			try {
				// A logout failure is only logged, so the service cleanup below still runs.
				loginCtx.logout();
			} catch (LoginException e) {
				logger.error(e.getLocalizedMessage(),e);
			}
		}
		// The same bundle context that start() registered with.
		BundleContext bundleContext = LDAPAuthenticationResourceActivator.getBundleContext();

        // Clean up connection service references
		unget(bundleContext, "(&(objectclass=com.tibco.trinity.runtime.core.provider.authn.AuthNConnection)(name="+getName()+")(.deployment.name="
        + getAppName()+")(.deployment.version="+getAppVersion()+"))");
		
		//unregister connection/connectionFactory
		for (Iterator<ServiceRegistration> iterator = serviceReg.iterator(); iterator.hasNext();) {
			ServiceRegistration srReg = iterator.next();
			// Each registration is unregistered once here, and the list is then emptied so a
			// second stop() finds nothing to unregister.
			srReg.unregister();
		}
		
        serviceReg.clear();
        
	}
	
    /**
     * getAllServiceReferences with a null class matches on the filter alone and returns null when
     * nothing matches, hence the null check. Each match is ungot once. An invalid filter, such as
     * a name containing a parenthesis, is logged at debug level and nothing is ungot.
     */
    private void unget(BundleContext bundleContext, String query) {
    	
        try {
        	
            ServiceReference[] serviceReference = bundleContext.getAllServiceReferences(null, query);

            if (serviceReference != null) {
            		
                for (ServiceReference sr : serviceReference) {
                    bundleContext.ungetService(sr);
                }
                
            }
            
        } catch (InvalidSyntaxException ise) {
            logger.debug(ise.getLocalizedMessage(),ise);
        }
        
    }
    	
}
