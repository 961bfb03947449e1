package com.tibco.bw.odata.model.adapters;

/**
 * An adapter factory defines behavior for extending one or more classes of
 * objects with an adapter.  An adapter factory must implement the <code>IAdapterFactory</code>
 * interface.
 <p>
 * For example, the following code illustrates an implementation of this interface
 that returned a Property view for any adaptable object.

 * <pre>
 * public class PropertyAdapterFactory implements IAdapterFactory {
 *     public Object getAdapter(Object o, Class adapterType) {
 *         if(adapterType == IPropertySource.class)
 *             return new PropertyViewer(o);
 *         return null;
 *     }
 * }
 * </pre>
 * <p>
 * If a named extension is provided for the adapters, then the implementing
 * class must also implement an extension of the <code>IAdapterFactoryExt</code> interface.
 * </p>
 *
 * @see IAdaptable#getAdapter(Class)
 * @see IAdapterManager
 * @see IAdapterFactoryExt
 */
public interface IAdapterFactory {

	/**
	 * Returns an object which is an instance of the given class
	 * associated with the given object.  Returns <code>null</code> if
	 * no such object can be found.
	 *
	 * @param adaptableObject the adaptable object being queried
	 *   (usually an instance of <code>IAdaptable</code>)
	 * @param adapterType the type of adapter to look up
	 * @return an object of the given type which is associated with the given
	 *    adaptable, or <code>null</code> if no such object can be found
	 */
	public Object getAdapter(final Object adaptableObject, final Class adapterType);

	/**
	 * Returns a list of classes that this factory can adapt to (that is, that
	 * may appear as the second argument to <code>getAdapter</code>).
	 *
	 * @return the array of types that can be adapted to
	 */
	public Class[] getAdapterList();

}
