/*
 * Builds Oracle SQL*Plus scripts that set up and tear down the database objects for one EBS
 * business event. In the plugin schema these are an Advanced Queuing queue table and queue, plus a
 * subscriber when multi-consumer. In the apps schema they are a workflow agent and an event
 * subscription. The constructor copies configuration and shared-resource values into fields.
 * generateScript builds the do script from getPart1 and getPart2, writes it, then builds and
 * writes the undo script. The same PL/SQL blocks are also returned per schema, with real user
 * names in place of the &&-substitution variables.
 */
package com.tibco.bw.palette.oebs.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.conn.OracleEBSConfigurationParameters;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.SelectionModelObjectProvider;
import com.tibco.bw.palette.oebs.utils.ModelUtils;

import org.eclipse.emf.ecore.EObject;

public class OracleEBSBusinessEventsScriptGenerator {

	/**
	 * Kept in addition to the copied fields because the undo builders call isSelectFromDB on it
	 * each time they run.
	 */
	private OracleEBSConfigurationParameters parameters;
	private String aqTableName;
	/**
	 * Trimmed subscriber name, or null when none is configured. It is written into scripts only on
	 * the multiConsumer paths.
	 */
	private String aqsubscriberName;
	private boolean multiConsumer;
	private String aqName;
	private String agentName;
	private String eventName;
	private String appsUserName;
	private String pluginUserName;
	private String databaseProductVersion;
	private String appVersion;
	/**
	 * Extension shared by the do file name and the undo file name.
	 */
	private static final String SCRIPTS_POSTFIX = "sql";
	
	/**
	 * JAVA_EXECUTABLE puts the configured apps and plugin user names into the SQL. SQL_SCRIPT puts
	 * SQL*Plus substitution variables such as &&APPS_USERNAME there instead, and the person
	 * running the script supplies the values.
	 */
	enum SQLType {
		JAVA_EXECUTABLE, SQL_SCRIPT;
	}
	
	/**
	 * Reads each configuration value once here, except isSelectFromDB, which the undo builders
	 * read at generation time. sharedResource and parameters must be non-null, because their
	 * getters are called directly.
	 */
	public OracleEBSBusinessEventsScriptGenerator(OracleEBSConfigurationParameters parameters, OracleEBSSharedResource sharedResource, String databaseProductVersion, String appVersion){
		this.parameters = parameters;
		this.aqTableName = parameters.getAqTableName();
		if(parameters.getSubscriberName() != null){
			this.aqsubscriberName = parameters.getSubscriberName().trim();
		}else{
			this.aqsubscriberName = null;
		}
		
		this.multiConsumer = parameters.isMultiConsumer();
		this.aqName = parameters.getAqName();
		this.agentName = parameters.getAgentName();
		this.eventName = parameters.getEventName();
		this.appsUserName = sharedResource.getAppsUserName();
		this.pluginUserName = sharedResource.getPluginUserName();
		this.databaseProductVersion = databaseProductVersion;
		this.appVersion = appVersion;

	}
    /**
     * The do file is resolved and written first, then the undo file. A null final name for the do
     * file stops before anything is written. A null name for the undo file leaves the do file
     * already written.
     */
    public void generateScript(){
    	StringBuffer dobuffer = this.getGeneratingDoScripts();
    	String doFileName = this.getDefaultDoFullFileName();
    	// The final name comes from OracleEBSFileRelatedUtil and may differ from the default. A
    	// null result ends generation here.
    	String doFullFileName = OracleEBSFileRelatedUtil.getFinalFileName(doFileName);
    	if(doFullFileName == null){
    		return;
    	}
    	OracleEBSFileRelatedUtil.addContentToFile(doFullFileName, dobuffer);
    
    	StringBuffer undobuffer = this.getGeneratingUndoScripts();
    	String undoFileName = this.getDefaultUndoFullFileName();
    	String undoFullFileName = OracleEBSFileRelatedUtil.getFinalFileName(undoFileName);
    	if(undoFullFileName == null){
    		return;
    	}
    	OracleEBSFileRelatedUtil.addContentToFile(undoFullFileName, undobuffer);    	
    }
    
