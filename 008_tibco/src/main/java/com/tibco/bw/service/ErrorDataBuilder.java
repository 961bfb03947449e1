/*
 * Contract for building error output as an XiNode from arguments, a message and the Throwable,
 * plus keys from a message or a config node and the output SmElement.
 */
package com.tibco.bw.service;

import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;

public interface ErrorDataBuilder {
	public XiNode createOutputData(Object args, String exceptionMessage,
			Throwable excObject) throws Exception;

	public String buildKeyFromMessage(Object msg);

	public String buildkeyFromConfig(XiNode config);

	public SmElement buildOutputClass();
}
