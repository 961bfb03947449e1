// Stand-in for the designer's refactoring arguments over projects: only what the project calls.
package com.tibco.bw.core.design.resource.refactoring.participant;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

/**
 * The arguments a refactoring hands its participants: the selected projects or files, the kinds
 * of refactoring it is (bits of an int: a participant of type t takes part when every bit of t is
 * set, so type 0 always does) and which participants the user left enabled (a participant nobody
 * set is disabled).
 */
public class BWProjectsRefactoringArguments extends RefactoringArguments {

	private final int type;
	private final Map<String, Boolean> enabled = new HashMap<String, Boolean>();
	private IStructuredSelection selection;

	public BWProjectsRefactoringArguments(int type) {
		this.type = type;
	}

	public boolean hasType(int participantType) {
		return (type & participantType) == participantType;
	}

	public boolean isEnabled(String participant) {
		return Boolean.TRUE.equals(enabled.get(participant));
	}

	public void setEnabled(String participant, boolean isEnabled) {
		enabled.put(participant, isEnabled);
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	public void setSelection(IStructuredSelection selection) {
		this.selection = selection;
	}
}
