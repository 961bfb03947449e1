package com.tibco.bw.thor.management.persistence.rdbms;

import com.tibco.bw.thor.management.common.ConfigUtil;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.ExecutedCommandQuery;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.neo.exception.BaseException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each operation runs in a do/while loop that repeats only when handleError sets tryAgain. The
 * statement and result set are closed in finally on every pass, so each attempt prepares fresh
 * ones from getConnection().
 */
public class BWRDBMSDataManager implements BWAdminDataManager {
	private final Logger logger = LoggerFactory.getLogger(getClass());

	// Outcome of handleError: retry the operation, ignore the error or rethrow the exception.
	private static class ErrorResponse {
		Exception exception;
		boolean tryAgain;
		boolean ignore;
	}

	/**
	 * Filters on whichever of appId and appNodeName are non-null. With both null, every row of the
	 * table is returned.
	 */
	@Override
	public Collection<AppInstance> getAllAppInstances(AppInstanceQuery query) throws Exception {
		Collection<AppInstance> appInstances = new ArrayList<AppInstance>();
		boolean whereClause = false;
		String sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.AppInstance).toString();
		if (query.getAppId() != null) {
			sql = new StringBuilder(sql).append(" WHERE appId = :appId").toString();
			whereClause = true;
		}

		if (query.getAppNodeName() != null) {
			// The flag picks the joining keyword. appNodeName alone gives "... where appNodeName =
			// :appNodeName", and both give "... WHERE appId = :appId and appNodeName =
			// :appNodeName".
			if (whereClause) {
				sql = new StringBuilder(sql).append(" and").toString();
			} else {
				sql = new StringBuilder(sql).append(" where").toString();
				whereClause = true;
			}
			sql = new StringBuilder(sql).append(" appNodeName = :appNodeName").toString();
		}
		logDebugMessage("Query to get the app instances", sql);
		boolean again = false;
		NamedPreparedStatement statement = null;
		ResultSet rs = null;
		do {
			again = false;
			try {
				statement = new NamedPreparedStatement(getConnection(), sql);
				// Parameters are bound under the same null checks that added them to the SQL, so
				// the named placeholders and the bindings always match.
				if (query.getAppId() != null) {
					statement.setString("appId", query.getAppId());
				}
				if (query.getAppNodeName() != null) {
					statement.setString("appNodeName", query.getAppNodeName());
				}
				rs = statement.executeQuery();
				while (rs.next()) {
					AppInstance appInstance = new AppInstance();
					appInstance = new AppInstance();
					appInstance.setAppNodeName(rs.getString("appNodeName"));
					appInstance.setDeploymentStatus(rs.getString("deploymentStatus"));
					appInstance.setDeploymentStatusDetail(rs.getString("deploymentResultMsg"));
					appInstance.setProfileName(fromDBProfileName(rs.getString("profileName")));
					if (query.isIncludeProperties()) {
						// The hash is taken after the setters above, from the instance as filled
						// in so far and the row's appid column. Moving this call ahead of them
						// changes its input.
						String hashForProperties = DBUtils.computeHash(appInstance, rs.getString("appid"));
						Map<String, Map<String, Property>> properties = getProperties(hashForProperties);
						Map<String, Map<String, Property>> profileProps = getProfile(rs.getString("profile"),
								hashForProperties);
						// The "" key holds the instance's own properties. Any further key marks
						// the instance as having updated properties.
						Map<String, Property> props = properties.get("");
						if (properties.size() > 1) {
							appInstance.setPropertiesUpdated(true);
						}
						appInstance.setEnabled(ConfigUtil.getEnabledFlag(props));
						// Profile properties are looked up by the converted profile name. When
						// that profile has no entry, profileContent is left unset.
						props = profileProps.get(appInstance.getProfileName());
						if (props != null) {
							appInstance.setProfileContent(props.values());
						}
					}
					appInstances.add(appInstance);
				}
			} catch (Exception e) {
				// On ignore the loop ends and the instances collected so far are returned.
				// Otherwise the exception chosen by handleError propagates.
				ErrorResponse res = handleError("getAllAppInstances", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
				if (statement != null) {
					// A close failure here is rethrown unchecked and replaces any exception
					// already leaving the try block.
					try {
						statement.close();
					} catch (SQLException se) {
						throw new RuntimeException("Failed to close SQL statement ", se);
					}
				}
			}
		} while (again);
		return appInstances;
	}

