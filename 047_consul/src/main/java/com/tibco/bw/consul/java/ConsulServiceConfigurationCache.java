/*
 * Keeps, for each service name, the instances found in the Consul catalog, in one object shared by
 * the whole process. Discovery code adds address and port pairs through addServiceConfiguration,
 * which keys each pair as "host:port" so that repeated pairs are ignored. Readers pick instances
 * from InternalServiceInfo either in turn or by index. A daemon timer started in the constructor
 * asks the catalog about each cached name and drops those answered with 404 or 410, stopping their
 * refresh timers. Lease-renewal timers sit in a separate map with its own lock.
 */
package com.tibco.bw.consul.java;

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

public class ConsulServiceConfigurationCache {
	private static ConsulServiceConfigurationCache INSTANCE;

	private Map<String, InternalServiceInfo> serviceCache = new HashMap<String, InternalServiceInfo>();
	private Map<String, Timer> timerCache = new HashMap<String, Timer>();

	/**
	 * The URI is used only when the first call builds the instance. Later calls get the same
	 * object whatever URI they pass, so the cleanup task keeps querying the first URI.
	 */
	public static synchronized ConsulServiceConfigurationCache getInstance(final String consulServerURI){
		if (INSTANCE == null){
			INSTANCE = new ConsulServiceConfigurationCache(consulServerURI);
		}
		return INSTANCE;
	}

	private ConsulServiceConfigurationCache(final String consulServerURI) {
		// Periodically drops cached services that Consul no longer knows about
		Timer timer = new Timer("CacheCleanupThread", true);
		// The sweep first runs 10 s (10 × 1000 ms) after construction and then every 300 s (5 × 60
		// × 1000 ms). The daemon flag keeps this thread from holding the JVM open.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (serviceCache.isEmpty()) {
					return;
				}
				try {
					List<String> cleanupAppList = new ArrayList<String>();
					// Names to remove are gathered in a second list, because removing from
					// serviceCache while iterating its key set would throw
					// ConcurrentModificationException. The lock is held across every HTTP check,
					// so adders and readers wait until the sweep ends.
					synchronized (serviceCache) {
						Set<String> apps = serviceCache.keySet();
						for (String appName : apps) {
							try {
								String endpointURL = new StringBuilder(String.valueOf(consulServerURI)).append("catalog/service/")
										.append(appName).toString();
								URL url = new URL(endpointURL);
								HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();

								try {
									httpCon.connect();
									// Only 404 and 410 mark a name for removal. Any other status,
									// or an exception, which is printed and skipped, leaves the
									// entry as it is.
									if (httpCon.getResponseCode() == 404 || httpCon.getResponseCode() == 410) {
										cleanupAppList.add(appName);
									}
								} finally {
									if (httpCon != null) {
										httpCon.disconnect();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						for (String appName : cleanupAppList) {
							InternalServiceInfo sInfo = serviceCache.remove(appName);
							if (sInfo != null) {
								sInfo.cleanup();
							}

						}
					}
				} catch (Throwable e) {
					// Any Throwable that escapes the sweep cancels this task, and no later sweep
					// runs for the life of the instance.
					cancel();
				}

			}
		}, 10 * 1000, 5 * 60 * 1000);
	}

	public void addServiceConfiguration(String appName, final String hostName, final String serviceAddr,
			final int port) {
		synchronized (serviceCache) {
			InternalServiceInfo sInfo = serviceCache.get(appName);
			if (sInfo == null) {
				sInfo = new InternalServiceInfo();
				serviceCache.put(appName, sInfo);
			}

			// setCached returns false for a "host:port" already seen, so a refresh that lists the
			// same instance again adds no duplicate.
			if (sInfo.setCached(hostName, port)) {
				synchronized (sInfo.getInstances()) {
					sInfo.getInstances().add(new ServiceInstanceInfo(serviceAddr, port, appName));
				}
			}
		}
	}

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

	/**
	 * Address and port of one instance. The appName argument is accepted but not stored.
	 */
	static class ServiceInstanceInfo {
		private String	serviceAddress;
		private int		port;

		public ServiceInstanceInfo(String serviceAddress, int port, String appName) {
			this.serviceAddress = serviceAddress;
			this.port = port;

		}

		public String getServiceAddress() {
			return serviceAddress;
		}

		public int getServicePort() {
			return port;
		}
	}

	/**
	 * State for one service: the instance list, its set of "host:port" keys used to skip
	 * duplicates, a round-robin cursor and the periodic refresh timer.
	 */
	static class InternalServiceInfo {
		private List<ServiceInstanceInfo>	instances;
		private Timer						cacheRefreshTimer;
		AtomicInteger						nextIndex		= new AtomicInteger(0);
		Set<String>							cachedInstanceName	= new HashSet<String>();

		public InternalServiceInfo() {
			instances = new ArrayList<ServiceInstanceInfo>();
		}

		/**
		 * Clears the list and the key set together, so the next refresh can add the same instances
		 * again. The refresh timer keeps running.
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
		 * Returns the live list, not a copy. Callers that change it lock on the list, as
		 * addServiceConfiguration does.
		 */
		public List<ServiceInstanceInfo> getInstances() {
			synchronized (instances) {
				return instances;
			}

		}

		public boolean setCached(String hostName, int port) {
			synchronized (cachedInstanceName) {
				return cachedInstanceName.add(new StringBuilder(String.valueOf(hostName)).append(":").append(port).toString());
			}
		}

		/**
		 * Round-robin pick. A cursor at or past the size wraps to 0, so with 3 instances the
		 * indexes go 0, 1, 2, 0. This also covers a list that resetCache has shrunk. Returns null
		 * on an empty list.
		 */
		public ServiceInstanceInfo getNextServiceInstanceInfo() {
			synchronized (instances) {
				if (instances.size() == 0){
					return null;
				}
				
				if (nextIndex.get() >= instances.size()) {
					nextIndex.set(0);				
				}
				ServiceInstanceInfo instanceInfo = instances.get(nextIndex.getAndIncrement());
				return instanceInfo;
			}
		}

		public void setRefreshTimer(Timer refreshTimer) {
			this.cacheRefreshTimer = refreshTimer;
		}

		public Timer getRefershTimer() {
			return cacheRefreshTimer;
		}

		/**
		 * Called once the entry has been taken out of the map. Stopping the refresh timer ends the
		 * periodic refetch for that name.
		 */
		public void cleanup() {
			instances.clear();
			cachedInstanceName.clear();
			if (cacheRefreshTimer != null) {
				cacheRefreshTimer.cancel();
				cacheRefreshTimer.purge();
				cacheRefreshTimer = null;
			}

		}

	}
}
