/*
 * Checks a PIServerConnection shared resource for required settings and reports each missing one
 * as a separate validation error on the context. A field is checked only when it is not bound to a
 * substitution property, because a bound value is supplied later and cannot be judged here. The
 * server type chooses which group of fields is checked: the Data Archive group, the AF Server
 * group, or both for the combined type. The retries-before-suspend setting is checked last,
 * outside the server type logic. Errors accumulate, and nothing stops at the first one.
 */
package com.tibco.bw.sharedresource.pi.model.pi;

import com.tibco.bw.sharedresource.pi.model.helper.MessageCode;
import com.tibco.bw.sharedresource.pi.model.helper.Messages;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class PIServerConnectionValidator implements SharedResourceConfigurationValidator {

    /**
     * Called with a context that supplies the model, the substitution bindings and the error sink;
     * it returns nothing and reports only through context.createError.
     */
    public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {

        // The cast assumes the context holds a PIServerConnection; any other model type throws
        // ClassCastException here.
        PIServerConnection model = (PIServerConnection) context.getSharedResourceModel();
        
        // A non-empty binding name means the server type comes from a substitution property, so
        // its value is unknown now and both server-specific groups are skipped; only
        // retriesBeforeSuspend is still checked.
        String serverTypeModul = context.getSubstitutionBindingPropertyName("serverType");
        if (serverTypeModul == null || "".equals(serverTypeModul)) {
        	
            String serverType = model.getServerType();
            
            // serverType is tested for null first because equals is called on it; a null or
            // unrecognised type runs neither group. For example, "PI Data Archive and PI AF
            // Server" matches here and again at the AF test below, so both groups run.
            if ((serverType != null) && (serverType.equals("PI Data Archive") || serverType.equals("PI Data Archive and PI AF Server"))) {

            String piDataServerNameModul =context.getSubstitutionBindingPropertyName("piDataServerName");            
            // Same pattern for every field: look up the binding name for the attribute, and
            // inspect the stored value only when that name is null or empty.
            if(piDataServerNameModul==null||"".equals(piDataServerNameModul)){
                String serverName = model.getPiDataServerName();
                // Null and the empty string are both treated as not specified.
                if(serverName==null||"".equals(serverName)){
                        String message="";
                        // NLS.bind fills the message template's first placeholder with the field
                        // label, giving one readable error per missing field.
                        message=NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[]{"PI Data Server name"});
                        // The error carries the PARAMETER_NOT_SPECIFIED code and the attribute
                        // literal from PiPackage, which ties the error to that attribute of the
                        // model.
                        context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED,PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_SERVER_NAME);
                    }
            }
            
            String securityTypeModul =context.getSubstitutionBindingPropertyName("piDataSecurityType");
            // If the security type itself is bound, the user name and password checks are skipped
            // too, since they are nested inside this test.
            if(securityTypeModul==null||"".equals(securityTypeModul)){
                String securityType=model.getPiDataSecurityType();
                // Constant-first equals is null-safe; credentials are required only for exactly
                // "User Name", so any other security type, or null, needs none.
                if("User Name".equals(securityType)){
                    String userNameModul =context.getSubstitutionBindingPropertyName("piDataUserName");
                    if(userNameModul==null||"".equals(userNameModul)){
                        String userName=model.getPiDataUserName();
                        if(userName==null||"".equals(userName)){
                            String message="";
                            message=NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[]{"PI Data UserName"});
                            context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED,PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_USER_NAME);
                        }
                    }
                    
                    // The password check does not depend on the user name check, so a resource
                    // missing both gets two errors.
                    String passwordModul=context.getSubstitutionBindingPropertyName("piDataPassword");
                    if(passwordModul==null||"".equals(passwordModul)){
                        String password =model.getPiDataPassword();
                        if(password==null||"".equals(password)){
                            String message="";
                            message=NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[]{"PI Data Password"});
                            context.createError(message, null,MessageCode.PARAMETER_NOT_SPECIFIED,PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_PASSWORD);
                        }
                    }
                    
                }
            }
            
            // This and the blocks below sit outside the security type test, so they run for either
            // security type.
            String maxRetriesModul = context.getSubstitutionBindingPropertyName("piDataMaxRetries");
            if(maxRetriesModul==null||"".equals(maxRetriesModul)){
                Integer maxRetries=model.getPiDataMaxRetries();
                if(maxRetries==null||"".equals(maxRetries)){
                    String message="";
                    message=NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[]{"PI Data MaxRetries"});
                    context.createError(message, null,MessageCode.PARAMETER_NOT_SPECIFIED,PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_MAX_RETRIES);
                }
            }
            
            String retryIntervalModul =context.getSubstitutionBindingPropertyName("piDataRetryInterval");
            if(retryIntervalModul==null||"".equals(retryIntervalModul)){
                Integer retryInterval=model.getPiDataRetryInterval();
                if(retryInterval==null||"".equals(retryInterval)){
                    String message="";
                    message=NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[]{"PI Data RetryInterval"});
                    context.createError(message, null,MessageCode.PARAMETER_NOT_SPECIFIED,PiPackage.Literals.PI_SERVER_CONNECTION__PI_DATA_RETRY_INTERVAL);
                }
            }
            
            // The test point belongs only to the Data Archive group; the AF group has no matching
            // field.
            String testPiPointModul =context.getSubstitutionBindingPropertyName("testPiPoint");
            if(testPiPointModul==null||"".equals(testPiPointModul)){
                String testPiPoint=model.getTestPiPoint();
                if(testPiPoint==null||"".equals(testPiPoint)){
                    String message="";
                    message=NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[]{"TestPiPoint"});
                    context.createError(message, null,MessageCode.PARAMETER_NOT_SPECIFIED,PiPackage.Literals.PI_SERVER_CONNECTION__TEST_PI_POINT);
                }
            }
            
            }
            
            // An independent if, not else-if, because the combined type satisfies both conditions.
            // The AF group mirrors the Data Archive group except for the test point.
            if ((serverType != null) && (serverType.equals("PI AF Server") || serverType.equals("PI Data Archive and PI AF Server"))) {

                String piAFServerNameModul =context.getSubstitutionBindingPropertyName("piAFServerName");            
                if(piAFServerNameModul==null||"".equals(piAFServerNameModul)){
                    String serverName = model.getPiAFServerName();
                    if(serverName==null||"".equals(serverName)){
                            String message="";
                            message=NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[]{"PI AF Server name"});
                            context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED,PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_SERVER_NAME);
                        }
                }
                
                // Uses the AF security type and AF binding names, so Data Archive credentials
                // never satisfy the AF requirements.
                String securityTypeModul =context.getSubstitutionBindingPropertyName("piAFSecurityType");
                if(securityTypeModul==null||"".equals(securityTypeModul)){
                    String securityType=model.getPiAFSecurityType();
                    if("User Name".equals(securityType)){
                        String userNameModul =context.getSubstitutionBindingPropertyName("piAFUserName");
                        if(userNameModul==null||"".equals(userNameModul)){
                            String userName=model.getPiAFUserName();
                            if(userName==null||"".equals(userName)){
                                String message="";
                                message=NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[]{"PI AF UserName"});
                                context.createError(message, null, MessageCode.PARAMETER_NOT_SPECIFIED,PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_USER_NAME);
                            }
                        }
                        
                        String passwordModul=context.getSubstitutionBindingPropertyName("piAFPassword");
                        if(passwordModul==null||"".equals(passwordModul)){
                            String password =model.getPiAFPassword();
                            if(password==null||"".equals(password)){
                                String message="";
                                message=NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[]{"PI AF Password"});
                                context.createError(message, null,MessageCode.PARAMETER_NOT_SPECIFIED,PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_PASSWORD);
                            }
                        }
                        
                    }
                }
                
                // The AF retry settings reuse the same binding-first pattern with the AF property
                // names.
                String maxRetriesModul = context.getSubstitutionBindingPropertyName("piAFMaxRetries");
                if(maxRetriesModul==null||"".equals(maxRetriesModul)){
                    Integer maxRetries=model.getPiAFMaxRetries();
                    if(maxRetries==null||"".equals(maxRetries)){
                        String message="";
                        message=NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[]{"PI AF MaxRetries"});
                        context.createError(message, null,MessageCode.PARAMETER_NOT_SPECIFIED,PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_MAX_RETRIES);
                    }
                }
                
                String retryIntervalModul =context.getSubstitutionBindingPropertyName("piAFRetryInterval");
                if(retryIntervalModul==null||"".equals(retryIntervalModul)){
                    Integer retryInterval=model.getPiAFRetryInterval();
                    if(retryInterval==null||"".equals(retryInterval)){
                        String message="";
                        message=NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[]{"PI AF RetryInterval"});
                        context.createError(message, null,MessageCode.PARAMETER_NOT_SPECIFIED,PiPackage.Literals.PI_SERVER_CONNECTION__PI_AF_RETRY_INTERVAL);
                    }
                }
                
                
            }
            
            
        }
        // Outside the serverTypeModul block, so this runs even when the server type is bound or
        // null.
        String retriesBeforeSuspendModul =context.getSubstitutionBindingPropertyName("retriesBeforeSuspend");
        if(retriesBeforeSuspendModul==null||"".equals(retriesBeforeSuspendModul)){
            Integer retriesBeforeSuspend=model.getRetriesBeforeSuspend(); 
            if(retriesBeforeSuspend==null||"".equals(retriesBeforeSuspend)){
            	String message="";
                message=NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[]{"RetriesBeforeSuspend"});
                context.createError(message, null,MessageCode.PARAMETER_NOT_SPECIFIED, PiPackage.Literals.PI_SERVER_CONNECTION__RETRIES_BEFORE_SUSPEND);
            }
        }
           

    }

}
