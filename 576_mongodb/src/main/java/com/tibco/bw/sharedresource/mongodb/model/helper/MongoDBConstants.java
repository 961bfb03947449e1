/*
 * Collects fixed names, labels and identifiers for the MongoDB connection shared resource. It also
 * holds the credential type names and the list of them the validator accepts.
 */
package com.tibco.bw.sharedresource.mongodb.model.helper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class MongoDBConstants {
    public static final String IMAGE_PATH = "icons/obj48/mongodb_48x48.png";
    public static final String MONGODBCONNECTION_SHARED_RESOURCE_NAME = "MongoDBConnection"; 
    /**
     * Built from the resource namespace, the local part "MongoDBConnection" and the prefix
     * "mongodb".
     */
    public static final QName MONGODBCONNECTION_QNAME = new QName(
            "http://ns.tibco.com/bw/sharedresource/mongodb", MONGODBCONNECTION_SHARED_RESOURCE_NAME, "mongodb"); 
    public static final String MONGODBCONNECTION_FILE_NAME_EXTENSION = "mongodbconnectionResource";
    /**
     * Resolves to "MongoDBConnectionResource".
     */
    public static final String MONGODBCONNECTION_FILE_NAME_DEFAULT = MONGODBCONNECTION_SHARED_RESOURCE_NAME
            + "Resource";
    public static final String MONGODBCONNECTION_PAGE_TITLE = "MongoDBConnection";
    public static final String MONGODBCONNECTION_PAGE_DESCRIPTION = "Creates a new MongoDBConnection shared resource";
    public static final String MONGODBCONNECTION_LABEL = "MongoDBConnection";
    /**
     * Resolves to "MongoDBConnection Editor".
     */
    public static final String MONGODBCONNECTION_PAGE_HEADER = MONGODBCONNECTION_LABEL + " Editor";
    public static final String MONGODBCONNECTION_MAIN = "mongodbconnection.main";
    
    public static final String MONGODBCONNECTION_CONFIGURATION_LABEL = "MongoDBConnection Configuration";
    //Shared Resource Model Constants Details
    public static final String SHA_CREDENTIAL = "SHA Credential";
    public static final String NONE_CREDENTIAL = "None";
    public static final String CR_CREDENTIAL = "CR Credential";
    public static final String KERBEROS = "Kerberos";
    public static final String SHA256_CREDENTIAL = "SHA256 Credential";
    public static final String LDAP_PLAIN_CREDENTIAL= "LDAP Plain";
    
    public static final String EXTERNAL_DB = "$external";
    
    /**
     * The validator accepts a credential type only if it matches one of these entries, ignoring
     * case, so adding a name here makes that type valid. The list is public and mutable, and it is
     * filled once when the class loads.
     */
    public static List<String> VALID_CR_TYPE = new ArrayList<>();
    
    static {
    	// Six entries are added, "None" among them, so choosing no credential is a valid type.
    	VALID_CR_TYPE.add(NONE_CREDENTIAL);
    	VALID_CR_TYPE.add(CR_CREDENTIAL);
    	VALID_CR_TYPE.add(KERBEROS);
    	VALID_CR_TYPE.add(SHA_CREDENTIAL);
    	VALID_CR_TYPE.add(SHA256_CREDENTIAL);
    	VALID_CR_TYPE.add(LDAP_PLAIN_CREDENTIAL);
    }
}
