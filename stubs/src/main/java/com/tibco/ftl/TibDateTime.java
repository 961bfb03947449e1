// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl;

import java.util.Date;

/** A point in time, held as milliseconds since the epoch. */
public class TibDateTime {

	private long millis;

	public void setFromMillis(long millis) {
		this.millis = millis;
	}

	public Date toDate() {
		return new Date(millis);
	}

	@Override
	public String toString() {
		return toDate().toInstant().toString();
	}
}
