/*
 * Migrates one BW 5.x job shared variable resource into an entry of the project's job
 * shared-variables file. It creates a variable named qName and first migrates its embedded schema.
 * It then sets the initial value from the mode held in the resource properties, rewrapping the
 * value against that schema. Only after that does it fall back to an external schema, so a
 * variable typed only by an external import keeps its initial value as it was. The variable is
 * added and the file saved only when some schema was found; failures in these steps are logged
 * rather than thrown.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities.sharedresource;

import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.project.core.util.BWModuleSharedVariablesHelper;
import com.tibco.bw.core.design.resource.BWDesignConstant;
import com.tibco.bw.core.model.jsv.DocumentRoot;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.core.model.jsv.JobSharedVariableFactory;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.general.activities.Messages;
import com.tibco.xml.datamodel.XiNode;

import java.text.MessageFormat;

import org.eclipse.xsd.XSDSchemaContent;

@SuppressWarnings("restriction")
public class JobSharedVariableResourceTypeMigrator implements
IBw5xSharedResourceTypeMigrator {

	/**
	 * Suffix stripped from the resource URI by migrateSchema to name the written .xsd file.
	 */
	final String JOB_SHARED_VAR_FILE_EXTN = "jobsharedvariable";

	@Override
	public void migrateAndWriteResource(final IMigrationContext context,
			final String uri, final String displayName,
			final String systemName, final String qName,
			final ConfigProps props, final XiNode sharedResource)
					throws UnSupportedMigrationException {

		final ILogger logger = context.getLogger();
		final String logMsg = MessageFormat.format(
				Messages.getString("SharedResourceMigrator.sharedResource.migration.task.migrateSharedResource.message"), //$NON-NLS-1$
				uri);
		logger.debug(logMsg);

		//Create jsv
		final JobSharedVariable jsv = JobSharedVariableFactory.eINSTANCE
				.createJobSharedVariable();
		jsv.setName(qName);
		// Property 11 holds the mode: "byRef" points to a file, "byData" holds literal XML, and
		// any other value leaves the mode at none.
		final String initialValue = props.getPropertyValueAsString((byte) 11);
		jsv.setInitialValueMode(BWModuleSharedVariablesHelper.INITIALVALUE_MODE_NONE);
		Object schemaContent = null;
		// Process configuration.
		logger.debug("Migrating Schema");
		schemaContent = HelperUtils.INSTANCE.migrateSchema(context, uri,
				sharedResource, "http://tns.tibco.com/bw/model/core/jobSV",
				JOB_SHARED_VAR_FILE_EXTN);

		if ("byRef".equals(initialValue)) {
			jsv.setInitialValueMode(BWModuleSharedVariablesHelper.INITIALVALUE_MODE_TEXTFILE);
			// Property 12 is the file name, relative to the target project directory; it is also
			// stored as the initial value, and the file is rewritten in place.
			jsv.setInitialValueFileName(props.getPropertyValueAsString((byte) 12));
			jsv.setInitialValue(jsv.getInitialValueFileName());

			final String xmlFile = context.getTargetProjectDir()
					+ jsv.getInitialValueFileName();
			try {
				HelperUtils.INSTANCE.updateXmlFile(
						(XSDSchemaContent) schemaContent, context, xmlFile);
			} catch (final Exception e) {
				context.getLogger().error(
						"Unable to migrate initial value configuration for the shared resource ["
								+ uri + "]", e);
			}
		} else if ("byData".equals(initialValue)) {
			jsv.setInitialValueMode(BWModuleSharedVariablesHelper.INITIALVALUE_MODE_LITERAL);
			// Property 13 is the literal XML document, stored after the rewrap.
			final String xmlDocument = props.getPropertyValueAsString((byte) 13);
			try {
				jsv.setInitialValue(HelperUtils.INSTANCE.updateBuildValue(
						(XSDSchemaContent) schemaContent, context, xmlDocument));
			} catch (final Exception e) {
				context.getLogger().error(
						"Unable to migrate initial value configuration for the shared resource ["
								+ uri + "]", e);
			}
		}
		if (schemaContent == null) {
			// Reached only when no embedded schema exists; the rewrap above has already run with
			// null, which left the initial value untouched.
			schemaContent = HelperUtils.INSTANCE.getExternalSchemaElement(
					context, sharedResource);
		}
		// Update job shared variables file
		if (schemaContent != null) {
			// Assumes the context also implements IMigrationContextExtension; the cast sits
			// outside the try, so a ClassCastException would propagate.
			final IMigrationContextExtension extContext = (IMigrationContextExtension) context;
			try {
				final DocumentRoot documentRoot = BWJobSharedVariablesHelper.INSTANCE
						.getDocumentRoot(extContext.getProject());
				BWJobSharedVariablesHelper.INSTANCE.addJobSharedVariable(
						documentRoot, jsv, (XSDSchemaContent) schemaContent);

				// The variable is added through the helper's own method and then saved to the
				// standard job shared-variables path in the project.
				BWJobSharedVariablesHelper.INSTANCE
				.saveJobSharedVariables(extContext.getProject()
						.getFile(BWDesignConstant.JSV_PATH));

			} catch (final Exception e) {
				context.getLogger().error(
						"Unable to migrate job shared variable resource configuration ["
								+ uri + "]", e);
			}
		}
	}
}
