/*
 * Holds the settings of one WS-Security authentication shared resource and turns them into a
 * provider configuration map that is published as OSGi services. Bind methods set the optional
 * validation-service references. start then writes each bound reference into wssCfg as an OSGi
 * filter, and registers an authentication connection and a connection factory under this
 * resource's name and deployment unit. login builds a JAAS LoginContext from the same wssCfg, so
 * it relies on start having filled the map. stop clears the map, logs out the last login, releases
 * matching service references and unregisters everything start registered.
 */
package com.tibco.bw.sharedresource.trinity.authn.wss.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory;
import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSSAuthenticationResource {

	private String name;
	private Boolean wssBspCompliant;
	private String groupSelectorExpression;
	/**
	 * Provider configuration keyed by fully qualified property names. start adds to it, login
	 * reads it and stop clears it, so entries persist between starts until stop runs.
	 */
	private HashMap<String, Object> wssCfg = new HashMap<String, Object>();
	/**
	 * Context from the most recent login call. Each login replaces it, so stop logs out only the
	 * latest one.
	 */
	private LoginContext loginCtx;
	/**
	 * The three references are null while unbound. start writes a configuration entry only for
	 * those that are non-null.
	 */
	private ResourceReference signatureValidationService;
	private ResourceReference kerberosTokenValidationService;
	private ResourceReference usernameTokenValidationService;
	private final Logger	logger	= LoggerFactory.getLogger(getClass());
	/**
	 * appName and appVersion are captured in start from the deployment unit because stop takes no
	 * context but must rebuild the same deployment filter.
	 */
	private String appName;
	private String appVersion;

	/**
	 * Registrations made by registerOSGiServices, two per call. stop unregisters each one and
	 * empties the list so a later start does not accumulate stale entries.
	 */
	List<ServiceRegistration> serviceReg = new ArrayList();

	public String getName() {
		return name;
	}

	/** To set name
	 *
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	public Boolean getWssBspCompliant() {
		return wssBspCompliant;
	}

	/** To set WSS BSP Compliance; the value is taken from the
	 * bw.governance.bspCompliant.disabled system property, not from the argument
	 *
	 * @param wssBspCompliant
	 */
	public void setWssBspCompliant(Boolean wssBspCompliant) {
		// Only the value "true", in any letter case, turns compliance off. An absent property or
		// any other value, such as "yes", yields true. Because this setter always assigns a
		// non-null value, wssBspCompliant is null only if the setter was never called.
		String bspCompliant = System.getProperty("bw.governance.bspCompliant.disabled");
		if (bspCompliant !=null && bspCompliant.equalsIgnoreCase("true")){
			this.wssBspCompliant = false;
		}else
			this.wssBspCompliant = true;
	}

	/** To get Group Selector Expression
	 *
	 */
	public String getGroupSelectorExpression() {
		return groupSelectorExpression;
	}


	/** To set Group Selector Expression
	 *
	 * @param groupSelectorExpression
	 */
	public void setGroupSelectorExpression(String groupSelectorExpression) {
		this.groupSelectorExpression = groupSelectorExpression;
	}

	/** Bind Signature Validation Service
	 * @param signatureValidationService
	 */
	public void bindSignatureValidationService(ResourceReference signatureValidationService) {
		this.signatureValidationService = signatureValidationService;
	}

	/** unbind Signature Validation Service
	 *
	 */
	public void unbindSignatureValidationService() {
		this.signatureValidationService = null;
	}


	/** Bind Kerberos Token Validation Service
	 * @param kerberosTokenValidationService
	 */
	public void bindKerberosTokenValidationService(ResourceReference kerberosTokenValidationService) {
		this.kerberosTokenValidationService = kerberosTokenValidationService;
	}

	/** unbind Kerberos Token Validation Service
	 *
	 */
	public void unbindKerberosTokenValidationService() {
		this.kerberosTokenValidationService = null;
	}


	/** Bind Username Token Validation Service
	 * @param usernameTokenValidationService
	 */
	public void bindUsernameTokenValidationService(ResourceReference usernameTokenValidationService) {
		this.usernameTokenValidationService = usernameTokenValidationService;
	}

	/** unbind Username Token Validation Service
	 *
	 */
	public void unbindUsernameTokenValidationService() {
		this.usernameTokenValidationService = null;
	}

	public String getAppName() {
		return appName;
	}

	/** To set AppName
	 *
	 * @param appName
	 */
	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	/** To set AppVersion
	 *
	 * @param appVersion
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}


	/** To start the Service
	 *
	 * @param sharedResourceContext
	 */

	public void start(SharedResourceContext sharedResourceContext) {

		// Recorded first so that stop can later match the services registered here by the same
		// name and deployment properties.
		setAppName(sharedResourceContext.getDeploymentUnitName());
		setAppVersion(sharedResourceContext.getDeploymentUnitVersion());

		if (signatureValidationService != null) {
			// The value is "osgi:" followed by an LDAP filter. For example, name "sig", unit "app"
			// and version "1.0" give
			// osgi:(&(objectclass=...IdentityTrustConnection)(name=sig)(.deployment.name=app)(.deployment.version=1.0)).
			// These are the same property keys that registerOSGiServices attaches to its own
			// registrations.
			wssCfg.put("com.tibco.trinity.runtime.core.provider.authn.wss.signatureValidationService",
					"osgi:(&(objectclass=com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection)(name="
							+ signatureValidationService.getName() + ")" + "(" + ".deployment.name" + "="
							+ sharedResourceContext.getDeploymentUnitName() + ")" + "(" + ".deployment.version"
							+ "=" + sharedResourceContext.getDeploymentUnitVersion() + "))");
		}
			if (kerberosTokenValidationService != null) {
			// The Kerberos and username references filter on the ConnectorConnectionFactory class,
			// the interface under which registerOSGiServices publishes its factory.
			wssCfg.put("com.tibco.trinity.runtime.core.provider.authn.wss.kerberosTokenValidationService",
					"osgi:(&(objectclass=com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory)(name="
							+ kerberosTokenValidationService.getName() + ")" + "(" + ".deployment.name" + "="
							+ sharedResourceContext.getDeploymentUnitName() + ")" + "(" + ".deployment.version"
							+ "=" + sharedResourceContext.getDeploymentUnitVersion() + "))");
		}
			if (usernameTokenValidationService != null) {
			wssCfg.put("com.tibco.trinity.runtime.core.provider.authn.wss.usernameTokenValidationService",
					"osgi:(&(objectclass=com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory)(name="
							+ usernameTokenValidationService.getName() + ")" + "(" + ".deployment.name" + "="
							+ sharedResourceContext.getDeploymentUnitName() + ")" + "(" + ".deployment.version"
							+ "=" + sharedResourceContext.getDeploymentUnitVersion() + "))");
		}
			// Stored as the string "true" or "false". When the setter was never called, the key is
			// left out.
			if (wssBspCompliant != null) {
			wssCfg.put("com.tibco.trinity.runtime.core.provider.authn.wss.wssBspCompliant",
					Boolean.toString(wssBspCompliant.booleanValue())
					);
		}

			if (groupSelectorExpression != null) {
			wssCfg.put("com.tibco.trinity.runtime.core.provider.authn.wss.groupSelectorExpression", groupSelectorExpression);
		}

			// Set to "true" on every start, whatever the configuration holds.
			wssCfg.put("com.tibco.trinity.runtime.core.provider.authn.wss.enableSAML20Assertion", "true");

			// The lookup name is the same string that the activator registers
			// ConnectorManagedConnectionFactoryImpl under and that login uses as its login name.
			// The bundle context comes from the activator's static field, which is null until that
			// bundle has started.
			registerOSGiServices(WSSAuthenticationResourceActivator.getBundleContext(), wssCfg, "osgi:com.tibco.trinity.runtime.core.provider.authn.wss.ConnectorManagedConnectionFactoryImpl",sharedResourceContext);
	}

	/** To register the connection and the connection factory as OSGi services
	 *
	 * @param context
	 * @param cfg
	 * @param lookupName
	 * @param sharedResourceContext
	 */
	public void registerOSGiServices(BundleContext context, HashMap<String, Object> cfg, String lookupName, SharedResourceContext sharedResourceContext)
	{
		// Both registrations share these three properties, so name plus deployment identifies
		// them. stop filters on the same keys.
		Hashtable<String,String> nameProps =
			new Hashtable<String,String>();
		nameProps.put("name", getName());
		nameProps.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
		nameProps.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());
		// The first lookup, with the full configuration, yields the connection object published as
		// AuthNConnection.
		Object connection =
			ConnectorUtils.lookup(lookupName,cfg);

		serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.authn.AuthNConnection",
				connection, nameProps));

		// Copied before adding the factory-only flag so the caller's map, wssCfg, does not keep
		// it. Without the copy, login and later starts would see the flag.
		cfg = new HashMap<String,Object>(cfg);
		cfg.put("com.tibco.trinity.FactoryOnly", "true");

		// The cast fails with ClassCastException if the lookup returns another type; the factory's
		// start wraps that failure in a lifecycle fault.
		ConnectorConnectionFactory connectionFactory =
			(ConnectorConnectionFactory) ConnectorUtils.lookup(lookupName,cfg);

		serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory",
				connectionFactory, nameProps));

	}

	/** To do Login
	 *
	 * @param username
	 * @param password
	 */
	public void login(String username, String password) throws LoginException {

		try {

			Configuration cfg;
			// Built from wssCfg, so login before start, or after stop has cleared the map, runs
			// with a configuration that lacks the reference entries.
			cfg = LoginConfigurationFactory.getConfiguration(wssCfg);
			// The Subject is null, so LoginContext creates a new one. The callback handler answers
			// with the given credentials, and a null password throws NullPointerException at
			// toCharArray.
			loginCtx = new LoginContext("osgi:com.tibco.trinity.runtime.core.provider.authn.wss.ConnectorManagedConnectionFactoryImpl",
					null, new UsernamePasswordCallbackHandler(username,
							password.toCharArray()),
							cfg);
			// On failure, loginCtx has already been replaced by the new, unauthenticated context
			// before the LoginException propagates.
			loginCtx.login();
		} catch (LoginException loginExpception) {
			throw loginExpception;
		}

	}

	/** To stop the Service
	 *
	 */
	public void stop() {

		if(wssCfg!=null){
			// Clearing means the next start rebuilds the configuration from the current references
			// only.
			wssCfg.clear();
		}

		if(loginCtx!=null){
			try {
				// A logout failure is only logged, so the unget and unregister steps below still
				// run.
				loginCtx.logout();
			} catch (LoginException e) {
				logger.error(e.getLocalizedMessage(),e);
			}
		}

		BundleContext bundleContext = WSSAuthenticationResourceActivator.getBundleContext();
		StringBuilder query = new StringBuilder();
		// Mirrors the properties set in registerOSGiServices. Name "wss", app "app" and version
		// "1.0" give
		// (&(objectclass=...AuthNConnection)(name=wss)(.deployment.name=app)(.deployment.version=1.0)).
		query.append("(&").append(
				"(objectclass=com.tibco.trinity.runtime.core.provider.authn.AuthNConnection)").append(
						"(name=").append(getName()).append(")").append(
				"(").append(".deployment.name").append("=").append(getAppName()).append(")").append(
				"(").append(".deployment.version").append("=").append(
						getAppVersion()).append("))");
		unget(bundleContext, query.toString());

		// Unregisters both the connection and the factory registrations made by start.
		for (ServiceRegistration<?> srReg : serviceReg) {
			srReg.unregister();
		}
		serviceReg.clear();

	}

	/** To release the matching Services from the Bundle Context
	 *
	 * @param bundleContext
	 * @param queryString
	 */
	private void unget(BundleContext bundleContext, String queryString) {
		try {
			// A null class name matches services of any class. The result is null, not an empty
			// array, when nothing matches, hence the check below.
			ServiceReference[] serviceReference = bundleContext.getAllServiceReferences(null, queryString);
			if (serviceReference != null) {
				for (ServiceReference<?> sr : serviceReference) {
					bundleContext.ungetService(sr);
				}
			}
		} catch (InvalidSyntaxException ise) {
			// A filter that does not parse, for example because a value inside it contains an
			// unescaped parenthesis, is logged at debug level and no reference is released.
			logger.debug(ise.getLocalizedMessage(), ise);
		}
	}

}
