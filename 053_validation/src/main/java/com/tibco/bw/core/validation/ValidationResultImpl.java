package com.tibco.bw.core.validation;

import com.tibco.bw.validation.Problem;
import com.tibco.bw.validation.ValidationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Instances of this class report the problems encountered during a validation.
 *
 *
 */
public class ValidationResultImpl implements ValidationResult {

	private final Problem[] problems;

	/**
	 * Initialize the problems of this result
	 * 
	 * @param problems
	 *            the problems of this result
	 */
	public ValidationResultImpl(Problem[] problems) {
		// Makes a shallow copy of the array. The Problem objects are shared and the argument must
		// not be null.
		this.problems = Arrays.copyOf(problems, problems.length);
	}
	
	
	public ValidationResultImpl(){
		this.problems = new Problem[]{};
	}

	public boolean hasError() {
		if (problems != null) {
			for (Problem problem : problems){
				if (problem.isError()){
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * To get all problems/result with error.
	 * 
	 * @return - a {@link Problem} list which is filtered using error problems
	 */
	public List<Problem> getErrorProblems() {
		List<Problem> list = new ArrayList<Problem>();
		for (Problem p : problems) {
			if (p.isError()) {
				list.add(p);
			}
		}
		return list;
	}

	/**
	 * To get all problems/result with warnings.
	 * 
	 * @return - a {@link Problem} list which is filtered using warning problems
	 */
	public List<Problem> getWarningProblems() {
		List<Problem> list = new ArrayList<Problem>();
		for (Problem p : problems) {
			// Every problem must carry an Integer "severity" attribute, or the cast and unboxing
			// fail.
			int severity = ((Integer)p.getAttribute("severity")).intValue();
			// Severity 1 is a warning, the value createWarning sets.
			if (1 == severity) {
				list.add(p);
			}
		}
		return list;
	}

	public List<Problem> getInfoProblems() {

		List<Problem> list = new ArrayList<Problem>();
		for (Problem p : problems) {
			int severity = ((Integer)p.getAttribute("severity")).intValue();
			// Severity 0 is info, the value createInfo sets.
			if (severity == 0) {
				list.add(p);
			}
		}
		return list;
	}

	public List<Problem> getAllProblems() {
		// Returns a fixed-size view backed by the internal array. add and remove throw
		// UnsupportedOperationException, while set writes through to the array.
		return Arrays.asList(problems);
	}
}
