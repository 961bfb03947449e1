package com.tibco.bw.service.config.pc.factory.tns;

import com.tibco.bw.service.config.pc.PartnerConfiguration;

/**
 * A {@link com.tibco.bw.service.config.pc.PartnerConfiguration} that is also
 * a component of a target namespace document.
 * 
 */
public interface TnsPartnerConfiguration extends PartnerConfiguration, TnsPartnerConfigurationsComponent {

}
