/*
 * Base binding fixer whose hooks return their input unchanged, so subclasses override only the
 * repairs they need. It also stores an ActivityReport that callers can set and read.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.migration.IBw5xBindingFixer;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.StylesheetBinding;

/**
 *  Default binding fixer that returns the stylesheet and xslt unchanged.
 */
public abstract class DefaultBindingFixer implements IBw5xBindingFixer {

    /**
     * Holds the report set through setActivityReport. Neither default hook reads it; the hook
     * parameter of the same name shadows it.
     */
    private ActivityReport activityReport;
    @Override
    public StylesheetBinding repair(IMigrationContext context, 
                                    StylesheetBinding stylesheet) {
        return stylesheet;
    }

    /**
     * Default passes the XSLT through unchanged for any context and report.
     */
    public String replaceAll(IMigrationContext context, String xslt, ActivityReport activityReport) {
        return xslt;
         
    }

    public void setActivityReport(ActivityReport activityReport) {
        this.activityReport = activityReport;
        
    }

    public ActivityReport getActivityReport() {
        return activityReport;
    }

}
