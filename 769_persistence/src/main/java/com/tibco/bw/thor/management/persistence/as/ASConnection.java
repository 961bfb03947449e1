/*
 * Connects this process to an ActiveSpaces metaspace using settings from a Properties object. It
 * then obtains one Space per SpaceNames constant and keeps them in a map for the typed getters.
 * The constructor runs init at once, so a constructed instance is already connected, or
 * construction threw. In the server role it connects as "seeder", checks that the data store
 * folder exists, creates and joins every space in parallel, and prints the seeder count against
 * minSeederCount and quorumSize. Other roles only connect and join. Every getter goes through
 * getSpace, which refuses a space that is no longer valid, and destroy closes the whole metaspace.
 */
package com.tibco.bw.thor.management.persistence.as;

import static com.tibco.bw.thor.management.persistence.BWAdminPersistenceMessageBundle.*;
import static com.tibco.bw.thor.management.persistence.as.SpaceUtil.SpaceNames.*;

import com.tibco.as.space.ASCommon;
import com.tibco.as.space.LogLevel;
import com.tibco.as.space.Member;
import com.tibco.as.space.Metaspace;
import com.tibco.as.space.Space;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.persistence.as.SpaceUtil.SpaceNames;
import com.tibco.neo.exception.BaseException;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the class that establishes the connection between the metaspace and
 * the seeders
 */
public class ASConnection {

	/**
	 * All connection work happens here, so any failure in init propagates out of the constructor.
	 */
	ASConnection(Properties props) throws Exception {
		this.dataStoreProperties = props;
		init(props);
	}

	private final Logger logger = LoggerFactory.getLogger(ASConnection.class
			.getName());
	

	public static final String SERVER = "server";
	public static final String CLIENT = "client";
	public static final String REMOTECLIENT = "remoteclient";
	public static final String ERROR = "error";
	public static final String DEBUG = "debug";
	public static final String INFO = "info";
	public static final String FINE = "fine";
	public static final String FINER = "finer";

	private Metaspace metaSpace;
	/**
	 * Filled in init from the name each returned Space reports, so a space name must match a
	 * SpaceNames constant exactly or valueOf throws IllegalArgumentException.
	 */
	private final Map<SpaceNames, Space> spaces = new HashMap<SpaceNames, Space>(SpaceNames.values().length);
	/**
	 * Forced to REMOTECLIENT for admin CLI members. Compared case-insensitively with SERVER to
	 * choose the seeder path.
	 */
	private String agentRole;
	
	private final Properties dataStoreProperties;

