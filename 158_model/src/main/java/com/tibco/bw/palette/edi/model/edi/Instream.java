/*
 * EMF configuration model of the instream activity with 23 attributes. Its getter and setter pairs
 * follow the INSTREAM feature IDs 0 to 22 in EdiPackage, and the boolean attributes use
 * is-prefixed getters.
 */
package com.tibco.bw.palette.edi.model.edi;

import org.eclipse.emf.ecore.EObject;

public interface Instream extends EObject
{
    String getOperationType();
    void setOperationType(String oOperationType);

    String getInputMode();
    void setInputMode(String oInputMode);

    String getOutputMode();
    void setOutputMode(String oOutputMode);

    boolean isDocLevelValid();
    void setDocLevelValid(boolean oDocLevelValid);

    /**
     * The callback flag is followed by three class-related strings, the same group EdiPackage
     * lists for Translator at feature IDs 4 to 7.
     */
    boolean isCallBack();
    void setCallBack(boolean oCallBack);

    String getClassName();
    void setClassName(String oClassName);

    String getNewClass();
    void setNewClass(String oNewClass);

    String getBrowseClass();
    void setBrowseClass(String oBrowseClass);

    /**
     * The DS report pair holds the kind of report type and format strings that DocumentSplitter
     * exposes without the prefix.
     */
    String getDSReportType();
    void setDSReportType(String oDsReportType);

    String getDSReportFormat();
    void setDSReportFormat(String oDsReportFormat);

    /**
     * These seven flags and the template string match ResponseGenerator's attributes in name and
     * order. The parameter string after them is named ResponseParameters here and RGParameters
     * there.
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

    String getResponseParameters();
    void setResponseParameters(String oResponseParameters);

    String getSetupFile();
    void setSetupFile(String oSetupFile);

    boolean isInsertAfterSegment();
    void setInsertAfterSegment(boolean oInsertAfterSegment);

    boolean isIgnoreNameList();
    void setIgnoreNameList(boolean oIgnoreNameList);

    boolean isTA1ForICError();
    void setTA1ForICError(boolean oTA1ForICError);

} // Instream
