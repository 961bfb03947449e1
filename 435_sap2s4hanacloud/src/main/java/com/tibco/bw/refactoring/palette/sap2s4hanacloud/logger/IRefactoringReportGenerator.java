package com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger;

/**
 * The refactoring report: init opens it in the given folder, the log methods write to it, close
 * ends it.
 */
public interface IRefactoringReportGenerator extends ILogger {

	void init(String filePath);

	void close();
}
