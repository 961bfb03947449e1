/*
 * Abstract realm base that keeps the name given at construction for getName, leaving
 * authentication of a transport message to subclasses.
 */
package com.tibco.plugin.share.siapi.impl.security;

import com.tibco.plugin.share.security.context.UsernamePasswordToken;
import com.tibco.plugin.share.siapi.security.SiPortRealm;
import com.tibco.xml.soap.api.transport.TransportMessage;

public abstract class DefaultSiPortRealm implements SiPortRealm {

	/**
	 * Package-private with no setter, so only code in this package can change it later.
	 */
	String name ;

	/*================================*
	 * Implementation of SiPortRealm *
	 *================================*/
	public abstract UsernamePasswordToken authenticate (TransportMessage message);
    
    public String getName () {
        return this.name ;
    }
	
	public DefaultSiPortRealm (String name)
	{
		this.name = name ;
	}
}
