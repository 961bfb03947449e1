/*
 * Maps a BPEL element name to the validator for that activity kind. The ten names are compared by
 * equality and no two match the same name, so their order does not matter. Any other name gets
 * null, so the caller must handle null.
 */
package com.tibco.bw.core.validation.bpel.activity;

import javax.xml.namespace.QName;

import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.IFactory;
import org.eclipse.bpel.validator.model.Validator;

public class BWBPELExtensionFactory implements IFactory<Validator> {

	@Override
	public Validator create(QName qname) {
		  if (IConstants.ND_RECEIVE.equals(qname)) 
		  { 
			  return new ReceiveValidator(); 
		  }
		  
		  if (IConstants.ND_ON_EVENT.equals(qname)) 
		  { 
			  return new OnEventValidator(); 
		  }
		  
		  if (IConstants.ND_SCOPE.equals(qname))
		  {
			  return new ScopeValidator();
		  }
		  
		  if (IConstants.ND_REPLY.equals(qname))
		  {
			  return new ReplyValidator();
		  }
		  
		  if (IConstants.ND_INVOKE.equals(qname))
		  {
			  return new InvokeValidator();
		  }
		  
		  if (IConstants.ND_THROW.equals(qname))
		  {
			  return new ThrowValidator();
		  }
		  
		  if (IConstants.ND_RETHROW.equals(qname))
		  {
			  return new RethrowValidator();
		  }
		  
		  if (IConstants.ND_EXIT.equals(qname))
		  {
			  return new ExitValidator();
		  }
		  
		  if (IConstants.ND_EMPTY.equals(qname))
		  {
			  return new EmptyValidator();
		  }
		  
		  if (IConstants.ND_ASSIGN.equals(qname)) {
			  return new AssignValidator();
		  }
		  
		  

		  return null;
	}

}
