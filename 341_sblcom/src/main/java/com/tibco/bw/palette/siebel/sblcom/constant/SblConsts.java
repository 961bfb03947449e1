/*
 * Groups constants into nested interfaces that act as namespaces: error codes with their numeric
 * parts, service, method and argument names, property set keys, cursor and insertion-position
 * flags, and view mode numbers. Fields in an interface are implicitly public static final, and
 * since each is a constant expression, it is inlined at every use site. Changing a value therefore
 * needs recompiling its users.
 */
package com.tibco.bw.palette.siebel.sblcom.constant;

public interface SblConsts
{
    interface SBL_JCA_00301
    {
        String Code = "SBL-JCA-00301";
        /**
         * MajorNo and MinorNo are kept as strings, unlike the int Unique numbers in the other
         * error groups.
         */
        String MajorNo = "16"; // 0x00000010
        String MinorNo = "8716589";
    }

    interface BusinessService
    {
        String EAISiebelAdapter = "EAI Siebel Adapter";
        String EAISiebelAdapter_Delete = "Delete";
        String EAISiebelAdapter_Insert = "Insert";
        String EAISiebelAdapter_Upsert = "Upsert";
        String EAISiebelAdapter_P_StatusObject = "StatusObject";
        String EAISiebelAdapter_P_SiebelMessage = "SiebelMessage";
        String WorkflowManger = "Workflow Process Manager";
        String AsynchronousServerRequests = "Asynchronous Server Requests";
        String XMLMessage = "XMLMessage";
    }

    interface CursorMode
    {
        boolean ForwardOnly = true;
        /**
         * Derived from ForwardOnly, so it is false; the two flags always hold opposite values.
         */
        boolean ForwardBackward = !ForwardOnly;
    }

    interface Fields
    {
        java.lang.String Id = "Id";
    }

    interface JDBErrorType
    {
        int Connection = 0;
        int Unknown = 0;
    }

    interface Misc
    {
        String IC_PREFIX = "ListOf";
        String ITEM = "item";
        String YES = "Yes";
    }

    interface NewMode
    {
        boolean NewBefore = true;
        /**
         * Likewise the negation of NewBefore, so it is false.
         */
        boolean NewAfter = !NewBefore;
    }

    interface PropertySet
    {
        String SiebelMessage = "SiebelMessage";
        String IntObjectName = "IntObjectName";
        String IntObjectFormat = "IntObjectFormat";
        String MessageId = "MessageId";
        String MessageType = "MessageType";
        String XmlToPropertySet = "XMLToPropSet";
        String EAIXmlConverter = "EAI XML Converter";
        String XMLConverter = "XML Converter";
        String EAITibcoHttpAgent = "EAI TIBCO HTTP Agent";
    }

    interface SBL_DAT_00382
    {
        String Code = "SBL-DAT-00382";
        /**
         * Unique repeats the numeric tail of Code as an int, here 382 for "SBL-DAT-00382"; the
         * groups below follow the same pattern.
         */
        int Unique = 382; /* 0x0000017E */
    }

    interface SBL_DAT_00569
    {
        String Code = "SBL-DAT-00569";
        int Unique = 569; /* 0x00000239 */
    }

    interface SBL_EAI_04378
    {
        String Code = "SBL-EAI-04378";
        int Unique = 4378; /* 0x0000111A */
    }

    interface SBL_EAI_04383
    {
        String Code = "SBL-EAI-04383";
        int Unique = 4383; /* 0x0000111F */
    }

    interface SBL_EAI_04397
    {
        String Code = "SBL-EAI-04397";
        int Unique = 4397; /* 0x0000112D */
    }

    interface SBL_EAI_04403
    {
        String Code = "SBL-EAI-04403";
        int Unique = 4403; /* 0x00001133 */
    }

    interface ViewModel
    {
        /**
         * View mode numbers run consecutively from 0 to 6.
         */
        int eSalesRepView = 0;
        int eManagerView = 1;
        int ePersonalView = 2;
        int eAllView = 3;
        int eNoneSetView = 4;
        int eOrgView = 5;
        int eContactView = 6;
    }
}
