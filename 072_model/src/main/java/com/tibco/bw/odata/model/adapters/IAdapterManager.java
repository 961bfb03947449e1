package com.tibco.bw.odata.model.adapters;

/**
 * Manages a set of adapter factories (instances of <code>IAdapterFactory</code>).
 * Adapter factories can be dynamically registered and unregistered.
 * <p>
 * For example, if someone has an object <code>foo</code> that they want to say is
 * "adaptable" to an <code>EditPart</code> via an <code>IDomainFactory</code> they can make the
 * following call:<p>
 * <code>
 * ADAPTER_REGISTRY.registerAdapters(new IDomainFactory(), Foo.class);<br>
 * </code>
 * Once this call is made, it should be the case that <code>AdapterRegistry.getDefault().hasAdapter(foo, EditPart.class)</code><br>
 * will return true and <code>AdapterRegistry.getDefault().getAdapter(foo, EditPart.class)</code><br>
 * will call through to <code>domFactory.getAdapter(foo, EditPart.class)</code>.
 *
 * @see IAdapterFactory
 * @see IAdaptable
 */
public interface IAdapterManager {
	/**
	 * Return codes of queryAdapter. NONE means no adapter factory is registered for the requested
	 * adapter type. Compare results against these constants rather than the literals, so the three
	 * states stay distinct if the values ever change.
	 */
	public static final int NONE = 0;
	/**
	 * Returned by queryAdapter when a factory is registered for the requested type but has not yet
	 * been demand-loaded into memory. loadAdapter is the call that demand-loads it.
	 */
	public static final int NOT_LOADED = 1;
	/**
	 * Returned by queryAdapter when the factory for the requested adapter has already been
	 * demand-loaded. A named factory can report NOT_LOADED before a load and LOADED after it.
	 */
	public static final int LOADED = 2;

	/**
	 * Computes and returns the complete list of adapter class names for the given class.
	 * This includes superclasses and interfaces.  The adapters are returned
	 * in class precedence order (i.e., interfaces of the class come before interfaces
	 * of the superclass).
	 *
	 * @param adaptable the adaptable object or class
	 * @return the array of adapter names
	 */
	public String[] computeAdapterTypes(final Class adaptable);

	/**
	 * Computes and returns the complete list of classes for the given class.
	 * This includes superclasses and interfaces.  The classes are returned
	 * in class precedence order (i.e., interfaces of the class come before interfaces
	 * of the superclass).
	 *
	 * @param adaptable the adaptable class
	 * @return the array of classes
	 */
	public Class[] computeClassOrder(final Class adaptable);

	/**
	 * Returns an object which is an instance of the given class
	 * associated with the given object.  Returns <code>null</code> if
	 * no such object can be found.
	 *
	 * @param adaptableObject the adaptable object being queried
	 *   (usually an instance of <code>IAdaptable</code>); must not be <code>null</code>
	 * @param adapterType the type of adapter to look up; must not be <code>null</code>
	 * @return an object of the given type which is associated with the given
	 *    object, or <code>null</code> if no such object can be found
	 */
	public Object getAdapter(final Object adaptableObject, final Class adapterType);

	/**
	 * Returns an object which is an instance of the given class
	 * associated with the given object.  Returns <code>null</code> if
	 * no such object can be found.
	 * <p>
	 * Unlike the method <code>getAdapter(Class)</code>, which uses <code>Class.getName()</code>
	 * as the key for the adapter lookup, this method uses the supplied fully qualified
	 * name <code>adapterType</code>.
	 * </p>
	 *
	 * @param adaptableObject the adaptable object being queried
	 *   (usually an instance of <code>IAdaptable</code>); must not be <code>null</code>
	 * @param adapterType the fully qualified name of the type of adapter to look up;
	 *    must not be <code>null</code>
	 * @return an object of the given type which is associated with the given
	 *    object, or <code>null</code> if no such object can be found
	 */
	public Object getAdapter(final Object adaptableObject, final String adapterType);

	/**
	 * Returns whether there is an adapter factory registered that may be able to
	 * convert <code>adaptableObject</code> to an adapter of type <code>adapterType</code>.
	 * <p>
	 * This is a less expensive alternative to <code>getAdapter</code> that can be used
	 * when all that is needed is to know whether such an adaptation is possible, rather
	 * than the adapter itself.
	 *
	 * @param adaptable the adaptable object being queried
	 *   (usually an instance of <code>IAdaptable</code>); must not be <code>null</code>
	 * @param adapterType the fully qualified name of the type of adapter to look up;
	 *    must not be <code>null</code>
	 * @return <code>true</code> if there is an adapter registered that may be able to
	 *     convert <code>adaptable</code> to <code>adapterType</code>, and <code>false</code>
	 *     otherwise
	 */
	public boolean hasAdapter(final Object adaptable, final String adapterType);

	/**
	 * Returns the adaptable object's current load state for the given adapter.
	 * See <code>IAdapterFactoryExt</code> for further details.
	 *
	 * @param adaptable the adaptable object being queried
	 *   (usually an instance of <code>IAdaptable</code>); must not be <code>null</code>
	 * @param adapterType the fully qualified name of the type of adapter to look up;
	 *    must not be <code>null</code>
	 * @return one of <code>{NONE, NOT_LOADED, or LOADED}</code>
	 * <ul>
	 * <li><code>NONE</code>- no adapters are registered for the type
	 * of adapter requested.</li>
	 * <li><code>NOT_LOADED</code>- an adapter factory has been
	 * registered but it has not been demand-loaded into
	 * memory.</li>
	 * <li><code>LOADED</code>=an adapter factory for the requested
	 * adapters has been demand-loaded into memory.</li>
	 * </ul>
	 * @see IAdapterFactoryExt
	 */
	public int queryAdapter(final Object adaptable, final String adapterType);

	/**
	 * Demand-loads the adapter class identified by the given adaptable object
	 * and fully qualified adapter name.
	 *
	 * @param adaptable the adaptable object being queried
	 *   (usually an instance of <code>IAdaptable</code>); must not be <code>null</code>
	 * @param adapterType the fully qualified name of the type of adapter to look up;
	 *    must not be <code>null</code>
	 * @return the demand-loaded adapter class, or <code>null</code> if an
	 * adapter by the given name cannot be found
	 * @see #queryAdapter
	 * @see IAdapterFactoryExt
	 */
	public Object loadAdapter(final Object adaptable, final String adapterType);

	/**
	 * Registers the given adapter factory as extending object's of the given type.
	 *
	 * @param factory the adapter factory
	 * @param adaptable the type of adaptable objects
	 *  that this factory knows how to adapt
	 */
	public void registerAdapters(final IAdapterFactory factory, final Class adaptable);

	/**
	 * Removes the given adapter factory completely from the list of registered adapter
	 * factories.
	 *
	 * @param factory the adapter factory
	 */
	public void unregisterAdapters(final IAdapterFactory factory);

	/**
	 * Removes the given adapter factory as extending object's of the given type.
	 *
	 * @param factory the adapter factory
	 * @param adaptable the type of adaptable objects
	 *  that this factory knows how to adapt
	 */
	public void unregisterAdapters(final IAdapterFactory factory, final Class adaptable);
}
