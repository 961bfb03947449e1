/*
 * Runs cross-reference lookups for a BusinessWorks activity and writes the matches as child
 * elements under a new "root" output node. The configured input format picks one of two paths. In
 * the entity path, getXRefObject turns each input entity into an XRefObject,
 * serviceInfo.service.lookupObject resolves it, and participantToN renders each match. In the
 * relationship path, each relationship and participant name is checked against the schema, and the
 * input fields become an intermediate element that validateParticipantFields checks before
 * lookupOneToMany runs. Any failure is rethrown as a SmartMapper exception, and init refuses a
 * file-backed store.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.LookupResult;
import com.tibco.bw.palette.smartmapper.common.xref.MapEntry;
import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.XRefUnsupportedOperationException;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreXmlFile;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMActivityLifecycleFault;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperDeleteException;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource;

import java.util.ArrayList;
import java.util.Iterator;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Relies on the base class for serviceInfo, schema, activityContext, getOutputNode and
 * logErrStackTrace, which every operation here reads.
 */
public class DynamicLookupActivity<N> extends SMBWOperationBaseActivity<N> {

	/**
	 * Shared resource bound under the "ermodel" property; getERModelResource checks it before it
	 * is used.
	 */
	@Property(name = "ermodel")
	public ERModelResource ermodelResource;
	
	/**
	 * Activity settings read on every call: input format, field matching criteria and whether
	 * timestamps appear in the output.
	 */
	@Property
	public DynamicLookup activityConfig;
	
	@Override
	protected String getERModelResourceName() throws SmartMapperException {
		return ermodelResource.getName();
	}
	
	@Override
	protected Object getERModelResource() throws SmartMapperException {
		// A missing resource, a missing name or an empty name all give the same
		// SMARTMAPPER_ERMODEL_EMPTY error.
		if(ermodelResource == null || ermodelResource.getName() == null || "".equals(ermodelResource.getName())){
			throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_ERMODEL_EMPTY);
		}
		
