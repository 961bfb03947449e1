package com.tibco.bw.palette.pijdbc.runtime;

import com.tibco.bw.palette.pijdbc.runtime.input.JDBCSearchAttributesInput;
import com.tibco.bw.palette.pijdbc.runtime.input.JDBCSearchElementsInput;
import com.tibco.bw.palette.pijdbc.runtime.output.JDBCAFSearchAttributeOutput;
import com.tibco.bw.palette.pijdbc.runtime.output.JDBCAFSearchElementWithAttributeOutput;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.pijdbc.runtime.PIAPIResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.Properties;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * This class is the activity runtime 
 */
public class JDBCAFAssetsHierarchy<N> extends BaseAsyncActivity<N> implements PijdbcContants {
	@Property
	public com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy activityConfig;
	/**
     * This property contains the configuration of the shared resource to connect to the PI Server
     */
    @Property(name="serverCon")
    public PIAPIResource sharedResource;
    /**
     * This operation does any initialization required by the Activity. This method is called only once, after the Activity instance is created, but before any
     * Activity Lifecycle methods are invoked. This method is associated with the Init phase of the Activity lifecycle.
     */
	@Override
	protected void customizeInit() {
		// The logger is set once at init, so the helper classes log through this activity's
		// logger.
		PiPluginLoggingHelper.setLogger(getActivityLogger());
	}

	/**
     * This operation contains custom code that is associated with the Cancel phase of the Activity lifecycle.
     */
	@Override
	protected void customizeCancel() {
		
	}

