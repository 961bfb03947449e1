package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection;

/**
 * This interface contains the message codes of the messages used in the
 * <code>sapsaasconnection</code> model.
 *
 * @generated
 */
public interface MessageCode
{

      /**
       * Message code for an empty required value.
       *
       * @generated
       */
      String EMPTY_VALUE = "BW-SAP-SAAS-CONNECTION-100001";

}
