/*
 * Creates one cross-reference mapping that links an instance of each participant in the configured
 * relationship. invokeOperation asks getMapEntres to turn the input XML into one MapEntry per
 * participant, passes them to the XRef service's createMapping, and then has evalOutput build a
 * "keys" element listing each participant's key values. Automatic participants that are missing
 * from the input get a generated id, and those present with an empty id have a generated id
 * written into their input node. The relationship is looked up by name in the inherited schema on
 * each call. XRef failures are rethrown as SmartMapper exceptions, and general XRef failures carry
 * a detached keys element built with isFault true.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.MapEntry;
import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.XRefUnsupportedOperationException;
import com.tibco.bw.palette.smartmapper.common.xref.autoid.AutoIdGenerator;
import com.tibco.bw.palette.smartmapper.common.xref.autoid.DefaultAutoIdGenerator;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperOperationException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipResource;

import java.util.ArrayList;
import java.util.Iterator;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class CreateRelationshipInstanceActivity<N> extends SMBWOperationBaseActivity<N> {

	/**
	 * Read only by the three-argument evalOutput, which passes its isShowNonkeys flag to
	 * createOutputType.
	 */
	@Property
	public CreateRelationshipInstance activityConfig;

	/**
	 * Its name selects the Relationship from the schema, and its ER model resource supplies
	 * getERModelResourceName.
	 */
	@Property(name = "relationship")
	public RelationshipResource relationshipResource;
	
	@Override
	protected RelationshipResource getERModelResource() throws SmartMapperException {
		// Fails early with a "relationship not specified" error when no resource is bound, before
		// any lookup dereferences it.
		if (this.relationshipResource == null ) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_RELATIONSHIP_NOT_SPECIFIED, null);
		}
		return this.relationshipResource;
	}

	@Override
	public N invokeOperation(N input, ProcessContext<N> processContext) throws SmartMapperException {

		// Declared outside the try so the XRefException handler can build fault output from
		// whatever entries exist; if getMapEntres itself threw, entries is still null and the
		// fault carries an empty keys element.
		MapEntry[] entries = null;
		try {
			entries = getMapEntres(input, processContext);
			// getMapEntres returns null when no participant produced an entry; createMapping is
			// then skipped, but the keys output is still built (empty).
			if (entries != null) {
				getXRefService().createMapping(entries, true);
			}
			return evalOutput(entries, processContext, false);
		} catch (XRefUnsupportedOperationException e) {
			SmartMapperException ex = new SmartMapperException(activityContext,
					SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION, new String[] { e.getMessage() });
			logErrStackTrace(ex);
			throw ex;
		} catch (SmartMapperException e) {
			logErrStackTrace(e);
			throw e;
		} catch (XRefException e) {
			SmartMapperOperationException opEx = new SmartMapperOperationException(activityContext,
					SMMessageBundle.SMARTMAPPER_OP_EXCEPTION, e, evalOutput(entries, processContext, true),
					new String[] { e.getMessage() });
			opEx.buildFault(processContext.getXMLProcessingContext());
			logErrStackTrace(opEx);
			throw opEx;
		}
	}

	/**
	 * Builds entries in participant order: a participant present as a child element of input
	 * (matched by its name) becomes an XRefObject read from that node, while an absent one yields
	 * an entry only if it is automatic, holding a freshly generated id. For example, participants
	 * A (automatic) and B with input holding only B give [A with new id, B from input]. A null
	 * input treats every participant as absent. Returns null, not an empty array, when nothing was
	 * added.
	 */
	public MapEntry[] getMapEntres(N input, ProcessContext<N> processContext) throws SmartMapperException, XRefException {
		ArrayList<MapEntry> mapEntries = new ArrayList<MapEntry>();

		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();

		Relationship relationship = schema.getRelationshipByName(relationshipResource.getName());

		try {
			// The thrown SmartMapperException is not caught by this try's handler, which only
			// catches XRefUnsupportedOperationException, so it reaches the caller unchanged.
			if (relationship == null) {
				throw new SmartMapperException(this.activityContext,
						SMMessageBundle.SMARTMAPPER_FAILED_FIND_REL, new String[] { relationshipResource.getName() });
			}
			for (@SuppressWarnings("unchecked")
			Iterator<Relationship.ParticipantEntry> iter = relationship.getParticipantEntries().iterator(); iter.hasNext();) {
				Relationship.ParticipantEntry entry = iter.next();
				Participant part = entry.getParticipant();
				if (part == null) {
					throw new SmartMapperException(this.activityContext,
							Integer.valueOf(SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART.getErrorCode()),
							SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART);
				}
				N partNode = null;
				if (input != null) {
					partNode = model.getFirstChildElementByName(input, null, part.getName());
				}

				if (partNode == null) {
					// Absent non-automatic participants are skipped silently, so the mapping can
					// cover fewer participants than the relationship declares.
					if (part.isAutomatic()) {
						AutoIdGenerator guidGen = new DefaultAutoIdGenerator();
						String id = guidGen.generateId(part.getName());
						XRefObject obj = new XRefObject(part, null);
						obj.addKeyValue("id", id, true, true);//$NON-NLS-1$
						MapEntry mapEntry = new MapEntry(relationship, obj);
						mapEntries.add(mapEntry);
					}
				} else { // when input is not null
					// The generated id is written into the input node before createXRefObject
					// reads that node, so the new id ends up in the XRefObject; reversing these
					// steps would leave the id empty.
					if (part.isAutomatic()) {
						String idValue = ERModelUtil.instance.getInputParameterStringValueByName(partNode, processContext.getXMLProcessingContext(), "id");
						if (idValue.equals("")) { //$NON-NLS-1$
							AutoIdGenerator guidGen = new DefaultAutoIdGenerator();
							String id = guidGen.generateId(part.getName());
							this.addTibcoGenKeyToInput(id, processContext, partNode);
						}
					}
					XRefObject object = ERModelUtil.instance.createXRefObject(partNode, processContext, part);
					MapEntry mapEntry = new MapEntry(relationship, object);
					mapEntries.add(mapEntry);
				}
			}
			if (mapEntries.size() > 0) {
				MapEntry[] entries = new MapEntry[mapEntries.size()];
				entries = mapEntries.toArray(entries);
				return entries;
			}
		} catch (XRefUnsupportedOperationException e) {
			// Unsupported operations raised while building objects are rethrown as
			// SmartMapperException, so invokeOperation's SmartMapperException handler logs and
			// rethrows them.
			throw new SmartMapperException(this.activityContext,
					Integer.valueOf(SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION.getErrorCode()), e.getMessage());

		}

		return null;
	}

	/**
	 * Builds a keys element with one child per entry, named after its participant. A non-automatic
	 * participant gets one child per key part holding its value, and a key part whose value is
	 * null is left out entirely. An automatic participant gets a single id child. For example,
	 * Customer with custId "7" and region null gives Customer/custId = 7. With isFault true the
	 * keys element is created detached from the factory instead of taken from getOutputNode. A
	 * null entries array yields an empty keys element.
	 */
	public N evalOutput(MapEntry[] entries,
			ProcessContext<N> processContext, boolean isFault) throws SmartMapperException {

		N outputType = null;
		MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(null);
		if (isFault) {
			outputType = nodeFactory.createElement(null, "keys", null);//$NON-NLS-1$
		} else {
			outputType = getOutputNode(processContext.getXMLProcessingContext(), "keys"); //$NON-NLS-1$
		}
		N entityType = null;

		// The relationship is only checked here, not used; the loop reads each participant from
		// the entry's XRefObject.
		Relationship relationship = schema.getRelationshipByName(relationshipResource.getName());
		if (relationship == null) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_FAILED_FIND_REL, new String[] { relationshipResource.getName() });
		}
		XRefObject obj = null;
		for (int i = 0; entries != null && i < entries.length; i++) {

			obj = entries[i].getObject();
			Participant part = obj.getParticipant();
			entityType = nodeFactory.createElement("", part.getName(), ""); //$NON-NLS-1$
			if (!part.isAutomatic()) {
				for (@SuppressWarnings("unchecked")
				Iterator<KeyPart> iterator = part.getKeyParts().iterator(); iterator.hasNext();) {
					KeyPart keyPart = iterator.next();
					N node = nodeFactory.createElement("", keyPart.getName(), ""); //$NON-NLS-1$
					String value = obj.getKeyValue(keyPart.getName());
					// The key-part element is appended only when a value exists, so no empty
					// elements appear in the output.
					if (value != null) {
						N valueNode = nodeFactory.createText(value);
						mutableModel.appendChild(node, valueNode);
						mutableModel.appendChild(entityType, node);
					}
				}
			} else {
				N idNode = nodeFactory.createElement("", "id", ""); //$NON-NLS-1$
				N valueNode = nodeFactory.createText(obj.getKeyValue("id")); //$NON-NLS-1$
				mutableModel.appendChild(idNode, valueNode);
				mutableModel.appendChild(entityType, idNode);
			}
			mutableModel.appendChild(outputType, entityType);
		}
		return outputType;
	}
	
	
	/**
	 * Appends the generated id as text to the node's existing id child, so later reads of id from
	 * that participant node return it.
	 */
	private void addTibcoGenKeyToInput(String fieldValue, ProcessContext<N> processContext, N entityNode) {
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(entityNode);

		N idN = model.getFirstChildElementByName(entityNode, null, "id");

		N fieldValueN = factory.createText(fieldValue);
		model.appendChild(idN, fieldValueN);
		model.appendChild(entityNode, idN);
	}
	
	/**
	 * Appends a new keys element to outputType and fills it with one element per relationship
	 * participant, each built by createOutputType from the matching participant child under the
	 * input's keys element; activityConfig decides whether non-key fields are shown. Returns null
	 * when outputType is null.
	 */
	public N evalOutput(N inputData, ProcessContext<N> processContext, N outputType) throws SmartMapperException {

		if (outputType != null) {

			MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
			NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
			N outputKeys = nodeFactory.createElement("", "keys", ""); //$NON-NLS-1$
			mutableModel.appendChild(outputType, outputKeys);

			N keyNode = mutableModel.getFirstChildElementByName(inputData, null, "keys"); //$NON-NLS-1$

			N entityType = null;

			Relationship relationship = schema.getRelationshipByName(relationshipResource.getName());
			if (relationship == null) {
				throw new SmartMapperException(this.activityContext,
						SMMessageBundle.SMARTMAPPER_FAILED_FIND_REL, new String[] { relationshipResource.getName() });
			}

			for (@SuppressWarnings("unchecked")
			Iterator<Relationship.ParticipantEntry> iter = relationship.getParticipantEntries().iterator(); iter.hasNext();) {
				Relationship.ParticipantEntry entry = iter.next();
				Participant part = entry.getParticipant();
				N partNode = mutableModel.getFirstChildElementByName(keyNode, null, part.getName());
				entityType = nodeFactory.createElement("", part.getName(), ""); //$NON-NLS-1$

				entityType = super.createOutputType(partNode, processContext.getXMLProcessingContext(), entityType,
						part, activityConfig.isShowNonkeys());

				mutableModel.appendChild(outputKeys, entityType);
			}
			return outputType;
		}
		return null;
	}
	
	/**
	 * Returns the name of the ER model resource behind the bound relationship resource.
	 */
	@Override
	protected String getERModelResourceName() throws SmartMapperException {
		return relationshipResource.getERModelResource().getName();
	}
}
