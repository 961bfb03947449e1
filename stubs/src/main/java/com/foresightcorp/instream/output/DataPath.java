// Stand-in for the EDI validation engine's results-file record API: only what the project calls.
package com.foresightcorp.instream.output;

import java.util.ArrayList;
import java.util.List;

/** The structures (interchange, group, transaction set, loops) open at a point of the results, outermost first. */
public class DataPath {

	private final List<String> elements = new ArrayList<String>();

	public void addElement(String name) {
		elements.add(name);
	}

	/** Closes the innermost structure; nothing happens when none is open. */
	public void removeElement() {
		if (!elements.isEmpty()) {
			elements.remove(elements.size() - 1);
		}
	}

	/** The innermost structure's name; "" when none is open. */
	public String getLastElement() {
		return elements.isEmpty() ? "" : elements.get(elements.size() - 1);
	}

	/** The names joined by "/", e.g. ISA/GS/ST. */
	@Override
	public String toString() {
		return String.join("/", elements);
	}
}
