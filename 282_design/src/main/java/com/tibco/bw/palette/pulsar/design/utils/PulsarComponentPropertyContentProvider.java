/*
 * Supplies tree content for a property picker that shows only properties matching the inherited
 * qname or qnames, plus groups that contain such a property at any depth. A match against qname
 * compares local parts case-insensitively, while a match against qnames uses QName equality.
 * getElements and getChildren both pass child lists through filterProperties, which calls
 * hasMatchingProperty recursively to decide whether a group is kept. Properties whose parent is an
 * external module group get a separate check that drops predefined module properties.
 */
package com.tibco.bw.palette.pulsar.design.utils;

import com.tibco.bw.core.design.common.field.ComponentPropertyContentProvider;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;
import com.tibco.bw.core.design.project.core.module.impl.BWCompositeProperty;
import com.tibco.bw.core.design.project.core.module.impl.BWCompositePropertyGroup;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

public class PulsarComponentPropertyContentProvider extends ComponentPropertyContentProvider {

	/**
	 * PulsarComponentPropertyContentProvider's Constructor 
	 * @param qname
	 */
	public PulsarComponentPropertyContentProvider(QName qname){
		super(qname);
	}	
	
	/**
	 * PulsarComponentPropertyContentProvider's Constructor 
	 * @param qnames
	 */
	public PulsarComponentPropertyContentProvider(QName[] qnames){
		super(qnames);
		
	}
	
	/**
	 * An Object[] input is returned unfiltered; List input and group children are filtered. Any
	 * other input gives null.
	 */
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Object[]) {
			return (Object[]) inputElement;
		} else if (inputElement instanceof List) {
			List<Object> filteredList = filterProperties((List<Object>) inputElement);
			return filteredList.toArray(new Object[filteredList.size()]);
		} else if (inputElement instanceof ICompositePropertyGroup) {
			ICompositePropertyGroup group = (ICompositePropertyGroup) inputElement;
			List<Object> filteredList = filterProperties(group.getChildren());
			return filteredList.toArray(new Object[filteredList.size()]);
		}
		
		return null;
	}
	

	
	/**
	 * Keeps the input order. The qname match is tried first and the qnames array only when it
	 * fails, so a property is added at most once; qname "string" matches a property with local
	 * part "String".
	 */
	@SuppressWarnings("unchecked")
	private List<Object> filterProperties(List<Object> allProperties) {
		List<Object> filteredProperties = new ArrayList<Object>();
		
		for (Object compositeProperty : allProperties) {
			if (compositeProperty instanceof ICompositeProperty) {
				
				// Properties of external modules: predefined module properties are never shown
				BWCompositeProperty property = (BWCompositeProperty)compositeProperty;
				BWCompositePropertyGroup propertyGroup = BWCompositePropertyHelper.INSTANCE.getBWPropertyParent(property);
				if(propertyGroup != null && BWCompositePropertyHelper.INSTANCE.isExternalProperty(propertyGroup)){
					if(!BWCompositePropertyHelper.INSTANCE.isPredefinedModuleProperty(property)){
						if((qname != null) && ((ICompositeProperty) compositeProperty).getQName() != null && ((ICompositeProperty) compositeProperty).getQName().getLocalPart().equalsIgnoreCase(qname.getLocalPart())) {
							filteredProperties.add(compositeProperty);
						} else if(qnames != null && ((ICompositeProperty) compositeProperty).getQName() != null) {
							for(QName qname : qnames) {
								if(((ICompositeProperty) compositeProperty).getQName().equals(qname)) {
									filteredProperties.add(compositeProperty);
									break;
								}
							}	
						} 				
					}
					// Skips the general match below, so an external property is added only if it
					// passed the branch above, and a predefined one never is.
					continue;
				}
	
				if((qname != null) && ((ICompositeProperty) compositeProperty).getQName() != null && ((ICompositeProperty) compositeProperty).getQName().getLocalPart().equalsIgnoreCase(qname.getLocalPart())) {
					filteredProperties.add(compositeProperty);
				} else if(qnames != null && ((ICompositeProperty) compositeProperty).getQName() != null) {
					for(QName qname : qnames) {
						if(((ICompositeProperty) compositeProperty).getQName().equals(qname)) {
							filteredProperties.add(compositeProperty);
							break;
						}
					}	
				} 
							

			
			} else if (compositeProperty instanceof ICompositePropertyGroup) {
				// A group is kept only when some property beneath it matches; the group's own name
				// is not tested.
				if (hasMatchingProperty((ICompositePropertyGroup) compositeProperty))
				{
					filteredProperties.add(compositeProperty);
				}
			}
		}
		
		return filteredProperties;
	}
	
	/**
	 * Checks the group's direct properties first, then recurses into member groups, returning true
	 * at the first match. A group with no children is false. The external and predefined checks in
	 * filterProperties are not applied here.
	 */
	@SuppressWarnings("unchecked")
	private boolean hasMatchingProperty(ICompositePropertyGroup pg) {
		if (pg.getChildren().isEmpty())
			return false;
		
		if (!pg.getCompositeProperties().isEmpty()) {
			List<ICompositeProperty> matchingProperties = new ArrayList<ICompositeProperty>();
			List<ICompositeProperty> allProperties = pg.getCompositeProperties();
			for (ICompositeProperty compositeProperty : allProperties) {
				if (qname != null && compositeProperty.getQName().getLocalPart().equalsIgnoreCase(qname.getLocalPart()))
				{

					matchingProperties.add(compositeProperty);
				} else if(qnames != null) {
					for(QName qname : qnames) {
						if(compositeProperty.getQName().equals(qname)) {
							matchingProperties.add(compositeProperty);
							break;
						}
					}
				}
			}
			
			if (!matchingProperties.isEmpty())
				return true;
		}
		
		if (pg.getMemberGroups().size() > 0) {
			Iterator<ICompositePropertyGroup> it = pg.getMemberGroups().iterator();
			while (it.hasNext()) {
				if (hasMatchingProperty(it.next()))
					return true;
			}
		}
		
		return false;
	}	
	
	/**
	 * Only property groups have children; any other parent gives null.
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ICompositePropertyGroup) {
			ICompositePropertyGroup select = (ICompositePropertyGroup) parentElement;
			List<Object> filteredList = filterProperties(select.getChildren());
			return filteredList.toArray(new Object[filteredList.size()]);
		}

		return null;
	}
}
