/*
 * Adapts ClientSideListener so subclasses implement protected doSucceeded and doFailed hooks, to
 * which the public callbacks forward each event unchanged.
 */
package com.tibco.bw.thor.admin.api;

public abstract class AbstractClientSideListener implements ClientSideListener {
    @Override
    public void succeeded(ClientSideEvent<?> event) {
        doSucceeded(event);
    }

    protected abstract void doSucceeded(ClientSideEvent<?> event);

    @Override
    public void failed(ClientSideFailedEvent<?> event) {
        doFailed(event);
    }

    protected abstract void doFailed(ClientSideFailedEvent<?> event);

}
