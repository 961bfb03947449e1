/*
 * Reports LDAP directory changes as XML output nodes for a process starter. initForLDAP runs from
 * init, and again from start after stop has cleared the inited flag, and chooses a strategy by
 * server type. ADS_ADAM, Oracle_Internet_DS and OpenLDAP_DS get a state file under the user's home
 * folder, and its saved position (a long, a byte cookie or a string start point) is handed to a
 * MonitorTask that a Timer runs. Any other type registers a ChangeListener on a JNDI
 * EventDirContext instead. evalOutput and evalOutputForOhters build Item elements with OpCode, DN,
 * an optional NewDN and sorted attribute values from search results.
 */
package com.tibco.bw.palette.ldap.runtime;

import com.tibco.bw.palette.ldap.model.ldap.Monitor;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.operation.ChangeEntry;
import com.tibco.bw.palette.ldap.runtime.operation.ChangeListener;
import com.tibco.bw.palette.ldap.runtime.operation.MonitorTask;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.util.AttributeListUtil;
import com.tibco.bw.palette.ldap.runtime.util.ConvertObjectGUIDAndObjectSid;
import com.tibco.bw.palette.ldap.runtime.util.LDAPUtil;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.event.EventDirContext;
import javax.naming.event.NamingListener;
import javax.naming.ldap.LdapContext;

import org.apache.directory.api.ldap.extras.controls.ad.AdShowDeleted;
import org.apache.directory.api.ldap.model.cursor.Cursor;
import org.apache.directory.api.ldap.model.cursor.CursorException;
import org.apache.directory.api.ldap.model.cursor.EntryCursor;
import org.apache.directory.api.ldap.model.cursor.SearchCursor;
import org.apache.directory.api.ldap.model.entry.Attribute;
import org.apache.directory.api.ldap.model.entry.Entry;
import org.apache.directory.api.ldap.model.entry.Value;
import org.apache.directory.api.ldap.model.exception.LdapException;
import org.apache.directory.api.ldap.model.exception.LdapInvalidDnException;
import org.apache.directory.api.ldap.model.message.SearchRequest;
import org.apache.directory.api.ldap.model.message.SearchRequestImpl;
import org.apache.directory.api.ldap.model.message.SearchScope;
import org.apache.directory.api.ldap.model.name.Dn;
import org.apache.directory.ldap.client.api.LdapConnection;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;

public class MonitorEventSource<N> extends EventSource<N>{
    
    /**
     * Monitor settings used throughout: the interval that sets the Timer period, the base DN, the
     * filter, the object classes and the monitored attributes.
     */
    @Property
    public Monitor eventSourceConfig;

	/**
	 * Shared connection resource. It supplies pooled connections for probes and searches and the
	 * JNDI connection for the listener path, and its server type selects every type-specific
	 * branch in this class.
	 */
	@Property(name = "parameter")	
	public LDAPConnectionResource sharedResource;
	
	/**
	 * A new Timer is created on each start. It runs task with no initial delay, at a period taken
	 * from the monitor's interval, which java.util.Timer counts in milliseconds.
	 */
	Timer timer = null;
	MonitorTask<N> task = null;
	/**
	 * State file for the polling server types. It stays null on the listener path, because
	 * initForLDAP returns before the file section there.
	 */
	private File usnFile = null;
	/**
	 * Numeric position read from the state file when the first line is not used as reqStart. It is
	 * 0 when the file is new or empty.
	 */
	private long usn = 0;
	private static final String uSNCreated = "uSNCreated";
	private static final String uSNChanged = "uSNChanged";
	private static final String lastKnownParent = "lastKnownParent";
	/**
	 * Whole-file byte contents used when ADS_ADAM attributes are monitored. It is null until a
	 * cookie file has been read.
	 */
	private byte[] cookie = null;
	/**
	 * First line of the OpenLDAP_DS state file. It is null on a first run or when the file is
	 * empty.
	 */
	private String reqStart = null;
    /**
     * Naming context holding an auditContainer entry, found by isAccessLogDNExists. It is never
     * reset, so once set it stays set for later checks.
     */
    private String accesslogDN = null;
    /**
     * Monitored attribute names confirmed by checkAttributes. When it is null or empty, start uses
     * the MonitorTask constructor without an attribute list.
     */
    Vector<String> correctAttributes = null;
	
	/**
	 * JNDI connection taken from the pool by the listener path and by checkAttributes. stop and
	 * destroy close it.
	 */
	LdapContext jndiConnection = null;
	
	/**
	 * The same list object is handed to the ChangeListener created in initForLDAP, so entries it
	 * adds are visible through getChangEntry.
	 */
	private List<ChangeEntry> changEntry = null;
	/**
	 * Context the naming listener is registered on. setEventDirContext closes the previous context
	 * before replacing it.
	 */
	EventDirContext eventDirContext = null;
	
	private boolean started = false;
	/**
	 * Lets start skip initForLDAP when init has already run it. stop clears it, so the next start
	 * reconnects and rereads the state file.
	 */
	private boolean inited = false;
	
	/**
	 * Returns the live list shared with the ChangeListener, not a copy made here.
	 */
	public List<ChangeEntry> getChangEntry() {
		return changEntry;
	}
	  
	/**
	 * Releases what start and initForLDAP opened, in this order: both JNDI contexts are closed,
	 * the task is stopped, and the timer is cancelled and purged. Each resource is null-checked,
	 * so a call before start skips what was never created. Close failures are only logged and do
	 * not stop the remaining steps.
	 */
	public synchronized void destroy() {
		activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "Destroy LDAP Entry Listener...");
		
		activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "into destroy method");
		
		if(jndiConnection != null){
			try {
				jndiConnection.close();
			} catch (NamingException e) {
				activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
			}
		}
		if(eventDirContext != null){
			try {
				eventDirContext.close();
			} catch (NamingException e) {
				activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
			}
		}
		if(task != null){
			task.stop();
		}
		if(timer != null){
			timer.cancel();
			timer.purge();
		}
		
		activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "exit destroy method");
		
		activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "LDAP Entry Listener has been destroyed");
	}
	
	  
	/**
	 * Synchronized like start and stop, so it never sees the flag midway through either.
	 */
	public synchronized boolean isStarted() {
		return started;
	}
	  	
	/**
	 * initForLDAP runs here only when init has not already done it, or when stop has reset inited.
	 * A fresh Timer and MonitorTask are then built on every call. The task receives this source,
	 * the state file, usn, reqStart, accesslogDN and cookie as initForLDAP left them.
	 */
	public synchronized void start(){
		activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "Start LDAP Entry Listener...");
		
		activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "into start method for ProcessStarter-" + getEventSourceContext().getEventSourceName() + " of Process " + getEventSourceContext().getProcessName());
		
		if(!inited){
			initForLDAP();
		}
	    
		timer = new Timer();
		
		// The attribute-list constructor is chosen only when checkAttributes accepted at least one
		// monitored attribute.
		if(correctAttributes == null || correctAttributes.isEmpty()){
			task = new MonitorTask< N >(this, activityLogger, usnFile, usn, reqStart, accesslogDN, cookie);
		}else{
			task = new MonitorTask< N >(this, activityLogger, usnFile, usn, reqStart, accesslogDN, cookie, correctAttributes);
		}
		// The first run happens at once, because the delay is 0, and the task then repeats every
		// interval.
		timer.schedule(task, 0, eventSourceConfig.getInterval());
		
		started = true;
		activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "LDAP Entry Listener has been started");
	}
	  
	/**
	 * Uses the same release steps as destroy, except that timer is cancelled without a null check,
	 * so start must have run before stop. It also clears inited so that a later start repeats
	 * initForLDAP.
	 */
	public synchronized void stop(){
		activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "Stop LDAP Entry Listener...");
		
		activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "into stop method for ProcessStarter-" + getEventSourceContext().getEventSourceName());
	
		if(jndiConnection != null){
			try {
				jndiConnection.close();
			} catch (NamingException e) {
				activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
			}
		}
		
		if(eventDirContext != null){
			try {
				eventDirContext.close();
			} catch (NamingException e) {
				activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
			}
		}
		if(task != null){
			task.stop();
		}
		timer.cancel();
		timer.purge();
		
		started = false;
		inited = false;
		
		activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "exit stop method for ProcessStarter-" + getEventSourceContext().getEventSourceName());
		activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "LDAP Entry Listener has been stopped");
	}
	  
	/**
	 * Puts all setup in initForLDAP, so connection, base DN, access log and attribute problems
	 * surface as ActivityLifecycleFault before start is called.
	 */
	public void init(EventSourceKind kind) throws ActivityLifecycleFault {
		activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "Init LDAP Entry Listener...");
		
		activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "into init method for ProcessStarter-" + getEventSourceContext().getEventSourceName() + " of Process " + getEventSourceContext().getProcessName());
		
		//create file with path & named according to endpoint/server
	    initForLDAP();
	    
	    activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "exit init method for ProcessStarter-" + getEventSourceContext().getEventSourceName() + " of Process " + getEventSourceContext().getProcessName());
	    activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "Init LDAP Entry Listener completed.");
	}
	
    private void initForLDAP(){
	    // Six context and server values make up the key that names this source's state file.
	    EventSourceContext<N> eventSourceContext = getEventSourceContext();
	    String userHome = System.getProperty("user.home");
	    final String ldapData = "LDAPPluginData";
	    final String projectName = eventSourceContext.getModuleName();
	    final String processName = eventSourceContext.getProcessName();
	    final String eventSourceName = eventSourceContext.getEventSourceName();
	    final String serverName = sharedResource.getServerName();
	    final String serverPort = sharedResource.getLdapPort();
	    final String serverType = sharedResource.getServerType();
	    
	    activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "user.home = " + userHome);
	    
	    // For module App, process Main, source Listener, type T, host h and port 389, the key is
	    // "App_Main_Listener_T_h_389". Each distinct combination gets its own state file.
	    String stored = projectName + "_" + processName + "_" + eventSourceName + "_" + serverType + "_" + serverName + "_" + serverPort;
	    
	    String fileName = LDAPUtil.getMD5String(stored);
	    
	    // The file lives in user.home/LDAPPluginData under the getMD5String name of the key. The
	    // extension is added below according to the server type.
	    fileName = userHome + "/" + ldapData + "/" + fileName;
	    
	    String monitorAttributes = eventSourceConfig.getMonitorAttributes();
		
	    // The connection is taken and released at once, only so that the method fails fast with a
	    // fault when the pool cannot supply one.
	    LdapConnection connection = sharedResource.getLdapConnection();
	    if(connection == null){
	    	throw new ActivityLifecycleFault(new LDAPConnectionException().getMessage());
	    }
	    sharedResource.releaseConnection(connection);
			
		if (LDAPConstants.LDAP_ServerType_Microsoft_ADS_ADAM.equals(sharedResource.getServerType())) {
			
            // "".endsWith(x) is true only for an empty x, so this branch runs for any non-empty
            // attribute list.
            if(monitorAttributes != null && (! "".endsWith(monitorAttributes))){ //monitor attributes
	      			    
			    // checkAttributes fills correctAttributes and throws when none of the named
			    // attributes exist on the server.
			    checkAttributes(monitorAttributes);
			    
			    // Any exception here is caught below and rethrown as a new ActivityLifecycleFault
			    // carrying only its message. That includes the fault raised inside for a base DN
			    // that is not a root.
			    try {
					if(!isRootContext(eventSourceConfig.getBasedn())){
						activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, "Monitoring attributes must process on root domain maming context, please check your BaseDN.");
						throw new ActivityLifecycleFault(new LocalizedMessage(BWLDAPPaletteMessageBundle.EX_MONITOR_BASEDN_NOT_CORRECT));
					}
				} catch (Exception e) {
					throw new ActivityLifecycleFault(e.getMessage());
				}
			    // The extension keeps the modes apart: .cookie holds raw bytes, while .usn,
			    // .changeNumber and .timestamp hold one text line that is read back below.
			    usnFile = new File(fileName + ".cookie");		    
			  }else{		  
			      usnFile = new File(fileName + ".usn");
			  }
		}else if (LDAPConstants.LDAP_ServerType_Oracle_Internet_DS.equals(sharedResource.getServerType())) {

		  usnFile = new File(fileName + ".changeNumber");	
		} else if (LDAPConstants.LDAP_ServerType_OpenLDAP_DS.equals(sharedResource.getServerType())) {
	      // isAccessLogDNExists also sets accesslogDN, which start later hands to MonitorTask. The
	      // catch below converts any failure, including the fault thrown here, into a new fault.
	      try {
				if(!isAccessLogDNExists()){
					activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, "Accesslog has not been set up, please set up this entry for OpenLDAP.");
					throw new ActivityLifecycleFault(new LocalizedMessage(BWLDAPPaletteMessageBundle.EX_NOT_SET_UP_ACCESSLOG));
				}
				usnFile = new File(fileName + ".timestamp");
			} catch (Exception e) {
				throw new ActivityLifecycleFault(e.getMessage());
			}
	  	
	    }else{
	  	  //for others
		  jndiConnection = sharedResource.getJNDLLdapConnectionFromPool();
		  // Listener path for every other server type. No state file or Timer position is loaded,
		  // and changes arrive through the ChangeListener registered on the base DN context.
		  if(jndiConnection == null){
			  throw new ActivityLifecycleFault(new LDAPConnectionException().getMessage());
		  }
	        try {
				// The base DN is looked up on the pooled JNDI connection and cast to
				// EventDirContext. A NamingException is logged and becomes a fault.
				eventDirContext = (EventDirContext)jndiConnection.lookup(eventSourceConfig.getBasedn());
			} catch (NamingException e) {
				activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
				throw new ActivityLifecycleFault(e.getMessage());
			}
			changEntry = new ArrayList<ChangeEntry>();
	        // The listener receives the shared changEntry list, the resource, the logger, the
	        // config and this source.
	        final NamingListener listener = new ChangeListener<N>(changEntry, sharedResource, activityLogger, eventSourceConfig, this);
	        String configFilter = eventSourceConfig.getFilter();
	        String objectClasses = eventSourceConfig.getObjectclasses();
	        String objClassSearchCondition = null;
	        objClassSearchCondition = LDAPUtil.getObjectclassFilter(objectClasses, true);
	        
	        // The object-class condition and the configured filter are ANDed together: for
	        // condition C and filter F the result is "(&CF)". With no filter, C is used alone.
	        if(configFilter != null && !"".equals(configFilter)){
	      	  configFilter = "(&" + objClassSearchCondition + configFilter + ")";
	        }else{
	      	  configFilter = objClassSearchCondition;
	        }
	      	
	        // validate the filter against the server before registering the listener
	        connection = sharedResource.getLdapConnection();
	        if(connection == null){
	        	throw new ActivityLifecycleFault(new LDAPConnectionException().getMessage());
	        }
	    	EntryCursor filterCursor = null;
	    	try {
	    		// The base-scope search only checks that the server accepts the combined filter.
	    		// Only an LdapException whose message contains "The filter" becomes a fault. Any
	    		// other one is dropped and leaves filterCursor null, which closeCursor accepts.
	    		filterCursor = connection.search( eventSourceConfig.getBasedn(), configFilter, SearchScope.OBJECT );
	    	} catch (LdapException e) {
	    		if(e.getMessage().contains("The filter")){
	    			sharedResource.releaseConnection(connection);
	    			throw new ActivityLifecycleFault(e.getMessage());
	    		}
	    	}    		  
	        closeCursor(filterCursor);
	        sharedResource.releaseConnection(connection);
	        
	        // The listener is registered on the empty name with subtree scope, so it is relative
	        // to eventDirContext and covers entries anywhere below the base DN. A NamingException
	        // here is only logged, and inited is still set.
	        try{
		        SearchControls constraints = new SearchControls();
		        constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
		        eventDirContext.addNamingListener("", configFilter, constraints, listener);
	        }catch (NamingException e) {
				activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
			}  
	        
	        // Returns before the state-file section, because usnFile is null on this path.
	        inited = true;
	        return;
	    }
	    
	    // For an existing file, cookie mode reads the whole file in a single read call into a
	    // buffer sized from the file length. The other modes use only the first line.
	    if(usnFile.exists()){
			if(monitorAttributes != null && (! "".endsWith(monitorAttributes))){				
				byte[] bytes = new byte[(int)usnFile.length()];
				FileInputStream fileInputStream = null;
				try {
					fileInputStream = new FileInputStream(usnFile);
				} catch (FileNotFoundException e) {
					activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
				}
				try {
					fileInputStream.read(bytes);
				} catch (IOException e) {
					activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
				}finally{
					try {
						fileInputStream.close();
					} catch (IOException e) {
						activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
					}
				}
				cookie = bytes;
			}else{			
				try { 
				    FileReader fr = new FileReader(usnFile);
				    BufferedReader br = new BufferedReader(fr);
				    String strUSN = br.readLine();
				    br.close();
				    fr.close();
				    
				    // An empty file yields null here, leaving usn at 0 and reqStart null, the same
				    // as a first run. A line that is not a decimal number makes Long.parseLong
				    // throw NumberFormatException, which the IOException handler does not catch.
				    if(strUSN != null){
				       if (LDAPConstants.LDAP_ServerType_OpenLDAP_DS.equals(sharedResource.getServerType())) {
				    	   reqStart = strUSN;
				       } else {
					     usn = Long.parseLong(strUSN);
				       }
				    } 
				} catch (IOException e) {
					activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
				}				
			}
	 
	    }else{
		    // On a first run the folder is created, and a plain file with the folder's name is
		    // deleted and replaced by a directory. An empty state file is then made, so the task
		    // starts with usn 0, a null cookie and a null reqStart.
		    String pathName = userHome + "/" + ldapData;
		    
		    File foler = new File(pathName);
		    if(!foler.exists()){
		  	    foler.mkdir();
		    }else if(!foler.isDirectory()){
		    	    foler.delete();
		    	    foler.mkdir();
		    }
		    
		    try {
				usnFile.createNewFile();
			} catch (IOException e) {
					activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
			}
	    }
	    // Set only after the saved position has been loaded or the empty file created.
	    inited = true;		
	}
    
    /**
     * The old context is closed before the new one is stored, so this source holds only the latest
     * context open. A close failure is logged and the swap still happens.
     */
    public void setEventDirContext(EventDirContext eventDirContext){
    	if(this.eventDirContext != null){
			try {
				this.eventDirContext.close();
			} catch (NamingException e) {
				activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
			}
		}
    	this.eventDirContext = eventDirContext;
    }
    
    /**
     * Checks the monitored names against the attributes AttributeListUtil reports for the
     * configured object classes. The valid names are stored in correctAttributes. The pooled JNDI
     * connection is closed in the finally block whether or not the lookup succeeded.
     */
    private void checkAttributes(String monitorAttributes){
	      String objectClasses = eventSourceConfig.getObjectclasses();

	      jndiConnection = sharedResource.getJNDLLdapConnectionFromPool();
	      
		  if(jndiConnection == null){
			  throw new ActivityLifecycleFault(new LDAPConnectionException().getMessage());
		  }
          //Get all attributes from this EntryPoint
	      Vector<String> vecAttributes = null;
		  try{
	         vecAttributes = AttributeListUtil.getAttributesCollection(jndiConnection, objectClasses);
		  }catch(Exception e){
			    activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
			    throw new ActivityLifecycleFault(e.getMessage());
		  } finally{
				try {
					jndiConnection.close();
				} catch (NamingException e) {
					activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
				}
		  }	  
		  
          // Names are split on commas and compared exactly, with no trimming or case folding, so
          // "cn, mail" tests " mail" with its leading space. Unknown names are logged and skipped,
          // and a fault is thrown only when none remain.
          if(monitorAttributes.contains(",")){
        	  String[] arrrayAttributes = monitorAttributes.split(",");
        	  correctAttributes = new Vector<String>();
        	  for(String attribute : arrrayAttributes){
        		  if(! vecAttributes.contains(attribute)){
        			  activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, "Specified attribute " + attribute + " is not recognized, it doesn't exist in LDAP Server");       			  
        		  }else{
        			  correctAttributes.add(attribute);
        		  }
        	  }
        	  if(correctAttributes.isEmpty()){
        		  activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, "All the specified attributes are not correct");
        		  throw new ActivityLifecycleFault(new LocalizedMessage(BWLDAPPaletteMessageBundle.EX_MONITOR_ATTRIBUTE_NOT_CORRECT));
        	  }
        	  // The debug list is built by prepending, so valid [a, b, c] goes "a", then "b,a",
        	  // then "c,b,a". The log therefore shows the names in reverse order.
        	  String printAttributes = "";
        	  for(String attribute : correctAttributes){
        		 if("".endsWith(printAttributes)){
        			 printAttributes = attribute;
        			 continue;
        		 }
        		 printAttributes =  attribute +","+printAttributes ;
        	  }
        	  activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "Mnitoring attribute(s) " + printAttributes);
          }else{
        	  // A single name that the server does not report raises a fault immediately.
        	  if(! vecAttributes.contains(monitorAttributes)){
       			  activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, "Specified attribute " + monitorAttributes + " is not recognized, it doesn't exist in LDAP Server");
             	  throw new ActivityLifecycleFault(new LocalizedMessage(BWLDAPPaletteMessageBundle.EX_MONITOR_ATTRIBUTE_NOT_CORRECT));     			  
       		   }
        	  correctAttributes = new Vector<String>();
        	  correctAttributes.add(monitorAttributes);
          }
    }
    
    /**
     * Searches each naming context in the root DSE for an auditContainer entry at the context
     * itself, using base scope, and records the first match in accesslogDN. The break leaves only
     * the loop over one attribute's values. Each cursor is closed per value, and the connection is
     * released in the outer finally even when a search throws. Returns true whenever accesslogDN
     * is non-null, which includes a value kept from an earlier call.
     */
    private boolean isAccessLogDNExists() throws Exception{
    	activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "into isAccessLogDNExists method");
    	LdapConnection connection = sharedResource.getLdapConnection();
	    if(connection == null){
	    	throw new LDAPConnectionException();
	    }	    
	    try {
	    Entry entry = null;
	    try {
			entry = connection.getRootDse(new String[]{"namingContexts"});
		} catch (LdapException e1) {
			activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e1.getMessage());
			throw e1;
		}
	    Collection<Attribute> colAttribute = entry.getAttributes();	    
	    for (Iterator iterator1 = colAttribute.iterator(); iterator1.hasNext();) {
	    	Attribute attribute = (Attribute) iterator1.next();
	    	Iterator<Value<?>> it = attribute.iterator();
	        while (it.hasNext()) {
	        	Value<?> iValue = it.next();
	        	String dn = iValue.toString();
	        	String filter = "(objectClass=auditContainer)";
	        	EntryCursor entryCursor = null;
	        	try {
	        		entryCursor = connection.search( dn, filter, SearchScope.OBJECT );
	    		} catch (LdapException e) {
	    			activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
	    			throw e;
	    		}
	    		try {
					if(entryCursor.next()){
						accesslogDN = dn;
						break;
					}
				} catch (LdapException e) {
					activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
	    			throw e;
				} catch (CursorException e) {
					activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
	    			throw e;
				} finally {
					closeCursor(entryCursor);
				}
	        } 
	    }
	    } finally {
	    	if(connection != null){
	    		sharedResource.releaseConnection(connection);
	    	}
	    }
	    if(accesslogDN == null){
	    	return false;
	    }
	    return true;
    }
	
    /**
     * Builds a document holding one LDAP_LDAPEntryListener_OutputSchema element in the output
     * type's namespace. It takes that element as the document's first child and fills it through
     * buildStructuredOutput, returning the element rather than the document. The finally block
     * closes the element and the document even if startElement throws.
     */
    public <N> N evalOutput( ProcessingContext<N>    pcx,
    						 SearchCursor             res,
                             String parameter) throws Exception{
    	FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        final Model<N> model = pcx.getModel();
        builder.startDocument(null, "xml");
        try
        {
            builder.startElement(eventSourceContext.getEventSourceOutputType().getTargetNamespace(), "LDAP_LDAPEntryListener_OutputSchema", "ns0");
        }
        finally
        {
            builder.endElement();
            builder.endDocument();

        }
        final N output = builder.getNode();

        final N LDAP_Search_OutputSchema   = model.getFirstChild(output);
    	
        buildStructuredOutput( LDAP_Search_OutputSchema, pcx, res, parameter );
        return LDAP_Search_OutputSchema;
    }
    
    /**
     * Builds the same output shell as evalOutput, but fills it from JNDI search results through
     * buildStructuredOutputForOthers, using the change type and previous DN supplied by the
     * caller.
     */
    public <N> N evalOutputForOhters(ProcessingContext<N> processingContext, NamingEnumeration<SearchResult> res, int changeType, String previousDN) throws Exception {
        FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
        final Model<N> model = processingContext.getModel();
        builder.startDocument(null, "xml");

        try {
            builder.startElement(eventSourceContext.getEventSourceOutputType()
                    .getTargetNamespace(),
                    "LDAP_LDAPEntryListener_OutputSchema", "ns0");
        } finally {
            builder.endElement();
            builder.endDocument();
        }
        final N output = builder.getNode();
        final N LDAP_Search_OutputSchema = model.getFirstChild(output);

        buildStructuredOutputForOthers(LDAP_Search_OutputSchema, processingContext, res, changeType, previousDN);
		return LDAP_Search_OutputSchema;
	}
    
    /**
     * Writes exactly one Item per call. All search results in res are merged into that one Item.
     */
    private <N, A> void buildStructuredOutputForOthers(final N LDAP_Search_OutputSchema,
										            final ProcessingContext<N> processingContext,
										            NamingEnumeration<SearchResult> res, 
										            int changeType,
										            String previousDN
											) throws Exception
	{
	    final MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
	
	    final TypedContext<N, A> tc = processingContext.getTypedContext(null);
	    tc.getAtomBridge();
	
	    final NodeFactory<N> noteFactory = mutableModel.getFactory(LDAP_Search_OutputSchema);
	
	    mutableModel.getChildElements(LDAP_Search_OutputSchema);
	    
	    String dn = null;
	    N Item = noteFactory.createElement("", "Item", "");
	
	    mutableModel.appendChild(LDAP_Search_OutputSchema, Item);
	    
	    String strChangeType = null;
	    // The mapping is 0 to add, 1 to delete, 2 to modify DN and 3 to modify. Any other value
	    // leaves strChangeType null, and the Item gets no OpCode element.
	    switch(changeType){
	    case 0x00:
	    	strChangeType = "LDAP_ADD";
	    	break;
	    case 0x01:
	    	// A delete writes OpCode and the DN from previousDN, with no attributes, and returns
	    	// without reading res.
	    	strChangeType = "LDAP_DELETE";

	    	if(strChangeType != null){
		        N opcode = noteFactory.createElement("", LDAPConstants.LDAP_Monitor_OpCode, "");
		        mutableModel.appendChild(Item, opcode);
		        final N DNvalueNode = noteFactory.createText(strChangeType);
		        mutableModel.appendChild(opcode, DNvalueNode);
	    	}
	    	if(previousDN != null){
	            activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "DN of this entry is " + previousDN + ", and OpCode is " + strChangeType);
	            N DN = noteFactory.createElement("", LDAPConstants.LDAP_DN, "");
	            mutableModel.appendChild(Item, DN);

	            final N DNvalueNode = noteFactory.createText(previousDN);
	            mutableModel.appendChild(DN, DNvalueNode);
	    	}
	    	
	    	return;
	    case 0x02:
	    	strChangeType = "LDAP_MODIFYDN";
	    	break;
	    case 0x03:
	    	strChangeType = "LDAP_MODIFY";
	    	break;
	    }
	    
	    HashMap<String, String> hmAttr = new HashMap<String, String>();    
	    // Every result merges into one map keyed by attribute ID, so a later result overwrites an
	    // earlier attribute with the same name, and dn ends as the last result's name. Multiple
	    // values are joined with ">", so values top and person give "top>person".
	    while (res != null && res.hasMoreElements()) {
			SearchResult sr = res.next();
			dn = sr.getNameInNamespace();
	
			Attributes attributes = sr.getAttributes();
			NamingEnumeration<? extends javax.naming.directory.Attribute> enumAttribute = attributes.getAll();
	
			while (enumAttribute.hasMoreElements()) {
				javax.naming.directory.Attribute attribute = enumAttribute.next();
				String attrName = attribute.getID();
	
				NamingEnumeration<?> values = attribute.getAll();
				String items = null;
				while (values.hasMoreElements()) {
					Object value = values.next();
					items = (items == null) ? value.toString(): items + ">" + value;
				}
				hmAttr.put(attrName, items);
			}
		}
	    
	    if(strChangeType != null){
	        N opcode = noteFactory.createElement("", LDAPConstants.LDAP_Monitor_OpCode, "");
	        mutableModel.appendChild(Item, opcode);
	        final N DNvalueNode = noteFactory.createText(strChangeType);
	        mutableModel.appendChild(opcode, DNvalueNode);
	    }
	    
    	// When previousDN is present, DN gets previousDN and NewDN below gets the result name.
    	// Otherwise DN gets the result name, and dn is cleared so that no NewDN is written.
    	if(previousDN != null){
            N DN = noteFactory.createElement("", LDAPConstants.LDAP_DN, "");
            mutableModel.appendChild(Item, DN);

            final N DNvalueNode = noteFactory.createText(previousDN);
            mutableModel.appendChild(DN, DNvalueNode);
    	}else{
			if (dn != null) {
				final N newDNElement = noteFactory.createElement("", LDAPConstants.LDAP_DN, "");
				mutableModel.appendChild(Item, newDNElement);
				final N DNvalueNode = noteFactory.createText(dn);
				mutableModel.appendChild(newDNElement, DNvalueNode);
				activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "DN of this entry is " + dn + ", and OpCode is " + strChangeType);
			}
			dn = null;
		}
    	
		if (dn != null) {
			final N newDNElement = noteFactory.createElement("", LDAPConstants.LDAP_Monitor_NewDN, "");
			mutableModel.appendChild(Item, newDNElement);
			final N DNvalueNode = noteFactory.createText(dn);
			mutableModel.appendChild(newDNElement, DNvalueNode);
			activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "DN of this entry is " + previousDN + ", New DN is " + dn + ", and OpCode is " + strChangeType);
		}
	
	        // The object-class element is named from the configured object classes. Names longer
	        // than 15 characters are cut to 15 and get "..." appended: "person,inetOrgPerson"
	        // becomes "person,inetOrgP...". Shorter names are used unchanged.
	        StringBuffer oc = new StringBuffer(eventSourceConfig.getObjectclasses());
	        String stroc = null;
	        if (oc.length() > 15) {
	            stroc = oc.substring(0, 15) + "...";
	        } else {
	            stroc = oc.toString();
	        }
	
	        final N classname = noteFactory.createElement("", stroc, "");
	        mutableModel.appendChild(Item, classname);
	        
	        Set<String> key = hmAttr.keySet();
	        Vector<String> vecKey = new Vector<String>();
	        for (String str : key) {
				vecKey.add(str);
			}
			// Attribute elements are appended in case-insensitive name order.
			Collections.sort(vecKey, new Comparator<String>() {
				public int compare(String o1, String o2) {
					return o1.toString().compareToIgnoreCase(o2.toString());
				}
	
			});
			
			for (String attr: vecKey) {
				String value = hmAttr.get(attr);
				// objectClass and dc are renamed whatever their case, with dc becoming
				// domainComponent. Other names keep the server's spelling.
				if(attr.equalsIgnoreCase("objectClass")){
					attr = "objectClass";
				}
				if(attr.equalsIgnoreCase("dc")){
					attr = "domainComponent";
				}
				N attrNode = noteFactory.createElement("", attr, "");
				mutableModel.appendChild(classname, attrNode);
				// Each ">"-separated piece becomes its own item child through generateItem.
				if(value.contains(">")){
					String[] arrayClass = value.split(">");
					
					for (int i = 0; i < arrayClass.length; i++) {
						generateItem(mutableModel, noteFactory, attrNode, arrayClass[i]);
					}
				}else{
					generateItem(mutableModel, noteFactory, attrNode, value);
				}
			}
	    }
	
    /**
     * Writes one Item per entry response in the cursor. A null res means a deletion whose DN is
     * parameter.
     */
    private <N, A> void buildStructuredOutput(final N LDAP_Search_OutputSchema,
										            final ProcessingContext<N> pcx,
										            SearchCursor res, 
										            String parameter
											) throws Exception
	{
	    final MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
	
	    final TypedContext<N, A> tc = pcx.getTypedContext(null);
	    tc.getAtomBridge();
	
	    final NodeFactory<N> noteFactory = mutableModel.getFactory(LDAP_Search_OutputSchema);
	
	    mutableModel.getChildElements(LDAP_Search_OutputSchema);
	    
	    String strServerType = null;
	    strServerType = sharedResource.getServerType();
	    
	    if(res == null){
	        N Item = noteFactory.createElement("", "Item", "");
	
	        mutableModel.appendChild(LDAP_Search_OutputSchema, Item);
	
	        String opCodeValue = "LDAP_DELETE";
	        String DNValue = parameter;
	
	        if (opCodeValue != null) {
	
	            N opcode = noteFactory.createElement("", LDAPConstants.LDAP_Monitor_OpCode, "");
	            mutableModel.appendChild(Item, opcode);
	            final N DNvalueNode = noteFactory.createText(opCodeValue);
	            mutableModel.appendChild(opcode, DNvalueNode);
	        }
	        if (DNValue != null) {
	            activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "DN of this entry is " + DNValue + ", and OpCode is " + opCodeValue);
	            N DN = noteFactory.createElement("", LDAPConstants.LDAP_DN, "");
	            mutableModel.appendChild(Item, DN);
	
	            final N DNvalueNode = noteFactory.createText(DNValue);
	            mutableModel.appendChild(DN, DNvalueNode);
	        }
	        return;
	    }
	
	    // The do-while reads the current response before the first res.next(), so the caller must
	    // already have moved the cursor onto a response. A continue jumps to res.next(), which
	    // advances past non-entry responses and skipped deletions.
	    do {
	        if (!res.isEntry()) {
	            continue;
	        }
	
	        Entry entry = res.getEntry();
	        
	        HashMap<String, String> hmAttr = new HashMap<String, String>();

	        // For ADS_ADAM the entry is passed to ConvertObjectGUIDAndObjectSid before its
	        // attributes are read.
	        if (LDAPConstants.LDAP_ServerType_Microsoft_ADS_ADAM.equals(strServerType)) {
				ConvertObjectGUIDAndObjectSid.convertObjectSidAndObjectGUID(entry);
			}
	        
	        Dn distinguishedName=entry.getDn();
	        Collection<Attribute> findAttrs;
	        findAttrs = entry.getAttributes();
	        Iterator<Attribute> enumAttrs = findAttrs.iterator();
	        while(enumAttrs.hasNext()){
		        Attribute anAttr = enumAttrs.next();
		        // Keys come from getUpId, the name as spelled in the response. The later lookups
		        // of uSNCreated, uSNChanged and lastKnownParent therefore match only that exact
		        // spelling.
		        String attrName = anAttr.getUpId();
		        Iterator<Value<?>> enumVals = anAttr.iterator();
		        String items = null;

	            // Process each value

		       if(enumVals != null){
			       // objectSid and objectGUID keep only their first value. Every other attribute
			       // joins all its values with ">".
			       if(attrName.equalsIgnoreCase("objectSid") || attrName.equalsIgnoreCase("objectGUID")){
			    	   hmAttr.put(attrName, enumVals.next().getString());
			       }else {
			    	   while (enumVals.hasNext()) {                       
			                items = (items == null) ? enumVals.next().getString(): items + ">" + enumVals.next().getString();
			           }
			    	   hmAttr.put(attrName, items);
			      }
		       }
	        }

	        String opCodeValue = null;
	        String DNValue = null;
	        String NewDNValue = null;
	        

	        if (LDAPConstants.LDAP_ServerType_Microsoft_ADS_ADAM.equals(strServerType)) {
	            String uSNCreatedValue = hmAttr.get(uSNCreated);
	            String uSNChangedValue = hmAttr.get(uSNChanged);
	            String lastKnownParentValue = hmAttr.get(lastKnownParent);
	            DNValue = hmAttr.get(LDAPConstants.LDAP_Search_DN_FullName);

	            // A DN containing "CN=Deleted Objects" marks a deletion. The original DN is
	            // rebuilt from the part before the first "0ADEL:", minus its last character,
	            // followed by "," and lastKnownParent. For "CN=Bob?0ADEL:rest,CN=Deleted
	            // Objects,DC=ex" with parent "OU=Staff,DC=ex", the result is
	            // "CN=Bob,OU=Staff,DC=ex".
	            if (DNValue.contains("CN=Deleted Objects")) {
	                opCodeValue = "LDAP_DELETE";
	                String value = DNValue.split("0ADEL:")[0];
	                value = value.substring(0, value.length() - 1);
	                // When the parent is itself deleted, handleDNValue resolves the chain over a
	                // separate pooled connection, which is released in the finally block.
	                if (lastKnownParentValue.contains("CN=Deleted Objects")) {
	                	LdapConnection connection = sharedResource.getLdapConnection();
	        		    if(connection == null){
	        		    	throw new LDAPConnectionException();
	        		    }	
	                	try {
	                		DNValue = handleDNValue(DNValue, lastKnownParentValue, connection);
	                	} finally {
	                	if(connection != null){
	        		    	sharedResource.releaseConnection(connection);
	        		    }
	                	}
	                } else {
	                    DNValue = value + "," + lastKnownParentValue;
	                }
	                
	                // With a non-null parameter, a deletion whose rebuilt DN does not contain it,
	                // ignoring case, is skipped and produces no Item.
	                if(parameter != null){
	                	if(!DNValue.toLowerCase().contains(parameter.toLowerCase())) {
	                		// deletion outside the monitored subtree
	                		continue;
	                	}
	                }
	            }else if (uSNCreatedValue.equals(uSNChangedValue)){
	                opCodeValue = "LDAP_ADD";
	            }else{
	            	opCodeValue = "LDAP_MODIFY";
	            }
	            
	        }else if (LDAPConstants.LDAP_ServerType_Oracle_Internet_DS.equals(strServerType) || LDAPConstants.LDAP_ServerType_OpenLDAP_DS.equals(strServerType)) {
	        	
	           	DNValue = hmAttr.get(LDAPConstants.LDAP_Search_DN_FullName);    
	
	            // DN falls back to the entry's own Dn when the DN attribute is missing from the
	            // response.
	            if(DNValue == null && distinguishedName != null){
						DNValue = distinguishedName.getName();
				}        
	            
	            // For these two server types, parameter names the change: "add", "modify",
	            // "modrdn", or any value containing a comma. In the last two cases DN gets
	            // parameter itself and NewDN gets the entry's DN. Other server types get no
	            // OpCode, and DNValue stays null.
	            if("add".equalsIgnoreCase(parameter)){
	            	opCodeValue = "LDAP_ADD";
	            }else if("modify".equalsIgnoreCase(parameter)){
	            	opCodeValue = "LDAP_MODIFY";
	            }else if(parameter.contains(",") || "modrdn".equalsIgnoreCase(parameter)){
	            	opCodeValue = "LDAP_MODIFYDN";
	            	NewDNValue = DNValue;
	            	DNValue = parameter;
	            }
	        }
	
	        // Elements are written in the same order as in buildStructuredOutputForOthers, but
	        // attribute names here are used unchanged.
	        N Item = noteFactory.createElement("", "Item", "");
	
	        mutableModel.appendChild(LDAP_Search_OutputSchema, Item);
	        if (opCodeValue != null) {
	
	            N opcode = noteFactory.createElement("", LDAPConstants.LDAP_Monitor_OpCode, "");
	            mutableModel.appendChild(Item, opcode);
	            final N DNvalueNode = noteFactory.createText(opCodeValue);
	            mutableModel.appendChild(opcode, DNvalueNode);
	        }
	        if (DNValue != null) {
	            N DN = noteFactory.createElement("", LDAPConstants.LDAP_DN, "");
	            mutableModel.appendChild(Item, DN);
	
	            final N DNvalueNode = noteFactory.createText(DNValue);
	            mutableModel.appendChild(DN, DNvalueNode);
	        }
	        if (NewDNValue != null) {
	            N newDNElement = noteFactory.createElement("", LDAPConstants.LDAP_Monitor_NewDN, "");
	            mutableModel.appendChild(Item, newDNElement);
	            final N DNvalueNode = noteFactory.createText(NewDNValue);
	            mutableModel.appendChild(newDNElement, DNvalueNode);
	            activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "DN of this entry is " + DNValue + ", New DN is " + NewDNValue + ", and OpCode is " + opCodeValue);
	        } else {
	            activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "DN of this entry is " + DNValue + ", and OpCode is " + opCodeValue);
	        }
	
	        StringBuffer oc = new StringBuffer(eventSourceConfig.getObjectclasses());
	        String stroc = null;
	        if (oc.length() > 15) {
	            stroc = oc.substring(0, 15) + "...";
	        } else {
	            stroc = oc.toString();
	        }
	
	        final N classname = noteFactory.createElement("", stroc, "");
	        mutableModel.appendChild(Item, classname);

	        Set<String> key = hmAttr.keySet();
            Vector<String> vecKey = new Vector<String>();
            for (String str : key) {
    			vecKey.add(str);
    		}
    		Collections.sort(vecKey, new Comparator<String>() {
    			public int compare(String o1, String o2) {
    				return o1.toString().compareToIgnoreCase(o2.toString());
    			}
    		});
	        
	        for (String attr : vecKey) {
	        	N attrNode = noteFactory.createElement("", attr, "");
	        	mutableModel.appendChild(classname, attrNode);
	        	String value = hmAttr.get(attr);
	        	if(value.contains(">")){
					String[] arrayClass = value.split(">");
					
					for (int i = 0; i < arrayClass.length; i++) {
						generateItem(mutableModel, noteFactory, attrNode, arrayClass[i]);
					}
					
				}else{
					generateItem(mutableModel, noteFactory, attrNode, value);
				}	
			}
	        
	        
	    } while (res.next());
	
	}
    
    /**
     * Rebuilds the DN of a deleted entry whose lastKnownParent is also under Deleted Objects. A
     * base-scope search at lastParent, with a critical AdShowDeleted control, reads that parent's
     * own lastKnownParent, and the method recurses while the parent is still deleted. The
     * recursion depth therefore equals the number of deleted ancestors. The part of dNValue before
     * "0ADEL:", minus its last character, is then joined with "," to the resolved parent. The
     * connection belongs to the caller and is not released here.
     */
    private String handleDNValue(String dNValue, String lastParent, LdapConnection connection) throws Exception{
    	
        SearchRequest req = new SearchRequestImpl();
        req.setScope(SearchScope.OBJECT);
        req.addAttributes( "lastKnownParent" );
        req.setTimeLimit( 0 );
        try {
			req.setBase( new Dn( lastParent ) );
		} catch (LdapInvalidDnException e1) {
			throw e1;
		}
        try {
			req.setFilter( "(objectclass=*)" );
		} catch (LdapException e) {
			throw e;
		}
        req.setSizeLimit( 0 );
  
        AdShowDeleted adSearchDeleted = new AdShowDeleted()
        {
   			public String getOid() {
   				return "1.2.840.113556.1.4.417";
   			}
   			
   			public boolean isCritical() {
   				return true;
   			}
   			
   			public void setCritical(boolean arg0) {
   				
   			}      		
   		};
       
        req.addControl(adSearchDeleted);
       
        SearchCursor searchCursor = null;
        try {
			searchCursor = connection.search(req);
		} catch (LdapException e) {
			throw e;
		} 
        String lastKnownParentValue = null;
        String dn = null;
		try {
			// If several entries come back, the last entry's DN and lastKnownParent are the ones
			// kept.
			while (searchCursor.next()) {
				Entry entry = searchCursor.getEntry();
				dn = entry.getDn().toString();                   
				Attribute attribute = entry.get(lastKnownParent);
				lastKnownParentValue = attribute.getString();
			}
		} catch (LdapException e) {
			throw e;
		} catch (CursorException e) {
			throw e;
		} 
        if (lastKnownParentValue.contains("CN=Deleted Objects")) {
            dn = handleDNValue(dn,lastKnownParentValue, connection);
            
        }else {
            String value = dn.split("0ADEL:")[0];
            value = value.substring(0, value.length() - 1);
            dn = value + "," + lastKnownParentValue;
        }
    	
        String value1 = dNValue.split("0ADEL:")[0];
        value1 = value1.substring(0, value1.length() - 1);
        dNValue = value1 + "," + dn;
    	return dNValue;
    }
    
    /**
     * Appends an item element holding value as text under attrNode.
     */
    private<N> void generateItem(                            
                            final MutableModel<N>    mutableModel,
                            final NodeFactory<N>     noteFactory,
                            N                        attrNode,                                
                            String value)
    {
        N attrItemNode = noteFactory.createElement("", "item", "");
        mutableModel.appendChild(attrNode, attrItemNode);
        N NewDNvalueNode = noteFactory.createText(value);
        mutableModel.appendChild(attrItemNode, NewDNvalueNode);
    }
    
    /**
     * Null-tolerant close. Failures are only logged, so a call from a finally block does not
     * replace the exception already in flight.
     */
    private void closeCursor(Cursor<?> cursor){
        if(cursor != null){
            try {
                cursor.close();
            } catch (Exception e) {
                activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
            }
        }
    }
    
    /**
     * Checks that baseDN is a naming context root by looking for its Deleted Objects container.
     * "DC=ex,DC=com" becomes "CN=Deleted Objects,DC=ex,DC=com", which is searched with base scope,
     * filter objectclass=container and a critical AdShowDeleted control. Returns false when
     * nothing is found or when the returned DN differs other than in case. Errors are logged and
     * rethrown, and the finally block closes the cursor and releases the connection.
     */
    private boolean isRootContext(String baseDN) throws Exception{
	    LdapConnection connection = sharedResource.getLdapConnection();
	    if(connection == null){
	    	throw new LDAPConnectionException();
	    }	
	    baseDN = "CN=Deleted Objects," + baseDN;
    	
        SearchRequest sr = new SearchRequestImpl();
        try {
			sr.setBase( new Dn( baseDN ) );
		} catch (LdapInvalidDnException e) {
			activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
			throw e;
		}
        sr.setScope(SearchScope.OBJECT);
        try {
			sr.setFilter( "(objectclass=container)" );
		} catch (LdapException e) {
			activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
			throw e;
		}

        AdShowDeleted adSearchDeleted = new AdShowDeleted()
        {
            public String getOid()
            {
                return "1.2.840.113556.1.4.417";
            }

            public boolean isCritical()
            {
                return true;
            }

            public void setCritical( boolean isCritical )
            {
                // no op
            }
        };

        sr.addControl(adSearchDeleted );
 
        SearchCursor searchCursor = null;
        try {
			searchCursor = connection.search(sr);
		} catch (LdapException e) {
			activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
			throw e;
		}

        try {
			if (!searchCursor.next()) {
				return false;
			}
		    Entry entry = searchCursor.getEntry();
		    Dn dn = entry.getDn();
		    if(!dn.toString().equalsIgnoreCase(baseDN)){
		    	return false;
		    }
		} catch (LdapException e) {
			activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
			throw e;
		} catch (CursorException e) {
			activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
			throw e;
		} finally{
			closeCursor(searchCursor);
			if(connection != null){
	        	sharedResource.releaseConnection(connection);
		    }
		}

	return true;
	  
	}
	
	
}
