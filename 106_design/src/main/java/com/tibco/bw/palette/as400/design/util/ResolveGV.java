/*
 * Resolves the connection settings of an AS400Connect shared resource to the values the designer
 * should use, and reads or writes the module and process properties bound to them. Each instance
 * getter passes the field's literal value and its EMF attribute name to resolveModuleProperty.
 * There, a matching substitution binding overrides the literal, an empty result becomes null, and
 * the two password fields are decrypted. The static helpers need no instance: setModuleProperty
 * writes a module property through the first matching binding, and getPropertyValue reads the
 * default of the process property bound to an activity attribute.
 */
package com.tibco.bw.palette.as400.design.util;

import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.sharedresource.as400.model.as400.AS400Connect;
import com.tibco.bw.sharedresource.as400.model.as400.As400Package;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;

public class ResolveGV {
    
    /**
     * Set once in the constructor; every instance getter reads both its fields and its
     * substitution bindings.
     */
    private AS400Connect connection;
    
    
    public ResolveGV(final AS400Connect connection){
        this.connection=connection;
    }
    
    public String getServerName()
    {
        String serverNamePropertyAttrName =As400Package.Literals.AS400_CONNECT__SERVER_NAME.getName();

       // The EMF attribute name, not a display label, is what must equal a binding's template for
       // the binding to apply.
       String serverName =resolveModuleProperty(connection.getServerName(), connection,serverNamePropertyAttrName,false);

       return  serverName;
    }
    
    public String getUser()
    {
        String userPropertyAttrName =As400Package.Literals.AS400_CONNECT__USER.getName();

       String user =resolveModuleProperty(connection.getUser(), connection,userPropertyAttrName,false);

       return  user;
    }
    public String getpassword()
    {
        String passwordPropertyAttrName =As400Package.Literals.AS400_CONNECT__PASSWORD.getName();

       // Passing true means a stored or bound password that carries the encryption prefix comes
       // back decrypted.
       String password =resolveModuleProperty(connection.getPassword(), connection,passwordPropertyAttrName,true);

       return  password;
    }
    public String getpasswordForCA()
    {
        String passwordForCAPropertyAttrName =As400Package.Literals.AS400_CONNECT__PASSWORD_FOR_CA.getName();

       String passwordForCA =resolveModuleProperty(connection.getPasswordForCA(), connection,passwordForCAPropertyAttrName,true);

       return  passwordForCA;
    }
    public String getWorkLibrary()
    {
        String workLibraryPropertyAttrName =As400Package.Literals.AS400_CONNECT__WORK_LIBRARY.getName();

       String workLibrary =resolveModuleProperty(connection.getWorkLibrary(), connection,workLibraryPropertyAttrName,false);

       return  workLibrary;
    }
    public String getLibraryList()
    {
        String libraryListPropertyAttrName =As400Package.Literals.AS400_CONNECT__LIBRARY_LIST.getName();

       String libraryList =resolveModuleProperty(connection.getLibraryList(), connection,libraryListPropertyAttrName,false);

       return  libraryList;
    }
    

    private String resolveModuleProperty(String orginalValue, AS400Connect connection, String propertyEAttributeName,boolean isPassowrdField)
    {
        
        EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();

        String propertyValue = orginalValue;

        // There is no break here, so if several bindings share the same template, the last one in
        // list order supplies the value.
        for (SubstitutionBinding substitutionBinding : ds_substvars)
        {
            String propName = substitutionBinding.getPropName();
            String templateName = substitutionBinding.getTemplate();
            if(templateName.equals(propertyEAttributeName))
            {
                propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
            }
        }
        
        // Null and empty are merged so callers only test for null. For example, an unset work
        // library with no binding returns null rather than "".
        if((propertyValue==null)||propertyValue.isEmpty())
        {
            return null;
        }
        
        try
        {
          // Only values with the encryption prefix are decrypted, so plain-text passwords are
          // returned unchanged.
          if (isPassowrdField && ObfuscationEngine.hasEncryptionPrefix(propertyValue))
          {
            propertyValue =  String.valueOf(ObfuscationEngine.decrypt(propertyValue));
          }
        }
        catch (AXSecurityException e1)
        {
          // If decryption fails, the exception is only printed and the still-encrypted value is
          // returned.
          e1.printStackTrace();
        }
        return propertyValue;
    }
    
    /**
     * Writes the value into the module property named by the first binding whose template equals
     * fieldName. If no binding matches, nothing is written.
     */
    public static void setModuleProperty(AS400Connect connection, String fieldName, String value)
    {
      EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();
      for (SubstitutionBinding substitutionBinding : ds_substvars)
      {
        
        String propName = substitutionBinding.getPropName();
        String templateName = substitutionBinding.getTemplate();
        if(templateName.equals(fieldName))
        {
          // The property is set on the project that owns the connection's resource file.
          IProject project = BWResourceUtil.getIFile(connection.eResource()).getProject();
          ModelHelper.INSTANCE.setModulePropertyValue(project, propName, value);
          break;
        }
      }
    }

    /**
     * Returns "" when the object is null or the attribute has no bound property name, null when
     * that property is not found, and otherwise the property's default value. Callers must
     * therefore check for both null and empty.
     */
    public static String  getPropertyValue(AbstractObject eObject,String parameter)
    {
      String paramterValue = "";
      if(eObject!=null)
      {
        String name= ModelHelper.INSTANCE.getAttributeBindingPropertyName(eObject, parameter);
        System.out.println(name);
        if(name==null||name.equals(""))
        {
          return paramterValue;
        }
        ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(eObject,name); 
        paramterValue=(pProperty!=null)?pProperty.getDefaultValue():null;
      }
      return paramterValue;
    }
}
