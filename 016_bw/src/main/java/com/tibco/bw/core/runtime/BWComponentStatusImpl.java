/*
 * Holds a component's scalability flag and starter state as a status snapshot, and derives its
 * activation from them.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWComponentStatus;

public class BWComponentStatusImpl implements BWComponentStatus {

    boolean  mIsScalable        = false;
    StarterState mStarterState  = null;

    public BWComponentStatusImpl(boolean isScalable, StarterState starterState) {
        mIsScalable = isScalable;
        mStarterState = starterState;
    }

    /**
     * An Unknown starter state takes precedence over scalability. Otherwise, scalable means
     * MultipleNodes and not scalable means SingleNode.
     */
    public Activation getActiviationState() {

        if (StarterState.Unknown.equals(mStarterState)) {
            return Activation.Unknown;
        } else if (mIsScalable) {
            return Activation.MultipleNodes;
        } else {
            return Activation.SingleNode;
        }
    }

    public StarterState getStarterState() {
        return mStarterState;
    }
}
