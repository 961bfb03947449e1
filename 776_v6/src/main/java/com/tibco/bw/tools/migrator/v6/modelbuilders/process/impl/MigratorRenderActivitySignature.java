/*
 * Builds the input schema for a render activity while migrating. When the migration context
 * reports the project exists, the superclass produces the type. Otherwise a schema with a "Rows"
 * element is built, and its child is pointed at the data format element found in the migration
 * vault. With no context, or no matching data format, getInputType returns null.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.parse.design.render.RenderDataSignature;
import com.tibco.bw.palette.parse.model.parse.RenderData;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class MigratorRenderActivitySignature extends RenderDataSignature {

	/**
	 * Stays null when the no-argument constructor is used. In that case getInputType skips both
	 * the project check and the vault lookup, so it always returns null.
	 */
	IBw6MigrationContext context;
	
	public MigratorRenderActivitySignature() {

	}
	
	public MigratorRenderActivitySignature(IBw6MigrationContext context) {
		this.context = context;
	}

	/**
	 * Always returns null. No extended parameter is offered for the variable.
	 */
	public ExtensibilityElement getVariableExtendedParameter() {

		return null;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {

		if (context != null && context.getMigrationWizardContext().isProjectExists())
			return super.getInputType(config);

		// The namespace is the fixed prefix plus whatever createNamespace derives from the config,
		// with the "input" suffix.
		RenderData renderData = (RenderData) getDefaultEMFConfigObject(config);

		String inputNamespace = createNamespace("http://tns.tibco.com/bw/activity/render/xsd/", config, "input");

		XSDSchema xsdSchema = XSDUtility.createSchema(inputNamespace);

		// Row Data type
		XSDModelGroup rowsModelGroup = XSDUtility.addComplexTypeElement(xsdSchema, "Rows", "Rows",
				XSDCompositor.SEQUENCE_LITERAL);

		String dataFormatString = renderData.getDataFormat();
		// The configured data format is a process property name. It is swapped for that property's
		// default value, and becomes null when no property matches, which then makes the vault
		// lookup below find nothing.
		ProcessProperty prop = ModelHelper.INSTANCE.getProperty(renderData, dataFormatString);
		dataFormatString = prop != null ? prop.getDefaultValue() : null;

		XSDElementDeclaration dataFormatSchema = context == null ? null : context
				.getResourceFromVault(EMigrationResourceType.SR_DATAFORMAT, dataFormatString, XSDElementDeclaration.class);

		XSDElementDeclaration rowsTypeElement = null;

		// If we have a dataformat schema we should use it as the input
		if (dataFormatSchema != null) {

			// Placeholder child with bounds 0 and -1. Its name and type are cleared later and
			// replaced by a reference to the data format element.
			XSDUtility.addSimpleTypeElement(rowsModelGroup, "root", "string", 0, -1);

			// Now add an import to the dataformat to the input schema and resolve
			// the root element to the type in the data format
			createImport(config, rowsModelGroup.getSchema(), dataFormatSchema.getSchema());

			// The import is repeated on the schema that compileSchema returns, because the "Rows"
			// lookup runs against that schema.
			XSDSchema compiledSchema = compileSchema(xsdSchema);
			createImport(config, compiledSchema, dataFormatSchema.getSchema());
			rowsTypeElement = compiledSchema.resolveElementDeclaration("Rows");

			if (dataFormatSchema != null && rowsTypeElement != null) {
				XSDElementDeclaration dataFormatElement = XSDUtility.getChildElement(rowsTypeElement, "root");
				if (dataFormatElement != null) {
					// Clearing the local name and type leaves a pure element reference to the data
					// format declaration.
					dataFormatElement.setName(null);
					dataFormatElement.setTypeDefinition(null);
					dataFormatElement.setResolvedElementDeclaration(dataFormatSchema);
				}
			}
		}

		return rowsTypeElement;
	}

}