	void init(Properties props) throws Exception {

		String networkName = props
				.getProperty("bw.agent.networkName");
		String discoveryURL = props
				.getProperty("bw.agent.technology.as.discoveryURL");
		String listenURL = props.getProperty("bw.agent.technology.as.listenURL");
		String adminListenURL = props.getProperty("admin.listenURL", null);
		String remoteListenURL = props
				.getProperty("bw.agent.technology.as.remoteListenURL");
		String memberName = props.getProperty("bw.agent.memberName");
		// Stays "-1" except for remote clients, which use connectionTimeout with a default of
		// "60000".
		String timeout = "-1";
		String dataStoreLocation = props.getProperty("bw.agent.technology.as.dataStoreLocation");
		agentRole = props.getProperty("bw.agent.technology.as.role");
		String logLevel = props.getProperty("bw.agent.technology.as.loglevel");
		String remoteDiscoveryURL = props.getProperty("bw.agent.technology.as.remoteDiscoveryURL");
		// Both default to 1 when absent, and parseInt throws NumberFormatException on a
		// non-numeric value.
		int minSeederCount = Integer.parseInt(props.getProperty("bw.agent.technology.as.minSeederCount", "1"));
		int quorumSize = Integer.parseInt(props.getProperty("bw.agent.technology.as.quorumSize", "1"));
		

		// A member name containing "admin.cli", or an explicit remoteclient role, makes this a
		// remote client. It listens on admin.listenURL and drops the remote listen URL. If a
		// remote discovery URL is set, it also drops the discovery and listen URLs so that only
		// the remote discovery URL is used.
		if ((memberName != null && memberName.contains("admin.cli"))
				|| REMOTECLIENT.equalsIgnoreCase(agentRole)) {
			
			agentRole = REMOTECLIENT;
			listenURL = adminListenURL;			
			remoteListenURL = null;
			if(remoteDiscoveryURL != null)
			{
				discoveryURL = null;
				listenURL = null;
			}
			
			timeout = props.getProperty("bw.agent.technology.as.connectionTimeout", "60000");
		}else
		{
			// Members that are not remote clients never use a remote discovery URL, even when one
			// is configured.
			remoteDiscoveryURL = null;
		}

		// A missing or unrecognized level leaves the ActiveSpaces log level unchanged, and "debug"
		// maps to FINEST.
		if (ERROR.equalsIgnoreCase(logLevel)) {
			ASCommon.setLogLevel(LogLevel.ERROR);
		} else if (DEBUG.equalsIgnoreCase(logLevel)) {
			ASCommon.setLogLevel(LogLevel.FINEST);
		} else if (INFO.equalsIgnoreCase(logLevel)) {
			ASCommon.setLogLevel(LogLevel.INFO);
		} else if (FINE.equalsIgnoreCase(logLevel)) {
			ASCommon.setLogLevel(LogLevel.FINE);
		} else if (FINER.equalsIgnoreCase(logLevel)) {
			ASCommon.setLogLevel(LogLevel.FINER);
		}
		// Connect to the metaspace.
		// if the agent is in seeder role and the connect is successful
		   // then create and join the spaces.
		// else if the connect is successful
		  // then join the spaces.
		
		if(memberName != null && !memberName.contains("admin.cli")){
			System.out.println(BW6_ADMIN_AGENT_NAME
					.format(memberName));
		}

		if (SERVER.equalsIgnoreCase(agentRole)) {
			System.out.println(BW6_ADMIN_AGENT_ROLE_DB_SERVER
					.format());
			// dataStoreLocation must be non-null here, or replace throws NullPointerException.
			if(SetupUtils.isWindows()){
				dataStoreLocation = dataStoreLocation.replace("/", "\\");
			}
			
			metaSpace = MetaspaceUtil.connect(memberName, discoveryURL,
					listenURL, remoteListenURL,remoteDiscoveryURL, networkName, dataStoreLocation, timeout, "seeder");
			
			// Checked only after connecting. A missing folder ends construction with a
			// BaseException that names the path.
			java.nio.file.Path dsLocation = Paths.get(dataStoreLocation);
			if(!dsLocation.toFile().exists())
			{
				throw new BaseException(BW6_ADMIN_AGENT_DATA_STORE_LOCATION_INVALID, new Object[]{dataStoreLocation});
			}
			// Create the spaces
			System.out.println(BW6_ADMIN_AGENT_INITIALIZING.format("Enterprise", Metaspace.version()));
			logger.info(BW6_ADMIN_AGENT_INITIALIZING.format("Enterprise", Metaspace.version()));
			
			// One Callable per SpaceNames constant. They run in a dedicated ForkJoinPool so the
			// spaces are set up concurrently, and invokeAll waits until every task has finished.
			List<Callable<Space>> tasks = new ArrayList<Callable<Space>>();
			for (SpaceNames name : SpaceNames.values()) {
				Callable<Space> f = MetaspaceUtil.createAndJoinSpace(metaSpace,
						name, props);
				tasks.add(f);
				
			}
			ForkJoinPool pool = new ForkJoinPool();
			List<Future<Space>> futures = pool.invokeAll(tasks);

			for (Future<Space> f : futures) {
				// get rethrows a task's failure as ExecutionException, which propagates out of
				// init.
				Space s = f.get();
				spaces.put(SpaceNames.valueOf(s.getName()), s);
			}

			pool.shutdown();

			System.out.println();
			System.out.println(BW6_ADMIN_AGENT_INITIALIZATION_COMPLETE);
			logger.info(BW6_ADMIN_AGENT_INITIALIZATION_COMPLETE.format());

			// The seeder list is read from BWAgentSpace.
			Collection<Member> dbServers = spaces.get(SpaceNames.BWAgentSpace).getSeeders();
			System.out.println(BW6_ADMIN_AGENTS_DB_MSG_HEADER.format());
			for(Member dbServer : dbServers) 
			{
				System.out.println(BW6_ADMIN_AGENT_DB_MSG.format(dbServer.getName(), dbServer.getHostAddress()));
			}
			
			// Warns when more than one seeder is present while minSeederCount is 1. For example, 3
			// seeders with minSeederCount 1 prints the warning, but 3 with 2 does not.
			if(dbServers.size() > 1 && minSeederCount == 1)
			{
				System.out.println(BW6_ADMIN_AGENT_MINSEEDER_VILOATION.format(dbServers.size(), minSeederCount));
			}
			
			// Any mismatch warns, whether too many or too few. For example, 2 seeders with
			// quorumSize 3 prints it, and so does 3 with 1.
			if(dbServers.size() != quorumSize)
			{
				System.out.println(BW6_ADMIN_AGENT_QS_VIOLATION.format(dbServers.size(), quorumSize));
			}
		} else {
			System.out.println(BW6_ADMIN_AGENT_CONNECTION
					.format("Enterprise", Metaspace.version()));
			logger.info(BW6_ADMIN_AGENT_CONNECTION
					.format("Enterprise", Metaspace.version()));
			
			// Printing a space and flushing makes output appear on the console before the blocking
			// connect.
			System.out.print(" ");
			System.out.flush();
			// agentRole is passed as the member role, for example client or remoteclient.
			metaSpace = MetaspaceUtil.connect(memberName, discoveryURL,
					listenURL, remoteListenURL, remoteDiscoveryURL, networkName, dataStoreLocation, timeout, agentRole);
			System.out.println(BW6_ADMIN_AGENT_CONNECTION_SUCCESFUL);

			// Join the spaces
			try
			{
				List<Callable<Space>> tasks = new ArrayList<Callable<Space>>();
				for (SpaceNames name : SpaceNames.values()) {
					Callable<Space> f = MetaspaceUtil.joinSpace(metaSpace, name);
					tasks.add(f);
				}
				ForkJoinPool pool = new ForkJoinPool();
				List<Future<Space>> futures = pool.invokeAll(tasks);

				for (Future<Space> f : futures) {
					Space s = f.get();
					spaces.put(SpaceNames.valueOf(s.getName()), s);
				}

				pool.shutdown();
		
				System.out.println();

				
				// Only members that are not the admin CLI print the role and the seeder list.
				if(memberName != null && !memberName.contains("admin.cli") )
				{
					System.out.println(BW6_ADMIN_AGENT_ROLE_DB_CLIENT.format());
					Collection<Member> dbServers = spaces.get(SpaceNames.BWAgentSpace).getSeeders();
					System.out.println(BW6_ADMIN_AGENTS_DB_MSG_HEADER.format());
					for(Member dbServer : dbServers) 
					{
						System.out.println(BW6_ADMIN_AGENT_DB_MSG.format(dbServer.getName(), dbServer.getHostAddress()));
					}					
				}
			}
			catch(Exception ex2)
			{
				// Closes the metaspace when joining or collecting the spaces fails, then rethrows
				// the same exception.
				metaSpace.closeAll();
				throw ex2;
			}
			
		}

	}

