/*
 * IB request model that adds the HTTP URL, subscriber options, requesting node and node password
 * strings to Drarirex.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

public interface IBRequest extends Drarirex {

    String getHttpURL();

    void setHttpURL(String value);

    String getSubcriberOptions();

    void setSubcriberOptions(String value);

    String getRequestingNode();

    void setRequestingNode(String value);

    String getNodePassword();

    void setNodePassword(String value);

}
