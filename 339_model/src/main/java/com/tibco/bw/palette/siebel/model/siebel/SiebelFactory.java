package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.bw.palette.siebel.model.siebel.impl.SiebelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 */
public interface SiebelFactory extends EFactory {
	/**
     * The singleton instance of the factory.
     */
	public static final SiebelFactory eINSTANCE = SiebelFactoryImpl.init();

	/**
     * Returns a new object of class '<em>Reply To Siebel Event</em>'.
     */
	ReplyToSiebelEvent createReplyToSiebelEvent();

	/**
	 * Returns a new object of class '<em>Siebel Event Process</em>'.
	 */
	SiebelEventProcess createSiebelEventProcess();

	/**
     * Returns a new object of class '<em>Invoke Business Service</em>'.
     */
	InvokeBusinessService createInvokeBusinessService();
	
	/**
     * Returns a new object of class '<em>Invoke Workflow</em>'.
     */
	InvokeWorkflow createInvokeWorkflow();

	/**
     * Returns a new object of class '<em>Manipulate BO</em>'.
     */
	ManipulateBO createManipulateBO();

	/**
     * Returns a new object of class '<em>Manipulate IO</em>'.
     */
	ManipulateIO createManipulateIO();

	/**
     * Returns a new object of class '<em>Abstract Event Listener</em>'.
     */
	AbstractEventListener createAbstractEventListener();

	/**
     * Returns a new object of class '<em>Siebel Event Invocation</em>'.
     */
	SiebelEventInvocation createSiebelEventInvocation();

	/**
     * Returns a new object of class '<em>Siebel Data Listener</em>'.
     */
	SiebelDataListener createSiebelDataListener();

	/**
     * Returns the package supported by this factory.
     */
	SiebelPackage getSiebelPackage();

}
