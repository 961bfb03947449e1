package com.tibco.bw.binding.odata.design.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps at most one implementation per exact Class key, with no subtype lookup. A later
 * registration replaces an earlier one.
 */
public class AdaptableSupport implements Adaptable {

    protected Map<Class<?>, Object> adaptables = new HashMap<Class<?>, Object>();
    /**
     * Adapt to the defined class and return the implementation. 
     * Return null if a mapping between the class and the object is not defined 
     */
    @SuppressWarnings("unchecked")
    public <T> T adapt(Class<T> clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException("Class cannot be null");        
        }
        
        T result = null;
        // The unchecked cast holds as long as entries go in through adapt(Class, T), whose
        // signature ties the object to its key.
        result = (T)adaptables.get(clazz);
        return result;
    }

    /**
     * Adapt to the specified class with the specified implementation. 
     * 
     * @param clazz cannot be null.
     * @param object if null, then it unassigned.
     */
    public <T> void adapt(Class<T> clazz, T object) {
        if (clazz == null) {
            throw new IllegalArgumentException("Class cannot be null");        
        }
        // A null object removes the mapping, so a later lookup returns null again.
        if (object == null) {
            adaptables.remove(clazz);
        } else {
            adaptables.put(clazz, object);
        }    
    }
}
