package com.tibco.bw.palette.sap.runtime.message;

import com.tibco.bw.palette.sap.runtime.common.SAPActivityContext;
import com.tibco.bw.palette.sap.runtime.fault.SAPException;
import com.tibco.bw.palette.sap.runtime.metadata.MInstance;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;

import org.genxdm.ProcessingContext;
import org.genxdm.xs.components.ElementDefinition;

/**
 * Abstract Message encoder to decorate input/output data and make it ready for
 * normal SAP activity operations.
 *
 *
 * @param <N>
 *            the node type
 */
public abstract class
         BasicMessageConvertor<N> {

  /**
   * decorate the input message data which is deserialized before the data is
   * used for outbound SAP operation
   * 
   * @param processContext
   *            bw process context
   * @param processingContext
   *            XML process context
   * @param sapActivityContext
   *            SAP activity context
   * @param metaData
   *            Meta data utility
   * @param inputType
   *            The input type definition
   * @param sapTableName
   *            SAP table name
   * @param parserObjects
   *            internal structure
   * @param session_id
   *            Session Id
   * @param CPICId
   *            CPIC Id.
   * 
   * @return decorated data
   * @throws SAPException
   */
  public final <A> N deserialize( final ProcessContext<N> processContext,
                                  final ProcessingContext<N> processingContext,
                                  final SAPActivityContext<N> sapActivityContext,
                                  final  Object metaData,
                                  final ElementDefinition inputType,
                                  final String sapTableName,
                                  MInstance parserObjects,
                                  String session_id,
                                  String CPICId)
                                                                                                                        throws SAPException {
    // Final entry point. It passes every argument unchanged to doSerialize and returns that node
    // as is, so all conversion behaviour lives in the subclass.
    N result = null;
    // An SAPException thrown by the subclass propagates unwrapped. A null result from doSerialize
    // is returned as null.
    result = doSerialize( processContext,
                          processingContext,
                          sapActivityContext,
                          metaData,
                          inputType,
                          sapTableName,
                          parserObjects,
                          session_id, CPICId);
    return result;
  }

  /**
   * do serialize the input message data which is deserialized before the data
   * is used for outbound SAP operation
   * 
   * @param processContext
   *            bw process context
   * @param processingContext
   *            XML process context
   * @param activityContext
   *            SAP activity context
   * @param metaData
   *            Meta data utility
   * @param inputType
   *            The input type definition
   * @param sapTableName
   *            SAP table name
   * @param parserObjects
   *            internal structure
   * @param session_id
   *            Session Id
   * @param CPICId
   *            CPIC Id.
   * 
   * @return decorated data
   * @throws SAPException
   */
  protected abstract <A> N doSerialize( final ProcessContext<N> processContext,
                                        final ProcessingContext<N> processingContext,
                                        final SAPActivityContext<N> activityContext,
                                        final Object metaData,
                                        final ElementDefinition inputType,
                                        final String sapTableName,
                                        MInstance parserObjects,
                                        String session_id,
                                        String CPICId)
                                                                                                                          throws SAPException;
  /**
   * Dynamic variant. Here the metadata is a node of type N instead of an MInstance, and the
   * subclass also receives the shared resource and the client connection. Like deserialize, it is
   * final and only delegates.
   */
  public final N deserializeForDynamic( final ProcessContext<N> processContext,
                                        final ProcessingContext<N> processingContext,
                                        final ActivityContext<N> activityContext,
                                        final N metaData,
                                        
                                        final SAPConnectionResource sharedResource,
                                        final ElementDefinition inputType,
                                        final String sapTableName,
                                        
                                        String session_id,
                                        String CPICId, SAPClientConnection sapCliConn)
                                                                                                                        throws SAPException {
    N result = null;
    // Argument order differs from the declared parameter order only in grouping. session_id and
    // CPICId are forwarded untouched, as in deserialize.
    result = doSerializeForDynamic( processContext,
                          processingContext,
                          activityContext,
                          metaData, 
                          sharedResource,
                          inputType,
                          sapTableName, 
                          session_id, CPICId, sapCliConn);
    return result;
  }
  
  /**
   * Implementations get exactly the arguments given to deserializeForDynamic, and their returned
   * node becomes its result. No parser MInstance is supplied on this path.
   */
  protected abstract N doSerializeForDynamic( final ProcessContext<N> processContext,
                                        final ProcessingContext<N> processingContext,
                                        final ActivityContext<N> activityContext,
                                        final N metaData,
                                        
                                        final SAPConnectionResource sharedResource,
                                        final ElementDefinition inputType,
                                        final String sapTableName,
                                       
                                        String session_id,
                                        String CPICId, SAPClientConnection sapCliConn)
                                                                                                                          throws SAPException;
}
