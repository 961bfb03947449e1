/*
 * Combines several ValidationResult objects into one by delegating to them. Children are kept in
 * insertion order. The single and varargs constructors and addResult skip nulls and results
 * already present by equals, and removeResult drops one that is present. hasError stops at the
 * first child that reports an error. Each getter for error, warning, info or all problems joins
 * the children's lists in child order, skipping null or empty ones, and returns a new, possibly
 * empty, list.
 */
package com.tibco.bw.core.validation;

import com.tibco.bw.validation.Problem;
import com.tibco.bw.validation.ValidationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The class implements a composite validation result which accepts other <code>ValidationResult</code>
 *
 */public class CompositeValidationResult  implements ValidationResult {

	/**
	 * The child results of this composite validation result
	 */
	protected List<ValidationResult>  childrenResults;
	
	
	public CompositeValidationResult() {
		super();
		this.childrenResults = new ArrayList<ValidationResult>();
	}

	/**
	 * A non-empty list is stored as given rather than copied, so the caller's later changes show
	 * up here, and nulls or duplicates in it are kept. A null or empty list leaves a fresh empty
	 * list.
	 */
	public CompositeValidationResult(List<ValidationResult>  results) {
		super();
		this.childrenResults = new ArrayList<ValidationResult>();
		if (results != null && !(results.isEmpty())) {
			this.childrenResults = results;
		}
	}


	public CompositeValidationResult(ValidationResult result) {
		super();
		this.childrenResults = new ArrayList<ValidationResult>();
		if (result != null && !childrenResults.contains(result)) {
			childrenResults.add(result);
		}
	}
	
	/**
	 * For example, passing r1, null, r1 and r2 leaves the children as r1 then r2.
	 */
	public CompositeValidationResult(ValidationResult... results) {
		super();
		this.childrenResults = new ArrayList<ValidationResult>();
		if (results != null) {
			for (ValidationResult result : results) {
				if (result != null && !childrenResults.contains(result)) {
					childrenResults.add(result);
				}
			}
		}
		
	}
	
	/**
	 * Add a child validation result
	 * @param result the child validation result
	 */
	public void addResult(ValidationResult result) {
		if (result!= null && !childrenResults.contains(result)) {
			childrenResults.add(result);
		}
	}
	
	/**
	 * Remove  child validation result
	 * @param result the child validation result
	 */
	public void removeResult(ValidationResult result) {
		if (result!= null && childrenResults.contains(result)) {
			childrenResults.remove(result);
		}
	}
	
	/**
	 * Returns the live list, so edits made through it bypass the null and duplicate checks of
	 * addResult.
	 */
	public List<ValidationResult> getChildrenResults() {
		return childrenResults;
	}
	
	@Override
	public boolean hasError() {
		for (ValidationResult childResult : childrenResults) {
			if (childResult.hasError()) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public List<Problem> getErrorProblems() {
		List<Problem> list = new ArrayList<Problem>();
		if (childrenResults == null || childrenResults.isEmpty()) {
			return list;
		}
		// Children are visited in order, so the result lists problems child by child. A problem
		// that two children both return appears twice.
		for (ValidationResult childResult :  childrenResults) {
			List<Problem> childList = childResult.getErrorProblems();
			if (childList == null || childList.isEmpty()) {
				continue;
			}
			list.addAll(childList);
		}
		return  list;
	}

	@Override
	public List<Problem> getWarningProblems() {
		List<Problem> list = new ArrayList<Problem>();
		if (childrenResults == null || childrenResults.isEmpty()) {
			return list;
		}
		for (ValidationResult childResult :  childrenResults) {
			List<Problem> childList = childResult.getWarningProblems();
			if (childList == null || childList.isEmpty()) {
				continue;
			}
			list.addAll(childList);
		}
		return list;
	}

	@Override
	public List<Problem> getInfoProblems() {
		List<Problem> list = new ArrayList<Problem>();
		if (childrenResults == null || childrenResults.isEmpty()) {
			return list;
		}
		for (ValidationResult childResult :  childrenResults) {
			List<Problem> childList = childResult.getInfoProblems();
			if (childList == null || childList.isEmpty()) {
				continue;
			}
			list.addAll(childList);
		}
		return  list;
	}

	@Override
	public List<Problem> getAllProblems() {
		List<Problem> list = new ArrayList<Problem>();
		if (childrenResults == null || childrenResults.isEmpty()) {
			return list;
		}
		for (ValidationResult childResult :  childrenResults) {
			List<Problem> childList = childResult.getAllProblems();
			if (childList == null || childList.isEmpty()) {
				continue;
			}
			list.addAll(childList);
		}
		return  list;
	}

}
