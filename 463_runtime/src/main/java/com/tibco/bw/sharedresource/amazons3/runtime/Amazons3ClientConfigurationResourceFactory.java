/*
 * Creates and manages the runtime side of the S3 client configuration shared resource. On create,
 * the context's configuration map is wrapped in a new Amazons3ClientConfigurationResource and
 * published through a reference descriptor; when an SSL client name is configured, the descriptor
 * also declares a mandatory, dynamic dependency on that SSL client. Update rebuilds everything
 * through create. Hot update instead edits the existing resource instance in place: it applies
 * each configured value that differs from the instance and rebuilds the AWS client once if
 * anything changed. Delete, start and stop just emit a debug message.
 */
package com.tibco.bw.sharedresource.amazons3.runtime;

import com.tibco.bw.sharedresource.amazons3.model.helper.Amazons3Constants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.Map;

public class Amazons3ClientConfigurationResourceFactory extends BaseSharedResourceFactory {

	/**
	 * Configuration key that holds a resource's name; it is also the attribute matched in the SSL
	 * client dependency filter.
	 */
	private static final String NAME_KEY = ".name";
	/**
	 * Given to the SSL dependency descriptor as its bind method name; together with the unbind
	 * name below, it must match methods on the resource.
	 */
	public static final String SSL_CLIENT_SETTER = "bindSSLClientResource";
	public static final String SSL_CLIENT_UNSETTER = "unbindSSLClientResource";
	/**
	 * Assigned from the context at the start of every hot update, and used only within that
	 * method.
	 */
	private SharedResourceLogger logger;

	@Override
	protected String getCustomizeName() {
		return "ManagedServiceFactory for Amazons3 ResourceManager";
	}

