/*
 * Runs a bulk extraction against the cross-reference store and builds the XML result, either as
 * entity records or as relationship instances. invokeOperation reads three settings from the
 * activity configuration into instance fields. evalOutput then picks the entity path or the
 * relationship path based on the output format. Each path validates its input, collects the
 * extraction filters, queries the store service and converts every returned object into entity,
 * participant and field elements. Store failures are rewrapped with a copy of the input children
 * attached, and the result context is returned with the populated output node.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.sdk.tools.MGUIDGenerator;
import com.tibco.bw.palette.smartmapper.common.xref.BulkExtractContext;
import com.tibco.bw.palette.smartmapper.common.xref.BulkExtractContext_Filter;
import com.tibco.bw.palette.smartmapper.common.xref.BulkExtractResults;
import com.tibco.bw.palette.smartmapper.common.xref.MapEntry;
import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.XRefUtil;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreXmlFile;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMActivityLifecycleFault;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperDeleteException;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperValidationException;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * The type parameter N is the node handle type of the genxdm XML model; every node here is created
 * and appended through the model and factory taken from the process context.
 */
public class BulkExtractActivity<N> extends SMBulkExtractBase<N> {

	/**
	 * Taken from XRefUtil.s_GUIDGenerator in the constructor and used to give each newly created
	 * extraction context its own id.
	 */
	private MGUIDGenerator guidGen = null;

	/**
	 * This field, showAuditInfo and outputFormat are set from activityConfig at the start of each
	 * invokeOperation call. The validation and conversion methods read them, so they must run only
	 * after that assignment.
	 */
	boolean processInsubsets = false;
	boolean showAuditInfo = false;
	String outputFormat = null;
	
    /**
     * Injected configuration, read on every invocation for the subset, timestamp and output format
     * settings.
     */
    @Property
    public BulkExtract activityConfig;

    /**
     * Injected ER model shared resource. getERModelResource reports a SmartMapperException when it
     * is missing.
     */
    @Property(name = "ermodel")
    public ERModelResource ermodelResource;

