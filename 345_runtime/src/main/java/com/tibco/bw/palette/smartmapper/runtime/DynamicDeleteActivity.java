/*
 * Deletes cross-reference records for a SmartMapper activity and builds an XML result that
 * describes what was removed. invokeOperation picks one of two paths from the configured input
 * format. The entity path resolves each input element to a participant, looks up the matching
 * stored objects, writes each one to the output and then deletes them together. The relationship
 * path builds map entries for an input participant and an optional deletion participant, chooses a
 * condition string, calls dynamicDelete, and then writes out the relationship, the echoed input
 * and the deleted participants. Both paths depend on the schema and serviceInfo.service that the
 * base class provides, and init refuses to start when that service is the XML file store.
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
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete;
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
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * 
 * The runtime implementation of SmartMapper Dynamic Delete Activity
 * 
 */

public class DynamicDeleteActivity<N> extends SMBWOperationBaseActivity<N>
{
    /**
     * Injected configuration. Its input format decides which delete path runs, and its criteria
     * decide whether input fields are matched by name or by 1-based index.
     */
    @Property
    public DynamicDelete        activityConfig;

    /**
     * ER model shared resource, injected under the property name "ermodel". The base class gets it
     * through the two overrides below.
     */
    @Property(name="ermodel")
    public ERModelResource      ermodelResource;

    @Override
    protected String getERModelResourceName() throws SmartMapperException
    {
        return ermodelResource.getName();
    }

    /**
     * Fails with an ER-model-empty error that names the activity when no resource was injected, so
     * the base class never gets a null model.
     */
    @Override
    protected Object getERModelResource() throws SmartMapperException
    {
        if (ermodelResource == null)
        {
            throw new SmartMapperException(activityContext,
                    SMMessageBundle.SMARTMAPPER_ERMODEL_EMPTY, new String[]
                        { activityContext.getActivityName() });
        }
        return ermodelResource;
    }

    /**
     * Runs the base initialisation first, because serviceInfo is only known after it. Then it
     * rejects the XML file store, since that store cannot do this delete.
     */
    @Override
    public void init() throws ActivityLifecycleFault
    {
        super.init();
        try
        {
            // the XML file store does not support this operation
            if(serviceInfo.service instanceof XRefStoreXmlFile)
            {
                // destroy() tears the activity down before the error is raised, so a rejected
                // activity is not left half-initialised.
                destroy();
                throw new SmartMapperException(activityContext,
                        SMMessageBundle.SMARTMAPPER_FILESERVICE_NOTSUPPORTED, new String[] {});
            }
        }
        catch (SmartMapperException e)
        {
            // init may only throw ActivityLifecycleFault, so the SmartMapper error is wrapped in
            // one.
            throw new SMActivityLifecycleFault(e);
        }
    }

