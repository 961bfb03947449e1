/*
 * Builds the XSD signature of the delete-entity-instance activity: its input, output and fault
 * element declarations. Each public method reads the DeleteEntityInstance config, starts a schema
 * with buildRootSchema and hands it to buildEntityDeclaration. That method looks up the named
 * entity in the shared resource, fills a root group from it and compiles the declaration. Input
 * and output use the fixed NAMESPACE, while faults use a namespace built from the activity name.
 */
package com.tibco.bw.palette.smartmapper.design.deleteentityinstance;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.smartmapper.design.SMActivityHelper;
import com.tibco.bw.palette.smartmapper.design.SMActivitySignature;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteEntityInstance;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class DeleteEntityInstanceSignature extends SMActivitySignature {

	private static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/deleteentityinstanceactivity";

	@Override
	public XSDElementDeclaration getInputType(Configuration activityConfig) {

		XSDElementDeclaration input = null;
		DeleteEntityInstance deleteObject = (DeleteEntityInstance) getDefaultEMFConfigObject(activityConfig);
		// With no config or an empty entity name there is nothing to describe, so null is returned
		// and no schema is built.
		if (deleteObject == null || "".equals(deleteObject.getEntity())) {
			return input;
		}

		// The values are the namespace, the configuration and the Input label. getOutputType
		// passes the same values with Output, and both use isFault false, so the output has the
		// same structure as the input.
		Object[] rootObjects = { NAMESPACE, activityConfig, "Input" };
		XSDSchema schema = buildRootSchema(rootObjects);
		input = buildEntityDeclaration(deleteObject, schema, false);
		return input;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration activityConfig) {
		XSDElementDeclaration output = null;
		DeleteEntityInstance deleteObject = (DeleteEntityInstance) getDefaultEMFConfigObject(activityConfig);
		if (deleteObject == null || "".equals(deleteObject.getEntity())) {
			return output;
		}

		Object[] rootObjects = { NAMESPACE, activityConfig, "Output" };
		XSDSchema schema = buildRootSchema(rootObjects);
		output = buildEntityDeclaration(deleteObject, schema, false);
		return output;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration activityConfig) {

		/**
		 * Obtain the current activity resource being handled
		 */
		DeleteEntityInstance deleteObject = (DeleteEntityInstance) getDefaultEMFConfigObject(activityConfig);

		/**
		 * Create fault list
		 */
		List<XSDElementDeclaration> faults = new ArrayList<XSDElementDeclaration>();
		// No config yields an empty list, not null.
		if (deleteObject == null) {
			return faults;
		}

		/**
		 * Build the fault message
		 */
		String namespace = "http://www.tibco.com/namespaces/tnt/plugins/smartmapper/"
				+ ModelHelper.INSTANCE.getActivityName(deleteObject);
		// Unlike input and output, the fault schema gets no configuration, only the activity-named
		// namespace and the Fault label.
		Object[] params = { namespace, "Fault" };
		XSDSchema faultSchema = buildRootSchema(params);

		XSDElementDeclaration todoFaultElement = buildEntityDeclaration(deleteObject, faultSchema, true);
		if (todoFaultElement != null) {
			faults.add(todoFaultElement);
		}

		return faults;
	}

	private XSDElementDeclaration buildEntityDeclaration(DeleteEntityInstance config, XSDSchema schema, boolean isFault) {

		XSDElementDeclaration entityDecl = null;
		String rootName = null;
		XSDModelGroup rootGroup = null;

		// If the entity is named but not found in the shared resource, rootName stays null and
		// null is returned. Input or output is then null, and the fault list stays empty.
		if (CheckUtils.isNotEmpty(config.getEntity())) {
			Entity entity = SMActivityHelper.INSTANCE.getEntityFromSharedResource(config.getEntity(), config);
			if (entity != null) {
				rootName = "root";
				rootGroup = buildRootGroup(schema, rootName, isFault);
				// The entity gets its own group under root, named after the entity with bounds 0
				// and Integer.MAX_VALUE, which buildEntityGroup then fills.
				XSDModelGroup modelGroup = createComplexGroup(rootGroup, entity.getName(), 0, Integer.MAX_VALUE);
				buildEntityGroup(modelGroup, entity, false, false, false);
			}
		} else {
			rootName = "root";
			rootGroup = buildRootGroup(schema, rootName, isFault);
			entityDecl = compileRootSchema(schema, rootName);

		}

		if (CheckUtils.isNotEmpty(rootName)) {
			if (!isFault) {
				entityDecl = compileRootSchema(schema, rootName);
			} else {
				// Fault schemas are compiled under the name SmartMapperException instead of the
				// root name.
				entityDecl = compileRootSchema(schema, "SmartMapperException");
			}

		}

		return entityDecl;
	}
}
