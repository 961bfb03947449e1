/*
 * Looks up instances of one entity through the batch and writes each match into the output.
 * runtimeInit must run before prepareCall or applyCall, since both rely on the participant it
 * resolves. prepareCall queues a lookup built from the input's entity element, and applyCall turns
 * the returned results into nodes under the placeholder.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.LookupResult;
import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.XRefService;
import com.tibco.bw.palette.smartmapper.common.xref.batch.XRefBatch;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.runtime.ActivityContext;

import java.util.Iterator;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class WizardLookupEntityOperation<N> extends WizardOperation<N> {

	private String entityName;
	private boolean errorOnEmpty;
	private Participant part;

	public WizardLookupEntityOperation(XRefCall call, ActivityContext<N> context) {
		super(context, call.getPath(), call.getOperPath());
		this.errorOnEmpty = call.isEntityErrorOnEmptyResultOption();
		// The entity name is derived from the call's entity path, and it is also the child element
		// name that prepareCall looks for.
		this.entityName = ERModelUtil.instance.getEntityNameByEntityPath(call.getEntity());
	}

	public WizardCallInfo<N> prepareCall(N input, MutableModel<N> model, NodeFactory<N> nodeFactory, XRefBatch batch) throws XRefException {
		WizardCallInfo<N> callInfo = new WizardCallInfo<N>();
		callInfo.operation = this;
		callInfo.input = input;
		// The placeholder copies the input's local name but has no namespace.
		callInfo.output = nodeFactory.createElement("", model.getLocalName(input), "");
		Iterator<N> iter = model.getChildElementsByName(input, "", this.entityName).iterator();
		// Only the first matching child is used. If there is none, no lookup is queued,
		// asyncResult stays null and WizardActivity skips this call.
		if (iter.hasNext()) {
			N partNode = iter.next();
			Iterator<N> containedIter = model.getChildElements(partNode).iterator();
			// An entity element with no child fields is rejected before anything is queued.
			if (!containedIter.hasNext()) {
				throw new XRefException("At least one field should be provided for entity [" + entityName + "].");
			} else {
				XRefObject inputObj = ERModelUtil.instance.xiNodeToObj(partNode, model, part);
				callInfo.asyncResult = batch.lookupObject(inputObj);
			}
		}
		return callInfo;
	} 

	public void applyCall(WizardCallInfo<N> callInfo, MutableModel<N> model, NodeFactory<N> nodeFactory) throws Exception {
		LookupResult[] results = (LookupResult[]) callInfo.asyncResult.getObject();
		if(results!=null && results.length > 0){
			for (int i = 0; i < results.length; ++i) {
				// Results are appended in the order they are returned, one node for each result's
				// map-entry object.
				N node = ERModelUtil.instance.objToXiNode(results[i].getMapEntry().getObject(), part, model, nodeFactory);
				model.appendChild(callInfo.output, node);
			}
		}
		else{	
			if (this.errorOnEmpty) {
				String message = "Lookup entity returned null and is marked as a critical error";
				XRefException exception = new XRefException(message);
				// The exception is recorded on the result and a plain Exception is thrown.
				// WizardActivity wraps it in a WizardOperationException because it is not an
				// XRefException.
				callInfo.asyncResult.setException(exception);
				throw new Exception(message);
			}
		}
	}


	public void runtimeInit(XRefService service) throws SmartMapperException {
		super.runtimeInit(service);
		this.part = this.schema.getParticipantByName(entityName);
		// An entity name the schema does not know fails initialization, and WizardActivity.init
		// turns that into a lifecycle fault.
		if(this.part == null){
			throw new SmartMapperException(context,SMMessageBundle.SMARTMAPPER_ENTITY_NOT_SPECIFIED,new Object[]{this.entityName});
		}
	}

	/**
	 * WizardActivity compares this string to select verbose lookup-entity reporting.
	 */
	public String getType() {
		return "LOOKUP_ENTITY";
	}
}
