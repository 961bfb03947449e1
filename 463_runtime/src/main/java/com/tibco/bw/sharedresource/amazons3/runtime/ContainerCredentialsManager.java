package com.tibco.bw.sharedresource.amazons3.runtime;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.ContainerCredentialsProvider;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ContainerCredentialsManager {
    /**
     * Static cache keyed by context and shared by all callers. An entry is replaced once it
     * expires and is never removed.
     */
    private static ConcurrentMap<SharedResourceContext, ContainerCredential> credentialsMap = new ConcurrentHashMap<SharedResourceContext, ContainerCredential>();

    /**
     * Checks for container credential against the shared resource context. If
     * no credential is cached or it expires it will generate a new credential
     * 
     * @param context
     *            supplies the instance of SharedResourceContext
     * @return the credential converted into AWS credentials
     */
    public static AWSCredentials getContainerCredentials(SharedResourceContext context) {

        // containsKey is checked first, so isExpired only runs when an entry exists. Check and put
        // are not atomic, so concurrent callers may each fetch credentials, and the later put is
        // kept.
        if (!credentialsMap.containsKey(context) || isExpired(context)) {
        	context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,new String[]{"Generating new Container credentials.."});
            ContainerCredentialsProvider credentialsProvider = new ContainerCredentialsProvider();
            ContainerCredential credentials = new ContainerCredential();
            credentials.setCredentials(credentialsProvider.getCredentials());
            credentials.setExpirationTime(credentialsProvider.getCredentialsExpiration().getTime());

            credentialsMap.put(context, credentials);
        } else {
        	context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,new String[]{"Found un-expired AWS Container credentials in cache.."});
        }

        // Reads back from the map rather than the local variable, so both branches return the
        // cached entry.
        return credentialsMap.get(context).getCredentials();
    }

    /**
     * Checks if the credential in credentials map is about to expire (refresh
     * buffer of 2 minutes by default, overridable through the system property
     * com.tibco.bw.awssqs.minbeforeexpiry).
     * 
     * @param context
     *            supplies the instance of SharedResourceContext
     * @return {@code TRUE}, if the credential in credentialsMap will expire
     *         within the refresh buffer, or {@code FALSE} otherwise.
     */
    public static boolean isExpired(SharedResourceContext context) {

        // Default refresh buffer is 2 minutes. With expiry at 10:00:00, credentials are refreshed
        // from 09:58:00 on. A non-numeric property value throws NumberFormatException.
        int minBeforeExpiry = 2;
        if (System.getProperty ("com.tibco.bw.awssqs.minbeforeexpiry") != null && System.getProperty ("com.tibco.bw.awssqs.minbeforeexpiry").length() >0 ){
            minBeforeExpiry=Integer.parseInt(System.getProperty ("com.tibco.bw.awssqs.minbeforeexpiry"));
        }
        long expiration = credentialsMap.get(context).getExpirationTime();

        // The buffer is computed in int arithmetic. For example, 5 minutes gives 300000 ms, and
        // values above 35791 minutes overflow int.
        long expirationTime = expiration - (minBeforeExpiry * 60 * 1000);

        context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,new String[]{"Container Credentials (isExpired) : Current Time - "+System.currentTimeMillis()+", Expiration Time - "+expirationTime});

        if (System.currentTimeMillis() >= expirationTime) {
            return true;
        }
        return false;
    }
}
