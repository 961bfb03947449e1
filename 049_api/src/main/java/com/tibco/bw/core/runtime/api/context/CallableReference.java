package com.tibco.bw.core.runtime.api.context;

import com.tibco.bw.core.runtime.api.databinding.MessageFormat;
import com.tibco.bw.core.runtime.api.databinding.MessageFormatProvider;

/**
 * Extends the SCA callable reference with access to message formats; the caller picks the format
 * type M on each call.
 */
public interface CallableReference<B> extends org.osoa.sca.CallableReference<B> {

	/**
	 * Return a message format provider associated with this reference. The message format provider can be used
	 * to add additional message formats.
	 * 
	 * @return the message format provider
	 */
	<M extends MessageFormat> MessageFormatProvider<M> getMessageFormatProvider();
	
}
