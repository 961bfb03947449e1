/*
 * A request-response adapter migration service that performs no real conversion.
 * get6xPluginActivityType always reports the Manipulate BO activity id, whatever the input.
 * migrateActivity only records the 5x process name and returns null. Every other hook returns
 * false or null, so this class never adds a process, an extra activity or an attribute map.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.activities;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpReqResSrvActyService;
import com.tibco.pe.model.ActivityReport;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class RequestResponseActivityMigrator implements AdpReqResSrvActyService {


    final String RequestResponseBO = "bw.siebel.ManipulateBO";
    final String RequestResponseIO = "bw.siebel.ManipulateIO";
    /**
     * Static, so any value stored here would be shared by all instances; nothing in this class
     * assigns it.
     */
    protected static String activityName;
    private String processName = null;

    @Override
    public boolean isAdditionalProcessStartedRequired(IMigrationContext context, ConfigProps configProps, ActivityReport activityRepotr, String curr5xResType,
            String curr6xActivityID) throws UnSupportedMigrationException {
        return false;
    }

    @Override
    public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType,
            String curr6xActivityID) throws UnSupportedMigrationException {
        return null;
    }

    @Override
    public String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
            throws UnSupportedMigrationException {
        return null;
    }

    @Override
    public String getAdditionalProcessNcName(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
            throws UnSupportedMigrationException {
        return null;
    }

    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
      
        // Reads the 5x process name into the field, but the method builds no activity and returns
        // null.
        processName = context.get5xProcessReport().getName();

        return null;
    }

    @Override
    public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        return null;
    }

    @Override
    public String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
            throws UnSupportedMigrationException {

        // Returns the Manipulate BO id on every call; the IO id declared above is never chosen by
        // this method.
        return RequestResponseBO;
    }


    @Override
    public String get5xAdapterResourceType(IMigrationContext migrationContext, ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName) throws UnSupportedMigrationException {
        return null;
    }


    @Override
    public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext migrationContext, org.eclipse.bpel.model.Process bw6xProcess, ConfigProps bw5xConfigProps, ActivityReport bw5xActivityTypeReport, String _5XPluginName, String operationName) throws UnSupportedMigrationException {
        return null;
    }
}
