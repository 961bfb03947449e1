package com.tibco.bw.thor.management.model.node;

import com.tibco.bw.thor.management.model.TaggedModel;

import java.util.Collection;
import java.util.Collections;

/**
 * The component's own fields are final, but the ComponentStatus it holds can still be changed
 * through its setters.
 */
public class Component extends TaggedModel {
    private final String               name;
    private final Process              process;
    private final String               state;
    private final Collection<Dependency> dependencies;
    private final Collection<Dependency> unresolvedDependencies;
    private final ComponentStatus      componentStatus;

    /**
     * This class provides information about the component's activation and status.
     * <p>
     * '@activation describes the number of nodes where this component can be deployed. Possible values: SingleNode, MultipleNodes or Unknown.<p>
     * '@starterState describes the state of this component in the BW engine. Possible values: Stopped, Started or NotActive or Unknown.
     */
    public static class ComponentStatus {
        /**
         * Activation and starter state are independent of each other. Either may be null, since
         * the constructor does not check them.
         */
        private Activation     activation;
        private StarterState   starterState;

        /**
         * Possible activation values
         */
        public enum Activation {
            /**
             * represents a component that can only be deployed on 1 node
             */
            SingleNode,
            /**
             * represents a component that can be deployed on multiple nodes
             */
            MultipleNodes,
            /**
             * represents a component whose activation status is unknown
             */
            Unknown
        }

        /**
         * Possible state values
         */
        public enum StarterState {
            /**
             * Component is stopped
             */
            Stopped,
            /**
             * Component is running
             */
            Started,
            /**
             * Component is not active
             */
            NotActive,
            /**
             * Component state is unknown
             */
            Unknown
        }

        /**
         * Returns Component Instance with activation status and starter state(started, stopped, not active)
         *
         * @param activation activation status
         * @param starterState starter state
         */
        public ComponentStatus(final Activation activation, final StarterState starterState) {
            this.activation = activation;
            this.starterState = starterState;
        }

        /**
         * Returns activation status
         *
         * @return activation status
         */
        public Activation getActivation() {
            return activation;
        }

        /**
         * Set activation status
         *
         * @param activation activation status
         */
        public void setActivation(final Activation activation) {
            this.activation = activation;
        }

        /**
         * Returns starter state
         *
         * @return starter state
         */
        public StarterState getStarterState() {
            return starterState;
        }

        /**
         * Set starter state
         *
         * @param starterState starter state
         */
        public void setStarterState(final StarterState starterState) {
            this.starterState = starterState;
        }
    }

    /**
     * Returns Component instance with name, process, state, status, dependencies and unresolved dependencies
     *
     * @param name component name
     * @param process component process
     * @param state component state
     * @param status component status
     * @param dependencies dependencies
     * @param unresolvedDependencies unresolved dependencies
     */
    public Component(final String name, final Process process, final String state, final ComponentStatus status, final Collection<Dependency> dependencies, final Collection<Dependency> unresolvedDependencies) {
        this.name = name;
        this.process = process;
        this.state = state;
        // The status object is kept by reference. Calls to setActivation or setStarterState made
        // through any holder change what getComponentStatus returns here.
        componentStatus = status;
        // A null dependency collection throws NullPointerException here. The views are read-only
        // but still reflect later changes to the collections passed in.
        this.dependencies = Collections.unmodifiableCollection(dependencies);
        this.unresolvedDependencies = Collections.unmodifiableCollection(unresolvedDependencies);
    }

    /**
     * Returns component's process
     *
     * @return component process
     */
    public Process getProcess() {
        return process;
    }

    /**
     * Returns component name
     *
     * @return component name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns component state
     *
     * @return component state
     */
    public String getState() {
        // This is a plain String state, separate from the StarterState in the component status.
        // Nothing here keeps the two consistent.
        return state;
    }

    /**
     * Returns component dependencies
     *
     * @return component dependencies
     */
    public Collection<Dependency> getDependencies() {
        return dependencies;
    }

    /**
     * Returns component unresolved dependencies
     *
     * @return component unresolved dependencies
     */
    public Collection<Dependency> getUnresolvedDependencies() {
        return unresolvedDependencies;
    }

    /**
     * Returns ComponentStatus instance initiated by the constructor
     *
     * @return componentStatus status of component
     */
    public ComponentStatus getComponentStatus() {
        return componentStatus;
    }
}
