/*
 * Carries the connection settings of one shared resource and owns the worker thread pool built
 * from them. The map constructor copies each setting by the name of its model attribute. start
 * then builds a fixed pool sized by threadNum, and stop shuts it down, so start must come before
 * stop and before getThreadPool can return a pool. Setters let a caller change values such as the
 * thread count between construction and start.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.eclipse.emf.ecore.EAttribute;

public class S4ConnectionResource {
	private String hubUserName = null;
	private String hubPassword = null;

	private String tenantType = null;
	private String tenantUrl = null;
	private String authType = null;
	private String tenantUserName = null;
	private String tenantPassword = null;

	/**
	 * Size of the pool made by start, so it must be set and positive by then: newFixedThreadPool
	 * rejects counts below 1, and a null value fails on intValue.
	 */
	private Integer threadNum;

	/**
	 * Stays null until start runs, so getThreadPool returns null before that.
	 */
	private ExecutorService threadPool = null;

	public S4ConnectionResource() {
	}

	/**
	 * Each key is the name of the matching model attribute; a missing key leaves that field null,
	 * and a value of another type fails the cast with a ClassCastException.
	 */
	public S4ConnectionResource(Map<String, ?> props) {
		EAttribute attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_USER_NAME;
		this.hubUserName = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_PASSWORD;
		this.hubPassword = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_TYPE;
		this.tenantType = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_URL;
		this.tenantUrl = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__AUTH_TYPE;
		this.authType = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_USER_NAME;
		this.tenantUserName = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_PASSWORD;
		this.tenantPassword = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__THREAD_NUM;
		this.threadNum = (Integer) props.get(attr.getName());
	}

	public void start() throws Exception {
		S4HCThreadFactory threadFactory = new S4HCThreadFactory();
		this.threadPool = Executors.newFixedThreadPool(this.threadNum.intValue(), threadFactory);
	}

	/**
	 * Lets running and queued tasks finish for up to 60 seconds, then interrupts them and waits up
	 * to 60 more, so a stop can block for about two minutes.
	 */
	public void stop() {
		this.threadPool.shutdown();
		try {
			if (!this.threadPool.awaitTermination(60, TimeUnit.SECONDS)) {
				this.threadPool.shutdownNow();
				if (!this.threadPool.awaitTermination(60, TimeUnit.SECONDS))
					System.err.println("Pool did not terminate");
			}
		} catch (InterruptedException e) {
			// If this thread is interrupted while waiting, the pool is forced down at once and the
			// interrupt flag is set again so callers further up can still see it.
			this.threadPool.shutdownNow();

			Thread.currentThread().interrupt();
		}
	}

	public ExecutorService getThreadPool() { 
		return this.threadPool; 
		}

	public String getTenantType() { 
		return this.tenantType; 
		}
	
	public void setTenantType(String tenantType) { 
		this.tenantType = tenantType; 
		}

	public String getTenantUrl() { 
		return this.tenantUrl; 
		}

	public void setTenantUrl(String tenantUrl) { 
		this.tenantUrl = tenantUrl; 
		}

	public String getAuthType() { 
		return this.authType; 
		}

	public void setAuthType(String authType) {
		 this.authType = authType; 
		}

	public String getTenantUserName() { 
		return this.tenantUserName; 
		}

	public void setTenantUserName(String tenantUserName) { 
		this.tenantUserName = tenantUserName; 
		}

	public String getTenantPassword() { 
		return this.tenantPassword; 
		}

	public void setTenantPassword(String tenantPassword) { 
		this.tenantPassword = tenantPassword; 
		}

	public String getHubUserName() { 
		return this.hubUserName; 
		}

	public void setHubUserName(String hubUserName) { 
		this.hubUserName = hubUserName; 
		}

	public String getHubPassword() { 
		return this.hubPassword; 
		}

	public void setHubPassword(String hubPassword) { 
		this.hubPassword = hubPassword;
		}

	public Integer getThreadNum()
	{
			return this.threadNum;
			}

	public void setThreadNum(Integer threadNum) {
				this.threadNum = threadNum;
			}
}
