/*
 * Connects this process to an ActiveSpaces metaspace and prepares spaces in it. connect builds a
 * member definition from the given URLs, timeout, data store and role, and opens the metaspace
 * with autojoin set for that role. createAndJoinSpace defines the chosen space on that metaspace
 * at once. It then returns a deferred task that joins the space as seeder, recovers it with its
 * stored data if needed, and waits until it is ready. joinSpace returns a task that joins as leech
 * instead. Callers run the returned Callables themselves; nothing is joined until call() runs.
 */
package com.tibco.bw.thor.management.persistence.as;

import com.tibco.as.space.ASException;
import com.tibco.as.space.Member;
import com.tibco.as.space.MemberDef;
import com.tibco.as.space.Metaspace;
import com.tibco.as.space.RecoveryOptions;
import com.tibco.as.space.Space;
import com.tibco.as.space.SpaceDef;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.impl.ASMetaspace;
import com.tibco.bw.thor.management.persistence.BWAdminPersistenceMessageBundle;
import com.tibco.neo.exception.BaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MetaspaceUtil {

	private static final Logger logger = LoggerFactory.getLogger(MetaspaceUtil.class.getName());

	/**
	 * Join the Metaspace and create a Metaspace member with autojoin enabled for the given agent role.
	 *
	 * @return the connected Metaspace
	 */
	public static Metaspace connect(final String memberName, final String discoveryUrl, final String listenUrl,
									final String remoteListenUrl, final String remoteDiscoveryUrl, final String msName,
									final String dataStoreLocation, final String connectionTimeout, final String agentRole) throws Exception {
		
		
		MemberDef memberDef = MemberDef.create();
		memberDef.setMemberName(memberName);
		// connectionTimeout must be a decimal string. A null or non-numeric value throws
		// NumberFormatException here, before any connection is attempted, and that exception is
		// not wrapped in BaseException.
		memberDef.setConnectTimeout(Long.parseLong(connectionTimeout));
		if (discoveryUrl != null) {
			memberDef.setDiscovery(discoveryUrl);
		}
		if (listenUrl!= null) {
			memberDef.setListen(listenUrl);
		}
		// Unlike the URLs, the data store location is set without a null check, so a null value is
		// passed straight to the member definition.
		memberDef.setDataStore(dataStoreLocation);

		if (remoteListenUrl!= null) {
			memberDef.setRemoteListen(remoteListenUrl);
		}
		 if (remoteDiscoveryUrl!= null) {
			 memberDef.setRemoteDiscovery(remoteDiscoveryUrl);
		 }
		 
		// The member context carries the agent role under "distRole", the same role that is passed
		// below as the autojoin role.
		Tuple tuple = Tuple.create();
		tuple.putString("distRole", agentRole);
		
		memberDef.setContext(tuple);
		Metaspace bw6metaspace =null;
		try {
			// These options reach the ASMetaspace constructor alongside the member definition,
			// turning on autojoin for the given role.
			Map<String, String> p = new HashMap<String, String>();
			p.put("-autojoin", "true");
			p.put("-autojoin.role", agentRole);
			bw6metaspace = new ASMetaspace(msName, memberDef, p);
			return bw6metaspace;	
		}catch (ASException ase) {

			// Only ASException is translated. It is logged at debug level with its stack trace and
			// rethrown as BaseException under the connection-failed bundle key. Any other
			// exception propagates unchanged.
			if (logger.isDebugEnabled()) {
				logger.debug(ase.getMessage(), ase);
			}
			throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_CONNECTION_FAILED, ase);
		}
	}

	/**
	 * Create the Space definition using the properties,
	 * define it to metaspace and return a task that joins the space
	 *
	 * @param ms the ASMS
	 * @param spaceName the name of the space
	 * @param props properties used for the space definition and the recovery quorum
	 * @return a task that joins the space as seeder and returns it once ready
	 */
	public static Callable<Space> createAndJoinSpace(final Metaspace ms, final SpaceUtil.SpaceNames spaceName, final Properties props) throws Exception {
		
		// spacedef stays null unless a case below matches and its SpaceUtil factory returns a
		// definition. Enum constants with no case fall to default and are rejected after the
		// switch.
		SpaceDef spacedef = null;
		switch (spaceName) {
		case MachineSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createMachinesSpaceDef(props);
				spacedef = spaceDef;
				// defineSpace runs synchronously, before the task exists, so a definition failure
				// surfaces from createAndJoinSpace itself rather than from call().
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create MachineSpace Definition", ase);
			}
			break;
		case BWAgentSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createBWAgentSpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create BWAgentSpace Definition", ase);
			}
			break;
		case BWTeaAgentSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createBWTeaAgentSpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create BWTeaAgentSpace Definition", ase);
			}
			break;
		case DomainSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createDomainSpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create DomainSpace Definition", ase);
			}
			break;
		case DomainConfigSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createDomainConfigSpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create DomainConfigSpace Definition", ase);
			}
			break;
		case ServerSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createServersSpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create ServerSpace Definition", ase);
		}
		break;
		case AppNodeStatusSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createAppNodeStatusSpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create AppNodeStatusSpace Definition", ase);
			}
			break;
		case AppNodeConfigSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createAppNodeConfigSpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create AppNodeConfigSpace Definition", ase);
			}
			break;
		case ApplicationSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createApplicationSpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create ApplicationSpace Definition", ase);
			}
			break;
		case PropertiesSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createPropertiesSpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create PropertiesSpace Definition", ase);
			}
			break;

		case ApplicationInstanceSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createApplicationInstaceSpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create AppInstanceSpace Definition", ase);
			}
			break;

		case AppSpaceSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createAppSpaceSpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create AppSpaceSpace Definition", ase);
			}
			break;
		case EarSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createStagingSpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create EarSpace Definition", ase);
			}
			break;
		case CommandHistorySpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createCommandHistorySpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create CommandHistorySpace Definition", ase);
			}
			break;
		case InstalledSoftwareSpace:
			try {
				final SpaceDef spaceDef = SpaceUtil.createInstalledSoftwareSpaceDef(props);
				spacedef = spaceDef;
				ms.defineSpace(spaceDef);
			} catch (final ASException ase) {
				throw new BaseException("Cannot create InstalledSoftwareSpace  Definition", ase);
			}
			break;
			case BWProcessSpace:
				try {
					final SpaceDef spaceDef = SpaceUtil.createBWProcessSpaceDef(props);
					spacedef = spaceDef;
					ms.defineSpace(spaceDef);
				} catch (final ASException ase) {
					throw new BaseException("Cannot create BWProcessSpace  Definition", ase);
				}
				break;
			case BWServiceReferenceSpace:
				try {
					final SpaceDef spaceDef = SpaceUtil.createBWServiceReferenceSpaceDef(props);
					spacedef = spaceDef;
					ms.defineSpace(spaceDef);
				} catch (final ASException ase) {
					throw new BaseException("Cannot create BWServiceReferenceSpace  Definition", ase);
				}
				break;
			case BindingSpace:
				try {
					final SpaceDef spaceDef = SpaceUtil.createBindingSpaceDef(props);
					spacedef = spaceDef;
					ms.defineSpace(spaceDef);
				} catch (final ASException ase) {
					throw new BaseException("Cannot create BindingSpace  Definition", ase);
				}
				break;
			case ArchiveContentSpace:
				try {
					final SpaceDef spaceDef = SpaceUtil.createArchiveContentSpaceDef(props);
					spacedef = spaceDef;					
					ms.defineSpace(spaceDef);
				} catch (final Exception ase) {
					throw new BaseException("Cannot create ArchiveContentSpace  Definition", ase);
				}
				break;
		default:
			break;
		}

		// A null here means either the default branch was taken or the factory returned null. The
		// enum name goes into the message, for example "[DomainSpace]".
		if (spacedef == null)
			throw new BaseException("Cannot create SpaceDefinition for [" + spaceName.toString() + "]");
		
		// The definition is copied into a final local so the anonymous task can capture it.
		final SpaceDef spaceDef = spacedef;
		// The quorum defaults to "1" when the property is absent. A non-integer such as "two"
		// makes parseInt throw NumberFormatException after the space is already defined, and no
		// task is returned.
		final String quorunSize = props.getProperty("bw.agent.technology.as.quorumSize", "1");
		/**
		 * The returned task joins the space as seeder. While the space is not READY it polls its state;
		 * 		if the space is in RECOVER state, a recovery with data is requested and polling stops.
		 * 		Afterwards it waits for the space to be ready.
		 */
		final int quorum = Integer.parseInt(quorunSize);
		final Callable<Space> callable =  new Callable<Space>() {

			@Override
			public Space call() throws Exception {

				// Joins under the definition's own name with the SEEDER role, so this member holds
				// data for the space.
				Space space = SpaceUtil.joinSpace(ms, spaceDef.getName(), Member.DistributionRole.SEEDER);

				/**
				 * A space that was persisted to a datastore stays in RECOVER state until it is recovered.
				 */

				while (space.getSpaceState() != SpaceDef.SpaceState.READY) {
					// The state is re-read on every pass, every 10 ms. The loop ends only when the
					// space reaches READY or RECOVER; any other state just keeps it sleeping.
					if (space.getSpaceState() == SpaceDef.SpaceState.RECOVER ) {
						/**
						 * the space is in recover state, so recover it with its data from the datastore
						 */
						if (logger.isDebugEnabled()) {
							logger.debug("Recovering [" + spaceDef.getName() + "]");
						}
						try {
							// Recovery is requested with setLoadWithData(true), so the persisted
							// tuples are loaded along with the space, using the quorum parsed
							// above.
							ms.recoverSpace(spaceDef.getName(), RecoveryOptions.create()
									.setLoadWithData(true)
									/**
									 * quorum taken from bw.agent.technology.as.quorumSize (default 1)
									 */
									.setQuorum(quorum));
						} catch (ASException e) {
							throw new BaseException("Data from [" + spaceDef.getName() + "] cannot be recovered", e);
						}
						// Only one recovery request is made. The loop then exits, and waitForReady
						// below blocks until the recovered space becomes usable.
						break;
					}
					// An interrupt during this sleep throws InterruptedException out of call()
					// uncaught.
					Thread.sleep(10);
				}

				try {
					// This wait runs on both exit paths. Once the loop has seen READY it should
					// return quickly; after a recovery request it blocks until the space is ready.
					space.waitForReady();
				} catch (final ASException e) {
					throw new BaseException(spaceDef.getName() + " is not ready", e);
				}
				if (logger.isDebugEnabled()) {
					// space.size() is only evaluated when debug logging is on, so the entry count
					// costs nothing otherwise.
					logger.debug("Number of entries in [" + spaceDef.getName() + "] :" + space.size());
				}
				// One dot goes to standard output for each seeder space that becomes ready, giving
				// a progress trail when several tasks run. The leech task prints nothing.
				System.out.print('.');
				System.out.flush();

				return space;
			}
		};
		return callable;

	}
	/**
	 * Join the space and retrieve the Space handle. This user is set to be LEECH role
	 *
	 * @param ms the metaspace
	 * @param spaceName the name of the space
	 * @return  a task that joins the space and returns the ASSpace space handle once ready
	 * @throws Exception if the space cannot be joined
	 */
	public static Callable<Space> joinSpace(final Metaspace ms, final SpaceUtil.SpaceNames spaceName) throws Exception {

		// Unlike createAndJoinSpace, this method calls neither defineSpace nor recovery, and it
		// returns immediately. All work happens when call() runs.
		final Callable<Space> callable =  new Callable<Space>() {

			@Override
			public Space call() throws Exception {

				// The space name comes from the enum constant's toString(), whereas the seeder
				// task uses the SpaceDef name. The LEECH role joins without holding the space's
				// data.
				Space space = SpaceUtil.joinSpace(ms, spaceName.toString(), Member.DistributionRole.LEECH);

				try {
					// Blocks until the space is ready. An ASException is wrapped in BaseException
					// with the space name, while other exceptions from the join propagate as they
					// are.
					space.waitForReady();
				} catch (final ASException e) {
					throw new BaseException(space.getName() + " is not ready", e);
				}


				if (logger.isDebugEnabled()) {
					// Logs the entry count at debug level only, with the space name in brackets.
					logger.debug("Number of entries in [ :" + space.getName() + "] :" + space.size());
				}

				return space;
			}
		};
		return callable;

	}


}
