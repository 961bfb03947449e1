/*
 * Marks a config properties provider as a ConfigProps that provider factories return from
 * getNewProvider.
 */
package com.tibco.bw.config.provider;

import com.tibco.bw.config.ConfigProps;

public interface ConfigPropsProvider extends ConfigProps {
}
