/*
 * Runs a bulk load of cross-reference data for one activity call and returns an XML status report
 * built by BulkLoadStatusReportHelper. invokeOperation reads the output format, field-addressing
 * criteria and mode from the activity configuration into fields, then hands the input to one of
 * three handlers: entities, one-participant relationships or two-participant relationships. Each
 * handler walks its input rows and builds a per-participant input element. It validates required
 * keys, turns the element into XRefObject or MapEntry values and calls the store service
 * (serviceInfo.service) to create objects or mappings. A SmartMapperException or XRefException on
 * one row is recorded in the report and the loop goes on to the next row. The helpers read the
 * three configuration fields, so they rely on invokeOperation having set them first.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.LookupResult;
import com.tibco.bw.palette.smartmapper.common.xref.MapEntry;
import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.autoid.AutoIdGenerator;
import com.tibco.bw.palette.smartmapper.common.xref.autoid.DefaultAutoIdGenerator;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreXmlFile;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMActivityLifecycleFault;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * N is the node type of the genxdm model; every element built here comes from the MutableModel of
 * the process context.
 */
public class BulkLoadActivity<N> extends SMBWOperationBaseActivity<N> {
	
	/**
	 * Set from activityConfig at the start of each invokeOperation call and read by
	 * validateRelationship, addTibcoGenKeyToInput, createParticipantInputNode and the
	 * one-participant handler, so those helpers see the values of the current call.
	 */
	private String outputFormat = null;
	private String criteria = null;
	private String mode = null;
	
	/**
	 * Activity configuration supplying output format, criteria, mode and the verbose flag; it is
	 * bound through the Property annotation.
	 */
	@Property
    public BulkLoad activityConfig;
    
    /**
     * Shared ER model resource bound under the property name "ermodel"; getERModelResource rejects
     * it when it is null.
     */
    @Property(name = "ermodel")
    public ERModelResource ermodelResource;
    
