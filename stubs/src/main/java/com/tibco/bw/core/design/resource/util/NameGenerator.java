// Stand-in for the designer's name generator: the unique names of new rows of a model list.
package com.tibco.bw.core.design.resource.util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public final class NameGenerator {

	private NameGenerator() {
	}

	/** The prefix followed by the lowest number from 1 that no object holds as that feature. */
	public static String createName(String prefix, List<? extends EObject> objects, EStructuralFeature feature) {
		return createName(prefix, objects, feature, false);
	}

	/** The name itself, or the name with the lowest number from 1, that no activity of the process has. */
	public static String createActivityName(org.eclipse.bpel.model.Process process, String name) {
		List<EObject> activities = new java.util.ArrayList<>();
		process.eAllContents().forEachRemaining(o -> {
			if (o instanceof org.eclipse.bpel.model.Activity) {
				activities.add(o);
			}
		});
		return createName(name, activities, org.eclipse.bpel.model.BPELPackage.eINSTANCE.getActivity().getEStructuralFeature("name"), true);
	}

	/**
	 * A name that no object holds as that feature: the prefix itself when bareFirst and it is
	 * free, else the prefix followed by the lowest free number from 1. Objects without the feature
	 * hold no name.
	 */
	public static String createName(String prefix, List<? extends EObject> objects, EStructuralFeature feature,
			boolean bareFirst) {
		Set<Object> taken = new HashSet<>();
		for (EObject object : objects) {
			if (object.eClass().getEAllStructuralFeatures().contains(feature)) {
				taken.add(object.eGet(feature));
			}
		}
		if (bareFirst && !taken.contains(prefix)) {
			return prefix;
		}
		int number = 1;
		while (taken.contains(prefix + number)) {
			number++;
		}
		return prefix + number;
	}

	/** The name, or the name with the first number after it that no binding of the composite's services has. */
	public static String getUniqueBindingName(String name, com.tibco.amf.sca.model.composite.Composite composite) {
		java.util.Set<String> names = new java.util.HashSet<String>();
		if (composite != null) {
			for (com.tibco.amf.sca.model.composite.PromotedService service : composite.getServices()) {
				for (com.tibco.amf.sca.model.extensionpoints.Binding binding : service.getBindings()) {
					names.add(binding.getName());
				}
			}
		}
		String unique = name;
		for (int i = 1; names.contains(unique); i++) {
			unique = name + i;
		}
		return unique;
	}

	/** The name, or the name with the first number after it, that no variable of the process has. */
	public static String getUniqueVariableName(org.eclipse.bpel.model.Process process, String name, boolean flag, boolean numberFromOne) {
		java.util.List<org.eclipse.bpel.model.Variable> variables = process.getVariables() == null
				? java.util.Collections.<org.eclipse.bpel.model.Variable>emptyList() : process.getVariables().getChildren();
		return createName(name, variables, org.eclipse.bpel.model.BPELPackage.eINSTANCE.getVariable().getEStructuralFeature("name"), true);
	}

	/** The name without the characters that the pattern matches, starting with a letter or '_' as an NCName does. */
	public static String getValidNCName(String name, String invalidCharacters) {
		String valid = name.replaceAll(invalidCharacters, "");
		return valid.isEmpty() || Character.isLetter(valid.charAt(0)) || valid.charAt(0) == '_' ? valid : "_" + valid;
	}

	/** A name that no context parameter of the partner link's interface has: the name itself, else ("parameter" for none) with the first free number. */
	public static String getUniqueParameterName(org.eclipse.bpel.model.PartnerLink partnerLink, String name) {
		com.tibco.bx.bpelExtension.extensions.InterfaceContext context = com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE
				.getInterfaceContext(partnerLink);
		java.util.List<EObject> parameters = context == null ? java.util.Collections.<EObject>emptyList()
				: new java.util.ArrayList<EObject>(context.getParameters());
		boolean named = name != null && !name.isEmpty();
		return createName(named ? name : "parameter", parameters, ((org.eclipse.emf.ecore.EClass) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE
				.getEClassifier("AbstractContextParameter")).getEStructuralFeature("name"), named);
	}
}
