package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.bw.core.runtime.api.databinding.DataBindingMetadata;
import com.tibco.bw.core.runtime.api.databinding.MessageFormatProvider;

/**
 * The generic constructor ties targetObject to targetObjectType at compile time. targetObject is
 * not null-checked.
 */
public class ComponentServiceMetadata extends DataBindingMetadata {
    private final Object targetObject;

    /**
     * Normally, this type of metadata is for a target service using either the callback type defined in
     * DataBindingMetadata or the targetObjectType defined in DataBindingMetadata. This is a somewhat unique case where
     * the ComponentServiceAdapter knows the exact target object to send messages through.
     * 
     * @param messageFormatProvider the message format provider for the target object
     * @param targetObjectType the type of the target object
     * @param targetObject the target object to call on.
     */
    public <T> ComponentServiceMetadata(MessageFormatProvider<?> messageFormatProvider, Class<T> targetObjectType,
            T targetObject) {
        super(messageFormatProvider, targetObjectType);
        this.targetObject = targetObject;
    }

    /**
     * @return the target object
     */
    public Object getTargetObject() {
        // Returned as Object. Callers cast it to the targetObjectType given at construction.
        return targetObject;
    }
}
