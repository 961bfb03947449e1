// Stand-in for the Eclipse BPEL model (not on Maven Central): its package, whose classes the process model's extensions extend.
package org.eclipse.bpel.model;

import org.eclipse.bpel.model.impl.BPELPackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface BPELPackage extends EPackage {

	/** The namespace of the package, which is that of executable BPEL 2.0 processes. */
	String eNS_URI = "http://docs.oasis-open.org/wsbpel/2.0/process/executable";

	BPELPackage eINSTANCE = BPELPackageImpl.init();

	/** The WSDL extensible element's features, then documentation (3). */
	EClass getExtensibleElement();

	EClass getProcess();

	EClass getImport();

	EClass getPartnerLinks();

	EClass getPartnerLink();

	EClass getVariables();

	EClass getVariable();

	EClass getCorrelationSets();

	EClass getCorrelationSet();

	EClass getActivity();

	EClass getTargets();

	EClass getTarget();

	EClass getSources();

	EClass getSource();

	EClass getLinks();

	EClass getLink();

	EClass getFlow();

	EClass getSequence();

	EClass getScope();

	EClass getExtensionActivity();

	EClass getEmpty();

	EClass getExit();

	EClass getThrow();

	EClass getRethrow();

	EClass getReceive();

	EClass getReply();

	EClass getInvoke();

	EClass getAssign();

	EClass getPick();

	EClass getOnMessage();

	EClass getOnAlarm();

	EClass getOnEvent();

	EClass getEventHandler();

	EClass getFaultHandler();

	EClass getCatch();

	EClass getCatchAll();

	EClass getCompensationHandler();

	EClass getWhile();

	EClass getRepeatUntil();

	EClass getForEach();

	EClass getIf();

	/** The package's classes, as the generated model names them. */
	interface Literals {
		EClass FLOW = eINSTANCE.getFlow();

		EClass INVOKE = eINSTANCE.getInvoke();

		org.eclipse.emf.ecore.EAttribute PARTNER_LINK__NAME = (org.eclipse.emf.ecore.EAttribute) eINSTANCE.getPartnerLink().getEStructuralFeature("name");
	}
}
