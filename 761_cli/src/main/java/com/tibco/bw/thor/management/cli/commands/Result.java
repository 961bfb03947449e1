/*
 * Pairs a command's exit code with its result object. The setters are package-private, so only
 * classes in this package can change them.
 */
package com.tibco.bw.thor.management.cli.commands;

public class Result {
	private int exitCode;
	private Object result;

	public Result(final int exitCode, final Object result) {
		this.exitCode = exitCode;
		this.result = result;
	}

	public int getExitCode() {
		return exitCode;
	}

	public Object getResult() {
		return result;
	}

	void setExitCode(final int exitCode) {
		this.exitCode = exitCode;
	}

	void setResult(final Object result) {
		this.result = result;
	}
}
