/*
 * Base for Rendezvous event sources: init builds a receiver primitive bound to the transport that
 * a subclass supplies, start hands it the subclass's event configuration and the event source
 * context so messages are received, and stop and destroy pass through to it. The primitive exists
 * only after init, so init must run before start, stop or destroy.
 */
package com.tibco.bw.palette.rv.runtime.activities;

import com.tibco.bw.palette.rv.runtime.fault.RVActivityLifeCycleFault;
import com.tibco.bw.palette.rv.runtime.fault.RVPaletteErrorMessageBundle;
import com.tibco.bw.palette.rv.runtime.fault.RVPluginException;
import com.tibco.bw.palette.rv.runtime.primitive.RVReceiverPrimitive;
import com.tibco.bw.palette.rv.runtime.util.RVMessageDataHelper;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.sharedresource.rvtransport.runtime.RVTransportResource;
import com.tibco.bw.sharedresource.rvtransport.runtime.fault.RVSRErrorMessageBundle;
import com.tibco.bw.sharedresource.rvtransport.runtime.fault.TransportException;

/**
 * RVEventSource class.
 */
public abstract class RVEventSource <N> extends EventSource <N> {
    /**
     * Created in init and null before it; start, stop and destroy all dereference it.
     */
    RVReceiverPrimitive<N> rvReceiverPrimitive;
    String messageEncoding;

    @Override
    public void init(EventSourceKind eventSourceKind) throws ActivityLifecycleFault{
        rvReceiverPrimitive = new RVReceiverPrimitive<N>();

        try {
            rvReceiverPrimitive.init(this.getRVTranportConfig().getRVResourceInstance(), activityLogger, threadFactory);
        } catch (TransportException e) {
            // The fault carries the cause of the TransportException, not the exception itself, and
            // its text is the bundle message formatted with the exception's localized message.
            throw new RVActivityLifeCycleFault(
                    new Integer( RVSRErrorMessageBundle.BW_TRANSPORT_INITIALIZATION_FAILED.getErrorCode()).toString(),
                    RVSRErrorMessageBundle.BW_TRANSPORT_INITIALIZATION_FAILED.format(e.getLocalizedMessage()),
                    e.getCause());
        }

        // Reached only when the primitive initialized without throwing.
        RVMessageDataHelper.setEncoding();
    }


    @Override
    public boolean isStarted() {
        return false;
    }

    @Override
    public void start() throws ActivityLifecycleFault{
        try {
            this.getRVTranportConfig();
            rvReceiverPrimitive.receive(this.getEventSourceConfig(), this.eventSourceContext);

        } catch (RVPluginException e) {
            throw new RVActivityLifeCycleFault(
                    new Integer( RVPaletteErrorMessageBundle.CANNOT_ACTIVATE_TIB_LISTENER.getErrorCode()).toString(),
                    RVPaletteErrorMessageBundle.CANNOT_ACTIVATE_TIB_LISTENER.format(e.getLocalizedMessage()),
                    e);

        }
    }

    @Override
    public void stop() {
       // The receiver is stopped only while the subclass still returns a transport configuration.
       if (getRVTranportConfig() != null) {
            rvReceiverPrimitive.stop();
        }
    }

    @Override
    public void destroy() {
        rvReceiverPrimitive.destroy();
    }


    public abstract com.tibco.bw.palette.rv.model.rv.RVEventSource getEventSourceConfig();

    public abstract RVTransportResource getRVTranportConfig();

}