    /**
     * Joins the process name, the activity label and the event name with underscores. For example,
     * URI ".../Main.bwp", label "Receive Event (OracleEBS)" and event "evt" give "Main_Receive
     * Event_evt". The label must contain "(", since lastIndexOf would otherwise return -1 and
     * substring would throw.
     */
    private String getDefaultFileName() {
		String fileName = "";
		String process_name = null;
		String url = SelectionModelObjectProvider.INSTANCE.getBusinessEvent().eResource().getURI().toString();
		// The text between the last "/" and the last "." is the resource name without its
		// extension.
		int number = url.lastIndexOf("/");
		int dotnumber = url.lastIndexOf(".");			
		process_name = url.substring(number + 1,dotnumber) + "_";
		
		EObject activity =  SelectionModelObjectProvider.INSTANCE.getBusinessEvent();
        String getCurrentActivityName = 
		    ModelHelper.INSTANCE.getActivityModelHelper(activity).getLabelProvider().getText(activity);
        // Everything from the last "(" onward is dropped and the rest is trimmed, leaving the bare
        // activity label.
        int index = getCurrentActivityName.lastIndexOf("(");
        String activityName = getCurrentActivityName.substring(0,index).trim();		
		fileName = process_name + activityName + "_" + eventName;
		return fileName;
	}
	
	/**
	 * Base name plus ".sql", e.g. "Main_Receive Event_evt.sql".
	 */
	private String getDefaultDoFullFileName(){
		return this.getDefaultFileName() + "." + SCRIPTS_POSTFIX;
	}
	
	/**
	 * Base name plus "_undo.sql", e.g. "Main_Receive Event_evt_undo.sql". This keeps the undo file
	 * beside the do file.
	 */
	private String getDefaultUndoFullFileName(){	
		return this.getDefaultFileName() + "_undo." + SCRIPTS_POSTFIX;
	}
	
	/**
	 * Runs the queue-object block as the plugin user. The "/" line makes SQL*Plus execute the
	 * preceding PL/SQL block before the COMMIT is read.
	 */
	private StringBuffer getGeneratingAQObjectScripts(){
		StringBuffer buffer = new StringBuffer();

		buffer.append("\n\n");
		buffer.append("CONNECT &&PLUGIN_USERNAME/&&PLUGIN_PASSWORD@&&DB_CONNECTSTRING;");
		buffer.append("\n\n");
		buffer.append(this.getPart1(SQLType.SQL_SCRIPT));
		buffer.append("/\n");
		buffer.append("COMMIT;\n");
		buffer.append("DISCONNECT;\n");
		buffer.append("\n");
		return buffer;
	}
	
	/**
	 * Declares the PL/SQL variables that getGeneratingAQObjectContent's statements refer to by
	 * name, so names declared here and names used there must stay in step. The subscriber
	 * variables are declared only under the same multiConsumer test that guards their use.
	 */
	private StringBuffer getPart1(SQLType type){
		StringBuffer buffer = new StringBuffer();

		buffer.append("DECLARE\n");
		buffer.append("tib_queue_table_num NUMBER := 0;\n");
		buffer.append("tib_queue_table_name VARCHAR2(30) := '");		
		buffer.append(this.aqTableName);
		buffer.append("';\n");
		
		if(this.multiConsumer){
			buffer.append("tib_queue_subscriber_num NUMBER := 0;\n");
			buffer.append("tib_queue_subscriber_name VARCHAR2(30) := '");	
			buffer.append(this.aqsubscriberName);
			buffer.append("';\n");
		}
		
		buffer.append("tib_queue_num NUMBER := 0;\n");
		buffer.append("tib_queue_name VARCHAR2(30) := '");	
		buffer.append(this.aqName);
		buffer.append("';\n");
		
		// For a high EBS version the payload type owner is the literal 'APPS_NE' for both
		// SQLTypes. Otherwise it is the configured apps user or the &&APPS_USERNAME variable.
		if(ModelUtils.isHighEbsVersion(this.appVersion)){
			buffer.append("tib_apps_username VARCHAR2(30) := 'APPS_NE';\n");
		}else{
			buffer.append("tib_apps_username VARCHAR2(30) := '" + (type == SQLType.JAVA_EXECUTABLE?this.appsUserName:"&&APPS_USERNAME") + "';\n");
		}
		
		buffer.append("\n");
		buffer.append("BEGIN\n");
		
		this.getGeneratingAQObjectContent(buffer);
		
		buffer.append("END;\n");
		return buffer;		
	}
	
