/*
 * Holds an endpoint's scheme flag, host, port and path, and renders them as one URL string.
 */
package com.tibco.bw.palette.facebook.runtime.eventSource;

public class Address {
    private boolean ssl;
    private String host;
    private int port;
    private String uri;
    
    public Address(boolean ssl, String host, int port, String uri) {
        super();
        this.ssl = ssl;
        this.host = host;
        this.port = port;
        this.uri = uri;
    }

    public String toString(){
        return new StringBuilder().append(ssl? "https://":"http://").append(this.host)
        .append(":").append(this.port).append("/").append(this.uri).toString();
    }
}
