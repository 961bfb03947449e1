// Stand-in for the designer's activity report helper: only what the project calls.
package com.tibco.bw.core.design.project.core.util;

import java.util.List;

import org.eclipse.bpel.model.Activity;

import com.tibco.bw.design.util.ModelHelper;

public class BWActivityReportHelper {

	public static final BWActivityReportHelper INSTANCE = new BWActivityReportHelper();

	/** Brings the report (the signature shown) of each activity up to date. */
	public void updateActivityReport(List<Activity> activities) {
		for (Activity activity : activities) {
			ModelHelper.INSTANCE.updateActivityReport(activity);
		}
	}
}
