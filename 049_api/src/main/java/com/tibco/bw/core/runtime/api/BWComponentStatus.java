package com.tibco.bw.core.runtime.api;

/**
 * This class will hold various states of Component.
 *
 * Overall component State will depend on following two things :
 * 1. Activation State
 * 2. Starter States
 *
 * The Compposite State can be as follows :
 *
 * Suspended : If any of the starters are suspended through Groan.
 * Stopped   : All the starters are in stopped state.
 * Started   : All the starters are Started.
 * Standby   : No starters are there.
 *
 */
public interface BWComponentStatus {

    public Activation getActiviationState();

    public StarterState getStarterState();

    /**
     * How widely the component is activated. Unknown is used when neither single-node nor
     * multiple-node activation can be reported.
     */
    public enum Activation {
        // Activated on single node.
        SingleNode,
        // Activated on multiple nodes.
        MultipleNodes,
        // Unknown
        Unknown
    }

    /**
     * Combined state of all starters. NotActive covers a component with no starters, which the
     * class comment calls Standby.
     */
    public enum StarterState {
        // This is the state when all the starters are Stopped.
        Stopped,
        // This is the state when all the starters are Started.
        Started,
        // This is the state when no starters are there.
        NotActive,
        // This is the default state.
        Unknown
    }
}
