package com.tibco.bw.core.runtime.api.databinding;

/**
 * Converter that used to convert from one object type to another  object type. 
 * 
 */
public interface JavaObjectConverter<S, T> extends Converter<S, T>
{
    
    /**
     * Converts from one object format to another.
     * 
     * @param sourceObject The source object.
     * @param sourceObjectTypeDescriptor The descriptor of the source object.
     * @param targetObjectTypeDescriptor Descriptor of the target object.
     * @param sourceClassLoader The source class loader.
     * @param targetClassLoader The target class loader.
     * 
     * @return The converted object and object type descriptor in a typed result.
     * @throws ConversionException 
     */
    public <P, R> TypedResult<R> convert(P sourceObject, 
        ObjectTypeDescriptor<P> sourceObjectTypeDescriptor, 
        ObjectTypeDescriptor<R> targetObjectTypeDescriptor, 
        ClassLoader sourceClassLoader, 
        ClassLoader targetClassLoader) throws ConversionException;
    
    /**
     * Typed result of converting between type formats.
     */
    public final static class TypedResult<C>
    {
        /** The descriptor of the object */
        public final ObjectTypeDescriptor<C> objectTypeDescriptor;
        
        /** The converted object */
        public final C object;
        
        /**
         * Constructor.
         * 
         * @param objectTypeDescriptor Descriptor of contained object.
         * @param object The contained object.
         */
        public TypedResult(ObjectTypeDescriptor<C> objectTypeDescriptor, C object)
        {
            // The public final fields make the pair fixed once built, though the contained object
            // may still be mutable. Neither value is checked for null.
            this.objectTypeDescriptor = objectTypeDescriptor;
            this.object = object;
        }
    }
}
