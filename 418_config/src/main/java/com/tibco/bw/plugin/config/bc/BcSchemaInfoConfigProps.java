/*
 * Byte keys describing one schema reference: root element, schema name, namespace and validation
 * type.
 */
package com.tibco.bw.plugin.config.bc;

import com.tibco.bw.plugin.config.CommonProps;

public interface BcSchemaInfoConfigProps extends CommonProps{
	public static final byte ROOT_ELEMENT_NAME       = 11;
	public static final byte SCHEMA_NAME   			 = 12;
	public static final byte SCHEMA_NAMESPACE        = 13;
	public static final byte VALIDATION_TYPE         = 14;
}
