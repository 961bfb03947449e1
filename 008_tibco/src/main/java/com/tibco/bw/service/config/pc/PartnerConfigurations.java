package com.tibco.bw.service.config.pc;

import java.util.Iterator;

/**
 * An interface that represents a group of partner configurations.
 * 
 */
public interface PartnerConfigurations {
	/**
	 * Returns the namespace for this group of partner configurations.
	 * 
	 * @return the namespace for this group of partner configurations
	 */
	public String getNamespace();
	
	/**
	 * Returns an Iterator over a group of partner configurations represented by
	 * {@link com.tibco.bw.service.config.pc.PartnerConfiguration}
	 * 
	 * @return an iteration over the group of partner configurations
	 */
	public Iterator getPartnerConfigurations();
	
	/**
	 * Returns the partner configuration represented by partnerName
	 * 
	 * @param partnerName the name of the partner
	 * @return the partner configuration represented by partnerName. 
	 * Otherwise it returns null
	 */
	public PartnerConfiguration getPartnerConfiguration(String partnerName);
}
