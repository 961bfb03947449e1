/*
 * Byte keys for transforming: STYLESHEET 11, INPUT_OUTPUT_STLYE 12, XSLT_ENGINE 13, each derived
 * from the one before.
 */
package com.tibco.bw.plugin.config.xml;

import com.tibco.bw.plugin.config.CommonProps;

public interface TransformXmlConfigProps extends CommonProps  {

	public static final byte STYLESHEET = 11;
	public static final byte INPUT_OUTPUT_STLYE = (byte) (STYLESHEET + 1 );
	public static final byte XSLT_ENGINE = ( byte ) (INPUT_OUTPUT_STLYE + 1 );

}
