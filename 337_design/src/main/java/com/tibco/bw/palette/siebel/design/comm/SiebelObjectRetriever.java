/*
 * Queries the workspace indexer for all indexed items of one Siebel object type in the index named
 * by INDEX_ID.
 */
package com.tibco.bw.palette.siebel.design.comm;

import com.tibco.bw.palette.siebel.sblcom.SblObjectType;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.indexer.IndexerItemImpl;
import com.tibco.xpd.resources.indexer.IndexerService;

import java.util.Collection;

public class SiebelObjectRetriever {
    
	/**
	 * Must match the id under which the Siebel shared-resource index is registered with the
	 * indexer.
	 */
	public static final String INDEX_ID = "com.tibco.bw.sharedresource.siebel.design.index";

    /**
     * Returns the indexed items of the given Siebel object type.
     */
    public static Collection<IndexerItem> getObjectItems(SblObjectType type)
    {
        IndexerService indexer = XpdResourcesPlugin.getDefault().getIndexerService();
        
        // Create object type query
        IndexerItemImpl criteria = new IndexerItemImpl();
        // Only the type is set on the criteria, matched against the text from the enum constant's
        // toString.
        criteria.setType(type.toString());
        
        Collection<IndexerItem> items =
            indexer.query(INDEX_ID,
                          criteria);
        return items;
    }

  
    
}
