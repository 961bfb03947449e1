/*
 * Runs one cross-reference lookup for a message. The constructor records the participant and
 * relationship names from the call, and runtimeInit resolves them against the service schema and
 * decides whether the lookup can return many results. prepareCall reads the input participant from
 * the message and queues a lookup on the batch. applyCall later appends the looked-up nodes to a
 * copy of the input. runtimeInit must run before prepareCall, because the participants,
 * relationship and cardinality flag it fills in are read by both later calls.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.LookupResult;
import com.tibco.bw.palette.smartmapper.common.xref.MapEntry;
import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.XRefService;
import com.tibco.bw.palette.smartmapper.common.xref.batch.XRefBatch;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreXmlFile;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.runtime.ActivityContext;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class WizardLookupOperation<N> extends WizardOperation<N> {

	private String inputPartName;
	private String outputPartName;
	private String relName;
	private boolean errorOnEmpty;
	/**
	 * Set only in runtimeInit. It selects lookupOneToMany in prepareCall and makes applyCall cast
	 * the batch result to an array instead of a single LookupResult.
	 */
	private boolean cardinalityMany;
	private Participant	inputPart;
	private Participant	outputPart;
	private Relationship rel;
	
	public WizardLookupOperation(XRefCall call, ActivityContext<N> context) {
		super(context, call.getPath(), call.getOperPath());
		inputPartName = ERModelUtil.instance.getParticipantNameByParticipantPath(call.getInputParticipant());
		outputPartName = ERModelUtil.instance.getParticipantNameByParticipantPath(call.getOutputParticipant());
		// The relationship name is taken from the input participant's path only; the output
		// participant path is not used for it.
		relName = ERModelUtil.instance.getRelationshipNameByParticipantPath(call.getInputParticipant());
		errorOnEmpty = call.isErrorOnEmptyResultOption();
	}

	public WizardCallInfo<N> prepareCall(N input, MutableModel<N> model, NodeFactory<N> nodeFactory, XRefBatch batch) throws XRefException {
		WizardCallInfo<N> callInfo = new WizardCallInfo<N>();
		callInfo.operation = this;
		callInfo.input = input;
		// The output starts as a deep copy of the input, so the looked-up participant is appended
		// after all the original children.
		callInfo.output = model.copyNode(input, true);
		// Get the participant object.
		Iterable<N> iterable = model.getChildElementsByName(input,"",inputPartName);
		// Only the first child element named inputPartName is read; any further matching children
		// are ignored.
		N partInput = (iterable.iterator().hasNext())?iterable.iterator().next():null;
		XRefObject participant = ERModelUtil.instance.xiNodeToObj(partInput,model,inputPart);
		// Null tells the caller no lookup was queued: the participant is missing or every key
		// value is null or zero-length.
		if (isEmpty (participant) )
			return null;
		MapEntry mapEntry = new MapEntry(rel,participant);
		// The kind of async result stored here must match the cast in applyCall, which branches on
		// the same flag.
		if ( cardinalityMany )
			callInfo.asyncResult = batch.lookupOneToMany(mapEntry,outputPart);
		else
			callInfo.asyncResult = batch.lookup(mapEntry,outputPart);
		return callInfo;
	}
	
	public void applyCall(WizardCallInfo<N> callInfo, MutableModel<N> model, NodeFactory<N> nodeFactory) throws Exception {
		if (!cardinalityMany) {
			LookupResult result = (LookupResult)callInfo.asyncResult.getObject();
			// A non-null single result is converted with the output participant definition,
			// appended, and ends the call.
			if ( result != null  ) {
				XRefObject part = result.getMapEntry().getObject();
				N partOutput = ERModelUtil.instance.objToXiNode(part,outputPart,model,nodeFactory);
				model.appendChild (callInfo.output, partOutput);
				return;
			}
		} else {
			LookupResult [] results = (LookupResult [])callInfo.asyncResult.getObject();
			// A null or zero-length array falls through to the empty-result handling below, like a
			// null single result.
			if ( results != null && results.length > 0) {
				for (int i = 0; i < results.length; i++) {
					XRefObject part = results[i].getMapEntry().getObject();
					N partOutput = ERModelUtil.instance.objToXiNode(part,outputPart,model,nodeFactory);
					model.appendChild (callInfo.output, partOutput);
				}
				return;
			}
		}
		// With no result and the option set, the XRefException is recorded on the async result and
		// a plain Exception with the same message is thrown. Without the option, the output stays
		// an unchanged copy of the input.
		if ( errorOnEmpty ) {
			String message = "Lookup relationship returned null and is marked as a critical error";
			XRefException exp = new XRefException(message);
			callInfo.asyncResult.setException(exp);
			throw new Exception(message);
		}
	}

	/**
	 * Resolves names in a fixed order: input participant, output participant, relationship, then
	 * store checks, then cardinality. Each missing item raises a SmartMapperException that names
	 * it.
	 */
	public void runtimeInit(XRefService service) throws SmartMapperException {
		super.runtimeInit(service);
		inputPart = schema.getParticipantByName(inputPartName);
		if ( inputPart == null ) 
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART,new Object[]{inputPartName});
		outputPart = schema.getParticipantByName(outputPartName);
		if ( outputPart == null ) 
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART,new Object[]{outputPartName});
		rel = schema.getRelationshipByName(relName);
		if ( rel == null )
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_FAILED_FIND_REL,new Object[]{relName});
		// An XRefStoreXmlFile service rejects any participant that has non-key attributes, on
		// either side.
		if ( inputPart.hasNonKeys() && service instanceof XRefStoreXmlFile) 
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION,new Object[]{inputPartName});
		if ( outputPart.hasNonKeys() &&  service instanceof XRefStoreXmlFile) 
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION,new Object[]{outputPartName});
		Relationship.ParticipantEntry partEntry = rel.getParticipantEntry(outputPart.getId());
		// Example: an identity relationship whose output entry is not many gives false, so a
		// single lookup is used; a non-identity relationship gives true whatever the entry says.
		cardinalityMany = (partEntry.isMany() ||   !rel.isIdentityRealtionship());
	}
	
	public String getType() {
		return "LOOKUP";
	}
	
	public boolean isCardinalityMany () {
		return cardinalityMany;
	}

}
