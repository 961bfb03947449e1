package com.tibco.bw.core.runtime.api.exception;

/**
 * The base class of exceptions that hold additional textual descriptions.
 */
public class DetailedException extends Exception {
    
    private static final long serialVersionUID = -5235177968963291046L;

    /**
     * A reference to the object itself to denote unset details.
     * 
     */
    private Object detail;

    /**
     * Constructor
     */
    public DetailedException()
    {
        // Starts out unset, so a single later call to initDetail is allowed.
        this.detail = this;
    }
    
    /**
     * Constructor
     * 
     * @param message message
     */
    public DetailedException(String message)
    {
        super(message);
        this.detail = this;
    }

    /**
     * Constructor
     * 
     * @param message message
     * @param detail detail
     */
    public DetailedException(String message, String detail)
    {
        super(message);
        // The detail counts as set here, even when it is null, so any later initDetail call
        // throws.
        this.detail = detail;
    }

    /**
     * Constructor
     * 
     * @param message message
     * @param cause cause
     */
    public DetailedException(String message, Throwable cause) 
    {
        super(message, cause);
        this.detail = this;
    }

    /**
     * Constructor
     * 
     * @param message message
     * @param detail detail
     * @param cause cause
     */
    public DetailedException(String message, String detail, Throwable cause) 
    {
        super(message, cause);
        this.detail = detail;
    }

    /**
     * Constructor
     * 
     * @param cause cause
     */
    public DetailedException(Throwable cause)
    {
        super(cause);
        this.detail = this;
    }
    
    /**
     * Initializes the detailed information. 
     * 
     * In practice, this method should be invoked once, right after the 
     * exception instance is created. For performance concern, we do not
     * require the initialization happen in the constructor, while forbid
     * the second initialization for double insurance.
     * 
     * @param detail detailed information
     * @return self reference
     * @see #getDetail()
     * @throws IllegalStateException IllegalStateException
     */
    public DetailedException initDetail(String detail)
    {
        // The lock makes check-and-set atomic. If two threads race, exactly one of them succeeds
        // and the other gets IllegalStateException.
        synchronized (this)
        {
            // This throws whenever the detail was already given, either by a constructor or by an
            // earlier call.
            if (this.detail != this)
            {
                throw new IllegalStateException("Can't overwrite detail");
            }
            this.detail = detail;
        }
        return this;
    }
    
    /**
     * Returns the detailed information of this exception.
     * 
     * @return detailed information
     */
    public String getDetail()
    {
        synchronized (this)
        {
            // An unset detail reads as null. The cast cannot fail, because only Strings or the
            // sentinel are ever stored.
            return detail == this ? null : (String) detail;
        }
    }
}
