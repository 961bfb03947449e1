/*
 * Mutable record passed between message-building steps, holding an inbox, the name of the field
 * meant to carry it, and whether that field was set. The flag starts false and only
 * setInboxFieldSuccess changes it, to true, with no way to reset it.
 */
package com.tibco.bw.palette.ftl.runtime.message.builder;

import com.tibco.ftl.Inbox;

public class FTLInboxInfo
{
    private Inbox mInbox;
    private String mInboxField;   
    private boolean mInboxFieldSet = false;
    
    public FTLInboxInfo()
    {  
    }
    
    public void setInbox(Inbox inbox)
    {
        mInbox = inbox;
    }
    
    public void setInboxField(String inboxField)
    {
        mInboxField = inboxField;
    }
    
    public void setInboxFieldSuccess()
    {
        mInboxFieldSet = true;
    }
    
    public Inbox getInbox()
    {
        return mInbox;
    }
    
    public String getInboxField()
    {
        return mInboxField;
    }
    
    public boolean isInboxFieldSet()
    {
        return mInboxFieldSet;
    }
}
