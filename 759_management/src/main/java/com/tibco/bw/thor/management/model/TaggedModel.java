/*
 * Gives each instance its own empty HashSet of tags. Readers get an unmodifiable view that
 * reflects later changes, while subclasses change the protected set directly.
 */
package com.tibco.bw.thor.management.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class TaggedModel implements Tagged {

	protected Set<String> tags;

	protected TaggedModel() {
		tags = new HashSet<String>();
	}

	public Set<String> getTags() {
		return Collections.unmodifiableSet(tags);
	}

	public boolean hasTag(String tag) {
		return tags.contains(tag);
	}

}