    @Override
    public N invokeOperation(N inputData, ProcessContext<N> processContext) throws SmartMapperException
    {
    	N outputType=null;
        try
        {
        	// Only the exact value "Entity" selects the entity path. Any other input format is
        	// treated as relationship input.
        	if(activityConfig.getInputFormat().equals("Entity"))
    		{
        		outputType=createEntityOutput(inputData,processContext);
    		}
    		else
    		{
    			outputType=createRelationshipOutput(inputData,processContext);
    		}
       }
        catch (SmartMapperException e)
        {
        	// Every failure leaves this method as a SmartMapperDeleteException. A
        	// SmartMapperException keeps its own message and is logged before it is wrapped.
        	logErrStackTrace(e);
            SmartMapperDeleteException opEx=new SmartMapperDeleteException(activityContext,e.getMessage(), e);
            throw opEx;
        }
        catch(XRefUnsupportedOperationException e)
        {
            // Store-level unsupported operations are tagged with the unsupported-operation message
            // key, so callers can tell them apart from general store errors.
            SmartMapperDeleteException ex=new SmartMapperDeleteException(activityContext,e.getMessage(), SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION, e);
            logErrStackTrace(ex);
            throw ex;
        }
        catch (XRefException e) 
        {
            // Any other store error is wrapped with the generic operation-exception key and logged
            // before it is rethrown.
            SmartMapperDeleteException opEx=new SmartMapperDeleteException(activityContext,e.getMessage(),
                    SMMessageBundle.SMARTMAPPER_OP_EXCEPTION, e);
            logErrStackTrace(opEx);
        	throw opEx;
        }
        return outputType;
    }

    
    /**
     * Handles one Relationship element at a time. It resolves the relationship and input
     * participant by name, checks the key fields, and builds the input MapEntry. It adds an output
     * MapEntry only when a deletionParticipant element exists, then runs the store's dynamicDelete
     * and appends one Relationship element to the output root for each input relationship.
     */
    private N createRelationshipOutput( N inputData,ProcessContext<N> processContext) throws SmartMapperException, XRefException 
    {
        N relationshipNode=null;
        N inputParticipantNode=null;
        Participant inputParticipant=null;
        Relationship relationship=null;
        MapEntry inputEntry=null;
        MapEntry outputEntry=null;
    	N deletionPartNode=null;
    	N relNode=null;
    	N fromPartNode=null;
    	String condition="";

    	N outputType = this.getOutputNode(processContext.getXMLProcessingContext(), "root");
        MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
        NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
        
        Iterable<N> relationshipNodes = mutableModel.getChildElementsByName(inputData, null, "Relationship");
        for (N relationshipNode1 : relationshipNodes)
        {
        	relationshipNode = relationshipNode1;
            relNode=nodeFactory.createElement("", "Relationship", "");
            String relName= ERModelUtil.instance.getInputParameterStringValueByName(relationshipNode,
            		processContext.getXMLProcessingContext(), "name");
            N inputParticipantNode1 = mutableModel.getFirstChildElementByName(relationshipNode, null,
                    "inputParticipant");
            inputParticipantNode = inputParticipantNode1;
            String inputParticipantName=ERModelUtil.instance.getInputParameterStringValueByName(inputParticipantNode,
            		processContext.getXMLProcessingContext(), "name");
            // Both lookups throw when the schema has no match, so an unknown name stops processing
            // before anything is deleted for this relationship.
            relationship=getRelationshipByName(relName);
            inputParticipant=getParticipantByName(inputParticipantName);
            // The participant node is rebuilt from the input fields before validation, because
            // validation reads the key values by key name from this rebuilt node and not from the
            // raw field list.
            fromPartNode=createParticipantInputNode(inputParticipant,inputParticipantNode,
                    processContext,outputType);
            validateParticipantFields(inputParticipant, fromPartNode,
            		processContext);
            // A null result means no deletion participant was given. The delete is then scoped by
            // the relationship and the input participant alone.
            deletionPartNode=getDeletionParticipantNode(relationshipNode,
            		processContext);
            XRefObject obj= ERModelUtil.instance.createXRefObject(fromPartNode,
            		processContext,inputParticipant);
            inputEntry= new MapEntry(relationship,obj);
            outputEntry=null;
            if(deletionPartNode!=null)
            {
            	String deletionPartName= ERModelUtil.instance.getInputParameterStringValueByName(deletionPartNode,
            			processContext.getXMLProcessingContext(), "name");
            	Participant deletionPart=getParticipantByName(deletionPartName);
            	N toPartNode=createParticipantInputNode(deletionPart,
            			deletionPartNode,processContext,outputType);
            	// Key fields are only checked when the deletion participant carries fields. With
            	// only a name, the participant is picked out by its name and an empty key set is
            	// expected.
            	if(isFieldSpecified(deletionPartNode,
            			processContext))
            		validateParticipantFields(deletionPart, toPartNode,processContext);
            	obj= ERModelUtil.instance.createXRefObject(toPartNode,
            			processContext,deletionPart);
            	outputEntry=new MapEntry(relationship,obj);
            }
            LookupResult[] results=null;;
            // The condition tells the store how to scope the delete. With no deletionParticipant
            // it is "RELATIONSHIPONLY". With a deletionParticipant that has at least one field it
            // is "RELATIONSHIP&PARTICIPANT". With a deletionParticipant that has only a name it is
            // "RELATIONSHIP&DELPARTNAME".
            condition="";
            if(deletionPartNode==null)
            {
            	condition="RELATIONSHIPONLY";
            }
            else 
            	if (isFieldSpecified(deletionPartNode,
            			processContext))
                {
            		condition="RELATIONSHIP&PARTICIPANT";
                }
                else 
                {
                	condition="RELATIONSHIP&DELPARTNAME";
                }
            
            // outputEntry is null in the RELATIONSHIPONLY case, so the store receives null as its
            // second argument there.
            results = serviceInfo.service.dynamicDelete(inputEntry,outputEntry,condition);

            createAttrNode(relNode,"name", relName, processContext.getXMLProcessingContext());
            // Only identity relationships report an instanceID, and it is taken from the first
            // result's link id. Other relationships get only the name.
            if(relationship.isIdentityRealtionship() && results!=null && results.length>0)
            {
                long instanceID=results[0].getLinkId();
                createAttrNode(relNode,"instanceID", String.valueOf(instanceID),
                		 processContext.getXMLProcessingContext());
            }
            createInputNode(mutableModel,nodeFactory,relNode,processContext.getXMLProcessingContext(),
                    inputParticipantNode);
            // createDeletedPartNode throws when results is null or empty, so a delete that matched
            // nothing fails the whole invocation.
            createDeletedPartNode(results,relNode,processContext);
            // The Relationship element is attached to the output root only after all of its
            // children are built.
            mutableModel.appendChild(outputType, relNode);
        }
        return outputType;
    }

