/*
 * Creates and manages the runtime side of an SFTP connection shared resource through the
 * SharedResourceFactory lifecycle. create builds a descriptor holding a new, empty
 * SFTPConnectionResource plus the raw configuration map, and wraps it in a
 * ResourceDependencyHandler. start later takes the resource instance from the context and copies
 * the configuration values onto it, decrypting the secret fields. update repeats create, while
 * delete and stop only log at debug level.
 */
package com.tibco.bw.sharedresource.sftpconnection.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class SFTPConnectionResourceFactory implements SharedResourceFactory {
	
	/**
	 * Configuration key read for the descriptor's name; if the key is absent, the name passed to
	 * the builder is null.
	 */
	private static final String NAME_KEY = ".name";
	
	public String getName() {
		return "Resource Factory for SFTP Connection Resource";
	}
	
	/**
	 * The resource object is created unpopulated; its settings are applied only in start. The
	 * whole configuration map goes to the descriptor as is. If the name value is not a String, the
	 * cast throws ClassCastException, and create wraps that exception.
	 */
	private ResourceReferenceDescriptor buildResourceReference(Map<String, ?> properties) throws IntrospectionException, IllegalAccessException, InvocationTargetException, ResourceException{
		SFTPConnectionResource sftpConnection = new SFTPConnectionResource();
		ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
                .withName((String) properties.get(NAME_KEY))
                .withType("{http://ns.tibco.com/bw/palette/sftpconnection}sftpconnection")
                .withResource(sftpConnection)
                .withConfiguration(properties)
                .withBusinessInterface(SFTPConnectionResource.class.getName());
		ResourceReferenceDescriptor reference = builder.build();
		return reference;
	}

	/**
	 * Each setting is copied only when its key is present, so a missing key leaves that field as
	 * the resource already holds it. Each value is cast to the type its setter expects, and a
	 * value of another type throws ClassCastException. The three secret values (password, private
	 * key password, proxy password) are passed through getDecryptedPasswordValue before they are
	 * set.
	 */
	private void setProperties(SharedResourceContext context, SFTPConnectionResource sftpConnection) {
        Map<String, ?> properties = context.getSharedResourceConfiguration();

        if (properties.containsKey("host")) {
            sftpConnection.setHost((String) properties.get("host"));
        }
        if (properties.containsKey("port")) {
            sftpConnection.setPort((Integer) properties.get("port"));
        }
        if (properties.containsKey("userName")) {
            sftpConnection.setUserName((String) properties.get("userName"));
        }
        if (properties.containsKey("password")) {
        	String password = context.getDecryptedPasswordValue((String) properties.get("password"));
            sftpConnection.setPassword(password);
        }
        if (properties.containsKey("privKeyAuth")) {
            sftpConnection.setPrivKeyAuth((Boolean) properties.get("privKeyAuth"));
        }
        if (properties.containsKey("privKey")) {
            sftpConnection.setPrivKey((String) properties.get("privKey"));
        }
        // The key is spelled with a lower-case "password" and is stored through setPrivKeyPass.
        if (properties.containsKey("privKeypassword")) {
        	String privKeypassword = context.getDecryptedPasswordValue((String) properties.get("privKeypassword"));
            sftpConnection.setPrivKeyPass(privKeypassword);
        }
        if (properties.containsKey("strictHostKeyCheck")) {
            sftpConnection.setStrictHostKeyCheck((Boolean) properties.get("strictHostKeyCheck"));
        }
        if (properties.containsKey("knownHostFile")) {
            sftpConnection.setKnownHostFile((String) properties.get("knownHostFile"));
        }
        if (properties.containsKey("timeout")) {
            sftpConnection.setTimeout((Integer) properties.get("timeout"));
        }
        if (properties.containsKey("firewall")) {
            sftpConnection.setFirewall((Boolean) properties.get("firewall"));
        }
        if (properties.containsKey("proxyHost")) {
            sftpConnection.setProxyHost((String) properties.get("proxyHost"));
        }
        if (properties.containsKey("proxyPort")) {
            sftpConnection.setProxyPort((Integer) properties.get("proxyPort"));
        }
        if (properties.containsKey("proxyUserName")) {
            sftpConnection.setProxyUserName((String) properties.get("proxyUserName"));
        }
        if (properties.containsKey("proxyPassword")) {
            sftpConnection.setProxyPassword(context.getDecryptedPasswordValue((String) properties.get("proxyPassword")));
        }
    }

	/**
	 * Every exception from building the descriptor or the handler is caught, including runtime
	 * ones, and rethrown as SFTPConnectionSRException. Its message carries "create" and the shared
	 * resource name.
	 */
	@SuppressWarnings("rawtypes")
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		
		// The debug check avoids building the argument array when debug logging is off.
		if(context.getSharedResourceLogger().isDebugEnabled())
        	context.getSharedResourceLogger().debug(Resources.SFTPSR_DEBUG_FORMAT1, new String[] {"Creating shared resource"});
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context.getSharedResourceConfiguration());
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			return handler;
		}catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(Resources.BW6_EXCP_SR_FAILED, new String[] {
					"create", context.getSharedResourceName() });
			throw new SFTPConnectionSRException(message, e);
		}
	}

	/**
	 * Nothing is released here; the method only logs.
	 */
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		
		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(Resources.SFTPSR_DEBUG_FORMAT1, new String[] {"Deleting shared resource"});
	}

	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		
		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(Resources.SFTPSR_DEBUG_FORMAT1, new String[] {"Starting shared resource"});

		// The instance must be an SFTPConnectionResource, otherwise the cast throws. That
		// exception is not caught or wrapped in this method.
		SFTPConnectionResource sftpConnection = (SFTPConnectionResource)context.getSharedResourceInstance();
		setProperties(context, sftpConnection);
	}

	/**
	 * As with delete, no connection state is touched; the method only logs.
	 */
	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		
		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(Resources.SFTPSR_DEBUG_FORMAT1, new String[] {"Stopping shared resource"});
	}

	/**
	 * A new descriptor and handler are built through create, so a failure here is reported with
	 * "create" as the operation in its message.
	 */
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		
		if (context.getSharedResourceLogger().isDebugEnabled())
			context.getSharedResourceLogger().debug(Resources.SFTPSR_DEBUG_FORMAT1, new String[] {"Updating shared resource"});
		return create(context);
	}

}
