/*
 * Holds the operations of one service interface, keyed by operation name. init walks the
 * interface's declared operations and creates a DefaultOperation for each one that has an
 * implementation entry in the configuration. The OperationProvider comes from the context's
 * factory, and the message exchange pattern comes from the definition. Operations without an
 * implementation entry are logged and left out, so getOperation returns null for them. destroy
 * only empties the map.
 */
package com.tibco.bw.service.impl;

import com.tibco.bw.service.Operation;
import com.tibco.bw.service.OperationProvider;
import com.tibco.bw.service.ServiceContext;
import com.tibco.bw.service.ServiceImplementation;
import com.tibco.bw.service.ServiceInitException;
import com.tibco.bw.service.config.InterfaceImplConfig;
import com.tibco.bw.service.config.OperationDefinition;
import com.tibco.bw.service.config.OperationImplConfig;
import com.tibco.bw.service.config.ServiceConfiguration;
import com.tibco.bw.service.config.ServiceInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * Default Service Implementation provides a simple implementation of the
 * service implementation interface and points to the operations.
 */


public class DefaultServiceImplementation implements ServiceImplementation {

    private static Log log = LogFactory.getLog("com.tibco.service");

    /**
     * Filled only by init; a name appears here at most once.
     */
    Map operations = new HashMap();
    ServiceConfiguration configuration;
	ServiceContext context;
    ServiceInterface serviceInterface;

    /*
     * Initialize the operations from the mappings between the service
     * interface operations to the implementation.
     */
    public void init(ServiceInterface svcInterface, ServiceConfiguration configuration,ServiceContext context) throws ServiceInitException {
        if (log.isDebugEnabled()) {
            log.debug("[ ServiceURI = " + context.getServiceUri() + ", Interface = " + svcInterface.getName().toString()
                    + " ] - " + " Initialize the Implementation");
        }

        serviceInterface = svcInterface;
		this.configuration = configuration;
        this.context = context;

        InterfaceImplConfig interfaceImplementation = configuration.getInterfaceImplementation(svcInterface);

        /*
         * For each declared operation in the service interface that has an
         * implementation, create a DefaultOperation.
         */
        Iterator iterator = svcInterface.getOperations();

        while (iterator.hasNext()) {
            OperationDefinition opdef = (OperationDefinition) iterator.next();
            String opname = opdef.getName();

            // The map belongs to this instance and init fills it, so a hit here means the
            // interface declares the same name twice: with two operations named get, the second
            // one throws.
            if (operations.containsKey(opname)) {
                if (log.isErrorEnabled()) {
                    log.error("[ ServiceURI = " + context.getServiceUri() + ", Interface = "
                            + svcInterface.getName().toString() + " ] - " + " Operation overloading not supported. "
                            + "The Operation [ " + opname + " ] is already initialized");
                }
                throw new RuntimeException("The service already contains an implementation for the following operation: "
                        + opname);
            } else {
                
				//... then we create a DefaultOperation controller for
				// this op.
                OperationImplConfig operationImplementation = interfaceImplementation.getOperationImplementation(opname);

                // A null entry means the operation is declared but not implemented; it is logged
                // at info level and skipped rather than treated as an error.
                if (operationImplementation != null) {
                    if (log.isDebugEnabled()) {
                        log.debug("[ ServiceURI = " + context.getServiceUri() + ", Interface = "
                                + svcInterface.getName().toString() + " ] - " + " Initialize Operation [Name = "
                                + opname + ", Implementation = "
                                + operationImplementation.implementationTargetToString() + "]");
                    }

                    OperationProvider provider = context.getOperationProviderFactory()
                            .getOperationProvider(operationImplementation);

                    // Each operation gets its own provider, resolved by the context's factory from
                    // this operation's implementation config.
                    DefaultOperation op = new DefaultOperation(provider, context, opdef.getMep());
                    operations.put(opname, op);
                } else {
                    if (log.isInfoEnabled()) {
                        log.info("[ ServiceURI = " + context.getServiceUri() + ", Interface = "
                                + svcInterface.getName().toString() + " ] - " + " The Operation [ " + opname
                                + " ] is not implemented");
                    }
                }
            }
        }
    }

    /*
     * Destroy the service implementation by clearing its operations.
     */
    public void destroy() {
        if (log.isDebugEnabled()) {
            log.debug("[ ServiceURI = " + context.getServiceUri() + ", Interface = "
                    + serviceInterface.getName().toString() + " ] - " + " Destroy the Implementation");
            log.debug("[ ServiceURI = " + context.getServiceUri() + ", Interface = "
                    + serviceInterface.getName().toString() + " ] - " + " Destroy all Operations");
        }
        // The operations are dropped without being destroyed; DefaultService destroys partner
        // operations separately.
        operations.clear();
    }

	public Operation getOperation(String name)
	{
        return (Operation) operations.get(name);
    }

	public Collection getOperations()
	{
        // This is the live values view of the map, so it empties when destroy runs.
        return operations.values();
    }

	public Iterator getOperationNames()
	{
        return operations.keySet().iterator();
    }

	public ServiceInterface getInterface()
	{
        return this.serviceInterface;
    }

	public ServiceConfiguration getConfiguration()
	{
        return this.configuration;
    }

	public ServiceContext getContext()
	{
        return this.context;
    }

}
