/*
 * Publishes Rendezvous messages over a shared transport. init stores the transport and registers
 * it with AdvisoryUtils; for a TibrvCmTransport it also registers each named listener from a
 * comma-separated string for one subject. send sets the subject, logs, and sends; destroy undoes
 * the advisory registration and destroys the transport. send reads logger, which only the
 * four-argument init sets.
 */
package com.tibco.bw.palette.rv.runtime.primitive;

import com.tibco.bw.palette.rv.runtime.advisory.AdvisoryUtils;
import com.tibco.bw.palette.rv.runtime.fault.RVPaletteErrorMessageBundle;
import com.tibco.bw.palette.rv.runtime.primitive.config.PublishRVMessageConfigData;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.rvtransport.runtime.fault.TransportException;
import com.tibco.tibrv.TibrvCmTransport;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvTransport;

import java.util.StringTokenizer;

public class RVSenderPrimitive {

    protected TibrvTransport tibrvTransport;

    ActivityLogger logger;

    public void init(TibrvTransport transport, String listeners, String subject,
            ActivityLogger activityLogger) throws TransportException {
        this.logger = activityLogger;
        init(transport, listeners, subject);
    }

    public void init(TibrvTransport transport, String listeners, String subject) throws TransportException {

        this.tibrvTransport = transport;
        AdvisoryUtils.addListener(tibrvTransport);
        // Plain transports stop here, so the listener and subject arguments are ignored for them.
        if (!(tibrvTransport instanceof TibrvCmTransport)) {
            return;
        }

        // Nothing is added when either string is null. A TibrvException is rethrown as a
        // TransportException.
        if (listeners != null && subject != null) {
            try {
                addNamedListeners(listeners, subject);
            } catch (TibrvException e) {
                throw new TransportException(e.getMessage(), e);
            }
        }
    }

    public void send(
            PublishRVMessageConfigData publishRVMessageConfigData, TibrvMsg msg)
            throws TibrvException {

        // Replaces any send subject already set on msg.
        msg.setSendSubject(publishRVMessageConfigData.getSubject());

        if (logger.isInfoEnabled()) {
            Object[] args = { publishRVMessageConfigData.getSubject() };

            logger.info(
                    RVPaletteErrorMessageBundle.INFO_RV_PUBLISH_MESSAGE, args);
        }

        tibrvTransport.send(msg);
    }

    public void addNamedListeners(String listeners, String subject)
            throws TibrvException {
        // Commas split the string and runs of commas yield no empty tokens, so "a, ,b" gives "a",
        // "" (after trim) and "b"; an empty string adds nothing.
        StringTokenizer tok = new StringTokenizer(listeners, ",");
        while (tok.hasMoreTokens()) {
            String token = tok.nextToken().trim();
            ((TibrvCmTransport) tibrvTransport).addListener(token, subject);
        }
    }

    public void destroy() {
        // Unregisters advisories while the transport still exists, then destroys it.
        AdvisoryUtils.removeListener(tibrvTransport);
        tibrvTransport.destroy();
    }
}
