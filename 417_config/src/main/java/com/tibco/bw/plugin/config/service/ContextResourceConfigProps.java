/*
 * Declares no codes of its own; only the CommonProps constants are reachable through it.
 */
package com.tibco.bw.plugin.config.service;

import com.tibco.bw.plugin.config.CommonProps;

public interface ContextResourceConfigProps  extends CommonProps{
}
