/*
 * Finds the local host's canonical name and logs the result at info level. It falls back to
 * "localhost" when no lookup succeeds.
 */
package com.tibco.bw.thor.runtime.util;

import com.tibco.bw.thor.runtime.RuntimeMessageBundle;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class HostUtil {
	private static final Logger logger = LoggerFactory.getLogger(HostUtil.class);

    public static String getHostName() {

        String hostname = "localhost";

        try
        {
            InetAddress address = null;
            try {
                address = InetAddress.getLocalHost();
            } catch (UnknownHostException e) {
                address = InetAddress.getByName("localhost");
            }
            hostname = address.getCanonicalHostName();
	    } catch (Exception e)
	    {
	    	logger.warn("Can't determine local hostname. Using 'localhost' as fallback.", e);
	    }
        if (logger.isInfoEnabled()) {
			logger.info(RuntimeMessageBundle.BW6_FRWK_HOSTNAME.format(hostname));
        }

	    return hostname;
    }
}
