/*
 * Converts a CallProcess activity into an invoke activity. It reads the called process model and
 * the spawn flag from the activity and passes them, together with the activity name, to
 * CallProcessActivityConverterUtils.buildInvokeActivity.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.ICallProcessActivityConverter;
import com.tibco.pe.core.CallProcessActivity;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;

import org.eclipse.bpel.model.Activity;

/**
 * Converts a CallProcess activity into a 6x invoke activity.
 * 
 */
public class CallProcessActivityConverter implements 
        ICallProcessActivityConverter {
    
    public CallProcessActivityConverter() {
        
    }

    @Override
    public Activity convert(IBw6MigrationContext context, 
                          ActivityReport activityReport) {
       
        // The cast requires the report's activity to be a CallProcessActivity; any other type
        // throws ClassCastException.
        CallProcessActivity callProcess = 
            (CallProcessActivity)activityReport.getActivity();
        ProcessModel callProcessModel = callProcess.getPm();
        
        return CallProcessActivityConverterUtils.buildInvokeActivity(context,
                                               activityReport.getName(), 
                                               callProcessModel,callProcess.isSpawn());
    
    }
}
