/*
 * Extends ThreadPoolExecutor into a pool that is configured through bean-style setters after it is
 * built. The constructor starts with zero core threads, a maximum of ten, a thirty-second
 * keep-alive, a SynchronousQueue and the blocking rejection handler. Each setter checks its value,
 * keeps a copy in a field for the getters, equals and hashCode, and passes it to the executor or
 * to the shared ThreadFactory. Name, daemon flag and priority reach threads only through that
 * factory, so they apply only to threads created afterwards. When the pool terminates, tasks still
 * left in the queue are run on the terminating thread.
 */
package com.tibco.bw.sharedresource.threadpool.runtime;

import com.tibco.bw.sharedresource.common.runtime.util.LoggerUtil;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreadPool extends ThreadPoolExecutor {
	
	

	private static final int DEFAULT_MAX_POOL_SIZE = 10;
	private static final String DEFAULT_TH_POOL_NAME = "bwResourceThreadPool.Executor";
	private static final int DEFAULT_CORE_TH_POOL_SIZE = 0;
	private static final int DEFAULT_KEEP_ALIVE_TIME = 30;
	public static final int DEFAULT_PRIORITY = 5;
	public static final boolean DEFAULT_DAEMON = false;
	
	/**
	 * The names accepted by setRejectionPolicy; each one maps to one RejectedExecutionHandler
	 * there.
	 */
	private enum REJECTION_POLICY { BLOCKING, CALLER_RUNS, ABORT}
	private static final Logger log = LoggerFactory.getLogger(ThreadPool.class);
	/**
	 * Keeps the keep-alive number on its own so that changing the unit can reapply it, and so that
	 * equals can compare it.
	 */
	private Integer keepAliveTime = DEFAULT_KEEP_ALIVE_TIME;
	private TimeUnit keepAliveTimeUnit = TimeUnit.SECONDS;
	private String name = DEFAULT_TH_POOL_NAME;
	/**
	 * Only setThreadNamePrefix reads this, so it must be set before that call to have any effect.
	 */
	private Boolean autoStartCoreThreads = false;
	private Boolean daemon = DEFAULT_DAEMON;
	private Integer priority = DEFAULT_PRIORITY;
	private REJECTION_POLICY rejectionPolicy = REJECTION_POLICY.BLOCKING;


	/**
	 * A SynchronousQueue holds no tasks, so each submission goes straight to an idle thread or to
	 * a new thread up to the maximum. Once all ten threads are busy the handler runs, and the
	 * blocking handler then waits in put until a worker takes the task.
	 */
	public ThreadPool() {
		super(DEFAULT_CORE_TH_POOL_SIZE, DEFAULT_MAX_POOL_SIZE, DEFAULT_KEEP_ALIVE_TIME, TimeUnit.SECONDS,
				new SynchronousQueue<Runnable>(), new ThreadFactory(DEFAULT_TH_POOL_NAME),
				new BlockingThreadPoolPolicy());
		if (log.isInfoEnabled()) {
			LoggerUtil.info(log, Resources.STARTED_SUCCESSFULL);
		}	
	}
	

	/**
	 * The executor calls this once it has fully terminated. It runs each task the queue still
	 * yields on this thread, and logs and skips any task that throws so the rest still run. After
	 * a five-second pause it drains the queue once more to catch tasks put in meanwhile.
	 */
	@Override
	public void terminated(){
		Runnable task = null;
		
		while((task = getQueue().poll()) != null){
			try{
			task.run();	// Run the remaining queued Runnables synchronously.
			} catch(Exception e){
				if (log.isErrorEnabled()) {
					LoggerUtil.error(log, e, Resources.FAILED_TASK_EXECUTION, task);
				}
			}
		}
		
		// Wait 5 seconds and check again for tasks added to the queue meanwhile.
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers still see it; the second drain runs anyway.
			Thread.currentThread().interrupt();
		}
		while((task = getQueue().poll()) != null){
			try{
				task.run();	// Run the remaining queued Runnables synchronously.
			} catch(Exception e){
				if (log.isErrorEnabled()) {
					LoggerUtil.error(log, e, Resources.FAILED_TASK_EXECUTION, task);
				}
			}
		}
	}

	public Integer getKeepAliveTime() {
		return keepAliveTime;
	}

	/**
	 * Negative values are rejected and zero is passed on. A null value fails when it is unboxed.
	 * The number is applied in the unit currently held, for example 30 with SECONDS.
	 */
	public void setKeepAliveTime(Integer keepAliveTime) {
		
		if (keepAliveTime < 0) {
			throw new IllegalArgumentException(LoggerUtil.getMessage(Resources.KEEP_ALIVE_TIME_LESS_THEN_ZERO));
		}
		this.keepAliveTime = keepAliveTime;
		// Calls the inherited (long, TimeUnit) overload with the int widened, not this method
		// again.
		this.setKeepAliveTime(keepAliveTime.intValue(), this.keepAliveTimeUnit);
	}

	public String getKeepAliveTimeUnit() {
		return keepAliveTimeUnit.name();
	}

	/**
	 * Reapplies the stored number in the new unit; for example, 30 followed by MINUTES gives a
	 * thirty-minute keep-alive.
	 */
	public void setKeepAliveTimeUnit(String newKeepAliveTimeUnit) {
		TimeUnit tu = getTimeUnit(newKeepAliveTimeUnit);
		this.keepAliveTimeUnit=tu;
		this.setKeepAliveTime(keepAliveTime.intValue(), keepAliveTimeUnit);
	}

	private TimeUnit getTimeUnit(String newKeepAliveTimeUnit) {
		// valueOf needs the exact constant name, such as "SECONDS". Values like "seconds" or "sec"
		// throw IllegalArgumentException, and null throws NullPointerException.
		TimeUnit valueOf = TimeUnit.valueOf(newKeepAliveTimeUnit);
		if (valueOf == null) {
			throw new IllegalArgumentException(
					LoggerUtil.getMessage(Resources.NO_MATCHING_TIME_UNIT_FOUND, newKeepAliveTimeUnit));
		}
		return valueOf;
	}

	
	public String getRejectionPolicy() {
		return rejectionPolicy.name();
	}


	/**
	 * Replaces the executor's handler. ABORT throws RejectedExecutionException; CALLER_RUNS runs
	 * the task on the submitting thread unless the pool is shut down; BLOCKING waits for a worker
	 * to take the task.
	 */
	public void setRejectionPolicy(String rejectionPolicy) {
		
		REJECTION_POLICY policy = REJECTION_POLICY.valueOf(rejectionPolicy);
		if (policy == null) {
			throw new IllegalArgumentException(
					LoggerUtil.getMessage(Resources.NO_MATCHING_REJECTION_POLICY_FOUND, rejectionPolicy));
			
		} else if (policy.equals(REJECTION_POLICY.ABORT)) {
			this.setRejectedExecutionHandler(new AbortPolicy());
		} else if (policy.equals(REJECTION_POLICY.CALLER_RUNS)) {
			this.setRejectedExecutionHandler(new CallerRunsPolicy());
		} else if (policy.equals(REJECTION_POLICY.BLOCKING)) {
			this.setRejectedExecutionHandler(new BlockingThreadPoolPolicy());
		}
		this.rejectionPolicy = policy;
	}


	public Integer getMaxPoolSize() {
		return getMaximumPoolSize();
	}


	public void setMaxPoolSize(Integer maxPoolSize) {
		// Zero is rejected along with negatives, because the executor needs at least one thread.
		if (maxPoolSize < 1) {
			throw new IllegalArgumentException(LoggerUtil.getMessage(Resources.MAX_POOL_SIZE_LESS_THEN_ZERO));
		}
		setMaximumPoolSize(maxPoolSize);
	}


	public Integer getCoreThreadPoolSize() {
		return getCorePoolSize();
	}


	public void setCoreThreadPoolSize(Integer coreThreadPoolSize) {
		// Zero is allowed and is the default, which lets every idle thread time out after the
		// keep-alive.
		if (coreThreadPoolSize < 0) {
			throw new IllegalArgumentException(LoggerUtil.getMessage(Resources.CORE_POOL_SIZE_LESS_THEN_ZERO));
		}
		setCorePoolSize(coreThreadPoolSize);
	}


	public Boolean getAutoStartCoreThreads() {
		return autoStartCoreThreads;
	}

	public void setAutoStartCoreThreads(Boolean autoStartCoreThreads) {
		this.autoStartCoreThreads = autoStartCoreThreads;
	}


	public Boolean getDaemon() {
		return daemon;
	}


	/**
	 * Only threads the factory creates from now on get the new flag; threads already running keep
	 * theirs.
	 */
	public void setDaemon(Boolean daemon) {
		this.daemon = daemon;
		((ThreadFactory)getThreadFactory()).setDaemon(daemon);
	}


	public Integer getPriority() {
		return priority;
	}


	public void setPriority(Integer priority) {
		this.priority = priority;
		((ThreadFactory)getThreadFactory()).setPriority(priority);
	}


	public String getThreadNamePrefix() {
		return name;
	}


	/**
	 * A null or empty name leaves the previous prefix in place. Core threads are prestarted here
	 * when autoStartCoreThreads is true, so the core size and that flag must already be set by
	 * then.
	 */
	public void setThreadNamePrefix(String name) {
		
		if (name != null && !name.equals("")) {
			this.name = name;
			((ThreadFactory)getThreadFactory()).setName(name);
		}

		if (autoStartCoreThreads) {
			// Once the properties are configured, start the core threads,
			// since ThreadPoolExecutor does not start them immediately.
			prestartAllCoreThreads();
		}
	}
	

	/**
	 * The pool stops accepting new tasks, but tasks that are running or queued carry on; the log
	 * line names the pool.
	 */
	public void shutdown() {
		super.shutdown();
		if (log.isInfoEnabled()) {
			LoggerUtil.info(log, Resources.SHUTDOWN_SUCCESSFULL, name);
		}
	}
	@Override
	public String toString() {

		return this.name;
	}
	
	/**
	 * Two pools are equal when all nine settings match. Live executor state, such as the number of
	 * active threads, is ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		
		if(obj == this) {
			return true;
		}
		
		if(!(obj instanceof ThreadPool)) {
			return false;
		}
		
		ThreadPool tpObject = (ThreadPool)obj;
		
		if(tpObject.getThreadNamePrefix().equals(getThreadNamePrefix()) &&
				tpObject.getDaemon() == getDaemon() &&
				tpObject.getCorePoolSize() == getCorePoolSize() &&
				tpObject.getAutoStartCoreThreads() == getAutoStartCoreThreads() &&
				tpObject.getMaxPoolSize().equals(getMaxPoolSize()) &&
				tpObject.getKeepAliveTime().equals(getKeepAliveTime()) &&
				tpObject.getKeepAliveTimeUnit().equals(getKeepAliveTimeUnit()) &&
				tpObject.getPriority() == getPriority() &&
				tpObject.getRejectionPolicy().equals(getRejectionPolicy())){
			return true;
		}
		
		return false;
				
	}
	
	/**
	 * Adds up the hash codes of the same nine settings that equals compares, so equal settings
	 * give equal hashes.
	 */
	@Override
	public int hashCode() {
		
		return getThreadNamePrefix().hashCode() + getDaemon().hashCode() + getCorePoolSize() +
				getAutoStartCoreThreads().hashCode() + getMaxPoolSize() + getKeepAliveTime().hashCode() +
				getKeepAliveTimeUnit().hashCode() + getRejectionPolicy().hashCode() + getPriority();
	}
	
	/**
	 * Lifecycle hook called by the resource factory's delete; it does the same as shutdown.
	 */
	public void destroy() {
		
		shutdown();
	}
}
