/*
 * Holds the folder names, separator and schema names from which the signature and model helper
 * build paths such as /P/Schemas/.Ldap/User/InputCreateUserResource.xsd. Values ending in _SCHAMA
 * are classpath paths of bundled files; those ending in _FILE_NAME name the copies in the
 * workspace.
 */
package com.tibco.bw.palette.ldap.cloud.design.common;

public class SignatureConstants {

    public static String SCHEMAS = "Schemas";
    public static String HIDDEN_LDAP = ".Ldap";
    public static String USER_RESOURCE_FOLDER_NAME = "User";
    public static String GROUP_RESOURCE_FOLDER_NAME = "Group";
    
    public static String SLASH = "/";
    public static String CRUD_OUTPUT_DELETE_SCHAMA = "/schema/OutputDeleteOperations.xsd";
    public static String CRUD_OUTPUT_DELETE_SCHAMA_FILE_NAME = "OutputDeleteOperations.xsd";
    public static String CRUD_OUTPUT_CREATE_SCHAMA = "/schema/OutputCreateOperations.xsd";
    public static String CRUD_OUTPUT_CREATE_SCHAMA_FILE_NAME = "OutputCreateOperations.xsd";
    
    public static String CRUD_INPUT_USERDELETE_SCHAMA = "/schema/user/InputDeleteResource.xsd";
    public static String CRUD_INPUT_USERDELETE_SCHAMA_FILE_NAME = "InputDeleteResource.xsd";
    
    public static String CRUD_INPUT_GROUPDELETE_SCHAMA ="/schema/group/InputDeleteGroupResource.xsd";
    public static String CRUD_INPUT_GROUPDELETE_SCHAMA_FILE_NAME = "InputDeleteGroupResource.xsd";
    
    /**
     * The create input files have no classpath path: they are only looked up by name, never
     * copied.
     */
    public static String CRUD_INPUT_USERCREATE_SCHAMA_FILE_NAME = "InputCreateUserResource.xsd";
    public static String CRUD_INPUT_GROUPCREATE_SCHAMA_FILE_NAME = "InputCreateGroupResource.xsd";
}
