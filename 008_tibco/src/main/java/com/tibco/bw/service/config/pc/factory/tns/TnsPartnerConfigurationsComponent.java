/*
 * Declares what each component of a partner-configurations document exposes: its qualified name,
 * its partner name and the document that owns it, plus integer component ids.
 */
package com.tibco.bw.service.config.pc.factory.tns;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.tns.TnsComponent;

public interface TnsPartnerConfigurationsComponent extends TnsComponent {
	final int UNKNOWN_COMPONENT_ID = 0;
	final int PARTNER_CONFIG_COMPONENT_ID = 1;
	final int PARTNER_CONFIG_DOC_COMPONENT_ID = 100;

	public ExpandedName getName();

	/**
	 * Returns the partner name. 
	 * @return the partner name
	 */
	public String getLocalName();
	
	public TnsPartnerConfigurations getDocument();
}
