/*
 * Keeps implementation objects keyed first by extension type id and then by interface class. The
 * outer map holds one SimpleExtension per id, created on the first add and disposed once a removal
 * leaves it empty. Each SimpleExtension maps an interface class to a list of distinct
 * implementations in order of first addition. Every public method on both levels is synchronized
 * on its own object, so registry calls hold the registry lock while they take an extension's lock.
 */
package com.tibco.bw.core.model.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A registry for simple extensions.<br>
 * Interface implementations are grouped by extension type id and interface class.
 */
public class SimpleExtensionRegistry {
	/**
	 * A simple extension for one extension type id.
	 */
	public static class SimpleExtension {
		protected String extensionTypeId;

		protected Map<Class<?>, List<?>> interfaceMap = new HashMap<Class<?>, List<?>>();

		public SimpleExtension(String extensionTypeId) {
			this.extensionTypeId = extensionTypeId;
		}

		public String getExtensionTypeId() {
			return extensionTypeId;
		}

		public void setExtensionTypeId(String extensionTypeId) {
			this.extensionTypeId = extensionTypeId;
		}

		public synchronized <T> void addInterface(Class<T> interfaceClass, T impl) {
			// A null class or implementation is ignored, so neither is ever stored as a key or
			// list entry.
			if (interfaceClass == null || impl == null) {
				return;
			}
			List<T> impls = (List<T>) interfaceMap.get(interfaceClass);
			if (impls == null) {
				impls = new ArrayList<T>();
				interfaceMap.put(interfaceClass, impls);
			}
			// contains uses equals, so adding an equal implementation twice keeps one entry and
			// its first position.
			if (!impls.contains(impl)) {
				impls.add(impl);
			}
		}

		public synchronized <T> void removeInterface(Class<T> interfaceClass, T impl) {
			if (interfaceClass == null || impl == null) {
				return;
			}
			List<T> impls = (List<T>) interfaceMap.get(interfaceClass);
			if (impls != null) {
				if (impls.contains(impl)) {
					impls.remove(impl);
				}
				// Removing the emptied list lets isEmpty find an empty map after the last
				// implementation of every class is removed.
				if (impls.isEmpty()) {
					interfaceMap.remove(interfaceClass);
				}
			}
		}

		public synchronized <T> List<T> getInterfaces(Class<T> interfaceClass) {
			List<T> impls = null;
			if (interfaceClass != null) {
				impls = (List<T>) interfaceMap.get(interfaceClass);
			}
			return impls;
		}

		/**
		 * True when no class has any implementation, including a map holding only empty or null
		 * lists.
		 */
		public synchronized boolean isEmpty() {
			if (interfaceMap.isEmpty()) {
				return true;
			}
			List<?> impls;
			Class<?> currInterfaceClass;
			Iterator<Class<?>> interfaceItor = interfaceMap.keySet().iterator();
			while (interfaceItor.hasNext()) {
				currInterfaceClass = interfaceItor.next();
				impls = (List<?>) interfaceMap.get(currInterfaceClass);
				if (impls != null && !impls.isEmpty()) {
					return false;
				}
			}
			return true;
		}

		public synchronized void dispose() {
			interfaceMap.clear();
		}
	}

	public static SimpleExtensionRegistry INSTANCE = new SimpleExtensionRegistry();

	protected Map<String, SimpleExtension> extensionMap = new HashMap<String, SimpleExtension>();

	/**
	 * With a null class or implementation the extension for the id is still created but stays
	 * empty until a removeExtension call for that id finds it so.
	 */
	public synchronized <T> void addExtension(String extensionTypeId, Class<T> interfaceClass, T interfaceImpl) {
		SimpleExtension extension = extensionMap.get(extensionTypeId);
		if (extension == null) {
			extension = new SimpleExtension(extensionTypeId);
			extensionMap.put(extensionTypeId, extension);
		}
		extension.addInterface(interfaceClass, interfaceImpl);
	}

	public synchronized <T> void removeExtension(String extensionTypeId, Class<T> interfaceClass, T interfaceImpl) {
		SimpleExtension extension = extensionMap.get(extensionTypeId);
		if (extension != null) {
			extension.removeInterface(interfaceClass, interfaceImpl);
			// The extension leaves the map before dispose clears it, so a lookup never reaches a
			// disposed extension.
			if (extension.isEmpty()) {
				extensionMap.remove(extensionTypeId);
				extension.dispose();
			}
		}
	}

	public synchronized <T> List<T> getExtensions(String extensionTypeId, Class<T> interfaceClass) {
		List<T> impls = null;
		SimpleExtension extension = extensionMap.get(extensionTypeId);
		if (extension != null) {
			impls = extension.getInterfaces(interfaceClass);
		}
		// An unknown id or class yields a new empty list instead of null, so callers can iterate
		// without a check.
		if (impls == null) {
			impls = new ArrayList<T>();
		}
		return impls;
	}

	public synchronized <T> T getExtension(String extensionTypeId, Class<T> interfaceClass) {
		T impl = null;
		SimpleExtension extension = extensionMap.get(extensionTypeId);
		if (extension != null) {
			List<T> impls = extension.getInterfaces(interfaceClass);
			// Returns the earliest added implementation that is still registered, or null when
			// there is none.
			if (impls != null && !impls.isEmpty()) {
				impl = impls.get(0);
			}
		}
		return impl;
	}
}
