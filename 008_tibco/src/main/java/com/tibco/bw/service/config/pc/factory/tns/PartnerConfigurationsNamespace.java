package com.tibco.bw.service.config.pc.factory.tns;

import com.tibco.bw.service.config.pc.PartnerConfigurations;
import com.tibco.xml.tns.TargetNamespace;

/**
 * An namespace in a target namespace or document that contains partner
 * configurations.
 * 
 */
public interface PartnerConfigurationsNamespace extends PartnerConfigurations, TargetNamespace {
	/**
	 * Lookup by partner name like getPartnerConfiguration, but returns the TNS component type.
	 */
	public TnsPartnerConfiguration getTnsPartnerConfiguration(String partnerName);
}
