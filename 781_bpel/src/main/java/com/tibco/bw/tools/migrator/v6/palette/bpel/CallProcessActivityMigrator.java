/*
 * Builds a 6.x call process model from a 5.x call process activity. It copies the spawn flag and,
 * when the activity references a process, turns that path into a process package qualified name.
 * If the migration resource vault maps the path to a shared module, that module is set as the
 * module reference. Without a process reference the model carries only the spawn flag.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw5xInternalActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.generalactivities.design.callprocess.BWCallProcessModelHelper;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.pe.core.CallProcessActivity;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

/**
 * Migrator for the BW 5.x call process activity
 *
 */
public class CallProcessActivityMigrator implements IBw5xInternalActivityTypeMigrator {

    @Override
    public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps cfgProps, ActivityReport activityReport) throws UnSupportedMigrationException {
	BWCallProcessModelHelper modelHelper = new BWCallProcessModelHelper();
	CallProcess bw6callProcess = (CallProcess)modelHelper.createInstance();

	// The report's activity must be a CallProcessActivity, because the cast here has no check.
	CallProcessActivity bw5callProcess = (CallProcessActivity)activityReport.getActivity();
	activityReport.getName();
	bw6callProcess.setSpawn(bw5callProcess.isSpawn());

	if (bw5callProcess.getPm() != null) {

	    String subProcessQName = bw5callProcess.getPm().getName();
	    if (subProcessQName != null) {
		// Remove the leading '/' from the value
		if (subProcessQName.startsWith("/") ) {
		    subProcessQName = subProcessQName.substring(1);
		}

		MigrationResources migrationResources = ((IBw6MigrationContext)migrationContext).getResourceFromVault(
			EMigrationResourceType.MIGRATION_RESOURCES,
			EMigrationResourceType.MIGRATION_RESOURCES.toString(),
			MigrationResources.class);
		// The module lookup uses the original name, which still has its leading slash, not the
		// trimmed path.
		MigrationResources.ModuleResource moduleResource = migrationResources.getResource2Module().get(bw5callProcess.getPm().getName());
		// The trimmed path is made NCName-compliant first and then converted into the process
		// package qualified name.
		String calledPPname_v6 = Bw6ProcessBuilderUtils.getProcessPackageQName(NCNameUtils.makeFilePathNCNameCompliant(subProcessQName));
		String calledShareModuleName_v6 = "";
		if (moduleResource != null) {										
		    calledShareModuleName_v6 = moduleResource.getSharedModuleName();
		}

		// A null or empty shared module name leaves the module reference unset, and only the
		// subprocess name is recorded.
		if ( (calledShareModuleName_v6 != null) && (calledShareModuleName_v6.isEmpty() == false)){
		    bw6callProcess.setModuleRef(calledShareModuleName_v6);
		}
		bw6callProcess.setSubProcessName(calledPPname_v6);
	    }
	}

	return bw6callProcess;
    }

}
