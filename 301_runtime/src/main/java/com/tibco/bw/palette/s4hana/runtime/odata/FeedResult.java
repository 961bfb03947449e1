/*
 * Carries an OData V2 feed with an entity set, both given to the constructor and replaceable
 * later. The constructor takes the feed first, unlike EntryResult.
 */
package com.tibco.bw.palette.s4hana.runtime.odata;

import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;

public class FeedResult {

	private ODataFeed dataFeed = null;
	private EdmEntitySet entitySet = null;
	public FeedResult(ODataFeed dataFeed, EdmEntitySet entitySet){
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
