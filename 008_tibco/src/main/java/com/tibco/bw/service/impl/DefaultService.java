/*
 * Manages one service's lifecycle. init builds an implementation for each configured interface,
 * then an endpoint for each enabled endpoint binding, then a partner for each partner binding, and
 * finally registers the service name under its URI. Each endpoint is wired to its interface's
 * implementation through a channel taken from the context's channel factory. The endpoints map is
 * the only record of channels; getChannels derives them from it, so activate, deactivate and the
 * destroy steps all reach channels through the endpoints. init must run first, because the
 * initialize and create methods read the configuration and context fields it sets.
 */
package com.tibco.bw.service.impl;

import com.tibco.bw.platform.PluginsLoader;
import com.tibco.bw.service.Channel;
import com.tibco.bw.service.Endpoint;
import com.tibco.bw.service.Lifecycle;
import com.tibco.bw.service.MutableService;
import com.tibco.bw.service.Operation;
import com.tibco.bw.service.OperationProviderFactory;
import com.tibco.bw.service.ServiceContext;
import com.tibco.bw.service.ServiceImplementation;
import com.tibco.bw.service.ServiceInitException;
import com.tibco.bw.service.client.PartnerContext;
import com.tibco.bw.service.client.ServicePartner;
import com.tibco.bw.service.client.ServicePartnerFactory;
import com.tibco.bw.service.config.EndpointBindingConfiguration;
import com.tibco.bw.service.config.PartnerBindingConfiguration;
import com.tibco.bw.service.config.ServiceConfiguration;
import com.tibco.bw.service.config.ServiceInterface;
import com.tibco.bw.service.config.common.ServiceNameRegistry;
import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.bw.service.config.errors.ServiceConfigException;
import com.tibco.bw.service.config.factory.DefaultServiceConstants;
import com.tibco.bw.service.config.pc.Partner;
import com.tibco.bw.service.config.pc.PartnerConfiguration;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.util.QNameLoadSaveUtils;
import com.tibco.io.xml.XMLStreamReader;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileFactory;
import com.tibco.objectrepo.vfile.VFileStream;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParser;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.schema.SmNamespaceProvider;
import com.tibco.xml.ws.wsdl.WsNamespaceProvider;
import com.tibco.xml.ws.wsdl.WsWsdl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.InputSource;

public class DefaultService implements MutableService, Lifecycle, DefaultServiceConstants {

    private static Log logger = LogFactory.getLog("com.tibco.service");

    /**
     * Qualified name that is registered with ServiceNameRegistry under serviceUri once init has
     * succeeded.
     */
    private ExpandedName expandedName;

    /**
     * Registry key for registering and unregistering, and the prefix of every log message.
     */
    private String serviceUri;

    /**
     * Set by init and read by the initialize methods; it is null until init runs.
     */
    private ServiceConfiguration configuration;

    /**
     * Set by init; createEndpoint reads this field rather than a parameter, so it must be assigned
     * before the endpoints are initialized.
     */
    private ServiceContext context;

    /**
     * Maps each ServiceInterface to the implementation built for it; initializeEndpoints looks
     * implementations up here by the binding's interface.
     */
    private Map serviceImplementations;

    /**
     * Maps endpoint names to endpoints, for enabled bindings only; a later binding with the same
     * name replaces an earlier one.
     */
    private Map endpoints;

    /**
     * Maps partner names to partners; the value is null when creating the partner threw.
     */
    private Map servicePartners; //ServicePartner

    /**
     * Becomes true before any channel is activated and false only after every channel and endpoint
     * has been deactivated.
     */
    private boolean active;

    public DefaultService(ExpandedName expandedName, String serviceUri) {
        this.expandedName = expandedName;
        this.serviceUri = serviceUri;
        this.serviceImplementations = new HashMap();
        this.endpoints = new HashMap();
        this.servicePartners = new HashMap();
    }

    //
    // Service initialization and destroy methods
    //

