// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse;

/** The severity of a document's error, ordered from warning to fatal. */
public final class TnsErrorSeverity implements Comparable<TnsErrorSeverity> {

	public static final TnsErrorSeverity WARNING = new TnsErrorSeverity("WARNING", 1);

	public static final TnsErrorSeverity ERROR = new TnsErrorSeverity("ERROR", 2);

	public static final TnsErrorSeverity FATAL = new TnsErrorSeverity("FATAL", 3);

	private final String name;

	private final int level;

	private TnsErrorSeverity(String name, int level) {
		this.name = name;
		this.level = level;
	}

	public int compareTo(TnsErrorSeverity other) {
		return Integer.compare(level, other.level);
	}

	public String toString() {
		return name;
	}
}
