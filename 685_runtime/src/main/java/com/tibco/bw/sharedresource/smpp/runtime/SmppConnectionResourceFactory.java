/*
 * Drives the lifecycle of an SMPP connection shared resource. Create fills a
 * SmppConnectionResource from the configuration map and wraps it in a descriptor. Start builds the
 * session pool on that resource and, for any bind other than transmitter, a receiver that opens
 * every session at once. Stop closes the pool, update returns what the inherited create gives, and
 * delete only logs. Failures in create and start are rethrown as SmppConnectionLifeCycleFault with
 * a localized message and the original cause.
 */
package com.tibco.bw.sharedresource.smpp.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.smpp.runtime.core.SmppConnectionFactory;
import com.tibco.bw.sharedresource.smpp.runtime.core.SmppConnectionPool;
import com.tibco.bw.sharedresource.smpp.runtime.fault.SmppConnectionLifeCycleFault;
import com.tibco.bw.sharedresource.smpp.runtime.resource.RuntimeMessageBundle;
import com.tibco.bw.tools.smpp.common.bean.PluginConstants;
import com.tibco.bw.tools.smpp.common.util.ConfigurationHelper;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.jsmpp.bean.BindType;

/**
 * This is the managed service factory for the SharedResource SmppConnectionPool
 * (.sharedresource file)
 *
 */
public class SmppConnectionResourceFactory extends BaseSharedResourceFactory {

    @Override
    protected String getCustomizeName() {
        return "ManagedServiceFactory for SMPP ResourceManager";
    }

    /**
     * Registers the filled resource under the configuration's ".name", with the SMPP connection
     * QName as its type and SmppConnectionResource as its business interface.
     */
    private ResourceReferenceDescriptor createResourceDescriptor(SharedResourceContext sharedResourceContext)
            throws ResourceException {
        SmppConnectionResource smppConnection = new SmppConnectionResource();
        // The same raw map feeds populateResource and the descriptor. The casts in
        // populateResource expect each key to hold an Integer, String or Boolean already, so a
        // value of another type throws ClassCastException.
        Map config = sharedResourceContext.getSharedResourceConfiguration();
        populateResource(sharedResourceContext, config, smppConnection);
        return ResourceReferenceDescriptorBuilder.builder()
            .withName((String) config.get(".name"))
            .withType(PluginConstants.SMPP_SHAREDRESOURCE_CONNECTION_QNAME.toString())
            .withResource(smppConnection)
            .withConfiguration(config).withBusinessInterface(SmppConnectionResource.class.getName())
            .build();
    }

