// Stand-in for the designer's process report (the problems shown on a process's activities): only what the project calls.
package com.tibco.bw.core.design.model.report;

import org.eclipse.emf.ecore.EObject;

/**
 * The designer re-validates an activity after a change and shows its problems in the process
 * editor. No editor runs here: the refactorings write their own report, so the report only holds the activity's configuration.
 */
public class ProcessReportUtils {

	/** The report of a palette activity: the faults its signature declares. */
	public static ActivityReport getActivityReport(org.eclipse.bpel.model.Activity activity) {
		return new ActivityReport(activity);
	}

	public static Report updateReport(EObject activity) {
		return new Report(activity instanceof org.eclipse.bpel.model.Activity
				? com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE.getConfigModel((org.eclipse.bpel.model.Activity) activity) : null);
	}
}
