/*
 * Lifecycle hooks for the SAP connection shared resource. On create, it builds an
 * SAPConnectionResource from the context's configuration map, copies each configured value into it
 * (decrypting the three password entries), and wraps it in a reference descriptor and dependency
 * handler. On start, it hands the current context to the instance and starts it; stop and delete
 * both just stop it, and update logs and then delegates to the inherited create. A failure while
 * building or starting is rethrown as SAPConnectionPluginSRException, with a localized message
 * naming the shared resource and the original exception as cause.
 */
package com.tibco.bw.sharedresource.sapconnection.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.sapconnection.model.helper.SAPConnectionConstants;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

public class SAPConnectionResourceFactory extends BaseSharedResourceFactory {

	@Override
	protected String getCustomizeName() {
		return "ManagedServiceFactory for SAPConnection ResourceManager";
	}
	
	/**
	 * Builds the resource instance and its descriptor. The descriptor's name comes from the
	 * ".name" configuration key, its type is the SAP connection QName, and the same configuration
	 * map is attached as its configuration.
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws ResourceException{
		
		SAPConnectionResource resource = new SAPConnectionResource(context);
		
		Map<String, ?> properties = context.getSharedResourceConfiguration();

		// A configuration value of the wrong type throws ClassCastException here, and that is not
		// the ResourceException handled in customizeCreate, so it propagates unwrapped.
		setProperties(context, properties, resource);

		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder
				.builder()
				.withName((String) properties.get(".name"))
				.withType(SAPConnectionConstants.SAPCONNECTION_QNAME.toString())
				.withResource(resource)
				.withConfiguration(properties)
				.withBusinessInterface(SAPConnectionResource.class.getName())
				.build();
		return reference;
		
	}

	@Override
	protected ResourceDependencyHandler customizeCreate(SharedResourceContext context) throws SharedResourceLifeCycleFault {	
		
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);

			ResourceDependencyHandler handler = new ResourceDependencyHandler(
					reference);

			return handler;
		} catch (ResourceException e) {
			// A ResourceException from constructing the resource or building the descriptor is
			// reported with the shared resource name as the single message argument and kept as
			// the cause.
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
			throw new SAPConnectionPluginSRException(message, e);

		}
		
	}

	@Override
	protected void customizeDelete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		
		// Delete does the same work as stop: log at debug level, then stop the instance if the
		// context holds one.
		SAPConnectionResource resource = (SAPConnectionResource) context.getSharedResourceInstance();	
		
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, new String[] { SAPConnectionConstants.SAPCONNECTION_QNAME.toString() });
		}
		
		if (resource != null) {
			resource.stop();
		}
	}

	@Override
	protected void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Renames whichever thread is running this lifecycle callback to the shared resource name;
		// no new thread is created.
		Thread.currentThread().setName(context.getSharedResourceName());
		SAPConnectionResource resource = (SAPConnectionResource) context.getSharedResourceInstance();
		if (resource != null) {
			// The context is set before start() so the resource starts against the context passed
			// to this start call.
			resource.setSharedResourceContext(context);
		}
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, new String[] { SAPConnectionConstants.SAPCONNECTION_QNAME.toString() });
		}
		if (resource != null) {
			// Any exception from start, checked or unchecked, is wrapped with
			// ERROR_START_SHAREDRESOURCE and the resource name; with no instance in the context,
			// start only logs.
			try {
				resource.start();
			} catch (Exception e) {
				LocalizedMessage message = new LocalizedMessage(
						RuntimeMessageBundle.ERROR_START_SHAREDRESOURCE,
						new String[] { context.getSharedResourceName() });
				throw new SAPConnectionPluginSRException(message, e);
			}
		}
		
	
	}

	@Override
	protected void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// When the context holds no instance, only the debug message is logged and nothing else
		// happens.
		SAPConnectionResource resource = (SAPConnectionResource) context.getSharedResourceInstance();
		
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE, new String[] { SAPConnectionConstants.SAPCONNECTION_QNAME.toString() });
		}
		if (resource != null) {
			resource.stop();
		}
	}

	@Override
	protected ResourceDependencyHandler customizeUpdate(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, new String[] { SAPConnectionConstants.SAPCONNECTION_QNAME.toString() });
		}
		// Update adds nothing beyond the debug message; it returns whatever the inherited
		// create(context) produces for this same context.
		return create(context);
	}
	
	
	/**
	 * Copies configuration entries into the resource one key at a time. String, Integer and
	 * Boolean entries are cast directly, so a missing key passes null to its setter, and a value
	 * stored under a different type fails with ClassCastException.
	 */
	private void setProperties(SharedResourceContext context, Map<String, ?> toSet, SAPConnectionResource resource) {
		resource.setS_snc_gatewayHost((String) toSet.get("s_snc_gatewayHost"));	
		resource.setSnc_client((String) toSet.get("snc_client"));
		resource.setClient((String) toSet.get("client"));
		// Each of the three password keys (lb_password, password, snc_password) goes through
		// context.getDecryptedPasswordValue, so the resource receives the decrypted value rather
		// than the stored form.
		resource.setLb_password(context.getDecryptedPasswordValue((String) toSet.get("lb_password")));
		resource.setSystemName((String) toSet.get("systemName"));
		resource.setPassword(context.getDecryptedPasswordValue((String) toSet.get("password")));
		resource.setSnc_x509((String) toSet.get("snc_x509"));
		resource.setS_maxRetryInterval((Integer) toSet.get ("s_maxRetryInterval"));
		resource.setS_snc_programID((String) toSet.get("s_snc_programID"));
		resource.setSnc_qop((String) toSet.get("snc_qop")); 
		resource.setUserName((String) toSet.get("userName"));
		resource.setC_expirationCheckPeriod((Integer) toSet.get("c_expirationCheckPeriod"));
		resource.setS_snc_qop((String) toSet.get("s_snc_qop"));
		resource.setInboundServices((Boolean) toSet.get("inboundServices"));
		resource.setS_connType((String) toSet.get("s_connType"));
		resource.setS_rfcTrace((String) toSet.get("s_rfcTrace"));
		resource.setSnc_systemNumber((String) toSet.get("snc_systemNumber"));
		resource.setMaxAttempts((Integer) toSet.get("maxAttempts"));
		resource.setS_maxConnections((Integer) toSet.get ("s_maxConnections"));
		resource.setS_snc_lib((String) toSet.get("s_snc_lib"));
		resource.setS_gatewayService((String) toSet.get("s_gatewayService"));
		resource.setMsgServer((String) toSet.get("msgServer"));
		resource.setSnc_lib((String) toSet.get("snc_lib"));
		resource.setCodePage((String) toSet.get("codePage"));
		resource.setC_maxConnections((Integer) toSet.get ("c_maxConnections"));
		resource.setS_programID((String) toSet.get("s_programID"));
		resource.setC_expirationTime((Integer) toSet.get ("c_expirationTime"));
		resource.setLb_userName((String) toSet.get("lb_userName"));
		resource.setLanguage((String) toSet.get("language"));
		resource.setS_snc_myname((String) toSet.get("s_snc_myname"));
		resource.setSystemNumber((String) toSet.get("systemNumber"));
		resource.setRetryInterval((Integer) toSet.get("retryInterval"));
		resource.setLb_client((String) toSet.get("lb_client"));
		resource.setSnc_partnername((String) toSet.get("snc_partnername"));
		resource.setGroupName((String) toSet.get("groupName"));
		resource.setSnc_userName((String) toSet.get("snc_userName"));
		resource.setSnc_mode((String) toSet.get("snc_mode"));
		resource.setAppServer((String) toSet.get("appServer"));
		resource.setUseSAPGUI((String) toSet.get("useSAPGUI"));
		resource.setS_enabled((Boolean) toSet.get("s_enabled"));
		resource.setS_bDynamicPool((Boolean) toSet.get("s_bDynamicPool"));
		resource.setRfcTrace((String) toSet.get("rfcTrace"));
		resource.setS_snc_gatewayService((String) toSet.get("s_snc_gatewayService"));
		resource.setMaxConnections((Integer) toSet.get("maxConnections"));
		resource.setThreadNum((Integer) toSet.get("threadNum"));
		resource.setClientConnName((String) toSet.get("clientConnName"));
		resource.setSnc_SSOrecv((String) toSet.get("snc_SSOrecv"));
		// The key name here is "isConnectionless", matching the setter, not "connectionless".
		resource.setIsConnectionless((Boolean) toSet.get("isConnectionless")); 
		resource.setSnc_appServer((String) toSet.get("snc_appServer"));
		resource.setC_sapRepository_property((Boolean) toSet.get("c_sapRepository_property"));
		resource.setConnType((String) toSet.get("connType"));
		resource.setS_snc_mode((String) toSet.get("s_snc_mode"));
		resource.setS_gatewayHost((String) toSet.get("s_gatewayHost"));
		
		// Decrypted the same way as the other two password entries.
		resource.setSnc_password(context.getDecryptedPasswordValue((String) toSet.get("snc_password")));

		resource.setSnc_Bsso((String) toSet.get("snc_Bsso"));
		resource.setS_serverConnName((String) toSet.get("s_serverConnName"));
		// The message source is read from the "source" key, not from a key named after the setter.
		resource.setMessageSource((String) toSet.get("source"));
		resource.setJmsConnection((String) toSet.get("jmsConnection"));
		resource.setBootstrapServers((String) toSet.get("bootstrapServers"));
		resource.setSapConnAlias((String) toSet.get("sapConnAlias"));
		
		// The two connection strings default to the empty string when the key is absent, unlike
		// the other string entries, which stay null; for example, a map with no
		// clientConnectionString key leads to setClientConnectionString("").
		Object obj = toSet.get("clientConnectionString");
		String clientConnectionString = "";
		if (obj != null) {
			clientConnectionString = (String) obj;
		}
		resource.setClientConnectionString(clientConnectionString);
		
		// The same null-to-empty-string default is applied to the server connection string.
		obj = toSet.get("serverConnectionString");
		String serverConnectionString = "";
		if (obj != null) {
			serverConnectionString = (String) obj;
		}
		resource.setServerConnectionString(serverConnectionString);
	
	}

}
