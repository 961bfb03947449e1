/*
 * Builds a BW6 SetSharedVariable model for a BW5 Set Shared Variable activity and points it at a
 * variable derived from the BW5 shared resource path. migrateActivity creates the model, then
 * reads the resource path into the sharedResConfig field. It turns that path into a dotted
 * variable name and marks the model inline when the path ends in jobsharedvariable. It then passes
 * the name and the same job flag to the inherited updateImports. isJobSharedVariable reads the
 * field, so it only works after migrateActivity has stored a non-null path.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bx.bpelExtension.extensions.SetSharedVariable;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 *         This class migrates the configurations of a BW5.x General Activity:
 *         Set Shared Variable Activity to the corresponding configuration of the BW6.x
 *         Activity: Set Shared Variable.
 * 
 */
public class SetSharedVariableActivityMigrator extends AbstractSharedVariableActivityMigrator {
    /**
     * Holds the resource path from the most recent migrateActivity call; isJobSharedVariable reads
     * it instead of taking a parameter.
     */
    String sharedResConfig = null;

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco
     * .bw.migration.IMigrationContext,
     * com.tibco.bw.plugin.config.ConfigProps,
     * com.tibco.pe.model.ActivityReport)
     */
    @Override
    public EObject migrateActivity(final IMigrationContext context,
            final ConfigProps configProps, final ActivityReport activityReport)
            throws UnSupportedMigrationException {
        /* ACTIVITY NAME */
        final String activityName = configProps
                .getPropertyValueAsString((byte) 0);
        /* LOGGER */
        final ILogger logger = context.getLogger();

        // The message pattern gets the activity name read from property index 0 as its single
        // argument.
        final String logMsg = MessageFormat
                .format(Messages
                        .getString("SetSharedVariableActivityMigrator.setsharedvariableActivity.migration.task.name.message"), //$NON-NLS-1$
                        activityName);
        logger.debug(logMsg);
        /**
         * Created the SetSharedVariable activity
         */
        final SetSharedVariable model = createSetSharedVariableActivity(logger);

        // Property index 11 holds the shared resource path; when it is null, no variable name,
        // inline flag or imports are set and the bare model is returned.
        sharedResConfig = configProps
                .getPropertyValueAsString((byte) 11);
        if (sharedResConfig != null) {
            // A leading slash is dropped so that the derived name does not begin with a separator.
            if (sharedResConfig.startsWith("/")) { //$NON-NLS-1$
                sharedResConfig = sharedResConfig.substring(1);
            }

            /* PROPERTY NAME */
            final int index = sharedResConfig.lastIndexOf("."); //$NON-NLS-1$
            // Cuts the extension at the last dot, so the path must contain a dot (with index -1,
            // substring throws); for example Shared/Counter.jobsharedvariable gives
            // Shared/Counter.
            String propertyValue = sharedResConfig.substring(0, index);
            propertyValue = NCNameUtils.makeNCNameCompliant(propertyValue);
            // Folder separators become dots after the NCName step, so Shared/Counter turns into
            // Shared.Counter.
            propertyValue = propertyValue.replace("/", "."); //$NON-NLS-1$//$NON-NLS-2$
            // The suffix test runs on the full path including the extension; a job shared variable
            // becomes inline and any other resource does not.
            if (sharedResConfig.endsWith("jobsharedvariable")) { //$NON-NLS-1$
                model.setInline(true);
            } else {
                model.setInline(false);
            }
            model.setVariableName(propertyValue);
            logger.debug(new StringBuilder("The Shared Resource {").append(sharedResConfig) //$NON-NLS-1$
                    .append("} is mapped to property {").append(model.getVariableName()).append("}") //$NON-NLS-1$ //$NON-NLS-2$
                    .toString());
            // isJobSharedVariable repeats the suffix test from above, so the flag given to
            // updateImports always matches the inline setting.
            updateImports(context, activityReport, model.getVariableName(), isJobSharedVariable());
        }

        return model;
    }

    /**
     * Valid only after sharedResConfig has been assigned a non-null value, which migrateActivity
     * guarantees by calling it inside its null check.
     */
    private boolean isJobSharedVariable() {

        if (sharedResConfig
                .endsWith("jobsharedvariable")) { //$NON-NLS-1$
            return true;
        }
        return false;
    }

    /**
     * This method creates the model object for the SetSharedVariable activity
     * 
     * @param logger
     * @return
     */
    private SetSharedVariable createSetSharedVariableActivity(final ILogger logger) {
        final ExtensionsFactory extFactory = ExtensionsFactory.eINSTANCE;

        // The registry must return an extension for SET_SHARED_VARIABLE, since getModelHelper is
        // called on it without a null check.
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
                .getExtension(ExtensionsPackage.Literals.SET_SHARED_VARIABLE);
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
        SetSharedVariable model = null;
        // If a model helper is registered, it builds the instance; otherwise the plain EMF factory
        // does, so the caller always gets a model either way.
        if (activityModelHelper != null) {
            model = (SetSharedVariable) modelExtension
                    .getModelHelper().createInstance();
        } else {
            model = extFactory.createSetSharedVariable();
        }

        final String logMsg = Messages
                .getString("SetSharedVariableActivityMigrator.setsharedvariableActivity.migration.subtask.createSetSharedVariableActivity.message"); //$NON-NLS-1$
        logger.debug(logMsg);
        return model;
    }

}
