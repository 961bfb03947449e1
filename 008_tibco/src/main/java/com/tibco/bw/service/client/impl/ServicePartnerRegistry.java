package com.tibco.bw.service.client.impl;

import com.tibco.bw.service.client.ServicePartner;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.HashMap;
import java.util.Map;

public class ServicePartnerRegistry {

	/**
	 * The registry singleton instance.
	 */
	private static ServicePartnerRegistry instance;

	/**
	 * Map of registered ServicePartners keyed by their name.
	 */
	protected Map servicePartners;

	/**
	 * Access to the singleton instance.
	 */
	public static ServicePartnerRegistry getInstance() {
		if (instance == null) {
			instance = new ServicePartnerRegistry();
		}
		return instance;
	}

	/**
	 * Register a new ServicePartner.
	 * 
	 * @param partner The partner to register.
	 */
	public void registerPartner(ServicePartner partner) {
		// The partner must already have a configuration, because the key comes from its name. A
		// second partner with the same name replaces the first.
		String key = key(partner.getConfiguration().getName());
		servicePartners.put(key, partner);
	}

	/**
	 * Unregister a ServicePartner.
	 * 
	 * @param partner The partner to unregister.
	 */
	public void unregisterPartner(ServicePartner partner) {
		unregisterPartner(partner.getConfiguration().getName());
	}

	/**
	 * Unregister a ServicePartner by name.
	 * 
	 * @param name The partner's name.
	 */
	public void unregisterPartner(ExpandedName name) {
		String key = key(name);
		servicePartners.remove(key);
	}

	/**
	 * Access a registered ServicePartner by name.
	 * 
	 * @param name The partner's name.
	 * @return The partner or null if not found.
	 */
	public ServicePartner getPartner(ExpandedName name) {
		String key = key(name);
		ServicePartner result = (ServicePartner) servicePartners.get(key);
		return result;
	}

	/**
	 * Creates a key used to store partner names in the map.
	 * 
	 * @param name The name.
	 * @return The key.
	 */
	private String key(ExpandedName name) {
		// Keys are the string form of the ExpandedName, so names with equal string forms share one
		// entry. A null name throws.
		return name.toString();
	}

	/**
	 * hidden constructor
	 */
	private ServicePartnerRegistry() {
		servicePartners = new HashMap();
	}

}
