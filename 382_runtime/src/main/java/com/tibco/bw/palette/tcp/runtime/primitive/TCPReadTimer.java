/*
 * Measures a read deadline from the moment the timer is built. getTimeRemaining returns the
 * milliseconds left, or 0 when timeout is 0, which means no limit. For example, timeout 3000 with
 * 1200 ms elapsed returns 1800, and once 3000 ms have passed it throws a TCPException with the
 * read-timeout message.
 */
package com.tibco.bw.palette.tcp.runtime.primitive;

import com.tibco.bw.palette.tcp.runtime.BWTCPPaletteMessageBundle;
import com.tibco.bw.runtime.ActivityContext;

public class TCPReadTimer  {
	int timeout = 0;
	long start;
	ActivityContext context;

	public TCPReadTimer(int timeout, ActivityContext context) {
		this.timeout = timeout;
		this.start = System.currentTimeMillis();
		this.context = context;
		
	}

	public int getTimeRemaining() throws TCPException {
		int returnValue = 0;
		if (this.timeout == 0) {
			// Wait indefinitely.
			 trace("Infinite timeout set" );
			return 0;
		}

		long currentTime = System.currentTimeMillis();
		long timeElapsed = currentTime - this.start;

		int timeRemaining = this.timeout - (int) timeElapsed;

		 trace("Time remaining = " + timeRemaining + " millis." );

		if (timeRemaining <= 0) {
			throw new TCPException(String.valueOf(BWTCPPaletteMessageBundle.EX_READ_TIMEOUT.getErrorCode()),BWTCPPaletteMessageBundle.EX_READ_TIMEOUT.format());
		}
		returnValue = timeRemaining;
		return returnValue;
	}

	/**
	 * Empty, so trace calls have no effect.
	 */
	private void trace(String s) {
	}
}
