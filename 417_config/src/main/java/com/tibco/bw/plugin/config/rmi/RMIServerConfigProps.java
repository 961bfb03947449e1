/*
 * Continues the RMIConfigProps series at 15 and 16, so a new parent code numbered 15 would collide
 * with SEQUENCING_KEY.
 */
package com.tibco.bw.plugin.config.rmi;

public interface RMIServerConfigProps extends RMIConfigProps{
	
	public final static byte SEQUENCING_KEY =15;
	public final static byte CUSTOM_ID = 16;
}
