package com.tibco.bw.runtime.event;

/**
 * Contains the possible states of a process instance or an activity.
 */
public enum State {
     /**
      * Adding or reordering constants shifts ordinal() values; toString always returns the name.
      */
     STARTED, COMPLETED, FAULTED, CANCELLED, SUSPENDED,SCHEDULED,PAGEDIN,PAGEDOUT,RECOVERED, OTHER,INFORMATIVE;

    @Override
    public String toString() {
        return name();
    }
}
