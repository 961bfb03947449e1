/*
 * Builds a service partner from a given partner context.
 */
package com.tibco.bw.service.client;

public interface ServicePartnerFactory {

	ServicePartner createServicePartner(PartnerContext context);

}
