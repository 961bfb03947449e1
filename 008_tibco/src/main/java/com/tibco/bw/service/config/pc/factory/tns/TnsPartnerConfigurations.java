/*
 * Combines the partner-configurations namespace with a parsed target-namespace document.
 */
package com.tibco.bw.service.config.pc.factory.tns;

import com.tibco.xml.tns.parse.TnsDocument;

public interface TnsPartnerConfigurations extends PartnerConfigurationsNamespace, TnsDocument {
}
