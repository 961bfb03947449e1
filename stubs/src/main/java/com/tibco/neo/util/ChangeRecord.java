// Stand-in for the platform's change-record utility: one step of a change set, committed or undone together.
package com.tibco.neo.util;

import com.tibco.neo.exception.BaseException;

import java.util.List;

public abstract class ChangeRecord {

	/** Called when the whole change set succeeded. */
	public abstract void onSuccess() throws BaseException;

	/** Called when the change set failed: undoes this step. */
	public abstract void onFailure();

	/** Commits every record, in order. */
	public static void handleSuccess(List<? extends ChangeRecord> changes) throws BaseException {
		for (ChangeRecord change : changes) {
			change.onSuccess();
		}
	}

	/** Undoes every record, last first, and returns the given exception for the caller to throw. */
	public static BaseException handleFailureWithThrow(List<? extends ChangeRecord> changes, BaseException e) {
		for (int i = changes.size() - 1; i >= 0; i--) {
			changes.get(i).onFailure();
		}
		return e;
	}
}
