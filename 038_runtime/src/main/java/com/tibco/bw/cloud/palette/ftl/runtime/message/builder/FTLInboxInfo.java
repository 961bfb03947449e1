/*
 * Carries an inbox and an optional field name into the message builder, which sets the inbox under
 * inboxField, or under _inbox when that name is null. The success flag starts false, and nothing
 * here resets it once it is set.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.message.builder;

import com.tibco.ftl.Inbox;

public class FTLInboxInfo
{
    private Inbox inbox;
    private String inboxField;
    private boolean inboxFieldSet = false;

    public FTLInboxInfo()
    {
    }

    public void setInbox(Inbox inbox)
    {
        this.inbox = inbox;
    }

    public void setInboxField(String inboxField)
    {
        this.inboxField = inboxField;
    }
    
    public void setInboxFieldSuccess()
    {
        this.inboxFieldSet = true;
    }


    public Inbox getInbox()
    {
        return inbox;
    }

    public String getInboxField()
    {
        return inboxField;
    }
    
    public boolean isInboxFieldSet()
    {
        return inboxFieldSet;
    }

}
