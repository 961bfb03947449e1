package com.tibco.bw.service.config;

import com.tibco.bw.service.config.pc.Partner;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.Collection;
import java.util.Iterator;

/**
 * The whole configuration of one service: its interfaces, their implementations, the endpoint
 * bindings that expose them, and the partners it calls with their bindings. All collections and
 * iterators are untyped. Each method names its element type, and callers cast. Lookups by name
 * return null rather than throwing when nothing matches, so every result must be checked.
 * getEndpointBinding is overloaded. A ServiceInterface argument gives a Collection of bindings,
 * and a String gives a single binding, so passing a literal null needs a cast to choose one. The
 * service description is informational only and changes no behaviour.
 */
public interface ServiceConfiguration {

	/**
	 * @return The name of this service.
	 */
	public ExpandedName getName();

	/**
	 * @return The names of the interfaces supported by the service.
	 */
	public Iterator getInterfaceNames();

	/**
	 * @return The interfaces supported by the service.
	 */
	public Collection getInterfaces();

	/**
	 * Access to a named interface.
	 * 
	 * @param name
	 *            The name of the specific interface required. This name should
	 *            exist in the names returned by <code>getInterfaceNames()</code>.
	 * @return The interface supported by the service that matches the given name
	 *         or null if no interface given name is supported by the service.
	 */
	public ServiceInterface getInterface(String name);

	/**
	 * Access to the interface implementation for a given interface.
	 * 
	 * @param intf
	 *            The ServiceInterface of the specific interface implementation
	 *            required.
	 * @return The ServiceImplementation for the given interface or null if no
	 *         interface implementation could be found for the given interface.
	 */
	public InterfaceImplConfig getInterfaceImplementation(
			ServiceInterface intf);

	/**
	 * Access to all the interface implementations contained in this service.
	 * 
	 * @return The collection of interface implementations. Each entry in the
	 *         collection will implement the InterfaceImplConfig interface.
	 */
	public Collection getInterfaceImplementations();

	/**
	 * Access to all the endpoint bindings for this service.
	 * 
	 * @return A collection of the endpoint bindings where each entry implements
	 *         the EndpointBindingConfiguration interface.
	 */
	public Collection getEndpointBindings();

	/**
	 * Access to all the endpoint bindings for a given ServiceInterface in this
	 * service.
	 * 
	 * @param intf
	 *            The interface the bindings are required for.
	 * @return A collection of the endpoint bindings where each entry implements
	 *         the EndpointBindingConfiguration interface.
	 */
	public Collection getEndpointBinding(ServiceInterface intf);

	/**
	 * Access to the endpoint binding with the given name.
	 * 
	 * @param name
	 *            The name of the binding. This must be one of the endpoint
	 *            binding names returned by <code>getEndpointBindings()</code>.
	 * @return The endpoint binding with the given name or null if no binding
	 *         could be found matching the name.
	 */
	public EndpointBindingConfiguration getEndpointBinding(String name);

	/**
	 * @return The names of the partners used by the service.
	 */
	public Iterator getPartnerNames();

	/**
	 * @return The partners used by the service.
	 */
	public Collection getPartners();

	/**
	 * Access to a named partner.
	 * 
	 * @param name
	 *            The name of the specific partner required. This name should
	 *            exist in the names returned by <code>getPartnerNames()</code>.
	 * @return The partner used by the service that matches the given name or
	 *         null if no partner given name is supported by the service.
	 */
	public Partner getPartner(String name);

	/**
	 * Access to all the partner bindings for this service.
	 * 
	 * @return The collection of partner bindings. Each entry in the collection
	 *         will implement the PartnerBindingConfig interface.
	 */
	public Collection getPartnerBindings();

	/**
	 * Set the service description. The string has no functional meaning.
	 * @param serviceDesc The service description.
	 */
	public void setServiceDesc(String serviceDesc);

	/**
	 * Fetch the service description. The string has no functional meaning.
	 * @return The service description.
	 */
	public String getServiceDesc();

	/**
	 * Determines if this ServiceConfiguration's implementation is a 
	 * <code>Component Implementation</code>.
	 * @return True if this is a component implementation. False otherwise.
	 */
	public boolean isComponentImplementation();
	
}
