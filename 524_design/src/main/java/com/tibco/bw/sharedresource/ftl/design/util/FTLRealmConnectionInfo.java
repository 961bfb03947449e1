/*
 * Reads FTL realm server connection settings from a shared resource model object and replaces any
 * field bound to a module property with that property's resolved value. Callers run
 * substituteProperties first; until then every field stays null unless setApplicationName was
 * called, and isConfigSpecified reports whether the last call received a non-null connection.
 */
package com.tibco.bw.sharedresource.ftl.design.util;

import com.tibco.bw.cloud.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.cloud.sharedresource.ftl.model.ftlsr.FtlsrPackage;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.Iterator;

/**
 *  FTL Realm Server configurations encapsulating class.
 */
public class FTLRealmConnectionInfo {

  private String realmServerURL;
  private String secondaryRealmServerURL;
  private String applicationName;
  private String applicationInstanceIdentifier;
  private String username;
  private String password;

  /**
   * Becomes true only when substituteProperties gets a non-null connection; a null connection sets
   * it back to false but leaves the values captured earlier in place.
   */
  private boolean configSpecified = false;

  public void substituteProperties(FTLRealmServerConnection ftlRealmServerConnection) {
        
    if (ftlRealmServerConnection != null) {
    
      configSpecified = true;
      
      // The literal model values are copied first, so a field with no substitution binding keeps
      // its configured value, and the bindings below overwrite only the fields they name.
      realmServerURL = ftlRealmServerConnection.getRealmServerURL();
      secondaryRealmServerURL = ftlRealmServerConnection.getSecondaryRealmServerURL();
      applicationName = ftlRealmServerConnection.getApplicationName();
      applicationInstanceIdentifier = ftlRealmServerConnection.getApplicationInstanceIdentifier();
      username = ftlRealmServerConnection.getUsername();
      password = ftlRealmServerConnection.getPassword();

      // substitute the module properties
      for (Iterator substitutionBindingsIt = ftlRealmServerConnection.getSubstitutionBindings().iterator(); substitutionBindingsIt.hasNext();) {
    
        // The bindings list is iterated without generics, so each element is cast to
        // SubstitutionBinding.
        SubstitutionBinding binding = (SubstitutionBinding) substitutionBindingsIt.next();
        String propertyName = binding.getPropName();
        // The template holds the model feature name the binding targets. For example, a binding
        // whose template equals the realm server URL feature name sets realmServerURL to the value
        // of the module property named by getPropName. Templates that match none of the six
        // features are ignored, and if two bindings target one field, the later one wins.
        String fieldName = binding.getTemplate();
       
        if (fieldName.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName())) {
          realmServerURL =  ModelHelper.INSTANCE.getModulePropertyValue(ftlRealmServerConnection, propertyName);
        }
        else  if (fieldName.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName())) {
          applicationName =  ModelHelper.INSTANCE.getModulePropertyValue(ftlRealmServerConnection, propertyName);
        }
        else if (fieldName.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER.getName())) {
          applicationInstanceIdentifier =  ModelHelper.INSTANCE.getModulePropertyValue(ftlRealmServerConnection, propertyName);
        }
        else if (fieldName.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL.getName())) {
          secondaryRealmServerURL =  ModelHelper.INSTANCE.getModulePropertyValue(ftlRealmServerConnection, propertyName);
        }
        else if (fieldName.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME.getName())) {
          username =  ModelHelper.INSTANCE.getModulePropertyValue(ftlRealmServerConnection, propertyName);
        }
        else if (fieldName.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD.getName())) {
          password =  ModelHelper.INSTANCE.getModulePropertyValue(ftlRealmServerConnection, propertyName);
        }
      }
    }
    else {
      configSpecified = false;
    }  
  }

  public
  String getRealmServerURL() {
    return realmServerURL;
  }

  public
  String getSecondaryRealmServerURL() {
    return secondaryRealmServerURL;
  }

  public
  String getApplicationName() {
    return applicationName;
  }

  /**
   * A later substituteProperties call with a non-null connection overwrites the value set here.
   */
  public void setApplicationName(String applicationName) {  
     this.applicationName =applicationName; 
  }
  
  public
  String getApplicationInstanceIdentifier() {
    return applicationInstanceIdentifier;
  }

  public
  String getUsername() {
    return username;
  }

  public
  String getPassword() {
    return password;
  }
  
  public boolean isConfigSpecified() {
          return configSpecified;
  }

}
