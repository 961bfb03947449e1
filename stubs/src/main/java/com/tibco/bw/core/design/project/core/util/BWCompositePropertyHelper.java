// Stand-in for the designer's module property helper: what the groups and properties read from a
// module say of themselves.
package com.tibco.bw.core.design.project.core.util;

import com.tibco.bw.core.design.project.core.module.impl.BWCompositeProperty;
import com.tibco.bw.core.design.project.core.module.impl.BWCompositePropertyGroup;

public class BWCompositePropertyHelper {

	public static final BWCompositePropertyHelper INSTANCE = new BWCompositePropertyHelper();

	public BWCompositePropertyGroup getBWPropertyParent(BWCompositeProperty property) {
		return (BWCompositePropertyGroup) property.getParentGroup();
	}

	/** Whether the group belongs to another module than the one being edited. */
	public boolean isExternalProperty(BWCompositePropertyGroup group) {
		return group.isExternal();
	}

	public boolean isPredefinedModuleProperty(BWCompositeProperty property) {
		return property.isPredefined();
	}

	public String getModuleName(BWCompositePropertyGroup group) {
		return group.getModuleName();
	}

	/** A new module property of that name in the module's group. */
	public com.tibco.bw.core.design.project.core.module.ICompositeProperty createCompositeProperty(
			com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup group, String name) {
		return new com.tibco.bw.core.design.project.core.module.impl.BWEModel.Property(name,
				(com.tibco.bw.core.design.project.core.module.impl.BWEModel.VirtualGroup) group);
	}

	/** The module property that a promoted service's binding property is set from: kept by the designer's composite. */
	public String getPropertyValueFromPromoterService(org.eclipse.emf.ecore.EObject object, String serviceClass, String serviceDetailClass) {
		return null;
	}

	/** The value of the project's module property of that name; null when it has none. */
	public String getMoodulePropertyValue(org.eclipse.core.resources.IProject project, String name) {
		com.tibco.bw.design.util.ModuleProperty property = com.tibco.bw.design.util.ModelHelper.INSTANCE.getModuleProperty(project, name);
		return property == null ? null : property.getValue();
	}

	/** A new module property (a property of the composite model), of that name and type. */
	public com.tibco.bw.core.model.moduleproperty.ModuleProperty createAMFCompositeProperty(String name, javax.xml.namespace.QName type) {
		com.tibco.bw.core.model.moduleproperty.ModuleProperty property = com.tibco.bw.core.model.moduleproperty.ModulePropertyFactory.eINSTANCE.createModuleProperty();
		property.setName(name);
		org.eclipse.emf.ecore.EStructuralFeature feature = property.eClass().getEStructuralFeature("type");
		if (feature != null) {
			property.eSet(feature, type);
		}
		return property;
	}

	/**
	 * A new module property of that name and type in the module's group; the module keeps its properties by their
	 * whole names (group segments and all), so the group structure is the name's.
	 */
	public com.tibco.bw.core.design.project.core.module.ICompositeProperty createCompositePropertyWithGroupStructure(
			com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup group, String name, javax.xml.namespace.QName type,
			boolean createGroups) {
		return new com.tibco.bw.core.design.project.core.module.impl.BWEModel.Property(name, type,
				(com.tibco.bw.core.design.project.core.module.impl.BWEModel.VirtualGroup) group);
	}

	/** Marks the module property public (seen by other modules) or not, where its model has that attribute. */
	public void setModulePropertyPublicAccess(com.tibco.bw.core.model.moduleproperty.ModuleProperty property, boolean publicAccess) {
		org.eclipse.emf.ecore.EStructuralFeature feature = property.eClass().getEStructuralFeature("publicAccess");
		if (feature != null) {
			property.eSet(feature, publicAccess);
		}
	}
}
