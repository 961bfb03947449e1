/*
 * Describes the Cassandra connection metamodel for EMF: the package's name, namespace URI and
 * prefix, a single class with its integer feature ids, and accessors returning the class and each
 * attribute. The shared eINSTANCE comes from CassandraPackageImpl.init(). The nested Literals
 * interface caches the attribute handles from eINSTANCE, and the validator passes these handles
 * when it raises an error so that the error points at the right field.
 */
package com.tibco.bw.sharedresource.cassandra.model.cassandra;

import com.tibco.bw.sharedresource.cassandra.model.cassandra.impl.CassandraPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface CassandraPackage extends EPackage {
    String eNAME = "cassandra";
    /**
     * EMF looks packages up by this namespace URI, so models serialized against it depend on it
     * staying unchanged.
     */
    String eNS_URI = "http://ns.tibco.com/bw/sharedresource/cassandra";
    String eNS_PREFIX = "cassandra";

    /**
     * Created when the interface is first initialized. Literals reads from it, so touching any
     * literal also triggers package initialization.
     */
    CassandraPackage eINSTANCE = CassandraPackageImpl.init();

    /**
     * Classifier id of the one class in this package.
     */
    int CASSANDRA_CONNECTION = 0;

    /**
     * Feature ids are positions in the class's feature list. Id 0 is the substitution bindings
     * feature, and the connection's own attributes take 1 to 20, in an order that differs from the
     * getter order in the connection interface.
     */
    int CASSANDRA_CONNECTION__SUBSTITUTION_BINDINGS = 0;
    int CASSANDRA_CONNECTION__KEY_SPACE = 1;
    int CASSANDRA_CONNECTION__NODES = 2;
    int CASSANDRA_CONNECTION__FETCH_SIZE = 3;
    int CASSANDRA_CONNECTION__CONNECTION_TIMEOUT = 4;
    int CASSANDRA_CONNECTION__READ_TIMEOUT = 5;
    int CASSANDRA_CONNECTION__CREDENTIAL = 6;
    int CASSANDRA_CONNECTION__USER_NAME = 7;
    int CASSANDRA_CONNECTION__PASS_WORD = 8;
    int CASSANDRA_CONNECTION__RETRY_POLICY = 9;
    int CASSANDRA_CONNECTION__LOAD_BALANCING_POLICY = 10;
    int CASSANDRA_CONNECTION__CONFIDENTIALITY = 11;
    int CASSANDRA_CONNECTION__TOKEN_AWARE_POLICY = 12;
    int CASSANDRA_CONNECTION__LOGGING_RETRY_POLICY = 13;
    int CASSANDRA_CONNECTION__SSL = 14;
    int CASSANDRA_CONNECTION__TRUST_STORE = 15;	
	int CASSANDRA_CONNECTION__TRUST_STORE_PASSWORD = 16;
	int CASSANDRA_CONNECTION__CLIENT_AUTHENTICATION = 17;
	int CASSANDRA_CONNECTION__KEY_STORE = 18;
	int CASSANDRA_CONNECTION__KEY_STORE_PASSWORD = 19;
	int CASSANDRA_CONNECTION__KEY_PASSWORD = 20;

    /**
     * One past the highest feature id, 20, so adding an attribute means a new id and a larger
     * count here.
     */
    int CASSANDRA_CONNECTION_FEATURE_COUNT = 21;

    /**
     * Returns the class object, whose features the integer ids above index.
     */
    EClass getCassandraConnection();

    EAttribute getCassandraConnection_KeySpace();

    EAttribute getCassandraConnection_RetryPolicy();

    EAttribute getCassandraConnection_LoadBalancingPolicy();

    EAttribute getCassandraConnection_Confidentiality();

    EAttribute getCassandraConnection_TokenAwarePolicy();

    EAttribute getCassandraConnection_LoggingRetryPolicy();
    
    EAttribute getCassandraConnection_SSL();

    EAttribute getCassandraConnection_TrustStore();

    EAttribute getCassandraConnection_TrustStorePassword();

    EAttribute getCassandraConnection_ClientAuthentication();

    EAttribute getCassandraConnection_KeyStore();

    EAttribute getCassandraConnection_KeyStorePassword();

    EAttribute getCassandraConnection_KeyPassword();

    EAttribute getCassandraConnection_Nodes();

    EAttribute getCassandraConnection_FetchSize();

    EAttribute getCassandraConnection_ConnectionTimeout();

    EAttribute getCassandraConnection_ReadTimeout();

    EAttribute getCassandraConnection_Credential();

    EAttribute getCassandraConnection_UserName();

    EAttribute getCassandraConnection_PassWord();

    CassandraFactory getCassandraFactory();

    interface Literals {
        /**
         * Each constant is read once from eINSTANCE when Literals is first loaded, so later uses
         * skip the accessor call.
         */
        EClass CASSANDRA_CONNECTION = eINSTANCE.getCassandraConnection();

        /**
         * The validator attaches this handle to the error for an empty, unbound keyspace.
         */
        EAttribute CASSANDRA_CONNECTION__KEY_SPACE = eINSTANCE.getCassandraConnection_KeySpace();

        EAttribute CASSANDRA_CONNECTION__RETRY_POLICY = eINSTANCE.getCassandraConnection_RetryPolicy();

        EAttribute CASSANDRA_CONNECTION__LOAD_BALANCING_POLICY = eINSTANCE.getCassandraConnection_LoadBalancingPolicy();

        EAttribute CASSANDRA_CONNECTION__CONFIDENTIALITY = eINSTANCE.getCassandraConnection_Confidentiality();

        EAttribute CASSANDRA_CONNECTION__TOKEN_AWARE_POLICY = eINSTANCE.getCassandraConnection_TokenAwarePolicy();

        EAttribute CASSANDRA_CONNECTION__LOGGING_RETRY_POLICY = eINSTANCE.getCassandraConnection_LoggingRetryPolicy();

        EAttribute CASSANDRA_CONNECTION__SSL = eINSTANCE.getCassandraConnection_SSL();

        EAttribute CASSANDRA_CONNECTION__TRUST_STORE = eINSTANCE.getCassandraConnection_TrustStore();

        EAttribute CASSANDRA_CONNECTION__TRUST_STORE_PASSWORD = eINSTANCE.getCassandraConnection_TrustStorePassword();

        EAttribute CASSANDRA_CONNECTION__CLIENT_AUTHENTICATION = eINSTANCE.getCassandraConnection_ClientAuthentication();

        EAttribute CASSANDRA_CONNECTION__KEY_STORE = eINSTANCE.getCassandraConnection_KeyStore();

        EAttribute CASSANDRA_CONNECTION__KEY_STORE_PASSWORD = eINSTANCE.getCassandraConnection_KeyStorePassword();

        EAttribute CASSANDRA_CONNECTION__KEY_PASSWORD = eINSTANCE.getCassandraConnection_KeyPassword();

        /**
         * The validator attaches this handle both to missing-node errors and to badly formed
         * host:port errors.
         */
        EAttribute CASSANDRA_CONNECTION__NODES = eINSTANCE.getCassandraConnection_Nodes();

        EAttribute CASSANDRA_CONNECTION__FETCH_SIZE = eINSTANCE.getCassandraConnection_FetchSize();

        EAttribute CASSANDRA_CONNECTION__CONNECTION_TIMEOUT = eINSTANCE.getCassandraConnection_ConnectionTimeout();

        EAttribute CASSANDRA_CONNECTION__READ_TIMEOUT = eINSTANCE.getCassandraConnection_ReadTimeout();

        /**
         * The flag whose value decides whether the validator checks the user name and password.
         */
        EAttribute CASSANDRA_CONNECTION__CREDENTIAL = eINSTANCE.getCassandraConnection_Credential();

        EAttribute CASSANDRA_CONNECTION__USER_NAME = eINSTANCE.getCassandraConnection_UserName();

        EAttribute CASSANDRA_CONNECTION__PASS_WORD = eINSTANCE.getCassandraConnection_PassWord();
    }
}
