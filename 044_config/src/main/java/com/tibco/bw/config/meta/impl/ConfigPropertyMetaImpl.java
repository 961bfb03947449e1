package com.tibco.bw.config.meta.impl;

import com.tibco.bw.config.meta.Annotation;
import com.tibco.bw.config.meta.ConfigPropertyMeta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds fixed metadata for one property, set once in the constructor; the annotations list must
 * not be null, or both getAnnotations methods throw.
 */
public class ConfigPropertyMetaImpl implements ConfigPropertyMeta {

	protected byte id;
	protected String name;
	protected String type;
	protected String defaultValue;
	/**
	 * Backs isChangeableAtRuntime; the field name differs from the interface method name.
	 */
	protected boolean hotUpdatable;
	protected boolean sharedResource;
	protected String sharedResourceType;
	protected List<Annotation> annotations;

	public ConfigPropertyMetaImpl(byte id, String name, String type,
			String defaultValue, boolean hotUpdatable, boolean sharedResource,
			String sharedResourceType, List<Annotation> annotations) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.defaultValue = defaultValue;
		this.hotUpdatable = hotUpdatable;
		this.sharedResource = sharedResource;
		this.sharedResourceType = sharedResourceType;
		this.annotations = annotations;
	}

	/**
	 * Gets the ID of the property.
	 * 
	 * @return The property's ID.
	 */
	public byte getId() {
		return id;
	}

	/**
	 * Gets the name of the property.
	 * 
	 * @return The property's name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the type of the property.
	 * 
	 * @return The property's type.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Gets the default value of the property.
	 * 
	 * @return The property's default value.
	 */
	public String getDefaultValueAsString() {
		return defaultValue;
	}

	/**
	 * Checks whether the property can be changed.
	 * @return true if it is changeable, false otherwise.
	 */
	public boolean isChangeableAtRuntime() {
		return hotUpdatable;
	}
	
	/**
	 * Checks whether the property is a shared resource.
	 * @return Whether the property is a shared resource.
	 */
	public boolean isSharedResource() {
		return sharedResource;
	}
	
	/**
	 * Retrieves the type of shared resource that this property defines, if it is a shared resource.
	 * 
	 * @return The string name of the shared resource type.
	 */
	public String getSharedResourceType() {
		return sharedResourceType;
	}
	
	/**
	 * Retrieves an iterator over the list of annotations for this property.
	 * 
	 * @return An iterator over this property's list of annotations.
	 */
	public Iterator<Annotation> getAnnotations() {
		// Iterates the stored list directly, so remove() on this iterator changes the property's
		// annotations.
		return annotations.iterator();
	}
	
	/**
	 * Retrieves an iterator over the list of annotations of a specific type for this property.
	 * 
	 * @param annotationType A string specifying the type of the annotation
	 * @return An iterator over this property's list of annotations.
	 */
	public Iterator<Annotation> getAnnotations(String annotationType) {
		// Filters into a new list sized for the worst case where every annotation matches;
		// removing from the returned iterator leaves the stored list unchanged.
		List<Annotation> list = new ArrayList<Annotation>(annotations.size());
		// Goes through getAnnotations(), so a subclass override also changes what is filtered
		// here.
		for (Iterator<Annotation> anns = getAnnotations(); anns.hasNext();) {
			Annotation ann = anns.next();
			// An annotation with a null type throws here; a null annotationType matches nothing
			// and gives an empty iterator.
			if (ann.getType().equals(annotationType)) {
				list.add(ann);
			}
		}
		return list.iterator();
	}

}
