// Stand-in for the designer's process report (the problems shown on a process's activities): only what the project calls.
package com.tibco.bw.core.design.model.report;

import org.eclipse.emf.ecore.EObject;

/**
 * The designer re-validates an activity after a change and shows its problems in the process
 * editor. No editor runs here: the refactorings write their own report, so there is nothing to update.
 */
public class ProcessReportUtils {

	public static void updateReport(EObject activity) {
	}
}
