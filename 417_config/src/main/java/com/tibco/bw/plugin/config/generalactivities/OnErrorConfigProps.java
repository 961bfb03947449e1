/*
 * Two byte keys, 11 and 12, for the sequencing key and custom ID.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface OnErrorConfigProps extends CommonProps{
	
	public static final byte SEQUENCING_KEY=11;
	public static final byte CUSTOM_ID=12;

}
