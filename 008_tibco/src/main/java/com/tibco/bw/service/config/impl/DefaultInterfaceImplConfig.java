/*
 * Base for an interface implementation: it holds the implemented service interface and a map from
 * operation name to that operation's implementation config, while subclasses supply the
 * implementation type. Callers fill the map with setOperationImplTarget, and a later put under the
 * same name replaces the earlier entry. reportErrors then checks the whole set against the
 * interface: the interface and a recognized type must be present, there must be at least one
 * operation implementation, and each operation the interface declares must have one whose type
 * equals the interface's type.
 */
package com.tibco.bw.service.config.impl;

import com.tibco.bw.service.config.InterfaceImplConfig;
import com.tibco.bw.service.config.OperationDefinition;
import com.tibco.bw.service.config.OperationImplConfig;
import com.tibco.bw.service.config.ServiceInterface;
import com.tibco.bw.service.config.errors.ErrorReporterContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class implements the InterfaceImplConfig itself and delegates the OperationImplementations.
 */
public abstract class DefaultInterfaceImplConfig extends DefaultServiceConfigComponent implements InterfaceImplConfig,
        ServiceConfigVisitorHost {

    protected ServiceInterface intf;
    /**
     * Keyed by operation name; because it is a HashMap, getOperationImplementations returns values
     * in no fixed order.
     */
    protected Map operationImplTargets = new HashMap();
        
    /**
     * @see com.tibco.bw.service.config.InterfaceImplConfig#getImplementationType()
     */
    public abstract String getImplementationType();
    
	/**
	 * Constructor for the use of subclass initialization.
	 */
	protected DefaultInterfaceImplConfig() {
		super();
	}
    
    /**
     * @see com.tibco.bw.service.config.InterfaceImplConfig#getIntf()
     */
    public ServiceInterface getIntf() {
        return this.intf;
    }
        
    public void setIntf(ServiceInterface intf) {
        this.intf = intf;
    }
        
    public OperationImplConfig getOperationImplementation(String operationName) {
        return (OperationImplConfig) operationImplTargets.get(operationName);
    }
    
    public void setOperationImplTarget(String operationName, OperationImplConfig operationImpl) {
        operationImplTargets.put(operationName, operationImpl);
    }
    
    /**
     * Returns the map's live values view, so later setOperationImplTarget calls show through it.
     */
    public Collection getOperationImplementations() {
        return operationImplTargets.values();
    }
    
    /**
     * @see com.tibco.bw.service.config.impl.ServiceConfigVisitorHost#visit(com.tibco.bw.service.config.impl.ServiceConfigVisitor)
     */
    public void visit(ServiceConfigVisitor visitor) {
        visitor.visitInterfaceImpl(this);
    }
    
    public void reportErrors(int severity, List errors, ErrorReporterContext context) {
        
        // the intf must be set
            if (intf == null) {
                errors.add(super.createError(20, "SC-100201", new Object[] {context.getCurrentServiceName()}));
            }
            
            // the implementation type must be set
            String implType = getImplementationType();
            // Read once and reused below, because the loop compares each operation
            // implementation's type against this value.
            if (implType == null) {
                errors.add(super.createError(20, "SC-100202", new Object[] {context.getCurrentServiceName(), context.getCurrentInterfaceName()}));
            } else {
                if (!context.isValidImplementationType(implType)) {// the implementation type must be one that we recognize.
                    errors.add(super.createError(20, "SC-100203", new Object[] {context.getCurrentServiceName(), implType}));
                }
            }
            
            // there must be at least one op impl
            if (operationImplTargets.size() == 0) {
                errors.add(super.createError(30, "SC-100204", new Object[] {context.getCurrentServiceName(),
                        intf != null ? intf.getName().getLocalName() : context.getCurrentInterfaceName()}));
            } else if (intf != null) {
                // every operation of the interface must have an implementation
                Iterator opDefs = intf.getOperations();
                // The loop walks the interface's declared operations, not the map, so map entries
                // for names the interface lacks raise nothing. Example: the interface declares a
                // and b, and the map holds only a with a matching type; the result is one
                // SC-100205, for b.
                while (opDefs.hasNext()) {
                    OperationDefinition def = (OperationDefinition) opDefs.next();
                    String opName = def.getName();
                    // A found implementation must have a non-null type equal to implType; when
                    // implType is null, every found operation fails this check and adds SC-100206.
                    OperationImplConfig op = getOperationImplementation(opName);
                    // continue skips the type check, so each operation gets at most one of
                    // SC-100205 or SC-100206.
                    if (op == null) {
                        errors.add(super.createError(30, "SC-100205", new Object[] {context.getCurrentServiceName(), context.getCurrentInterfaceName(), opName}));
                        continue;
                    }
                    // the operation implementation type must match the interface implementation type
                    if (!(op.getImplementationType() != null && op.getImplementationType().equals(implType)))
                        errors.add(super.createError(20, "SC-100206", new Object[] {context.getCurrentServiceName(), context.getCurrentInterfaceName(), opName, op.getImplementationType()}));
                }
                
            }
    }
    
}
