/*
 * Shared base for the IB event models, adding a transport string, an int HTTP port and a
 * current-record flag to Drarirex.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

public interface IBOutboundFields extends Drarirex {

    String getSubcriberTransport();

    void setSubcriberTransport(String value);

    int getHttpPort();

    void setHttpPort(int value);

    boolean isPublishCurrentRecord();

    void setPublishCurrentRecord(boolean value);

}
