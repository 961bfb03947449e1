package com.tibco.bw.swagger.model.mixins;

import com.tibco.bw.json.model.Dereferenceable;

/**
 * An object which may contain extensions. Note that this should ONLY be applied
 * to objects which are part of or an extension.
 */
public interface Container extends Dereferenceable {
	/**
	 * Iterate thorough all extensions of this Swagger object, starting with the
	 * root container.
	 */
	// TODO should probably return an Iterable<Entry<String, Extension>>
	Iterable<Extension> getExtensions();

	/**
	 * Fetch an extension on this container by name.
	 *
	 * @param extName
	 */
	Extension getExtension(String extName);
}