	@Override
	public Collection<InstalledSoftware> getAllInstalledSoftware(InstalledSoftwareQuery query) throws Exception {
		Collection<InstalledSoftware> softwares = new ArrayList<InstalledSoftware>();
		String sql = null;
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			again = false;
			try {
				// Both filters apply only when both values are set. A null machine name lists
				// every row that has a machine name, whatever tibcoHome is. A machine name without
				// tibcoHome filters on the machine alone.
				if (query.getMachineName() != null && query.getTibcoHome() != null) {
					sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.InstalledSoftware)
							.append(" WHERE machineName = ? and tibcoHome = ?").toString();
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, query.getMachineName());
					statement.setString(2, query.getTibcoHome());
					rs = statement.executeQuery();
				} else if (query.getMachineName() == null) {
					sql = new StringBuilder("select * from ").append(DBUtils.TableNames.InstalledSoftware)
							.append(" where machineName is not null").toString();
					statement = getConnection().prepareStatement(sql);
					rs = statement.executeQuery();
				} else {
					sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.InstalledSoftware)
							.append(" WHERE machineName = ? ").toString();
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, query.getMachineName());
					rs = statement.executeQuery();
				}
				// Logged after execution, so it shows the SQL of the branch actually taken.
				logDebugMessage("Query to get the installed software", sql);
				while (rs.next()) {
					InstalledSoftware software = new InstalledSoftware();
					software.setDescription(rs.getString("description"));
					software.setProductType(rs.getString("productType"));
					software.setProductVersion(rs.getString("version"));
					software.setProductHome(rs.getString("prodHome"));
					software.setProductBuild(rs.getString("build"));
					software.setTibcoHome(rs.getString("tibcoHome"));
					software.setProductName(rs.getString("prodDisplayName"));
					software.setProductSPVersion(rs.getString("spVersion"));
					software.setProductHFVersion(rs.getString("hotfixVersion"));
					software.setMachineName(rs.getString("machineName"));
					software.setBundle(rs.getString("bundle"));
					softwares.add(software);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getAllInstalledSoftware", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
		return softwares;
	}

	@Override
	public Collection<ExecutedCommand> getAllExecutedCommands(ExecutedCommandQuery query) throws Exception {
		Collection<ExecutedCommand> pendingCommands = new ArrayList<ExecutedCommand>();
		// Rows without a command name are left out.
		String sql = new StringBuilder("select * FROM ").append(DBUtils.TableNames.CommandHistory)
				.append(" WHERE commandName IS NOT NULL").toString();

		logDebugMessage("Query to get the executed commands", sql);
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				rs = statement.executeQuery();
				while (rs.next()) {
					ExecutedCommand command = new ExecutedCommand();
					command.setCommandName(rs.getString("commandName"));
					command.setCommandParams(rs.getString("commandParams"));
					command.setStatus(rs.getString("executionStatus"));
					// getLong reads SQL NULL as 0, so a missing time shows as 0.
					command.setTimetaken(rs.getLong("timeTaken"));
					pendingCommands.add(command);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getAllExecutedCommands", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
				if (statement != null) {
					try {
						statement.close();
					} catch (SQLException se) {
						throw new RuntimeException("Failed to close SQL statement ", se);
					}
				}
			}
		} while (again);
		return pendingCommands;
	}

	/**
	 * Updates the home of an existing domain/agent pair, or inserts the pair when the update
	 * touches no row.
	 */
	@Override
	public void addBWAgentToDomain(String domainName, DomainConfig domainConfig) throws Exception {
		// Update the entry if it already exists

		String sql = String.format("UPDATE %s SET domainHome = ? where domainName = ? and agentName = ?",
				DBUtils.TableNames.DomainConfig);
		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, domainConfig.getHome());
				statement.setString(2, domainName);
				statement.setString(3, domainConfig.getAgentName());
				logDebugMessage("Query to add bwagent to domain [update]", sql);
				// Inside a do/while, continue jumps to the loop condition. again is false at this
				// point, so the loop ends and finally closes the statement.
				if (statement.executeUpdate() == 1) {
					continue;
				}
				// Closed before the variable is reused for the insert. Closing it again in finally
				// has no effect under JDBC.
				statement.close();
				// Does not exist so insert
				sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.DomainConfig)
						.append(" (domainName, agentName, domainHome) VALUES (?, ?, ?)").toString();
				logDebugMessage("Query to add bwagent to domain [insert]", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, domainName);
				statement.setString(2, domainConfig.getAgentName());
				statement.setString(3, domainConfig.getHome());
				int rowcount = 0;
				try {
					rowcount = statement.executeUpdate();
				} catch (SQLException ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("Can not add bw agent to domain[").append(
								domainConfig.getAgentName()).append(", ").append(domainName).append("]: ").toString(), ex);
					}
					throw new RuntimeException(new StringBuilder("Can not add bw agent to domain[").append(
							domainConfig.getAgentName()).append(", ").append(domainName).append("]: ").toString(), ex);
				}
				if (rowcount == 1) {
					continue;
				}
				// Reached when the insert reports a row count other than 1.
				throw new RuntimeException(new StringBuilder("Cannot add bw agent to domain: ").append(
						domainConfig.getAgentName()).append(", ").append(domainName).toString());
			} catch (Exception e) {
				ErrorResponse res = handleError("addBWAgentToDomain", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * A missing row is not an error because the update count is not checked.
	 */
	@Override
	public void removeBWAgentFromDomain(String domainName, String agentName) throws Exception {
		String sql = new StringBuilder("DELETE FROM ").append(DBUtils.TableNames.DomainConfig)
				.append(" WHERE domainName = ? and agentName = ?").toString();

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Query to delete bwagent from domain : ").append(sql).toString());
		}

		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, domainName);
				statement.setString(2, agentName);
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("removeBWAgentFromDomain", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Matches with LIKE on upper-cased values, so the comparison ignores case and % or _ in the
	 * arguments act as wildcards. Returns null when nothing matches and throws BaseException when
	 * more than one row does.
	 */
	@Override
	public DomainConfig getBWAgentOfADomain(String domainName, String agentName) throws Exception {
		Collection<DomainConfig> domainConfigs = new ArrayList<DomainConfig>();
		String sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.DomainConfig)
				.append(" where UPPER(domainName) like UPPER(:domainName)")
				.append(" and UPPER(agentName) like UPPER(:agentName)").toString();

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Query to get bwagent of domain : ").append(sql).toString());
		}

		boolean again = false;
		NamedPreparedStatement statement = null;
		ResultSet rs = null;

		do {
			again = false;
			try {
				statement = new NamedPreparedStatement(getConnection(), sql);
				statement.setString("domainName", domainName);
				statement.setString("agentName", agentName);
				rs = statement.executeQuery();
				DomainConfig config = null;
				while (rs.next()) {
					config = new DomainConfig();
					config.setHome(rs.getString("domainHome"));
					config.setDomainName(rs.getString("domainName"));
					// agentName is taken from the argument, not the row, so it keeps the caller's
					// text and casing.
					config.setAgentName(agentName);
					domainConfigs.add(config);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getBWAgentOfDomain", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
		if (domainConfigs.size() == 0) {
			return null;
		}
		if (domainConfigs.size() > 1) {
			throw new BaseException(new StringBuilder("Found more than one entry for the query ").append(sql).toString());
		}
		return domainConfigs.iterator().next();
	}

	/**
	 * Updates the machine row keyed by machineName, or inserts one when the update touches no row.
	 */
	@Override
	public void addMachine(Machine machine) throws Exception {
		// Update the entry if it already exists

		String sql = String.format("UPDATE %s SET os = ?, osPatchLevel = ?, ipAddress = ? where machineName = ?",
				DBUtils.TableNames.Machine);

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Query to add machine [update] : ").append(sql).toString());
		}

		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, machine.getOS());
				statement.setString(2, machine.getOSPatchLevel());
				statement.setString(3, machine.getIpAddress());
				statement.setString(4, machine.getName());
				// Any count other than 1 leads to the insert. An insert that does not report
				// exactly one row raises BaseException, which passes through handleError like any
				// other failure.
				if (statement.executeUpdate() != 1) {
					statement.close();
					// Does not exist so insert
					sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.Machine)
							.append(" (machineName, os, osPatchLevel, ipAddress) VALUES (?, ?, ?, ?)").toString();

					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("Query to add machine [insert] : ").append(sql).toString());
					}

					statement = getConnection().prepareStatement(sql);
					statement.setString(1, machine.getName());
					statement.setString(2, machine.getOS());
					statement.setString(3, machine.getOSPatchLevel());
					statement.setString(4, machine.getIpAddress());
					int rowcount = statement.executeUpdate();
					if (rowcount != 1) {
						throw new BaseException(new StringBuilder("Cannot add machine: ").append(machine.getName()).toString());
					}
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("addMachine", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Only the name of the argument is used. The first matching row is returned as a new Machine,
	 * or null when none matches.
	 */
	@Override
	public Machine getMachine(Machine machine) throws Exception {
		String selectQuery = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.Machine)
				.append(" WHERE machineName = ? ").toString();

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Query to get machine : ").append(selectQuery).toString());
		}

		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(selectQuery);
				statement.setString(1, machine.getName());
				rs = statement.executeQuery();
				// With no row, continue ends the loop because again is false, and the method
				// returns null.
				if (!rs.next()) {
					continue;
				}
				Machine machineInfo = new Machine();
				machineInfo.setName(rs.getString("machineName"));
				machineInfo.setOS(rs.getString("os"));
				machineInfo.setOSPatchLevel(rs.getString("osPatchLevel"));
				machineInfo.setIpAddress(rs.getString("ipAddress"));
				return machineInfo;

			} catch (Exception e) {
				ErrorResponse res = handleError("getMachine", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
		return null;
	}

	/**
	 * Does not insert: when no row has this machine name, nothing changes and no error is raised.
	 */
	@Override
	public void updateMachine(Machine machine) throws Exception {
		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.Machine)
						.append(" SET ipAddress = ?, os = ?, osPatchLevel = ? WHERE machineName = ?").toString();
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Query to update machine : ").append(sql).toString());
				}
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, machine.getIpAddress());
				statement.setString(2, machine.getOS());
				statement.setString(3, machine.getOSPatchLevel());
				statement.setString(4, machine.getName());
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("updateMachine", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Deleting a machine name with no row is not an error.
	 */
	@Override
	public void deleteMachine(String machineName) throws Exception {
		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				String sql = new StringBuilder("DELETE FROM ").append(DBUtils.TableNames.Machine)
						.append(" WHERE machineName = ?").toString();
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Query to delete machine : ").append(sql).toString());
				}
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, machineName);
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteMachine", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Same update-then-insert pattern keyed by agentName. Neither statement writes agentAddress,
	 * so an existing address survives this call and a new row starts without one.
	 */
	@Override
	public void addBWAgent(AgentInfo agent) throws Exception {
		// Update the entry if it already exists

		String sql = String
				.format("UPDATE %s SET machineName = ?, tibcoHome = ?, agentVersion = ?, configState = ?, installationName = ? where agentName = ?",
						DBUtils.TableNames.BWAgent);
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Query to add BWAgent [update] : ").append(sql).toString());
		}

		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, agent.getMachineName());
				statement.setString(2, agent.getTibcoHome());
				statement.setString(3, agent.getVersion());
				statement.setString(4, agent.getConfigState());
				statement.setString(5, agent.getInstallationName());
				statement.setString(6, agent.getName());
				if (statement.executeUpdate() != 1) {
					statement.close();
					sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.BWAgent)
							.append(" (machineName, agentName, tibcoHome, agentVersion, configState, installationName) VALUES (?, ?, ?, ?, ?, ?)")
							.toString();

					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("Query to add BWAgent [insert]  : ").append(sql).toString());
					}

					statement = getConnection().prepareStatement(sql);
					statement.setString(1, agent.getMachineName());
					statement.setString(2, agent.getName());
					statement.setString(3, agent.getTibcoHome());
					statement.setString(4, agent.getVersion());
					statement.setString(5, agent.getConfigState());
					statement.setString(6, agent.getInstallationName());
					int rowcount = statement.executeUpdate();
					if (rowcount != 1) {
						throw new BaseException(new StringBuilder("Cannot add agent: ").append(agent.getName()).toString());
					}
				}
			} catch (Exception ex) {
				ErrorResponse res = handleError("addBWAgent", ex);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}

			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Only changes an existing row. When no agent has this name, nothing is written and no error
	 * is raised.
	 */
	public void updateAgentAddress(String agentName, String address) throws Exception {
		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.BWAgent)
						.append(" SET agentAddress = ? WHERE agentName = ?").toString();
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Query to update agent address : ").append(sql).toString());
				}

				statement = getConnection().prepareStatement(sql);
				statement.setString(1, address);
				statement.setString(2, agentName);
				statement.executeUpdate();
			} catch (Exception ex) {
				ErrorResponse res = handleError("updateAgentAddress", ex);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}

			} finally {
				if (statement != null) {
					try {
						statement.close();
					} catch (SQLException se) {
						throw new RuntimeException("Failed to close SQL statement ", se);
					}
				}
			}
		} while (again);
	}
}
