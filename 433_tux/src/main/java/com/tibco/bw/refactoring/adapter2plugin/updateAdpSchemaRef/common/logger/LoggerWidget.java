package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.RefactoringReport;

import java.io.File;

/**
 * The report of a schema-reference update: the project's refactoring report
 * (RefactoringReport.log in the project's folder), as the adapter-to-plug-in refactoring writes it.
 */
public class LoggerWidget extends RefactoringReport implements ILogger {

	public LoggerWidget(File projectFolder) {
		super(projectFolder);
	}
}
