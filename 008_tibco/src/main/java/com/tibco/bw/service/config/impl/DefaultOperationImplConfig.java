/*
 * Base for the configuration of one operation's implementation, fixed at construction to an
 * interface, an operation name and an implementation type that subclasses pass up. reportErrors
 * checks the three against each other and against the context: the name must be set, the interface
 * must exist and declare an operation of that name, and the type must be non-null and known to the
 * context. It uses the same codes, SC-100203 and SC-100206, as the interface-level check for type
 * problems.
 */
package com.tibco.bw.service.config.impl;

import com.tibco.bw.service.config.OperationImplConfig;
import com.tibco.bw.service.config.ServiceInterface;
import com.tibco.bw.service.config.errors.ErrorReporterContext;

import java.util.List;

/**
 * This class is the base class of all operation implementations.
 */
public abstract class DefaultOperationImplConfig extends DefaultServiceConfigComponent implements
        OperationImplConfig, ServiceConfigVisitorHost {
    
    protected ServiceInterface intf;
    protected String implementationType;
    protected String operationName;
    
    /**
     * Creates a new operation implementation configuration object.
     */
    protected DefaultOperationImplConfig(ServiceInterface intf, String operationName, String implementationType) {
        super();
        
        // Store the parameters
        this.intf = intf;
        this.operationName = operationName;
        this.implementationType = implementationType;
    }
    
    /**
     * @see com.tibco.bw.service.config.OperationImplConfig#getIntf()
     */
    public ServiceInterface getIntf() {
        return intf;
    }
    
    /**
     * @see com.tibco.bw.service.config.OperationImplConfig#getImplementationType()
     */
    public String getImplementationType() {
        return implementationType;
    }
    
    /**
     * @see com.tibco.bw.service.config.OperationImplConfig#getOperationName()
     */
    public String getOperationName() {
        return operationName;
    }
    
    /**
     * @see com.tibco.bw.service.config.impl.ServiceConfigVisitorHost#visit(com.tibco.bw.service.config.impl.ServiceConfigVisitor)
     */
    public void visit(ServiceConfigVisitor visitor) {
        visitor.visitOperationImpl(this);
    }
    
    /**
     * Each check adds at most one message and none stops the others, so an operation with no name,
     * no interface and no type adds three.
     */
    public void reportErrors(int severity, List errors, ErrorReporterContext context) {

        // the operation must have a name
        if (operationName == null)
            errors.add(super.createError(20, "SC-100208", new Object[] {context.getCurrentServiceName(), context.getCurrentInterfaceName()}));
        
        // we must have a valid reference to an interface
        if (intf == null) {
            // Without an interface, the operation lookup cannot run, so this step adds only
            // SC-100207.
            errors.add(super.createError(20, "SC-100207", new Object[] {context.getCurrentServiceName(), context.getCurrentInterfaceName(), operationName}));
        } else {
            if (intf.getOperation(operationName) == null) {
                errors.add(super.createError(20, "SC-100209", new Object[] {context.getCurrentServiceName(), context.getCurrentInterfaceName(), operationName}));
            }
        }
        
        // there must be a valid impl type
        if (implementationType == null) {
            // Reuses the interface-level mismatch code SC-100206 and passes the literal text
            // "null" in the type slot.
            errors.add(super.createError(20, "SC-100206", new Object[] {context.getCurrentServiceName(), context.getCurrentInterfaceName(), operationName, "null"}));
        } else {
            if (!context.isValidImplementationType(implementationType))
                errors.add(super.createError(20, "SC-100203", new Object[] {context.getCurrentServiceName(), implementationType}));
        }
    }
    
}
