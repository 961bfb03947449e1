/*
 * Holds one operation of a service interface (its name and an integer mep code) and reports a
 * message when the name is missing or the code is neither 0 nor 1.
 */
package com.tibco.bw.service.config.impl;

import com.tibco.bw.service.config.OperationDefinition;
import com.tibco.bw.service.config.errors.ErrorReporterContext;

import java.util.List;

public class DefaultOperationDefinition extends DefaultServiceConfigComponent implements OperationDefinition,
        ServiceConfigVisitorHost {

    protected String name;
    protected int mep;
    
    public int getMep() {
        return mep;
    }
    
    public String getName() {
        return name;
    }
    
    public void visit(ServiceConfigVisitor visitor) {
        visitor.visitOperationDefinition(this);
    }
    
    
    /**
     * The two checks are independent, so a nameless operation with mep 2 adds both messages, and
     * the second carries a null name and the value 2 boxed as an Integer.
     */
    public void reportErrors(int severity, List errors, ErrorReporterContext context) {
        if (name == null) {
            errors.add(super.createError(20, "SC-100106", new Object[] {context.getCurrentServiceName(), context.getCurrentInterfaceName()}));
        }
        // Validate that we know about the MEP - must be 1 or 0
        if (mep != 1 && mep != 0)
            errors.add(super.createError(20, "SC-100107", new Object[] {context.getCurrentServiceName(), context.getCurrentInterfaceName(), name, Integer.valueOf(mep)}));
    }
        
    /**
     * Creates an operation definition.
     */
    public DefaultOperationDefinition(String name, int mep) {
        super();
        this.name = name;
        this.mep = mep;
    }
    
}
