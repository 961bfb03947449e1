/*
 * Service interface backed by a WSDL port type. The constructor that takes a resolved WsPortType
 * records its QName and builds one WsOperationDefinition per port-type operation. The constructor
 * that takes only a QName leaves portType null and the operations empty. reportErrors adds
 * port-type checks to the inherited ones.
 */
package com.tibco.bw.service.config.impl;

import com.tibco.bw.service.config.ServiceInterface;
import com.tibco.bw.service.config.errors.ErrorReporterContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsOperation;
import com.tibco.xml.ws.wsdl.WsPortType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WsServiceInterface extends DefaultServiceInterface
									implements ServiceInterface,
									ServiceConfigVisitorHost {
	
	protected WsPortType portType;
	protected ExpandedName portTypeQn;
	protected String location;
	
	public WsPortType getPortType() {
		return this.portType;
	}
	
	public String getLocation() {
		return this.location;
	}

	public ExpandedName getPortTypeQn() {
		return this.portTypeQn;
	}
	
	/**
	 * Requires a non-null portType, and the field must be assigned before initOperations reads it.
	 */
	private void setPortType(WsPortType portType) {
		this.portType = portType;
		this.portTypeQn = portType.getExpandedName();
		initOperations();
	}
	
	/**
	 * Replaces the operation map; a port type with two operations of the same local name makes
	 * addOperation throw IllegalArgumentException.
	 */
	private void initOperations() {
		this.operations = new HashMap();
		Iterator oi = portType.getOperations();
		if(oi != null) {
			while(oi.hasNext()) {
				WsOperation ops = (WsOperation) oi.next();
				this.addOperation(new WsOperationDefinition(ops));
			}
		}		
	}
	
	public void visit(ServiceConfigVisitor v) {
		v.visitServiceInterface(this);		
	}

	public void reportErrors(int groupLevel, List errorList,
			ErrorReporterContext cxt) {
		super.reportErrors(groupLevel,errorList, cxt);

		// check for port type
		if (portTypeQn == null ) {
			errorList.add(createError(20, "SC-100104",
		    		new Object[]{cxt.getCurrentServiceName(), this.getName().getLocalName()}));
		}
		else {
			// Reached after the QName-only constructor: a valid name with portTypeQn set but no
			// port type adds SC-100105, alongside SC-100103 for the empty operations.
			if (portType == null ) {
				errorList.add(createError(20, "SC-100105",
			    		new Object[]{cxt.getCurrentServiceName(), this.getName().getLocalName(), portTypeQn.getLocalName(),portTypeQn.getNamespaceURI()}));
			}
		}
			
		
	}

	public WsServiceInterface(ExpandedName name, WsPortType portType, String location) {
		super(name);
		this.location = location;
		this.setPortType(portType);
	}

	public WsServiceInterface(ExpandedName name, ExpandedName portTypeQn, String location) {
		super(name);
		this.location = location;
		this.portTypeQn = portTypeQn;
	}

}
