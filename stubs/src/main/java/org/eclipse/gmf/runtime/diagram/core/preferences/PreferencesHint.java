// Stand-in for GMF's diagram preferences hint (GMF's diagram runtime is not on Maven Central): the id of the preference store that a new diagram reads.
package org.eclipse.gmf.runtime.diagram.core.preferences;

public class PreferencesHint {

	private final String id;

	public PreferencesHint(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return id;
	}

	public String getId() {
		return id;
	}
}