    public void init(ServiceConfiguration configuration, ServiceContext context) throws ServiceInitException {
        if (logger.isDebugEnabled()) {
            logger.debug(
                    "[ ServiceURI = " + getServiceUri() + " ] - "
                            + " Initialize the Service");
        }
        // The fields are stored before the initialize calls because those methods and
        // createEndpoint read them.
        this.configuration = configuration;
        this.context = context;

        // Implementations must exist before endpoints look them up by interface. Partner failures
        // are swallowed inside initializePartners, so only implementation or endpoint failures
        // reach the catch. A RuntimeException, such as the duplicate-operation error, propagates
        // without cleanup.
        try {
            initializeImplementation(context);
            initializeEndpoints(context);
            initializePartners(context);
        } catch (ServiceInitException e) {
            if (logger.isErrorEnabled()) {
                logger.error(
                        "[ ServiceURI = " + getServiceUri() + " ] - "
                                + " Exception thrown while initializing the Service", e);
            }
            // Releases whatever was built so far; destroy also calls unregisterServiceQName,
            // although registration happens only after a successful init.
            destroy();
            throw e;
        }

        // Register this service
        ServiceNameRegistry.registerServiceQName(this.serviceUri, this.expandedName);
    }

    /**
     * Builds one DefaultServiceImplementation per interface. If one init throws, the loop stops
     * and the implementations already stored stay in the map for destroy to release.
     */
    protected void initializeImplementation(ServiceContext context) throws ServiceInitException {
        if (logger.isDebugEnabled()) {
            logger.debug(
                    "[ ServiceURI = " + getServiceUri() + " ] - "
                            + " Initialize the Implementations");
        }
        Iterator iterator = configuration.getInterfaces().iterator();

        if (iterator.hasNext()) {
            while (iterator.hasNext()) {
                ServiceInterface si = (ServiceInterface) iterator.next();
                ServiceImplementation implementation = new DefaultServiceImplementation();
                implementation.init(si, configuration, context);
                this.serviceImplementations.put(si, implementation);
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "[ ServiceURI = " + getServiceUri() + " ] - "
                                + " The Service doesn't have any Implementation available");
            }
        }
    }

    protected void initializeEndpoints(ServiceContext context) throws ServiceInitException {
        if (logger.isDebugEnabled()) {
            logger.debug(
                    "[ ServiceURI = " + getServiceUri() + " ] - "
                            + " Initialize the Endpoints");
        }
        Iterator iterator = configuration.getEndpointBindings().iterator();

        if (iterator.hasNext()) {
            while (iterator.hasNext()) {
                EndpointBindingConfiguration bindingConfiguration = (EndpointBindingConfiguration) iterator.next();
                String name = bindingConfiguration.getName();
                EndpointConfiguration endpointConfig = bindingConfiguration.getConfiguration();

                // A disabled binding creates no endpoint, so it adds no channel to getChannels
                // either.
                if (endpointConfig.isEnabled()) {
                    ServiceInterface intf = bindingConfiguration.getIntf();
                    // This is null when no implementation was built for the interface, and it is
                    // passed unchanged to endpoint.init.
                    ServiceImplementation implementation = (ServiceImplementation) this.serviceImplementations.get(intf);
                    Endpoint endpoint = createEndpoint(name, endpointConfig);
                    endpoint.init(endpointConfig, implementation);
                    // The endpoint is stored only after its init has returned, so a failing
                    // endpoint is never destroyed or activated later.
                    putEndpoint(name, endpoint);
                }
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "[ ServiceURI = " + getServiceUri() + " ] - "
                                + " The Service doesn't have any Endpoints available");
            }
        }
    }

    /**
     * Never fails as a whole: an error while creating or initializing a partner is only logged at
     * debug level, and the loop moves on to the next binding.
     */
    protected void initializePartners(ServiceContext context) {
        if (logger.isDebugEnabled()) {
            logger.debug(
                    "[ ServiceURI = " + getServiceUri() + " ] - "
                            + " Initialize the Partners");
        }
        Iterator iterator = configuration.getPartnerBindings().iterator();

        if (iterator.hasNext()) {
            while (iterator.hasNext()) {
                PartnerBindingConfiguration bindingConfiguration = (PartnerBindingConfiguration) iterator.next();

                Partner partner = bindingConfiguration.getPartner();

                ServicePartner servicePartner = null;
                try {
                    servicePartner = createServicePartner(bindingConfiguration, context);
                    servicePartner.init(bindingConfiguration.getConfiguration());
                } catch (Throwable e) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(
                                "[ ServiceURI = " + getServiceUri() + " ] - "
                                        + " Exception thrown while loading the Partner Bindings: ", e);
                    }
                }
                // Reached even when the try failed. The name maps to null if createServicePartner
                // threw, or to an uninitialized partner if init threw, and the context receives
                // the same value.
                servicePartners.put(partner.getName(), servicePartner);
                context.setServicePartner(partner, servicePartner);
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "[ ServiceURI = " + getServiceUri() + " ] - "
                                + " The Service doesn't have any Partners available");
            }
        }
    }

    /**
     * Takes the channel that the context's channel factory returns for this configuration and lets
     * its port factory create the endpoint, with this service as its owner.
     */
    protected Endpoint createEndpoint(String endpointName, EndpointConfiguration configuration) {
        if (logger.isDebugEnabled()) {
            logger.debug(
                    "[ ServiceURI = " + getServiceUri() + ", Endpoint = " + endpointName + " ]"
                            + " - "
                            + " Create Endpoint [ EndpointURL = " + configuration.getEndpointAddress() + " ]");
        }
        Channel channel = context.getChannelFactory().getChannel(configuration);
        return channel.getPortFactory().createEndpoint(endpointName, this);
    }

    protected ServicePartner createServicePartner(PartnerBindingConfiguration configuration, ServiceContext context) throws InstantiationException, IllegalAccessException, ServiceConfigException {
        // The factory class is looked up by binding type among the loaded plugins, and a new
        // factory is instantiated reflectively for each partner; InstantiationException and
        // IllegalAccessException come from newInstance.
        ServicePartnerFactory factory = (ServicePartnerFactory) PluginsLoader.getInstance().getBindingTypes().getServicePartnerFactoryClass(configuration.getBindingType()).newInstance();
        PartnerContextImpl ctx = new PartnerContextImpl(context, configuration.getPartner(), configuration.getConfiguration());
        // Runs before the factory sees the context, so getNamespaceImporter returns a loaded
        // importer; it parses the partner's resource file and may throw ServiceConfigException.
        ctx.loadNamespaceImporter();
        return factory.createServicePartner(ctx);
    }

    /**
     * Marks the service as active and activates every channel together with
     * its endpoints.
     * <p>
     * If an activation fails, the service is deactivated again and the
     * exception is rethrown.
     *
     * @throws java.io.IOException when a channel or endpoint fails to activate.
     */
    public void activate() throws IOException {
        // Set before the loops, so isActive reports true while activation is still in progress.
        active = true;
        try {
            // Each channel is activated before its own endpoints.
            for (Iterator iter = getChannels(); iter.hasNext(); ) {
                Channel channel = (Channel) iter.next();
                ((Lifecycle) channel).activate();
                for (Iterator iter1 = getEndpoints(channel); iter1.hasNext(); ) {
                    Endpoint endpoint = (Endpoint) iter1.next();
                    ((Lifecycle) endpoint).activate();
                }
            }
        } catch (IOException e) {
            // Rolls back across every channel, so channels and endpoints that were never activated
            // also receive deactivate; active ends up false.
            deactivate();
            throw e;
        }
    }

    /**
     * Deactivates every channel together with its endpoints and marks the
     * service as inactive.
     */
    public void deactivate() {
        for (Iterator iter = getChannels(); iter.hasNext(); ) {
            Channel channel = (Channel) iter.next();
            ((Lifecycle) channel).deactivate();
            for (Iterator iter1 = getEndpoints(channel); iter1.hasNext(); ) {
                Endpoint endpoint = (Endpoint) iter1.next();
                ((Lifecycle) endpoint).deactivate();
            }
        }
        // Set only after both loops finish; a runtime exception from a deactivate call leaves it
        // true.
        active = false;
    }

    /**
     * Returns <code>true</code> if service is accepting new calls.
     *
     * @return <code>true</code> if service accepts calls.
     * @see #activate()
     * @see #deactivate()
     */
    public boolean isActive() {
        return active;
    }

    public void destroy() {
        if (logger.isDebugEnabled()) {
            logger.debug(
                    "[ ServiceURI = " + getServiceUri() + " ] - "
                            + " Destroy the Service");
        }

        // Destroy the operations of each service partner
        destroyOperations();

        // Endpoints are destroyed before channels, but the endpoints map is not cleared, so
        // destroyChannels can still derive the channels from it. Implementations come last, after
        // the endpoints that use them.
        destroyEndpoints();
        destroyChannels();
        destroyImplementation();

        // Unregister this service
        ServiceNameRegistry.unregisterServiceQName(this.serviceUri);
    }

    protected void destroyOperations() {
        if (logger.isDebugEnabled()) {
            logger.debug(
                    "[ ServiceURI = " + getServiceUri() + " ] - "
                            + " Calling destroy on Operations");
        }
        // Each partner has its own try, so a null partner entry or a failing destroy ends only
        // that iteration; the errors go to debug and stderr.
        for (Iterator iterator = servicePartners.values().iterator(); iterator.hasNext(); ) {
            try {
                ServicePartner partner = (ServicePartner) iterator.next();
                // The operation is looked up by the local part of the partner configuration's
                // qualified name.
                Operation operation = partner.getOperation(partner.getConfiguration().getName().getLocalName());
                logger.debug("Operation : " + operation);
                if (operation != null) {
                    operation.destroy();
                }
            } catch (Exception e) {
                logger.debug("Exception caught while processing destroy on Operation : " + e);
                e.printStackTrace();
            }
        }
    }

    protected void destroyImplementation() {
        if (logger.isDebugEnabled()) {
            logger.debug(
                    "[ ServiceURI = " + getServiceUri() + " ] - "
                            + " Destroy the Implementations");
        }
        for (Iterator iterator = serviceImplementations.values().iterator(); iterator.hasNext(); ) {
            ServiceImplementation impl = (ServiceImplementation) iterator.next();
            impl.destroy();
        }
        // Clearing the map means a second destroy call finds no implementations to destroy again.
        serviceImplementations.clear();
    }

    protected void destroyEndpoints() {
        if (logger.isDebugEnabled()) {
            logger.debug(
                    "[ ServiceURI = " + getServiceUri() + " ] - "
                            + " Destroy the Endpoints");
        }
        for (Iterator iter = getEndpoints(); iter.hasNext(); ) {
            Endpoint endpoint = (Endpoint) iter.next();
            endpoint.destroy();
        }
    }

    protected void destroyChannels() {
        if (logger.isDebugEnabled()) {
            logger.debug(
                    "[ ServiceURI = " + getServiceUri() + " ] - "
                            + " Destroy the Channels");
        }
        for (Iterator iter = getChannels(); iter.hasNext(); ) {
            Channel channel = (Channel) iter.next();
            channel.destroy();
        }
    }

    //
    // Service runtime public methods
    //

    public Endpoint registerToChannel(String endpointName, EndpointConfiguration configuration, OperationProviderFactory factory) {
        return null;
    }

    public void removeChannel(Channel channel) {
    }

    /**
     * Deduplicates the endpoints' channels by channel ID: three endpoints whose channels have IDs
     * A, A and B yield two channels. A channel with no stored endpoint is not returned, and the
     * order follows HashMap iteration.
     */
    public Iterator getChannels() {
        Map map = new HashMap();
        for (Iterator iter = endpoints.values().iterator(); iter.hasNext(); ) {
            Endpoint endpoint = (Endpoint) iter.next();
            Channel channel = endpoint.getChannel();
            map.put(channel.getID(), channel);
        }
        return map.values().iterator();
    }

    /**
     * Returns null for a name with no enabled binding.
     */
    public Endpoint getEndpoint(String endpointName) {
        return (Endpoint) endpoints.get(endpointName);
    }

    public Iterator getEndpoints() {
        return endpoints.values().iterator();
    }

    /**
     * Matches channels with equals and returns an iterator over a new list, so the endpoints map
     * can change while the caller is iterating.
     */
    public Iterator getEndpoints(Channel channel) {
        Iterator iter = endpoints.values().iterator();
        List list = new ArrayList();
        while (iter.hasNext()) {
            Endpoint endpoint = (Endpoint) iter.next();
            if (endpoint.getChannel().equals(channel)) {
                list.add(endpoint);
            }
        }
        return list.iterator();
    }

    protected void putEndpoint(String endpointName, Endpoint endpoint) {
        endpoints.put(endpointName, endpoint);
    }

    public ServiceConfiguration getConfiguration() {
        return configuration;
    }

    public ServiceContext getContext() {
        return this.context;
    }

    public String getServiceUri() {
        return serviceUri;
    }

    public ExpandedName getName() {
        return expandedName;
    }

    /**
     * Returns the live map, keyed by ServiceInterface.
     */
    public Map getServiceImplementations() {
        return serviceImplementations;
    }

    /**
     * Asks each endpoint in turn and returns the first non-null WSDL, or null if no endpoint has
     * it; when several endpoints have it, which one wins depends on HashMap order.
     */
    public WsWsdl getWsdl(String wsdlName) {
        WsWsdl wsdl = null;

        Iterator it = this.getEndpoints();

        while (wsdl == null && it.hasNext()) {
            Endpoint endpoint = (Endpoint) it.next();
            wsdl = endpoint.getWsdl(wsdlName);
        }

        return wsdl;
    }

    protected Log getLogger() {
        return logger;
    }

    /**
     * Gives a partner factory the service context's repository and namespace providers together
     * with the partner's own configuration; namespaceImporter stays null until
     * loadNamespaceImporter runs.
     */
    class PartnerContextImpl implements PartnerContext {
        private ServiceContext serviceContext;
        private Partner partner;
        private PartnerConfiguration partnerConfiguration;

        private NamespaceImporter namespaceImporter;

        public PartnerContextImpl(ServiceContext aServiceContext, Partner aPartner, PartnerConfiguration aPartnerConfiguration) {
            serviceContext = aServiceContext;
            partner = aPartner;
            partnerConfiguration = aPartnerConfiguration;
        }

        private void loadNamespaceImporter() throws ServiceConfigException {
            // Builds the importer from the first child of the node parsed from the partner
            // configuration's resource path.
            namespaceImporter = QNameLoadSaveUtils.getNamespaceMapper(getResourceXiNode(partnerConfiguration.getResourcePath()).getFirstChild());
        }

        /**
         * Reads a repository file and parses it into an XiNode. A missing file raises SC-100013, a
         * repository error SC-100011, and a parse failure SC-100010 with the resolved system id.
         */
        public XiNode getResourceXiNode(String path) throws ServiceConfigException {
            XiNode resourceXiNode = null;

            VFileFactory vFileFactory = getRepoAgent().getVFileFactory();

            try {
                VFile vFile = vFileFactory.get(path);
                if (vFile == null)
                    throw new ServiceConfigException(20, "com.tibco.bw.service.config.errors.ServiceConfigErrors", "SC-100013",
                            new Object[]{path});
                // Relies on every VFile returned for a resource also being a VFileStream.
                InputStream inStream = ((VFileStream) vFile).getInputStream();
                InputSource src = new InputSource(inStream);

                //To make sure that the rpj component resolve relativeURI's
                //we pass the URI for the resource into the inputSource.systemId
                src.setSystemId(getRepoAgent().getAbsoluteURIFromProjectRelativeURI(path));

                // An InputSource built from a byte stream has no character stream, so this branch
                // always runs here; the byte stream is cleared so the parser reads only through
                // the XMLStreamReader.
                if (src.getCharacterStream() == null) {
                    src.setCharacterStream(new XMLStreamReader(src.getByteStream()));
                    src.setByteStream(null);
                }
                XiParser parser = XiParserFactory.newInstance();
                try {
                    resourceXiNode = parser.parse(src);
                } catch (Exception e) {
                    throw new ServiceConfigException(20, "com.tibco.bw.service.config.errors.ServiceConfigErrors", "SC-100010",
                            new Object[]{src.getSystemId()}, e);
                }
            } catch (ObjectRepoException e) {
                throw new ServiceConfigException(20, "com.tibco.bw.service.config.errors.ServiceConfigErrors", "SC-100011",
                        new Object[]{path}, e);
            }
            return resourceXiNode;
        }

        public RepoAgent getRepoAgent() {
            return serviceContext.getRepoAgent();
        }

        public Partner getPartner() {
            return partner;
        }

        public PartnerConfiguration getPartnerConfiguration() {
            return partnerConfiguration;
        }

        public SmNamespaceProvider getSmNamespaceProvider() {
            return serviceContext.getSmNamespaceProvider();
        }

        public WsNamespaceProvider getWsNamespaceProvider() {
            return serviceContext.getWsNamespaceProvider();
        }

        public NamespaceImporter getNamespaceImporter() {
            return namespaceImporter;
        }
    }
}
