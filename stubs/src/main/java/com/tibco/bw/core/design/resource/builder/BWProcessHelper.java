// Stand-in for the designer's process helper: the module properties that an activity may refer to.
// The designer reads them from the module that holds the activity's process; the designer host
// opens sections on model objects that no module holds, so an activity there has none.
package com.tibco.bw.core.design.resource.builder;

import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.model.activityconfig.ConfigProperty;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class BWProcessHelper {

	public static final BWProcessHelper INSTANCE = new BWProcessHelper();

	/** The property groups of the activity's module, for a property picker's tree. */
	public List<ICompositePropertyGroup> getCompositePropertyGroupList(EObject activityModel) {
		return new ArrayList<>();
	}

	/** The properties of the activity's module, by name. */
	public HashMap<String, ICompositeProperty> getCompositeProperties(EObject activityModel) {
		return new HashMap<>();
	}

	/**
	 * The configuration model of the activity: the value of the first EMF property of the palette
	 * activity (the BWActivity in the extension's config); null for an activity that has none.
	 */
	public EObject getSingleEMFConfiguration(Activity activity) {
		if (!(activity instanceof ActivityExtension)) {
			return null;
		}
		for (EObject config : ((ActivityExtension) activity).getConfig()) {
			if (config instanceof BWActivity && ((BWActivity) config).getActivityConfig() != null) {
				for (ConfigProperty property : ((BWActivity) config).getActivityConfig().getProperties()) {
					if (property instanceof EMFProperty) {
						return ((EMFProperty) property).getValue();
					}
				}
			}
		}
		return null;
	}

	/** The process's properties: its variables that a process property annotation marks. */
	public List<Variable> getProcessProperties(Process process) {
		List<Variable> list = new ArrayList<>();
		if (process.getVariables() != null) {
			for (Variable variable : process.getVariables().getChildren()) {
				if (BWProcessBuilder.PROPERTIES.containsKey(variable)) {
					list.add(variable);
				}
			}
		}
		return list;
	}

	public String[] getProcessPropertiesName(Process process) {
		return getProcessProperties(process).stream().map(Variable::getName).toArray(String[]::new);
	}

	/** The property's value: its initial value, or, for a module property link, that module property's name. */
	public Object getProcessPropertyValue(IProject project, Variable property) {
		java.util.Map<String, String> details = BWProcessBuilder.PROPERTIES.get(property);
		return details == null ? null : details.get("value");
	}

	/** The property's type as recorded by BWProcessBuilder.setPropertyType. */
	public QName getPropertyQName(Variable property) {
		java.util.Map<String, String> details = BWProcessBuilder.PROPERTIES.get(property);
		String type = details == null ? null : details.get("type");
		return type == null ? null : QName.valueOf(type);
	}
}
