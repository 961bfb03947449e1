/*
 * Jersey client filter base that adds a SPNEGO Authorization header to every request, since
 * needAdapt always returns true. doAdapt logs in and builds a fresh token for each request through
 * a new HadoopKerberros, using the client name the subclass supplies.
 */
package com.tibco.livy.operation.kerberos;

import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientRequest;
import com.tibco.livy.rest.RESTReqeustAdaptor;

public abstract class KerberosAdaptor  extends RESTReqeustAdaptor {

	private KerberosParameter kerberosParameter;
	
	public KerberosAdaptor(KerberosParameter kerberosParameter) {
		this.kerberosParameter = kerberosParameter;
	}
	
	@Override
	protected boolean needAdapt(ClientRequest request) {
		return true;
	}

	@Override
	protected void doAdapt(ClientRequest request) throws ClientHandlerException {
		try {
			HadoopKerberros kerberos = new HadoopKerberros(kerberosParameter);
			request.getHeaders().putSingle(HadoopKerberros.AUTHORIZATION, new StringBuilder(
					HadoopKerberros.NEGOTIATE).append(" ").append(kerberos.getSpnegoSequenceToken(getKerberosClientName())).toString()); //$NON-NLS-1$
		}catch(Exception e){
			throw new ClientHandlerException(e);
		}
	}
	
	public abstract String getKerberosClientName();
}
