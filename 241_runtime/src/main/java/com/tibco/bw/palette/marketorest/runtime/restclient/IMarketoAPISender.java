/*
 * Contract for issuing each supported Marketo REST operation from an activity. Every method takes
 * the activity input node, an int timeout and the processing context that works on that node, and
 * returns its result as a String array. Several read operations also take a list of strings, and
 * the custom object operations take an object name or identifier. Failures are declared as
 * MarketoBaseException or any Exception, so callers must be ready for both.
 */
package com.tibco.bw.palette.marketorest.runtime.restclient;

import com.tibco.bw.palette.marketorest.runtime.fault.MarketoBaseException;

import java.util.List;

import org.genxdm.ProcessingContext;

/**
 * Marketo API Sender interface
 *
 * @param <N> node type of the processing context
 */
public interface IMarketoAPISender<N> {
    
    /**
     * HTTP verbs a request can use; IMarketoRestClient takes one of these to decide how a call is
     * sent.
     */
    enum Method {GET, POST, DELETE, PUT}
    
    /**
     * parameterSetNode is the input node and rootContext the context typed on the same node type
     * N; timeout is a plain int whose unit this interface does not fix.
     */
    String[] createMultipleLeads(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] associateLead(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] mergeLead(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] addLeadToList(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] removeLeadFromList(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] scheduleCampaign(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] requestCampaign(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    /**
     * Besides the input node, this upsert takes the custom object name as a separate argument; the
     * other upserts take only node, timeout and context.
     */
    String[] upsertCustomObjects(N parameterSetNode, int timeout, ProcessingContext<N> rootContext, String customObjectName) throws MarketoBaseException, Exception;

    String[] upsertOpportunities(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] upsertOpportunitiesRoles(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] upsertCompanies(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;
    
    /**
     * The extra idTypeList is a list of strings passed alongside the input node; the other get
     * methods that take such a list use the same parameter order.
     */
    String[] getLead(N parameterSetNode, int timeout, ProcessingContext<N> rootContext, List<String> idTypeList) throws MarketoBaseException, Exception;

    String[] getMultipleLeads(N parameterSetNode, int timeout, ProcessingContext<N> rootContext, List<String> idTypeList) throws MarketoBaseException, Exception;

    /**
     * Takes idList rather than idTypeList, the only lookup here whose extra list carries that
     * name.
     */
    String[] getMultipleLeadsByList(N parameterSetNode, int timeout, ProcessingContext<N> rootContext, List<String> idList) throws MarketoBaseException, Exception;

    String[] getLeadActivities(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] getLeadActivitiesChanges(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] getListById(N parameterSetNode, int timeout, ProcessingContext<N> rootContext, List<String> idTypeList) throws MarketoBaseException, Exception;

    String[] getMultipleLists(N parameterSetNode, int timeout, ProcessingContext<N> rootContext, List<String> idTypeList) throws MarketoBaseException, Exception;

    String[] getMemberOfList(N parameterSetNode, int timeout, ProcessingContext<N> rootContext, List<String> idTypeList) throws MarketoBaseException, Exception;

    String[] getCampaignbyID(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] getMultipleCampaigns(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] getImportStatus(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    /**
     * The boolean fileType picks between the two file kinds in the method name, failure or
     * warning; which value maps to which is left to the implementation.
     */
    String[] getFailureOrWarningFile(N parameterSetNode, int timeout, ProcessingContext<N> rootContext, boolean fileType) throws MarketoBaseException, Exception;

    /**
     * Takes both an idTypeList and the custom object identifier string, in that order after the
     * context.
     */
    String[] getCustomObjects(N parameterSetNode, int timeout, ProcessingContext<N> rootContext, List<String> idTypeList, String  customObjID) throws MarketoBaseException, Exception;

    String[] getOpportunities(N parameterSetNode, int timeout, ProcessingContext<N> rootContext, List<String> idTypeList) throws MarketoBaseException, Exception;

    String[] getOpportunitiesRoles(N parameterSetNode, int timeout, ProcessingContext<N> rootContext, List<String> idTypeList) throws MarketoBaseException, Exception;

    String[] getCompanies(N parameterSetNode, int timeout, ProcessingContext<N> rootContext, List<String> idTypeList) throws MarketoBaseException, Exception;

    String[] importLeads(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;
    
    String[] deleteLeads(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    /**
     * Deleting custom objects also needs the custom object identifier, while the other delete
     * methods take only the input node, timeout and context.
     */
    String[] deleteCustomObjects(N parameterSetNode, int timeout, ProcessingContext<N> rootContext, String customObjID) throws MarketoBaseException, Exception;

    String[] deleteOpportunities(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] deleteOpportunitiesRoles(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;

    String[] deleteCompanies(N parameterSetNode, int timeout, ProcessingContext<N> rootContext) throws MarketoBaseException, Exception;
        
}
