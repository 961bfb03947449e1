package com.tibco.bw.palette.amqp.runtime.common;

import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResource;

public class CheckConnectionInfo {

    /**
     * Returns true when the URL contains "amqps" and SSL is on, or contains "amqp:" and SSL is off.
     * Both tests are plain substring matches anywhere in the URL.
     */
    public static boolean checkPortForRabbit(AmqpConnectionResource connInfo) {
        String url = connInfo.getAmqpConfiguration().getAmqpBasicConfiguration().getConnectionUrl();
        boolean useSSL = connInfo.getAmqpConfiguration().getAmqpAdvancedConfiguration().isUsedSSL();
        boolean isSSL = false;
        if (url.contains("amqps") && useSSL) {
            isSSL = true;
        } else if (url.contains("amqp:") && !useSSL) {
            isSSL = true;
        } else {
            isSSL = false;
        }
        return isSSL;
    }
}
