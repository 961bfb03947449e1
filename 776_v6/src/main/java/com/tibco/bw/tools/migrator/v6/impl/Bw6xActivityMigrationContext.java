/*
 * Carries the state for migrating one activity: the BPEL activity being built, the BW5 activity
 * report it comes from, a list of process properties, and nested input-mapping data. Getters hand
 * out the live collections, so callers fill them in place.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.IActivityInputMappingData;
import com.tibco.bw.migration.IBw6xActivityMigrationContext;
import com.tibco.bw.migration.IBw6xProcessProperty;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Activity;

public class Bw6xActivityMigrationContext implements IBw6xActivityMigrationContext
{

    /**
     * Ordered list of process properties, filled by callers through the returned reference.
     */
    List<IBw6xProcessProperty> processProperties         = new LinkedList<IBw6xProcessProperty>();

    /**
     * Two-level map of input-mapping data keyed by strings; the outer map holds inner maps that
     * callers create.
     */
    Map<String, Map<String, IActivityInputMappingData>> activityInputMappingData    = new HashMap<String, Map<String, IActivityInputMappingData>>();
    
    /**
     * Null until setActivity is called.
     */
    Activity   activity       = null;
    
    ActivityReport   activityReport       = null;

    public Bw6xActivityMigrationContext()
    {
    }

    public List<IBw6xProcessProperty> getProcessProperties()
    {
        return processProperties;
    }
    
    @Override
    public Map<String, Map<String, IActivityInputMappingData>> getActivityInputMappingData()
    {
        return activityInputMappingData;
    }
    
    public Activity getActivity()
    {
        return activity;
    }
    
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public ActivityReport get5xActivityReport()
    {        
        return activityReport;
    }

    @Override
    public void set5xActivityReport(ActivityReport activityReport)
    {
        this.activityReport = activityReport;
    }
}
