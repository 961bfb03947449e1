/*
 * Polls an AS400 data queue as a process starter. init validates the configured queue name,
 * derives the poll timeout from the interval, and tries once to open a connection and the data
 * queue. start hands that connection, queue and configuration to a MonitorTask that a Timer runs
 * every interval seconds; stop or destroy cancel both the task and the timer. The isStar flag,
 * guarded by the synchronized methods, keeps at most one running task per instance, and start
 * relies on values init has set.
 */
package com.tibco.bw.palette.as400.runtime;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.BaseDataQueue;
import com.tibco.bw.palette.as400.runtime.abstractActivity.MonitorTask;
import com.tibco.bw.palette.as400.runtime.util.AS400DataQueueHelp;
import com.tibco.bw.palette.as400.runtime.util.AS400Factory;
import com.tibco.bw.palette.as400.runtime.util.AS400ShareResourceFactory;
import com.tibco.bw.palette.as400.runtime.util.As400ActivityLogger;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.as400.runtime.AS400Resource;

import java.util.Timer;

import org.osgi.framework.FrameworkUtil;

import utilities.AboutToolbox;

/**
 * 
 * <p>
 * <b>Description : </b> This class is used to receive process starter from data queue
 */
public class MonitorEventSource<N> extends EventSource<N> {
	private enum eventsourcekind {
		PROCESS_STARTER, SIGNAL_IN
	};

	/**
	 * True between a successful start and the next stop; start refuses to run again while it is
	 * set.
	 */
	private boolean isStar = false;
	private int sleepTime;
	/**
	 * Per-poll timeout in seconds, clamped by init to stay below sleepTime.
	 */
	private int timeout;
	/**
	 * Shared by all instances, so the bundle and toolbox version line is logged at most once.
	 */
	private static boolean versionInfoPrinted = false;
	@Property
	public com.tibco.bw.palette.as400.model.as400.Monitor eventSourceConfig;
	@Property(name = "parameter")
	public AS400Resource sharedResource;
	private MonitorTask<N> task;
	private Timer timer;
	private AS400Factory as400factory;
	/**
	 * Both are opened in init and may stay null if that attempt failed; they are passed to
	 * MonitorTask as they are.
	 */
	private AS400 as400Connection;
	private BaseDataQueue m_DataQueue;

	@Override
	public synchronized void destroy() {
		stop();
	}

	public synchronized boolean isStarted() {
		return isStar;
	}

	/**
	 * The method which is called when monitor start
	 */
	public synchronized void start() throws ActivityLifecycleFault {
		if (!isStar) {
			try {
				if (activityLogger.isInfoEnabled()) {
					activityLogger.info(RuntimeMessageBundle.INFO_MONITOR_START);
				}
				if (activityLogger.isDebugEnabled()) {
					if (!versionInfoPrinted) {
						String url = new StringBuilder().append(sharedResource.getServerName()).append("/").append(sharedResource.getUser()).append("/")
								.append(sharedResource.getWorkLibrary()).append("/").append(sharedResource.getLibraryList()).append("/is use SSL :")
								.append(sharedResource.getUseSSL()).toString();
						activityLogger.debug(RuntimeMessageBundle.DEBUG_MONITOR_LISTENER, new String[] { url });
					}
				}
				timer = new Timer("MonitorEventSourceTimer");
				task = new MonitorTask<N>(this, eventSourceConfig, sharedResource, as400factory, as400Connection, m_DataQueue, activityLogger, timeout);
				// The first run is immediate, then one every sleepTime seconds. A sleepTime of
				// zero or less makes Timer.schedule throw IllegalArgumentException, which the
				// catch turns into an ActivityLifecycleFault after cancelling the timer.
				timer.schedule(task, 0, sleepTime * 1000);
				// Set only after scheduling succeeds, so a failed start leaves the monitor stopped
				// and start can be retried.
				isStar = true;
			} catch (Exception e) {
				if (timer != null) {
					timer.cancel();
				}
				activityLogger.error(RuntimeMessageBundle.ERROR_MONITOR_START_FAILED, new String[] { e.toString() });
				throw new ActivityLifecycleFault(e);
			}
		} else {
			throw new ActivityLifecycleFault("Monitor started before previous instance of monitor not stopped");
		}
	}

