/*
 * Migrates a BW5 shared variable into a BW6 module shared variable. Its name comes from the BW5
 * qualified name, and its persistence flag and initial-value mode are read from ConfigProps. The
 * schema is migrated first; when that yields nothing, an external schema element is looked up
 * instead. The initial value is filled from a referenced XML file or from inline data, based on
 * the mode string. The variable is added to the project's module shared variables document and
 * saved only when a schema element was found.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities.sharedresource;

import com.tibco.bw.core.design.project.core.util.BWModuleSharedVariablesHelper;
import com.tibco.bw.core.design.resource.BWDesignConstant;
import com.tibco.bw.core.model.msv.DocumentRoot;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.core.model.msv.ModuleSharedVariableFactory;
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

public class SharedVariableResourceTypeMigrator implements IBw5xSharedResourceTypeMigrator {
    /**
     * File extension passed to the schema migration for the generated shared variable schema.
     */
    final String SHARED_VAR_FILE_EXTN = "sharedvariable";

	/**
	 * Constructor for the class.
	 */
	public SharedVariableResourceTypeMigrator() {
	}

	@Override
	public void migrateAndWriteResource(IMigrationContext migrationContext,String bw5SharedResourceUri,
	        String sharedResourceDescription, String bw5NamedSharedResourcePath, String bw5NamedSharedResourceQName,
	        ConfigProps configProps, XiNode bwSharedResource) throws UnSupportedMigrationException {

		ILogger logger = migrationContext.getLogger();
		logger.debug(MessageFormat.format(Messages
		        .getString("SharedResourceMigrator.sharedResource.migration.task.migrateSharedResource.message"),
		        bw5SharedResourceUri));

		ModuleSharedVariable msv = ModuleSharedVariableFactory.eINSTANCE.createModuleSharedVariable();
		msv.setName(bw5NamedSharedResourceQName);
		msv.setPersistenceMode(configProps.getPropertyValueAsBoolean((byte) 12));
		msv.setPersistenceMode(configProps.getPropertyValueAsBoolean((byte) 12));

		// Only "byRef" and "byData" change the mode; null or any other value leaves the NONE mode
		// set on the next line.
		String initialvalueMode = configProps.getPropertyValueAsString((byte) 14);
		msv.setInitialValueMode(BWModuleSharedVariablesHelper.INITIALVALUE_MODE_NONE);
		logger.debug("Migrating Schema");
		// May return null, and the initial-value branches below run with that result before the
		// external-schema fallback is tried.
		Object schemaElement = HelperUtils.INSTANCE.migrateSchema(migrationContext,
		        bw5SharedResourceUri, bwSharedResource, "http://tns.tibco.com/bw/model/core/moduleSV", SHARED_VAR_FILE_EXTN);

		// In byRef mode the file name serves as both the file name and the initial value, and it
		// is appended to the target project directory with no separator added.
		if ("byRef".equals(initialvalueMode)) {
			msv.setInitialValueMode(BWModuleSharedVariablesHelper.INITIALVALUE_MODE_TEXTFILE);
			msv.setInitialValueFileName(configProps.getPropertyValueAsString((byte) 15));
			msv.setInitialValue(msv.getInitialValueFileName());
			String xmlFile = new StringBuilder(String.valueOf(migrationContext.getTargetProjectDir()))
			        .append(msv.getInitialValueFileName()).toString();

			try {
				// A failure while updating the XML file is logged, but the variable is still added
				// and saved further down.
				HelperUtils.INSTANCE.updateXmlFile((XSDSchemaContent) schemaElement, migrationContext, xmlFile);
			} catch (Exception e) {
				migrationContext.getLogger().error(
				        "Unable to migrate initial value configuration for the shared resource [" + bw5SharedResourceUri
				                + "]", e);
			}

		} else if ("byData".equals(initialvalueMode)) {
			// In byData mode the literal initial value is whatever updateBuildValue builds from
			// the inline XML document; on failure the value stays unset and the error is logged.
			msv.setInitialValueMode(BWModuleSharedVariablesHelper.INITIALVALUE_MODE_LITERAL);
			String xmlDocument = configProps.getPropertyValueAsString((byte) 16);

			try {
				msv.setInitialValue(HelperUtils.INSTANCE
				        .updateBuildValue((XSDSchemaContent) schemaElement, migrationContext, xmlDocument));
			} catch (Exception e) {
				migrationContext.getLogger().error(
				        "Unable to migrate initial value configuration for the shared resource [" + bw5SharedResourceUri
				                + "]", e);
			}
		}

		// The fallback only affects registration; initial-value handling above has already used
		// the null result.
		if (schemaElement == null) {
			schemaElement = HelperUtils.INSTANCE
			        .getExternalSchemaElement(migrationContext, bwSharedResource);
		}

		// Without any schema element the variable is neither added nor saved, so nothing is
		// written for this resource.
		if (schemaElement != null) {
			IMigrationContextExtension extContext = (IMigrationContextExtension) migrationContext;
			try {
				// Loads the project's existing document root so the new variable is added
				// alongside variables already migrated, then saves the file at the module shared
				// variable path.
				DocumentRoot documentRoot = BWModuleSharedVariablesHelper.INSTANCE.getDocumentRoot(extContext
				        .getProject());
				BWModuleSharedVariablesHelper.INSTANCE.addModuleSharedVariable(documentRoot, msv,
				        (XSDSchemaContent) schemaElement);
				BWModuleSharedVariablesHelper.INSTANCE.saveModuleSharedVariables(extContext.getProject().getFile(
				        BWDesignConstant.MSV_PATH));
			} catch (Exception e) {
				migrationContext.getLogger().error(
				        "Unable to migrate shared variable resource configuration [" + bw5SharedResourceUri + "]", e);
			}
		}

	}
}
