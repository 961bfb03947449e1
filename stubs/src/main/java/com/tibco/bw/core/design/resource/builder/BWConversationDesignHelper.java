// Stand-in for the designer's conversation helper (the designer is not here): only what the project calls.
package com.tibco.bw.core.design.resource.builder;

import org.eclipse.bpel.model.Correlation;

public class BWConversationDesignHelper {

	public static final BWConversationDesignHelper INSTANCE = new BWConversationDesignHelper();

	/** Keeps the correlation's key mapping (its run-time and design-time XSLT) on its element, as tibex attributes. */
	public void setCorrelationExpression(Correlation correlation, String expression, String designExpression) {
		org.w3c.dom.Element element = correlation.getElement();
		if (element == null) {
			return;
		}
		String ns = com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI;
		element.setAttributeNS(ns, "tibex:expression", expression);
		element.setAttributeNS(ns, "tibex:designExpression", designExpression);
	}

	/**
	 * A conversation of the activity: a new correlation set of the process (named after the activity) and the
	 * activity's correlation on it, which starts it when initiate is set.
	 */
	public org.eclipse.bpel.model.CorrelationSet createActivityConversation(com.tibco.bx.bpelExtension.extensions.ReceiveEvent activity,
			boolean initiate) {
		org.eclipse.bpel.model.Process process = com.tibco.bw.design.util.ModelHelper.INSTANCE.getProcess(activity);
		org.eclipse.bpel.model.CorrelationSet set = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createCorrelationSet();
		set.setName(activity.getName() + "_Conversation");
		if (process != null) {
			if (process.getCorrelationSets() == null) {
				process.setCorrelationSets(org.eclipse.bpel.model.BPELFactory.eINSTANCE.createCorrelationSets());
			}
			process.getCorrelationSets().getChildren().add(set);
		}
		if (activity.getCorrelations() == null) {
			activity.eSet(activity.eClass().getEStructuralFeature("correlations"),
					org.eclipse.emf.ecore.util.EcoreUtil.create((org.eclipse.emf.ecore.EClass) org.eclipse.bpel.model.BPELPackage.eINSTANCE.getEClassifier("Correlations")));
		}
		Correlation correlation = (Correlation) org.eclipse.emf.ecore.util.EcoreUtil.create(
				(org.eclipse.emf.ecore.EClass) org.eclipse.bpel.model.BPELPackage.eINSTANCE.getEClassifier("Correlation"));
		correlation.eSet(correlation.eClass().getEStructuralFeature("set"), set.getName());
		correlation.setInitiate(initiate ? "yes" : "no");
		activity.getCorrelations().getChildren().add(correlation);
		return set;
	}

	/**
	 * The key mapping of the activity's correlation on that set (its run-time and design-time XSLT): the key that
	 * the activity gives the conversation (initiating), else the filter by which it joins it.
	 */
	public void updateXSLTForActivity(org.eclipse.bpel.model.Activity activity, org.eclipse.bpel.model.CorrelationSet set, String xslt,
			String designXslt, boolean initiating) {
		org.eclipse.emf.ecore.EStructuralFeature feature = activity.eClass().getEStructuralFeature("correlations");
		org.eclipse.bpel.model.Correlations correlations = feature == null ? null : (org.eclipse.bpel.model.Correlations) activity.eGet(feature);
		for (Correlation correlation : correlations == null ? java.util.Collections.<Correlation>emptyList() : correlations.getChildren()) {
			if (set != null && set.getName().equals(correlation.eGet(correlation.eClass().getEStructuralFeature("set")))) {
				String ns = com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI;
				correlation.setExtensionAttribute(new javax.xml.namespace.QName(ns, initiating ? "expression" : "filter", "tibex"), xslt);
				correlation.setExtensionAttribute(new javax.xml.namespace.QName(ns, initiating ? "designExpression" : "designFilter", "tibex"), designXslt);
				setCorrelationExpression(correlation, xslt, designXslt);
			}
		}
	}

	/** Takes the activity's correlations (on which its conversations' property aliases rest) off it. */
	public void deletePropertyAliasForActivity(org.eclipse.bpel.model.Activity activity) {
		org.eclipse.emf.ecore.EStructuralFeature feature = activity.eClass().getEStructuralFeature("correlations");
		if (feature != null) {
			activity.eUnset(feature);
		}
	}

	/** Takes out of the process the conversations (correlation sets) that the activities started and no other activity joins. */
	public void clearCorrelations(java.util.List<org.eclipse.bpel.model.Activity> activities, org.eclipse.bpel.model.Process process) {
		if (process.getCorrelationSets() == null) {
			return;
		}
		for (org.eclipse.bpel.model.Activity activity : activities) {
			org.eclipse.bpel.model.CorrelationSet set = null;
			for (org.eclipse.bpel.model.CorrelationSet s : process.getCorrelationSets().getChildren()) {
				if ((activity.getName() + "_Conversation").equals(s.getName())) {
					set = s;
				}
			}
			boolean joined = false;
			for (java.util.Iterator<org.eclipse.emf.ecore.EObject> i = process.eAllContents(); set != null && i.hasNext();) {
				org.eclipse.emf.ecore.EObject o = i.next();
				joined |= o instanceof Correlation && !activities.contains(BWProcessHelper.INSTANCE.getActivity(o))
						&& set.getName().equals(o.eGet(o.eClass().getEStructuralFeature("set")));
			}
			if (set != null && !joined) {
				org.eclipse.emf.ecore.util.EcoreUtil.remove(set);
			}
		}
	}
}
