// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.log;

import org.slf4j.Logger;

/** Makes a report logger. */
public interface ILoggerProvider {
    Logger createLogger();
}
