// Stand-in for the JD Edwards connector client's transaction: only what the project calls. The
// business functions' work is kept until commit; a rollback drops it.
package com.jdedwards.system.connector.dynamic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OneworldTransaction {

	private final boolean manualCommit;
	private final List<Map<String, Object>> pending = new ArrayList<Map<String, Object>>();
	private boolean begun;

	OneworldTransaction(boolean manualCommit) {
		this.manualCommit = manualCommit;
	}

	public void begin() {
		begun = true;
	}

	/** Keeps a business function's values, committed at once unless the transaction commits by hand. */
	public void record(Map<String, Object> values) {
		pending.add(values);
		if (!manualCommit || !begun)
			commit();
	}

	public void commit() {
		Connector.getInstance().committed().addAll(pending);
		pending.clear();
	}

	public void rollback() {
		pending.clear();
	}
}
