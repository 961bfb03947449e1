package com.tibco.bw.service.config;

import com.tibco.bw.service.config.pc.Partner;
import com.tibco.bw.service.config.pc.PartnerConfiguration;

/**
 * Binds a partner to a binding type and the partner configuration used for it.
 */
public interface PartnerBindingConfiguration {

	/**
	 * @return The partner this binding is for.
	 */
	public Partner getPartner();

	/**
	 * @return The type of binding this binding is.
	 */
	public String getBindingType();

	/**
	 * @return The configuration of this binding.
	 */
	public PartnerConfiguration getConfiguration();

}
