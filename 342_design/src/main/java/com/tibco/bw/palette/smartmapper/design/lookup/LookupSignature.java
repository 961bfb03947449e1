/*
 * Derives the XML Schema element declarations for the Lookup activity's input, output and fault
 * from its configured Lookup model. Each public method builds a root schema and hands it to
 * createDeclaration with two flags: isRoot marks the output, isFault the fault. For the Entity
 * format, createDeclaration resolves the named entity from the shared resource. Otherwise both
 * participants must resolve to relationships with the same name, the input participant's entity is
 * used, and the output also gets the output participant's key parts through buildParticipantGroup.
 * If nothing resolves, input and output yield null, while the fault still gets an empty
 * SmartMapperException element.
 */
package com.tibco.bw.palette.smartmapper.design.lookup;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smartmapper.design.SMActivityHelper;
import com.tibco.bw.palette.smartmapper.design.SMActivitySignature;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class LookupSignature extends SMActivitySignature {

    private static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/lookupactivity";

    @Override
    public XSDElementDeclaration getInputType(Configuration configuration) {
        // The configuration's default object is cast to Lookup, so it must hold a Lookup model.
        Lookup defaultEMFConfigObject = (Lookup) getDefaultEMFConfigObject(configuration);
        XSDSchema schema = buildRootSchema(new Object[] { NAMESPACE, configuration, "Input" });
        // Input is not wrapped in a root element; its top element is named after the entity.
        boolean isRoot = false;
        boolean isFault = false;
        XSDElementDeclaration expression = createDeclaration(defaultEMFConfigObject, schema, isRoot, isFault);
        return expression;

    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration configuration) {
        Lookup defaultEMFConfigObject = (Lookup) getDefaultEMFConfigObject(configuration);
        XSDSchema schema = buildRootSchema(new Object[] { NAMESPACE, configuration, "Output" });
        // Output content is wrapped in an element named root.
        boolean isRoot = true;
        boolean isFault = false;
        XSDElementDeclaration expression = createDeclaration(defaultEMFConfigObject, schema, isRoot, isFault);
        return expression;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {

        Lookup model = (Lookup) getDefaultEMFConfigObject(configuration);
        List<XSDElementDeclaration> result = new ArrayList<XSDElementDeclaration>();

        String namespace = new StringBuilder().append("http://www.tibco.com/namespaces/tnt/plugins/smartmapper/")
                .append(ModelHelper.INSTANCE.getActivityName(model)).toString();
        XSDSchema schema = buildRootSchema(new Object[] { namespace, "Fault" });
        boolean isRoot = false;
        boolean isFault = true;
        XSDElementDeclaration xsdElementDeclaration = createDeclaration(model, schema, isRoot, isFault);

        // Both fault paths of createDeclaration attempt compilation, so this check only guards
        // against compileRootSchema itself returning null.
        if (xsdElementDeclaration != null) {
            result.add(xsdElementDeclaration);
        }

        return result;
    }

    /**
     * Builds the lookup element of the input, output or fault schema, depending on the configured input format.
     */
    private XSDElementDeclaration createDeclaration(Lookup defaultEMFConfigObject, XSDSchema schema, boolean isRoot,
            boolean isFault) {

        XSDModelGroup rootModelGroup = null;
        XSDElementDeclaration declaration = null;
        Entity entity = null;
        XSDModelGroup group = null;
        String rootName = null;

        // Only the exact string Entity selects the entity branch; Relationship, null or any other
        // value goes to the relationship branch.
        String inputFormat = defaultEMFConfigObject.getInputFormat();
        if ("Entity".equals(inputFormat)) {

            if (CheckUtils.isNotEmpty(defaultEMFConfigObject.getEntity())) {

                entity = SMActivityHelper.INSTANCE.getEntityFromSharedResource(defaultEMFConfigObject.getEntity(),
                        defaultEMFConfigObject);

                if (entity != null) {
                    // For output the entity element sits under root with 0 to unbounded
                    // occurrences; for example, entity Customer gives root containing any number
                    // of Customer elements.
                    if (isRoot) {
                        rootName = "root";
                        rootModelGroup = buildRootGroup(schema, rootName, isFault);
                        rootModelGroup = createComplexGroup(rootModelGroup, entity.getName(), 0,
                                Integer.MAX_VALUE);
                        group = rootModelGroup;
                    } else {
                        // For input the entity's own name becomes the root element, and its
                        // content is built straight into the root group.
                        rootName = entity.getName();
                        rootModelGroup = buildRootGroup(schema, rootName, isFault);
                        group = rootModelGroup;
                    }

                    buildEntityGroup(group, entity, true, isRoot, true);
                }

            }

        } else {

            if (CheckUtils.isNotEmpty(defaultEMFConfigObject.getInputParticipant())
                    && CheckUtils.isNotEmpty(defaultEMFConfigObject.getOutputParticipant())) {

                // find relationship from shared resource
                Relationship inrelation = SMActivityHelper.INSTANCE.getRelationshipFromSharedResource(
                        defaultEMFConfigObject.getInputParticipant(), defaultEMFConfigObject);

                Relationship outrelation = SMActivityHelper.INSTANCE.getRelationshipFromSharedResource(
                        defaultEMFConfigObject.getOutputParticipant(), defaultEMFConfigObject);

                // Names are compared, so two participants of the same relationship pass; if either
                // lookup fails or the names differ, rootName stays null and no input or output is
                // declared.
                if (inrelation != null && outrelation != null
                        && inrelation.getName().equals(outrelation.getName())) {

                    ERModel erModel = SMActivityHelper.INSTANCE.getErmodelFromSharedResource(
                            defaultEMFConfigObject.getInputParticipant(), defaultEMFConfigObject);

                    String inputParticipantEntityName = SMActivityHelper.INSTANCE.getEntityNameFromPara(
                            defaultEMFConfigObject.getInputParticipant(), defaultEMFConfigObject);

                    Entity inputParticipantEntity = erModel.getEntityByName(inputParticipantEntityName);

                    if (inputParticipantEntity != null) {

                        if (isRoot) {
                            rootName = "root";

                            rootModelGroup = buildRootGroup(schema, rootName, isFault);
                            // The input entity appears exactly once under root, and the output
                            // participant's key parts are added beside it in the root group.
                            group = createComplexGroup(rootModelGroup, inputParticipantEntity.getName(), 1, 1);

                            buildEntityGroup(group, inputParticipantEntity, false, isRoot, false);
                            // onlyKeys is true and isMaxOne is false, so only the output
                            // participant's own entity is added.
                            buildParticipantGroup(rootModelGroup, outrelation,
                                    defaultEMFConfigObject.getOutputParticipant(), defaultEMFConfigObject, true, false);
                        } else {
                            // Input in relationship format is rooted at the input participant's
                            // entity name.
                            rootName = inputParticipantEntityName;

                            rootModelGroup = buildRootGroup(schema, rootName, isFault);
                            group = rootModelGroup;
                            buildEntityGroup(group, inputParticipantEntity, false, isRoot, false);
                        }

                    }

                }

            }

        }

        if (CheckUtils.isNotEmpty(rootName)) {
            if (isFault) {

                declaration = compileRootSchema(schema, "SmartMapperException");

            } else {

                // Input and output are resolved by the root name chosen above: root, the entity
                // name or the input participant's entity name.
                declaration = compileRootSchema(schema, rootName);
            }

        } else if (isFault) {

            // Nothing resolved but a fault is requested, so a root group with a null name is built
            // and the SmartMapperException element can still be compiled.
            buildRootGroup(schema, rootName, isFault);
            declaration = compileRootSchema(schema, "SmartMapperException");

        }

        // return result
        return declaration;
    }

    /**
     * Adds the key parts of the relationship's participant entities under the given group. Unless isMaxOne is set,
     * only the entity of the given participant is added.
     */
    private XSDModelGroup buildParticipantGroup(XSDModelGroup modelGroup, Relationship relation, String participant,
            EObject defaultEMFConfigObject, boolean onlyKeys, boolean isMaxOne) {
        // result is never assigned, so the method returns null; its effect lies in the elements it
        // adds to modelGroup.
        XSDModelGroup result =null;

        ERModel erModel = SMActivityHelper.INSTANCE.getErmodelFromSharedResource(participant, defaultEMFConfigObject);
        String inputParticipantEntityName = SMActivityHelper.INSTANCE
                .getEntityNameFromPara(participant, defaultEMFConfigObject);

        if (relation != null) {

            EList<Participant> paras = relation.getParticipant();

            // A relationship without participants adds nothing.
            if (paras.size() > 0) {

                for (Participant para : paras) {
                    Entity entity = erModel.getEntityByName(para.getEntity());
                    // Participant elements are optional, and the maximum starts at one.
                    int minOccurs = 0;
                    int maxOccurs = 1;

                    if (entity != null) {

                        // Example: an identity relationship whose participant is not many gives
                        // 0..1; a non-identity relationship or a many participant gives
                        // 0..unbounded.
                        if (!relation.isIdentity() || para.isCardinality_is_many()) {

                            maxOccurs = Integer.MAX_VALUE;
                        }

                        // With isMaxOne false, participants whose entity differs from the given
                        // participant's entity are skipped; the call in createDeclaration
                        // therefore keeps only the output participant's entity.
                        if (isMaxOne || inputParticipantEntityName.equals(para.getEntity())) {
                            XSDModelGroup paraModel = XSDUtility.addComplexTypeElement(modelGroup, entity.getName(),
                                    entity.getName(), minOccurs, maxOccurs, XSDCompositor.SEQUENCE_LITERAL);

                            EList<KeyPart> keyparts = entity.getKeyParts();

                            Iterator<KeyPart> iter = keyparts.iterator();
                            while (iter.hasNext()) {
                                KeyPart keyPart = iter.next();

                                int isIdentity = isRequired(keyPart);

                                // Each key part of the entity is added to the participant element
                                // in key-part order, together with onlyKeys, the entity's
                                // isTIBCO_Managed_Entity flag and the result of isRequired.
                                buildkeyPartGroup(keyPart, paraModel, entity, onlyKeys,
                                        entity.isTIBCO_Managed_Entity(), isIdentity);

                            }

                        }

                    }

                }

            }

        }
        return result;
    }

}
