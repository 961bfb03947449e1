// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.service;

import org.slf4j.Logger;

/** The report loggers, by name. */
public interface ILogService {
    Logger getLogger(String name);
}
