/*
 * Carries out an LDAP update. It first checks that the requested DN lies under the configured base
 * DN, then probes the server's TCP port; if the probe fails, it takes a new connection from the
 * shared resource. It then tests whether the entry exists. An existing entry is changed through
 * modify, which builds one ModifyRequest from the input attributes using the type chosen by
 * getModificationType. A missing entry goes to InsertOperation when AllowInsert is set. The
 * createNewConnection field records that execute took its own connection, so the return paths
 * after the existence check release it to the shared resource.
 */
package com.tibco.bw.palette.ldap.runtime.operation;

import com.tibco.bw.palette.ldap.runtime.LDAPConstants;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.result.IResult;
import com.tibco.bw.palette.ldap.runtime.result.Result;
import com.tibco.bw.palette.ldap.runtime.util.LDAPUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.net.telnet.TelnetClient;
import org.apache.directory.api.ldap.model.entry.Attribute;
import org.apache.directory.api.ldap.model.entry.DefaultEntry;
import org.apache.directory.api.ldap.model.entry.ModificationOperation;
import org.apache.directory.api.ldap.model.exception.LdapException;
import org.apache.directory.api.ldap.model.exception.LdapInvalidAttributeValueException;
import org.apache.directory.api.ldap.model.exception.LdapInvalidDnException;
import org.apache.directory.api.ldap.model.message.ModifyRequest;
import org.apache.directory.api.ldap.model.message.ModifyRequestImpl;
import org.apache.directory.api.ldap.model.message.ModifyResponse;
import org.apache.directory.api.ldap.model.message.ResultCodeEnum;
import org.apache.directory.api.ldap.model.name.Dn;
import org.apache.directory.ldap.client.api.LdapConnection;

/** The define -UpdateOperation- class implements the -Update- operation. 
 * 
 */
public class UpdateOperation extends OperationImpl {

    /** The LDAP server type*/
    private String serverType = null;
    /** Records that a new connection was created*/
    private boolean createNewConnection = false;

    /** The constructor of UpdateOperation
     * Get the specific LDAP server type
     * 
     * @param serverType LDAP server type.
     */
    public UpdateOperation(String serverType) {
        // Kept only to pass on to InsertOperation when a missing entry is inserted.
        this.serverType = serverType;
    }

