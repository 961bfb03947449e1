/*
 * Base type for the cross-reference operations. A static factory picks the subclass from the
 * call's type string, and the base holds the activity context, paths and the schema that
 * runtimeInit loads from the service. Subclasses implement prepareCall, which queues work on a
 * batch or returns null to skip, and applyCall, which turns the batch result into output nodes.
 * They share the isEmpty key test.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.KeyValue;
import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.XRefService;
import com.tibco.bw.palette.smartmapper.common.xref.batch.XRefBatch;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.runtime.ActivityContext;

import java.util.Iterator;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public abstract class WizardOperation<N> {

	/**
	 * Indexes 0 to 3 are matched in this order by buildOperation, so reordering the array changes
	 * which subclass each type builds.
	 */
	private static String [] callTypes = {"lookup", "lookupEntity", "maintainMapping", "maintainMappingOneToMany"};
	protected String operationPath;
	protected String path;
	protected XRefSchema schema;
	protected ActivityContext<N> context;
	
	public WizardOperation (ActivityContext<N> context, String path, String operationPath) {
		this.context = context;
		this.path = path;
		this.operationPath = operationPath;
	}
	
	/**
	 * Returns null for an unknown type; a null type also gives null, since equals is called on the
	 * array constants.
	 */
	public static <N> WizardOperation<N> buildOperation (XRefCall call, ActivityContext<N> context) {
		String type = call.getType();
		if ( callTypes[0].equals(type) )
			return new WizardLookupOperation<N>(call,context);
		if ( callTypes[1].equals(type) )
			return new WizardLookupEntityOperation<N>(call,context);
		if ( callTypes[2].equals(type) )
			return new WizardMaintainMappingOperation<N> (call,context);
		if ( callTypes[3].equals(type) )
			return new WizardMaintainMappingOneToManyOperation<N> (call,context);
		
		return null;
	}
		
	public abstract WizardCallInfo<N> prepareCall(N input, MutableModel<N> model, NodeFactory<N> nodeFactory, XRefBatch batch) throws XRefException;	
	public abstract void applyCall(WizardCallInfo<N> xRefcall, MutableModel<N> model, NodeFactory<N> nodeFactory) throws Exception; 

	protected String getOperationPath() {
		return operationPath;
	}

	protected void setOperationPath(String operationPath) {
		this.operationPath = operationPath;
	}
		
	/**
	 * Subclasses call this first, because their own runtimeInit resolves names through the schema
	 * set here.
	 */
	public void runtimeInit(XRefService service) throws SmartMapperException {
		schema = service.getSchema();
	}

	/**
	 * A participant counts as empty when it is null, has no key values, or every key value is null
	 * or zero-length. Keys "" and null give true; keys "" and "7" give false.
	 */
	protected boolean isEmpty (XRefObject part) {
		if ( part == null )
			return true;
		Iterator<KeyValue> iter = part.getKeyValues().iterator();
		while (iter.hasNext()) {
			KeyValue key = iter.next();
			String val = key.getValue();
			// The int length is widened to double for the comparison, so the test means the length
			// is greater than zero.
			if ((val != null) && (val.length() > 0.))
				return false;
		}
		// All key values of the participant are empty.
		return true;
	}

	public abstract String getType();
	
	public String getPath() {
		return path;
	}

}
