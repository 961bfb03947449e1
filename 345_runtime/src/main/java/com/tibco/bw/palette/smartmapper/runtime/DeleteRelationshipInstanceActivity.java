/*
 * Deletes a cross-reference mapping between the participants of the configured relationship. For
 * each participant, getMapEntres looks in the input for a child element named after it, checks
 * that its key fields are filled, and keeps a MapEntry when the resulting XRefObject has key
 * values. invokeOperation passes these entries to deleteMappings only when there is input and at
 * least one entry. evalOutput then echoes the participant elements it finds under a "keys"
 * element: the activity's output node normally, or a detached element when building a fault.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.MapEntry;
import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.XRefUnsupportedOperationException;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteRelationshipInstance;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperOperationException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipResource;

import java.util.ArrayList;
import java.util.Iterator;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class DeleteRelationshipInstanceActivity<N> extends SMBWOperationBaseActivity<N> {

	@Property
	public DeleteRelationshipInstance activityConfig;

	@Property(name = "relationship")
	public RelationshipResource relationshipResource;
	
	
	@Override
	protected String getERModelResourceName() throws SmartMapperException {
		return relationshipResource.getERModelResource().getName();
	}
	
	@Override
	protected Object getERModelResource() throws SmartMapperException {
		// A null, missing or empty relationship name all count as "relationship not specified".
		if (this.relationshipResource == null || relationshipResource.getName() == null ||  "".equals(relationshipResource.getName())) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_RELATIONSHIP_NOT_SPECIFIED, new String[] { });
		}
		return this.relationshipResource;
	}


	@Override
	public N invokeOperation(N inputData, ProcessContext<N> processContext) throws SmartMapperException {
		MapEntry[] entries = null;
		try {
			entries = getMapEntres(inputData, processContext);
			// With no input or no usable entries nothing is deleted, yet the output is still
			// built, so the call succeeds as a no-op.
			if (inputData == null || entries == null || entries.length <= 0) {
			} else {
				getXRefService().deleteMappings(entries);
			}
			return evalOutput(inputData, processContext, false);
		} catch (SmartMapperException e) {
			logErrStackTrace(e);
			throw e;
		} catch (XRefUnsupportedOperationException e) {
			SmartMapperOperationException ex = new SmartMapperOperationException(activityContext,
					SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION, e, evalOutput(inputData, processContext, true),
					new String[] { e.getMessage() });
			logErrStackTrace(ex);
			throw ex;
		} catch (XRefException e) {
			SmartMapperOperationException opEx = new SmartMapperOperationException(activityContext,
					SMMessageBundle.SMARTMAPPER_OP_EXCEPTION, e, evalOutput(inputData, processContext, true),
					new String[] { e.getMessage() });
			opEx.buildFault(processContext.getXMLProcessingContext());
			logErrStackTrace(opEx);
			throw opEx;
		}

	}

	/**
	 * Participants absent from the input, and those whose XRefObject ends up with no key values,
	 * are skipped. For example, participants Order and Customer with only a filled Order in the
	 * input give one entry. A null input skips every participant, and the method returns null when
	 * no entry was built.
	 */
	public MapEntry[] getMapEntres(N input, ProcessContext<N> processContext) throws SmartMapperException, XRefException {
		ArrayList<MapEntry> mapEntries = new ArrayList<MapEntry>();
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();

		Relationship relationship = schema.getRelationshipByName(relationshipResource.getName());
		if (relationship == null) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_RELATIONSHIP_NOT_SPECIFIED,
					new String[] { relationshipResource.getName() });
		}
		for (@SuppressWarnings("unchecked")
		Iterator<Relationship.ParticipantEntry> iter = relationship.getParticipantEntries().iterator(); iter.hasNext();) {
			Relationship.ParticipantEntry entry = iter.next();
			Participant part = entry.getParticipant();
			if (part == null) {
				throw new SmartMapperException(this.activityContext,
						Integer.valueOf(SMMessageBundle.SMARTMAPPER_RELATIONSHIP_NOT_SPECIFIED.getErrorCode()),
						SMMessageBundle.SMARTMAPPER_RELATIONSHIP_NOT_SPECIFIED); 
			}
			N secondChild = input == null ? null : model.getFirstChildElementByName(input, null, part.getName()); 
			if (secondChild != null) {
				// Validation runs before the object is built, so a participant with an empty key
				// field fails the whole call instead of being deleted by a partial key.
				validateParticipantFields(secondChild, processContext, part);

				XRefObject object = ERModelUtil.instance.createXRefObject(secondChild, processContext, part);
				if (object.getKeyValues().size() > 0) {
					MapEntry mapEntry = new MapEntry(relationship, object);
					mapEntries.add(mapEntry);
				}
			}

		}
		if (mapEntries.size() > 0) {
			MapEntry[] entries = new MapEntry[mapEntries.size()];
			entries = mapEntries.toArray(entries);
			return entries;
		}
		return null;
	}

	private void validateParticipantFields(N input, ProcessContext<N> processContext, Participant part)
			throws SmartMapperException { // rejects input where a key field is empty
		// Only key parts whose getIsKey value is "Y" are checked; the first one with an empty
		// value raises SMARTMAPPER_INVALID_INPUT and stops the loop.
		boolean keyPartOneNotNullflag = false;

		for (@SuppressWarnings("unchecked")
		Iterator<KeyPart> iterator = part.getKeyParts().iterator(); iterator.hasNext();) {
			KeyPart kp = iterator.next();
			if (kp.getIsKey().equals("Y")) { //$NON-NLS-1$
				String value = ERModelUtil.instance.getInputParameterStringValueByName(input, processContext.getXMLProcessingContext(), kp.getName());
				if (CheckUtils.isNotEmpty(value)) {
				} else {
					keyPartOneNotNullflag = true;
				}
				if (keyPartOneNotNullflag) {
					throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_INVALID_INPUT,
							new String[] { "input field null" });
				}
			}
		}
	}

	/**
	 * Appends to the keys element one participant-named element, built by createOutputType with
	 * non-key fields hidden, for each participant present in inputData. Participants absent from
	 * the input are left out. A null inputData yields an empty keys element.
	 */
	public N evalOutput(N inputData, ProcessContext<N> processContext, boolean isFault) throws SmartMapperException {
		N outputType = null;
		
		MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(null);
		
		if (isFault) {
			outputType = nodeFactory.createElement(null, "keys", null);// $NON-NLS-1$
		} else {
			outputType = getOutputNode(processContext.getXMLProcessingContext(), "keys"); //$NON-NLS-1$
		}

		N entityType = null;

		// The relationship is not null-checked here; on the normal path getMapEntres has already
		// failed if it cannot be found.
		Relationship relationship = schema.getRelationshipByName(relationshipResource.getName());
		
		for (@SuppressWarnings("unchecked")
		Iterator<Relationship.ParticipantEntry> iter = relationship.getParticipantEntries().iterator(); iter.hasNext();) {
			Relationship.ParticipantEntry entry = iter.next();
			Participant part = entry.getParticipant();
			if (inputData == null) {
				return outputType;
			} else {
				N secondChild = mutableModel.getFirstChildElementByName(inputData, null, part.getName()); 
				if (secondChild != null) {
					entityType = nodeFactory.createElement("", part.getName(), ""); //$NON-NLS-1$
					entityType = super.createOutputType(secondChild, processContext.getXMLProcessingContext(),
							entityType, part, false);
					mutableModel.appendChild(outputType, entityType);
				}
			}
		}
		return outputType;
	}

}
