// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space;

import com.tibco.as.space.remote.InvokeResultHandler;

public class InvokeOptions {

	private long timeout;
	private Tuple context;
	private InvokeResultHandler resultHandler;

	public static InvokeOptions create() {
		return new InvokeOptions();
	}

	public InvokeOptions setTimeout(long timeout) {
		this.timeout = timeout;
		return this;
	}

	public InvokeOptions setContext(Tuple context) {
		this.context = context;
		return this;
	}

	public InvokeOptions setResultHandler(InvokeResultHandler resultHandler) {
		this.resultHandler = resultHandler;
		return this;
	}
}
