/*
 * Derives the XML Schema input, output and fault element declarations for a
 * create-relationship-instance activity from its configured relationship. Each public method reads
 * the activity configuration, gets an empty schema from the inherited buildRootSchema and passes
 * it to buildDeclaration. buildDeclaration resolves the last relationship in the shared resource,
 * fills a root group named keys and compiles the schema. The showNonkeys flag set in the general
 * section is carried into the group-building step.
 */
package com.tibco.bw.palette.smartmapper.design.createrelationshipinstance;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smartmapper.design.SMActivityHelper;
import com.tibco.bw.palette.smartmapper.design.SMActivitySignature;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class CreateRelationshipInstanceSignature extends SMActivitySignature {
    /**
     * Shared by the input and output schemas; faults use a namespace built from the activity name.
     */
    private static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/createrelationshipinstanceactivity";

    public XSDElementDeclaration getInputType(Configuration configuration) {
        XSDElementDeclaration inputRootDecl = null;
        CreateRelationshipInstance config = (CreateRelationshipInstance) getDefaultEMFConfigObject(configuration);
        // No configuration, or a relationship equal to the empty string, gives null, so no input
        // schema is offered.
        if (config != null && !"".equals(config.getRelationship())) {
        	Object[] params = { NAMESPACE, configuration, "Input" };
        	XSDSchema inputSchema = buildRootSchema(params);
        	inputRootDecl = buildDeclaration(config, inputSchema, false);
        }
        return inputRootDecl;
    }

    public XSDElementDeclaration getOutputType(Configuration configuration) {
        XSDElementDeclaration outputRootDecl = null;
        CreateRelationshipInstance config = (CreateRelationshipInstance) getDefaultEMFConfigObject(configuration);
        // Follows the same rule as the input type; only the label passed to buildRootSchema
        // differs.
        if (config != null && !"".equals(config.getRelationship())) {
        	Object[] params = { NAMESPACE, configuration, "Output" };
        	XSDSchema outputSchema = buildRootSchema(params);
        	outputRootDecl = buildDeclaration(config, outputSchema, false);
        }
        return outputRootDecl;
    }

    public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
        CreateRelationshipInstance config = (CreateRelationshipInstance) getDefaultEMFConfigObject(configuration);
        List<XSDElementDeclaration> tmpList = new ArrayList<XSDElementDeclaration>();
        if (config == null) {
            return tmpList;
        }
        // An activity named CreateRel gives .../smartmapper/CreateRel. No configuration is passed,
        // unlike input and output.
        Object[] params = { "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/" + ModelHelper.INSTANCE.getActivityName(config), "Fault" };
        XSDSchema faultSchema = buildRootSchema(params);
        XSDElementDeclaration faultDeclaration = buildDeclaration(config, faultSchema, true);
        // The declaration is null when the relationship cannot be resolved, which leaves the list
        // empty.
        if(faultDeclaration != null){
        	tmpList.add(faultDeclaration);
        }
        return tmpList;
    }

    // Builds the root element of the input, output or fault schema for the configured relationship.
    private XSDElementDeclaration buildDeclaration(CreateRelationshipInstance config , XSDSchema xmlSchema, boolean isFaultType) {
        XSDElementDeclaration xmlDeclaration = null;
        String rootDeclarationName = null;
        XSDModelGroup rootModelGroup = null;

        if (CheckUtils.isNotEmpty(config.getRelationship())) {
        	int count = 0;
            boolean showNonkeys = config.isShowNonkeys();
            // The last relationship is taken from the shared resource. If none is found, no root
            // name is set and the method returns null.
            Relationship lastRelationship = SMActivityHelper.INSTANCE.getLastRelationshipFromSharedResource(config.getRelationship(), config);
            if (lastRelationship != null) {
            	rootDeclarationName = "keys";
            	rootModelGroup = buildRootGroup(xmlSchema, rootDeclarationName, isFaultType);
            	// count is 0 here, so the last argument is always 1. The configured relationship
            	// value and the configuration are passed along with the resolved relationship.
            	buildRelationShipGroup(rootModelGroup, lastRelationship, config.getRelationship(), config, showNonkeys, true, true, count+1);
	          }
        } else{
        	// Without a configured relationship, an empty root group named keys is still built.
        	rootDeclarationName = "keys";
        	rootModelGroup = buildRootGroup(xmlSchema, rootDeclarationName, isFaultType);
        }

        if (CheckUtils.isNotEmpty(rootDeclarationName)) {
            // Faults compile to an element named SmartMapperException, while input and output use
            // keys.
            if (isFaultType)
                xmlDeclaration = compileRootSchema(xmlSchema, "SmartMapperException");
            else
                xmlDeclaration = compileRootSchema(xmlSchema, rootDeclarationName);
        }
        return xmlDeclaration;
    }
    



}
