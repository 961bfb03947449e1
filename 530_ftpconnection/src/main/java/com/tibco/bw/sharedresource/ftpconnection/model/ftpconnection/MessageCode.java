/*
 * Error codes passed to createError alongside the matching FTPSRMessageBundle message, one for
 * each of the six FTP connection validator checks.
 */
package com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection;

public interface MessageCode {
    
    public final static String HOST_NOT_SPECIFIED = "BW-FTP-100010";
    
    public final static String PORT_NOT_SPECIFIED = "BW-FTP-100011";
    
    public final static String USER_NAME_NOT_SPECIFIED = "BW-FTP-100012";
    
    public final static String PWD_NOT_SPECIFIED = "BW-FTP-100013";
    
    public final static String PROXY_HOST_NOT_SPECIFIED = "BW-FTP-100014";
    
    public final static String PROXY_PORT_NOT_SPECIFIED = "BW-FTP-100015";
}