    @Override
    protected ResourceDependencyHandler customizeCreate(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault{
        // The level check avoids building the argument array when debug logging is off.
        if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
            sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE,
                new String[] { PluginConstants.SMPP_SHAREDRESOURCE_CONNECTION_QNAME.toString() });
        }
        try {
            ResourceReferenceDescriptor resourceDescriptor = createResourceDescriptor(sharedResourceContext);
            return new ResourceDependencyHandler(resourceDescriptor);
        } catch (ResourceException ex) {
            LocalizedMessage localizedMessage = new LocalizedMessage(
                RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
                new String[] { sharedResourceContext.getSharedResourceName() });
            throw new SmppConnectionLifeCycleFault(localizedMessage, ex);
        }
    }

    @Override
    protected void customizeDelete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault{
        if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
            sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
                new String[] { PluginConstants.SMPP_SHAREDRESOURCE_CONNECTION_QNAME.toString() });
        }
    }

    @Override
    protected void customizeStart(SharedResourceContext sharedResourceContext) throws SmppConnectionLifeCycleFault{
        if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
            sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
                new String[] { PluginConstants.SMPP_SHAREDRESOURCE_CONNECTION_QNAME.toString() });
        }
        // The cast expects the context's instance to be a SmppConnectionResource.
        final SmppConnectionResource smppConnework = (SmppConnectionResource) sharedResourceContext
            .getSharedResourceInstance();
        GenericObjectPoolConfig poolConfig = new GenericObjectPoolConfig();
        // With test on borrow, commons-pool validates each session through the factory when it is
        // borrowed and destroys one that fails instead of handing it out.
        poolConfig.setTestOnBorrow(true);

        // Unboxes the configured size. For example, 5 gives a pool of at most 5 sessions, and the
        // receiver later borrows all 5 together.
        int maxActive = smppConnework.getConnectionPoolSize();
        poolConfig.setMaxTotal(maxActive);
        SmppConnectionFactory factory = new SmppConnectionFactory(smppConnework, sharedResourceContext);
        smppConnework.setPool(new SmppConnectionPool(factory, poolConfig, sharedResourceContext.getSharedResourceLogger()));

        BindType bindType = ConfigurationHelper.toBindType(smppConnework.getBindType());
        // The check runs after the pool has been stored. A size of 0 or less stops start with a
        // message that names the resource and the minimum of 1.
        if (maxActive < 1) {
            LocalizedMessage localizedMessage = new LocalizedMessage(
                RuntimeMessageBundle.ERROR_SMPP_CONNECTION_POOL_TOO_SMALL,
                new Object[] {sharedResourceContext.getSharedResourceName(), 1 });
            throw new SmppConnectionLifeCycleFault(localizedMessage);
        }

        // A transmitter bind gets no receiver, so getReceiver keeps returning null for it.
        if (BindType.BIND_TX != bindType) {
            // only start receivers for non-transmitter binds.
            ShortMessageReceiver receiver = new ShortMessageReceiver(smppConnework);
            // The receiver is stored before it starts, so it stays on the resource even when
            // opening the sessions fails.
            smppConnework.setReceiver(receiver);
            try {
                // Borrowing up to the pool's max total and returning each session creates all of
                // them now, checked on borrow, rather than on first use.
                receiver.start();
            } catch (Exception e) {
                LocalizedMessage localizedMessage = new LocalizedMessage(
                    RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
                    new String[] { sharedResourceContext.getSharedResourceName() });
                throw new SmppConnectionLifeCycleFault(localizedMessage, e);
            }
        }
    }

    @Override
    protected void customizeStop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault{
        if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
            sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,
                new String[] { PluginConstants.SMPP_SHAREDRESOURCE_CONNECTION_QNAME.toString() });
        }
        final SmppConnectionResource smppConnework = (SmppConnectionResource) sharedResourceContext
            .getSharedResourceInstance();
        // Closes the pool that start stored on the resource.
        smppConnework.getPool().close();

    }

    @Override
    protected ResourceDependencyHandler customizeUpdate(SharedResourceContext sharedResourceContext)  throws SharedResourceLifeCycleFault{
        if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
            sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
                new String[] { PluginConstants.SMPP_SHAREDRESOURCE_CONNECTION_QNAME.toString() });
        }
        // Returns the handler produced by the inherited create for the updated context.
        return create(sharedResourceContext);
    }

    /**
     * Copies each configuration key onto the resource, so a key that is absent leaves the matching
     * field null.
     */
    private void populateResource(SharedResourceContext sharedResourceContext, Map<String, ?> config,
                                  SmppConnectionResource connectionResource) {
        connectionResource.setConnectionPoolSize((Integer) config.get("connectionPoolSize"));
        connectionResource.setPort((Integer) config.get("port"));

        connectionResource.setHost((String) config.get("host"));
        connectionResource.setSystemType((String) config.get("systemType"));
        connectionResource.setSsl((Boolean) config.get("ssl"));
        // The configured value is decrypted through the context here, so the resource holds the
        // plain password.
        connectionResource.setPassword(sharedResourceContext.getDecryptedPasswordValue(
                (String) config.get("password")));
        connectionResource.setId((String) config.get("id"));
        connectionResource.setReconnectInterval((Integer) config.get("reconnectInterval"));
        connectionResource.setConnectionTimeout((Integer) config.get("connectionTimeout"));
        connectionResource.setReconnect((Boolean) config.get("reconnect"));
        connectionResource.setBindType((String) config.get("bindType"));
        connectionResource.setAddressRange((String) config.get("addressRange"));
        connectionResource.setDefaultEncoding((String) config.get("defaultEncoding"));
        connectionResource.setTransactionTimer((Integer) config.get("transactionTimer"));
        connectionResource.setEnquireLinkTimer((Integer) config.get("enquireLinkTimer"));
        connectionResource.setSystemId((String) config.get("systemId"));
        connectionResource.setLongMsgStorage((Integer) config.get("longMsgStorage"));
        connectionResource.setTlvMaxPayloadSize((Integer) config.get("tlvPayloadMax"));
        connectionResource.setMaxBodySize((Integer) config.get("bodyMax"));
        connectionResource.setLogger(sharedResourceContext.getSharedResourceLogger());
        
        // Overwrites the id set from the "id" key above, so the resource's ".name" becomes its id.
        connectionResource.setId((String) config.get(".name"));
    }
}
