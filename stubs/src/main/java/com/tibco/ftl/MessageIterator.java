// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl;

import java.util.Iterator;

/** Walks the fields that were set when the iterator was made, so clearing one on the way is safe. */
public class MessageIterator {

	private final Iterator<String> names;

	MessageIterator(Iterable<String> names) {
		this.names = names.iterator();
	}

	public boolean hasNext() {
		return names.hasNext();
	}

	public MessageFieldRef next() {
		return new MessageFieldRef(names.next());
	}
}
