/*
 * Holds fixed strings and a qualified name for the RV transport shared resource: labels for its
 * configuration page and fields, file naming defaults, an icon path, and the list of RV type
 * choices.
 */
package com.tibco.bw.sharedresource.rv.model.helper;

import javax.xml.namespace.QName;

public class RVSharedResourceConstants {

    public final static String                      SHARED_RESOURCE_NAME       = "RVResource";
    public final static String                      RV_TRANSPORT_CONFIGURATION_LABEL = "Rendezvous Transport Configuration";
    public final static String                      RV_TRANSPORT_ADVANCED_LABEL  = "Advanced Configuration";

    public final static String                      DAEMON_LABEL_TEXT          = "Daemon:";
    public final static String                      NETWORK_LABEL_TEXT         = "Network:";
    public final static String                      SERVICE_LABEL_TEXT         = "Service:";
    public final static String                      USESSL_LABEL_TEXT         = "SSL:";
    public final static String                      RVTYPE_LABEL_TEXT         = "RV Type:";

    public final static String                      RV_TRANSPORT_MAIN         = "rvResource.main";
    public final static String                      RV_TRANSPORT_LABEL          = "RV Transport";
    /**
     * FILE_NAME_EXTENSION is written without a leading dot, and FILE_NAME_DEFAULT is a base name
     * without that extension.
     */
    public final static String                      FILE_NAME_EXTENSION        = "rvResource";
    public final static String                      FILE_NAME_DEFAULT          = "rvResourceNew";

    public final static String                      FIRST_PAGE_TITLE           = "RV Transport Resource";

    public final static String                      IMAGE_PATH                 = "icons/obj16/rv_transport.gif";

    public final static String                      RV_TRANSPORT_RESOURCE_DEFAULT_NAME = "rvTransportResource";

    /**
     * Qualified name built from a namespace URI, a local part and a prefix; its local part matches
     * SHARED_RESOURCE_NAME.
     */
    public final static QName                       RV_TRASNPORT_QNAME         = new QName(
                                                                  "http://ns.tibco.com/bw/palette/rvsharedresource",
                                                                  "RVResource", "rvsharedresource");
    public final static String ENABLE_DNS_LOOKUP_LABEL = "Enable DNS Lookup";
    /**
     * The position of each entry is its index: 0 is Reliable, 1 Certified and 2 Distributed Queue,
     * so reordering the array changes which type each index selects.
     */
    public final static String[] RV_TYPES = {"Reliable", "Certified", "Distributed Queue"};
}
