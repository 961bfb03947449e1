package com.tibco.bw.odata.model.adapters;

/**
 * An extension of the <code>IAdapterFactory</code> interface for cases where an
 * adapter is registered using a named extension.  If a named extension is registered,
 * then the implemeting class must implement both the <code>IAdapterFactory</code> and
 * the <code>IAdapterFactoryExt</code> interfaces.
 <p>
 * For example, the following code illustrates an implementation of this interface
 that returned a Property view for any adaptable object.

 * <pre>
 * public class PropertyAdapterFactory implements IAdapterFactory,IAdapterFactoryExt {
 *     public Object getAdapter(Object o, Class adapterType) {
 *         if(adapterType == IPropertySource.class)
 *             return new PropertyViewer(o);
 *         return null;
 *     }
 *     ...
 *     public Class[] getAdapterList() {
 *         return new Class[] {IPropertySource.class};
 *         }
 * }
 * </pre>
 *
 * @see IAdaptable#getAdapter(Class)
 * @see IAdapterManager
 * @see IAdapterFactory
 */
public interface IAdapterFactoryExt {

	/**
	 * Returns an instance of the class corresponding to the given name. The
	 * adapter manager invokes this method only if a named extension for the
	 * adapter registration has been specified.
	 * <p>
	 * For best performance, extenders of this interface should not load the
	 * class corresponding to the given name unless it is necessary to do so.
	 * </p>
	 * @param force true forces a load into memory
	 * @return the adapter factory for this class
	 */
	public IAdapterFactory loadFactory(final boolean force);

	/**
	 * Returns a list of the compile-time names of the adapter classes that this
	 * adapter factory can convert to.
	 *
	 * @return an array of adapter names
	 */
	public String[] getAdapterNames();

}
