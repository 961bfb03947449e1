// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; no grid can be joined.
package com.tibco.as.space;

public interface Member {

	enum DistributionRole {
		SEEDER, LEECH
	}

	String getName();

	String getHostAddress();
}
