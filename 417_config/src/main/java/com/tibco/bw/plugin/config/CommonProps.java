/*
 * Byte property keys inherited by every key interface here; keys declared in the other interfaces
 * are all above 10.
 */
package com.tibco.bw.plugin.config;

public interface CommonProps {
	public static final byte NAME=(byte)0;
	public static final byte DESCRIPTION=(byte)1;	
	
	public static final byte ENTITY_TYPE=(byte)2;	
	public static final byte UNRESERVED_PROPERTY=(byte)10;

}
