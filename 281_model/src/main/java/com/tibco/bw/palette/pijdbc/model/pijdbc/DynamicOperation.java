/*
 * EMF model object pairing an OperationType with lists of input and output schemas, each list
 * having its own QName.
 */
package com.tibco.bw.palette.pijdbc.model.pijdbc;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DynamicOperation extends EObject {
	public OperationType getOperationtype();
	
	public void setOperationtype(OperationType operationtype);
	
	public EList<Inputschema> getInputs();
	
	/**
	 * The input QName is stored apart from the input list and is set independently of it.
	 */
	public QName getInputsQName();
	
	public void setInputsQName(QName value);

	public EList<Outputschema> getOutputs();
	
	public QName getOutputsQName();
	
	public void setOutputsQName(QName value);	
}
