/*
 * Maintains a one-to-one mapping between two participants of a relationship. prepareCall reads the
 * first child element for each participant and skips the call when both are empty. Otherwise it
 * passes the two entries to the batch as receiving and outbound, chosen by whether part1 is
 * automatic. applyCall builds a new output element from the participant returned by the batch and
 * deep copies of the other participant's input nodes, always placing part1 before part2.
 * runtimeInit must run before either call, since both use the resolved participants.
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

import java.util.Iterator;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class WizardMaintainMappingOperation<N> extends WizardOperation<N> {

	
	private String part1Name;
	private String part2Name;
	private String relName;
	private Participant	part1;
	private Participant	part2;
	private Relationship rel;
	
	public WizardMaintainMappingOperation(XRefCall call, ActivityContext<N> context) {
		super(context,call.getPath(), call.getOperPath());
		part1Name = ERModelUtil.instance.getParticipantNameByParticipantPath(call.getParticipant1());
		part2Name = ERModelUtil.instance.getParticipantNameByParticipantPath(call.getParticipant2());
		relName = ERModelUtil.instance.getRelationshipNameByParticipantPath(call.getParticipant1());
	}

	public WizardCallInfo<N> prepareCall(N input, MutableModel<N> model, NodeFactory<N> nodeFactory, XRefBatch batch) throws XRefException {
		WizardCallInfo<N> callInfo = new WizardCallInfo<N>();
		callInfo.operation = this;
		callInfo.input = input;
		callInfo.output =  nodeFactory.createElement ("",model.getLocalName(input),"");
		Iterable<N> iterable = model.getChildElementsByName(input,"",part1Name);
		N part1Input = (iterable.iterator().hasNext())?iterable.iterator().next():null;
		XRefObject part1Obj = ERModelUtil.instance.xiNodeToObj(part1Input,model,part1);
		iterable = model.getChildElementsByName(input,"",part2Name);
		N part2Input = (iterable.iterator().hasNext())?iterable.iterator().next():null;
		XRefObject part2Obj = ERModelUtil.instance.xiNodeToObj(part2Input,model,part2);
		// One empty side is allowed; the call is skipped only when both sides lack a non-empty
		// key.
		if ( isEmpty(part1Obj) && isEmpty(part2Obj) )
			return null;
		MapEntry mapEntry_1 = new MapEntry(rel,part1Obj);
		MapEntry mapEntry_2 = new MapEntry(rel,part2Obj);
		MapEntry receiving = null;
		MapEntry outbound = null;
		// If part1 is automatic, part2's entry is receiving and part1's is outbound; otherwise the
		// roles are reversed. applyCall renders the returned entry as the outbound participant,
		// using the same test.
		if ( part1.isAutomatic() ) {
			receiving = mapEntry_2;
			outbound = mapEntry_1;
		} else {
			receiving = mapEntry_1;
			outbound = mapEntry_2;
		}
		callInfo.asyncResult = batch.maintainMapping(receiving,outbound);
		return callInfo;
	}
		
	public void applyCall(WizardCallInfo<N> callInfo, MutableModel<N> model, NodeFactory<N> nodeFactory) throws Exception {
		// A null result leaves the output element empty.
		LookupResult result = (LookupResult)callInfo.asyncResult.getObject();
		if ( result != null) {
			XRefObject part1Obj = result.getMapEntry().getObject();
			N part1Output = null;
			Iterator<N>	iter = null;
			// Automatic part1: the result is converted with the part1 definition and appended
			// first, followed by copies of every part2 child of the input.
			if ( part1.isAutomatic() ) {
				part1Output = ERModelUtil.instance.objToXiNode(part1Obj,part1,model,nodeFactory);
				iter = model.getChildElementsByName(callInfo.input,"",part2Name).iterator();
				model.appendChild(callInfo.output, part1Output);
				if ( iter != null) {
					while (iter.hasNext()){
						// Copy Part2 portion of the message.
						model.appendChild(callInfo.output,model.copyNode(iter.next(),true));
					}
				}
			} else {
				// Otherwise, copies of every part1 child of the input come first and the result,
				// converted with the part2 definition, is appended after them, so part1 still
				// precedes part2.
				iter = model.getChildElementsByName(callInfo.input,"",part1Name).iterator();
				part1Output = ERModelUtil.instance.objToXiNode(part1Obj,part2,model,nodeFactory);
				if ( iter != null) {
					while (iter.hasNext()){
						// Copy Part1 portion of the message.
						model.appendChild(callInfo.output,model.copyNode(iter.next(),true));
					}
				} 
				model.appendChild(callInfo.output, part1Output);
			}
		}
	}

	
	/**
	 * Resolves part1, part2 and the relationship in that order, each missing item raising a
	 * SmartMapperException that names it. It then rejects non-key participants on an
	 * XRefStoreXmlFile service.
	 */
	public void runtimeInit(XRefService service) throws SmartMapperException {
		super.runtimeInit(service);
		part1 = schema.getParticipantByName(part1Name);
		if ( part1 == null ) 
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART,new Object[]{part1Name});
		part2 = schema.getParticipantByName(part2Name);
		if ( part2 == null ) 
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART,new Object[]{part2Name});
		rel = schema.getRelationshipByName(relName);
		if ( rel == null )
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_FAILED_FIND_REL,new Object[]{relName});
		if ( part1.hasNonKeys() && service instanceof XRefStoreXmlFile) 
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION,new Object[]{part1Name});
		if ( part2.hasNonKeys() &&  service instanceof XRefStoreXmlFile) 
			throw new SmartMapperException (context,SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION,new Object[]{part2Name});
	}
		
	public String getType() {
		return "MAINTAIN";
	}

}
