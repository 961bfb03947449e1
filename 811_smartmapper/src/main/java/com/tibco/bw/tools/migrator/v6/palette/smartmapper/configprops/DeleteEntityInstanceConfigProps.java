/*
 * Declares a single byte key, 11, for the entity reference property.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface DeleteEntityInstanceConfigProps  extends CommonProps{
    byte ENTITYREF_BYTE = 11;

}