		return ermodelResource;
	}
	
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		try {
			// Lookups are not supported when the store is the XML-file implementation. destroy()
			// runs first, and the error is then raised as an SMActivityLifecycleFault.
			if (serviceInfo.service instanceof XRefStoreXmlFile) {
				destroy();
				throw new SmartMapperException(
						activityContext,
						SMMessageBundle.SMARTMAPPER_FILESERVICE_NOTSUPPORTED);
			}
		} catch (SmartMapperException e) {
			throw new SMActivityLifecycleFault(e);
		}
	}
	
	@Override
	public N invokeOperation(N inputData,
			ProcessContext<N> processContext) throws SmartMapperException {
		
		N outputType = getOutputNode(
				processContext.getXMLProcessingContext(), "root");

		try {
			// Only the exact value "Entity" selects the entity path; any other input format is
			// handled as relationships.
			if (this.activityConfig.getInputFormat().equals("Entity")) {
				createEntityOutput(inputData, processContext, outputType);
			} else {
				createRelationshipOutput(inputData, processContext, outputType);
			}
			return outputType;

		} catch (SmartMapperException smEx) {
			logErrStackTrace(smEx);
			SmartMapperDeleteException opEx = new SmartMapperDeleteException(
					this.activityContext, smEx.getMessage(), smEx);
			throw opEx;

		} catch (XRefUnsupportedOperationException e) {
			SmartMapperBulkOperationException ex = new SmartMapperBulkOperationException(
					processContext, this.activityContext,
					SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION, e,
					inputData, e.getMessage());
			logErrStackTrace(ex);
			throw ex;

		} catch (Exception e) {
			SmartMapperBulkOperationException opEx = new SmartMapperBulkOperationException(
					processContext,
					this.activityContext,
					SMMessageBundle.SMARTMAPPER_OP_EXCEPTION,
					e, inputData, e.getMessage());
			logErrStackTrace(opEx);
			throw opEx;
		}
	}

	/**
	 * Looks up each parsed entity in turn and adds one "entity" element per match, holding a
	 * "name" child and the rendered fields. A null or empty result adds nothing. For example, two
	 * input entities that return 3 matches and 0 matches give 3 entity elements.
	 */
	private void createEntityOutput(N inputData,
			ProcessContext<N> processContext, N outputType)
			throws XRefException, SmartMapperException {
		
		boolean showTimeStamp = activityConfig.isShowTimestamp();
		MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		LookupResult[] result = null;
		ArrayList<XRefObject> XRefObjects = getXRefObject(inputData,processContext);
		for (XRefObject obj : XRefObjects) {
			result = serviceInfo.service.lookupObject(obj);
			if (result != null && result.length > 0) {
				for (int j = 0; j < result.length; j++) {
					N entityNode = noteFactory.createElement("", "entity", "");
					createAttrNode(entityNode, "name", result[j].getMapEntry().getObject().getParticipant().getName(),processContext.getXMLProcessingContext());
					participantToN(result[j].getMapEntry().getObject(),
							entityNode, processContext.getXMLProcessingContext(), showTimeStamp);
					mutableModel.appendChild(outputType, entityNode);
				}
			}
		}
	}

	/**
	 * Handles every "relationship" child of the input in document order. For each one it checks
	 * the names against the schema, builds and validates an intermediate participant element, and
	 * looks it up one-to-many. When there is at least one match, it appends a "relationship"
	 * element.
	 */
	private N createRelationshipOutput(N inputData,
			ProcessContext<N> processContext, N outputType)
			throws XRefException, Exception {
		
		boolean showTimeStamp = activityConfig.isShowTimestamp();
		MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		
		Iterable<N> relationshipNodes = mutableModel.getChildElementsByName(inputData, null, "relationship");
		for(N relationshipNode : relationshipNodes) {
			String relName = ERModelUtil.instance.getInputParameterStringValueByName(relationshipNode, processContext.getXMLProcessingContext(), "name");
			N inputParticipantNode = mutableModel.getFirstChildElementByName(relationshipNode, null, "inputParticipant");
			String inputParticipantName = ERModelUtil.instance.getInputParameterStringValueByName(inputParticipantNode, processContext.getXMLProcessingContext(), "name");
			
			Relationship relationship = schema.getRelationshipByName(relName);
			if (relationship == null) {
				// An unknown relationship or input participant name stops the whole call. No
				// relationship output is returned, even for entries already processed.
				throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_REL,new String[]{relName});
			}
			Participant inputParticipant = schema.getParticipantByName(inputParticipantName);
			if (inputParticipant == null) {
				throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_PART,new String[]{inputParticipantName});
			}
			
			Participant toPart = null;
			// The intermediate element is named after the participant and holds one child per key
			// field. It is not added to the output; it only feeds validation and createXRefObject.
			N fromPartNode = createParticipantInputNode(inputParticipant, inputParticipantNode, processContext,outputType);
			validateParticipantFields(inputParticipant, fromPartNode, processContext);
			String toPartName = ERModelUtil.instance.getInputParameterStringValueByName(relationshipNode, processContext.getXMLProcessingContext(), "outputParticipantName");
			
			// The output participant name is optional. When it is absent or empty, toPart stays
			// null for lookupOneToMany, and only a name that is given must exist in the schema.
			if ((toPartName != null) && !("".equals(toPartName))) {
				toPart = schema.getParticipantByName(toPartName);
				if (toPart == null) {
					throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_PART,new String[]{toPartName});
				}
			}

			XRefObject obj = ERModelUtil.instance.createXRefObject(fromPartNode, processContext, inputParticipant);
			MapEntry inputEntry = new MapEntry(relationship, obj);
			LookupResult[] results = serviceInfo.service.lookupOneToMany(inputEntry, toPart);
			if (results != null && results.length > 0) {
				N relNode = nodeFactory.createElement("", "relationship", "");
				createAttrNode(relNode, "name", relName,processContext.getXMLProcessingContext());

				// For identity relationships the instance ID is the link id of the first match
				// only.
				if (relationship.isIdentityRealtionship()) {
					long instanceID = results[0].getLinkId();
					createAttrNode(relNode, "instanceID", String.valueOf(instanceID),processContext.getXMLProcessingContext());
				}

				// Timestamps on the relationship element likewise come from the first match only.
				addTimeStampInfo(results[0], relNode, showTimeStamp, processContext.getXMLProcessingContext());
				createInputNode(mutableModel, nodeFactory, relNode, processContext.getXMLProcessingContext(), inputParticipantNode);

				// Each match becomes an "outputParticipant" element with its participant name and
				// rendered fields.
				for (int j = 0; j < results.length; j++) {
					N entityNode = nodeFactory.createElement("", "outputParticipant", "");
					createAttrNode(entityNode, "name", results[j].getMapEntry().getObject().getParticipant().getName(),processContext.getXMLProcessingContext());
					participantToN(results[j].getMapEntry().getObject(), entityNode,processContext.getXMLProcessingContext(), showTimeStamp);
					mutableModel.appendChild(relNode, entityNode);
					mutableModel.appendChild(outputType, relNode);
				}
			}
		}
		
		return outputType;
	}

	/**
	 * Copies the caller's inputParticipant (name, then each field's name, index and value) into
	 * the output. When the input name is empty, the inputParticipant element is still added but
	 * stays empty, and no fields are copied.
	 */
	private <N> void createInputNode(MutableModel<N> mutableModel, NodeFactory<N> nodeFactory, N result, ProcessingContext<N> processingContext,
			N inputParticipantNode) {
		N inputEntity = nodeFactory.createElement("", "inputParticipant", "");
		mutableModel.appendChild(result, inputEntity);
		String inputValue = ERModelUtil.instance.getInputParameterStringValueByName(inputParticipantNode, processingContext, "name");
		if (CheckUtils.isNotEmpty(inputValue)){
			ERModelUtil.instance.createAttrNode(inputEntity, "name", inputValue, processingContext);
			Iterable<N> fieldNodes = mutableModel.getChildElementsByName(inputParticipantNode, null, "field");
			for (N filedNode:fieldNodes){
				// A field element is added for every input field, even when all three of its
				// values are empty.
				N fieldsNode = nodeFactory.createElement("", "field", "");
				mutableModel.appendChild(inputEntity, fieldsNode);
				String fieldNameValue = ERModelUtil.instance.getInputParameterStringValueByName(filedNode, processingContext, "name");
				if (CheckUtils.isNotEmpty(fieldNameValue)){
					ERModelUtil.instance.createAttrNode(fieldsNode, "name", fieldNameValue, processingContext);
				}
				String fieldIndexValue = ERModelUtil.instance.getInputParameterStringValueByName(filedNode, processingContext, "index");
				if (CheckUtils.isNotEmpty(fieldIndexValue)){
					ERModelUtil.instance.createAttrNode(fieldsNode, "index", fieldIndexValue, processingContext);
				}
				String fieldValueValue = ERModelUtil.instance.getInputParameterStringValueByName(filedNode, processingContext, "value");
				if (CheckUtils.isNotEmpty(fieldValueValue)){
					ERModelUtil.instance.createAttrNode(fieldsNode, "value", fieldValueValue, processingContext);
				}
			}

		}
	}

	/**
	 * Builds one XRefObject per "entity" input element, with key values taken from its "field"
	 * children. It fails on an unknown participant, an unknown key name, an out-of-range index, or
	 * an entity that ends up with no key values.
	 */
	private ArrayList<XRefObject> getXRefObject(N inputData,
			ProcessContext<N> processContext) throws SmartMapperException {
		MutableModel<N> model =  processContext.getXMLProcessingContext().getMutableContext().getModel();
		Iterable<N> entityNodes = model.getChildElementsByName(inputData, null, "entity");
		ArrayList<XRefObject> objects = new ArrayList<XRefObject>();
		
		for( N entityNode : entityNodes) {
			String entityName = ERModelUtil.instance.getInputParameterStringValueByName(entityNode, processContext.getXMLProcessingContext(), "name");
			Participant part = schema.getParticipantByName(entityName);
			if (part == null)
				throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_PART,new String[]{entityName});

			XRefObject obj = new XRefObject(part, null);
			Iterable<N> fieldNodes = model.getChildElementsByName(entityNode, null, "field");
			for( N fieldNode : fieldNodes ) {
				String name = null;
				boolean noSchema = false;
				// With the "Name" criteria, the field must name one of the participant's key
				// parts. Any other criteria setting reads a 1-based "index" instead.
				if (activityConfig.getCriteria().equals("Name")) {
					name = ERModelUtil.instance.getInputParameterStringValueByName(fieldNode, processContext.getXMLProcessingContext(), "name");
					for (KeyPart keypart : part.getKeyParts()) {
						if (keypart.getName().equals(name)) {
							noSchema = true;
							break;
						}
					}

					if (!noSchema) {
						throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_NOTDEFINED_KEY, new String[]{name});
					}
				}else {
					// The index maps onto the key parts list. For example, index 2 with 3 key
					// parts selects the second key part's name, while 0 or 4 fails with the valid
					// maximum (3) in the message.
					int fieldIdx = Integer.parseInt(ERModelUtil.instance.getInputParameterStringValueByName(fieldNode, processContext.getXMLProcessingContext(), "index"));
					int maxIdx = part.getKeyParts().size();
					if (fieldIdx < 1 || fieldIdx > maxIdx) {
						throw new SmartMapperException(activityContext,SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX,new String[]{ String.valueOf(fieldIdx), String.valueOf(maxIdx)});
					}
					name = part.getKeyParts().get(fieldIdx - 1) .getName();
				}

				// The value is stored under the resolved key name, whatever matching mode was
				// used.
				String value = ERModelUtil.instance.getInputParameterStringValueByName(fieldNode, processContext.getXMLProcessingContext(), "value");
				obj.addKeyValue(name, value, true, true);
			}
			// Rejects an entity whose field list produced no key values, such as an entity with no
			// field children.
			if (obj.getKeyValues().size() < 1) {
				throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_FIELD_MISSING,new String[]{part.getName()});
			}

			objects.add(obj);
		}

		return objects;
	}

	/**
	 * Renders a looked-up object into outputType as child elements. When timestamps are enabled,
	 * "creation_date" and "modified_date" become createTimestamp and updateTimestamp.
	 */
	private void participantToN(XRefObject object, N outputType, ProcessingContext<N> processingContext,
			boolean showTimeStamp) {
		Participant part = object.getParticipant();
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		if (showTimeStamp) {
			String partCreateDate = object.getKeyValue("creation_date");
			String partModifiedDate = object.getKeyValue("modified_date");
			if (partCreateDate != null) {
				createAttrNode(outputType, "createTimestamp", partCreateDate,processingContext);
			}
			if (partModifiedDate != null) {
				createAttrNode(outputType, "updateTimestamp", partModifiedDate,processingContext);
			}
		}

		// Non-automatic participants emit one field per key part that has a value, except the two
		// timestamp keys. The index is the 1-based position in the key part list. For example, key
		// parts [code, region, creation_date] with only code set give a single field with index 1
		// and name code.
		if (!part.isAutomatic()) {
			ArrayList<KeyPart> partAttrs = part.getKeyParts();
			for (int i = 0; i < partAttrs.size(); i++) {
				String name = partAttrs.get(i).getName();
				String value = object.getKeyValue(name);
				if ((value != null) && !(name.equals("creation_date")) && !(name.equals("modified_date"))) {
					N fieldNode = noteFactory.createElement("", "field", "");
					createAttrNode(fieldNode, "index", String.valueOf(i + 1),processingContext);
					createAttrNode(fieldNode, "name", name,processingContext);
					createAttrNode(fieldNode, "value", value,processingContext);
					mutableModel.appendChild(outputType, fieldNode);
				}
			}
		} else {
			N fieldNode = noteFactory.createElement("", "field", "");
			String value = object.getKeyValue("id");
			createAttrNode(fieldNode, "index", String.valueOf(1),processingContext);
			createAttrNode(fieldNode, "name", "id",processingContext);
			createAttrNode(fieldNode, "value", value,processingContext);
			mutableModel.appendChild(outputType, fieldNode);
		}
	}
	
	/**
	 * Despite the name, no XML attribute is created. It appends a child element named attrName
	 * that contains attrValue as a text node, and every output "attribute" in this class is built
	 * this way.
	 */
	public <N> void createAttrNode(N fieldNode, String attrName,
			String attrValue, ProcessingContext<N> processingContext) {
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(fieldNode);
		N index = noteFactory.createElement("", attrName, "");
		N indexValue = noteFactory.createText(attrValue);
		mutableModel.appendChild(index, indexValue);
		mutableModel.appendChild(fieldNode, index);
	}

	/**
	 * Builds a detached element named after the participant, with one child per input field named
	 * by its resolved key name. validateParticipantFields and createXRefObject then read it.
	 */
	private N createParticipantInputNode(Participant inputParticipant, N inputParticipantNode,
			ProcessContext<N> processContext,
			N outputType) throws SmartMapperException {
		
		MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		N inputNode = noteFactory.createElement("", inputParticipant.getName(), "");
		Iterable<N> partFieldNodes = mutableModel.getChildElementsByName(inputParticipantNode, null, "field");
		
		// For automatic participants, each field overwrites fieldValue, so only the last field's
		// value becomes the "id" child. With no fields, no id child is created, and validation
		// then rejects the input.
		if (inputParticipant.isAutomatic()) {
			String fieldValue = null;
			for (N partFieldNode : partFieldNodes) {
				fieldValue = ERModelUtil.instance.getInputParameterStringValueByName(partFieldNode, processContext.getXMLProcessingContext(), "value");
			}
				
			if (fieldValue != null) {
				createAttrNode(inputNode, "id", fieldValue,processContext.getXMLProcessingContext());
			}
				
		} else {
			ArrayList<KeyPart> keyParts = inputParticipant.getKeyParts();
			for( N partFieldNode : partFieldNodes ) {
				boolean foundField = false;
				String fieldName = null;
				if (activityConfig.getCriteria().equals("Name")) {
					fieldName = ERModelUtil.instance.getInputParameterStringValueByName(partFieldNode, processContext.getXMLProcessingContext(), "name");
				} else {
					// Uses the same 1-based index mapping as getXRefObject, checked against this
					// participant's key parts.
					int fieldIdx = Integer.parseInt(ERModelUtil.instance.getInputParameterStringValueByName(partFieldNode, processContext.getXMLProcessingContext(), "index"));
					int maxIdx = keyParts.size();
					if (fieldIdx < 1 || fieldIdx > maxIdx) {
						throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX,new String[]{ String.valueOf(fieldIdx), String.valueOf(maxIdx)});
					}
					
					fieldName = keyParts.get(fieldIdx - 1).getName();
				}
				// Confirms the resolved name is one of the participant's key parts. When reached
				// by index this always holds, so the check matters for the "Name" criteria.
				for (KeyPart keyPart : keyParts) {
					String partKey = keyPart.getName();
					if (partKey.equals(fieldName)) {
						foundField = true;
						break;
					}
				}
				
				// An empty or missing field name is reported as invalid input before the
				// undefined-key check runs.
				if(CheckUtils.isEmpty(fieldName)){
					throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_INPUT);
				}
				if (!foundField) {
					throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_NOTDEFINED_KEY, new String[]{ fieldName });
				}
				
				String fieldValue = ERModelUtil.instance.getInputParameterStringValueByName(partFieldNode, processContext.getXMLProcessingContext(), "value");
				createAttrNode(inputNode, fieldName, fieldValue,processContext.getXMLProcessingContext());
			}
		}
		
		return inputNode;
	}

	/**
	 * Checks the intermediate element. An automatic participant needs a non-empty "id". There must
	 * be at least one child, and each child's local name must be a valid key with a non-empty
	 * value.
	 */
	private void validateParticipantFields(Participant inputParticipant,
			N fromPartNode, ProcessContext<N> processContext) throws SmartMapperException {
		
		if (inputParticipant.isAutomatic()) {
			String idValue = ERModelUtil.instance.getInputParameterStringValueByName(fromPartNode, processContext.getXMLProcessingContext(), "id");
			if(idValue == null || "".equals(idValue)){
				throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_NOFIELS_PROVIDED, new String[]{"id"});
			}
		}
		
		Model<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		Iterator<N> iter = model.getChildElements(fromPartNode).iterator();
		// The empty check comes first because the do-while loop below calls next() before it tests
		// hasNext().
		if(!iter.hasNext()){
			throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_FIELD_MISSING, new String[]{inputParticipant.getName()});
		}
		
		N fieldName;
		String key;
		do {
			fieldName = iter.next();
			key = model.getLocalName(fieldName);
			if(!inputParticipant.isValidKey(key)){
				throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_NOTDEFINED_KEY, new String[]{key});
			}
			
			String val = model.getStringValue(fieldName);
			if(CheckUtils.isEmpty(val)){
				// An empty value is reported with the participant name, not the key name.
				throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_NOFIELS_PROVIDED, new String[]{inputParticipant.getName()});
			}
		}while(iter.hasNext());
	}

	/**
	 * Adds createTimestamp and updateTimestamp children from the result's timestamp keys, but only
	 * when showTimeStamp is set and the key is present.
	 */
	private void addTimeStampInfo(LookupResult result, N outputRelNode,
			boolean showTimeStamp, ProcessingContext<N> processingContext) {
		if (showTimeStamp) {
			XRefObject resObj = result.getMapEntry().getObject();
			String creationDate = resObj.getKeyValue("creation_date");
			String modificationDate = resObj.getKeyValue("modified_date");
			if (creationDate != null) {
				createAttrNode(outputRelNode, "createTimestamp", creationDate,processingContext);
			}
			if (modificationDate != null) {
				createAttrNode(outputRelNode, "updateTimestamp",
						modificationDate,processingContext);
			}
		}
	}
}
