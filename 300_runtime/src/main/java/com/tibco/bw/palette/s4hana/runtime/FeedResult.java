/*
 * Pairs an OData feed with the entity set of its entries, so readers of the feed keep its
 * metadata. Fields start null and are stored as given; unlike EntryResult, the constructor takes
 * the data first.
 */
package com.tibco.bw.palette.s4hana.runtime;

import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;

public class FeedResult {

    private ODataFeed dataFeed = null;

    private EdmEntitySet entitySet = null;

    public FeedResult(ODataFeed dataFeed, EdmEntitySet entitySet) {
        this.dataFeed = dataFeed;
        this.entitySet = entitySet;
    }

    public ODataFeed getDataFeed() {
        return dataFeed;
    }

    public void setDataFeed(ODataFeed dataFeed) {
        this.dataFeed = dataFeed;
    }

    public EdmEntitySet getEntitySet() {
        return entitySet;
    }

    public void setEntitySet(EdmEntitySet entitySet) {
        this.entitySet = entitySet;
    }

}
