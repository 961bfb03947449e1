package com.tibco.bw.core.runtime.api.databinding;

/**
 * Base abstraction used to describe a given object format.
 */
public abstract class MessageFormat
{
    
    /**
     * Determines if an object that uses this MessageFormat can be assigned to a value
     * that uses another MessageFormat.
     * 
     * @param messageFormat The MessageFormat instance to determine assignability from.
     * 
     * @return True if messageFormat is assignable to the current MessageFormat.
     */
    public boolean isAssignableFrom(MessageFormat messageFormat) {
        // This requires the exact same runtime class, so a subclass instance is not assignable to
        // its superclass format. A null argument throws NullPointerException.
        if(this.getClass() == messageFormat.getClass()) {
            return true;
        } else {
            return false;
        }
    }
}
