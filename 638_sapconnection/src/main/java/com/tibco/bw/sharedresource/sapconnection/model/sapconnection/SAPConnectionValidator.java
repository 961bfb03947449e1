/*
 * Checks an SAP connection shared resource for required settings that were left blank, and reports
 * each one as a validation error on the matching model feature. The single validation method reads
 * the model from the context and uses the connection type to choose which client fields are
 * required. It then checks the language and reconnect settings, the server fields when the server
 * side is enabled, and the Kafka bootstrap servers when that source is chosen. Each check first
 * asks the context whether the field is bound to a substitution property, and inspects the literal
 * value only when no binding name comes back. No check stops the method early, so one pass reports
 * every missing field, each under the code BW-SAPCONNECTION-100001.
 */
package com.tibco.bw.sharedresource.sapconnection.model.sapconnection;

import com.tibco.bw.sharedresource.sapconnection.model.helper.Messages;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 *   A validator to validate an SAP Connection Shared Resource,
 *   by implementing the SharedResourceConfigurationValidator extention.
 */
public class SAPConnectionValidator implements SharedResourceConfigurationValidator {

    /**
     * Called by the validation framework with a context that supplies both the model and the
     * substitution binding names. Results are reported only through context.createError, so
     * nothing is returned, and a badly filled configuration yields several errors in one call
     * rather than an exception.
     */
    @Override
    public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {

        // The cast assumes the context holds an SAPConnection model; every getter below reads from
        // this one instance.
        SAPConnection sharedResourceModel = (SAPConnection) context.getSharedResourceModel();
        
        // The model's connection type is compared with these four labels, ignoring case and in
        // this order, to choose which block of client checks runs. A type that matches none of
        // them skips all four blocks and goes straight to the shared checks that start with the
        // language field.
        String[] connTypes = new String[]{"Dedicated Application Server", "Load Balancing", "SNC", "SNC w/Load Balancing"};
        // Only the second entry is ever compared, against the server connection type, to decide
        // whether the server-side SNC fields are required.
        String[] sncConnTypes = new String[]{"Default", "SNC"};
        // Each suffix names the configuration section in the error text. Its companion variable
        // starts null and takes the suffix on the first error of that section. It is only ever
        // assigned that suffix, so every message of a section ends the same way, for example
        // "'Client' of 'Client Connection Configuration'".
        String clientStr = " of 'Client Connection Configuration'", clientSet = null;
    	// Server-side errors use this suffix so that labels present on both sides, such as SNC
    	// Mode or Max Connections, can be told apart in the message.
    	String serverStr = " of 'Server Connection Configuration'", serverSet = null;
    	// Used only by the Kafka bootstrap servers check at the end of the method.
    	String MessagingStr = " of 'Messaging Source Configuration'", MessagingSet = null;
        
        String connTypeStr = sharedResourceModel.getConnType();
        // Dedicated Application Server requires the application server, system number, client,
        // user name and password; the message server, logon group and system name fields are not
        // examined in this branch.
        if (connTypeStr.equalsIgnoreCase(connTypes[0])) {
        	// A non-empty binding name means the value comes from a substitution property, so the
        	// literal field, which may well be blank then, is not checked.
        	String subStr = context.getSubstitutionBindingPropertyName("appServer");
        	// Null and empty binding names are treated alike: both mean the field is configured
        	// literally and its stored value must be present.
        	if(subStr == null || "".equals(subStr)) {
	        	String str = sharedResourceModel.getAppServer();
	    	    // An empty string counts as missing just like null. Values are not trimmed, so a
	    	    // value made only of spaces passes.
	    	    if(str == null || "".equals(str)) {
	    	    	// Fills the section suffix on the first client error only; every later client
	    	    	// error reuses the same value, so the order of checks does not change any
	    	    	// message text.
	    	    	clientSet = (clientSet == null)? clientStr : clientSet;
	    	    	String[] names = {"'Application Server'" + clientSet};
	    	    	// NLS.bind puts the one-element array into the template's placeholders, so the
	    	    	// field label plus section suffix is the only argument of the message.
	    	    	String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	    	
	    	    	 // The feature literal ties the error to the application server attribute of
	    	    	 // the model, which lets the editor mark that field. The error code is the
	    	    	 // same for every check in this method.
	    	    	 context.createError(message, null, "BW-SAPCONNECTION-100001", 
	    	    			              SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER);
	    	     }
        	 }
        	 
        	  // subStr is reassigned before each test, so each check depends only on its own
        	  // binding name. Example: with systemNumber bound to a property and appServer not
        	  // bound, a blank system number gives no error while a blank application server still
        	  // does.
        	  subStr = context.getSubstitutionBindingPropertyName("systemNumber");
        	  if(subStr == null || "".equals(subStr)) {
	        	 String str = sharedResourceModel.getSystemNumber();
	         	 if(str == null || "".equals(str)) { 
	      			clientSet = (clientSet == null)? clientStr : clientSet;
	      			String[] names = {"'System Number'" + clientSet};
	      			String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	    		         	
	      		    context.createError(message, null, "BW-SAPCONNECTION-100001", 
	      			                  SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER);
	        	 }
        	 }
	    	
        	  // The client check appears in all four connection type branches with the same
        	  // property name and feature literal, so a change to it has to be made in each
        	  // branch.
        	  subStr = context.getSubstitutionBindingPropertyName("client");
        	  if(subStr == null || "".equals(subStr)) {
	    		 String str = sharedResourceModel.getClient();
	         	 if(str == null || "".equals(str)) {
	   				clientSet = (clientSet == null)? clientStr : clientSet;
	   	    		String[] names = {"'Client'" + clientSet};
	   	    		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	         	
	   	    		context.createError(message, null, "BW-SAPCONNECTION-100001", 
	   	    				              SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
	        	 }
        	 }
	    	
	         // User name and password follow the same binding-then-literal rule; when a
	         // substitution binding supplies the password, the stored password is never read here.
	         subStr = context.getSubstitutionBindingPropertyName("userName");
	         if(subStr == null || "".equals(subStr)) {
	      		 String str = sharedResourceModel.getUserName();
	         	 if(str == null || "".equals(str)) {
	      			clientSet = (clientSet == null)? clientStr : clientSet;
	      	    	String[] names = {"'Username'" + clientSet};
	       		    String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	        	
	      	    	context.createError(message, null, "BW-SAPCONNECTION-100001", 
	      	    			              SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
	        	  }
	         }
	    	
        	 subStr = context.getSubstitutionBindingPropertyName("password");
	         if(subStr == null || "".equals(subStr)) {
	        	 String str = sharedResourceModel.getPassword();
	         	 if(str == null || "".equals(str)) {
	   				clientSet = (clientSet == null)? clientStr : clientSet;
	   	    		String[] names = {"'Password'" + clientSet};
	   	    		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	         	
	   	    		context.createError(message, null, "BW-SAPCONNECTION-100001", 
	   	    				    SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
	        	 }
	         }
        } else if (connTypeStr.equalsIgnoreCase(connTypes[1])) {
        	// Logon Group Configuration
        	String subStr = context.getSubstitutionBindingPropertyName("systemName");
        	// Load Balancing finds the server through a logon group, so the system name, message
        	// server and group name take the place of the application server and system number.
        	// Client, user name and password follow as in the dedicated case.
        	if(subStr == null || "".equals(subStr)) {
        		String str = sharedResourceModel.getSystemName();
	        	if(str == null || "".equals(str)) {
	   				clientSet = (clientSet == null)? clientStr : clientSet;
	   	    		String[] names = {"'System Name'" + clientSet};
	   	    		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	         	
	   	    		context.createError(message, null, "BW-SAPCONNECTION-100001", 
	   	    				                SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME);
	        	  }
        	}
	    	
        	 subStr = context.getSubstitutionBindingPropertyName("msgServer");
        	 if(subStr == null || "".equals(subStr)) {
	    		// The message server is required here and in the SNC load balancing branch, but
	    		// not for the dedicated or plain SNC types.
	    		String str = sharedResourceModel.getMsgServer();
	         	if(str == null || "".equals(str)) {
	   				clientSet = (clientSet == null)? clientStr : clientSet;
	   	    		String[] names = {"'Msg Server'" + clientSet};
	   	    		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	         	
	   	    		context.createError(message, null, "BW-SAPCONNECTION-100001", 
	   	    				                SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER);
	        	  }
        	 }
	       
        	 // The binding property and getter use groupName while the message shows 'Logon Group
        	 // Name', so renaming one does not rename the other.
        	 subStr = context.getSubstitutionBindingPropertyName("groupName");
        	 if(subStr == null || "".equals(subStr)) {
        		String str = sharedResourceModel.getGroupName();
	     	    if(str == null || "".equals(str)) { 
	   				clientSet = (clientSet == null)? clientStr : clientSet;
	   	    		String[] names = {"'Logon Group Name'" + clientSet};
	   	    		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	     	
	   		        context.createError(message, null, "BW-SAPCONNECTION-100001", 
	   		        		                SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME);
	         	 }
        	 }
        	 
        	 // SAP Connection Configuration        	 
        	 subStr = context.getSubstitutionBindingPropertyName("client");
        	 // From here the branch repeats the dedicated branch's client and credential checks on
        	 // the same three features, in the same order.
        	 if(subStr == null || "".equals(subStr)) {
	         	 String str = sharedResourceModel.getClient();
	             if(str == null || "".equals(str)) {
	        		clientSet = (clientSet == null)? clientStr : clientSet;
	        	    String[] names = {"'Client'" + clientSet};
	        	    String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	         	
	        	     context.createError(message, null, "BW-SAPCONNECTION-100001", 
	        	    		                 SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
	        	 }
        	 }
	    	   
        	 subStr = context.getSubstitutionBindingPropertyName("userName");
        	 if(subStr == null || "".equals(subStr)) {
	        	String str = sharedResourceModel.getUserName();
	            if(str == null || "".equals(str)) { 
	      		    clientSet = (clientSet == null)? clientStr : clientSet;
	      		    String[] names = {"'Username'" + clientSet};
	    		    String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	          	
	    		    context.createError(message, null, "BW-SAPCONNECTION-100001", 
	    				                    SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
	         	 }
        	 }
	    	
        	 subStr = context.getSubstitutionBindingPropertyName("password");
        	 if(subStr == null || "".equals(subStr)) {
		         String str = sharedResourceModel.getPassword();
		    	 if(str == null || "".equals(str)) {
		    		clientSet = (clientSet == null)? clientStr : clientSet;
 		    		String[] names = {"'Password'" + clientSet};
 		    		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
          	
    			    context.createError(message, null, "BW-SAPCONNECTION-100001", 
    			    		                    SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
	         	 }
        	 }
        } else if (connTypeStr.equalsIgnoreCase(connTypes[2])) {
        	// SNC requires the dedicated-server fields plus four SNC settings. Each branch
        	// declares its own subStr inside its block, so these do not clash with the subStr
        	// declared after the branches close.
        	String subStr = context.getSubstitutionBindingPropertyName("appServer");
        	if(subStr == null || "".equals(subStr)) {
	        	String str = sharedResourceModel.getAppServer();
	    	    if(str == null || "".equals(str)) {
	    	    	clientSet = (clientSet == null)? clientStr : clientSet;
	    	    	String[] names = {"'Application Server'" + clientSet};
	    	    	String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	    	
	    	    	context.createError(message, null, "BW-SAPCONNECTION-100001", 
	    	    			                    SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER);
	        	 }
        	}
	    	   
        	subStr = context.getSubstitutionBindingPropertyName("systemNumber");
        	if(subStr == null || "".equals(subStr)) {
	    	   	String str = sharedResourceModel.getSystemNumber();
	    	    if(str == null || "".equals(str)) {
	    	    	clientSet = (clientSet == null)? clientStr : clientSet;
	    	    	String[] names = {"'System Number'" + clientSet};
	    	    	String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	    	
	    	    	context.createError(message, null, "BW-SAPCONNECTION-100001", 
	    	    			              SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER);
	         	}
        	}
	    	   
        	// Each of the four SNC settings must be either bound or stored non-empty. On the
        	// client side the partner name is required; the server block below asks for my-name
        	// instead.
        	subStr = context.getSubstitutionBindingPropertyName("snc_mode");
        	if(subStr == null || "".equals(subStr)) {
	        	String str = sharedResourceModel.getSnc_mode();
				if(str == null || "".equals(str)) {
		    		clientSet = (clientSet == null)? clientStr : clientSet;
		    		String[] names = {"'SNC Mode'" + clientSet};
		    		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
				 
		    		context.createError(message, null, "BW-SAPCONNECTION-100001", 
		    				               SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE);
		    	}
	     	}
        	
        	// The label 'SNC Partnername' matches the one in the SNC load balancing branch; only
        	// the feature literal identifies the attribute, because both branches use the same
        	// client suffix.
        	subStr = context.getSubstitutionBindingPropertyName("snc_partnername");
        	if(subStr == null || "".equals(subStr)) {
	        	String str = sharedResourceModel.getSnc_partnername();
				if(str == null || "".equals(str)) {
		    		clientSet = (clientSet == null)? clientStr : clientSet;
	   	    		String[] names = {"'SNC Partnername'" + clientSet};
	   	    		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,	names);
			 
	   	    		context.createError(message, null, "BW-SAPCONNECTION-100001",
	   	    								SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME);
	    	   }
        	 }
        	
        	// Quality of protection is read as a string, so only its presence is checked here, not
        	// which value it holds.
        	subStr = context.getSubstitutionBindingPropertyName("snc_qop");
        	if(subStr == null || "".equals(subStr)) {
	    	   	String str = sharedResourceModel.getSnc_qop();
	    	   	if(str == null || "".equals(str)) {
	    	   		clientSet = (clientSet == null)? clientStr : clientSet;
	    	   		String[] names = {"'SNC QOP'" + clientSet};
	    	   		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	   			 
	    	   		context.createError(message, null, "BW-SAPCONNECTION-100001", 
	    	   				          SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP);
	    	   }
        	}
         
        	// The SNC library setting is the last SNC field checked on the client side before the
        	// shared client and credential fields.
        	subStr = context.getSubstitutionBindingPropertyName("snc_lib");
        	if(subStr == null || "".equals(subStr)) {
	        	String str = sharedResourceModel.getSnc_lib();
			    if(str == null || "".equals(str)) {
			         clientSet = (clientSet == null)? clientStr : clientSet;
			    	 String[] names = {"'SNC Lib'" + clientSet};
			    	 String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
				 
			    	 context.createError(message, null, "BW-SAPCONNECTION-100001", 
			    			                  SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB);
		         }
        	}
	         
        	// The client and credential checks below finish the SNC branch exactly as in the two
        	// branches before it.
        	subStr = context.getSubstitutionBindingPropertyName("client");
        	if(subStr == null || "".equals(subStr)) {
		         String str = sharedResourceModel.getClient();
		         if(str == null || "".equals(str)) {
			         clientSet = (clientSet == null)? clientStr : clientSet;
			         String[] names = {"'Client'" + clientSet};
			         String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
				 
			         context.createError(message, null, "BW-SAPCONNECTION-100001", 
			        		                 SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
		          }
        	}
	         
        	subStr = context.getSubstitutionBindingPropertyName("userName");
        	if(subStr == null || "".equals(subStr)) {
		     	String str = sharedResourceModel.getUserName();
			 	if(str == null || "".equals(str)) {
				 	clientSet = (clientSet == null)? clientStr : clientSet;
				 	String[] names = {"'Username'" + clientSet};
				 	String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	         	
			 	    context.createError(message, null, "BW-SAPCONNECTION-100001", 
			 			                    SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
		         }
        	}
	         
        	subStr = context.getSubstitutionBindingPropertyName("password");
        	if(subStr == null || "".equals(subStr)) {
	        	String str = sharedResourceModel.getPassword();
			 	if(str == null || "".equals(str)) {
					clientSet = (clientSet == null)? clientStr : clientSet;
					String[] names = {"'Password'" + clientSet};
					String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	        	
				    context.createError(message, null, "BW-SAPCONNECTION-100001", 
				    		                  SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
	   	     	}
        	}
      	} else if (connTypeStr.equalsIgnoreCase(connTypes[3])) {
      		// Logon Group Configuration
      		String subStr = context.getSubstitutionBindingPropertyName("msgServer");
      		// SNC w/Load Balancing requires the load balancing fields and the four SNC settings,
      		// with no application server or system number. Message server and group name come
      		// before system name here, so errors are created in a different order than in the Load
      		// Balancing branch.
      		if(subStr == null || "".equals(subStr)) {
		        String str = sharedResourceModel.getMsgServer();
		        if(str == null || "".equals(str)) {
		    	     clientSet = (clientSet == null)? clientStr : clientSet;
		    	     String[] names = {"'Msg Server'" + clientSet};
		    	     String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	         	
		    	     context.createError(message, null, "BW-SAPCONNECTION-100001", 
		    	    		                 SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER);
		       	 }
      		}
	       
      		subStr = context.getSubstitutionBindingPropertyName("groupName");
      		if(subStr == null || "".equals(subStr)) {
		   	     String str = sharedResourceModel.getGroupName();
		   	     if(str == null || "".equals(str)) {
		   	    	clientSet = (clientSet == null)? clientStr : clientSet;
		   	    	String[] names = {"'Logon Group Name'" + clientSet};
		   	    	String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	     	
		   	    	context.createError(message, null, "BW-SAPCONNECTION-100001", 
		   	    			                    SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME);
		   	     }
      		}
      		
      		// The system name is checked after the logon group here. Besides error order, this
      		// placement only matters to anyone keeping the branches in step.
      		subStr = context.getSubstitutionBindingPropertyName("systemName");
      		if(subStr == null || "".equals(subStr)) {
	        	String str = sharedResourceModel.getSystemName();
				if(str == null || "".equals(str)) {
		    		clientSet = (clientSet == null)? clientStr : clientSet;
		    		String[] names = {"'System Name'" + clientSet};
		    		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
			 
		    		context.createError(message, null, "BW-SAPCONNECTION-100001", 
		    				                SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME);
				}
      		}
      		
      		// The same four SNC checks as in the plain SNC branch, with the same bindings and
      		// features, so a change to one branch's SNC rules usually needs the other too.
      		subStr = context.getSubstitutionBindingPropertyName("snc_mode");
      		if(subStr == null || "".equals(subStr)) {
	        	String str = sharedResourceModel.getSnc_mode();
				if(str == null || "".equals(str)) {
		    		clientSet = (clientSet == null)? clientStr : clientSet;
		    		String[] names = {"'SNC Mode'" + clientSet};
		    		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	        	
		    		context.createError(message, null, "BW-SAPCONNECTION-100001", 
		    				               SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE);
		    	}
      		}
      		
      		subStr = context.getSubstitutionBindingPropertyName("snc_partnername");
      		if(subStr == null || "".equals(subStr)) {
	        	String str = sharedResourceModel.getSnc_partnername();
				if(str == null || "".equals(str)) {
		    		clientSet = (clientSet == null)? clientStr : clientSet;
		    		String[] names = {"'SNC Partnername'" + clientSet};
		    		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,	names);
			 
		    		context.createError(message, null, "BW-SAPCONNECTION-100001",
		    								SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME);
		    	}
      		}
      		
      		subStr = context.getSubstitutionBindingPropertyName("snc_qop");
      		if(subStr == null || "".equals(subStr)) {
      			String str = sharedResourceModel.getSnc_qop();
	    	   	if(str == null || "".equals(str)) {
	    	   		clientSet = (clientSet == null)? clientStr : clientSet;
	    	   		String[] names = {"'SNC QOP'" + clientSet};
	    	   		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	   			 
	    	   		context.createError(message, null, "BW-SAPCONNECTION-100001", 
	    	   				                SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP);
	    	   	}
      		}
         
      		subStr = context.getSubstitutionBindingPropertyName("snc_lib");
      		if(subStr == null || "".equals(subStr)) {
      			String str = sharedResourceModel.getSnc_lib();
			    if(str == null || "".equals(str)) {
			    	 clientSet = (clientSet == null)? clientStr : clientSet;
			    	 String[] names = {"'SNC Lib'" + clientSet};
			    	 String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
			 
			    	 context.createError(message, null, "BW-SAPCONNECTION-100001", 
			    			 SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB);
		         }
      		}
	         
      		// Client, user name and password close this branch as in every other connection type.
      		subStr = context.getSubstitutionBindingPropertyName("client");
      		if(subStr == null || "".equals(subStr)) {
      			String str = sharedResourceModel.getClient();
	            if(str == null || "".equals(str)) {
	            	clientSet = (clientSet == null)? clientStr : clientSet;
	            	String[] names = {"'Client'" + clientSet};
	            	String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
		 
	            	context.createError(message, null, "BW-SAPCONNECTION-100001", 
	            			SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT);
	          }
      		}
	         
      		subStr = context.getSubstitutionBindingPropertyName("userName");
      		if(subStr == null || "".equals(subStr)) {
      			String str = sharedResourceModel.getUserName();
			 	if(str == null || "".equals(str)) {
				 	clientSet = (clientSet == null)? clientStr : clientSet;
				 	String[] names = {"'Username'" + clientSet};
				 	String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	         	
				 	context.createError(message, null, "BW-SAPCONNECTION-100001", 
						                    SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME);
		        }
      		}
      		
      		subStr = context.getSubstitutionBindingPropertyName("password");
   	     	if(subStr == null || "".equals(subStr)) {
   	     		String str = sharedResourceModel.getPassword();
			 	if(str == null || "".equals(str)) {
					clientSet = (clientSet == null)? clientStr : clientSet;
					String[] names = {"'Password'" + clientSet};
					String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	        	
					context.createError(message, null, "BW-SAPCONNECTION-100001", 
							SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD);
	   	     	}
      		}
        }
        
        // langSet receives the language value only when language has no binding, and it is read
        // only inside that check.
        String langSet;
        
        // Declared at method level because the subStr variables of the branches went out of scope
        // when their blocks closed. Every check from here to the end reuses this one variable.
        String subStr = context.getSubstitutionBindingPropertyName("language");
     	// Language is required for any connection type, including types that matched no branch
     	// above, and its error still carries the client section suffix.
     	if(subStr == null || "".equals(subStr)) {
     		langSet = sharedResourceModel.getLanguage();
	     	if(langSet == null || "".equals(langSet)) {
	     		clientSet = (clientSet == null)? clientStr : clientSet;
	     		String[] names = {"'Language'" + clientSet};
	     		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
	     		
	     		context.createError(message, null, "BW-SAPCONNECTION-100001", 
	     				             SapconnectionPackage.Literals.SAP_CONNECTION__LANGUAGE);
	     	}
     	}
     
     	// For the reconnect attempts, an empty-string binding name alone is enough to create the
     	// error. When there is no binding at all, the result depends on the other half of the
     	// condition, which tests the boxed maximum attempts value.
     	subStr = context.getSubstitutionBindingPropertyName("maxAttempts");
    	if((subStr == null && Integer.valueOf(sharedResourceModel.getMaxAttempts()) == null)
    			|| "".equals(subStr)) {
     		 clientSet = (clientSet == null)? clientStr : clientSet;
     		 String[] names = {"'Maximum Number of Reconnect Attempts'" + clientSet};
     		 String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
     		
     		 context.createError(message, null, "BW-SAPCONNECTION-100001", 
     				           SapconnectionPackage.Literals.SAP_CONNECTION__MAX_ATTEMPTS);
     	}
     
     	// The retry interval's stored value is not inspected. The error arises only when its
     	// binding name is exactly the empty string. A null binding, meaning none, passes whatever
     	// interval is stored, and "".equals is safe to call with null.
     	subStr = context.getSubstitutionBindingPropertyName("retryInterval");
    	if("".equals(subStr)) {
     		clientSet = (clientSet == null)? clientStr : clientSet;
     		String[] names = {"'Interval between Reconnect Attempts(ms)'" + clientSet};
     		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
     		
     		context.createError(message, null, "BW-SAPCONNECTION-100001", 
     				               SapconnectionPackage.Literals.SAP_CONNECTION__RETRY_INTERVAL);
     	}
     
     	// Max connections follows the same rule as the retry interval: only an empty binding name
     	// produces the error, and the feature literal points at the client setting.
     	subStr = context.getSubstitutionBindingPropertyName("maxConnections");
    	if("".equals(subStr)) {
     		clientSet = (clientSet == null)? clientStr : clientSet;
     		String[] names = {"'Max Connections'" + clientSet};
     		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);	
     		
     		context.createError(message, null, "BW-SAPCONNECTION-100001", 
     				        SapconnectionPackage.Literals.SAP_CONNECTION__MAX_CONNECTIONS);
     	}
     	
     	// Server Connection
     	if (sharedResourceModel.isS_enabled()) {
     		// The whole server block runs only when the server side is enabled. When it is
     		// disabled, no server field is checked, including the two numeric ones at the end of
     		// the block.
     		subStr = context.getSubstitutionBindingPropertyName("s_programID");
    		if(subStr == null || "".equals(subStr)) {
    	        String str = sharedResourceModel.getS_programID();
    	        if(str == null || "".equals(str)) {
    	    	     // The server suffix is filled lazily in the same way as the client one, but
    	    	     // it is kept in its own variable, so client and server messages never share a
    	    	     // suffix.
    	    	     serverSet = (serverSet == null)? serverStr : serverSet;
    	    	     String[] names = {"'Program ID'" + serverSet};
    	    	     String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
    	      	
    	             context.createError(message, null, "BW-SAPCONNECTION-100001", 
    	    	                    SapconnectionPackage.Literals.SAP_CONNECTION__SPROGRAM_ID);
    	       	 }
    		}
     		
    		// Gateway service and gateway host are required for the enabled server whatever its
    		// connection type; only the SNC settings depend on that type.
    		subStr = context.getSubstitutionBindingPropertyName("s_gatewayService");
    		if(subStr == null || "".equals(subStr)) {
    	        String str = sharedResourceModel.getS_gatewayService();
    	        if(str == null || "".equals(str)) {
    	    	     serverSet = (serverSet == null)? serverStr : serverSet;
    	    	     String[] names = {"'Gateway Service'" + serverSet};
    	    	     String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
    	      	
    	             context.createError(message, null, "BW-SAPCONNECTION-100001", 
    	    	                    SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_SERVICE);
    	       	 }
    		}
     	         
     		subStr = context.getSubstitutionBindingPropertyName("s_gatewayHost");
    		if(subStr == null || "".equals(subStr)) {
    	        String str = sharedResourceModel.getS_gatewayHost();
    	        if(str == null || "".equals(str)) {
    	    	     serverSet = (serverSet == null)? serverStr : serverSet;
    	    	     String[] names = {"'Gateway Host'" + serverSet};
    	    	     String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
    	      	
    	             context.createError(message, null, "BW-SAPCONNECTION-100001", 
    	    	                    SapconnectionPackage.Literals.SAP_CONNECTION__SGATEWAY_HOST);
    	       	 }
    		}
 
    		// The server SNC fields are required only when the server connection type equals
    		// "SNC", ignoring case. Any other value, including "Default", skips these four checks.
    		if(sharedResourceModel.getS_connType().equalsIgnoreCase(sncConnTypes[1])) {
 		     	subStr = context.getSubstitutionBindingPropertyName("s_snc_mode");
		     	if(subStr == null || "".equals(subStr)) {
		     		String str = sharedResourceModel.getS_snc_mode();
					if(str == null || "".equals(str)) {
						serverSet = (serverSet == null)? serverStr : serverSet;
			    		String[] names = {"'SNC Mode'" + serverSet};
			    		String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
				 
			    		context.createError(message, null, "BW-SAPCONNECTION-100001", 
			    				SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_MODE);
			    		}
	     		}
 	         
 	         	// The server SNC settings use s_ prefixed binding names and getters, so a binding
 	         	// made for the client snc_qop does not satisfy this check.
 	         	subStr = context.getSubstitutionBindingPropertyName("s_snc_qop");
 	         	if(subStr == null || "".equals(subStr)) {
 		     		String str = sharedResourceModel.getS_snc_qop();
 		     		if(str == null || "".equals(str)) {
 		     			serverSet = (serverSet == null)? serverStr : serverSet;
 		     			String[] names = {"'SNC QOP'" + serverSet};
 		     			String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
 		   			 
 		     			context.createError(message, null, "BW-SAPCONNECTION-100001", 
		        		                            SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_QOP);
 	     			}
 	         	}
	         
 	         	// The server checks SNC Myname where the client checked SNC Partnername; no
 	         	// partner name is checked on the server side.
 	         	subStr = context.getSubstitutionBindingPropertyName("s_snc_myname");
 	         	if(subStr == null || "".equals(subStr)) {
 	         		String str = sharedResourceModel.getS_snc_myname();
 	 				if(str == null || "".equals(str)) {    
 	 					serverSet = (serverSet == null)? serverStr : serverSet;
 	 	    			String[] names = {"'SNC Myname'" + serverSet};
 	 	    			String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
 	 				 
 	 	    			context.createError(message, null, "BW-SAPCONNECTION-100001", 
 	 	    			            SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_MYNAME);
 	 				}
 	         	}
 	         	
 	         	// The server SNC library has its own feature, separate from the client library, so
 	         	// a missing value is marked on the server field.
 	         	subStr = context.getSubstitutionBindingPropertyName("s_snc_lib");
 	         	if(subStr == null || "".equals(subStr)) {
 	 				String str = sharedResourceModel.getS_snc_lib();
 	 				if(str == null || "".equals(str)) {
 	 					serverSet = (serverSet == null)? serverStr : serverSet;
 	 					String[] names = {"'SNC Lib'" + serverSet};
 	 					String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
 				 
 	 					context.createError(message, null, "BW-SAPCONNECTION-100001", 
 	 							SapconnectionPackage.Literals.SAP_CONNECTION__SSNC_LIB);
 	 				}
 	         	}
    		}
    		
	     	// Like the client numeric fields, the restart interval fails only on an empty binding
	     	// name. Its label is built from two string literals joined ahead of the server suffix.
	     	subStr = context.getSubstitutionBindingPropertyName("s_maxRetryInterval");
	     	if("".equals(subStr)) {
	     		serverSet = (serverSet == null)? serverStr : serverSet;
		     	String[] names = {"'Maximum time between two startup attempts"+
	     	                    " in case of failures(secs)'" + serverSet};
		     	String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);	
	     		
		     	context.createError(message, null, "BW-SAPCONNECTION-100001", 
		     			SapconnectionPackage.Literals.SAP_CONNECTION__SMAX_RETRY_INTERVAL);
	     	}
	     	
	     	// The label is the same as the client max connections message. Only the server suffix
	     	// and the server feature literal tell the two errors apart.
	     	subStr = context.getSubstitutionBindingPropertyName("s_maxConnections");
	     	if("".equals(subStr)) {
	     		serverSet = (serverSet == null)? serverStr : serverSet;
		     	String[] names = {"'Max Connections'"+ serverSet};
		     	String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);	
	     		
		     	context.createError(message, null, "BW-SAPCONNECTION-100001", 
		     			SapconnectionPackage.Literals.SAP_CONNECTION__SMAX_CONNECTIONS);
		    }
     	} 
     	
     	//Messaging source configuration
     	String str = sharedResourceModel.getSource();
     	// The source is compared with "Kafka" case-sensitively after a null guard, so a null or
     	// differently cased source skips the check. The same str is then reused to hold the
     	// bootstrap servers value.
     	if (str != null && str.equals("Kafka")) {
     		// Bootstrap servers follow the same binding-then-literal rule, and the error carries
     		// the messaging section suffix.
     		subStr = context.getSubstitutionBindingPropertyName("bootstrapServers");
    		if(subStr == null || "".equals(subStr)) {
    	        str = sharedResourceModel.getBootstrapServers();
    	        if(str == null || "".equals(str)) {
    	    	     // The messaging suffix is set the same lazy way. With only this one check in
    	    	     // its section, it always becomes the suffix whenever this error is created.
    	    	     MessagingSet = (MessagingSet == null)? MessagingStr : MessagingSet;
    	    	     String[] names = {"'Bootstrap Servers'" + MessagingSet};
    	    	     String message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, names);
    	      	
    	             context.createError(message, null, "BW-SAPCONNECTION-100001", 
    	    	                    SapconnectionPackage.Literals.SAP_CONNECTION__BOOTSTRAP_SERVERS);
    	       	 }
    		}
     	}
     	
    }
    
}
