/*
 * Sends a reply to a Rendezvous request that an earlier step of the same process received. At
 * startup, init rejects a missing reply-for name. At run time, execute uses that name to find the
 * request's event context. Under a lock, it then refreshes one shared reply configuration and
 * hands the reply to that context.
 */
package com.tibco.bw.palette.rv.runtime.activities;

import com.tibco.bw.palette.rv.model.rv.ReplytoRendezvousRequest;
import com.tibco.bw.palette.rv.runtime.fault.RVActivityLifeCycleFault;
import com.tibco.bw.palette.rv.runtime.fault.RVPaletteErrorMessageBundle;
import com.tibco.bw.palette.rv.runtime.fault.RVPluginException;
import com.tibco.bw.palette.rv.runtime.primitive.RVEventContext;
import com.tibco.bw.palette.rv.runtime.primitive.config.ReplyRVRequestConfigData;
import com.tibco.bw.palette.rv.runtime.util.RVMessageDataHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

public class RVReplyActivity<N, A> extends SyncActivity<N> {

    @Property
    public ReplytoRendezvousRequest activityConfig;

    public ReplyRVRequestConfigData replyRVRequestConfigData;

    String messageEncoding;

    @Override
    public void init() throws ActivityLifecycleFault {
        super.init();
        // A null or empty name is rejected at startup, so execute always has a non-empty key for
        // its event-context lookup.
        if (activityConfig.getReplyFor()==null || activityConfig.getReplyFor().length()==0)
            throw new RVActivityLifeCycleFault("BW-TIBRV-100010", "Reply For-field not set in reply activity");
    }

    public N execute(N input, ProcessContext<N> pcx) throws ActivityFault {

        // The context is looked up by the configured reply-for name; null means this process holds
        // no event context under that name, which becomes a plugin fault.
        RVEventContext<N, A> rvEventContext = (RVEventContext<N, A>) pcx.getEventContext(activityConfig.getReplyFor());
        if (rvEventContext == null) {

            LocalizedMessage locMsg = new LocalizedMessage(RVPaletteErrorMessageBundle.CANNOT_ACTIVATE_TIB_LISTENER,
                    new Object[] { activityConfig.getReplyFor() });
            throw new RVPluginException(activityContext, locMsg);
        }

        // The reply configuration is one field shared by every concurrent execution, so the lock
        // keeps one job's subject from being swapped in before another job's reply is sent.
        synchronized (this) {
            buildRVReplyConfig(input, pcx);
            rvEventContext.replyRVRequest(input, activityContext, replyRVRequestConfigData, pcx.getXMLProcessingContext());
        }
        // The input is passed through unchanged as the activity's output.
        return input;
    }

    private void buildRVReplyConfig(N input, ProcessContext<N> pcx) {
        // The object is created on the first call only, so reply-for and the field-name flag are
        // copied from the configuration just once.
        if (activityConfig != null && replyRVRequestConfigData==null) {
            replyRVRequestConfigData = new ReplyRVRequestConfigData();
            replyRVRequestConfigData.setReplySubject(activityConfig.getReplySubject());
            replyRVRequestConfigData.setReplyFor(activityConfig.getReplyFor());
            replyRVRequestConfigData.setXmlCompliantFieldNames(activityConfig.isNeedXMLCompliantFieldNames());
        }
        if (activityConfig != null) {
            // The subject is reset to the configured value on each call, so a subject taken from
            // an earlier input does not carry over. For example, if job A's input sets subject X
            // and job B's input has none, B uses the configured subject.
            replyRVRequestConfigData.setReplySubject(activityConfig.getReplySubject());
            String replySubject = RVMessageDataHelper.getRVInputFromReplySubject(input, pcx.getXMLProcessingContext());
            if (replySubject != null) {
            	replyRVRequestConfigData.setReplySubject(replySubject);
            }
            
            
        }

    }
    

}
