/*
 * Pairs a target activity with its source activity report, and exposes the process properties and
 * input mapping data, nested by one string key and then another.
 */
package com.tibco.bw.migration;

import com.tibco.pe.model.ActivityReport;

import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Activity;

public interface IBw6xActivityMigrationContext {

	
	public List<IBw6xProcessProperty> getProcessProperties();
	
	public Activity getActivity();

	public void setActivity(final Activity bw6Activity);
	
	public ActivityReport get5xActivityReport();
	
	public void set5xActivityReport(final ActivityReport bw5ActivityReport);
	
	public Map<String, Map<String, IActivityInputMappingData>> getActivityInputMappingData();
	
}
