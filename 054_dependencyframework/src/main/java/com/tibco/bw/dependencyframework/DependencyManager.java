package com.tibco.bw.dependencyframework;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tracks a set of dependencies and notifies registered listeners whenever the combined
 * satisfied/unsatisfied state of all dependencies changes.
 */
public class DependencyManager {

    private enum State {
        STARTED, STOPPED
    };

    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    private final List<Dependency<?>> dependencies = new ArrayList<Dependency<?>>();

    private final List<DependencyListener> listeners = new ArrayList<DependencyListener>();

    private boolean satisfiedFlag = false;
    private State state = State.STOPPED;
    /**
     * The empty array serves only as the monitor guarding both lists and the state fields.
     */
    private final byte[] lock = new byte[0];
    private final DependencyStateChangeListener dependencyStateChangeListener = new DependencyStateChangeListenerImpl();

    /**
     * Start the dependency manager.  This will start all dependencies.
     * Calling start on a running manager will not perform any action
     */

    public void start() {
        // Java monitors are reentrant, so the nested synchronized block in updateSatisfied does
        // not block this thread.
        synchronized (lock) {
            if (state == State.STARTED)
                return;

            for (Dependency<?> da : dependencies) {
                da.addDependencyStateChangeListener(dependencyStateChangeListener);
                da.start();
            }

            // Clearing the flag before marking the manager started makes the next updateSatisfied
            // call report UNSATISFIED to SATISFIED if everything is already satisfied. That
            // includes the case with no dependencies.
            satisfiedFlag = false;
            state = State.STARTED;

            // when starting make sure we update the satisfied value
            updateSatisfied();
        }
    }

    /**
     * Stops the dependency manager.
     * {@link Dependency#stop()} is invoked for all dependencies
     */
    public void stop() {
        synchronized (lock) {
            if (state == State.STOPPED)
                return;

            // The flag is cleared without notifying listeners. After a restart, the satisfied
            // transition is therefore reported again.
            satisfiedFlag = false;

            for (Dependency<?> da : dependencies) {
                da.removeDependencyStateChangeListener(dependencyStateChangeListener);
                da.stop();
            }

            state = State.STOPPED;
        }
    }

    /**
     * Add a listener that will be notified of dependency state updates.  Duplicate listeners are not added
     * @param dependencyListener the listener to notify of state updates
     */
    public void addDependencyListener(DependencyListener dependencyListener) {
        synchronized (lock) {
            if (!listeners.contains(dependencyListener)) {
                listeners.add(dependencyListener);
            }

        }
    }

    /**
     * Removes the provided {@link DependencyListener} from the list of active listeners
     * @param dependencyListener The listener to remove
     */
    public void removeDependencyListener(DependencyListener dependencyListener) {
        synchronized (lock) {
            listeners.remove(dependencyListener);
        }
    }

    /**
     * Add a dependency to the list of managed dependencies
     * Duplicates are not added
     *
     * @param dependency
     *            The dependency to add
     */
    public void addDependency(Dependency<?> dependency) {
        synchronized (lock) {
            // Duplicates are detected with equals().
            if (!dependencies.contains(dependency)) {
                dependencies.add(dependency);
                dependency.addDependencyStateChangeListener(dependencyStateChangeListener);

                // This has no effect unless the manager is started.
                updateSatisfied();
            }
        }
    }

    /**
     * Remove the provide dependency from the dependency manager.  This is a noop if the provided dependency is not present
     *
     * @param dependency
     *            The dependency to remove
     */
    public void removeDependency(Dependency<?> dependency) {
        synchronized (lock) {
            if (dependencies.contains(dependency)) {
                dependency.removeDependencyStateChangeListener(dependencyStateChangeListener);

                dependencies.remove(dependency);

                updateSatisfied();
            }
        }
    }

    /**
     * Returns the list of dependencies contained within this manager.  This is the
     * internal list itself, not a copy.
     *
     * @return The list of managed dependencies
     */
    public List<Dependency<?>> getDependencies() {
        // Changes made through the returned list skip listener registration and satisfaction
        // updates.
        return dependencies;
    }

    /**
     * This method is called each time a dependency update occurs.  The notification is only sent once per transition.
     * Should the next transition to the same state occur no notification will be sent.
     */
    private void updateSatisfied() {
      // Updates that arrive while stopped are discarded rather than queued. start() recomputes the
      // aggregate state instead.
      if (state != State.STARTED){
          logger.trace(Messages.IGNORING_DEPENDENCY_UPDATE_WHEN_MANAGER_NOT_STARTED.format(state));
          return;
      }

        synchronized (lock) {

            // get the current satisfied value
            boolean current = isSatisfied();

            // Listeners hear only about changes to the aggregate. A second update to the same
            // state sends nothing.
            if ((!satisfiedFlag) && current) {
                satisfiedFlag = true;

                for (DependencyListener dl : listeners) {
                    dl.dependencyStateChanged(DependencyState.UNSATISFIED, DependencyState.SATISFIED);
                }
            } else if (satisfiedFlag && (!current)) {
                satisfiedFlag = false;

                for (DependencyListener dl : listeners) {
                    dl.dependencyStateChanged(DependencyState.SATISFIED, DependencyState.UNSATISFIED);
                }
            }

        }
    }

    /**
     * Returns the current satisfied/unsatisfied state of the dependencies.  The state is true if and only if
     * ALL dependencies are satisfied.  If a single unsatisfied dependency exists false will be returned.
     *
     * @return The current state of dependency satisfaction
     */

    public boolean isSatisfied() {

        // An empty dependency list counts as satisfied.
        boolean satisfied = true;

        synchronized (lock) {
            for (Dependency<?> da : dependencies) {

                if (da.getDependencyState() != DependencyState.SATISFIED) {
                    satisfied = false;
                    break;
                }
            }
        }

        return satisfied;
    }

    public boolean isStarted(){
        if (state == State.STARTED) {
            return true;
        } else {
            return false;
        }

    }

    class DependencyStateChangeListenerImpl implements DependencyStateChangeListener {

        @Override
        public void dependencyStateChanged(DependencyState oldState, DependencyState newState) {
            // The old and new states of the single dependency are ignored. The aggregate is
            // recomputed from all dependencies.
            updateSatisfied();
        }
    }
}
