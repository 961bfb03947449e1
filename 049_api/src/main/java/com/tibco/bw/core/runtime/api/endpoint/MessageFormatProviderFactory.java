/*
 * Declares an endpoint adapter that also supplies the message format provider to use for a given
 * endpoint context.
 */
package com.tibco.bw.core.runtime.api.endpoint;

import com.tibco.bw.core.runtime.api.context.EndpointContext;
import com.tibco.bw.core.runtime.api.databinding.MessageFormatProvider;

/**
 * Factory for managing MessageFormatProviderFactory
 * 
 *
 */
public interface MessageFormatProviderFactory extends EndpointAdapter {

	MessageFormatProvider<?> getMessageFormatProvider(EndpointContext endpointContext);

}