	/**
	 * Builds the resource reference descriptor.
	 * 
	 * @param context
	 *            the shared resource context instance
	 * @return an object of resource reference descriptor
	 * @throws ResourceException
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws ResourceException {
		// The same configuration map feeds both the resource and the descriptor, so both see
		// identical settings.
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		Amazons3ClientConfigurationResource resource = new Amazons3ClientConfigurationResource(properties, context);

		ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(NAME_KEY))
				.withType(Amazons3Constants.AMAZONS3CLIENTCONFIGURATION_QNAME.toString()).withResource(resource)
				.withConfiguration(properties)
				.withBusinessInterface(Amazons3ClientConfigurationResource.class.getName());

		// A null name means no SSL client is configured, so the descriptor is built without any
		// dependency.
		String sslClientName = Utils.getSSLClientName(properties);
		if (sslClientName != null) {
			// For an SSL client named "MySSL" the target filter becomes "(.name=MySSL)", which
			// selects the resource whose name entry equals that value. MANDATORY_SINGULAR requires
			// exactly one such match.
			ResourceDependencyDescriptor sslClientReference = ResourceDependencyBuilder.builder().withName("sslClient")
					.withInterface(ResourceReference.class).withTargetFilter("(" + NAME_KEY + "=" + sslClientName + ")")
					.withBindMethod(SSL_CLIENT_SETTER).withUnbindMethod(SSL_CLIENT_UNSETTER)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
			builder.withReference(sslClientReference);
		}

		return builder.build();
	}

	@Override
	protected ResourceDependencyHandler customizeCreate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// A ResourceException from building is wrapped in the plugin fault together with the
		// resource name, so callers only ever see a SharedResourceLifeCycleFault.
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			return new ResourceDependencyHandler(reference);
		} catch (ResourceException e) {
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
			throw new Amazons3PluginSRException(message, e);
		}

	}

	@Override
	protected void customizeDelete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
					new String[] { Amazons3Constants.AMAZONS3CLIENTCONFIGURATION_QNAME.toString() });
		}
	}

	@Override
	protected void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { Amazons3Constants.AMAZONS3CLIENTCONFIGURATION_QNAME.toString() });
		}
	}

	@Override
	protected void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { Amazons3Constants.AMAZONS3CLIENTCONFIGURATION_QNAME.toString() });
		}
	}

	@Override
	protected ResourceDependencyHandler customizeUpdate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
					new String[] { Amazons3Constants.AMAZONS3CLIENTCONFIGURATION_QNAME.toString() });
		}
		// Unlike hot update, this discards the current instance and builds a fresh resource and
		// handler from the current configuration.
		return create(context);
	}

	@Override
	protected ResourceDependencyHandler customizehotUpdate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {

		logger = context.getSharedResourceLogger();

		logger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
				new String[] { "Hot update for AWS Shared Resource in process" });

		// The instance is cast on the assumption that it is the resource object this factory's
		// create placed in the handler.
		Amazons3ClientConfigurationResource resource = (Amazons3ClientConfigurationResource) context
				.getSharedResourceInstance();

		// Records whether any setter ran, so that the AWS client is rebuilt at most once, after
		// all fields are applied.
		boolean changed = false;

		(new Object[1])[0] = context.getSharedResourceName();

		Map<String, ?> config = context.getSharedResourceConfiguration();
		// A null here means the key is absent from the configuration, and the matching resource
		// value is then left untouched.
		String accessKey = null;
		String secretKey = null;
		String sessionToken = null;
		String roleARN = null;
		// Defaults to false, and the flag is always compared below, so a missing key switches
		// cross-account access off.
		boolean isCrossAccount = false;
		String customEndpoint = null;

		if (config.get("accessKey") != null) {
			accessKey = config.get("accessKey").toString().trim();
		}
		if (config.get("secretkey") != null) {

			secretKey = config.get("secretkey").toString().trim();

		}

		if (config.get("sessionToken") != null) {

			sessionToken = config.get("sessionToken").toString().trim();

		}

		if (config.get("useCrossAccountAccess") != null) {

			// Boolean.parseBoolean yields true only for "true" in any letter case; any other text
			// gives false.
			isCrossAccount = Boolean.parseBoolean(config.get("useCrossAccountAccess").toString());

		}

		if (config.get("customEndpoint") != null) {
			
			customEndpoint=config.get("customEndpoint").toString().trim();
			
		}
		
		try {
			// Only values that carry the encryption prefix are decrypted; plain values are used as
			// read. If decryption throws, both values keep what was read from the configuration.
			if (ObfuscationEngine.hasEncryptionPrefix(secretKey)) {
				secretKey = new String(ObfuscationEngine.decrypt(secretKey));
			}

			if (ObfuscationEngine.hasEncryptionPrefix(sessionToken)) {
				sessionToken = new String(ObfuscationEngine.decrypt(sessionToken));
			}
		} catch (Exception e) {

		}

		if (config.get("roleARN") != null) {			
			roleARN = config.get("roleARN").toString().trim();
		}

		// When the resource has no access key, an empty configured value is not applied; once it
		// has one, any different value replaces it, including an empty one. For example, stored
		// "A" with configured "" sets "".
		if (accessKey != null)
			if (resource.getAccessKey() == null) {
				if (!accessKey.isEmpty()) {
					if (logger.isInfoEnabled())
						logger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
								new String[] { "Updating AccessKey for AWS Shared Resource" });
					resource.setAccessKey(accessKey);
					changed = true;
				}

			} else {
				if (!resource.getAccessKey().equals(accessKey)) {
					if (logger.isInfoEnabled())
						logger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
								new String[] { "Updating AccessKey for AWS Shared Resource" });
					resource.setAccessKey(accessKey);
					changed = true;
				}
			}

		try {
			// The secret key is compared against the resource's current value; an
			// AXSecurityException from the getter or setter is printed, and no change is recorded
			// for this field.
			if (secretKey != null)
				if (!(resource.getSecretKey().equals(secretKey))) {
					
					if (logger.isInfoEnabled())
						logger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
								new String[] { "Updating SecretKey for AWS Shared Resource" });
					resource.setSecretKey(secretKey);
					changed = true;
				}

		} catch (AXSecurityException e) {
			e.printStackTrace();
		}

		try {
			// The session token follows the same rule as the secret key.
			if (sessionToken!=null)
				if (!(resource.getsessionToken().equals(sessionToken))) {
					
					if (logger.isInfoEnabled())
						logger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
								new String[] { "Updating Session Token for AWS Shared Resource" });
					resource.setSessionToken(sessionToken);
					changed = true;
				}

		} catch (AXSecurityException e) {
			e.printStackTrace();
		}

		// The role ARN follows the same null and empty rules as the access key.
		if (roleARN != null)
			if (resource.getRoleARN() == null) {
				if (!roleARN.isEmpty()) {
					if (logger.isInfoEnabled())
						logger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
								new String[] { "Updating RoleARN for AWS Shared Resource" });
					resource.setRoleARN(roleARN);
					changed = true;
				}

			} else {
				if (!resource.getRoleARN().equals(roleARN)) {
					if (logger.isInfoEnabled())
						logger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
								new String[] { "Updating RoleARN for AWS Shared Resource" });
					resource.setRoleARN(roleARN);
					changed = true;
				}
			}
		
		// The custom endpoint follows the same null and empty rules as the access key.
		if(customEndpoint!=null) {
			
			if (resource.getCustomEndpoint() == null) {
				if (!customEndpoint.isEmpty()) {
					
					if (logger.isInfoEnabled())
						logger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
								new String[] { "Updating Custom Endpoint for AWS Shared Resource" });
					resource.setCustomEndpoint(customEndpoint);
					changed = true;
				}

			} else if (!resource.getCustomEndpoint().equals(customEndpoint)) {
				
				if (logger.isInfoEnabled())
					logger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
							new String[] { "Updating Custom Endpoint for AWS Shared Resource" });
				
				resource.setCustomEndpoint(customEndpoint);				
				changed = true;
			}
		}

		// This is true when the stored flag differs from the configured one. For example, stored
		// true with the key missing gives true == !false, so the flag is cleared.
		if (resource.getUseCrossAccountAccess() == !isCrossAccount) {
			if (logger.isInfoEnabled())
				logger.info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
						new String[] { "Updating Cross Account Access for AWS Shared Resource" });
			resource.setUseCrossAccountAccess(isCrossAccount);
			changed = true;
		}

		// The client is rebuilt only when at least one field changed, so an unchanged
		// configuration leaves the existing client in use.
		if (changed)
			resource.createAWSClientforhotUpdate();

		// The base class hotUpdate ignores this return value.
		return  null;
	}

}
