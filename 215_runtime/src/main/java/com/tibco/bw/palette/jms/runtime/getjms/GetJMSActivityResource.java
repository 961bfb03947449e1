package com.tibco.bw.palette.jms.runtime.getjms;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

/**
 *
 *         Process resource that releases the wrapped Get JMS event context when the process ends.
 *
 */
public class GetJMSActivityResource extends SerializableActivityResource
{

    private GetJMSEventContext context;

    protected GetJMSActivityResource(GetJMSEventContext context)
    {
        super(context);
        this.context = context;
    }

    public GetJMSEventContext getEventContext()
    {
        return context;
    }

    /**
     * Always releases the event context, whether or not the process ended normally.
     */
    @Override
    public void release(boolean isNormalTermination) throws ActivityResourceFault
    {
        context.release();
    }

}
