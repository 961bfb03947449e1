// Stand-in for the older engine's BPEL extension configuration: a partner that calls the process (its own role).
package com.tibco.score.configuration;

import com.tibco.bw.service.config.pc.Partner;

public interface InputPartner extends Partner {

	/** The project path of the process that the partner calls. */
	String getSourceFileName();
}
