/*
 * Declares the single lookup that turns a ConfigProps into its property metadata.
 */
package com.tibco.bw.config.meta.factory;

import com.tibco.bw.config.ConfigProps;
import com.tibco.bw.config.meta.ConfigPropsMeta;

public interface ConfigPropsMetaFactory {
	
	public ConfigPropsMeta getConfigPropsMeta( ConfigProps cp );

}
