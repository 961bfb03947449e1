/*
 * Caches business-service definitions in each instance, keyed by a name the caller supplies, so
 * the metadata is fetched only on the first lookup of each name.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBusService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SiebelMetaHolder {
	
	/**
	 * Only getBusService writes here, and it always stores an SblBusService, which keeps the cast
	 * on read valid; ConcurrentHashMap rejects a null name.
	 */
	private Map<String, SblBizBase>metaDataCache = new ConcurrentHashMap<String, SblBizBase>();
	
	
	public SblBusService getBusService(JDBHolder jdbHolder, String name) throws SiebelException, Exception {
		// A repeat call with the same name returns the stored definition, even when a different
		// jdbHolder is passed.
		if(metaDataCache.containsKey(name)){
			return (SblBusService) metaDataCache.get(name);
		} else {
			// A new fetcher is built on each cache miss from the holder given in that call.
			SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(jdbHolder);

			// the definition fetched is always the EAI Siebel Adapter, cached under the given name
			SblBusService eaiSiebelAdp = fetcher.getOneBusServiceDefinition("EAI Siebel Adapter");
			metaDataCache.put(name, eaiSiebelAdp);
			return eaiSiebelAdp;
		}
	}

}
