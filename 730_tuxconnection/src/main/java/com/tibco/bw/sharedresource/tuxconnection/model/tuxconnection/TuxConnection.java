/*
 * Model contract for a connection resource, with paired getters and setters for the server
 * address, retry count and interval, thread number, SSL flag and client certificate, security
 * level, and the user, client and application credentials.
 */
package com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface TuxConnection extends SubstitutableObject {
    String getServerAddr();

    void setServerAddr(String serverAddr);

    int getMaxAttempts();

    void setMaxAttempts(int maxAttempts);

    int getIntervalAttempts();

    void setIntervalAttempts(int intervalAttempts);

    int getThreadNum();

    void setThreadNum(int threadNum);

    boolean isUseSsl();

    void setUseSsl(boolean useSsl);

    String getClientCertificateFile();

    void setClientCertificateFile(String clientCertificateFile);

    /**
     * The level decides which credentials the validator demands: user name and password at
     * USER_AUTH, and an application password at APP_PW or USER_AUTH.
     */
    SecurityLevel getSecurityLevel();

    void setSecurityLevel(SecurityLevel securityLevel);

    String getUserName();

    void setUserName(String userName);

    String getUserPassword();

    void setUserPassword(String userPassword);

    String getClientName();

    void setClientName(String clientName);

    String getAppPassword();

    void setAppPassword(String appPassword);
}
