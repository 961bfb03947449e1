/*
 * Adds one byte property id, 11 for the connection reference, to those inherited from CommonProps.
 */
package com.tibco.bw.plugin.config.mongodb;

import com.tibco.bw.plugin.config.CommonProps;

public interface DalriRelConfigProps extends CommonProps 
{
	public byte MONGO_CONNECTION_REFERENCE	= 11;
}
