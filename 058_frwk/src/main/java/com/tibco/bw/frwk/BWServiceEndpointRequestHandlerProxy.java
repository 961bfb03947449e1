/*
 * Wraps another ServiceEndpoint and publishes the wrapper in the OSGi service registry through the
 * given bundle's context, tagged with the component/service name and the application name and
 * version so the endpoint can be found by those properties. start registers the proxy and stop
 * removes it; getMessageDataModel, invoke and invokeWithException forward unchanged to the wrapped
 * endpoint.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.ServiceBindingFault;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;

import java.util.Hashtable;

import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWServiceEndpointRequestHandlerProxy implements ServiceEndpoint {

    /**
     * A fixed logger name rather than the class name groups these messages with the other
     * service-endpoint logs.
     */
    private final static String LOGGER_NAME = "com.tibco.bw.thor.runtime.ServiceEndpoint";
 

    private final Logger logger = LoggerFactory.getLogger(LOGGER_NAME);

    private final Bundle bundle;

    private final ServiceEndpoint serviceEndpoint;

    private final String applicationName;

    private final String applicationVersion;

    private final String componentName;

    private final String serviceName;

    /**
     * Null before start and after stop; stop relies on this to do nothing when nothing is
     * registered.
     */
    private ServiceRegistration<com.tibco.bw.core.runtime.api.ServiceEndpoint> registration;

    public BWServiceEndpointRequestHandlerProxy(String componentName, String serviceName, String applicationName,
            String applicationVersion, ServiceEndpoint serviceEndpoint, Bundle bundle) {
        this.componentName = componentName;
        this.serviceName = serviceName;
        this.applicationName = applicationName;
        this.applicationVersion = applicationVersion;
        this.serviceEndpoint = serviceEndpoint;
        this.bundle = bundle;
    }

    /**
     * register self as a service
     */
    void start() {
        // A Hashtable is used because registerService takes a Dictionary of properties.
        Hashtable<String, String> properties = new Hashtable<String, String>();

        // For component "Comp" and service "Svc" the property value is "Comp/Svc".
        properties.put("bw.service.name", componentName + '/' + serviceName);
        properties.put("bw.application.name", applicationName);
        properties.put("bw.application.version", applicationVersion);

        registration = bundle.getBundleContext()
                .registerService(com.tibco.bw.core.runtime.api.ServiceEndpoint.class,
                        this,
                        properties);

        if (logger.isDebugEnabled())
            logger.debug(RuntimeMessageBundle.BW_SERH_ACTIVATE.format(this));
    }

    /**
     * unregister self as a service
     */
    void stop() {
        // The null check makes repeated stop calls harmless.
        if (registration != null) {
            try {
                registration.unregister();
            } catch (IllegalStateException e) {
                // ignore this
            }
            registration = null;
            if (logger.isDebugEnabled())
                logger.debug(RuntimeMessageBundle.BW_SERH_DEACTIVATE.format(this));
        }
    }

    /**
     * delegate to serviceEndpoint
     */
    @Override
    public Endpoint.MessageDataModel[] getMessageDataModel() {
        return serviceEndpoint.getMessageDataModel();
    }

    /**
     * Returns only the service name, without the component prefix used in the registration
     * property.
     */
    public String getEndpointName() {
        return serviceName;
    }

    /**
     * delegate to serviceEndpoint
     */
    @Override
    public <N> void invoke(MessageContext messageContext, N[] message) {
        serviceEndpoint.invoke(messageContext, message);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BWServiceEndpointRequestHandlerProxy [");

        // Application and service appear only when serviceName is set, giving e.g.
        // "BWServiceEndpointRequestHandlerProxy [application=App,service=Comp/Svc]"; otherwise the
        // result is "BWServiceEndpointRequestHandlerProxy []".
        if (serviceName != null) {
            sb.append("application=").append(applicationName);
            sb.append(",service=").append(componentName).append("/").append(serviceName);
        }

        sb.append("]");
        return sb.toString();
    }

    @Override
    public <N> void invokeWithException(MessageContext messageContext, ServiceBindingFault serviceBindingFault) {
        serviceEndpoint.invokeWithException(messageContext, serviceBindingFault);
    }

}
