/*
 * Abstract base for operations that handle request messages: subclasses implement onMessage, and
 * the message exchange pattern fixed at construction is read back through getMEP.
 */
package com.tibco.plugin.share.siapi.impl;

import com.tibco.bw.service.ExchangeContext;
import com.tibco.bw.service.Operation;
import com.tibco.xml.datamodel.XiNode;

public abstract class DefaultSiOperation implements Operation {

	/**
	 * Set by the constructor; protected, so subclasses may read or change it directly.
	 */
	protected int mep ;         /* Message exchange pattern */

	/*================================*
	 * Implementation of Operation *
	 *================================*/
	public abstract void onMessage (ExchangeContext context, XiNode request);

    /*====================================*
     * Public methods for implementations *
     *====================================*/
	public int getMEP()	{
		return this.mep ;
    }
    
	public DefaultSiOperation (int mep)
	{
		this.mep = mep ;
	}    
}
