/*
 * Generic service interface: a qualified name plus operations keyed by operation name. They are
 * filled through addOperation, which rejects a repeated name with IllegalArgumentException.
 * reportErrors validates the name, the namespace and that at least one operation exists, and visit
 * dispatches to visitServiceInterface.
 */
package com.tibco.bw.service.config.impl;

import com.tibco.bw.service.config.OperationDefinition;
import com.tibco.bw.service.config.ServiceInterface;
import com.tibco.bw.service.config.errors.ErrorReporterContext;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DefaultServiceInterface  extends DefaultServiceConfigComponent
										implements
										ServiceInterface,
										ServiceConfigVisitorHost {
	protected ExpandedName name;
	protected Map operations;
		
	public ExpandedName getName() {
		return this.name;
	}
	
	/**
	 * Throws NullPointerException when name is null, so DefaultServiceConfiguration.addInterface
	 * needs a named interface.
	 */
	public String getLocalName() {
		return this.name.getLocalName();
	}
	
	public Iterator getOperations() {
		return this.operations.values().iterator();
	}

	public OperationDefinition getOperation(String name) {
		return (OperationDefinition)this.operations.get(name);
	}

	public void addOperation(OperationDefinition operation) {
		if(operations.containsKey(operation.getName()))
			throw new IllegalArgumentException("Operation already exists: "+operation.getName());
		this.operations.put(operation.getName(), operation);
	}
	
	public void visit(ServiceConfigVisitor v) {
		v.visitServiceInterface(this);		
	}

	public void reportErrors(int groupLevel, List errorList,
			ErrorReporterContext cxt) {
		
		//check for interface details
		if (getName() == null || getName().getLocalName() == null	|| getName().getLocalName().trim().equals("")) {
              
    		// A missing or blank local name adds SC-100101 only, and the namespace and operation
    		// checks are skipped.
    		errorList.add(createError(20, "SC-100101", new Object[]{cxt.getCurrentServiceName()}));
    	}
    	else {
    		if(getName().getNamespaceURI() == null) {
    			
        		errorList.add(createError(20, "SC-100102",    
    					new Object[]{cxt.getCurrentServiceName(), getName().getLocalName()}));
    		}
    		
    		// Operations check 
    		
    		
    		if(this.operations.size() == 0) {
    		// A validly named interface with no operations adds SC-100103; a WsServiceInterface
    		// built from a port type QName alone is one example.
    		errorList.add(createError(30, "SC-100103",
    						new Object[]{cxt.getCurrentServiceName(), this.name.getLocalName()}));
    		
    		}

    	}
		
		
	}

	/**
	 * Starts with an empty operation map, which subclasses may replace.
	 */
	public DefaultServiceInterface(ExpandedName name) {
		super();
		this.name = name;
		this.operations = new HashMap();
	}
}
