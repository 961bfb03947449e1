/*
 * Byte property ids for the database command activity, extending CommonProps with 11 for the
 * connection reference and 12 for read preference.
 */
package com.tibco.bw.plugin.config.mongodb;

import com.tibco.bw.plugin.config.CommonProps;

public interface DatabaseCommandActivityConfigProps extends CommonProps 
{
	public byte MONGO_CONNECTION_REFERENCE	= 11;
	public byte READ_PREFERENCE			= 12; 	
}
