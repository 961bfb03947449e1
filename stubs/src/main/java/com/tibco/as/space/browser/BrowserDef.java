// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space.browser;

/** How a browse runs; an in-memory browse is always a snapshot that does not wait. */
public class BrowserDef {

	public enum BrowserType { GET }

	public enum TimeScope { SNAPSHOT }

	public static final long NO_WAIT = 0L;

	private long timeout;
	private TimeScope timeScope = TimeScope.SNAPSHOT;
	private long prefetch;

	public static BrowserDef create() {
		return new BrowserDef();
	}

	public BrowserDef setTimeout(long timeout) {
		this.timeout = timeout;
		return this;
	}

	public BrowserDef setTimeScope(TimeScope timeScope) {
		this.timeScope = timeScope;
		return this;
	}

	public BrowserDef setPrefetch(long prefetch) {
		this.prefetch = prefetch;
		return this;
	}
}
