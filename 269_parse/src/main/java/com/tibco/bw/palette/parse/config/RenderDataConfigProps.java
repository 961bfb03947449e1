/*
 * Declares the single byte property id 11, which the render provider switches on.
 */
package com.tibco.bw.palette.parse.config;

import com.tibco.bw.config.CommonProps;

public interface RenderDataConfigProps extends CommonProps {

	byte DATA_FORMAT = 11;

}