	public BulkExtractActivity() {
		super();
		guidGen = XRefUtil.s_GUIDGenerator;
	}
	
	
    /**
     * super.init() runs first, and the store check below reads serviceInfo afterwards. An XML file
     * store is rejected: the activity is destroyed and the error is rethrown as a lifecycle fault,
     * so it never reaches invocation.
     */
    @Override
	public void init() throws ActivityLifecycleFault {

    	super.init();

    	try {
			if (serviceInfo.service instanceof XRefStoreXmlFile) {
				destroy();
				// An empty argument array is passed because this message takes no parameters.
				throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_FILESERVICE_NOTSUPPORTED, new String[0]);
			}
		} catch (SmartMapperException e) {
			throw new SMActivityLifecycleFault(e);
		}
    }	
    
	@Override
	protected String getERModelResourceName() throws SmartMapperException {
		return this.ermodelResource.getName();
	}

	/**
	 * A missing resource is turned into a coded SmartMapperException here rather than being handed
	 * on as null.
	 */
	@Override
	protected Object getERModelResource() throws SmartMapperException {
		if (this.ermodelResource == null)
			throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_ERMODEL_EMPTY,(String[])null);
		
		return this.ermodelResource;
	}

	/**
	 * The configuration values are copied into fields before evalOutput because the validation
	 * methods reached from evalOutput read them from the fields rather than from parameters.
	 * bkeContext may be null, and in that case a new extraction context is created further down.
	 */
	@Override
	public SMBulkExtractBase<N>.BulkExtractContext_N_Helper invokeOperation(N input, ProcessContext<N> processContext, BulkExtractContext bkeContext) throws SmartMapperException, XRefException {

		BulkExtractContext_N_Helper helper = null;
		
		this.processInsubsets = this.activityConfig.isProcessInSubsets();
		this.showAuditInfo = this.activityConfig.isShowTimestamp();
		this.outputFormat = this.activityConfig.getOutputFormat();

		helper = evalOutput(input, processContext, bkeContext);
		return helper;
    	
	}

    /**
     * Builds the output under a fresh "root" element from the output schema. SmartMapperException
     * is logged and rethrown unchanged. XRefException from the store is converted into
     * SmartMapperDeleteException, which carries the input as a node.
     */
    private BulkExtractContext_N_Helper evalOutput(N input, ProcessContext<N> processContext, BulkExtractContext bkeContext) throws SmartMapperException, XRefException
    {
    	N outputType = getOutputSchema(processContext.getXMLProcessingContext(), "root");
    	BulkExtractContext_N_Helper helper = null;
    	
		try {
        	// Only the exact text "Entity Format" selects entity output. Every other value,
        	// including the two relationship formats, goes to createRelationshipOutput, which then
        	// chooses between them.
        	if (this.outputFormat.equals("Entity Format")) {
        		
        		helper = createEntityOutput(processContext, input, outputType, bkeContext);
        		
        	} else {
        		
        		helper = createRelationshipOutput(processContext, input, outputType, bkeContext);
        	}
		} catch (SmartMapperException smEx) {
			logErrStackTrace(smEx);
			throw smEx;
		} catch (XRefException e) {
    		// The input's child elements are placed under a new element named "input". The
    		// exception then carries the data that was being processed when the store call failed.
    		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
    		NodeFactory factory =  model.getFactory(input);
    		N inputNode = (N) factory.createElement("", "input", "");
    		model.appendChildren(inputNode, model.getChildElements(input));
    		SmartMapperDeleteException opEx = new SmartMapperDeleteException(this.activityContext, e.getMessage(), SMMessageBundle.SMARTMAPPER_OP_EXCEPTION, e, inputNode);

    		logErrStackTrace(opEx);

			throw opEx;
		}
    	
    	return helper;
    }
    
    /**
     * Validation runs before any output is built. After that, a failure can only come from the
     * store lookup or from the node conversion. Returned objects are appended to outputKeys
     * directly, one "entity" element each.
     */
    private BulkExtractContext_N_Helper createEntityOutput(ProcessContext<N> processContext, N inputData, N outputKeys, BulkExtractContext bkeContext) throws SmartMapperException, XRefException {
    	
    	validateEntityInput(inputData, processContext, outputKeys);
    	
    	MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
    	
    	int subsetSize = 0;
    	// The subset size is only read in subset mode, and validateEntityInput has already
    	// rejected values of zero or less. Outside subset mode it stays 0.
    	if (this.processInsubsets)
    		subsetSize = Integer.valueOf(ERModelUtil.instance.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "subsetSize"));
    	
       	BulkExtractContext context = bkeContext;
    	// A supplied context is reused as it is, apart from its extraction filter, which is
    	// replaced below. Only when none is supplied is a new one built, with a fresh GUID, the
    	// subset size and the audit flag.
    	if (context == null) {
    		context = new BulkExtractContext(guidGen.newGUID().toString(), 0, subsetSize, this.showAuditInfo);
    	}
    	
    	List<BulkExtractContext_Filter> extractionFilter = new ArrayList<BulkExtractContext_Filter>();
    	Iterator<N> extractionFilterNodeIter = model.getChildElementsByName(inputData, null, "extractionFilter").iterator();
    	
    	while (extractionFilterNodeIter.hasNext()) {
    		N extractionFilterNode = extractionFilterNodeIter.next();
    		
        	// extractionFilter elements without children are skipped. Empty filter entries
        	// therefore add nothing to the list, and an input with no filters gives an empty list
        	// rather than null.
        	if (model.hasChildren(extractionFilterNode)) {
        		String entityFieldName = ERModelUtil.instance.getInputParameterStringValueByName(extractionFilterNode, processContext.getXMLProcessingContext(), "entityFieldName");
        		String where = ERModelUtil.instance.getInputParameterStringValueByName(extractionFilterNode, processContext.getXMLProcessingContext(), "where");
        		String orWhere = ERModelUtil.instance.getInputParameterStringValueByName(extractionFilterNode, processContext.getXMLProcessingContext(), "orWhere");

        		BulkExtractContext_Filter bke_Filter = new BulkExtractContext_Filter(entityFieldName, where, orWhere);
            	
        		extractionFilter.add(bke_Filter);	
        	}
    	}
    	
    	context.setExtractionFilter(extractionFilter);
    	
    	String entName = ERModelUtil.instance.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "entityName");
    	// validateParticipant already made the same lookup, so this null check only guards against
    	// the schema changing between the two calls.
    	Participant part = this.schema.getParticipantByName(entName);
		
	    if (part == null)
	    	throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_INVALID_PART ,new String[]{entName});
	    
    	// The service applies the context, including its filters and subset settings, and returns
    	// the matching objects together with an updated context. That updated context, not the one
    	// passed in, is what this method returns.
    	BulkExtractResults results =  this.serviceInfo.service.lookupObjects(part, context);
	    List resultList = results.getResults();
	
    	for (int j=0; j < resultList.size(); j++) {
    		N resultNode = objToEntityNode( (XRefObject)resultList.get(j), processContext.getXMLProcessingContext(), outputKeys);
    		model.appendChild(outputKeys, resultNode);
    	}

    	BulkExtractContext resContext = results.getContext();
		// The lastSubset attribute is written on the output only in subset mode, taken from the
		// returned context. Without subsets the attribute is absent rather than "false".
		if (processInsubsets) {
			if (resContext.isLastSubset()) 
				ERModelUtil.instance.createAttrNode(outputKeys, "lastSubset", "true", processContext.getXMLProcessingContext());
			else
				ERModelUtil.instance.createAttrNode(outputKeys, "lastSubset", "false", processContext.getXMLProcessingContext());
		}

		return new BulkExtractContext_N_Helper(resContext, outputKeys);
    }
    
	/**
	 * Outside subset mode nothing is read or checked. In subset mode a value that is not an
	 * integer fails in Integer.parseInt with NumberFormatException, which is not a
	 * SmartMapperException. Zero or a negative number gives the coded
	 * SMARTMAPPER_INCORRECT_SUBSETSIZE error.
	 */
	private void validateSubsetSize(N starterNode, ProcessingContext<N> processContext) throws SmartMapperException {
		int subsetSize = 0;
		if (this.processInsubsets) {
			subsetSize = Integer.parseInt(ERModelUtil.instance.getInputParameterStringValueByName(starterNode, processContext, "subsetSize"));
			if (subsetSize <= 0) {
				throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_INCORRECT_SUBSETSIZE, new Object[]{String.valueOf(new Integer(subsetSize))});
			}
		}
	}    

	
	/**
	 * Builds one "entity" element named after the object's participant. Optional create and update
	 * timestamps come from the object's date keys. Then one "field" element is added per key
	 * value, or a single "id" field when the participant is automatic.
	 */
	public N objToEntityNode(XRefObject obj, ProcessingContext<N> processContext, N output) throws SmartMapperException {
		
		Participant part = obj.getParticipant();
		
	    MutableModel<N> model = processContext.getMutableContext().getModel();
		NodeFactory<N> factory =  model.getFactory(output);
		
		N node = factory.createElement("", "entity", "");

		ERModelUtil.instance.createAttrNode(node, "name", part.getName(), processContext);
		
		// Entity-level dates are converted to canonical xsd:dateTime text through getXSDDateTime.
		// A date that cannot be parsed gives a null atom there.
		if (this.showAuditInfo) {
			String creationDate = obj.getKeyValue("creation_date");
			String modificationDate = obj.getKeyValue("modified_date");
			TypedContext<N, N> tc = processContext.getTypedContext(null);
		    final AtomBridge<N> atomBridge = tc.getAtomBridge();
			
		    if (creationDate != null) {
		    	N xmlValue = factory.createText(atomBridge.getC14NForm(this.<N>getXSDDateTime(creationDate, atomBridge)));
		    	ERModelUtil.instance.createAttrNode(node, "createTimestamp", xmlValue, processContext);
		    }
		    
		    if (modificationDate != null) {
		    	N xmlValue = factory.createText(atomBridge.getC14NForm(this.<N>getXSDDateTime(modificationDate, atomBridge)));
		    	ERModelUtil.instance.createAttrNode(node, "updateTimestamp", xmlValue, processContext);
		    }
		}

		// For a non-automatic participant the fields follow the order of its key parts. The index
		// is the key part's position plus one, so it is counted before any skipping. For example,
		// key parts [code, creation_date, region] with all values present give fields with index 1
		// and 3 only.
		if (!part.isAutomatic())
		{
			ArrayList<KeyPart> partAttrs =part.getKeyParts();
			for (int j = 0 ; j < partAttrs.size() ; j++) 
			{
				KeyPart keyPart = partAttrs.get(j);
				String name = keyPart.getName();
				String value = obj.getKeyValue(name);
				
				if (value != null) {

					N fieldNode = factory.createElement("", "field", "");
					// A key part named creation_date or modified_date never becomes a field. Those
					// values only appear as timestamp attributes, and only when showAuditInfo is
					// set.
					if (!(name.equals("creation_date") || name.equals("modified_date")))
					{
						ERModelUtil.instance.createAttrNode(fieldNode, "index", String.valueOf(j+1), processContext);
						ERModelUtil.instance.createAttrNode(fieldNode, "name", name, processContext);
						ERModelUtil.instance.createAttrNode(fieldNode, "value", value, processContext);
						model.appendChild(node, fieldNode);
					}
				}
			}
		}
		else
		{
			// An automatic participant always yields exactly one field, index 1, name "id",
			// whatever its key parts. The value is written even if the "id" key is missing.
			N fieldNode = factory.createElement("", "field", "");
			String name = "id";
			String value = obj.getKeyValue("id");
			ERModelUtil.instance.createAttrNode(fieldNode, "index", String.valueOf(1), processContext);
			ERModelUtil.instance.createAttrNode(fieldNode, "name", name, processContext);
			ERModelUtil.instance.createAttrNode(fieldNode, "value", value, processContext);
			model.appendChild(node, fieldNode);
		}

		return node;
	}

    /**
     * Same flow as createEntityOutput, but the results are relationship instances. They are
     * gathered under one "relationship" element that carries the relationship name, and that
     * element is appended to outputData after all instances are built.
     */
    private BulkExtractContext_N_Helper createRelationshipOutput(ProcessContext<N> processContext, 
			N input, N outputData, BulkExtractContext bkeContext) 
    throws SmartMapperException, XRefException {

    	// validateRelationshipInput also checks that the chosen output format fits the
    	// relationship kind. The conversion below can therefore assume the format matches.
    	validateRelationshipInput(input, processContext, outputData);
    	
    	MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
    	NodeFactory<N> factory =  model.getFactory(outputData);
    	
    	int subsetSize = 0;
    	// Reached only after validateSubsetSize has accepted the same value, so in subset mode the
    	// size here is greater than zero.
    	if (this.processInsubsets) {
			
			subsetSize = Integer.parseInt(ERModelUtil.instance.getInputParameterStringValueByName(input, processContext.getXMLProcessingContext(), "subsetSize"));

    	}
    	
    	BulkExtractContext context = bkeContext;
    	if (context == null) {
    		context = new BulkExtractContext(guidGen.newGUID().toString(), 0, subsetSize, this.showAuditInfo);
    	}

    	List<BulkExtractContext_Filter> extractionFilter = new ArrayList<BulkExtractContext_Filter>();
    	Iterator<N> extractionFilterNodeIter = model.getChildElementsByName(input, null, "extractionFilter").iterator();
    	
    	while (extractionFilterNodeIter.hasNext()) {
    		N extractionFilterNode = extractionFilterNodeIter.next();
        	if (model.hasChildren(extractionFilterNode)) {
        		String participantFieldName = ERModelUtil.instance.getInputParameterStringValueByName(extractionFilterNode, processContext.getXMLProcessingContext(), "participantFieldName");
        		String where = ERModelUtil.instance.getInputParameterStringValueByName(extractionFilterNode, processContext.getXMLProcessingContext(), "where");
        		String orWhere = ERModelUtil.instance.getInputParameterStringValueByName(extractionFilterNode, processContext.getXMLProcessingContext(), "orWhere");

        		BulkExtractContext_Filter bke_Filter = new BulkExtractContext_Filter(participantFieldName, where, orWhere);
            	
        		extractionFilter.add(bke_Filter);	
        	}
    	}
    	
    	context.setExtractionFilter(extractionFilter);

    	String relName = ERModelUtil.instance.getInputParameterStringValueByName(input, processContext.getXMLProcessingContext(), "relationshipName");
    	Relationship rel = this.schema.getRelationshipByName(relName);

    	if (rel == null)
    		throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_INVALID_REL ,new String[]{relName});

    	N outputRelNode = factory.createElement("", "relationship", "");
    	ERModelUtil.instance.createAttrNode(outputRelNode, "name", relName, processContext.getXMLProcessingContext());

    	BulkExtractResults  results = this.serviceInfo.service.lookupRelationships(rel, context);
    	// Each result is expected to be a list of MapEntry objects, one per participant in the
    	// instance. The casts below fail with ClassCastException on any other element type.
    	Object[] resultList = results.getResults().toArray();

    	for (int j=0; j < resultList.length; j++) {

    		N relInstNode = null;
    		// Any format other than the exact one-participant text, including "Two Participant
    		// Relationship Format", is rendered with participant1 and participant2 elements.
    		if (this.outputFormat.equals("One Participant Relationship Format")) {
    			
    			relInstNode = objToOnePartRelInstanceNode( (ArrayList)resultList[j], processContext.getXMLProcessingContext(), outputData );
    		} else {
    			
    			relInstNode = objToTwoPartRelInstanceNode( (ArrayList)resultList[j], processContext.getXMLProcessingContext(), outputData );
    		}
    		
    		model.appendChild(outputRelNode, relInstNode);
    	}
    	// The relationship element is appended even when the lookup returns nothing, so an empty
    	// result still produces a named "relationship" element with no instances.
    	model.appendChild(outputData, outputRelNode);
    		
		BulkExtractContext resContext = results.getContext();
		if (this.processInsubsets) {
			if (resContext.isLastSubset()) 
				ERModelUtil.instance.createAttrNode(outputData, "lastSubset", "true", processContext.getXMLProcessingContext());
			else
				ERModelUtil.instance.createAttrNode(outputData, "lastSubset", "false", processContext.getXMLProcessingContext());
		}
		

		return new BulkExtractContext_N_Helper(resContext, outputData);
	}
    
    /**
     * Runs the subset-size and relationship checks. Any SmartMapperException is recorded against
     * the relationshipName input element and rethrown as a SmartMapperValidationException that
     * carries the exception-data node.
     */
    private void validateRelationshipInput(N inputData, ProcessContext<N> processContext, N outputData) throws SmartMapperValidationException{
    	MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
    	SmExceptionXiHelper<N> smExceptionXi = new SmExceptionXiHelper<N>("ExceptionData", processContext, outputData);
		
    	// The relationshipName element is fetched before the checks so it can be attached to the
    	// error entry. It may be null if the input lacks it.
    	N inputRow = model.getFirstChildElementByName(inputData, null, "relationshipName");

    	try {
			validateSubsetSize(inputData, processContext.getXMLProcessingContext());
			validateRelationship(inputData,processContext.getXMLProcessingContext());    		
    	} catch (SmartMapperException ex) {
			smExceptionXi.addExceptionData_Ex(ex.getCode(), ex.getMessage(), inputRow);

			SmartMapperValidationException e = new SmartMapperValidationException(this.activityContext, smExceptionXi.getExceptionMsgs(), smExceptionXi.getExceptionNode_Ex(), ex);
			
			throw e;

    	}
    		
    }

    /**
     * Entity counterpart of validateRelationshipInput. Errors are attached to the entityName
     * element, and the first failing check stops the rest because each one throws.
     */
    private void validateEntityInput(N inputData, ProcessContext<N> processContext, N outputData) throws SmartMapperException{
    	MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
    	SmExceptionXiHelper<N> smExceptionXi = new SmExceptionXiHelper<N>("ExceptionData", processContext, outputData);
		
    	N inputRow = model.getFirstChildElementByName(inputData, null, "entityName");

    	try {
			validateSubsetSize(inputData, processContext.getXMLProcessingContext());
			validateParticipant(inputData,processContext.getXMLProcessingContext());    		
    	} catch (SmartMapperException ex) {
			smExceptionXi.addExceptionData_Ex(ex.getCode(), ex.getMessage(), inputRow);

			SmartMapperValidationException e = new SmartMapperValidationException(this.activityContext, smExceptionXi.getExceptionMsgs(), smExceptionXi.getExceptionNode_Ex(), ex);
			
			throw e;

    	}
    		
    }
    
	/**
	 * The relationship must exist in the schema. For the one-participant format it must also be an
	 * identity relationship, and for the two-participant format it must not be one. Any other
	 * format value passes once the relationship exists.
	 */
	private void validateRelationship(N starterNode, ProcessingContext<N> processContext) throws SmartMapperException {
		String relName = ERModelUtil.instance.getInputParameterStringValueByName(starterNode, processContext, "relationshipName");
		
		Relationship rel = this.schema.getRelationshipByName(relName);
		
		if (rel == null)
			throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_INVALID_REL, new Object[]{String.valueOf(relName)});
		else if (this.outputFormat.equals("One Participant Relationship Format")) {

		    if (!rel.isIdentityRealtionship()) 
				throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_INVALID_OUTPUT_FORMAT, new String[]{"One Participant", "Association"});
	
		} else if (this.outputFormat.equals("Two Participant Relationship Format")) {
		    
			if (rel.isIdentityRealtionship())
				throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_INVALID_OUTPUT_FORMAT, new String[]{"Two Participant", "Identity"});
		}

	}
    
	/**
	 * Only checks that the entityName names a participant in the schema. String.valueOf turns a
	 * null name into the text "null" in the message.
	 */
	private void validateParticipant(N starterNode, ProcessingContext<N> processContext) throws SmartMapperException {
		String entName = ERModelUtil.instance.getInputParameterStringValueByName(starterNode, processContext, "entityName");
		Participant part =  this.schema.getParticipantByName(entName);
		
		if (part == null)
			throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_INVALID_PART, new Object[]{String.valueOf(entName)});
	}
	
	/**
	 * Builds one "relationshipInstance" whose children are "participant" elements, one per map
	 * entry and in list order. Each child has a name attribute, optional participant timestamps
	 * and fields chosen by the same key-part rules as objToEntityNode.
	 */
	public N objToOnePartRelInstanceNode(ArrayList mapEntryObjList, ProcessingContext<N> processContext, N output) throws SmartMapperException {
		MutableModel<N> model = processContext.getMutableContext().getModel();
		NodeFactory<N> factory =  model.getFactory(output);
		
		N relInstNode = factory.createElement("", "relationshipInstance", "");
		
		for (int i=0; i < mapEntryObjList.size(); i++) {
			MapEntry mapEntryObj = (MapEntry) mapEntryObjList.get(i);
			XRefObject obj = mapEntryObj.getObject();
			
			if (this.showAuditInfo) {
				// Instance-level timestamps are taken from the first entry's object only. Later
				// entries contribute only participant-level dates.
				if (i == 0) {
					mapEntryObj.getRelationship();
					
					String creationDate = obj.getKeyValue("creation_date");
					String modificationDate = obj.getKeyValue("modified_date");
					TypedContext<N, N> tc = processContext.getTypedContext(null);
				    final AtomBridge<N> atomBridge = tc.getAtomBridge();
					
				    if (creationDate != null) {
				    	N xmlValue = factory.createText(atomBridge.getC14NForm(this.<N>getXSDDateTime(creationDate, atomBridge)));
				    	ERModelUtil.instance.createAttrNode(relInstNode, "createTimestamp", xmlValue, processContext);
				    }
				    
				    if (modificationDate != null) {
				    	N xmlValue = factory.createText(atomBridge.getC14NForm(this.<N>getXSDDateTime(modificationDate, atomBridge)));
				    	ERModelUtil.instance.createAttrNode(relInstNode, "updateTimestamp", xmlValue, processContext);
				    }
				}				
			}

			Participant part =  obj.getParticipant();

	    	N node = factory.createElement("", "participant", "");
	    	ERModelUtil.instance.createAttrNode(node, "name", part.getName(), processContext);

			if (this.showAuditInfo) {
				// Participant-level dates are written as raw text, not passed through
				// getXSDDateTime like the instance-level dates above.
				String partCreateDate = obj.getKeyValue("part_creation_date");
				String partModifiedDate = obj.getKeyValue("part_modified_date");
				
				if (partCreateDate != null) 
					ERModelUtil.instance.createAttrNode(node, "createTimestamp", partCreateDate, processContext);
				
				if (partModifiedDate != null) 
					ERModelUtil.instance.createAttrNode(node, "updateTimestamp", partModifiedDate, processContext);
			}
	
			// Same field rules as in objToEntityNode: the index is the key-part position plus one,
			// null values and the two date keys are skipped, and an automatic participant gets a
			// single "id" field.
			if (!part.isAutomatic())
			{
				ArrayList<KeyPart> partAttrs =part.getKeyParts();
				for (int j = 0 ; j < partAttrs.size() ; j++) 
				{
					KeyPart keyPart = partAttrs.get(j);
					String name = keyPart.getName();
					String value = obj.getKeyValue(name);
					
					if (value != null) {

						N fieldNode = factory.createElement("", "field", "");
						if (!(name.equals("creation_date") || name.equals("modified_date")))
						{
							ERModelUtil.instance.createAttrNode(fieldNode, "index", String.valueOf(j+1), processContext);
							ERModelUtil.instance.createAttrNode(fieldNode, "name", name, processContext);
							ERModelUtil.instance.createAttrNode(fieldNode, "value", value, processContext);
							model.appendChild(node, fieldNode);
						}

					}
				}
				
			}
			else
			{
				N fieldNode = factory.createElement("", "field", "");
				String name = "id";
				String value = obj.getKeyValue("id");
				ERModelUtil.instance.createAttrNode(fieldNode, "index", String.valueOf(1), processContext);
				ERModelUtil.instance.createAttrNode(fieldNode, "name", name, processContext);
				ERModelUtil.instance.createAttrNode(fieldNode, "value", value, processContext);
				model.appendChild(node, fieldNode);
			}
		    
		    model.appendChild(relInstNode, node);
		}

		return relInstNode;
	}
	
	/**
	 * Same as objToOnePartRelInstanceNode, except that the participant elements are named by
	 * position rather than all being called "participant".
	 */
	public N objToTwoPartRelInstanceNode(ArrayList mapEntryObjList, ProcessingContext<N> processContext, N output) throws SmartMapperException {
		MutableModel<N> model = processContext.getMutableContext().getModel();
		NodeFactory<N> factory =  model.getFactory(output);

		N relInstNode = factory.createElement("", "relationshipInstance", "");
		
		for (int i=0; i < mapEntryObjList.size(); i++) {
			MapEntry mapEntryObj = (MapEntry) mapEntryObjList.get(i);
			XRefObject obj = mapEntryObj.getObject();
			
			if (this.showAuditInfo) {
				if (i == 0) {
					mapEntryObj.getRelationship();
					
					String creationDate = obj.getKeyValue("creation_date");
					String modificationDate = obj.getKeyValue("modified_date");
					TypedContext<N, N> tc = processContext.getTypedContext(null);
				    final AtomBridge<N> atomBridge = tc.getAtomBridge();
					
				    if (creationDate != null) {
				    	N xmlValue = factory.createText(atomBridge.getC14NForm(this.<N>getXSDDateTime(creationDate, atomBridge)));
				    	ERModelUtil.instance.createAttrNode(relInstNode, "createTimestamp", xmlValue, processContext);
				    }
				    
				    if (modificationDate != null) {
				    	N xmlValue = factory.createText(atomBridge.getC14NForm(this.<N>getXSDDateTime(modificationDate, atomBridge)));
				    	ERModelUtil.instance.createAttrNode(relInstNode, "updateTimestamp", xmlValue, processContext);
				    }
				}				
			}

		    Participant part =  obj.getParticipant();

		    // The first entry becomes "participant1" and every later entry becomes "participant2".
		    // With three entries there would be two "participant2" elements.
		    String partName = "participant1";

		    if (i>0)
		    	partName = "participant2";

	    	N node = factory.createElement("", partName, "");
	    	ERModelUtil.instance.createAttrNode(node, "name", part.getName(), processContext);

			if (this.showAuditInfo) {
				String partCreateDate = obj.getKeyValue("part_creation_date");
				String partModifiedDate = obj.getKeyValue("part_modified_date");
				
				if (partCreateDate != null) 
					ERModelUtil.instance.createAttrNode(node, "createTimestamp", partCreateDate, processContext);
				
				if (partModifiedDate != null) 
					ERModelUtil.instance.createAttrNode(node, "updateTimestamp", partModifiedDate, processContext);
			}
	
			if (!part.isAutomatic())
			{
				ArrayList<KeyPart> partAttrs =part.getKeyParts();
				for (int j = 0 ; j < partAttrs.size() ; j++) 
				{
					KeyPart keyPart = partAttrs.get(j);
					String name = keyPart.getName();
					String value = obj.getKeyValue(name);
					
					if (value != null) {

						N fieldNode = factory.createElement("", "field", "");
						if (!(name.equals("creation_date") || name.equals("modified_date")))
						{
							ERModelUtil.instance.createAttrNode(fieldNode, "index", String.valueOf(j+1), processContext);
							ERModelUtil.instance.createAttrNode(fieldNode, "name", name, processContext);
							ERModelUtil.instance.createAttrNode(fieldNode, "value", value, processContext);
							model.appendChild(node, fieldNode);
						}
					}
				}
			}
			else
			{
				N fieldNode = factory.createElement("", "field", "");
				String name = "id";
				String value = obj.getKeyValue("id");
				ERModelUtil.instance.createAttrNode(fieldNode, "index", String.valueOf(1), processContext);
				ERModelUtil.instance.createAttrNode(fieldNode, "name", name, processContext);
				ERModelUtil.instance.createAttrNode(fieldNode, "value", value, processContext);
				model.appendChild(node, fieldNode);
			}
	    	
	    	model.appendChild(relInstNode, node);
		}

		return relInstNode;
	}

	/**
	 * This method declares its own N, which hides the class's type parameter. It turns a store
	 * date string into an xsd:dateTime atom. If parsing fails, the stack trace is printed and null
	 * is returned.
	 */
	private <N> N getXSDDateTime(String value, AtomBridge<N> atomBridge) {

		// Every "T" in the text is replaced with a space, not only the separator between date and
		// time, before ERModelUtil parses it.
		value = value.replace("T", " ");
		N atom = null;

		try {
			
			Calendar cal = Calendar.getInstance();
			cal.setTime( ERModelUtil.getDateTime(value));
			try {
				
				// When ERModelUtil reports a general time zone in the text, the offset in minutes
				// is the zone offset plus the DST offset. For example, 3600000 + 0 ms divided by
				// 60000 gives 60. Otherwise Integer.MIN_VALUE is passed in place of a computed
				// offset.
				if (ERModelUtil.hasGeneralTimeZone(value))
				{
					// Calendar months start at 0, hence the +1. Milliseconds are passed separately
					// and the fractional-second argument is zero.
					atom = atomBridge.createDateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), BigDecimal.ZERO, (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 1000));
				}
				else
				{
					atom = atomBridge.createDateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), BigDecimal.ZERO, Integer.MIN_VALUE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return atom;
	}
}
