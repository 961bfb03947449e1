/*
 * Follows one process service with an OSGi ServiceTracker whose filter names the process, the
 * application and its version. The tracker's add, modify and remove callbacks copy the reference's
 * ".state" property into processState and derive the dependency state from it. Each callback and
 * each accessor locks on the outer instance, so the process, its state and the dependency state
 * change together. Nothing is tracked until start opens the tracker, and stop closes it.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.thor.runtime.api.BWProcess;
import com.tibco.bw.thor.runtime.api.Dependency;
import com.tibco.bw.thor.runtime.api.Lifecycle;

import javax.xml.namespace.QName;

import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.Filter;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

/**
 * A dependency on the state of a process of an application: resolved while the process is
 * registered in the Resolved or Active state (BWProcessImpl keeps its ".state" property current).
 */
public class ProcessStateDependency implements Dependency<BWProcess.ProcessState>, Dependency.DependencyStateObservable, Lifecycle {

	private final ServiceTracker<BWProcess, BWProcess> tracker;

	/**
	 * Only one listener is kept: adding a second one replaces the first.
	 */
	private Dependency.DependencyStateChangeListener listener;

	private final String processName;

	private BWProcess process;

	private BWProcess.ProcessState processState;

	private Dependency.DependencyState state = Dependency.DependencyState.Unresolved;

	public ProcessStateDependency(BundleContext context, String processName, String appName, String appVersion) {
		this.processName = processName;
		// With a null customizer, the tracker uses its own overridden callbacks below.
		this.tracker = new ServiceTracker<BWProcess, BWProcess>(context, createFilter(processName, appName, appVersion), null) {

			@Override
			public BWProcess addingService(ServiceReference<BWProcess> reference) {
				// The super call gets the service object. It is stored before update runs, so
				// getProcess and the state agree once the lock is released.
				BWProcess added = super.addingService(reference);
				synchronized (ProcessStateDependency.this) {
					process = added;
					update(reference);
				}
				return added;
			}

			@Override
			public void modifiedService(ServiceReference<BWProcess> reference, BWProcess service) {
				// This runs when the process changes its service properties. For example, ".state"
				// going from Resolved to Active keeps the dependency Resolved, and the listener
				// hears nothing, because setState ignores unchanged values.
				synchronized (ProcessStateDependency.this) {
					update(reference);
				}
			}

			@Override
			public void removedService(ServiceReference<BWProcess> reference, BWProcess service) {
				// Whatever the super call does, the fields below must still be cleared, so its
				// exception is caught here.
				try {
					super.removedService(reference, service);
				} catch (IllegalStateException e) {
					// the process's bundle has gone
				}
				synchronized (ProcessStateDependency.this) {
					process = null;
					processState = null;
					setState(Dependency.DependencyState.Unresolved);
				}
			}
		};
	}

	@Override
	public void start() {
		tracker.open();
	}

	@Override
	public void stop() {
		tracker.close();
	}

	@Override
	public synchronized void addDependencyStateChangeListener(Dependency.DependencyStateChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public synchronized void removeDependencyStateChangeListener(Dependency.DependencyStateChangeListener listener) {
		// Only the listener that is registered is removed. Passing any other listener leaves it in
		// place.
		if (this.listener == listener) {
			this.listener = null;
		}
	}

	/** The process, while it is registered. */
	public synchronized BWProcess getProcess() {
		return process;
	}

	@Override
	public String getName() {
		return processName;
	}

	@Override
	public synchronized Dependency.DependencyState getState() {
		return state;
	}

	@Override
	public QName getType() {
		return null;
	}

	@Override
	public synchronized BWProcess.ProcessState getTarget() {
		return processState;
	}

	@Override
	public Class<BWProcess.ProcessState> getTargetType() {
		return BWProcess.ProcessState.class;
	}

	/**
	 * Runs under the outer lock. If ".state" is missing or is not a ProcessState, processState
	 * becomes null and the dependency is Unresolved. A process with ".state" Active resolves it.
	 * Any state other than Resolved or Active unresolves it.
	 */
	private void update(ServiceReference<BWProcess> reference) {
		Object state = reference.getProperty(".state");
		processState = state instanceof BWProcess.ProcessState ? (BWProcess.ProcessState) state : null;
		boolean ready = BWProcess.ProcessState.Resolved == processState || BWProcess.ProcessState.Active == processState;
		setState(ready ? Dependency.DependencyState.Resolved : Dependency.DependencyState.Unresolved);
	}

	/**
	 * Notifies only on a real change. The listener is called while the outer lock is held, because
	 * every caller is inside a synchronized block.
	 */
	private void setState(Dependency.DependencyState newState) {
		if (newState != state) {
			state = newState;
			if (listener != null) {
				listener.onStateChange(this, newState);
			}
		}
	}

	@Override
	public String toString() {
		return new StringBuilder("ProcessStateDep(").append(processName).append(",").append(state).append(")").toString();
	}

	/**
	 * The names go into the filter as they are. If one makes the filter invalid, for example a
	 * name with an unbalanced parenthesis, the constructor throws an IllegalArgumentException.
	 */
	private static Filter createFilter(String processName, String appName, String appVersion) {
		String filter = String.format("(&(%s=%s)(.name=%s)(.deployment.name=%s)(.deployment.version=%s))",
				Constants.OBJECTCLASS, BWProcess.class.getName(), processName, appName, appVersion);
		try {
			return FrameworkUtil.createFilter(filter);
		} catch (InvalidSyntaxException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
