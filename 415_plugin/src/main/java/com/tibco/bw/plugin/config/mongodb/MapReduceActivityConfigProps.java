/*
 * Byte property ids for the map-reduce activity, numbered 11 to 16: connection reference,
 * collection name, read preference, then the map, reduce and finalize functions.
 */
package com.tibco.bw.plugin.config.mongodb;

import com.tibco.bw.plugin.config.CommonProps;

public interface MapReduceActivityConfigProps extends CommonProps 
{
	public byte MONGO_CONNECTION_REFERENCE	= 11;
	public byte MONGO_COLLECTION_NAME		= 12;
	public byte READ_PREFERENCE				= 13; 
    /**
     * Interface fields are implicitly public static final, so these explicit modifiers behave
     * exactly like the lines above.
     */
    public static final byte MAP_FUNCTION			= 14;
	public static final byte REDUCE_FUNCTION		= 15;
	public static final byte FINALIZE_FUNCTION 		= 16;
}
