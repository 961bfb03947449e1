/*
 * Contract for a named realm that turns a transport message into a username and password token.
 */
package com.tibco.plugin.share.siapi.security;

import com.tibco.plugin.share.security.context.UsernamePasswordToken;
import com.tibco.xml.soap.api.transport.TransportMessage;

public interface SiPortRealm {
    
    String getName () ;

    UsernamePasswordToken authenticate (TransportMessage message);
}
