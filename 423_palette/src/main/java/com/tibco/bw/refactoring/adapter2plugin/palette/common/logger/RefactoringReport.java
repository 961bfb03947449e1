package com.tibco.bw.refactoring.adapter2plugin.palette.common.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The report of a refactoring: RefactoringReport.log in the project's folder, one line a message
 * (time, level, message), added to what earlier runs wrote.
 */
public class RefactoringReport implements ILogger {

	private final File file;

	public RefactoringReport(File folder) {
		this.file = new File(folder, "RefactoringReport.log");
	}

	private synchronized void write(String level, String message) {
		try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
			out.printf("%s %-5s %s%n", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()), level, message);
		} catch (IOException e) {
			throw new IllegalStateException("cannot write the refactoring report " + file, e);
		}
	}

	@Override
	public void debug(String message) {
		write("DEBUG", message);
	}

	@Override
	public void info(String message) {
		write("INFO", message);
	}

	@Override
	public void warn(String message) {
		write("WARN", message);
	}

	@Override
	public void error(String message) {
		write("ERROR", message);
	}
}
