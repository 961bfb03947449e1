/*
 * Adds key 12 after the inherited variable-configuration key 11, so the two do not collide.
 */
package com.tibco.bw.plugin.config.generalactivities;

public interface SetSharedVariableConfigProps extends GetSharedVariableConfigProps
{
    public static final byte OUTPUT_NEW_VALUE=12;
}