	/**
	 * Creates the workflow agent by name when the count is not exactly one. It then reads the
	 * agent GUID and event GUID and creates a subscription linking them when one does not already
	 * exist. The substitution form ends with "." because SQL*Plus takes a period as the end of a
	 * variable name, so "&&APPS_USERNAME." + ".WF_AGENTS" expands to schema.WF_AGENTS.
	 */
	private StringBuffer getPart2(SQLType type){
		String APPS_USERNAME = (type == SQLType.JAVA_EXECUTABLE?this.appsUserName:"&&APPS_USERNAME.");
		String PLUGIN_USERNAME = (type == SQLType.JAVA_EXECUTABLE?this.pluginUserName:"&&PLUGIN_USERNAME");
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("DECLARE\n");
		buffer.append("tib_queue_subscription_num NUMBER := 0;\n");
		buffer.append("tib_creation_subscription_msg VARCHAR2(4000);\n");
		buffer.append("agent_guid varchar2(32);\n");
		buffer.append("event_guid varchar2(4000);\n");
		buffer.append("phase_val NUMBER := 50;\n");
		
		buffer.append("tib_queue_name VARCHAR2(30) := '");		
		buffer.append(this.aqName);
		buffer.append("';\n");
		
		buffer.append("tib_queue_agent_num NUMBER := 0;\n");
		buffer.append("tib_queue_agent_name VARCHAR2(30) := '");		
		buffer.append(this.agentName);
		buffer.append("';\n");	
		buffer.append("tib_creation_agent_msg VARCHAR2(4000);\n");
		
		buffer.append("tib_plugin_username VARCHAR2(30) := '" + PLUGIN_USERNAME + "';\n");
		buffer.append("\n");

		buffer.append("BEGIN\n");
		buffer.append("\n");
		buffer.append(" --create agent\n");
		// The test is "<> 1" rather than "= 0". Creation therefore also runs when more than one
		// row has this name.
		buffer.append(" SELECT COUNT(*) INTO tib_queue_agent_num FROM " + APPS_USERNAME + ".WF_AGENTS WHERE NAME = tib_queue_agent_name;\n");
		buffer.append(" IF(tib_queue_agent_num <> 1 ) \n");	
		buffer.append(" THEN\n");
		// Each '||name||' closes the PL/SQL literal, concatenates the variable and reopens it, so
		// the XML gets runtime values. For example, ADDRESS becomes plugin_user.queue@#SID.
		buffer.append("     tib_creation_agent_msg := '\n");
		buffer.append("         <WF_TABLE_DATA>\n");
		buffer.append("             <WF_AGENTS>\n");
		buffer.append("                 <VERSION>1.0</VERSION>\n");
		buffer.append("                 <GUID>#NEW</GUID>\n");
		buffer.append("                 <NAME>'||tib_queue_agent_name||'</NAME>\n");
		buffer.append("                 <SYSTEM_GUID>#LOCAL</SYSTEM_GUID>\n");
		buffer.append("                 <PROTOCOL>SQLNET</PROTOCOL>\n");
		buffer.append("                 <ADDRESS>'||tib_plugin_username||'."
				+ "'||tib_queue_name||'@#SID</ADDRESS>\n");
		buffer.append("                 <QUEUE_HANDLER>WF_EVENT_QH</QUEUE_HANDLER>\n");
		buffer.append("                 <QUEUE_NAME>'||tib_plugin_username||'.'||tib_queue_name||'"
				+ "</QUEUE_NAME>\n");
		buffer.append("                 <DIRECTION>OUT</DIRECTION>\n");
		buffer.append("                 <STATUS>ENABLED</STATUS>\n");
		buffer.append("                 <DISPLAY_NAME>'||tib_queue_name||'</DISPLAY_NAME>\n");
		buffer.append("                 <DESCRIPTION>Agent for '||tib_queue_name||'</DESCRIPTION>\n");
		buffer.append("             </WF_AGENTS>\n");
		buffer.append("         </WF_TABLE_DATA>';\n");
		buffer.append("     WF_AGENTS_PKG.RECEIVE(tib_creation_agent_msg);\n");
	    buffer.append(" END IF;\n");
		buffer.append("\n");
		// SELECT INTO needs exactly one matching row, so the named event must already exist in
		// WF_EVENTS. Otherwise the block raises NO_DATA_FOUND.
		buffer.append(" SELECT GUID INTO agent_guid FROM " + APPS_USERNAME + ".WF_AGENTS WHERE NAME = tib_queue_agent_name;\n");
		buffer.append(" SELECT GUID INTO event_guid FROM " + APPS_USERNAME + ".WF_EVENTS WHERE NAME = '");
		buffer.append(this.eventName);
		buffer.append("';\n");
		
		buffer.append(" SELECT COUNT(*) INTO tib_queue_subscription_num FROM " + APPS_USERNAME + ".WF_EVENT_SUBSCRIPTIONS WHERE EVENT_FILTER_GUID = event_guid AND OUT_AGENT_GUID = agent_guid;\n");
		buffer.append("\n");
		buffer.append(" IF ( tib_queue_subscription_num <> 1 ) THEN\n");
		// The new subscription takes the highest existing phase for the event plus one. For
		// example, a maximum of 100 gives 101. With no existing subscription, the initial 50 is
		// kept as the base.
		buffer.append("     SELECT NVL(MAX(PHASE), phase_val) INTO phase_val FROM " + APPS_USERNAME + ".WF_EVENT_SUBSCRIPTIONS WHERE EVENT_FILTER_GUID = event_guid;\n");
		
		buffer.append("     phase_val := phase_val + 1;\n");
		buffer.append("\n");
		buffer.append("     tib_creation_subscription_msg := \n");
		buffer.append("     '<WF_TABLE_DATA>\n");
		buffer.append("         <WF_EVENT_SUBSCRIPTIONS>\n");
		buffer.append("             <VERSION>1.0</VERSION>\n");
		buffer.append("             <GUID>#NEW</GUID>\n");
		buffer.append("             <SYSTEM_GUID>#LOCAL</SYSTEM_GUID>\n");
		buffer.append("             <SOURCE_TYPE>LOCAL</SOURCE_TYPE>\n");
		buffer.append("             <SOURCE_AGENT_GUID/>\n");
		buffer.append("             <EVENT_FILTER_GUID>'||event_guid||'</EVENT_FILTER_GUID>\n");
		buffer.append("             <PHASE>'||phase_val||'</PHASE>\n");
		buffer.append("             <STATUS>ENABLED</STATUS>\n");
		buffer.append("             <RULE_DATA>MESSAGE</RULE_DATA>\n");
		buffer.append("             <OUT_AGENT_GUID>'||agent_guid||'</OUT_AGENT_GUID>\n");
		buffer.append("             <TO_AGENT_GUID/>\n");
		buffer.append("             <PRIORITY>50</PRIORITY>\n");
		buffer.append("             <RULE_FUNCTION>WF_RULE.DEFAULT_RULE</RULE_FUNCTION>\n");
		buffer.append("             <WF_PROCESS_TYPE/>\n");
		buffer.append("             <WF_PROCESS_NAME/>\n");
		buffer.append("             <PARAMETERS/>\n");
		buffer.append("             <OWNER_NAME>FND</OWNER_NAME>\n");
		buffer.append("             <OWNER_TAG>FND</OWNER_TAG>\n");
		buffer.append("             <CUSTOMIZATION_LEVEL>U</CUSTOMIZATION_LEVEL>\n");
		buffer.append("             <LICENSED_FLAG>Y</LICENSED_FLAG>\n");
		buffer.append("             <DESCRIPTION>Subscription for enqueuing event in '||tib_queue_name||'</DESCRIPTION>\n");
		buffer.append("             <EXPRESSION/>\n");
		buffer.append("         </WF_EVENT_SUBSCRIPTIONS>\n");
		buffer.append("     </WF_TABLE_DATA>';\n");
		
		// Hands the XML row to the workflow package, which inserts the subscription. The same
		// pattern is used for the agent above.
		buffer.append("     WF_EVENT_SUBSCRIPTIONS_PKG.RECEIVE(tib_creation_subscription_msg);\n");		
		buffer.append(" END IF;\n");
		
		buffer.append("END;\n");
		return buffer;
	}
	
