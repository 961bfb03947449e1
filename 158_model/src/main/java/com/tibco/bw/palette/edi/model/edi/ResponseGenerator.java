/*
 * EMF configuration model of the response generator: two mode strings, seven generate flags, a
 * customer report template and a parameter string. They are declared in the order of the
 * RESPONSE_GENERATOR feature IDs 0 to 10.
 */
package com.tibco.bw.palette.edi.model.edi;

import org.eclipse.emf.ecore.EObject;

public interface ResponseGenerator extends EObject
{
    String getInputMode();
    void setInputMode(String oInputMode);

    String getOutputMode();
    void setOutputMode(String oOutputMode);

    /**
     * The boolean flags occupy feature IDs 2 to 8; Instream carries the same flags at 10 to 16.
     */
    boolean isGenerate277();
    void setGenerate277(boolean oGenerate277);

    boolean isGenerate824();
    void setGenerate824(boolean oGenerate824);

    boolean isGenerate997();
    void setGenerate997(boolean oGenerate997);

    boolean isGenerate999();
    void setGenerate999(boolean oGenerate999);

    boolean isGenerateTA1();
    void setGenerateTA1(boolean oGenerateTA1);

    boolean isGenerateControl();
    void setGenerateControl(boolean oGenerateControl);

    boolean isGenerateCustomerReport();
    void setGenerateCustomerReport(boolean oGenerateCustomerReport);

    String getCustomerReportTemplate();
    void setCustomerReportTemplate(String oCustomerReportTemplate);

    /**
     * Parameter string at feature ID 10; Instream keeps the matching attribute under the name
     * ResponseParameters.
     */
    String getRGParameters();
    void setRGParameters(String oRgParameters);

} // ResponseGenerator
