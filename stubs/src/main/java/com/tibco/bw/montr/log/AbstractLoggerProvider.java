// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.log;

import com.tibco.bw.montr.extension.AbstractExtensionObject;

public abstract class AbstractLoggerProvider extends AbstractExtensionObject implements ILoggerProvider {

    protected AbstractLoggerProvider(String loggerName) {
        super(loggerName);
    }
}
