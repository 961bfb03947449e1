// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.datahandler;

import com.tibco.bw.montr.extension.AbstractExtensionObject;

public abstract class AbstractDataHandler extends AbstractExtensionObject implements IDataHandler {

    protected AbstractDataHandler(String id) {
        super(id);
    }

    public abstract String getDataScopeType();

    public abstract Object getDataScopeValue();
}
