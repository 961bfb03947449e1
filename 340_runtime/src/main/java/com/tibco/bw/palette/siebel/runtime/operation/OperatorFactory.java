/*
 * Builds the operators for business components, multi-value links and integration components. Each
 * operator wraps a parent operator together with the input and output nodes. Every method here
 * only calls a constructor and returns the new operator, and N is the node type used for both
 * input and output.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;

public class OperatorFactory<N> {
	/**
	 * The parent operator comes first here, but the component is passed to the constructor last,
	 * after input and output.
	 */
	public BusCompOperator<N> createBusComp(BaseOperator<N> oper, SblBusComp busComp, N input, N output) throws SiebelJDBException {
		return new BusCompOperator<N>(oper, input, output, busComp);
	}
	
	public MvlOperator<N> createMvl(BaseOperator<N> oper, SblMvl mvl, N input, N output){
		return new MvlOperator<N>(oper, input, output,mvl);
	}
	public IntCompOperator<N> createIntComp(BaseOperator<N> oper, SblIntComp comp, N input, N output,SiebelDataBean sdb){
		return new IntCompOperator<N>(oper, input, output, comp,sdb);
	}
	
	/**
	 * Builds the operator from the same five arguments that createIntComp uses, so EAI Siebel
	 * Adapter requests get an ordinary integration-component operator.
	 */
	public IntCompOperator<N> createEAISiebelAdapter(BaseOperator<N> oper, SblIntComp comp, N input, N output, SiebelDataBean sdb, boolean isBy) throws SiebelException {
		return new IntCompOperator<N>(oper, input, output,comp, sdb);
	}
}
