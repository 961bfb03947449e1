package com.tibco.bw.service.config.pc;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsPortType;

/**
 * An interface that represents a single partner in a group of partner configurations.
 * 
 */
public interface Partner {
    /**
     * Returns the fully qualified name of this partner as an ExpandedName.
     * 
     * @return the expanded name of this partner
     */
    ExpandedName getName();
    
    /**
     * Returns the local name of this partner configuration.
     * 
     * @return the local name of this partner configuration
     */
    String getLocalName();

    /**
     * Returns the type of this partner
     * @return the type of this partner
     */
    String getType();
    
    /**
     * Returns the Port type of the partner
     * @return the port type of the partner
     */
    WsPortType getPortType();
}
