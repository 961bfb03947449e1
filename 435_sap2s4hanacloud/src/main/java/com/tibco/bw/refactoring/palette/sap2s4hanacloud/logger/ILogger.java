package com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger;

/**
 * Where the S/4HANA Cloud migration logs, at the level of each call; the refactoring's report
 * generator, shared by every logger, writes the report file.
 */
public interface ILogger {

	IRefactoringReportGenerator refactorReportGenerator = RefactoringReportGeneratorFactory.eINSTANCE.createRefactoringReportGenerator();

	void debug(Object message);

	void debug(Object message, Throwable t);

	void info(Object message);

	void info(Object message, Throwable t);

	void warn(Object message);

	void warn(Object message, Throwable t);

	void error(Object message);

	void error(Object message, Throwable t);
}
