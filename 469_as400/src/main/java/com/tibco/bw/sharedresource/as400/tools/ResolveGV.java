/*
 * Resolves the effective values of an AS400Connect's fields. Each getter passes the field's
 * literal value and its EMF attribute name to resolveModuleProperty. If a substitution binding
 * targets that attribute, the literal is replaced by the module property value. Prefixed password
 * values are decrypted, and empty results are mapped to null. setModuleProperty works in the other
 * direction: it writes a value into the module property bound to a field instead of into the
 * model.
 */
package com.tibco.bw.sharedresource.as400.tools;

import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.as400.model.as400.AS400Connect;
import com.tibco.bw.sharedresource.as400.model.as400.As400Package;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;

public class ResolveGV {

    /**
     * Every getter reads its fields and substitution bindings from this model, which is set once
     * in the constructor.
     */
    private AS400Connect connection;

    public ResolveGV(AS400Connect config) {
        this.connection = config;
    }

    /**
     * @return the serverName
     */
    public String getServerName() {

        // Substitution bindings record the attribute name as their template, so the attribute
        // name, not the getter, is the lookup key.
        String serverNamePropertyAttrName = As400Package.Literals.AS400_CONNECT__SERVER_NAME.getName();
        String serverName = resolveModuleProperty(connection.getServerName(), connection, serverNamePropertyAttrName, false);
        return serverName;
    }

    /**
     * @return the user
     */
    public String getUser() {
        String userPropertyAttrName = As400Package.Literals.AS400_CONNECT__USER.getName();
        String user = resolveModuleProperty(connection.getUser(), connection, userPropertyAttrName, false);
        return user;
    }

    /**
     * @return the password
     */
    public String getpassword() {
        String passwordPropertyAttrName = As400Package.Literals.AS400_CONNECT__PASSWORD.getName();
        String password =
                        resolveModuleProperty(connection.getPassword(), connection, passwordPropertyAttrName, true);
        return password;
    }

    /**
     * @return the passwordForCA
     */
    public String getpasswordForCA() {
        String passwordForCAPropertyAttrName = As400Package.Literals.AS400_CONNECT__PASSWORD_FOR_CA.getName();
        String passwordForCA =
                        resolveModuleProperty(connection.getPasswordForCA(), connection, passwordForCAPropertyAttrName,
                                        true);
        return passwordForCA;
    }

    /**
     * @return the workLibrary
     */
    public String getWorkLibrary() {
        String workLibraryPropertyAttrName = As400Package.Literals.AS400_CONNECT__WORK_LIBRARY.getName();
        String workLibrary =
                        resolveModuleProperty(connection.getWorkLibrary(), connection, workLibraryPropertyAttrName,
                                        false);
        return workLibrary;
    }

    /**
     * @return the libraryList
     */
    public String getLibraryList() {
        String libraryListPropertyAttrName = As400Package.Literals.AS400_CONNECT__LIBRARY_LIST.getName();
        String libraryList =
                        resolveModuleProperty(connection.getLibraryList(), connection, libraryListPropertyAttrName,
                                        false);
        return libraryList;
    }

    /**
     * @param orginalValue
     * @param connection
     * @param propertyEAttributeName
     * @param isPassowrdField
     * @return
     */
    private String resolveModuleProperty(String orginalValue, AS400Connect connection,
                    String propertyEAttributeName, final boolean isPassowrdField) {
        EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();

        String propertyValue = orginalValue;

        for (SubstitutionBinding substitutionBinding : ds_substvars) {
            String propName = substitutionBinding.getPropName();
            String templateName = substitutionBinding.getTemplate();

            // The loop does not stop at a match, so when several bindings name the same attribute,
            // the last one decides the value.
            if (templateName.equals(propertyEAttributeName)) {
                // Once an attribute is bound, its literal value is ignored and the module property
                // value replaces it, even if that value is null or empty.
                propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
            }
        }

        // Null and empty values both resolve to null, so callers must test for null rather than
        // for an empty string.
        if ((propertyValue != null) && !(propertyValue.isEmpty())) {
            try {
                if (isPassowrdField) {
                    // Only values with the encryption prefix are decrypted; a plain-text password
                    // is returned unchanged.
                    if (ObfuscationEngine.hasEncryptionPrefix(propertyValue)) {
                        propertyValue = String.valueOf(ObfuscationEngine.decrypt(propertyValue));
                    }
                }
            } catch (AXSecurityException e1) {
                // If decryption fails, the stack trace is printed and the still-prefixed value is
                // returned.
                e1.printStackTrace();
            }
            return propertyValue;
        }

        return null;
    }

    /**
     * Writes the value to a module property of the project holding this connection's resource,
     * using the first binding whose template matches fieldName. If no binding matches, nothing is
     * written and the model is left unchanged.
     */
    public static void setModuleProperty(AS400Connect connection, String fieldName, String value) {
        EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();

        for (SubstitutionBinding substitutionBinding : ds_substvars) {
            String propName = substitutionBinding.getPropName();
            String templateName = substitutionBinding.getTemplate();

            if (templateName.equals(fieldName)) {
                // The project is found through the connection's EMF resource, so the connection
                // must belong to a resource backed by a workspace file.
                IFile iFile = BWResourceUtil.getIFile(connection.eResource());
                IProject project = iFile.getProject();
                ModelHelper.INSTANCE.setModulePropertyValue(project, propName, value);
                break;
            }
        }
    }
}
