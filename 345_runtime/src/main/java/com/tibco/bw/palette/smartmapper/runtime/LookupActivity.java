/*
 * Finds cross-reference matches for an input record. In "Entity" input format it looks up every
 * stored object of the entity. In any other format it treats the input as a participant of a
 * relationship and asks for the matching entry of the output participant, one or many according to
 * the relationship's cardinality. invokeOperation resolves the schema objects, turns the input
 * node into an XRefObject through ERModelUtil, calls the cross-reference service and writes the
 * results under a "root" node. The relationship field is set and then read within the same
 * relationship-mode call.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.LookupResult;
import com.tibco.bw.palette.smartmapper.common.xref.MapEntry;
import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.XRefUnsupportedOperationException;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Relationship;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreXmlFile;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperOperationException;
import com.tibco.bw.palette.smartmapper.runtime.log.LogUtil;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.ParticipantResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipResource;

import java.util.ArrayList;

import org.genxdm.Model;
import org.genxdm.NodeKind;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class LookupActivity<N> extends SMBWOperationBaseActivity<N> {

    @Property
    public Lookup activityConfig;
    @Property(name = "inputParticipant")
    public ParticipantResource inputParticipantResource;
    @Property(name = "outputParticipant")
    public ParticipantResource outputParticipantResource;

    @Property(name = "entity")
    public EntityResource entityResource;

    /**
     * Filled only on relationship-format calls, from the input participant's relationship
     * resource.
     */
    protected Relationship relationship;

    /**
     * Appends to outNode an element named after obj's participant. It has one child per key part
     * of that participant holding obj's value, or a single id child for an automatic participant.
     * Returns outNode, so repeated calls add sibling elements in call order.
     */
    private N buildObjNode(XRefObject obj, N outNode, NodeFactory<N> noteFactory,
            MutableModel<N> mutableModel, N inNode) {
        Participant part = obj.getParticipant();
        N parentNode = noteFactory.createElement("", part.getName(), "");
        mutableModel.appendChild(outNode, parentNode);
        if (!part.isAutomatic()) {
            final ArrayList<KeyPart> keyParts = part.getKeyParts();
            for (KeyPart keyPart : keyParts) {
                String value = obj.getKeyValue(keyPart.getName());
                N childNode = noteFactory.createElement("", keyPart.getName(), "");
                N valueNode = noteFactory.createText(value);
                mutableModel.appendChild(childNode, valueNode);
                mutableModel.appendChild(parentNode, childNode);
            }
        } else {
            String value = obj.getKeyValue("id");
            N childNode = noteFactory.createElement("", "id", "");
            N valueNode = noteFactory.createText(value);
            mutableModel.appendChild(childNode, valueNode);
            mutableModel.appendChild(parentNode, childNode);
        }
        return outNode;
    }

    @Override
    protected Object getERModelResource() throws SmartMapperException {
        // The "Entity" test is an exact, case-sensitive match; every other format, null included,
        // is treated as relationship input and needs both participant resources.
        if ("Entity".equals(activityConfig.getInputFormat())) {
            checkEntityResource();
            return entityResource;
        }
        checkParticipantResource();
        return inputParticipantResource;
    }

    @Override
    public N invokeOperation(N input, ProcessContext<N> processContext) throws SmartMapperException {
        String entityName = null;
        Participant toPart = null;
        final Model<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
        N result = null;
        LookupResult[] entresults = null;
        LookupResult relresult = null;
        boolean cardinalityMany = false;
        try {
            if ("Entity".equals(activityConfig.getInputFormat())) {
                entityName = entityResource.getName();
            } else {
                // In relationship mode the participant to build from is named by the input
                // participant resource's entity, not by its own name.
                entityName = inputParticipantResource.getEntity();
                RelationshipResource relRes = inputParticipantResource.getRelationshipResource();
                this.relationship = this.schema.getRelationshipByName(relRes.getName());
                if (this.relationship == null) {
                	throw new SmartMapperException(this.activityContext,
                            SMMessageBundle.SMARTMAPPER_FAILED_FIND_REL, new String[] { relRes.getName() });
                }
                if (outputParticipantResource.getName() != null) {
                    toPart = this.schema.getParticipantByName(outputParticipantResource.getName());
                }
                if (toPart == null) {
                    throw new SmartMapperException(activityContext,
                            SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART, new String[] { outputParticipantResource.getName() });
                }

                // A relationship that is not an identity relationship always uses the one-to-many
                // lookup. An identity relationship uses the isMany flag of the output
                // participant's entry, and a participant with no entry fails as not found.
                if (!this.relationship.isIdentityRealtionship()) {
                    cardinalityMany = true;
                } else {
                    Relationship.ParticipantEntry partEntry = this.relationship.getParticipantEntry(toPart.getId());
                    if (partEntry == null) {
                        throw new SmartMapperException(
                                activityContext,
                                SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART,
                                new String[] { outputParticipantResource.getName() });
                    }
                    cardinalityMany = partEntry.isMany();
                }
                // Output participants with non-key fields are rejected before any lookup when the
                // service is an XRefStoreXmlFile store.
                if (toPart.hasNonKeys() && (this.getXRefService() instanceof XRefStoreXmlFile)) {
                    throw new SmartMapperException(activityContext,
                        SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION,new String[]{toPart.getName()});
                }
            }
            final Participant participant = this.schema.getParticipantByName(entityName);
            if (participant == null) {
                if ("Entity".equals(activityConfig.getInputFormat())) {
                	throw new SmartMapperException(activityContext,
                            SMMessageBundle.SMARTMAPPER_FAILED_FIND_ENTITY, new String[] { entityName });
                } else {
                	throw new SmartMapperException(activityContext,
                            SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART, new String[] { entityName });
                }
            }
            // checkInputFiled always throws, so a null input stops here.
            if (input == null) {
                checkInputFiled(entityName);
            }
            // The root may be a document or an element; a document is replaced by its first child
            // element so that key lookups read that element's children.
            N entityNode = model.getRoot(input);
            if (entityNode == null) {
                checkInputFiled(entityName);
            } else if (model.getNodeKind(entityNode) == NodeKind.DOCUMENT) {
                entityNode = model.getFirstChildElement(entityNode);
            }
            String value = entityNode.toString();
            if(LogUtil.isTraceEnabled()){
            	System.out.println("debug info:value:"+value+":entityName:"+entityName);
            }
            // This is a substring test on the node's string form, not a comparison of element
            // names; if entityName appears nowhere, the input is rejected as the wrong schema.
            if(value.indexOf(entityName) == -1)
                throw new SmartMapperException(
                		activityContext,
                        SMMessageBundle.SMARTMAPPER_INVALID_INPUT_SCHEMA, new String[] {});
            final XRefObject obj = ERModelUtil.instance.createXRefObject(entityNode, processContext, participant);
            // Fails as a missing field when no key part had a non-empty value in entityNode.
            if (obj.getKeyValues().size() < 1) {
                checkInputFiled(entityName);
            }
            if ("Entity".equals(activityConfig.getInputFormat())) {
                entresults = this.getXRefService().lookupObject(obj);
            } else {
                MapEntry entry = new MapEntry(this.relationship, obj);
                if (!cardinalityMany) {
                    relresult = this.getXRefService().lookup(entry, toPart);
                } else {
                    entresults = this.getXRefService().lookupOneToMany(entry, toPart);
                }
            }

            // In relationship mode the input's key values are echoed first as an element named
            // entityName, followed by one element per match; when nothing matches, only the echo
            // is written. In Entity mode only matches are written, so no match leaves root empty.
            result = getOutputNode(processContext.getXMLProcessingContext(), "root");
            MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
            NodeFactory<N> noteFactory = mutableModel.getFactory(result);

            if (entresults != null) {
                if ("Relationship".equals(activityConfig.getInputFormat())) {
                    createInputNode(mutableModel, noteFactory, participant, entityName, result, obj,
                            processContext.getXMLProcessingContext(), input);
                }
                for (int i = 0; i < entresults.length; i++) {
                    buildObjNode(entresults[i].getMapEntry().getObject(), result, noteFactory, mutableModel, entityNode);
                }
            }
            if (relresult != null) {
                // A single relationship match is preceded by the same echo of the input keys.
                createInputNode(mutableModel, noteFactory, participant, entityName, result, obj,
                        processContext.getXMLProcessingContext(), input);
                buildObjNode(relresult.getMapEntry().getObject(), result, noteFactory, mutableModel, entityNode);
            }
            if ((entresults == null) && (relresult == null) && !"Entity".equals(activityConfig.getInputFormat())) {
                createInputNode(mutableModel, noteFactory, participant, entityName, result, obj,
                        processContext.getXMLProcessingContext(), input);
            }

        } catch (SmartMapperException e) {
        	// SmartMapperException passes through after logging. XRefUnsupportedOperationException
        	// becomes SMARTMAPPER_UNSUPPORTED_OPERATION with its message. Anything else becomes a
        	// SmartMapperOperationException carrying input's first child element, with its fault
        	// built from the XML processing context before it is thrown.
        	logErrStackTrace(e);
            throw e;
        } catch (XRefUnsupportedOperationException e) {
            SmartMapperException ex = new SmartMapperException(activityContext,
                SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION,new String[]{e.getMessage()});
            logErrStackTrace(ex);
            throw ex;
        } catch (Exception e) {
            SmartMapperOperationException opEx = new SmartMapperOperationException(activityContext, SMMessageBundle.SMARTMAPPER_OP_EXCEPTION,
                    e, model.getFirstChildElement(input), new String[] { e.getMessage() });
            opEx.buildFault(processContext.getXMLProcessingContext());
            logErrStackTrace(opEx);
            throw opEx;
        }
        return result;
    }

    /**
     * Declares its own type parameter N, separate from the class's. Writes an element named
     * entityName under result, with a child for each key part of participant whose value is
     * non-empty; values are read from the direct children of the input node passed in.
     */
    public <N> void createInputNode(MutableModel<N> mutableModel, NodeFactory<N> noteFactory,
            Participant participant, String entityName, N result, XRefObject obj,
            ProcessingContext<N> processingContext, N input) {
        N inputEntity = noteFactory.createElement("", entityName, "");
        mutableModel.appendChild(result, inputEntity);
        final ArrayList<KeyPart> keyParts = participant.getKeyParts();
        for (KeyPart keyPart : keyParts) {
            String value = ERModelUtil.instance.getInputParameterStringValueByName(input, processingContext, keyPart.getName());
            if (CheckUtils.isNotEmpty(value)) {
                ERModelUtil.instance.createAttrNode(inputEntity, keyPart.getName(), value, processingContext);
            }
        }
    }

    @Override
    protected String getERModelResourceName() throws SmartMapperException {
        // Uses the same format test as getERModelResource to pick which resource is validated and
        // whose name is returned.
        if ("Entity".equals(activityConfig.getInputFormat())) {
            checkEntityResource();
            return entityResource.getName();
        }
        checkParticipantResource();
        return inputParticipantResource.getName();
    }

    private void checkEntityResource() throws SmartMapperException {
        if ((entityResource == null) ||
                (entityResource.getName() == null) || "".equals(entityResource.getName())) {
            throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_ENTITY_NOT_SPECIFIED, new String[0]);
        }
    }

    /**
     * Relationship mode needs both the input and the output participant named; either one missing
     * or empty fails with its own message key.
     */
    private void checkParticipantResource() throws SmartMapperException {
        if ((inputParticipantResource == null) ||
                (inputParticipantResource.getName() == null) || "".equals(inputParticipantResource.getName())) {
            throw new SmartMapperException(
                    this.activityContext,
                    SMMessageBundle.SMARTMAPPER_INPUT_PART_NOT_SPECIFIED, new String[0]);
        }
        if ((outputParticipantResource == null) ||
                (outputParticipantResource.getName() == null) || "".equals(outputParticipantResource.getName())) {
            throw new SmartMapperException(
                    this.activityContext,
                    SMMessageBundle.SMARTMAPPER_OUTPUT_PART_NOT_SPECIFIED, new String[0]);
        }
    }

    /**
     * Always throws; the format only selects the message key, with entityName as its argument.
     */
    private void checkInputFiled(String entityName) throws SmartMapperException {
        if ("Entity".equals(activityConfig.getInputFormat())) {
            throw new SmartMapperException(activityContext,
                    SMMessageBundle.SMARTMAPPER_ENTITY_FIELD_MISSING, new String[] { entityName });
        }
        throw new SmartMapperException(activityContext,
                SMMessageBundle.SMARTMAPPER_FIELD_MISSING, new String[] { entityName });
    }

}
