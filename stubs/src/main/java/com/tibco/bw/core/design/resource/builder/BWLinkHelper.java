// Stand-in for the designer's link helper: only what the project calls.
package com.tibco.bw.core.design.resource.builder;

import org.eclipse.bpel.model.Link;

public class BWLinkHelper {

	public static final BWLinkHelper INSTANCE = new BWLinkHelper();

	/** The kind of the link (SUCCESS, SUCCESSWITHCONDITION, ...): its tibex:linkType; null for none. */
	public String getLinkType(Link link) {
		return link == null ? null : BWProcessHelper.INSTANCE.getExtensibleAttribute(link, "tibex:linkType");
	}

	/** The label shown on the link (its tibex:label); null for none. */
	public String getLinkLabel(Link link) {
		return BWProcessHelper.INSTANCE.getExtensibleAttribute(link, "tibex:label");
	}

	/** The condition of the link as the user sees it (its source's design expression); null for none. */
	public String getLinkDesignExpression(Link link) {
		org.eclipse.bpel.model.Condition condition = condition(link);
		String design = condition == null ? null : BWProcessHelper.INSTANCE.getExtensibleAttribute(condition, "tibex:designExpression");
		return design != null ? design : getLinkRuntimeExpression(link);
	}

	/** The XPath of the link's condition that the engine runs (its source's transition condition); null for none. */
	public String getLinkRuntimeExpression(Link link) {
		org.eclipse.bpel.model.Condition condition = condition(link);
		return condition == null || condition.getBody() == null ? null : condition.getBody().toString();
	}

	private static org.eclipse.bpel.model.Condition condition(Link link) {
		return link.getSources().isEmpty() ? null : link.getSources().get(0).getTransitionCondition();
	}

	/** The activities that the link leaves and enters. */
	public LinkInfo getLinkInfoFrom(Link link) {
		LinkInfo info = new LinkInfo();
		if (!link.getSources().isEmpty()) {
			info.sourceActivity = link.getSources().get(0).getActivity();
		}
		for (java.util.Iterator<org.eclipse.emf.ecore.EObject> i = org.eclipse.emf.ecore.util.EcoreUtil.getRootContainer(link).eAllContents(); i.hasNext();) {
			org.eclipse.emf.ecore.EObject o = i.next();
			if (o instanceof org.eclipse.bpel.model.Target && link.getName() != null
					&& link.getName().equals(((org.eclipse.bpel.model.Target) o).getLinkName())) {
				info.targetActivity = (org.eclipse.bpel.model.Activity) BWProcessHelper.INSTANCE.getParent(o.eContainer(),
						org.eclipse.bpel.model.BPELPackage.eINSTANCE.getActivity());
			}
		}
		return info;
	}

	public static class LinkInfo {

		org.eclipse.bpel.model.Activity sourceActivity;
		org.eclipse.bpel.model.Activity targetActivity;

		public org.eclipse.bpel.model.Activity getSourceActivity() {
			return sourceActivity;
		}

		public org.eclipse.bpel.model.Activity getTargetActivity() {
			return targetActivity;
		}
	}
}
