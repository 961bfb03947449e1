// Stand-in for GMF's diagram preferences hint (not on Maven Central): the id of the preference store that new views take their defaults from.
package org.eclipse.gmf.runtime.diagram.core.preferences;

public class PreferencesHint {

	private final String id;

	public PreferencesHint(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
