/*
 * Holds one ODataUtilProvider for the whole process through the static INSTANCE. The validator
 * reads it and skips the connector lookup while none is set.
 */
package com.tibco.bw.binding.odata;

/**
 * Holds the registered OData util provider.
 */
public class ODataUtilManager {

    public static ODataUtilManager INSTANCE = new ODataUtilManager();

    /**
     * Stays null until setODataUtilProvider is called.
     */
    protected ODataUtilProvider odataUtilProvider;

    public ODataUtilProvider getODataUtilProvider() {
        return odataUtilProvider;
    }

    public void setODataUtilProvider(ODataUtilProvider odataUtilProvider) {
        this.odataUtilProvider = odataUtilProvider;
    }
}
