/*
 * Creates service-side endpoints for OData bindings. For each binding configuration it checks that
 * the model is an OData service binding, resolves module properties in the endpoint parameters
 * against the bundle context, and builds an OdataServiceBT. Every endpoint it creates receives the
 * same processing context and the same nested concurrent map, so they all share that state.
 * activate must run before createServiceBinding, because the bundle context it stores is passed
 * on. Reference bindings are not produced: that method returns null.
 */
package com.tibco.bw.odata.runtime;

import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.BindingException;
import com.tibco.bw.binding.runtime.BindingFactory;
import com.tibco.bw.binding.runtime.IllegalBindingConfigurationException;
import com.tibco.bw.binding.runtime.ReferenceBinding;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulator;
import com.tibco.bw.odata.runtime.core.OdataServiceBT;
import com.tibco.bw.odata.runtime.utils.GetModuleProperties;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;
import com.tibco.genxdm.bridge.xinode.XiProcessingContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.genxdm.ProcessingContext;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BW Odata BindingFactory used to create Odata binding
 * 
 *
 */
public class OdataBindingFactory<N>  implements BindingFactory {
    Logger logger = LoggerFactory.getLogger(getClass());
    BundleContext context = null; // binding Bundle context
    ProcessingContext<N> processingContext = null;
    /**
     * Two levels of string keys lead to lists of service endpoints; this factory only creates the
     * map and hands the same instance to each endpoint it builds.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, ArrayList<OdataServiceBT<N>>>> oadatServiceBindings = new ConcurrentHashMap<String, ConcurrentHashMap<String, ArrayList<OdataServiceBT<N>>>>();
    DeploymentAdmin deploymentAdmin = null;

    public void activate(BundleContext context) {
        this.context = context;
        if(logger.isDebugEnabled()){
            logger.debug("OdataBindingFactory activated");
        }
    }

    public void deactivate(BundleContext context) {
        if(logger.isDebugEnabled()){
            logger.debug("OdataBindingFactory deactivated");
        }
    }

    @Override
    public ReferenceBinding createReferenceBinding(
            BindingConfiguration configuration, BindingContext bindingContext) {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ServiceEndpointRegulator createServiceBinding(
            BindingConfiguration configuration, BindingContext bindingContext)
            throws BindingException {
        // Created lazily on the first call and reused for every later endpoint.
        if (processingContext == null) {
            processingContext = (ProcessingContext<N>) new XiProcessingContext();
        }
        // Checks the runtime class of the binding model, so subclasses of ODataServiceBinding pass
        // and any other model is rejected before any property resolution.
        if (!ODataServiceBinding.class.isAssignableFrom(configuration.getBindingModel().getClass())) {
            throw new IllegalBindingConfigurationException(
                    " Binding Configuration is not for a Odata Service Binding");
        }

        try {
            // Resolution runs before the endpoint is constructed and uses the bundle context
            // stored by activate.
            GetModuleProperties.resolveModuleProperties(configuration
                    .getEndpointConfiguration().getParameters(), context);
            OdataServiceBT<N> odataServiceBinding = new OdataServiceBT<N>(
                    configuration, context,
                    processingContext, oadatServiceBindings, bindingContext);

            return odataServiceBinding;
        } catch (SchemaWsdlNotFoundException ce) {
              // Each of the three failures is wrapped in a BindingException that carries the
              // binding model's name as the message argument.
              throw new BindingException(new LocalizedMessage(RuntimeMessageBundle.WSDL_CACHE_NOT_FOUND,new Object[]{configuration.getBindingModel().getName()}), ce);
        } catch (SchemaWsdlResolveException ce) {
              throw new BindingException(new LocalizedMessage(RuntimeMessageBundle.WSDL_CACHE_NOT_FOUND,new Object[]{configuration.getBindingModel().getName()}), ce);
        } catch (InvalidSyntaxException ce) {
            throw new BindingException(new LocalizedMessage(RuntimeMessageBundle.WSDL_CACHE_NOT_FOUND,new Object[]{configuration.getBindingModel().getName()}), ce);
        }
    }
}