    /**
     * Copies the input participant's name and fields into the output as an inputParticipant
     * element. If the input name is empty, the element is still added but stays empty and its
     * fields are not copied. Each field copies only the name, index and value entries that are
     * non-empty.
     */
    private <N> void createInputNode(MutableModel<N> mutableModel, NodeFactory<N> noteFactory, 
                                     N result, ProcessingContext<N> processingContext, N inputParticipantNode)
    {
        String fieldNameValue;
        String fieldIndexValue, fieldValueValue, inputValue;
        N fieldsNode, inputEntity;
        inputEntity=noteFactory.createElement("", "inputParticipant", "");
        mutableModel.appendChild(result, inputEntity);
        inputValue=ERModelUtil.instance.getInputParameterStringValueByName(inputParticipantNode, 
                processingContext, "name");
        if (CheckUtils.isNotEmpty(inputValue))
        {
            ERModelUtil.instance.createAttrNode(inputEntity, "name", inputValue, processingContext);
            
            Iterable<N> fieldNodes = mutableModel.getChildElementsByName(inputParticipantNode, null, "field");
            for (N filedNode : fieldNodes)
            {
                fieldsNode=noteFactory.createElement("", "field", "");
                mutableModel.appendChild(inputEntity, fieldsNode);
                fieldNameValue=ERModelUtil.instance.getInputParameterStringValueByName(filedNode, 
                        processingContext, "name");
                if (CheckUtils.isNotEmpty(fieldNameValue))
                {
                    ERModelUtil.instance.createAttrNode(fieldsNode, "name", fieldNameValue, 
                            processingContext);
                }
                fieldIndexValue=ERModelUtil.instance.getInputParameterStringValueByName(filedNode, 
                        processingContext, "index");
                if (CheckUtils.isNotEmpty(fieldIndexValue))
                {
                    ERModelUtil.instance.createAttrNode(fieldsNode, "index", fieldIndexValue, 
                            processingContext);
                }
                fieldValueValue=ERModelUtil.instance.getInputParameterStringValueByName(filedNode, 
                        processingContext, "value");
                if (CheckUtils.isNotEmpty(fieldValueValue))
                {
                    ERModelUtil.instance.createAttrNode(fieldsNode, "value", fieldValueValue, 
                            processingContext);
                }
            }
        }
    }

    /**
     * Writes one deletionParticipant element for each lookup result, holding the participant name
     * and its key fields as produced by participantToN.
     */
    private void createDeletedPartNode(LookupResult[] result, N outputRelNode, 
            ProcessContext<N> processContext) throws SmartMapperException 
    {
        N deletedPartNode;
        MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
        NodeFactory<N> nodeFactory = mutableModel.getFactory(outputRelNode);
        
        // No results means nothing was deleted, which is reported as a failure to find the
        // participant and not as an empty output.
        if (result==null || (result.length<1))
        {
            throw new SmartMapperException(activityContext, 
                    SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART, 
                    new String[]{"given data does not exist in ERModel"});
        }

        //output the deleted participants in reverse order of the results
        for (int i=result.length-1;i>=0;i--)
        {
			deletedPartNode=nodeFactory.createElement("", "deletionParticipant", "");
			createAttrNode(deletedPartNode, "name", result[i].getMapEntry().getObject().getParticipant().getName(
                    ), processContext.getXMLProcessingContext());
            participantToN(result[i].getMapEntry().getObject(), deletedPartNode, 
                    processContext.getXMLProcessingContext());
            mutableModel.appendChild(outputRelNode, deletedPartNode);
        }
    }
    
