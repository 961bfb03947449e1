/*
 * Provides one process-wide registry of Siebel connection pools, keyed by pool name. A name
 * containing "#Inbound" selects the inbound maps, and every other name selects the outbound maps.
 * initInbound and initOutbound create and register a pool. getConnection records the calling
 * project as a user of the pool and then delegates the blocking fetch to it. clearPool removes a
 * project and empties the pool's connections once no project is left. closePools drops the pool
 * registrations only while no project is recorded.
 */
package com.tibco.bw.sharedresource.siebel.runtime;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SiebelConnectionPoolManager {
	/**
	 * Created lazily by getInstance under the class lock, so every caller gets the same manager.
	 */
	private static SiebelConnectionPoolManager instance; 
	private ConcurrentHashMap<String, SiebelConnectionPool> inboundPools = new ConcurrentHashMap<String, SiebelConnectionPool>();
	private ConcurrentHashMap<String, SiebelConnectionPool> outboundPools = new ConcurrentHashMap<String, SiebelConnectionPool>();
	private final Logger logger = LoggerFactory.getLogger(SiebelConnectionPoolManager.class);
	/**
	 * Lists the project names using each pool. A pool's entry is removed when its last project
	 * leaves through clearPool, and closePools checks these maps for emptiness.
	 */
	private ConcurrentHashMap<String,List<String>> inboundpoolMap = new ConcurrentHashMap<String,List<String>>();
	private ConcurrentHashMap<String,List<String>> outboundpoolMap = new ConcurrentHashMap<String,List<String>>();
	
	public static synchronized SiebelConnectionPoolManager getInstance() {
		if(instance == null) {
			instance = new SiebelConnectionPoolManager();
		}
		return instance;
	}
	private SiebelConnectionPoolManager () {
		
	}
	
	/**
	 * When no pool is registered under the name, the bean is not handed to any pool, and the debug
	 * message is still logged.
	 */
	public void releaseConnection(String poolName, SiebelDataBean con) throws SiebelException {
		if(poolName.contains("#Inbound")) {
			SiebelConnectionPool pool = inboundPools.get(poolName);
			if(pool != null) {
			pool.releaseConnection(con);
			}
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.DEBUG_CONN_FREE, new String[] {poolName} );
			logger.debug(message.getMessage());
		}else {
			SiebelConnectionPool pool = outboundPools.get(poolName);
			if(pool != null) {
			pool.releaseConnection(con);
			}
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.DEBUG_CONN_FREE, new String[] {poolName} );
			logger.debug(message.getMessage());

		}
	}
	
	/**
	 * 
	 * @param poolName pool name
	 * @param projectName - project using the pool
	 * @return connection from pool, else null
	 * @throws SiebelException
	 */
	public SiebelDataBean getConnection(String poolName, String projectName) throws SiebelException {
		// When no pool is registered under the name, the method returns null and the project is
		// not recorded.
		if(poolName.contains("#Inbound")) {
			SiebelConnectionPool pool = inboundPools.get(poolName);
			if(pool != null) {
				// Uses the manager's monitor, which clearPool also holds, so adding and removing
				// projects cannot interleave.
				synchronized(this) {
				if(inboundpoolMap.containsKey(poolName)) {
					List<String> projectsList = inboundpoolMap.get(poolName);
					// A project already in the list is not added again, so one clearPool call per
					// project is enough to remove it.
					if(!(projectsList.contains(projectName))) {
					projectsList.add(projectName);
					inboundpoolMap.put(poolName, projectsList);
					}
				} else {
					List<String> projectsList = new ArrayList<String>();
					projectsList.add(projectName);
					inboundpoolMap.put(poolName, projectsList);
				}
				}
			// Called after leaving the manager's monitor, so a caller blocked waiting for a bean
			// does not hold up other pools or clearPool.
			return pool.getConnection();
			}
			
		}else {

			SiebelConnectionPool pool = outboundPools.get(poolName);
					if(pool != null) {
					synchronized(this) {
					if(outboundpoolMap.containsKey(poolName)) {
						List<String> projectsList = outboundpoolMap.get(poolName);
						if(!(projectsList.contains(projectName))) {
						projectsList.add(projectName);
						outboundpoolMap.put(poolName, projectsList);
						}
					} else {
						List<String> projectsList = new ArrayList<String>();
						projectsList.add(projectName);
						outboundpoolMap.put(poolName, projectsList);
					}
					}
					
						return pool.getConnection();
					}
		}
		return null;
	}
	
	private void createInboundPools(String poolName, SiebelConnectionBean connectionBean) throws SiebelException {
			// The inbound pool size is the cap. Registering a name again replaces the old pool
			// object without logging off its beans.
			SiebelConnectionPool pool = new SiebelConnectionPool(poolName, connectionBean, logger, connectionBean.getInPoolSize(), connectionBean.getDatabeanExpiration());
			inboundPools.put(poolName, pool);
	}

	private void createOutboundPools(String poolName, SiebelConnectionBean connectionBean) throws SiebelException {
			SiebelConnectionPool pool = new SiebelConnectionPool(poolName, connectionBean, logger, connectionBean.getOutPoolSize(), connectionBean.getDatabeanExpiration());
			outboundPools.put(poolName, pool);
	}

	/**
	 * 
	 * @param poolName
	 * @param connectionBean
	 * @throws SiebelException 
	 */

	public void initInbound(String poolName, SiebelConnectionBean connectionBean) throws SiebelException {
		createInboundPools(poolName, connectionBean);
		LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.DEBUG_INIT_INBOUND_CONN_POOL, new String[] {poolName} );
		logger.debug(message.getMessage());
						
	}
		
	public void initOutbound(String poolName, SiebelConnectionBean connectionBean) throws SiebelException {
		createOutboundPools(poolName, connectionBean);
		LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.DEBUG_INIT_OUTBOUND_CONN_POOL, new String[] {poolName} );
		logger.debug(message.getMessage());
		
	}

	public ConcurrentHashMap<String, SiebelConnectionPool> getInboundPools() {
		return inboundPools;
	}

	public ConcurrentHashMap<String, SiebelConnectionPool> getOutboundPools() {
		return outboundPools;
	}

	/**
	 * Example: projects A and B use "X#Inbound". Clearing A leaves [B], and the pool keeps its
	 * beans. Clearing B empties the list, which logs off every bean and removes the map entry. The
	 * pool object itself stays registered in inboundPools.
	 */
	public synchronized void clearPool(String poolName, String projectName) throws SiebelException {
		if(poolName.contains("#Inbound")) {
			if(inboundpoolMap.containsKey(poolName)) {
				List<String> projectsList = inboundpoolMap.get(poolName);
				if(projectsList.contains(projectName)) {
				projectsList.remove(projectName);
				if(projectsList.size()==0) {
				
				SiebelConnectionPool pool = inboundPools.get(poolName);
				if(pool != null) {
				// If this throws, the next line is not reached, so the empty project list stays in
				// the map.
				pool.clearPool();
				inboundpoolMap.remove(poolName);
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.DEBUG_CONN_POOL_CLEARED, new String[] {poolName} );
				logger.debug(message.getMessage());
				}
				} else {
					inboundpoolMap.put(poolName, projectsList);
				}
				}
			}
		}else {
			
			if(outboundpoolMap.containsKey(poolName)) {
				List<String> projectsList = outboundpoolMap.get(poolName);
				if(projectsList.contains(projectName)) {
				projectsList.remove(projectName);
				if(projectsList.size()==0) {
				
			SiebelConnectionPool pool = outboundPools.get(poolName);
					if(pool != null) {
					pool.clearPool();
					outboundpoolMap.remove(poolName);
					LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.DEBUG_CONN_POOL_CLEARED, new String[] {poolName} );
					logger.debug(message.getMessage());
					}
					} else {
						outboundpoolMap.put(poolName, projectsList);
					}
				}
			}
			}
	}

	/**
	 * Removes the pool objects only from the registry maps, without logging off any beans. Each
	 * direction is cleared only when no project is recorded for any pool in that direction.
	 */
	public void closePools() {
		
		if(inboundpoolMap.size()==0) {
			inboundPools.clear();
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.DEBUG_ALL_INBOUND_CONN_POOLS_CLOSED, new String[] {} );
			logger.debug(message.getMessage());
		}
		if(outboundpoolMap.size()==0) {
			outboundPools.clear();
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.DEBUG_ALL_OUTBOUND_CONN_POOLS_CLOSED, new String[] {} );
			logger.debug(message.getMessage());
		}
					
	}

}
