// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of a checkpoint: its timeout
// and duplicate key.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.Expression;
import org.eclipse.emf.ecore.EObject;

public interface Checkpoint extends EObject {

	/** The timeout, as an XPath expression. */
	Expression getActivityTimeoutExpression();

	/** The duplicate key, as an XPath expression. */
	Expression getDupKeyExpression();

	// The members that the checkpoint's migrator sets.

	default void setDupKeyExpression(Expression key) {
		eSet(eClass().getEStructuralFeature("dupKeyExpression"), key);
	}

	default void setDupKeyDesignExpression(DesignExpression keyDesign) {
		eSet(eClass().getEStructuralFeature("dupKeyDesignExpression"), keyDesign);
	}
}
