package com.tibco.bw.sharedresource.jdbc.model;

import javax.xml.namespace.QName;

/**
 * Contains additional constant values not defined in the model
 *
 */
public interface JDBCModelConstants {

       /**
        * Complex type reference key value -- this is the key value used to identify the independent model item holding the
        * ssl identity in a core subject.
        */
        public static final String NAMED_REF_KEY_TRUST_IDENTITY_FOR_SSL = "sslJndiName"; //$NON-NLS-1$


       /**
        * Complex type reference key value -- this is the key value used to identify the independent model item holding the
        * subject used to access the resource in a core subject.
        */
        public static final String NAMED_REF_KEY_SUBJECT_FOR_DB_CREDENTIALS = "subjectJndiName"; //$NON-NLS-1$

    /**
     * Namespace and prefix repeat JdbcPackage.eNS_URI and eNS_PREFIX as literals rather than
     * referencing them, so any change to the package namespace must be copied here; the local part
     * matches the JdbcDataSource model class.
     */
    public static final QName JDBC_DATA_SOURCE_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc",
            "JdbcDataSource", "jdbc");
}
