/*
 * Byte keys for the REST invoke activity's config properties, numbered without gaps from 0x01 to
 * 0x14, so every key is distinct within this interface. They sit beside the common property keys
 * inherited from CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson;

import com.tibco.bw.plugin.config.CommonProps;

public interface RestConfigProps extends CommonProps {
	
	/**
	 * The other key interfaces in this package also start at 0x01, so a byte value such as 0x01
	 * means something different in each. A key has meaning only together with the interface it is
	 * read through.
	 */
	public static final byte ENABLE_WADL = 0x01;
	public static final byte WADL_FILE = 0x02;
	public static final byte BASE_URL = 0x03;
	public static final byte PATHS = 0x04;
	public static final byte RESOURCE_URL = 0x05;
	public static final byte METHOD_ID = 0x06;
	public static final byte METHOD = 0x07;
	public static final byte RESPONSE_TYPE = 0x08;
	public static final byte RICH_OUTPUT = 0x09;
	public static final byte TRUST_HTTPS_HOST = 0x0A;
	public static final byte AUTHENTICATION = 0x0B;
	public static final byte USER_NAME = 0x0C;
	public static final byte PASSWORD = 0x0D;
	public static final byte OAUTH1_PARAMETERS = 0x0E;
	public static final byte ACCESS_TOKEN_POSITION = 0x0F;
	public static final byte ACCESS_TOKEN_NAME = 0x10;
	public static final byte ACCESS_TOKEN_VALUE = 0x11;
	public static final byte WADL_FILE_CONTENT = 0x12;
	public static final byte OUTPUT_HEADER_ELEMENT = 0x13;
	public static final byte INPUT_PARAMETERS_ELEMENT = 0x14;
}