	/**
	 * Appends the body of getPart1's block. Each object is created only when its dictionary count
	 * is not one, so rerunning the script skips objects already present. USER_TABLES and
	 * USER_QUEUES refer to the connected user's schema, which is the plugin user in the do script.
	 */
	private void getGeneratingAQObjectContent(StringBuffer buffer){

        buffer.append("\n");
        buffer.append("\t--create queue table\n");
        buffer.append("\tSELECT COUNT(*) INTO tib_queue_table_num FROM USER_TABLES WHERE TABLE_NAME = tib_queue_table_name;\n");
        buffer.append("\tIF(tib_queue_table_num <> 1 ) THEN\n");
        buffer.append("\t\tSYS.DBMS_AQADM.CREATE_QUEUE_TABLE(\n");
        buffer.append("\t\t\tqueue_table => tib_queue_table_name,\n");
        if(this.multiConsumer){
            buffer.append("\t\t\tmultiple_consumers => true,\n");
        }else{
            buffer.append("\t\t\tmultiple_consumers => false,\n");
        }
        // The payload type is owned by the apps user held in tib_apps_username and is joined with
        // '.WF_EVENT_T' at run time.
        buffer.append("\t\t\tqueue_payload_type => tib_apps_username||'.WF_EVENT_T');\n");
        buffer.append("\tEND IF;\n");
        buffer.append("\n");
        buffer.append("\t--create advanced queue\n");
        buffer.append("\tSELECT COUNT(*) INTO tib_queue_num FROM USER_QUEUES WHERE NAME = tib_queue_name;\n");
        buffer.append("\tIF(tib_queue_num <> 1 ) THEN\n");
        // retention_time is in seconds, so 86400 keeps processed messages for one day. The queue
        // is started right after creation. An existing queue is left as it is.
        buffer.append("\t\tSYS.DBMS_AQADM.CREATE_QUEUE(queue_name => tib_queue_name, queue_table => tib_queue_table_name, retention_time => 86400);\n");
        buffer.append("\t\tSYS.DBMS_AQADM.START_QUEUE(tib_queue_name);\n");
        buffer.append("\tEND IF;\n");
        buffer.append("\n");       

        // Subscriber setup is emitted only for a multi-consumer queue table, matching
        // multiple_consumers => true above.
        if(this.multiConsumer){
            buffer.append("\t--add subscriber\n");
            buffer.append("\tSELECT COUNT(*) INTO tib_queue_subscriber_num FROM USER_QUEUE_SUBSCRIBERS WHERE QUEUE_NAME = tib_queue_name AND QUEUE_TABLE = tib_queue_table_name "
                    + "AND CONSUMER_NAME = tib_queue_subscriber_name;\n");
            buffer.append("\tIF(tib_queue_subscriber_num <> 1 ) THEN\n");
            buffer.append("\t\tDBMS_AQADM.ADD_SUBSCRIBER ( QUEUE_NAME => tib_queue_name, SUBSCRIBER => SYS.AQ$_AGENT(tib_queue_subscriber_name, NULL, NULL));\n");
            buffer.append("\tEND IF;\n");
        }
	}
	