	/**
     * This method contains the code that performs the actions of the activity.
     */
	@Override
	protected N customizeExecute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault {
		// The operation string selects the handler. Only "searchElements" and "searchAttributes"
		// are matched, so any other value leaves the output as the bare root element with nothing
		// appended.
		String action = activityConfig.getOperation();
		N output = null;
		try (Connection connection  = createConnection()) {
		// The root element is built before the switch so that every handler appends its results
		// under the same node.
		output = getOutputRootElement(processContext.getXMLProcessingContext());
        final MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
        // The node factory comes from the output's own model, so the nodes the handlers create
        // belong to the same tree they are appended to.
        final NodeFactory<N> factory = model.getFactory(output);
	        switch(action ){
	        	case "searchElements": {
	        			// This flag must select the same branch as the check in
	        			// getActivityOutputType, so that the handler's output matches the declared
	        			// output type.
	        			if (activityConfig.isIsGetAttributesEnabled()) {
	        				JDBCAFElementWithAttributeDataHandler<N> jdbcafElementWithAttributeDataHandler = new JDBCAFElementWithAttributeDataHandler<N>
	        				(input, processContext.getXMLProcessingContext());
							JDBCSearchElementsInput elementInput = jdbcafElementWithAttributeDataHandler.readInput();
							// The handler runs its search on the connection opened above, and the
							// shared resource is passed along with it.
							List<JDBCAFSearchElementWithAttributeOutput> outPutNodeList = jdbcafElementWithAttributeDataHandler.processInputs(elementInput, this.sharedResource, connection);
							jdbcafElementWithAttributeDataHandler.buildOutput(activityContext, output, model, factory, outPutNodeList);
	        			} else {
	        				JDBCAFSearchElementDataHandler<N> jdbcafSearchElementDataHandler = new JDBCAFSearchElementDataHandler<N>(input, 
	        						processContext.getXMLProcessingContext());
	        				JDBCSearchElementsInput elementInput = jdbcafSearchElementDataHandler.readInput();
	        				List<String> outPutNodeList = jdbcafSearchElementDataHandler.processInputs(elementInput, this.sharedResource, connection);
	        				jdbcafSearchElementDataHandler.buildOutput(activityContext, output, model, factory, outPutNodeList);
	        			}
						break;
				}
	        	case "searchAttributes": {
	        		JDBCAFSearchAttributeDataHandler<N> jdbcafSearchAttributeDataHandler = new JDBCAFSearchAttributeDataHandler<N>(input,
	        			processContext.getXMLProcessingContext());
	        		// The attribute search reads its input through readAttributeInput rather than
	        		// readInput.
	        		JDBCSearchAttributesInput attributeInput = jdbcafSearchAttributeDataHandler.readAttributeInput();  
	        		JDBCAFSearchAttributeOutput jdbcAFSearchAttributeOutput = jdbcafSearchAttributeDataHandler.processInputs(attributeInput, this.sharedResource, connection);
	        		jdbcafSearchAttributeDataHandler.buildOutput(activityContext, output, model, factory, jdbcAFSearchAttributeOutput);
	        		break;
	        		
	        	}
			}// end switch
		} catch(Exception e) {
			// as in JDBCQuery: a missing setting or a refused connection is the activity's fault
			throw new PijdbcActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_RUNTIME_RESULT,
					new Object[] { activityContext.getActivityName(), e.getMessage() }));
		}
		return output;
}	
	
	/**
     * This method creates a JDBC connection to the PI Server.  Based on the shared resource configuration settings, the connection string is created.
     * @throws Exception - If required shared resource configuration settings are missing or the connection cannot be created
     */
    public Connection createConnection()throws Exception {
    	Connection connection=null;
    	String host=sharedResource.getHost();
	    String server=sharedResource.getServer();
	    String user=sharedResource.getUser();
	    String password=sharedResource.getPassword();
	    String serverType=sharedResource.getServerType();
	    String dbName=sharedResource.getDBName();
	    // The settings are checked in a fixed order: host, server, user, password, then server
	    // type. The first missing one raises its own message. A value that is blank or only
	    // whitespace counts as missing. dbName is the only optional setting.
	    if(host!=null && !(host.trim().equals("")))
	    {
	      if(server!=null && !(server.trim().equals("")))
	      {
	    	  if(user!=null && !(user.trim().equals("")))
	    	  {
	    		  if(password!=null && !(password.trim().equals("")))
	    		  {
	    			  // The server type must be present, but it does not go into the URL or the
	    			  // properties.
	    			  if(serverType!=null && !(serverType.trim().equals("")))
	    			  {
	    				 Properties plist = new Properties();
	    				 // The user and password are passed as connection properties, not as part
	    				 // of the URL.
	    				 plist.setProperty("user", user);
	    				 plist.setProperty("password", password);
	    				 String url="";
	    				 String driver="";
	    				 url = "jdbc:pioledbent://" + host + "/Data Source=" + server + "; Integrated Security=SSPI;";
	    				 if(dbName !=null && !(dbName.trim().equals("")) )
	    				 {
	    					// With dbName "db", the example URL gains the suffix ";
	    					// DatabaseName=db".
	    					url = url + "; DatabaseName=" + dbName;
	    				 }
	    				  // Loading the driver class lets it register with DriverManager before
	    				  // getConnection looks for a driver that accepts the URL.
	    				  driver="com.ralvaria.jdbc.Driver";
	    				//Load the driver
		 			    Class.forName(driver).newInstance();
		 			    //Create the connection using the OLEDB driver
		 			    connection = DriverManager.getConnection(url, plist);	
	        		  }
	    			  else
	    			  {
	    			    throw new Exception("Server Type is missing");
	    			  }
	    		  }
	    		  else
	    		  {
	    			  throw new Exception("Password is missing");
	    		  }
	    	  }
	    	  else
	    	  {
	    		  throw new Exception("User is missing");
	    	  }
	      }
	      else
	      {
	           throw new Exception("Server is missing");
	      }
	    }
	    else
	    {
	      throw new Exception("Host is missing");
	    }
    	return connection;
    }
    
    /**
     * This method reads the input parameters of the Assets Hierarchy activity for the given operation into a search input object.
     * The object is built locally and not returned.
     * @param input
     * @param xmlProcessingContext
     * @param operation
     * @param elementInput
     * @param attributeInput
     */
    private void initJDBCAFAssetsHeirInput(N input, ProcessingContext<N> xmlProcessingContext, String operation, JDBCSearchElementsInput elementInput, 
    		JDBCSearchAttributesInput attributeInput)  {
		JDBCSearchElementsInput elementInputObj = null;
		JDBCSearchAttributesInput attributeInputObj = null;
		
		switch(operation){
			case "searchAttribute":
						attributeInputObj = new JDBCSearchAttributesInput();
						attributeInputObj.setAttributeName(this.getInputParameterStringValueByName(input, xmlProcessingContext, "attributeName"));
						attributeInputObj.setAttributeCategory(this.getInputParameterStringValueByName(input, xmlProcessingContext, "attributeCategory"));
						attributeInputObj.setAttributeValueType(this.getInputParameterStringValueByName(input, xmlProcessingContext, "attributeValueType"));
						attributeInputObj.setElementSearchRoot(this.getInputParameterStringValueByName(input, xmlProcessingContext, "elementSearchRoot"));
						attributeInputObj.setElementName(this.getInputParameterStringValueByName(input, xmlProcessingContext, "elementName"));
						attributeInputObj.setElementCategory(this.getInputParameterStringValueByName(input, xmlProcessingContext, "elementCategory"));
						attributeInputObj.setElementTemplate(this.getInputParameterStringValueByName(input, xmlProcessingContext, "elementTemplate"));
						attributeInputObj.setElementType(this.getInputParameterStringValueByName(input, xmlProcessingContext, "elementType"));
					break;
			case "searchElements":
						elementInputObj = new JDBCSearchElementsInput();
						elementInputObj.setElementName(this.getInputParameterStringValueByName(input, xmlProcessingContext, "elementName"));
						elementInputObj.setElementSearchRoot(this.getInputParameterStringValueByName(input, xmlProcessingContext, "elementSearchRoot"));
						// fetchAllDescendants is the only parameter read as a boolean. All the
						// others are read as strings.
						elementInputObj.setFetchAllDescendants(this.getInputParameterBooleanValueByName(input, xmlProcessingContext, "fetchAllDescendants"));
						elementInputObj.setTemplateName(this.getInputParameterStringValueByName(input, xmlProcessingContext, "templateName"));
						elementInputObj.setCategoryName(this.getInputParameterStringValueByName(input, xmlProcessingContext, "categoryName"));
						elementInputObj.setElementType(this.getInputParameterStringValueByName(input, xmlProcessingContext, "elementType"));
					break;
		}
	}

	@Override
	protected <N, A> N evalOutput(N inputData, ProcessingContext<N> processContext)
			throws Exception {
		// The result is built in customizeExecute, so this method returns null.
		return null;
	}

	/**
	 * Returns the output type from the model
	 */
	@Override
	protected String getActivityOutputType() {
		String retValString = "";
		// Any operation other than "searchElements" maps to the attribute search output type. The
		// flag is only consulted for element searches.
		if(this.activityConfig.getOperation().equals("searchElements")) {
			if (this.activityConfig.isIsGetAttributesEnabled()) {
				retValString = "jdbcSearchElementsWithAttributes_output";
			} else {
				retValString = "jdbcSearchElements_output";
			}
		} else {
			retValString = "jdbcSearchAttributes_output";
		}
		return retValString;
	}

	@Override
	protected void customizePostExecute(Serializable serializable,
			ProcessContext<N> processContext) {		
	}

	@Override
	protected void customizeRun(N inputData, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier asyncActivityCompletionNotifier) {
	}
}
