package com.tibco.bw.plugin.config.parse;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * This class represents the property of RenderData.
 *
 */
public interface RenderDataConfigProps extends CommonProps {
	/**
	 * DATAFORMAT has the same id as in ParseDataConfigProps.
	 */
	public static final byte DATAFORMAT = (byte) 0x0B;
}
