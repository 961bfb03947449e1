/*
 * Keeps one process-wide table that maps each application name to its known instances, which
 * cached discovery reads and rotates through. addServiceConfiguration fills the table and keys
 * each instance on instance id plus port, so repeats are ignored; InternalServiceInfo hands the
 * instances out in turn. A daemon timer asks the Eureka server about each cached name every five
 * minutes and, on 404 or 410, removes the entry and cancels its refresh timer. Every access to the
 * table locks on the map itself, and lease renewal timers live in a second map under their own
 * lock.
 */
package com.tibco.bw.eureka.java;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class EurekaServiceConfigurationCache {

	/**
	 * The constructor is private, so every caller shares this one instance and its cleanup timer.
	 */
	public static EurekaServiceConfigurationCache INSTANCE = new EurekaServiceConfigurationCache();
	/**
	 * Maps each application name to its cached instances; the map is also the lock for every read,
	 * write and cleanup sweep.
	 */
	private Map<String, InternalServiceInfo> serviceCache;

	private EurekaServiceConfigurationCache() {
		serviceCache = new HashMap<String, EurekaServiceConfigurationCache.InternalServiceInfo>();
		timerCache = new HashMap<String, Timer>();
		// Periodically drops cached apps that are no longer registered in Eureka
		Timer timer =   new Timer("CacheCleanupThread", true);
		// The first sweep runs 10 s after construction, then every 300000 ms, that is every five
		// minutes.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Skips all HTTP calls when nothing is cached.
				if(serviceCache.isEmpty())
					return;
				try {
					String serverUri = EurekaServiceConfigReader.getInstance().getServerUri();
					String headerValue = EurekaServiceConfigReader.getInstance().getAuthorizationHeaderValue();
					List<String> cleanupAppList = new ArrayList<String>();
					// The lock is held through every HTTP call of the sweep, so lookups and
					// additions wait until the sweep ends.
					synchronized (serviceCache) {
						for(String appName:serviceCache.keySet()) {
							String eurekaUrl = "/eureka/apps/" + appName;
							try {
								URL url = new URL(serverUri + eurekaUrl);
								HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
								try {
									httpCon.setRequestProperty("Authorization", headerValue);
									httpCon.connect();
									// Only 404 and 410 mark a name for removal; other status codes
									// and connection errors keep the entry.
									if(httpCon.getResponseCode() == 404 || httpCon.getResponseCode() == 410)
										cleanupAppList.add(appName);
								}finally {
									if(httpCon != null)
										httpCon.disconnect();
								}
							}catch(Exception e) {
								e.printStackTrace();
							}
						}

						// Entries are removed after the loop, because removing them during the
						// keySet iteration would break the iterator.
						for(String appName:cleanupAppList) {
							InternalServiceInfo sInfo = serviceCache.remove(appName);
							if(sInfo != null) {
								sInfo.cleanup();
							}
						}
					}
				}catch(Throwable e ){
					// An error outside the per-application catch, such as one from the config
					// reader, stops this task, and no later sweeps run.
					cancel();
				}
			};
		}, 10000, 300000);
	}
	
	/**
	 * Creates the entry on first sight of the name, then appends the instance only if setCached
	 * reports its id:port pair as new. A second call with the same instance id and port 8080 adds
	 * nothing.
	 */
	public void addServiceConfiguration(String appName, String instanceId, String serviceAddr, int port, boolean isSecure){
		synchronized (serviceCache) {
			InternalServiceInfo sInfo = serviceCache.get(appName);
			if(sInfo == null) {
				sInfo = new InternalServiceInfo();
				serviceCache.put(appName, sInfo);
			}
			if(sInfo.setCached(instanceId, port)) {
				sInfo.getInstances().add(new ServiceInstanceInfo(serviceAddr, port, appName, isSecure));
			}
		}
	}

	/**
	 * Maps each application name to its lease renewal timer, locked on itself apart from
	 * serviceCache.
	 */
	private Map<String,Timer> timerCache;

	public void addLeaseRenewalTimer(String appName, Timer timer) {
		synchronized (timerCache) {
			timerCache.put(appName, timer);
		}
	}

	public InternalServiceInfo getServiceConfiguration(String appName) {
		synchronized (serviceCache) {
			return serviceCache.get(appName);
		}
	}

	public Timer removeLeaseRenewalTimer(String appName) {
		synchronized (timerCache) {
			return timerCache.remove(appName);
		}
	}

	public void removeServiceConfiguration(String appName) {
		synchronized (serviceCache) {
			serviceCache.remove(appName);
		}
	}

	static class ServiceInstanceInfo{
		private String serviceAddress;
		private int    port;
		private boolean isSecure;
		public ServiceInstanceInfo(String serviceAddress, int port, String appName, boolean isSecure) {
			this.serviceAddress = serviceAddress;
			this.port 			= port;
			this.isSecure		= isSecure;
		}
		public String getServiceAddress() {
			return serviceAddress;
		}
		public int getServicePort() {
			return port;
		}
		public boolean isSecure() {
			return isSecure;
		}
	}

	/**
	 * Per-application state: the instance list, the set of id:port keys already added, a
	 * round-robin cursor and the timer that refreshes this entry.
	 */
	static class InternalServiceInfo{
		private List<ServiceInstanceInfo> instances;
		AtomicInteger nextIndex;
		Set<String> cachedInstanceName;
		private Timer cacheRefreshTimer;
		public InternalServiceInfo() {
			nextIndex  = new AtomicInteger(0);
			cachedInstanceName = new HashSet<String>();
			instances = new ArrayList<ServiceInstanceInfo>();
		}

		/**
		 * Clears the list and the key set together so the next refresh can add the current
		 * instances again.
		 */
		public void resetCache() {
			synchronized (instances) {
				instances.clear();
			}
			synchronized (cachedInstanceName) {
				cachedInstanceName.clear();
			}
		}
		
		/**
		 * Returns the list object itself, so callers read and change the same list.
		 */
		public List<ServiceInstanceInfo> getInstances() {
			synchronized(instances) {
				return instances;
			}
		}

		/**
		 * Returns true only for a new instanceId:port key such as "i-1:8080", and false if that
		 * pair was already added.
		 */
		public boolean setCached(String instanceId, int port) {
			synchronized (cachedInstanceName) {
				return cachedInstanceName.add(instanceId + ":"+port);
			}
		}
		/**
		 * With 3 instances and nextIndex at 3, the cursor resets to 0, index 0 is returned and the
		 * cursor moves to 1. Returns null when the list is empty.
		 */
		public ServiceInstanceInfo getNextServiceInstanceInfo() {
			synchronized (instances) {
				if(instances.size() ==0)
					return null;
				if(nextIndex.get() >=instances.size())
					nextIndex.set(0);
				ServiceInstanceInfo instanceInfo =  instances.get(nextIndex.getAndIncrement());
				return instanceInfo;
			}
		}
		public void setRefreshTimer(Timer refreshTimer) {
			this.cacheRefreshTimer = refreshTimer;
		}
		public Timer getRefershTimer(){
			return cacheRefreshTimer;
		}
		/**
		 * The cleanup sweep calls this after removing the entry; it empties the entry and stops
		 * its refresh timer.
		 */
		public void cleanup() {
			instances.clear();
			cachedInstanceName.clear();
			if(cacheRefreshTimer != null) {
				cacheRefreshTimer.cancel();
				cacheRefreshTimer.purge();
				cacheRefreshTimer = null;
			}
		}
	}

}