	/**
	 * The method which is called when monitor stop
	 */
	public synchronized void stop() {
		if (isStar) {
			try {
				if (activityLogger.isInfoEnabled()) {
					activityLogger.info(RuntimeMessageBundle.INFO_MONITOR_STOP);
				}
				// The task is cancelled before the timer so that no further run is queued;
				// cancelling the timer also ends its background thread.
				if (task != null) {
					task.cancel();
				}
				if (timer != null) {
					timer.cancel();
				}
				if (activityLogger.isInfoEnabled()) {
					activityLogger.info(RuntimeMessageBundle.INFO_MONITOR_STOPED);
				}
			} catch (Exception e) {
				activityLogger.error(com.tibco.bw.palette.as400.runtime.RuntimeMessageBundle.ERROR_MONITOR_STOP_FAILED, new String[] { e.toString() });
				throw new ActivityLifecycleFault(e);
			} finally {
				task = null;
				task = null;
				isStar = false;
			}
		}
	}

	/**
	 * Runs before start. A bad queue name fails init, while a failed connection only logs a
	 * warning.
	 */
	public void init(EventSourceKind kind) throws ActivityLifecycleFault {
		this.activityLogger = new As400ActivityLogger(this.getClass());
		if (activityLogger.isInfoEnabled()) {
			activityLogger.info(RuntimeMessageBundle.INFO_MONITOR_INIT);
			if (!versionInfoPrinted) {
				String toolboxVersion = AboutToolbox.getVersionDescription();
				toolboxVersion = toolboxVersion.replace("\n", " ");
				activityLogger.info(RuntimeMessageBundle.INFO_ACTIVITY_INIT_VER,
						new String[] { FrameworkUtil.getBundle(this.getClass()).getVersion().toString(), toolboxVersion });
				versionInfoPrinted = true;
			}
		}
		String dataQueue = eventSourceConfig.getDataQueue();
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.TRACE_MONITOR_QUEUENAME, new String[] { dataQueue });
		}
		// An empty name and a malformed name are reported with different fault codes.
		boolean check = new AS400DataQueueHelp().checkInputQueue(dataQueue);
		if (!check) {
			if (dataQueue.equals("")) {
				throw new ActivityLifecycleFault(String.valueOf(RuntimeMessageBundle.ERROR_MONITOR_INIT_CHECK_NULL.getErrorCode()),
						RuntimeMessageBundle.ERROR_MONITOR_INIT_CHECK_NULL.toString());
			} else {
				throw new ActivityLifecycleFault(String.valueOf(RuntimeMessageBundle.ERROR_MONITOR_INIT_CHECK.getErrorCode()),
						RuntimeMessageBundle.ERROR_MONITOR_INIT_CHECK.toString());
			}
		}
		try {
			timeout = eventSourceConfig.getTimeout();
			sleepTime = eventSourceConfig.getInterval();
			// Example: interval 10 and timeout 15 gives timeout 5. Interval 1 forces timeout 0,
			// which the check below leaves at 0.
			if (sleepTime == 1) {
				timeout = 0;
			}
			if (timeout >= sleepTime) {
				timeout = sleepTime / 2;
			}
		} catch (Exception e) {
			throw new ActivityLifecycleFault(String.valueOf(RuntimeMessageBundle.ERROR_MONITOR_QUEUNOTOPEN.getErrorCode()),
					RuntimeMessageBundle.ERROR_MONITOR_QUEUNOTOPEN.format(dataQueue));
		}

		this.as400factory = AS400ShareResourceFactory.getInstance().getAS400ConnectionFactory(this.sharedResource, this.activityLogger);
		try {
			as400Connection = as400factory.createAS400Connection(activityLogger, sharedResource);
			m_DataQueue = new AS400DataQueueHelp().checkDataQueue(as400Connection, eventSourceConfig.getDataQueue(), sharedResource.getLibraryList());
		} catch (Exception e) {
			this.activityLogger.warn(com.tibco.bw.palette.as400.runtime.RuntimeMessageBundle.ERROR_COMMON_CREATE_CONNECTION, new String[] {
					getEventSourceContext().getEventSourceName(), e.getLocalizedMessage() });
		}
	}
}