    /** When Update component executes, the method of the class will execute
     */
    @Override
    public IResult execute(LdapConnection connection, HashMap<String, String> attrOfInput, HashMap<String, String> parameterOfConfig) {
        boolean updateResult = true;
        String DN = attrOfInput.get(LDAPConstants.LDAP_DN);
        String base_DN = parameterOfConfig.get("BaseDN");
        // The DN must sit strictly below the base DN, and DNs equal to it ignoring case skip the
        // check entirely. Example: with base "dc=ex,dc=com", the DN "cn=a, DC=ex,dc=com" passes,
        // while "dc=com" fails on length.
        if (base_DN != null && DN != null && !DN.equalsIgnoreCase(base_DN))
        {
            String[] DNsplits = DN.split(",");
            String[] base_DNsplits = base_DN.split(",");
            // A DN with no more comma-separated parts than the base cannot be a descendant of it.
            if (DNsplits.length <= base_DNsplits.length)
            {
                logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { String.valueOf(DN) + " is not a valid DN for the service" });
                return Result.getExceptionResult(-1, DN + " is not a valid DN for the service");
            }
            for (int i = 0; i < base_DNsplits.length; i++) {
                // Compares from the right end, so i=0 pairs the last part of each. Each part is
                // trimmed and lower-cased first, so spacing and case do not matter.
                if (!base_DNsplits[(base_DNsplits.length - 1 - i)].trim().toLowerCase().equals(DNsplits[(DNsplits.length - 1 - i)].trim().toLowerCase()))
                {
                    logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { String.valueOf(DN) + " is not a valid DN for the service" });
                    return Result.getExceptionResult(-1, DN + " is not a valid DN for the service");
                }
            }
        }        
        // Boolean.valueOf yields false for null or any text other than "true" in any case, so a
        // missing AllowInsert disables insertion.
        boolean allowInsert = Boolean.valueOf(parameterOfConfig.get("AllowInsert")).booleanValue();
        
        boolean exists = false;
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, new Object[] { "AllowCreate is " + allowInsert });
        
        //validate whether the LDAP service is alive
        TelnetClient telnet = new TelnetClient();
        // The telnet connect is only a TCP reachability probe of the configured host and port; no
        // data is exchanged.
        String ip = sharedResource.getServerName();//the LDAP server's address  
        // Integer.valueOf throws NumberFormatException for a non-numeric port, which escapes
        // execute.
        int port = Integer.valueOf(sharedResource.getLdapPort()).intValue();//the LDAP server's port  
        try
        {
          telnet.connect(ip, port);
        }
        catch (IOException e)
        {
          // On a failed probe the caller's connection is replaced by a new one from the shared
          // resource; null means none could be obtained.
          connection = sharedResource.getLdapConnection();
          if (connection == null)
          {
            return Result.getExceptionResult(-1, new LDAPConnectionException().getMessage());
          }
          createNewConnection = true;
        }
        try
        {
          // An IOException while closing the probe ends the operation before any LDAP call is
          // made.
          telnet.disconnect();
        }
        catch (IOException e)
        {
          return Result.getExceptionResult(-1, e.getMessage());
        }
        
        
        try{
            // On failure, exists throws LdapException rather than returning false, so a lookup
            // error is not mistaken for a missing entry.
            exists = connection.exists(DN);
        }
        catch(LdapException e){
            logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
            if (createNewConnection) {
                sharedResource.releaseConnection(connection);
            }
            return Result.getExceptionResult(e);
        }
        if(exists)
        {
            logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, new Object[] { "The requested entry " + DN +" exists in LDAP Server" });
            IResult result = modify(attrOfInput, connection, updateResult); //update an existing entry
            if (createNewConnection) {
                sharedResource.releaseConnection(connection);
            }
            // Status 0 means success; any other status is treated as failure, and its payload is
            // cast to LdapException.
            if(result.getStatus() == 0)                
                return Result.getSuccessResult(result.getResult());
            else
                return Result.getExceptionResult((LdapException)result.getResult());
        }
        else
        { 
            if(allowInsert)
            {
                IOperation operation = new InsertOperation(serverType);
                operation.setLogger(logger);
                // Writes ValidateObject=true into the caller's own config map, so the entry stays
                // there after this call returns.
                parameterOfConfig.put("ValidateObject","true");  
                IResult myOpResult = operation.execute(connection,attrOfInput,parameterOfConfig);   //insert a new entry
                if (createNewConnection) {
                    sharedResource.releaseConnection(connection);
                }
                if(myOpResult.getStatus() == 0)            
                    return Result.getSuccessResult(myOpResult.getResult());
                else
                    return Result.getExceptionResult((LdapException)myOpResult.getResult());
            }
            else
            {
                logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, new Object[] { "The requested entry " + DN +" does not exist in LDAP Server," +
                        "because you didn't check Allow Insert operation, so this specific entry didn't be inserted in LDAP Server"});
            } 
            
            // A missing entry with insertion disabled is reported as a success carrying false, not
            // as an error.
            updateResult = false;
            if (createNewConnection) {
                sharedResource.releaseConnection(connection);
              }
            return Result.getSuccessResult(updateResult);       
        }
    }
    
   /**
    * modify
    * @param HashMap<String, String> attrOfInput,  LdapConnection connection, boolean updateResult 
    * @return IResult
    */ 
    
    private IResult modify(HashMap<String, String> attrOfInput,  LdapConnection connection, boolean updateResult) {
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, new Object[] { "Modify operation is in process" });
        // This local flag shadows the field and tracks only the retry connection opened below.
        boolean createNewConnection = false;
        String DN = attrOfInput.get(LDAPConstants.LDAP_DN);
        // A null map leads to the final branch, which reports success with false.
        Map<String, ArrayList> objectClassAttrMap = LDAPUtil.convertToListMap(attrOfInput);
        ModifyRequest modifyRequest = new ModifyRequestImpl();
        try {
            // An invalid DN is only logged, and the request continues without a name.
            modifyRequest.setName( new Dn( new String[]{DN} ));
           } catch (LdapInvalidDnException e)
           {
            logger.error( BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{ e.getMessage() } );   
           }
        
        if( objectClassAttrMap != null)
        {
            int mapsize = objectClassAttrMap.size();                    
            Iterator keyValuePairs= objectClassAttrMap.entrySet().iterator();
            // The single type returned here applies to every attribute in the request.
            ModificationOperation modifyType = getModificationType(attrOfInput.get("ModifyType"));
           
            if(modifyType == null)
            {
                logger.error( BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{ "The specified ModidfyType is not recognized" } );   
                // An unrecognized type ends with success carrying false rather than an exception
                // result.
                return Result.getSuccessResult(false);
            }            
            logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, new Object[] { "The Modify type is " + modifyType.toString() });
            DefaultEntry entry= null;
            
            try
            {
              entry = new DefaultEntry( DN );
            }
            catch ( LdapInvalidDnException e )
            {
              logger.error( BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
            }
          
            // Advances the iterator exactly mapsize times, once per map entry.
            for(int i = 0; i < mapsize; i++)
            {
                
                Map.Entry myentry = (Map.Entry)keyValuePairs.next();
                Attribute attribute = null;
                try
                {
                    attribute = LDAPUtil.createLDAPAttribute(myentry);  
                }
                catch(LdapInvalidAttributeValueException e)
                {
                    logger.error( BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });    
                }
             
                // Attributes that fail to convert are skipped, so the request may carry fewer
                // modifications than the input.
                if(attribute != null)
                {                    
                    modifyRequest.addModification(attribute, modifyType);
                }
               
            }
            try
            {
                ModifyResponse response = connection.modify(modifyRequest);               
                // A non-success result code goes to the inherited handleException and is then
                // reported as success carrying false.
                if (response.getLdapResult().getResultCode() != ResultCodeEnum.SUCCESS) 
                {
                    handleException(response.getLdapResult().getResultCode());
                    
                    return Result.getSuccessResult(false);
                }

            }
            catch(LdapException e)
            {                
                // Only this message text triggers one retry on a new connection from the shared
                // resource. Any other LdapException returns an exception result.
                if(e.getMessage().contains("PROTOCOL_ERROR: The server will disconnect!"))           
                {                    
                      //if some exception failure, try createConnection again 
                      connection = sharedResource.getLdapConnection();
                      if (connection == null)
                      {
                        return Result.getExceptionResult(-1, new LDAPConnectionException().getMessage());
                      }
                      createNewConnection = true;
                      try
                      {
                        // The retry resends the same request object that was built for the first
                        // attempt.
                        ModifyResponse response = connection.modify(modifyRequest);               
                        if (response.getLdapResult().getResultCode() != ResultCodeEnum.SUCCESS) 
                        {
                            sharedResource.releaseConnection( connection );
                            handleException(response.getLdapResult().getResultCode());
                            
                            return Result.getSuccessResult(false);
                        }

                      } catch(LdapException e1)
                      {
                          logger.error( BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e1.getMessage()});   
                          sharedResource.releaseConnection( connection );
                          return Result.getExceptionResult(-1, e1.getMessage());
                      }
                      // The retried connection is released whether the retry succeeds or fails.
                      if ( createNewConnection ) {
                          sharedResource.releaseConnection( connection );
                      }
                }
                else
                {
                    logger.error( BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage()});   
                    return Result.getExceptionResult(-1, e.getMessage());
                }
            }   
            logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, new Object[] { "Modify operation is end" });
            // Reached after a successful first attempt or a successful retry.
            return Result.getSuccessResult(true);
            
        }
        else
        {
            logger.error( BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { "No specify attribute to modify" });  
            return Result.getSuccessResult(false);
        }
    }
    
   /**
    * getModificationType
    * @param String Opcode
    * @return ModificationOperation
    */     
    private ModificationOperation getModificationType(String Opcode)
    {        
        // A null type defaults to replacing attribute values.
        if(Opcode == null)        
            return ModificationOperation.REPLACE_ATTRIBUTE;
        
        // Matching ignores case. "M", "MR" and the two modify constants mean replace, "MA" means
        // add, and "MD" means remove; anything else yields null.
        if(Opcode.equalsIgnoreCase(LDAPConstants.LDAP_UPDATE_OP_MODIFY) || Opcode.equalsIgnoreCase("M") ||
                Opcode.equalsIgnoreCase(LDAPConstants.LDAP_UPDATE_OP_MODIFY_REPLACE) || Opcode.equalsIgnoreCase("MR"))
        {
            return ModificationOperation.REPLACE_ATTRIBUTE;
        }
        else if(Opcode.equalsIgnoreCase(LDAPConstants.LDAP_UPDATE_OP_MODIFY_ADD) || Opcode.equalsIgnoreCase("MA"))
        {
            return ModificationOperation.ADD_ATTRIBUTE;
        }
        else if(Opcode.equalsIgnoreCase(LDAPConstants.LDAP_UPDATE_OP_MODIFY_DELETE) || Opcode.equalsIgnoreCase("MD"))
        {
            return ModificationOperation.REMOVE_ATTRIBUTE;
        }
        else
            return null;
            
    }
}
