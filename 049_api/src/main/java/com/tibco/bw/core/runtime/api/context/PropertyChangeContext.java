package com.tibco.bw.core.runtime.api.context;

/**
 * The context for a notification related to changes for value data.
 */
public abstract class PropertyChangeContext {
    
    private final String name;

    /**
     * Constructor.
     * @param name The name of the target of the notification, null not allowed.
     */
    protected PropertyChangeContext(String name) {
        // This constructor does not check for null; the set and add subclasses check the name
        // after it runs.
        this.name = name;
    }
    
    /**
     * @return The target of the property change notification.
     * 
     * For collection notifications, this is the name of the collection.
     * For map notifications, this may be the collection name or the collection name
     * with an index as part of the name, such as "myArray[0]".
     */
    public String getName() {
        return name;
    }
    
    /**
     * The context for a notification of a property set.
     */
    public static class SetPropertyContext extends PropertyChangeContext {
        
        /**
         * Both values may be null; only the name is validated.
         */
        private final Object oldValue;
        private final Object newValue;
        
        /**
         * Constructor.
         * @param name The name associated with the value, cannot be null.
         * @param oldValue The old value
         * @param newValue The new value
         */
        public SetPropertyContext(String name, Object oldValue, Object newValue) {
            super(name);

            // The check comes after super() because Java requires that call first, and it throws
            // before any value is stored. An empty name still passes.
            if (getName() == null) throw new IllegalArgumentException("null name");
            
            this.oldValue = oldValue;
            this.newValue = newValue;
        }
        
        /**
         * @return The old value for the set operation
         */
        public final Object getOldValue() {
            // These getters are final, so subclasses cannot report values other than the ones
            // given to the constructor.
            return oldValue;
        }
        
        /**
         * @return The new value for the set operation
         */
        public final Object getNewValue() {
            return newValue;
        }
        
    }
    
    /**
     * The context for a notification of a property remove.
     */
    public static class RemovePropertyContext extends PropertyChangeContext {

        /**
         * Constructor.
         * @param name The name associated with the remove operation.
         */
        public RemovePropertyContext(String name) {
            // Carries no value, only the name that was removed.
            super(name);
        }

    }
    
    /**
     * The context for a notification of a property add.
     */
    public static class AddPropertyContext extends PropertyChangeContext {

        /**
         * May be null; only the name is validated.
         */
        private final Object value;
        
        /**
         * Constructor.
         * @param name The name associated with the value, cannot be null.
         * 
         * @param value The value to be associated with new property.
         */
        public AddPropertyContext(String name, Object value) {
            super(name);

            // Same null-only check as in SetPropertyContext; an empty name is accepted.
            if (getName() == null) throw new IllegalArgumentException("null name");
            
            this.value = value;
        }

        /**
         * @return The new value for the add operation
         */
        public final Object getValue(){
        	return value;
        }
    }
    
}
