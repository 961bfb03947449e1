/*
 * Copies every non-null variable of a command session into a Properties object, first checking
 * that any request-timeout variable parses as a long. Also builds a member name for the admin CLI,
 * created on first call and cached in a static field so later calls return the same value.
 */
package com.tibco.bw.thor.admin.cli.utils;

import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.neo.exception.BaseException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.apache.felix.service.command.CommandSession;

/**
 * Datastore related utility methods go in here. This class helps obtain the properties from shell
 * environment and generate an unique member name for the CLIs.
 */
public class DataStoreUtil {

    /**
     * Null until the first getCLIMemberName call, then reused unchanged.
     */
    private static String cliMemberName;

    public static Long requestTimeoutValue;

    public static Properties getDataStoreProperties(CommandSession session) throws BaseException {
        // The result of get(null) is used below as the set of variable names to copy.
        Set<String> keys = (Set<String>) session.get(null);
        Properties dataStoreProps = new Properties();
        if (session.get("bw.agent.technology.requestTimeout") != null) {
            try {
                // The parsed number is discarded, so "5000" passes and "abc" raises BaseException.
                Long.parseLong(session.get("bw.agent.technology.requestTimeout").toString());
            } catch (Exception e) {
                throw new BaseException(
                        BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_INVOCATION_TIMEOUT_ERROR, e);
            }
        }
        for (String key : keys) {
            Object value = session.get(key);
            // Properties rejects null values, so unset variables are skipped.
            if (value != null) {
                dataStoreProps.put(key, value);
            }
        }

        return dataStoreProps;
    }

    public static String getCLIMemberName() {

        if (cliMemberName == null) {
            InetAddress localHost = null;
            try {
                localHost = InetAddress.getLocalHost();
            } catch (UnknownHostException unknow) {
                // If resolving "localhost" also fails, localHost stays null and the literal prefix
                // below is used.
                try {
                    localHost = InetAddress.getByName("localhost");
                } catch (UnknownHostException unknown) {
                	System.err.println("Cannot determine local hostname. " + unknown);
                }
            }

            String memberName = ".admin.cli.";
            if (localHost != null) {
                memberName = localHost.getHostName() + memberName;
            } else {
                memberName = "localhost" + memberName;
            }
            UUID uid = UUID.randomUUID();
            // For example, host "h1" gives "h1.admin.cli." followed by a random UUID.
            cliMemberName = memberName + uid;
        }

        return cliMemberName;
    }

}