	/**
	 * Any failure while closing is wrapped in a BaseException that keeps the original cause.
	 */
	public void destroy() throws Exception {
		try
		{
			metaSpace.closeAll();
		}
		catch(Exception ex)
		{
			throw new BaseException("The connection to metaspace could not be closed ", ex);
		}
		
	}

	public Metaspace getMetaSpace() {
		return metaSpace;
	}
	
	/**
	 * Throws BaseException once the stored space reports it is no longer valid, for example after
	 * a network failure. The message asks for an agent restart, because nothing here reconnects.
	 */
	private Space getSpace(SpaceNames name) throws Exception
	{
		if(spaces.get(name).isValid()){
			return spaces.get(name);
		}else{
			throw new BaseException(name+" is not initialized due to network connection failure. Please restart bwagent.");
		}
	}

	public Space getDomainSpace() throws Exception {
		return getSpace(DomainSpace);
	}

	public Space getMachineSpace() throws Exception {
		return getSpace(MachineSpace);
	}

	public Space getServerSpace() throws Exception {
		return getSpace(ServerSpace);
	}

	public Space getAppNodeStatusSpace() throws Exception {
		return getSpace(AppNodeStatusSpace);
	}
	public Space getAppNodeConfigSpace() throws Exception {
		return getSpace(AppNodeConfigSpace);
	}

	public Space getApplicationSpace() throws Exception {
		return getSpace(SpaceNames.ApplicationSpace);
	}

	/**
	 * Backed by the ApplicationInstanceSpace entry.
	 */
	public Space getAppInstanceSpace() throws Exception {
		return getSpace(ApplicationInstanceSpace);
	}

	public Space getAppSpaceSpace() throws Exception {
		return getSpace(AppSpaceSpace);
	}

	/**
	 * The staging area is backed by the EarSpace entry.
	 */
	public Space getStagingAreaSpace() throws Exception {
		return getSpace(EarSpace);
	}
	
	/**
	 * Backed by the ArchiveContentSpace entry.
	 */
	public Space getArchiveContentAreaSpace() throws Exception {
		return getSpace(ArchiveContentSpace);
	}

	public Space getPropertySpace() throws Exception {
		return getSpace(PropertiesSpace);
	}

	public Space getCommandHistorySpace() throws Exception {
		return getSpace(CommandHistorySpace);
	}

	public Space getInstalledSoftwareSpace() throws Exception {
		return getSpace(InstalledSoftwareSpace);
	}

	public Space getDomainConfigSpace() throws Exception {
		return getSpace(DomainConfigSpace);
	}

	public Space getBWAgentSpace() throws Exception {
		return getSpace(BWAgentSpace);
	}

	public Space getBWTeaAgentSpace() throws Exception {
		return getSpace(BWTeaAgentSpace);
	}
	
	public Space getBWProcessSpace() throws Exception {
		return getSpace(BWProcessSpace);
	}
	
	public Space getBWServiceReferenceSpace() throws Exception {
		return getSpace(BWServiceReferenceSpace);
	}
	
	public Space getBindingSpace() throws Exception {
		return getSpace(BindingSpace);
	}
}
