package com.tibco.bw.palette.ejb.model.EJB;

import java.util.HashMap;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>EJBHomeMethodPool</b></em>'.
 * @model
 * @generated
 */
public interface EJBHomeMethodPool extends EObject {
	HashMap getCupMap();

	void setCupMap(HashMap value);

} // EJBHomeMethodPool
