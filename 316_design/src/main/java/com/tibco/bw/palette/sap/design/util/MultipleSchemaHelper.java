package com.tibco.bw.palette.sap.design.util;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Helper for building wrapper names when multiple schemas are added to the same parent.
 */
public class MultipleSchemaHelper
{

    public static String MULTIPLE_XSD_PREFIX = "ae_mxsd";

    /**
     * Builds a wrapper name from the prefix and the first characters of each local name,
     * e.g. if adding ORDERS01 and MATMAS05; returns null for fewer than two names.
     *
     * @param qNameList
     * @return
     */
    public static QName getMultipleXsdWrapperName(List<QName> qNameList) {

        int instanceIdLength = 3;
        String wrapperName = MULTIPLE_XSD_PREFIX;
        // ORDERS01 and MATMAS05 give ae_mxsd_ORD_MAT. The wrapper's namespace is taken from the
        // first QName only.
        if (qNameList != null && qNameList.size() > 1) {
            for (QName qName : qNameList) {
                String localName = qName.getLocalPart();
                // Names shorter than three characters are used whole, so substring never runs past
                // the end.
                int maxLength = localName.length() > instanceIdLength ? instanceIdLength : localName.length();
                wrapperName += new StringBuilder("_").append(localName.substring(0, maxLength)).toString();
            }
            return new QName(qNameList.get(0).getNamespaceURI(), wrapperName);
        }
        return null;
    }

}
