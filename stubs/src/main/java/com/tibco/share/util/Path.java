// Stand-in for the older engine's path: the names of a path text split at any of the separator characters.
package com.tibco.share.util;

import java.util.ArrayList;
import java.util.List;

public class Path {

	private final List<String> names;

	private final boolean absolute;

	private final char separator;

	public Path(String path, String separators) {
		names = new ArrayList<String>();
		absolute = !path.isEmpty() && separators.indexOf(path.charAt(0)) >= 0;
		separator = separators.charAt(0);
		StringBuilder name = new StringBuilder();
		for (char c : path.toCharArray()) {
			if (separators.indexOf(c) >= 0) {
				if (name.length() > 0) {
					names.add(name.toString());
				}
				name.setLength(0);
			} else {
				name.append(c);
			}
		}
		if (name.length() > 0) {
			names.add(name.toString());
		}
	}

	private Path(List<String> names, boolean absolute, char separator) {
		this.names = names;
		this.absolute = absolute;
		this.separator = separator;
	}

	public int size() {
		return names.size();
	}

	public String nameAt(int index) {
		return names.get(index);
	}

	/** The names from start to end (exclusive), absolute when this path is. */
	public Path subPath(int start, int end) {
		return new Path(new ArrayList<String>(names.subList(start, end)), absolute && start == 0, separator);
	}

	public String pathStr() {
		return toString();
	}

	@Override
	public String toString() {
		return (absolute ? String.valueOf(separator) : "") + String.join(String.valueOf(separator), names);
	}
}
