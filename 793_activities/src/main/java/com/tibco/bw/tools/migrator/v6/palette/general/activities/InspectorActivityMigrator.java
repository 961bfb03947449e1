/*
 * Builds an Inspector model from an activity's configuration properties. migrateActivity logs the
 * activity name and creates the model through createInspectorActivity. It then copies the inspect
 * target and three boolean options (properties 11, 13 and 14) onto the model. The special target
 * _globalVariables is renamed ModuleProperties; the activity report is not read.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.internalactivities.Inspector;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesFactory;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

public class InspectorActivityMigrator implements IBw5xActivityTypeMigrator {

    /**
     * @see IBw5xActivityTypeMigrator#migrateActivity(IMigrationContext,
     *      ConfigProps, ActivityReport)
     */
    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        final String activityName = configProps.getPropertyValueAsString((byte) 0);

        ILogger logger = context.getLogger();
        final String logMsg = MessageFormat.format(Messages.getString("InspectorActivityMigrator.inspectorActivity.migration.task.name.message"), activityName);
        logger.debug(logMsg);

        Inspector model = createInspectorActivity(logger);
        // get the value of 'inspect' property
        final String activityToInspect = configProps.getPropertyValueAsString((byte) 12);
        // The literal is compared first, so a null inspect value takes the else branch and reaches
        // setInspect unchanged.
        if ("_globalVariables".equals(activityToInspect)) {
            model.setInspect("ModuleProperties");
        } else {
            model.setInspect(activityToInspect);
        }
        // get the value of 'stdout' property
        boolean stdOut = configProps.getPropertyValueAsBoolean((byte) 11);
        model.setStdOut(stdOut);
        // get the value of 'appendfile' property
        boolean appendtoFile = configProps.getPropertyValueAsBoolean((byte) 13);
        model.setAppendFile(appendtoFile);
        // get the value of 'supressheaders' property
        boolean suppressHeaders = configProps.getPropertyValueAsBoolean((byte) 14);
        model.setSupressHeader(suppressHeaders);

        return model;
    }

    /**
     * Uses the registered model helper's createInstance when the extension supplies a helper,
     * otherwise the EMF factory's createInspector. Either way the result is an Inspector and the
     * same subtask message is logged.
     */
    private Inspector createInspectorActivity(ILogger logger) {
        final InternalactivitiesFactory factory = InternalactivitiesFactory.eINSTANCE;
        final BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(InternalactivitiesPackage.eINSTANCE.getInspector());
        final BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		Inspector inspectorModel = null;
		if(activityModelHelper != null){
			inspectorModel = (Inspector) modelExtension.getModelHelper().createInstance();
		}else{
			inspectorModel = factory.createInspector();
		}
        final String logMsg = Messages.getString("InspectorActivityMigrator.inspectorActivity.migration.subtask.createInspectorActivity.message");
        logger.debug(logMsg);
        return inspectorModel;
    }

}
