/*
 * Merges the SCA service reference with the local message-format-aware callable reference.
 */
package com.tibco.bw.core.runtime.api.context;

public interface ServiceReference<B> extends org.osoa.sca.ServiceReference<B>, CallableReference<B> {

}
