/*
 * Describes the XML schema of an UpdateEntityInstance activity's input, output and fault for the
 * designer. Each of the three getters reads the activity's configuration, builds a root schema in
 * its own namespace, and hands it to buildInstanceDeclaration. That method looks up the chosen
 * entity in its shared resource and lays out an oldObject group and a newObject group under a root
 * element. The fault path compiles its element as SmartMapperException instead of root.
 */
package com.tibco.bw.palette.smartmapper.design.updateentityinstance;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smartmapper.design.SMActivityHelper;
import com.tibco.bw.palette.smartmapper.design.SMActivitySignature;
import com.tibco.bw.palette.smartmapper.model.smartmapper.UpdateEntityInstance;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class UpdateEntityInstanceSignature extends SMActivitySignature {

    private static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/updateentityinstanceactivity";

    @Override
    public boolean hasInput() {
        return true;
    }

    @Override
    public boolean hasOutput() {
        return true;
    }

    @Override
    public XSDElementDeclaration getInputType(Configuration configuration) {
        final UpdateEntityInstance activity = (UpdateEntityInstance) getDefaultEMFConfigObject(configuration);
        XSDElementDeclaration instanceDeclaration = null;

        // An entity set to the empty string yields no input type (null) rather than a bare root
        // element.
        if (activity != null && !"".equals(activity.getEntity())) {
            instanceDeclaration = buildInstanceDeclaration(activity, buildRootSchema(NAMESPACE, configuration, "Input"), false);
        }

        return instanceDeclaration;
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration configuration) {
        final UpdateEntityInstance activity = (UpdateEntityInstance) getDefaultEMFConfigObject(configuration);
        XSDElementDeclaration instanceDeclaration = null;

        if (activity != null && !"".equals(activity.getEntity())) {
            instanceDeclaration = buildInstanceDeclaration(activity, buildRootSchema(NAMESPACE, configuration, "Output"), false);
        }
        return instanceDeclaration;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
        final UpdateEntityInstance activity = (UpdateEntityInstance) getDefaultEMFConfigObject(configuration);
        final List<XSDElementDeclaration> xsdElementDeclarations = new ArrayList<>();
        if (activity == null) {
            return xsdElementDeclarations;
        }
        // The fault namespace ends with the activity's name, unlike the fixed NAMESPACE used by
        // the input and output types.
        XSDSchema targetSchema = buildRootSchema("http://www.tibco.com/namespaces/tnt/plugins/smartmapper/" + ModelHelper.INSTANCE.getActivityName(activity), "Fault");
        XSDElementDeclaration instanceDeclaration = buildInstanceDeclaration(activity, targetSchema, true);
        if (instanceDeclaration != null) {
            xsdElementDeclarations.add(instanceDeclaration);
        }
        return xsdElementDeclarations;
    }

    /**
     * Returns null when an entity name is set but the shared-resource lookup finds nothing,
     * because rootName then stays null; with no entity name at all it compiles only the root
     * group.
     */
    private XSDElementDeclaration buildInstanceDeclaration(UpdateEntityInstance activity, XSDSchema targetSchema, boolean isFault) {

        XSDElementDeclaration rootElementDeclaration = null;
        String rootName = null;

        if (CheckUtils.isNotEmpty(activity.getEntity())) {
            Entity entity = SMActivityHelper.INSTANCE.getEntityFromSharedResource(activity.getEntity(), activity);
            if (entity != null) {
                // Create root
                rootName = "root";
                XSDModelGroup root = buildRootGroup(targetSchema, rootName, isFault);
                // Both children are required exactly once (min 1, max 1); oldObject and newObject
                // get fields from the same entity and differ only in the first boolean passed to
                // buildEntityGroup.
                XSDModelGroup target = createComplexGroup(root, "oldObject", 1, 1);
                XSDModelGroup source = createComplexGroup(root, "newObject", 1, 1);
                buildEntityGroup(target, entity, false, false, false);
                buildEntityGroup(source, entity, true, false, false);
            }
        } else {
            rootName = "root";
            buildRootGroup(targetSchema, rootName, isFault);
        }

        if (CheckUtils.isNotEmpty(rootName)) {
            // For faults the compiled element is looked up as SmartMapperException, not under
            // rootName.
            if (isFault) {
                rootElementDeclaration = compileRootSchema(targetSchema, "SmartMapperException");
            } else {
                rootElementDeclaration = compileRootSchema(targetSchema, rootName);
            }
        }
        return rootElementDeclaration;
    }

}
