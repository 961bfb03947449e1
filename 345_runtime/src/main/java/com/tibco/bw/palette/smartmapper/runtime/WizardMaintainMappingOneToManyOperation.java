/*
 * Maintains a mapping between one participant and a set of participants of a relationship. The
 * constructor records the participant and relationship names and an optional integer mode, and
 * runtimeInit resolves the names against the schema. prepareCall turns the first "one" child and
 * every "many" child of the input into map entries and queues one maintainMappingOneToMany call on
 * the batch. applyCall fills a fresh element with the returned one participant followed by each
 * returned many participant. runtimeInit must come first, since prepareCall and applyCall use the
 * participants and relationship it sets.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.LookupResult;
import com.tibco.bw.palette.smartmapper.common.xref.MapEntry;
import com.tibco.bw.palette.smartmapper.common.xref.OneToManyResult;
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
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class WizardMaintainMappingOneToManyOperation<N> extends WizardOperation<N> {

	
	private String onePartName;
	private String manytPartName;
	private String oneRelName;
	/**
	 * Stays 0 when the call gives no mode; otherwise it holds the parsed value and is passed
	 * unchanged to the batch.
	 */
	private int maintainMode = 0;
	private Participant	onePart;
	private Participant	manyPart;
	private Relationship rel;
	
	public WizardMaintainMappingOneToManyOperation(XRefCall call, ActivityContext<N> context) {
		super(context, call.getPath(), call.getOperPath());
		onePartName = ERModelUtil.instance.getParticipantNameByParticipantPath(call.getOneParticipant());
		manytPartName = ERModelUtil.instance.getParticipantNameByParticipantPath(call.getManyParticipant());
		oneRelName = ERModelUtil.instance.getRelationshipNameByParticipantPath(call.getOneParticipant());
		if (CheckUtils.isNotEmpty(call.getMaintainMode())) {
        // Integer.parseInt throws NumberFormatException for non-numeric text; "2" gives mode 2.
        maintainMode =Integer.parseInt(call.getMaintainMode());
        }		
		
	}

	public WizardCallInfo<N> prepareCall(N input, MutableModel<N> model, NodeFactory<N> nodeFactory, XRefBatch batch) throws XRefException {
		WizardCallInfo<N> callInfo = new WizardCallInfo<N>();
		callInfo.operation = this;
		callInfo.input = input;
		// The output is a new empty element with the input's local name and no namespace, so input
		// children are not carried over.
		callInfo.output = nodeFactory.createElement("",model.getLocalName(input),"");
	
		Iterable<N> iterable = model.getChildElementsByName(input,"",onePartName);
		// Get the one participant
		N partInput = (iterable.iterator().hasNext())?iterable.iterator().next():null;
		XRefObject participantOne = ERModelUtil.instance.xiNodeToObj(partInput,model,onePart);
		// The entry is built even when the one participant is empty; only the all-empty case below
		// skips the call.
		MapEntry mapEntryOne = new MapEntry(rel,participantOne);
		boolean allEmpty = isEmpty (participantOne);

		// Get many participants
		Iterator<N> iter = model.getChildElementsByName(input,"",manytPartName).iterator();
		List<MapEntry> manyEntries = new ArrayList<MapEntry>();
		while (iter.hasNext()) {
			N node = iter.next();
			// Get the many participant
			XRefObject manyParticipant = ERModelUtil.instance.xiNodeToObj(node,model,manyPart);
			// Once any participant has a non-empty key, allEmpty stays false and isEmpty is no
			// longer called, but every many node is still added. Example: an empty one participant
			// with many keys "" and "A1" ends with allEmpty false and two entries.
			if (allEmpty)  
				allEmpty = isEmpty(manyParticipant);
			manyEntries.add(new MapEntry(rel,manyParticipant));
		}
		// Null is returned only when the one participant and every many participant are empty,
		// including when there are no many children at all.
		if (allEmpty) 
			return null;
		// The array keeps the document order of the many children.
		callInfo.asyncResult = batch.maintainMappingOneToMany(mapEntryOne,manyEntries.toArray((new MapEntry[0])),maintainMode);
		return callInfo;
	}
		
	public void applyCall(WizardCallInfo<N> callInfo, MutableModel<N> model, NodeFactory<N> nodeFactory) throws Exception {
		// A null result leaves the output element empty and raises no error.
		OneToManyResult result = (OneToManyResult)callInfo.asyncResult.getObject();
		if ( result != null ) {
			MapEntry onePartEntry = result.getMapEntry();
			XRefObject part = onePartEntry.getObject();
			// The one participant is converted with its own definition and appended first. The
			// many results follow in the order the result returns them, each converted with the
			// many definition.
			N partOutput = ERModelUtil.instance.objToXiNode(part,onePart,model,nodeFactory);
			model.appendChild(callInfo.output, partOutput);
			LookupResult [] manyParts = result.getLookupResults();
			for (int i = 0; i < manyParts.length; i++){
				XRefObject manyPartObj = manyParts[i].getMapEntry().getObject();
				N manyPartOutput = ERModelUtil.instance.objToXiNode(manyPartObj,manyPart,model,nodeFactory);
				model.appendChild (callInfo.output, manyPartOutput);
			}
			return;
		}
	}
	
	
	/**
	 * Resolves the one participant, the many participant and the relationship in that order,
	 * failing with a SmartMapperException that names the first missing item. It then rejects
	 * non-key participants on an XRefStoreXmlFile service. No cardinality is computed here.
	 */
	public void runtimeInit(XRefService service) throws SmartMapperException {
		super.runtimeInit(service);
		onePart = schema.getParticipantByName(onePartName);
		if ( onePart == null ) 
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART,new Object[]{onePartName});
		manyPart = schema.getParticipantByName(manytPartName);
		if ( manyPart == null ) 
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART,new Object[]{manytPartName});
		rel = schema.getRelationshipByName(oneRelName);
		if ( rel == null )
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_FAILED_FIND_REL,new Object[]{oneRelName});
		if ( onePart.hasNonKeys() && service instanceof XRefStoreXmlFile) 
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION,new Object[]{onePartName});
		if ( manyPart.hasNonKeys() &&  service instanceof XRefStoreXmlFile) 
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION,new Object[]{manytPartName});
	}
		
	public String getType() {
		return "MAINTAIN_ONE_TO_MANY";
	}

}