    /**
     * True when the node has at least one field child. Any exception while reading the node is
     * treated as no fields.
     */
    private boolean isFieldSpecified(N deletionPartNode,ProcessContext<N> processContext)
    {
    	try
    	{
    		MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
    		
    		Iterable<N> fieldNodes = mutableModel.getChildElementsByName(deletionPartNode, null, "field");
    		Iterator<N> it = fieldNodes.iterator();
    		if (!it.hasNext())
    		{
    			return false;
    		}
    		return true;
    	}
    	catch(Exception e)
    	{
    		return false;
    	}
    }

    /**
     * Returns the first deletionParticipant child, or null if reading the node throws. Callers
     * treat null as having no deletion participant.
     */
    private N getDeletionParticipantNode(N relNode,ProcessContext<N> processContext)
    {
    	MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
    	try
    	{
    		return mutableModel.getFirstChildElementByName(relNode, null, "deletionParticipant");
    	}
    	catch(Exception e)
    	{
    		return null;
    	}
    }

    /**
     * Checks a rebuilt participant node before it is turned into an XRefObject. Automatic
     * participants need an id child. Other participants need a non-empty value for every key part
     * whose isKey flag is "Y".
     */
    private void validateParticipantFields(Participant inputParticipant, N fromPartNode,
            ProcessContext<N> processContext) throws SmartMapperException
    {
		if (inputParticipant.isAutomatic())
		{
			String idValue=ERModelUtil.instance.getInputParameterStringValueByName(fromPartNode, 
					processContext.getXMLProcessingContext(), "id");
			// Only a null id is rejected here, so an id child with empty text passes this check.
			if (idValue==null)
			{
				throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_PART,
						new String[]{"id field must be provided for TIBCO " +
								"Managed participant"});
			}
			// Automatic participants are identified by id alone, so their key parts are not
			// checked.
			return;
		}
		String keyValue;
        Iterator partKeys = inputParticipant.getKeyParts().iterator();
        String missingKeyList = null;
        boolean missingKeysFound = false;
        boolean firstMissingKey = true;
        int index;
        while (partKeys.hasNext())
        {
            KeyPart keyPart = (KeyPart) partKeys.next();
            // Key parts flagged as anything other than "Y" are optional and never reported as
            // missing.
            if (keyPart.getIsKey().equals("Y"))
            {
                String keyName = keyPart.getName();
                index = keyPart.getPosition();
                keyValue = ERModelUtil.instance.getInputParameterStringValueByName(fromPartNode, 
                        processContext.getXMLProcessingContext(), keyName);
                if (keyValue != null && !keyValue.equals(""))
                {
                    continue;
                }
                
                // Every missing key is collected so the error can list all of them at once. For
                // example, missing keys cust at position 1 and region at position 2 give "cust/1,
                // region/2".
                missingKeysFound = true;
                if (firstMissingKey)
                {
                    firstMissingKey = false;
                    missingKeyList = keyName + "/" + index;
                }
                else
                {
                    missingKeyList += ", " + keyName + "/" + index;
                }
            }
        }

