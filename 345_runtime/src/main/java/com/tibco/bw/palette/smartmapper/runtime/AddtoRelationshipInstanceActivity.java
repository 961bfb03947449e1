/*
 * Adds cross-reference entries for other participants to an existing identity-relationship
 * instance, then returns output that echoes the input. invokeOperation first resolves the
 * relationship named by the configured participant's relationship resource and rejects it if it is
 * absent or not an identity relationship. It then builds the base MapEntry from the input's
 * baseEntry element and the added MapEntries from its newEntries element, and passes both to the
 * XRef service's addEntriesToMapping. Finally evalOutput builds a root element that mirrors the
 * two input sections. Failures are logged and rethrown as SmartMapper exceptions.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.MapEntry;
import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.XRefUnsupportedOperationException;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperOperationException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.runtime.ParticipantResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipResource;

import java.util.ArrayList;
import java.util.Iterator;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class AddtoRelationshipInstanceActivity<N> extends SMBWOperationBaseActivity<N> 
{
	/**
	 * Only isShowNonKeys is read from this configuration; evalOutput passes it to createOutputType
	 * to decide whether non-key values are copied to the output.
	 */
	@Property
	public AddtoRelationshipInstance activityConfig;

	/**
	 * Its name selects the base participant, its relationship resource names the relationship, and
	 * its ER model resource supplies the model name.
	 */
	@Property(name="participant")
	public ParticipantResource participantResource;
	
	/**
	 * Written on every getExistingEntry call, so it holds the base entry of the most recent
	 * invocation.
	 */
	protected MapEntry existingEntry = null;

	/**
	 * Reads input/baseEntry/<participant name> into a MapEntry for the relationship; for example,
	 * participant "Customer" reads baseEntry/Customer.
	 */
	private MapEntry getExistingEntry(N input, ProcessContext<N> processContext) throws SmartMapperException
	{
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		// A null namespace with a local name matches the child by its name only.
		N baseEntryField = model.getFirstChildElementByName(input, null, "baseEntry");

		RelationshipResource rs = participantResource.getRelationshipResource();
		// This may be null; invokeOperation runs checkRelationship before calling this method.
		Relationship relationship = this.schema.getRelationshipByName(rs.getName());
		
		// evaluate the entity to which the base Entry belongs
		Participant baseEntity = this.schema.getParticipantByName(participantResource.getName());
		if(baseEntity == null)
			throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_INVALID_PART, new String[]{participantResource.getName()});
		
		String value = ERModelUtil.instance.getInputParameterStringValueByName(baseEntryField, 
				processContext.getXMLProcessingContext(), baseEntity.getName());
		// A missing baseEntry element or an empty base value is rejected.
		if((baseEntryField == null) || (CheckUtils.isEmpty(value)))
			throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_INVALID_INPUT_SCHEMA, new String[]{});			
	
		XRefObject object = null;
		// Only the first child named after the base participant is converted, even if there are
		// several.
		N baseChild = model.getFirstChildElementByName(baseEntryField, null, baseEntity.getName());
		object = ERModelUtil.instance.createXRefObject(baseChild, processContext, baseEntity);	

		existingEntry = new MapEntry(relationship, object);
	
		return existingEntry;
	}

	/**
	 * Builds one MapEntry for each relationship participant, other than the base one, that has a
	 * child under newEntries. For example, with participants Customer (base), Billing and Shipping
	 * and only Billing present, it returns one entry. It returns null rather than an empty array
	 * when no such child exists.
	 */
	public MapEntry[] getMapEntres(N input, ProcessContext<N> processContext) 
	{
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		N newEntriesField = model.getFirstChildElementByName(input, null, "newEntries");
		
		RelationshipResource rs = participantResource.getRelationshipResource();
		Relationship relationship = this.schema.getRelationshipByName(rs.getName());
		
		Participant baseEntity = this.schema.getParticipantByName(participantResource.getName());

		ArrayList mapEntries = new ArrayList();
		Iterator iter = relationship.getParticipantEntries().iterator();
		while(iter.hasNext())
		{
			Relationship.ParticipantEntry partEntry = (Relationship.ParticipantEntry) iter.next();
			Participant part = partEntry.getParticipant();
			
			XRefObject object = null;
			// Entries without a participant are skipped, and so is the base participant, whose
			// entry comes from baseEntry instead.
			if(part != null && !part.equals(baseEntity))
			{
				// Only the first child per participant is used, so duplicate children for one
				// participant add a single entry.
				if(model.getFirstChildElementByName(newEntriesField, null, part.getName()) != null)
				{
					N newChild = model.getFirstChildElementByName(newEntriesField, null, part.getName());
					object = ERModelUtil.instance.createXRefObject(newChild, processContext, part);

					MapEntry mapEntry = new MapEntry(relationship, object);
					mapEntries.add(mapEntry);
				}
			}
		}

		if(mapEntries.size()>0)
		{
			MapEntry[] newEntries = new MapEntry[mapEntries.size()]; 
			newEntries = (MapEntry[])mapEntries.toArray(newEntries);

			return newEntries;
		}

		return null;
	}

	/**
	 * Builds root/baseEntry and root/newEntries. The base participant's input is copied into
	 * baseEntry, and each other participant is copied into newEntries only if it is present in the
	 * input.
	 */
	public N evalOutput(N inputData, ProcessContext<N> processContext) throws Exception
	{
		N outputType = getOutputNode(processContext.getXMLProcessingContext(), "root");
		
		MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		
		// Both containers are appended before the loop, so baseEntry always precedes newEntries
		// whatever the participant order.
		N baseEntry = noteFactory.createElement("", "baseEntry", ""); 
		mutableModel.appendChild(outputType, baseEntry );

		N newEntries = noteFactory.createElement("", "newEntries", ""); 
		mutableModel.appendChild(outputType, newEntries );		
		
		Relationship relationship = this.schema.getRelationshipByName(participantResource.getRelationshipResource().getName());
		// This must come before the loop, which dereferences the relationship.
		checkRelationship(relationship, participantResource.getRelationshipResource().getName());
		
		N entityType = null;
		Iterator iter = relationship.getParticipantEntries().iterator();
		while(iter.hasNext())
		{
			Relationship.ParticipantEntry entry = (Relationship.ParticipantEntry) iter.next();
			Participant part = entry.getParticipant();

			// The base participant is looked up again on each pass and compared with each entry's
			// participant.
			Participant participant = this.schema.getParticipantByName(participantResource.getName());
			
		if(part.equals(participant))
		{
			N baseEntryField = mutableModel.getFirstChildElementByName(inputData, null, "baseEntry");
			N secondChild = mutableModel.getFirstChildElementByName(baseEntryField, null, participant.getName());
			entityType = noteFactory.createElement("", participant.getName(), "");
			entityType = super.createOutputType(secondChild, processContext.getXMLProcessingContext(), entityType, participant, this.activityConfig.isShowNonKeys());
			mutableModel.appendChild(baseEntry, entityType);
		} 
		else
		{
			N newEntriesField = mutableModel.getFirstChildElementByName(inputData, null, "newEntries");
			N secondChild = mutableModel.getFirstChildElementByName(newEntriesField, null, part.getName());
			// A participant that is absent under newEntries produces no output element.
			if (secondChild != null) {
				entityType = noteFactory.createElement("", part.getName(), "");
				entityType = super.createOutputType(secondChild,
						processContext.getXMLProcessingContext(), entityType,
						part, this.activityConfig.isShowNonKeys());
				mutableModel.appendChild(newEntries, entityType);
			}
		}
	}
	return outputType;
	}

	/**
	 * Steps run in this order: check the relationship, add the entries, then build the output. An
	 * XRefUnsupportedOperationException becomes SMARTMAPPER_UNSUPPORTED_OPERATION, a
	 * SmartMapperException is rethrown unchanged, and any other exception becomes
	 * SMARTMAPPER_OP_EXCEPTION; each is logged before it is thrown.
	 */
	@Override
	public N invokeOperation(N inputData, ProcessContext<N> processContext) throws SmartMapperException {
		try {
			processContext.getXMLProcessingContext().getMutableContext().getModel();

			Relationship relationship = schema.getRelationshipByName(participantResource.getRelationshipResource().getName());
						
			checkRelationship(relationship, participantResource.getRelationshipResource().getName());
			
			// Arguments are evaluated left to right, so the base entry is validated before the new
			// entries are collected; the new-entries argument may be null.
			getXRefService().addEntriesToMapping(getExistingEntry(inputData, processContext), 
					getMapEntres(inputData, processContext), true);
			
			return evalOutput(inputData, processContext);
		} catch (XRefUnsupportedOperationException e) {
			SmartMapperOperationException ex = new SmartMapperOperationException(
					this.activityContext, 
					SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION,
					e, 
					inputData,
					new String[] {e.getMessage()});
			logErrStackTrace(ex);
			throw ex;
		} catch (SmartMapperException e) {
			logErrStackTrace(e);
			throw e;
		} catch (Exception e) {

			SmartMapperOperationException opEx = new SmartMapperOperationException(
					this.activityContext, 
					SMMessageBundle.SMARTMAPPER_OP_EXCEPTION,
					e, 
					inputData,
					new String[] {e.getMessage()});
			logErrStackTrace(opEx);
			throw opEx;
		}
	}
	
	/**
	 * A missing relationship fails with SMARTMAPPER_FAILED_FIND_REL naming it, and a non-identity
	 * relationship fails with SMARTMAPPER_OP_EXCEPTION.
	 */
	private void checkRelationship(Relationship relationship, String relName) throws SmartMapperException
	{
		if(relationship == null)
		{
			throw new SmartMapperException(
					this.activityContext, 
					SMMessageBundle.SMARTMAPPER_FAILED_FIND_REL,
					new Object[] {relName}); 
		}
		
		if(!relationship.isIdentityRealtionship())
		{
			throw new SmartMapperException(
					this.activityContext, 
					SMMessageBundle.SMARTMAPPER_OP_EXCEPTION,
					new Object[] {"Add To Relationship Instance cannot not be used with Association relationship"} );	
		}
	}

	/**
	 * Fails with SMARTMAPPER_PARTICIPANT_NOT_SPECIFIED when no participant resource is configured.
	 */
	@Override
	protected Object getERModelResource() throws SmartMapperException {
		if (participantResource == null) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_PARTICIPANT_NOT_SPECIFIED,
					new String[] {});
		} else
			return participantResource;
	}

	@Override
	protected String getERModelResourceName() throws SmartMapperException {
		return participantResource.getERModelResource().getName();
	}

}