    @Override
    protected Object getERModelResource() throws SmartMapperException {
		// A missing resource becomes a SmartMapperException with the ERMODEL_EMPTY message rather
		// than a null return.
		if (this.ermodelResource == null)
			throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_ERMODEL_EMPTY, null);
		return ermodelResource;
	}
    
    @Override
    public void init() throws ActivityLifecycleFault {
    	super.init();
		try {
			// Bulk load does not run on an XML-file store: the activity is destroyed first, then
			// the failure is rethrown as a lifecycle fault so init fails.
			if (serviceInfo.service instanceof XRefStoreXmlFile) {
				this.destroy();
				throw new SmartMapperException(activityContext,
						SMMessageBundle.SMARTMAPPER_FILESERVICE_NOTSUPPORTED, new String[]{});
			}
		} catch (SmartMapperException e) {
			throw new SMActivityLifecycleFault(e);
		}
	}
	
	@Override
    public N invokeOperation(
            N inputData, 
            ProcessContext<N> processContext) throws SmartMapperException {
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		// These three fields must be filled here, before any handler runs, because the helpers
		// read the fields rather than the configuration.
		outputFormat = activityConfig.getOutputFormat();
		criteria = activityConfig.getCriteria();
		mode = activityConfig.getMode();
		BulkLoadStatusReportHelper<N> statReportHelper = null;
		N statReportHelperNode = null;
		N output  = null;
		// The report helper is created on a fresh "root" output node, in verbose or non-verbose
		// mode as configured; every handler writes row results into it.
		if (outputFormat != null){
			if(activityConfig.isVerbose())
				statReportHelper = new BulkLoadStatusReportHelper<N>("verbose",processContext,getOutputNode(processContext.getXMLProcessingContext(), "root"));
			else
				statReportHelper = new BulkLoadStatusReportHelper<N>("non-verbose",processContext,getOutputNode(processContext.getXMLProcessingContext(), "root"));
		}
		
    	try{
    		
			// Dispatch is on the exact format string: "Entity Format" and "One Participant
			// Relationship Format" have their own handlers, and any other value goes to the
			// two-participant handler.
			if (outputFormat.equals("Entity Format")){
				statReportHelperNode = handleEntityFormat(model,processContext,inputData,statReportHelper);
				output = statReportHelperNode;
			}
			else if (outputFormat.equals("One Participant Relationship Format")){
				statReportHelperNode = handleOneParticipantFormat(model,processContext,inputData,statReportHelper);
				output = statReportHelperNode;
			}
			else {
				statReportHelperNode = handleTwoParticipantFormat(model,processContext,inputData,statReportHelper);
				output = statReportHelperNode;
			}
    		// The handler's status report is wrapped in another root element by evalOutput before
    		// it is returned.
    		return evalOutput(output, processContext.getXMLProcessingContext());
    	}
    	catch(SmartMapperException e){
    		// Errors that escape a handler's per-row catch blocks end the call: a
    		// SmartMapperException is logged and rethrown unchanged.
    		logErrStackTrace(e);
    		throw e;
    	}
    	catch(Exception e){
    		// Any other exception is wrapped with the original input data and its message so the
    		// caller gets one bulk-operation exception type.
    		SmartMapperBulkOperationException opEx = new SmartMapperBulkOperationException(processContext,
    				this.activityContext, SMMessageBundle.SMARTMAPPER_OP_EXCEPTION, e,
    				inputData, new String[]{e.getMessage()});
			logErrStackTrace(opEx);
			throw opEx;
    	}
    }
    /**
     * Creates a new "root" output node and appends the given node (the status report) as its only
     * child, so the result is root/report.
     */
    private N evalOutput(N inputData,ProcessingContext<N> processContext) throws Exception{
    	N outputType = getOutputNode(processContext,"root");
    	MutableModel<N> mutableModel = processContext.getMutableContext().getModel() ;
    	mutableModel.getFactory(outputType);
    	mutableModel.appendChild(outputType, inputData);
    	return outputType;
    }
    //Start of EntityFormat Functions

	private N handleEntityFormat(MutableModel<N> model,
			ProcessContext<N> processContext,N firstChild,BulkLoadStatusReportHelper<N> statReportHelper) throws Exception {
		
    	// Each "entity" child of the input is handled on its own; a failure on one entity is
    	// recorded against that entity node and the loop goes on.
    	Iterable<N> EntitiesNodes = model.getChildElementsByName(firstChild, (String)null, "entity");
    	Iterator<N> EntitiesNodesIter = EntitiesNodes.iterator();
    	while (EntitiesNodesIter.hasNext()){
    		N EntityNode = EntitiesNodesIter.next();
    		try{
    			ArrayList<XRefObject> xrefObjects = new ArrayList<XRefObject>();
	    		String EntityName = ERModelUtil.instance.getInputParameterStringValueByName(EntityNode, processContext.getXMLProcessingContext(), "name");
	    		// The entity name must match a participant in the schema, otherwise the row is
	    		// reported with INVALID_ENTITY.
	    		Participant part = schema.getParticipantByName(EntityName);
	    		if(part == null){
	    			throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_ENTITY, new String[]{EntityName});
	    		}
	    		// Builds a participant-named element with the field values, checks required keys,
	    		// then turns it into one XRefObject.
	    		N entityInputNode = createEntityNode(part,processContext,EntityNode);
	    		validateParticipantFieldsForLoad(part,processContext, entityInputNode);
	    		XRefObject obj = xiNodeToObj(part, processContext,entityInputNode);
	    		xrefObjects.add(obj);
	            //perform the operation
	            XRefObject[] xrefObjs = new XRefObject[xrefObjects.size()];
	            xrefObjs = xrefObjects.toArray(xrefObjs);
	            serviceInfo.service.createObjects(xrefObjs);
	            // Reached only when createObjects returned without throwing.
	            statReportHelper.markEntityLoadSuccessful(EntityNode);
	        }
	        catch(SmartMapperException ex) {
	        	// SmartMapperException and XRefException give their codes through different
	        	// getters, so each has its own catch; other exception types leave the loop and
	        	// reach invokeOperation.
	        	statReportHelper.addEntityExceptionData(ex.getCode(), ex.getMessage(), EntityNode);
	        }
	        catch(XRefException ex){
	        	statReportHelper.addEntityExceptionData(ex.getErrorCode(), ex.getMessage(), EntityNode);
	        }
    	}
    	return statReportHelper.getStatusReport();
	}

	/**
	 * Builds an element named after the participant under a fresh "root" node, with one child per
	 * supplied field. A non-automatic participant takes fields by name or by 1-based index into
	 * its key parts. An automatic participant gets a single "id" child, which is generated when no
	 * value is given.
	 */
	private N createEntityNode(Participant part,
			ProcessContext<N> processContext,N entityNode) throws SmartMapperException {
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
		N outputType = getOutputNode(processContext.getXMLProcessingContext(),"root");
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		N inputNode = noteFactory.createElement("", part.getName(), "");
		mutableModel.appendChild(outputType, inputNode);
    	if (!part.isAutomatic()) {
    		// partAttrs is the participant's ordered key-part list; an index field selects from
    		// it.
    		ArrayList<KeyPart> partAttrs = part.getKeyParts();
    		Iterator<N> partFieldNodes = model.getChildElementsByName(entityNode, (String)null, "field").iterator();
    		while (partFieldNodes.hasNext()) {
    			N fieldNode =  partFieldNodes.next();
    			String fieldValue = ERModelUtil.instance.getInputParameterStringValueByName(fieldNode, processContext.getXMLProcessingContext(), "value");	
    			String criteria = activityConfig.getCriteria();
    			String fieldName;
    			// With "Name" criteria the field's own name attribute is used; any other criteria
    			// value means index addressing.
    			if(criteria.equals("Name")){
    				fieldName = ERModelUtil.instance.getInputParameterStringValueByName(fieldNode, processContext.getXMLProcessingContext(), "name");
    			}
    			else{
    				// Indexes are 1-based: with three key parts, "2" resolves to partAttrs.get(1)
    				// and "0", "4" or a non-number fail with INVALID_ATTRIBUTE_INDEX, passing the
    				// raw index and the maximum.
    				String fieldIdx = ERModelUtil.instance.getInputParameterStringValueByName(fieldNode, processContext.getXMLProcessingContext(), "index");
    				int maxIdx = partAttrs.size();
    				try {
    					int indexNum = Integer.valueOf(fieldIdx).intValue();
    					if ((indexNum < 1) || (indexNum > maxIdx))
    						throw new SmartMapperException(activityContext, Integer.valueOf(SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX.getErrorCode()), SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX, new Object[] { String.valueOf(fieldIdx), String.valueOf(maxIdx) });
    					fieldName =  partAttrs.get(indexNum - 1).getName();
    				} catch (Exception e) {
    					// A parse failure and the range check's own exception both end here, so
    					// every bad index gives the same error and arguments.
    					throw new SmartMapperException(activityContext, 
    							Integer.valueOf(SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX.getErrorCode()), 
    							SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX, 
    							new Object[] { String.valueOf(fieldIdx),
    							String.valueOf(maxIdx) });
    				}
    			}
    			// A name that is not one of the participant's key parts is rejected with
    			// INVALID_FIELD, naming the field and the participant.
    			if(!partContainsKey(part, fieldName)){
    				throw new SmartMapperException(activityContext, Integer.valueOf(SMMessageBundle.SMARTMAPPER_INVALID_FIELD.getErrorCode()), SMMessageBundle.SMARTMAPPER_INVALID_FIELD, new String[]{fieldName, part.getName()});
    			}
    			// A field without a value adds no child, so validateParticipantFieldsForLoad later
    			// treats it as missing if it is a key or required.
    			if(fieldValue != null ){
    				N fieldNameN = noteFactory.createElement("", fieldName, "");
    				N fieldNameValue = noteFactory.createText(fieldValue);
    				mutableModel.appendChild(fieldNameN, fieldNameValue);
    				mutableModel.appendChild(inputNode, fieldNameN);
    			}
    		} 
    		return inputNode;
    	}
    	else {
    		// An automatic participant has a single id value, so only the first "field" child is
    		// read and any further fields are ignored.
    		Iterator<N> partFieldNodes = model.getChildElementsByName(entityNode, (String)null, "field").iterator();
    		String fieldName = null;
    		String value = null;
    		N fieldNode = null;
    		String fieldIdx = null;
    		if (partFieldNodes.hasNext()) {
    			fieldNode =  partFieldNodes.next();
    			String criteria = activityConfig.getCriteria();
    			value = ERModelUtil.instance.getInputParameterStringValueByName(fieldNode, processContext.getXMLProcessingContext(), "value");
    			// With "Name" criteria an empty or absent name is accepted; any other name than
    			// "id" is rejected.
    			if(criteria.equals("Name")){ 
    				fieldName = ERModelUtil.instance.getInputParameterStringValueByName(fieldNode, processContext.getXMLProcessingContext(), "name");
    				//throw error if fieldName is specified and it is not equal to id
	    			if((fieldName != null && !fieldName.equals("")) && !fieldName.equals("id"))		
	    				throw new SmartMapperException(activityContext, Integer.valueOf(SMMessageBundle.SMARTMAPPER_INVALID_FIELD.getErrorCode()), SMMessageBundle.SMARTMAPPER_INVALID_FIELD, new String[]{fieldName, part.getName()});
	    		}
    			
    			else{
    				fieldIdx = ERModelUtil.instance.getInputParameterStringValueByName(fieldNode, processContext.getXMLProcessingContext(), "index");
    				int maxIdx = part.getKeyParts().size();
    				try {
    					//if fieldIdx not null, it should be 1
	    				if(fieldIdx != null && !fieldIdx.equals("")) {
	    					int indexNum = Integer.valueOf(fieldIdx).intValue();
	    					if (indexNum != 1)	
	    						throw new SmartMapperException(activityContext, Integer.valueOf(SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX.getErrorCode()), SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX, new Object[] { String.valueOf(fieldIdx), String.valueOf(maxIdx) });
	    				}
	    			} catch (Exception e) {
	    				throw new SmartMapperException(activityContext, Integer.valueOf(SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX.getErrorCode()), SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX, new Object[] { String.valueOf(fieldIdx), String.valueOf(maxIdx) });
	    			}
    			}
    		}
    		// When no id value is supplied, one is generated from the participant name and written
    		// back into the input entity so the input shows the key that was used.
    		if(value == null || value.equals("")){
    			try {
        			AutoIdGenerator guidGen = new DefaultAutoIdGenerator();
    		        value = guidGen.generateId(part.getName());
    		        addTibcoGenKeyToInput(value, entityNode,fieldNode,processContext);
                }catch(Exception e) {
                    // Generation errors are only printed here, so value stays null or empty and
                    // the row goes on to build the id element.
                    e.printStackTrace();
                }
    		}
    		//create order/id/value/<id value>
    		N idN = noteFactory.createElement("", "id", "");
    		N valueValue = noteFactory.createText(value);
    		mutableModel.appendChild(idN, valueValue);
    		mutableModel.appendChild(inputNode, idN);
    		return inputNode;
    	}
	}
	
	 /**
	  * Records a generated id in the input tree. A new "field" element gets "name"="id" or
	  * "index"="1" according to the criteria field, plus the value; it replaces the given field
	  * node, or is just appended when that node is null.
	  */
	 private void addTibcoGenKeyToInput(String fieldValue, N entityNode, N fieldNode, ProcessContext<N> processContext) {             
		 	MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();             
		 	NodeFactory<N> noteFactory = mutableModel.getFactory(entityNode);            
		 	N newFieldNode = noteFactory.createElement("", "field", "");             
		 	// Reads the criteria field, so invokeOperation must already have set it.
		 	if(criteria.equals("Name"))
		 		ERModelUtil.instance.createAttrNode(newFieldNode, "name", "id", processContext.getXMLProcessingContext());           
		 	else
		 		ERModelUtil.instance.createAttrNode(newFieldNode, "index", String.valueOf(1), processContext.getXMLProcessingContext());
		 	ERModelUtil.instance.createAttrNode(newFieldNode, "value", fieldValue, processContext.getXMLProcessingContext());             
		 	// The old field is deleted before the new one is appended so the entity keeps one
		 	// field for the id.
		 	if(fieldNode != null)
		 		mutableModel.delete(fieldNode);             
		 	mutableModel.appendChild(entityNode, newFieldNode);             
		 }

	 /**
	  * Linear search of the participant's key parts; true as soon as one has exactly the given
	  * name, false for an empty key-part list.
	  */
	 boolean partContainsKey(Participant part, String key) {
		 for (Iterator<KeyPart> partKeys = part.getKeyParts().iterator(); partKeys.hasNext(); ) {
			 KeyPart keyPart = partKeys.next();
			 if (key.equals(keyPart.getName()))
				 return true;
		 } 
		 return false;
	 }

	 /**
	  * Collects every key part marked key "Y" or required "Y" whose value in partNode is null or
	  * empty, and throws one REQUIRED_FIELDS_MISSING error listing them all. Automatic
	  * participants are skipped.
	  */
	 private void validateParticipantFieldsForLoad(Participant part,
			 ProcessContext<N> processContext, N partNode) throws SmartMapperException {
		 //skip for automatic participant
		 if(part.isAutomatic())
			 return;
		 //Check if for all required keys, a value is provided 
		 Iterator<KeyPart> partKeys = part.getKeyParts().iterator();
		 boolean missingKeysFound = false;
		 String missingKeyList = null;
		 boolean firstMissingKey = true;
		 while(partKeys.hasNext()){
			 KeyPart keyPart = partKeys.next();
			 // A part is checked when either flag is "Y"; parts flagged "N" for both may be left
			 // out.
			 if(keyPart.getIsKey().equals("Y") || keyPart.getIsRequired().equals("Y")){
				 String keyName = keyPart.getName();
				 // The position goes into the message so the caller can match index-addressed
				 // fields.
				 int index = keyPart.getPosition();
			     String keyValue = ERModelUtil.instance.getInputParameterStringValueByName(partNode,processContext.getXMLProcessingContext(), keyName); 
			     // Each missing part is written as "name/position" and joined with ", "; for
			     // example "code" at 1 and "region" at 3 missing gives "code/1, region/3".
			     if(keyValue == null || keyValue.equals("") ){
			    	 missingKeysFound = true;
			    	 if(firstMissingKey){
			    		 firstMissingKey = false;
			    		 missingKeyList = keyName + "/"+ index;
			    	 }
			    	 else 
			    		 missingKeyList = missingKeyList + ", " + keyName + "/"+ index; 
			     }
			 }
		 }
		 if(missingKeysFound)
			 throw new SmartMapperException(activityContext, Integer.valueOf(SMMessageBundle.SMARTMAPPER_REQUIRED_FIELDS_MISSING.getErrorCode()), SMMessageBundle.SMARTMAPPER_REQUIRED_FIELDS_MISSING, new Object[]{missingKeyList});
	 }
    
	//  Start of 2/1 participantFormat Functions
	private List<N> validateIdentityParticipantEntries(
			Iterator<N> partNodes, ProcessContext<N> processContext,
			String relName) throws Exception {
		//There should be a minimum of 2 and atleast 1 with cardinality of 1
		List<N> partNodesList = new ArrayList<N>();
		// The iterator is drained into a list because the caller walks the participant nodes again
		// after this check.
		while(partNodes.hasNext())
			partNodesList.add(partNodes.next());
		// A relationship instance in one-participant format needs at least two participant nodes;
		// fewer is reported with the count found.
		if(partNodesList.size() < 2){
			throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_LESS_THAN_TWO_PARTS, new String[]{String.valueOf(partNodesList.size())});
		}
		boolean foundPrimaryPart = false;
		// Participants are checked in input order and the loop stops at the first one whose
		// relationship entry is not "many", so later nodes are resolved only by the caller.
		for(N listedNode : partNodesList){			 
			N partNode = listedNode;
			 String partName = ERModelUtil.instance.getInputParameterStringValueByName(partNode,processContext.getXMLProcessingContext(), "name");
			 Participant part = schema.getParticipantByName(partName);
			 validatePart(part, partName);
			 String partId = part.getId();
			 Relationship relationship = schema.getRelationshipByName(relName);
			 Relationship.ParticipantEntry partEntry = relationship.getParticipantEntry(partId);
			 if(partEntry == null )
				 throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_NOSUCH_PART, new String[]{partName, relName});
			 // Finding one participant with single cardinality is enough to accept the list.
			 if(!partEntry.isMany()){
				 foundPrimaryPart = true;
				 break;
			 }						
		}
		// When every listed participant is "many", the instance has no single-cardinality
		// participant and is rejected.
		if(!foundPrimaryPart)
			throw new SmartMapperException(activityContext, Integer.valueOf(SMMessageBundle.SMARTMAPPER_ONE_CARDINALITY_PART_REQUIRED.getErrorCode()), SMMessageBundle.SMARTMAPPER_ONE_CARDINALITY_PART_REQUIRED);
		return partNodesList;
	}
	
	private void validatePart(Participant part, String partName)
			throws SmartMapperException {
		// A null lookup result means the name is not in the schema; the error carries the name as
		// given.
		if(part == null ){						 
			 throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_PART, new String[]{partName});						 
		}
	}
	
	/**
	 * Checks the relationship type against the configured format. One-participant format accepts
	 * only identity relationships and two-participant format only non-identity ones; any other
	 * format value passes unchecked.
	 */
	private void validateRelationship(Relationship rel)
			throws SmartMapperException {
		if(outputFormat.equals("One Participant Relationship Format")){
			if(!rel.isIdentityRealtionship())
				throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_OUTPUT_FORMAT, new String[] {"One Participant", "Association"});
		}
		else if(outputFormat.equals("Two Participant Relationship Format")){
			if(rel.isIdentityRealtionship())
				throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_OUTPUT_FORMAT, new String[] {"Two Participant", "Identity"});
		}
	}
	
	/**
	 * Builds an XRefObject for the participant with one key value per key part that has a non-null
	 * value under node. The key and required flags are set when the part's flag equals "Y". A null
	 * node gives an object with no key values.
	 */
	public XRefObject xiNodeToObj(Participant part, ProcessContext<N> processContext, N node)
		throws SmartMapperException {
		XRefObject obj = new XRefObject(part, null);
		String val;
		if (node != null) {
			if(part.isAutomatic() && (node == null))
				return obj;

			Iterator<KeyPart> iter = part.getKeyParts().iterator();

			while (iter.hasNext()) {
				KeyPart key  = iter.next();
				String name = key.getName();
				val = ERModelUtil.instance.getInputParameterStringValueByName(node,
						processContext.getXMLProcessingContext(), name);
				// Key parts without a value are left out of the object, not stored as empty.
				if (val != null)
					obj.addKeyValue(name, val, key.getIsKey().equals("Y"),
							key.getIsRequired().equals("Y"));
			}
		}
		return obj;
	}

	//End of 2/1 participantFormat Functions
	
	//Start of 1 participantFormat Functions
	private N handleOneParticipantFormat(MutableModel<N> model, ProcessContext<N> processContext,N firstChild,BulkLoadStatusReportHelper<N> statReportHelper) throws Exception {
		// Walks relationship/relationshipInstance rows; each instance is validated, turned into a
		// list of MapEntry values and applied in the configured mode. "Create" creates one
		// mapping, "Add" adds to an existing one, and any other mode goes to processUpdateOnePart.
		// Errors are recorded per instance.
		Iterator<N> relNodes = model.getChildElementsByName(firstChild, (String)null, "relationship").iterator();
    	while (relNodes.hasNext()){	
    		N relNode = relNodes.next();
    		String relName = ERModelUtil.instance.getInputParameterStringValueByName(relNode, processContext.getXMLProcessingContext(), "name");
    		Iterator<N> relInstNodes = model.getChildElementsByName(relNode, (String)null, "relationshipInstance").iterator();	
    		while(relInstNodes.hasNext()){
    			N relInstNode = relInstNodes.next();
    			
    			try{
    				// The relationship is resolved inside the try, so an unknown name fails only
    				// the current instance and is reported with it.
    				Relationship relationship = schema.getRelationshipByName(relName);
    				if(relationship == null)						 
						 throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_REL, new String[]{relName});
    				//if output format on UI and type of relationship doesn't matach
    				validateRelationship(relationship);
		    		Iterator<N> partNodes = model.getChildElementsByName(relInstNode, (String)null, "participant").iterator();
		    		//validate the partNodes List
		    		List<N> partNodesList = validateIdentityParticipantEntries(partNodes,processContext,relName);		    		      
		    		ArrayList mapEntries = new ArrayList();
		    		int unlinkPartCount = 0;
		    		int replacePartCount = 0;
		    		ArrayList participants = new ArrayList();
		    		for(int i=0; i<partNodesList.size(); i++){
		    			N partNode = partNodesList.get(i);
		    			String partName = ERModelUtil.instance.getInputParameterStringValueByName(partNode,processContext.getXMLProcessingContext(), "name");
		    			Participant part = schema.getParticipantByName(partName);
		    			if(part == null )
							throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_PART, new String[]{partName});
		    			N partInputNode = createParticipantInputNode(part, processContext, partNode);
		    			// In Update mode each participant carries two flags: lookup marks the
		    			// existing record to update, unlink marks one to remove, and neither marks
		    			// a replacement.
		    			if(mode.equals("Update")){
		    				boolean lookupPart = ERModelUtil.instance.getInputParameterBooleanValueByName(partNode,processContext.getXMLProcessingContext(), "lookupParticipant");
		    				boolean unlinkPart = ERModelUtil.instance.getInputParameterBooleanValueByName(partNode,processContext.getXMLProcessingContext(), "unlinkParticipant");
		    				// Counted before the both-flags check, which makes no difference
		    				// because that check ends the instance.
		    				if(unlinkPart) 
		    					unlinkPartCount++;
		    				if(!lookupPart && !unlinkPart)
		    					replacePartCount++;
		    				if(lookupPart && unlinkPart)
		    					throw new SmartMapperException(activityContext, Integer.valueOf(SMMessageBundle.SMARTMAPPER_INVALID_FLAGS.getErrorCode()), SMMessageBundle.SMARTMAPPER_INVALID_FLAGS, new Object[]{"Both lookupParticipant and unlinkParticipant flags cannot be true for a participant [ " + part.getName() + " ]"});	
		    				// Only replacement participants must supply all required keys in
		    				// Update mode; lookup and unlink participants need only enough to be
		    				// found.
		    				if (!lookupPart && !unlinkPart)
		    					validateParticipantFieldsForLoad(part, processContext, partInputNode);
		    			}
		    			else
		    				validateParticipantFieldsForLoad(part, processContext, partInputNode);
		    			// The nillable conversion is used here so Update mode can send explicit
		    			// nil values for optional fields.
		    			XRefObject xrefPartObj = xiNodeToObjWithNillableValues(part, processContext, partInputNode);
			    		MapEntry mapEntry = new MapEntry(relationship, xrefPartObj);
			    		// The bulk-load marker is set for Create and Update entries, not for Add.
			    		if (mode.equals("Create") || mode.equals("Update"))
		                    mapEntry.setBulkLoadEntry(true);
			    		mapEntries.add(mapEntry);
			    		participants.add(part);
		    		}
		    		// Checked after all participants are read; for example two unlink and one
		    		// replace participant fail with INVALID_FLAGS, while one of each passes.
		    		if(mode.equals("Update"))
		    			if(unlinkPartCount > replacePartCount)
		    				throw new SmartMapperException(activityContext, Integer.valueOf(SMMessageBundle.SMARTMAPPER_INVALID_FLAGS.getErrorCode()), SMMessageBundle.SMARTMAPPER_INVALID_FLAGS, new String[] {"Number of unlink participants [" + unlinkPartCount + "] cannot be greater than number of replacement participants [" + replacePartCount + "]"} );
		    		// mapEntries and participants are parallel lists in input order, which
		    		// validateForDuplicates and getPrimaryParticipantEntry depend on.
		    		if(mode.equals("Create")){
		    			MapEntry[] entries = new MapEntry[mapEntries.size()];
		                entries = (MapEntry[])mapEntries.toArray(entries);
		        		serviceInfo.service.createMapping(entries, true);
		    		
		    		}
		    		else if(mode.equals("Add")){
		    			// When every participant already exists under one link, the instance is
		    			// reported as a skipped duplicate instead of being added again.
		    			validateForDuplicates( mapEntries,participants);
		    			// The first participant found in the store becomes the anchor; when none
		    			// is found the instance is created as a new mapping.
		    			MapEntry primaryPartMapEntry = getPrimaryParticipantEntry(mapEntries,participants);
		    			if(primaryPartMapEntry == null){
			    			MapEntry[] entries = new MapEntry[mapEntries.size()];
			                entries = (MapEntry[])mapEntries.toArray(entries);
			        		serviceInfo.service.createMapping(entries, true);
		    			}
		    			else{
		    				// The anchor is taken out of the list so it is passed only as the
		    				// target of addEntriesToMapping and not also as an added entry.
		    				mapEntries.remove(primaryPartMapEntry);
			    			MapEntry[] entries = new MapEntry[mapEntries.size()];
			                entries = (MapEntry[])mapEntries.toArray(entries);
			                serviceInfo.service.addEntriesToMapping(primaryPartMapEntry, entries, true);
		    			}
		    		}
		    		else
		    			processUpdateOnePart(mapEntries, participants,partNodesList,processContext);
		            // Marked only when the store call for the instance returned without throwing.
		            statReportHelper.markRelationshipLoadSuccessful(relName, relInstNode);
		            
	        	}
	        	catch(SmartMapperException ex) {
	        		statReportHelper.addRelationshipExceptionData(ex.getCode(), ex.getMessage(), relName, relInstNode);
	        	}
	            catch(XRefException ex){
	            	statReportHelper.addRelationshipExceptionData(ex.getErrorCode(), ex.getMessage(), relName, relInstNode);
	            }
	    	}
    	}
    	return statReportHelper.getStatusReport();
	}
    
    //End of 1 participantFormat Functions
    
  //Start of 2 participantFormat Functions
	private N handleTwoParticipantFormat(MutableModel<N> model,ProcessContext<N> processContext,N firstChild,BulkLoadStatusReportHelper<N> statReportHelper) throws Exception {
		
		// Each relationshipInstance must hold participant1 and participant2 elements. Both are
		// resolved, built, validated and converted, then stored as one new two-entry mapping. The
		// configured mode is not read on this path.
		Iterator<N> relNodes = model.getChildElementsByName(firstChild, (String)null, "relationship").iterator();	
    	while (relNodes.hasNext()){
    		N relNode = relNodes.next();
    		String relName = ERModelUtil.instance.getInputParameterStringValueByName(relNode, processContext.getXMLProcessingContext(), "name");
    		Iterator<N> relInstNodes = model.getChildElementsByName(relNode,(String)null, "relationshipInstance").iterator();
    		while(relInstNodes.hasNext()){	
    			N inputRow = relInstNodes.next();
    			try
                {
                	// The first participant1 and participant2 children are used; additional ones
                	// are ignored.
                	N part1Node = model.getFirstChildElementByName(inputRow, (String)null, "participant1");
    	    		String part1Name =  ERModelUtil.instance.getInputParameterStringValueByName(part1Node, processContext.getXMLProcessingContext(), "name");
    	    		N part2Node = model.getFirstChildElementByName(inputRow, (String)null, "participant2");
    	    		String part2Name = ERModelUtil.instance.getInputParameterStringValueByName(part2Node, processContext.getXMLProcessingContext(), "name");
    	    		Relationship relationship = schema.getRelationshipByName(relName);
    	    		if(relationship == null)						 
  						 throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_REL, new String[]{relName});
    	    		//if output format on UI and type of relationship doesn't matach
    	    		validateRelationship(relationship);
    	    		Participant part1 = schema.getParticipantByName(part1Name);
    	    		Participant part2 = schema.getParticipantByName(part2Name);
    	    		
    	    		// Both names are resolved before any input node is built, so an unknown
    	    		// participant fails the row without touching the output tree.
    	    		if(part1 == null )						 
   						 throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_PART, new String[]{part1Name});
   					 if(part2 == null )						 
   						 throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_PART, new String[]{part2Name});
   					 
    	    		ArrayList mapEntries = new ArrayList();
    	    		
    	    		// Participant 1's entry is added first and participant 2's second, so the
    	    		// mapping keeps the input order.
    	    		N part1InputNode = createParticipantInputNode(part1, processContext, part1Node);
    	    		validateParticipantFieldsForLoad(part1, processContext, part1InputNode);
    	    		XRefObject xrefPart1Obj = xiNodeToObj(part1, processContext, part1InputNode);
    	    		MapEntry mapEntry1 = new MapEntry(relationship, xrefPart1Obj);
    	    		mapEntries.add(mapEntry1);
    	    		
    	    		N part2InputNode = createParticipantInputNode(part2, processContext, part2Node);
    	    		validateParticipantFieldsForLoad(part2, processContext, part2InputNode);
    	    		XRefObject xrefPart2Obj = xiNodeToObj(part2, processContext, part2InputNode);
    	    		MapEntry mapEntry2 = new MapEntry(relationship, xrefPart2Obj);
    	    		mapEntries.add(mapEntry2);
	    			MapEntry[] entries = new MapEntry[mapEntries.size()];
	                entries = (MapEntry[])mapEntries.toArray(entries);
	        		// Every instance creates a new mapping, whatever mode is configured.
	        		serviceInfo.service.createMapping(entries, true);
	        		statReportHelper.markRelationshipLoadSuccessful(relName, inputRow);
	        		
    			}
	        	catch(SmartMapperException ex) {
	        		statReportHelper.addRelationshipExceptionData(ex.getCode(), ex.getMessage(), relName, inputRow);
	        	}
	            catch(XRefException ex){
	            	statReportHelper.addRelationshipExceptionData(ex.getErrorCode(), ex.getMessage(), relName, inputRow);
	            }
    		}
    	}
    	return statReportHelper.getStatusReport();
	}
    //End of 2 participantFormat Functions
    
    //Various Shared Utility Functions required to Process both 1 and 2 Participant Formats 
   //Builds the participant input node from the fields, addressed by name or by index
    private N createParticipantInputNode(Participant part,ProcessContext<N> processContext, N participantNode) throws SmartMapperException, XRefException {
    	// Builds an element named after the participant under a fresh "root" node. For an
    	// automatic participant it is a single "id" child, generated when empty. Otherwise it has
    	// one child per field, addressed by the criteria field, with Update-mode nil markers for
    	// omitted optional parts.
    	MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
		N outputType = getOutputNode(processContext.getXMLProcessingContext(),"root");
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		N inputNode = noteFactory.createElement("", part.getName(), "");
		mutableModel.appendChild(outputType, inputNode);
		
    	// For an automatic participant the loop visits every field and keeps the last one, so with
    	// values "A" then "" the empty value wins and an id is generated.
    	if (part.isAutomatic()) {
    		Iterator<N> partFieldNodes = model.getChildElementsByName(participantNode, (String)null, "field").iterator();
    		String fieldValue = null;
			N fieldNode = null;
		    while (partFieldNodes.hasNext()) {
    			fieldNode =  partFieldNodes.next();
    			fieldValue = ERModelUtil.instance.getInputParameterStringValueByName(fieldNode, processContext.getXMLProcessingContext(), "value");				
    		}
		    // Unlike createEntityNode there is no try around generation here, so a generator
		    // failure propagates to the handler.
		    if(fieldValue == null || fieldValue.equals("")){
		    	AutoIdGenerator guidGen = new DefaultAutoIdGenerator();
    		    fieldValue = guidGen.generateId(part.getName());
    		    // fieldNode is the last field visited, or null when there were no fields; in that
    		    // case the generated field is just appended.
    		    addTibcoGenKeyToInput(fieldValue, participantNode,fieldNode,processContext);
    		}
		    //create order/id/value/<id value>
    		N idN = noteFactory.createElement("", "id", "");
    		N valueValue = noteFactory.createText(fieldValue);
    		mutableModel.appendChild(idN, valueValue);
    		mutableModel.appendChild(inputNode, idN);	
    		return inputNode;
    	}
    	else {
    		// The criteria field decides addressing; with "Name" the field name is used directly
    		// without checking it against the key parts.
    		ArrayList<KeyPart> partAttrs = part.getKeyParts();
    		Iterator<N> partFieldNodes = model.getChildElementsByName(participantNode, (String)null, "field").iterator();
    		while (partFieldNodes.hasNext()) {
    			N fieldNode =  partFieldNodes.next();
    			String fieldValue = ERModelUtil.instance.getInputParameterStringValueByName(fieldNode, processContext.getXMLProcessingContext(), "value");	
    			if(criteria.equals("Name")){
    				String fieldName = ERModelUtil.instance.getInputParameterStringValueByName(fieldNode, processContext.getXMLProcessingContext(), "name");
    				N fieldNameN = noteFactory.createElement("", fieldName, "");
	    			N fieldNameValue = noteFactory.createText(fieldValue);
	    			mutableModel.appendChild(fieldNameN, fieldNameValue);
	    			mutableModel.appendChild(inputNode, fieldNameN);
    			}
    			else{
    				String fieldName;
	    			// Index resolution matches createEntityNode: 1-based, range 1..size of the
	    			// key-part list, and any parse or range failure becomes
	    			// INVALID_ATTRIBUTE_INDEX.
	    			String fieldIdx = ERModelUtil.instance.getInputParameterStringValueByName(fieldNode, processContext.getXMLProcessingContext(), "index");
	    			int maxIdx = partAttrs.size();
	    			try {
	    					int indexNum = Integer.valueOf(fieldIdx).intValue();
	    					if ((indexNum < 1) || (indexNum > maxIdx))
	    						throw new SmartMapperException(activityContext, Integer.valueOf(SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX.getErrorCode()), SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX, new Object[] { String.valueOf(fieldIdx), String.valueOf(maxIdx) });
	    					fieldName =  partAttrs.get(indexNum - 1).getName();
	    				} 
	    			catch (Exception e) {
	    				throw new SmartMapperException(activityContext, 
	    						Integer.valueOf(SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX.getErrorCode()), 
	    						SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX, 
	    						new Object[] { String.valueOf(fieldIdx),
	    						String.valueOf(maxIdx) });
	    			}
	    			// The name came from partAttrs, so this check always passes on the index path.
	    			if(partContainsKey(part, fieldName)){
		    			// A missing value is sent as an explicit nil only in Update mode and only
		    			// for parts that are neither key nor required; otherwise the part is left
		    			// out.
		    			if(fieldValue != null ){
			    			N fieldNameN = noteFactory.createElement("", fieldName, "");
			    			N fieldNameValue = noteFactory.createText(fieldValue);
			    			mutableModel.appendChild(fieldNameN, fieldNameValue);
			    			mutableModel.appendChild(inputNode, fieldNameN);
			    		}
		    			else if(mode.equals("Update") && partIsNonKeyNotRqd(part, fieldName)){
		    				N fieldNodeN = noteFactory.createElement("", fieldName, "");
		    				// The text marker written here is the exact string
		    				// xiNodeToObjWithNillableValues compares against to produce a "NULL"
		    				// value.
		    				N nilNodeN = noteFactory.createText("http://www.w3.org/2001/XMLSchema-instance:nil");
		    				mutableModel.appendChild(fieldNodeN, nilNodeN);
		    				mutableModel.appendChild(inputNode, fieldNodeN);
		    			}
	    			}
    			}
    		}
    		return inputNode;
    	}
    }
    
    /**
     * Finds the first key part with the given name and returns true only when both its key and
     * required flags are "N"; an unknown name returns false.
     */
    boolean partIsNonKeyNotRqd(Participant part, String key) {
		for (Iterator<KeyPart> partKeys = part.getKeyParts().iterator(); partKeys.hasNext(); ) {
			 KeyPart keyPart = partKeys.next();
			 if (key.equals(keyPart.getName())){
				 if(keyPart.getIsKey().equals("N") && keyPart.getIsRequired().equals("N")){
					 return true;
				 }
				 return false;
			 }
		 }
		 return false;
	 }
    /**
     * Like xiNodeToObj, but a value equal to the nil marker written by createParticipantInputNode
     * is stored as "NULL" with the extra true argument to addKeyValue. Other values are stored as
     * given.
     */
    public XRefObject xiNodeToObjWithNillableValues(Participant part, ProcessContext<N> processContext, N node)
            throws SmartMapperException {
            XRefObject obj = new XRefObject(part, null);
            String val;
            MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
            if (node != null) {
                //if part is automatic and no children, then return the empty object
                if(part.isAutomatic() && !model.hasChildren(node))
                    return obj;
                // An automatic participant whose node has no children returns an object with no
                // key values.
                Iterator<KeyPart> iter = part.getKeyParts().iterator();
                while (iter.hasNext()) {
                    KeyPart key  = iter.next();
                    String name = key.getName();
                    val =  ERModelUtil.instance.getInputParameterStringValueByName(node,
                                    processContext.getXMLProcessingContext(), name);
                    if (val != null){
					    // The marker must match exactly; other strings, including the empty
					    // string, are stored as normal values.
					    if(val.equals("http://www.w3.org/2001/XMLSchema-instance:nil")){
					    	obj.addKeyValue(name, "NULL", key.getIsKey().equals("Y"),
						    key.getIsRequired().equals("Y"),true);
					    }
					    else {
					    	obj.addKeyValue(name, val, key.getIsKey().equals("Y"),
					    			key.getIsRequired().equals("Y"));
					    }
                    }
                }
            }
        return obj;
    }
    
    
    /**
     * Throws DUPLICATE_SKIPPED when every entry is already in the store under the same link id.
     * mapEntries and parts are parallel lists and must be the same length.
     */
    void validateForDuplicates(ArrayList mapEntries,ArrayList parts) 
    	throws XRefException,SmartMapperException {
    	int duplicateEntries = 0;
    	long linkId = -1;
    	//for each participant, check if it already exists in Link Id. If yes, it is a duplicate.
    	for(int i=0;i < mapEntries.size(); i++){
    		// Each entry is looked up as its own participant, in list order.
    		LookupResult res = serviceInfo.service.lookup((MapEntry)mapEntries.get(i), (Participant)parts.get(i)); 
    		// One entry not found ends the loop, so the count cannot reach the list size and no
    		// duplicate is reported.
    		if(res == null)
    			break;
    		// -1 marks that no link id has been seen yet; the first found entry sets the link the
    		// others are compared against.
    		if(linkId == -1)
    			linkId = res.getLinkId();
    		if(linkId == res.getLinkId())
    			duplicateEntries ++;
    	}
    	// For example three entries all found under link 42 give a count of 3, which equals the
    	// size and throws; if the second is found under another link the count stays below 3.
    	if(duplicateEntries == mapEntries.size())
    		throw new SmartMapperException(activityContext, Integer.valueOf(SMMessageBundle.SMARTMAPPER_DUPLICATE_SKIPPED.getErrorCode()), SMMessageBundle.SMARTMAPPER_DUPLICATE_SKIPPED);
    }
    
    
    /**
     * Returns the first entry, in list order, whose lookup finds an existing record, or null when
     * none is found; the parallel parts list gives the participant for each lookup.
     */
    MapEntry getPrimaryParticipantEntry(ArrayList mapEntries,ArrayList parts) 
    	throws XRefException{
    	
    	for(int i=0;i<mapEntries.size();i++){
    		LookupResult res = serviceInfo.service.lookup((MapEntry)mapEntries.get(i), (Participant)parts.get(i)); 
    		if(res != null)
    			return (MapEntry)mapEntries.get(i);
    	}
    	return null;
    }
    /**
     * Applies an Update on one relationship instance. Entries are split into one lookup entry (the
     * base), unlink groups and replace groups keyed by participant name. Then each replace group
     * is applied against the base: a new mapping when the base is not stored yet, otherwise
     * maintainMappingOneToMany.
     */
    void processUpdateOnePart(ArrayList mapEntries,ArrayList parts, List<N> partNodes, ProcessContext<N> processContext) 
    	throws XRefException , SmartMapperException{
    	//Now that all the participants are validated
    	//separate the entries such that there is only one entry with lookup
    	// and possibly multiple with unlink or replace
    	// all participants with either unlink or replace, create a hashmap with string(name of participant, participant can be many) and Vector of entries 
    	//check if lookup entry exists, if not create an entry, 
    	//if yes check if it is a primary participant, if so, get the entry and add replace/unlink entries
    	//if not, go through each entry , push them into another vector, add unlink/replace entries and then addentries to mapping
    	
    	MapEntry baseEntry = null;
    	// Both maps go from participant name to a Vector of MapEntry values, so one participant
    	// name can group several input rows.
    	HashMap unlinkPartsMap = new HashMap();
    	HashMap replacePartsMap = new HashMap();
    	Vector primaryOnList,primaryOffList;
    	int lookupPartCount = 0;
    	//separate all the participants into lookup,unlink and replace maps 
    	for(int i=0; i<partNodes.size(); i++){
			// partNodes, mapEntries and parts are parallel lists built in the same order by the
			// caller, so index i refers to the same participant in all three.
			N partNode = partNodes.get(i);
			boolean lookupPart = ERModelUtil.instance.getInputParameterBooleanValueByName(partNode,processContext.getXMLProcessingContext(), "lookupParticipant");
			// A participant with the lookup flag becomes baseEntry; with several, the last one is
			// kept, but the count check below rejects that case.
			if(lookupPart){
				baseEntry = (MapEntry)mapEntries.get(i);
				lookupPartCount++;
			}
			else{
				boolean unlinkPart = ERModelUtil.instance.getInputParameterBooleanValueByName(partNode,processContext.getXMLProcessingContext(), "unlinkParticipant");
				String partName = ((Participant)parts.get(i)).getName();		//gives the participant name
				if(unlinkPart){
					Vector unlinkList = (Vector) unlinkPartsMap.get(partName);
					if(unlinkList == null){
						unlinkList = new Vector();
						unlinkList.add((MapEntry)mapEntries.get(i));
						unlinkPartsMap.put(partName,unlinkList);
					}
					else
						unlinkList.add((MapEntry)mapEntries.get(i));
				}	
				else{
					Vector replaceList = (Vector) replacePartsMap.get(partName);
					if(replaceList == null){
						replaceList = new Vector();
						replaceList.add((MapEntry)mapEntries.get(i));
						replacePartsMap.put(partName,replaceList);
					}
					else
						replaceList.add((MapEntry)mapEntries.get(i));
				}
			}
    	}
    	// Exactly one lookup participant is required; this check runs before any store call, so a
    	// bad count changes nothing.
    	if(lookupPartCount != 1 )
    		throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_LOOKUPPART_INVALID, new Object[] {String.valueOf(lookupPartCount)});
    	//for all the replacePart Participants
    	for(Iterator replacePartsMapItr = replacePartsMap.keySet().iterator();replacePartsMapItr.hasNext();){
    		// Each replace group is handled on its own pass, in the HashMap's iteration order;
    		// unlink groups are used only as filters inside these passes.
    		MapEntry[] newEntries = null;
    		boolean createMapping = false;
    		String partName = (String) replacePartsMapItr.next();
    		Vector replaceMapList = (Vector) replacePartsMap.get(partName);
    		Participant toPart = ((MapEntry)replaceMapList.get(0)).getObject().getParticipant();
    		// All entries share the relationship the caller built them with, so the first entry's
    		// relationship stands for all.
    		Relationship relationship = ((MapEntry)mapEntries.get(0)).getRelationship();
    		// The group's cardinality decides the path: single cardinality allows one replacement
    		// when the base exists, and many merges with the existing linked entries.
    		boolean isNonPrimaryMany = relationship.getParticipantEntry(schema.getParticipantByName(partName).getId()).isMany();
			if(!isNonPrimaryMany){
    			LookupResult res = serviceInfo.service.lookup(baseEntry, baseEntry.getObject().getParticipant()); 
	    		// A null lookup means the base is not stored yet, so the replacements plus the
	    		// base, placed last, are created as a new mapping.
	    		if(res == null){
	    			//build newentries
	    			newEntries = new MapEntry[replaceMapList.size()+1];
	    			replaceMapList.toArray(newEntries);
	    			newEntries[replaceMapList.size()] = baseEntry;
	    			createMapping = true;
	    		}
	    		else {
	    			// When the base exists, a single-cardinality participant accepts only one
	    			// replacement; for example two replacement rows for it fail with
	    			// UPDATE_CARDINALITY_MISMATCH.
	    			if(replaceMapList.size() > 1)
	    				throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_UPDATE_CARDINALITY_MISMATCH, new Object[]{((MapEntry)replaceMapList.get(0)).getObject().getParticipant().getName()});
	    			newEntries = new MapEntry[replaceMapList.size()];
	    			replaceMapList.toArray(newEntries);
	    		}
    		}
    		else {
    			// For a many participant the existing entries linked to the base for that
    			// participant are fetched to build the new full set.
    			LookupResult[] res = serviceInfo.service.lookupOneToMany(baseEntry, toPart);
				if(res != null){
					Vector replaceMapEntries = new Vector();
					if(!replacePartsMap.values().isEmpty()){
						primaryOffList = (Vector) replacePartsMap.get(partName);
						replaceMapEntries.addAll(primaryOffList);
					}
					primaryOnList = (Vector) unlinkPartsMap.get(partName);
		    		//check if LinkPart exists in newEntries()
					for(int j=0; j<res.length; j++) {
					    MapEntry resMapEntry = res[j].getMapEntry();
					    // Existing entries are added back only when the same participant also has
					    // unlink rows, and then only those not in the unlink list; for example
					    // existing A, B with unlink B and replacement C gives C, A.
					    if (primaryOnList != null && resMapEntry.getObject().getParticipant().getName().equals(partName)) {
					      //if not in unlink entries, add that to newentries[]
					      if(!primaryOnList.contains(resMapEntry))
					    	  replaceMapEntries.add(resMapEntry);
					    }
					}
					newEntries = new MapEntry[replaceMapEntries.size()];
					replaceMapEntries.toArray(newEntries);
					
				}
				else{
					// With no linked entries found, the base is looked up again and the same
					// create-or-maintain choice as the single-cardinality path applies, without
					// the one-replacement limit.
					LookupResult resLookup = serviceInfo.service.lookup(baseEntry, baseEntry.getObject().getParticipant()); 
					if(resLookup == null){
						newEntries = new MapEntry[replaceMapList.size()+1];
		    			replaceMapList.toArray(newEntries);
		    			newEntries[replaceMapList.size()] = baseEntry;
		    			createMapping = true;
					}
					else{
						newEntries = new MapEntry[replaceMapList.size()];
		    			replaceMapList.toArray(newEntries);
					}
				}	
			}
				
			// A new mapping has removeNullNonkeys applied to its entries first; the maintain path
			// passes the entries unchanged.
			if(createMapping){
				removeNullNonkeys(newEntries);
    			serviceInfo.service.createMapping(newEntries, true);
			}
			else
				serviceInfo.service.maintainMappingOneToMany(baseEntry, newEntries, 3);
    	}
    }
    /**
     * Calls removeNullNonKeys on the object of every entry; each element of newEntries must be
     * non-null.
     */
    void removeNullNonkeys(MapEntry[] newEntries) {
    	for(int i=0; i < newEntries.length; i++){
    		newEntries[i].getObject().removeNullNonKeys();
    	}
    }
  //End of Various Shared Utility Functions required to process 1 & 2 Participant Formats
	@Override
	protected String getERModelResourceName() throws SmartMapperException {
		// Unlike getERModelResource there is no null check here, so the ermodel property must
		// already be bound.
		return ermodelResource.getName();
	}
}
