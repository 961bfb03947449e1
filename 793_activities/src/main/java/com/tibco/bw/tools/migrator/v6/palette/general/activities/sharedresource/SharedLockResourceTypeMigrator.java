/*
 * Migrates a BW5 shared lock resource into a BW6 module shared variable. The variable is named
 * after the BW5 qualified name, has no initial value, and is typed as a primitive xs:string. It is
 * added to the project and the shared variables file at the module shared variable path is saved.
 * Failures during adding or saving are logged and not rethrown.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities.sharedresource;

import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.project.core.util.BWModuleSharedVariablesHelper;
import com.tibco.bw.core.design.resource.BWDesignConstant;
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

import org.eclipse.core.resources.IProject;

public class SharedLockResourceTypeMigrator implements IBw5xSharedResourceTypeMigrator {

	/**
	 * Constructor for the class.
	 */
	public SharedLockResourceTypeMigrator() {

	}

	/**
	 * Unlike the named resource migrators, this one performs no already-migrated check, so each
	 * call adds the variable again.
	 */
	@Override
	public void migrateAndWriteResource(IMigrationContext migrationContext,String bw5SharedResourceUri,String sharedResourceDescription, String bw5NamedSharedResourcePath, String bw5NamedSharedResourceQName,ConfigProps configProps, XiNode bwSharedResource) throws UnSupportedMigrationException {

		ILogger logger = migrationContext.getLogger();
		logger.debug(MessageFormat.format(Messages
				.getString("SharedResourceMigrator.sharedResource.migration.task.migrateSharedResource.message"),
				bw5SharedResourceUri));

		ModuleSharedVariable msv = ModuleSharedVariableFactory.eINSTANCE.createModuleSharedVariable();
		msv.setName(bw5NamedSharedResourceQName);
		msv.setInitialValueMode(BWModuleSharedVariablesHelper.INITIALVALUE_MODE_NONE);
		try {

			// Requires the migration context to implement IMigrationContextExtension; a
			// ClassCastException here is caught and logged below.
			IProject project = ((IMigrationContextExtension) migrationContext).getProject();
			HelperUtils.INSTANCE.addModuleSharedVariablePrimitive(msv, project, "{http://www.w3.org/2001/XMLSchema}string");
			// The save goes through the job shared variables helper, targeting the file at
			// BWDesignConstant.MSV_PATH in the project.
			BWJobSharedVariablesHelper.INSTANCE.saveJobSharedVariables(project.getFile(BWDesignConstant.MSV_PATH));

		}catch (Exception e) {
			migrationContext.getLogger().error("Unable to migrate job shared variable resource configuration [" + bw5SharedResourceUri +"]", e);
		}
	}

}
