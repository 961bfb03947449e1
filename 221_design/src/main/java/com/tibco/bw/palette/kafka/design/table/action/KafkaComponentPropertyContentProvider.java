/*
 * Feeds a properties tree with composite properties and property groups, filtered by the QName or
 * QName array passed to the constructor and held by the superclass. getElements and getChildren
 * both run the same filterCompositeProperty pass, so every level of the tree is pruned the same
 * way. A group survives only if isValidGroup finds a matching property in it or in some nested
 * member group.
 */
package com.tibco.bw.palette.kafka.design.table.action;

import com.tibco.bw.core.design.common.field.ComponentPropertyContentProvider;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;
import com.tibco.bw.core.design.project.core.module.impl.BWCompositeProperty;
import com.tibco.bw.core.design.project.core.module.impl.BWCompositePropertyGroup;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class KafkaComponentPropertyContentProvider extends ComponentPropertyContentProvider {

	public KafkaComponentPropertyContentProvider(QName qName) {
		super(qName);
	}
	
	public KafkaComponentPropertyContentProvider(QName[] qNames) {
		super(qNames);
	}

	/**
	 * An Object[] input is returned unfiltered; a List or a group is filtered; any other input
	 * yields null.
	 */
	public Object[] getElements(Object inputElement) {

		if (inputElement instanceof Object[]) {

			return (Object[]) inputElement;
		}
		if (inputElement instanceof List) {
			List list = (List) inputElement;
			List<Object> children = filterCompositeProperty(list);
			return children.toArray(new Object[children.size()]);
		}
		if (inputElement instanceof ICompositePropertyGroup) {
			ICompositePropertyGroup group = (ICompositePropertyGroup) inputElement;
			List<Object> children = filterCompositeProperty(group.getChildren());
			return children.toArray(new Object[children.size()]);
		}

		return null;
	}

	/**
	 * A property is kept when its QName local part equals qname's ignoring case, or, failing that,
	 * when its whole QName equals one entry in qnames; a null QName drops it. Example: a qname
	 * local part "string" keeps a property whose QName local part is "String" in any namespace.
	 */
	private List<Object> filterCompositeProperty(List<Object> children) {
		List<Object> filterList = new ArrayList<Object>();
		for (Object object : children) {
			if (object instanceof ICompositeProperty) {
				BWCompositeProperty prop = (BWCompositeProperty) object;
				BWCompositePropertyGroup bwGroup = BWCompositePropertyHelper.INSTANCE
						.getBWPropertyParent(prop);
				// Under an external parent group the matching is the same, except that predefined
				// module properties are dropped first.
				if (bwGroup != null && BWCompositePropertyHelper.INSTANCE.isExternalProperty(bwGroup)) {
					if (BWCompositePropertyHelper.INSTANCE.isPredefinedModuleProperty(prop))
						continue;
					if (qname != null && ((ICompositeProperty) object).getQName() != null
							&& ((ICompositeProperty) object).getQName().getLocalPart()
									.equalsIgnoreCase(qname.getLocalPart())) {
						filterList.add(object);
					} else if (qnames != null && ((ICompositeProperty) object).getQName() != null) {
						for (QName qn : qnames) {
							if (((ICompositeProperty) object).getQName().equals(qn)) {
								filterList.add(object);
								break;
							}
						}
					}
				} else {
					if (qname != null && ((ICompositeProperty) object).getQName() != null
							&& ((ICompositeProperty) object).getQName().getLocalPart()
									.equalsIgnoreCase(qname.getLocalPart())) {
						filterList.add(object);
					} else if (qnames != null && ((ICompositeProperty) object).getQName() != null) {
						for (QName qn : qnames) {
							if (((ICompositeProperty) object).getQName().equals(qn)) {
								filterList.add(object);
								break;
							}
						}
					}
				}
			}

			else if (object instanceof ICompositePropertyGroup) {
				if (isValidGroup((ICompositePropertyGroup) object)) {
					filterList.add(object);
				}

			}
		}

		return filterList;
	}

	/**
	 * Recursive check: false for a group with no children, true as soon as one direct property
	 * matches, otherwise true if any member group at any depth passes.
	 */
	private boolean isValidGroup(ICompositePropertyGroup group) {
		if (group.getChildren().isEmpty()) {
			return false;
		}
		if (!group.getCompositeProperties().isEmpty()) {
			List filterList = new ArrayList();
			for (ICompositeProperty property : group.getCompositeProperties()) {
				if (qname != null && property.getQName().getLocalPart().equalsIgnoreCase(qname.getLocalPart())) {
					filterList.add(property);

				} else if (qnames != null) {
					for (QName qn : qnames) {

						if (property.getQName().equals(qn)) {
							filterList.add(property);
							break;

						}
					}
				}
			}
			// The collected list is only tested for emptiness.
			if (!filterList.isEmpty()) {

				return true;
			}
		}
		if (group.getMemberGroups().size() > 0) {
			for (Object childGroup : group.getMemberGroups()) {
				if (isValidGroup((ICompositePropertyGroup) childGroup)) {

					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Uses the same filter as getElements for a group parent; any other parent gets null.
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ICompositePropertyGroup) {
			ICompositePropertyGroup group = (ICompositePropertyGroup) parentElement;
			List<Object> children = filterCompositeProperty(group.getChildren());
			return children.toArray(new Object[children.size()]);
		}

		return null;
	}

}