	/**
	 * Runs the agent and subscription block as the apps user, with the same "/" execute and COMMIT
	 * ending as the plugin section.
	 */
	private StringBuffer getGeneratingSubscriptionScripts(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n");
		buffer.append("CONNECT &&APPS_USERNAME/&&APPS_PASSWORD@&&DB_CONNECTSTRING;");
		buffer.append("\n\n");
		
		buffer.append(this.getPart2(SQLType.SQL_SCRIPT));
		buffer.append("/\n");
		buffer.append("COMMIT;\n");
		buffer.append("DISCONNECT;\n");
		buffer.append("\n");
		
		return buffer;
	}

	/**
	 * A header comment carries both version strings. The plugin-user queue section comes first,
	 * then the apps-user subscription section.
	 */
	public StringBuffer getGeneratingDoScripts(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("/*\n\tDatabase Version: " + databaseProductVersion 
				+ "\n");
		buffer.append("\tOracle Application Version: " + appVersion + "\n");
		buffer.append("\tNote: this SQL Script could support any compatible oracle database version.\n*/\n");
		buffer.append(this.getGeneratingAQObjectScripts());
		buffer.append(this.getGeneratingSubscriptionScripts());
		return buffer;
	}
	
	/**
	 * Returns part1 for the plugin schema and part2 for the apps schema, with real names instead
	 * of substitution variables. Matching is case-sensitive and schema must be non-null. The
	 * plugin name is checked first, and any other schema yields an empty buffer.
	 */
	public StringBuffer getJavaExecutableSQLScript(String schema){
		StringBuffer buffer = new StringBuffer();
		if(schema.equals(pluginUserName)){
			buffer.append(this.getPart1(SQLType.JAVA_EXECUTABLE));
		} else if(schema.equals(appsUserName)){
			buffer.append(this.getPart2(SQLType.JAVA_EXECUTABLE));
		} 
		return buffer;
	}
	
