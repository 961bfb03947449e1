// Stand-in for the Eclipse BPEL model's factory (not on Maven Central): a new, empty element of each class that the
// project creates, from the model's package.
package org.eclipse.bpel.model;

import org.eclipse.bpel.model.impl.BPELPackageImpl;

/**
 * Only some classes have a create method here; there is no createAssign, createCopy or createExit,
 * all of which the real factory has.
 */
public interface BPELFactory {

	BPELFactory eINSTANCE = new BPELFactory() {
	};

	private static Object create(String name) {
		return BPELPackage.eINSTANCE.getEFactoryInstance().create(((BPELPackageImpl) BPELPackage.eINSTANCE).eClass(name));
	}

	default Process createProcess() { return (Process) create("Process"); }
	default Import createImport() { return (Import) create("Import"); }
	default Expression createExpression() { return (Expression) create("Expression"); }
	default Condition createCondition() { return (Condition) create("Condition"); }
	default Documentation createDocumentation() { return (Documentation) create("Documentation"); }
	default Targets createTargets() { return (Targets) create("Targets"); }
	default Target createTarget() { return (Target) create("Target"); }
	default Sources createSources() { return (Sources) create("Sources"); }
	default Source createSource() { return (Source) create("Source"); }
	default Links createLinks() { return (Links) create("Links"); }
	default Link createLink() { return (Link) create("Link"); }
	default Variables createVariables() { return (Variables) create("Variables"); }
	default Variable createVariable() { return (Variable) create("Variable"); }
	default PartnerLinks createPartnerLinks() { return (PartnerLinks) create("PartnerLinks"); }
	default PartnerLink createPartnerLink() { return (PartnerLink) create("PartnerLink"); }
	default FaultHandler createFaultHandler() { return (FaultHandler) create("FaultHandler"); }
	default Catch createCatch() { return (Catch) create("Catch"); }
	default CatchAll createCatchAll() { return (CatchAll) create("CatchAll"); }
	default Scope createScope() { return (Scope) create("Scope"); }
	default Flow createFlow() { return (Flow) create("Flow"); }
	default Pick createPick() { return (Pick) create("Pick"); }
	default OnMessage createOnMessage() { return (OnMessage) create("OnMessage"); }
	default OnAlarm createOnAlarm() { return (OnAlarm) create("OnAlarm"); }
	default If createIf() { return (If) create("If"); }
	default ElseIf createElseIf() { return (ElseIf) create("ElseIf"); }
	default Else createElse() { return (Else) create("Else"); }
	default Empty createEmpty() { return (Empty) create("Empty"); }
	default Rethrow createRethrow() { return (Rethrow) create("Rethrow"); }
	default Reply createReply() { return (Reply) create("Reply"); }
	default CorrelationSets createCorrelationSets() { return (CorrelationSets) create("CorrelationSets"); }
	default CorrelationSet createCorrelationSet() { return (CorrelationSet) create("CorrelationSet"); }
	default Sequence createSequence() { return (Sequence) create("Sequence"); }
	default While createWhile() { return (While) create("While"); }
	default RepeatUntil createRepeatUntil() { return (RepeatUntil) create("RepeatUntil"); }
	default ForEach createForEach() { return (ForEach) create("ForEach"); }
	default Throw createThrow() { return (Throw) create("Throw"); }
	default Receive createReceive() { return (Receive) create("Receive"); }
	default Invoke createInvoke() { return (Invoke) create("Invoke"); }
}
