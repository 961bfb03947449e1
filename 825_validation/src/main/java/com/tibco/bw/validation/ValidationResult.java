/*
 * Exposes the problems of one validation run split by severity, with hasError as a quick check for
 * errors.
 */
package com.tibco.bw.validation;

import java.util.List;

public interface ValidationResult {

	public boolean hasError();
	
	public List<Problem> getErrorProblems();
	
	public List<Problem> getWarningProblems();
	
	public List<Problem> getInfoProblems();
	
	public List<Problem> getAllProblems();
}