	/**
	 * The subscription delete always runs as the apps user. With isSelectFromDB, only the queue
	 * subscriber is removed, and only for multi-consumer, so the agent, queue and table stay.
	 * Otherwise the agent is deleted, then the queue and queue table are dropped as the plugin
	 * user. When isSelectFromDB is set and multiConsumer is not, only the apps delete is followed
	 * by the final COMMIT.
	 */
	public StringBuffer getGeneratingUndoScripts(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("/*\n\tDatabase Version: " + databaseProductVersion 
				+ "\n");
		buffer.append("\tOracle Application Version: " + appVersion + "\n");
		buffer.append("\tNote: this SQL Script could support any compatible oracle database version.\n*/\n");

		buffer.append("\n\n");
		buffer.append("CONNECT &&APPS_USERNAME/&&APPS_PASSWORD@&&DB_CONNECTSTRING;");
		buffer.append("\n\n");
		buffer.append(this.getUndoPart1());
		buffer.append("\n\n");
		if(this.parameters.isSelectFromDB()){
			if(this.multiConsumer){
				buffer.append("CONNECT &&PLUGIN_USERNAME/&&PLUGIN_PASSWORD@&&DB_CONNECTSTRING;");
				buffer.append("\n\n");
				buffer.append(this.getUndoPart4());
				buffer.append("/\n");
			}			
		}else{
			buffer.append(this.getUndoPart2());
			buffer.append("\n\n");
			buffer.append("COMMIT;\n");
			buffer.append("DISCONNECT;\n");
			buffer.append("\n");			
			buffer.append("CONNECT &&PLUGIN_USERNAME/&&PLUGIN_PASSWORD@&&DB_CONNECTSTRING;");
			buffer.append("\n\n");
			buffer.append(this.getUndoPart3());
			buffer.append("/\n");
		}
		buffer.append("COMMIT;\n");
		buffer.append("DISCONNECT;\n");
		buffer.append("\n");
		return buffer;
	}
	
	/**
	 * Picks the same undo pieces per schema as getGeneratingUndoScripts, without CONNECT, COMMIT
	 * or "/" lines. For the apps schema the subscription delete and agent delete are appended back
	 * to back.
	 */
	public StringBuffer getJavaExecutableUndoSQLScript(String schema){
		StringBuffer buffer = new StringBuffer();
		
		if(schema.equals(pluginUserName)){
			if(this.parameters.isSelectFromDB()){
				if(this.multiConsumer){
					buffer.append(this.getUndoPart4());
				}
			}else{
				buffer.append(this.getUndoPart3());
			}
		} else if(schema.equals(appsUserName)){
			buffer.append(this.getUndoPart1());
			if(!this.parameters.isSelectFromDB()){
				buffer.append(this.getUndoPart2());
			}
		} 
		return buffer;
	}
	
	/**
	 * Deletes only subscriptions that join this event to this agent, matched through name-to-GUID
	 * subqueries. Other subscriptions on the event survive.
	 */
	private StringBuffer getUndoPart1(){
		StringBuffer buffer = new StringBuffer();
	    buffer.append("DELETE FROM WF_EVENT_SUBSCRIPTIONS WHERE \n");
	    buffer.append(" EVENT_FILTER_GUID IN (");
	    buffer.append(" SELECT GUID FROM WF_EVENTS WHERE NAME = '");
	    buffer.append(this.eventName);
	    buffer.append("')\n");
	    buffer.append(" AND OUT_AGENT_GUID IN ( SELECT GUID FROM WF_AGENTS WHERE NAME = '");
	    buffer.append(this.agentName);
	    buffer.append("');");
	    
	    return buffer;
	}
	
