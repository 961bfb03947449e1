/*
 * Builds the XSD signature of the delete-relationship-instance activity: its input, output and
 * fault element declarations. Each public method reads the DeleteRelationshipInstance config,
 * starts a schema with buildRootSchema and passes it to buildRelationshipDeclaration. That method
 * resolves the relationship through the shared resource, fills a keys root group and compiles the
 * declaration. Input and output share the fixed NAMESPACE, while faults get a namespace built from
 * the activity name.
 */
package com.tibco.bw.palette.smartmapper.design.deleterelationshipinstance;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smartmapper.design.SMActivityHelper;
import com.tibco.bw.palette.smartmapper.design.SMActivitySignature;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteRelationshipInstance;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class DeleteRelationshipInstanceSignature extends SMActivitySignature {

	private static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/deleterelationshipinstanceactivity";

	@Override
	public XSDElementDeclaration getInputType(Configuration activityConfig) {

		XSDElementDeclaration input = null;
		DeleteRelationshipInstance deleteObject = (DeleteRelationshipInstance) getDefaultEMFConfigObject(activityConfig);
		// A missing config or an empty relationship name means there is no input element, so null
		// is returned without building a schema.
		if (deleteObject == null || "".equals(deleteObject.getRelationship())) {
			return input;
		}

		Object[] rootObjects = { NAMESPACE, activityConfig, "Input" };
		XSDSchema schema = buildRootSchema(rootObjects);
		input = buildRelationshipDeclaration(deleteObject, schema, false);
		return input;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration activityConfig) {
		XSDElementDeclaration output = null;
		DeleteRelationshipInstance deleteObject = (DeleteRelationshipInstance) getDefaultEMFConfigObject(activityConfig);
		if (deleteObject == null || "".equals(deleteObject.getRelationship())) {
			return output;
		}

		// Built the same way as the input except for the Output label, so the input and output
		// declarations share one structure.
		Object[] rootObjects = { NAMESPACE, activityConfig, "Output" };
		XSDSchema schema = buildRootSchema(rootObjects);
		output = buildRelationshipDeclaration(deleteObject, schema, false);
		return output;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration activityConfig) {
		/**
		 * Obtain the current activity resource being handled
		 */
		DeleteRelationshipInstance deleteObject = (DeleteRelationshipInstance) getDefaultEMFConfigObject(activityConfig);

		/**
		 * Create fault list
		 */
		List<XSDElementDeclaration> faults = new ArrayList<XSDElementDeclaration>();
		// No config yields an empty list rather than null.
		if (deleteObject == null) {
			return faults;
		}

		/**
		 * Build the fault message
		 */
		String namespace = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/"
				+ ModelHelper.INSTANCE.getActivityName(deleteObject);
		// The namespace is the activity name appended to the common prefix, so each activity's
		// fault type gets its own namespace. Unlike input and output, no configuration is passed.
		Object[] params = { namespace, "Fault" };
		XSDSchema faultSchema = buildRootSchema(params);

		XSDElementDeclaration todoFaultElement = buildRelationshipDeclaration(deleteObject, faultSchema, true);
		if (todoFaultElement != null) {
			faults.add(todoFaultElement);
		}

		return faults;
	}

	private XSDElementDeclaration buildRelationshipDeclaration(DeleteRelationshipInstance config, XSDSchema schema, boolean isFault) {

		XSDElementDeclaration entityDecl = null;
		String rootName = null;
		XSDModelGroup rootGroup = null;

		if (CheckUtils.isNotEmpty(config.getRelationship())) {
			// A relationship that is named but not found leaves rootName null, so null is
			// returned. That gives no input or output, and an empty fault list.
			Relationship relationship = SMActivityHelper.INSTANCE.getLastRelationshipFromSharedResource(config.getRelationship(), config);
			if (relationship != null) {
				rootName = "keys";
				rootGroup = buildRootGroup(schema, rootName, isFault);
						
				// Keys are added straight into the root group; the configured relationship name
				// and the config are passed along with the resolved relationship.
				buildRelationShipGroup(rootGroup, relationship, config.getRelationship(), config,
						false, false, true, 1);
			}
		} else {
			// An empty keys group is still built and compiled here. getInputType and getOutputType
			// already return early for an empty string, so getFaultTypes with no relationship
			// reaches this branch.
			rootName = "keys";
			rootGroup = buildRootGroup(schema, rootName, isFault);
			
		}

		if (CheckUtils.isNotEmpty(rootName)) {
			if (!isFault) {
				entityDecl = compileRootSchema(schema, rootName);
			} else {
				// Fault declarations are compiled under the name SmartMapperException, not under
				// the keys root.
				entityDecl = compileRootSchema(schema, "SmartMapperException");
			}

		}
		return entityDecl;
		

	}
}
