/*
 * Serializable wrapper that carries the node parsed from a received message as the activity's
 * async result; the node is null when no message list arrived.
 */
package com.tibco.bw.palette.ftl.runtime.getmessage;

import java.io.Serializable;

public class FTLGetMessageHolder<N> implements Serializable
{

    private static final long serialVersionUID = 620L;
    
    private N mNode;
    public FTLGetMessageHolder(N node)
    {
        mNode = node;
    }
    
    public N getMessageNode()
    {
        return mNode;
    }

}