        // if not all key fields passed, logic cant find the
        // participant
        if (missingKeysFound)
        {
            throw new SmartMapperException(activityContext, 
                    SMMessageBundle.SMARTMAPPER_REQUIRED_FIELDS_MISSING, new String[]
                        { missingKeyList });
        }
    }

    /**
     * Builds an element named after the participant, with one child per matched key, from the
     * input field elements. It also checks each field against the configured criteria: "Name"
     * matches on the field's name, and anything else matches on its 1-based index.
     */
    private N createParticipantInputNode(Participant inputParticipant,
            N inputParticipantNode, ProcessContext<N> processContext, N outputType)
            throws SmartMapperException
    {
        N inputNode=null;
        String fieldName = null;
        String fieldValue = null;
        String partKey;
        
        MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
        NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
        inputNode=nodeFactory.createElement("", 
                inputParticipant.getName(), "");
        Iterable<N> partFieldNodes = mutableModel.getChildElementsByName(inputParticipantNode, null, "field");
    	// An automatic participant has a single key, id. Under "Name" criteria each field must be
    	// named "id", and otherwise each field's index must be 1. Each field that has a value then
    	// adds an id child.
    	if (inputParticipant.isAutomatic())
    	{
    		String idvalue=null;
	    	for (N partFieldNode : partFieldNodes)
	    	{
	    		fieldValue= ERModelUtil.instance.getInputParameterStringValueByName(partFieldNode, 
	    				processContext.getXMLProcessingContext(), "value");
	    		if(activityConfig.getCriteria().equals("Name"))
	    		{
	    			idvalue= ERModelUtil.instance.getInputParameterStringValueByName(partFieldNode, 
	    					processContext.getXMLProcessingContext(), "name");
	    			if (!"id".equals(idvalue))
	    			{
	    				throw new SmartMapperException(activityContext,
								SMMessageBundle.SMARTMAPPER_INVALID_INPUT, new String[] {idvalue});
	    			}
	    		}
	    		else
	    		{
	                // The index text must parse as an integer. A missing or non-numeric index
	                // makes parseInt throw NumberFormatException.
	                int fieldIdx=Integer.parseInt(ERModelUtil.instance.getInputParameterStringValueByName(partFieldNode,
	                		processContext.getXMLProcessingContext(), "index"));
	                if (fieldIdx != 1)
	                {
	                    throw new SmartMapperException(activityContext, 
	                            SMMessageBundle.SMARTMAPPER_INVALID_INPUT, new String[]
	                                { String.valueOf(fieldIdx)});
	                }
	    			idvalue="id";
	    		}

	    		if (fieldValue!=null)
	    		{
	    			createAttrNode(inputNode, idvalue, fieldValue, processContext.getXMLProcessingContext());
	    		}
					
	    	}
    		return inputNode;
    	}

        ArrayList<KeyPart> keyParts = inputParticipant.getKeyParts();
        List<String> keyPartNames = getKeyPartNames(keyParts);
        int maxIdx;
        int fieldIdx;
        // The outer loop runs over the key parts and the inner loop checks every field again on
        // each pass. A field adds a child only on the pass whose key name it matches, so each
        // field contributes at most once.
        for (KeyPart keyPart : keyParts)
        {
            partKey = keyPart.getName();
            fieldName = null;
            fieldValue = null;
            //ensure the field names or indexes provided are valid
            for (N partFieldNode : partFieldNodes)
            {

				if(activityConfig.getCriteria().equals("Name"))
				{
					fieldName = ERModelUtil.instance.getInputParameterStringValueByName(partFieldNode,
							processContext.getXMLProcessingContext(), "name");
					// Field names are checked against every key part's name, including parts not
					// flagged as keys.
					if(!keyPartNames.contains(fieldName))
					{
						throw new SmartMapperException(activityContext,
							SMMessageBundle.SMARTMAPPER_INVALID_INPUT, new String[] {fieldName});
					}
				}
				else
				{
					fieldIdx=Integer.parseInt(ERModelUtil.instance.getInputParameterStringValueByName(partFieldNode,
						processContext.getXMLProcessingContext(), "index"));
					maxIdx = keyParts.size();
					// Indexes map onto the key-part list. For example, with 3 key parts, index 2
					// selects keyParts.get(1), while index 4 fails with the values "4" and "3".
					if (fieldIdx < 1 || fieldIdx > maxIdx)
					{
						throw new SmartMapperException(activityContext,
							SMMessageBundle.SMARTMAPPER_INVALID_ATTRIBUTE_INDEX, new String[] {
							String.valueOf(fieldIdx), String.valueOf(maxIdx)});
					}
					KeyPart part = keyParts.get(fieldIdx-1);
					fieldName = part.getName();
				}

                if (fieldName == null || fieldName.equals(""))
                {
                	throw new SmartMapperException(activityContext, 
                            SMMessageBundle.SMARTMAPPER_INVALID_INPUT, new String[]{"input attrribute is empty"});
                }

                if (partKey.equals(fieldName))
                {
                    fieldValue = ERModelUtil.instance.getInputParameterStringValueByName(partFieldNode, 
                    		processContext.getXMLProcessingContext(), 
                    		"value");
                    // createAttrNode rejects a null value, so a field that matches a key but has
                    // no value fails as invalid input.
                    createAttrNode(inputNode, fieldName, fieldValue, processContext.getXMLProcessingContext());
                }
            }
        }
        return inputNode;
    }
    
    /**
     * Collects the key-part names in list order, for the name-criteria membership check.
     */
    private List<String> getKeyPartNames(ArrayList<KeyPart> keyParts)
    {
        List<String> names = new ArrayList<String>();
        for (KeyPart keyPart : keyParts)
        {
            names.add(keyPart.getName());
        }
        return names;
    }

    /**
     * Processes every child element of the input, whatever its name, as one entity. Entities are
     * handled in order, and each is looked up and deleted before the next is read. So if a later
     * entity fails, the deletions already done for earlier entities remain.
     */
    private N createEntityOutput( N inputData,ProcessContext<N> processContext) throws SmartMapperException, XRefException {
    	 N entityN;
         N inputParticipantNode=null;
         Participant participant=null;
    	N outputNode=null;
        XRefObject obj=null;
        LookupResult[] result = null;
        String name=null;

        N outputType = this.getOutputNode(processContext.getXMLProcessingContext(), "root");
        MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
        NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
        
        Iterable<N> entityNs = mutableModel.getChildElements(inputData);
		Iterator iterator=entityNs.iterator();
    	while(iterator.hasNext())
    	{
    		entityN=(N)iterator.next();
    		name=ERModelUtil.instance.getInputParameterStringValueByName(entityN,
                    processContext.getXMLProcessingContext(), "name");
    		// The entity name is needed to resolve the participant, so a missing or empty name is
    		// rejected before the schema is queried.
    		if(name==null || name.equals(""))
    			throw new SmartMapperException(activityContext,SMMessageBundle.SMARTMAPPER_INVALID_INPUT,new String[] {" name field is null"});
    		participant= getParticipantByName(name);

    		inputParticipantNode=createParticipantInputNode(participant,entityN,processContext,outputType);

    		validateParticipantFields(participant, inputParticipantNode,processContext);
    		obj= ERModelUtil.instance.createXRefObject(inputParticipantNode,processContext,participant);

    		// The lookup finds every stored object that matches the given key values. All of them
    		// are reported and deleted.
    		result=serviceInfo.service.lookupObject(obj);
    		if(result==null || (result.length<=0))
    		{
        		try
				{
					// The message is built into a plain Exception only so that it can be passed on
					// as the cause of the delete exception below. It carries the not-found message
					// key and the object's text.
					throw new Exception(SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART.getMessageKey() + "\nParticipant " + obj + " does not exist ");
				}
				catch (Exception e)
				{
					throw new SmartMapperDeleteException(activityContext, e.getMessage(),
							SMMessageBundle.SMARTMAPPER_OP_EXCEPTION, e);
				}
    		}
    		XRefObject[] toDelEntityObjs = new XRefObject[result.length];
    		for(int j=0;j<result.length;j++)
    		{
    			 // Each match becomes its own Entity element carrying the input name and the
    			 // stored object's key fields.
    			 outputNode=nodeFactory.createElement("", "Entity", "");
    	         ERModelUtil.instance.createAttrNode(outputNode,"name", name, processContext.getXMLProcessingContext());
    			participantToN(result[j].getMapEntry().getObject(), outputNode,processContext.getXMLProcessingContext());
    			toDelEntityObjs[j] = result[j].getMapEntry().getObject();
    			mutableModel.appendChild(outputType, outputNode);
    		}
            //delete all matched objects of this entity in one call
    		serviceInfo.service.deleteObjects(toDelEntityObjs);
    	}
        return outputType;
    }

    /**
     * The not-found error key depends on the input format. Entity input gets the invalid-entity
     * key and relationship input gets the invalid-participant key.
     */
    private Participant getParticipantByName(String partName) throws SmartMapperException
    {
        Participant participant=schema.getParticipantByName(partName);
        if (participant==null)
        {
        	if(activityConfig.getInputFormat().equals("Entity"))
        		throw new SmartMapperException(activityContext,SMMessageBundle.SMARTMAPPER_INVALID_ENTITY,new String[] {partName});
        	else
        		throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_PART,
                    new String[] { partName });
        }
        return participant;
    }

    /**
     * Resolves a relationship from the schema, throwing an invalid-relationship error that names
     * the missing relationship.
     */
    private Relationship getRelationshipByName(String relName) throws SmartMapperException 
    {
        Relationship relationship = this.schema.getRelationshipByName(relName);
        if (relationship==null)
        {
            throw new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_INVALID_REL, 
                    new String[]{relName});
        }
        return relationship;
    }

    /**
     * Writes an XRefObject's key values as field children, each with index, name and value.
     * Automatic participants always produce one field with index 1 and name id.
     */
    private void participantToN(XRefObject object, N outputType,ProcessingContext<N> processingContext) throws SmartMapperException 
    {
        N fieldNode = null;
        String name, value;

        Participant part=object.getParticipant();
        MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
        
    	if(part.isAutomatic()){
       		 fieldNode = nodeFactory.createElement("", "field", "");
       		 // createAttrNode rejects null, so an automatic object without an id value fails at
       		 // this point.
       		 value=object.getKeyValue("id");
       		 createAttrNode(fieldNode, "index", String.valueOf(1), processingContext);
       		 createAttrNode(fieldNode, "name", "id", processingContext);
             createAttrNode(fieldNode, "value", value, processingContext);
             mutableModel.appendChild(outputType, fieldNode);
    	}
    	else{
    	    ArrayList<KeyPart> partAttrs = part.getKeyParts();
    	    for(int i=0;i<partAttrs.size();i++)
    	    {
    	    	 name=partAttrs.get(i).getName();
    	    	 value=object.getKeyValue(name);
    	         // Keys with no value are skipped, and so are the creation_date and modified_date
    	         // parts. The index stays the part's position, so skipped parts leave gaps. For
    	         // example, parts [code, creation_date, region] give indexes 1 and 3.
    	         if(value!=null && !(name.equals("creation_date")||name.equals("modified_date"))){
    	         	 fieldNode = nodeFactory.createElement("", "field", "");
    	     		 createAttrNode(fieldNode, "index", String.valueOf(i+1), processingContext);
    	     		 createAttrNode(fieldNode, "name", name, processingContext);
    	             createAttrNode(fieldNode, "value", value, processingContext);
    	             mutableModel.appendChild(outputType, fieldNode);
    	         }	 
    	    }
        }
    }

    /**
     * Adds a child element named attrName that holds attrValue as its text. A null or empty name
     * and a null value are rejected, but an empty string value is accepted.
     */
    private void createAttrNode(N fieldNode, String attrName,String attrValue, 
            ProcessingContext<N> processingContext) throws SmartMapperException
    {
        N index;
        N indexValue;
        if (attrName==null || attrName.equals("") || attrValue==null)
        {
            throw new SmartMapperException(activityContext, 
                    SMMessageBundle.SMARTMAPPER_INVALID_INPUT, new String[]{"input attrribute is empty"});
        }

        MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        NodeFactory<N> noteFactory = mutableModel.getFactory(fieldNode);
        
        index = noteFactory.createElement("",attrName, "");
        indexValue = noteFactory.createText(attrValue);
        mutableModel.appendChild(index, indexValue);
        mutableModel.appendChild(fieldNode, index);
    }

    
    /**
     * Reads root/Entity/field elements into XRefObjects. Each Entity name resolves to a
     * participant, and each field's name and value are added as a key value with both flags set to
     * true.
     */
    private ArrayList<XRefObject> getXRefObject( N inputData,ProcessContext<N> processContext) throws SmartMapperException 
    {
        String name,value, entityName;
        XRefObject obj;
        N rootNode,entityNode,fieldNode;
        Participant part;
        ArrayList<XRefObject> objects=new ArrayList<XRefObject>();
        
        MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
        
        rootNode = mutableModel.getFirstChildElementByName(inputData, null, "root");
        Iterable<N> entityNodes = mutableModel.getChildElementsByName(rootNode, null, "Entity");
        
        for (N entityNode1 : entityNodes)
        {
            entityNode = entityNode1;
            entityName=ERModelUtil.instance.getInputParameterStringValueByName(entityNode,
            		processContext.getXMLProcessingContext(), "name");
            part=getParticipantByName(entityName);
            obj=new XRefObject(part, null);
            Iterable<N> fieldNodes = mutableModel.getChildElementsByName(entityNode, null, "field");
            for (N fieldNode1 : fieldNodes)
            {
                fieldNode = fieldNode1;
                name=ERModelUtil.instance.getInputParameterStringValueByName(fieldNode,
                		processContext.getXMLProcessingContext(), "name");
                value=ERModelUtil.instance.getInputParameterStringValueByName(fieldNode,
                		processContext.getXMLProcessingContext(), "value");
                obj.addKeyValue(name, value, true, true);
            }
            objects.add(obj);
        }
        return objects;
    }
    
}
