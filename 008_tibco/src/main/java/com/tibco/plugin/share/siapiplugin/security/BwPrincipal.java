/*
 * Principal holding a login name, its password and its realm, all set together by the constructor
 * and read back through getters.
 */
package com.tibco.plugin.share.siapiplugin.security;

import com.tibco.plugin.share.siapi.security.SiPortRealm;

import java.security.Principal;

public class BwPrincipal implements Principal {

	protected SiPortRealm realm = null ;
	protected String name = null ;
	protected String password = null ;

	/*===================*
	 * Public Methods    *
	 *===================*/
	public BwPrincipal (SiPortRealm realm, String loginName, String password) {
		this.realm = realm ;
		this.name = loginName ;
		this.password = password ;
    }

	public String getName () {
		return this.name ;
    }
    
    public String getPassword () {
        return this.password ;
    }
    
    public SiPortRealm getRealm () {
        return this.realm ;
    }
	
	/**
	 * The password is left out of the text form, so a principal named "joe" prints as
	 * BwPrincipal[joe].
	 */
	public String toString () {
		StringBuffer buff = new StringBuffer ("BwPrincipal[");
		buff.append (this.name);
		buff.append ("]");
		return buff.toString ();
	}
}