	/**
	 * Plain SQL ending in ";", so it needs no "/" line. The table name is unqualified and is
	 * resolved in the connected apps user's context.
	 */
	private StringBuffer getUndoPart2(){
		StringBuffer buffer = new StringBuffer();
	    buffer.append("DELETE FROM WF_AGENTS WHERE NAME = '");
	    buffer.append(this.agentName);
	    buffer.append("';");
	    
	    return buffer;
	    
	}

	/**
	 * Names are wrapped in UPPER to match the upper-case form in which the data dictionary stores
	 * unquoted identifiers. The queue is stopped and dropped before its table, because AQ will not
	 * drop a queue table that still holds queues. Counts of zero skip each step, so a rerun does
	 * not fail.
	 */
	private StringBuffer getUndoPart3(){
	    StringBuffer buffer = new StringBuffer();
	    
	    buffer.append("DECLARE\n");
	    buffer.append(" tib_queue_table_num NUMBER := 0;\n");
	    buffer.append(" tib_queue_table_name VARCHAR2(30) := UPPER('");
	    buffer.append(this.aqTableName);
	    buffer.append("');\n");
	    buffer.append(" tib_queue_num NUMBER := 0;\n");
	    buffer.append(" tib_queue_name VARCHAR2(30) := UPPER('");
	    buffer.append(this.aqName);
	    buffer.append("');\n");
	    buffer.append("\n");

	    buffer.append("BEGIN\n");
	    buffer.append(" SELECT COUNT(*) INTO tib_queue_num FROM USER_QUEUES WHERE NAME = tib_queue_name;\n");
	    buffer.append(" IF(tib_queue_num <> 0 ) THEN\n");
	    buffer.append("     SYS.DBMS_AQADM.stop_queue(QUEUE_NAME => tib_queue_name);\n");
	    buffer.append("     SYS.DBMS_AQADM.drop_queue(QUEUE_NAME => tib_queue_name);\n");
	    buffer.append(" END IF;\n");
	    buffer.append("\n");
	    buffer.append(" SELECT COUNT(*) INTO tib_queue_table_num FROM USER_TABLES WHERE TABLE_NAME = tib_queue_table_name;\n");
	    buffer.append(" IF(tib_queue_table_num <> 0 ) THEN\n");
	    buffer.append("     SYS.DBMS_AQADM.drop_queue_table(QUEUE_TABLE => tib_queue_table_name);\n");
	    buffer.append(" END IF;\n");
	    buffer.append("END;\n");
		return buffer;
	}

	/**
	 * Removes only the subscriber, and only when the dictionary still lists it for this queue and
	 * table, so rerunning is harmless. aqsubscriberName is set on every path that calls this.
	 */
	private StringBuffer getUndoPart4(){
	    StringBuffer buffer = new StringBuffer();
	    
	    buffer.append("DECLARE\n");
	    buffer.append(" tib_queue_table_num NUMBER := 0;\n");
	    buffer.append(" tib_queue_table_name VARCHAR2(30) := UPPER('");
	    buffer.append(this.aqTableName);
	    buffer.append("');\n");
	    buffer.append(" tib_queue_num NUMBER := 0;\n");
	    buffer.append(" tib_queue_name VARCHAR2(30) := UPPER('");
	    buffer.append(this.aqName);
	    buffer.append("');\n");
	    buffer.append(" tib_queue_subscriber_num NUMBER := 0;\n");
	    buffer.append(" tib_queue_subscriber_name VARCHAR2(30) := UPPER('");
	    buffer.append(this.aqsubscriberName);
	    buffer.append("');\n");
	    buffer.append("\n");

	    buffer.append("BEGIN\n");
	    buffer.append(" SELECT COUNT(*) INTO tib_queue_subscriber_num FROM USER_QUEUE_SUBSCRIBERS WHERE QUEUE_NAME = tib_queue_name AND QUEUE_TABLE = tib_queue_table_name "
                  + "AND CONSUMER_NAME = tib_queue_subscriber_name;\n");
	    buffer.append(" IF(tib_queue_subscriber_num <> 0 ) THEN\n");
	    buffer.append("     SYS.DBMS_AQADM.remove_subscriber(QUEUE_NAME => tib_queue_name, SUBSCRIBER => SYS.AQ$_AGENT(tib_queue_subscriber_name, NULL, NULL));\n");
	    buffer.append(" END IF;\n");
	    buffer.append("\n");
	    buffer.append("END;\n");
		return buffer;
	}

}
