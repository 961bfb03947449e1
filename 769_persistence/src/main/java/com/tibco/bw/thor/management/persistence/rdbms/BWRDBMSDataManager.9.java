package com.tibco.bw.thor.management.persistence.rdbms;

import com.tibco.bw.thor.management.common.ConfigUtil;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.neo.exception.BaseException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Iterator;
import java.util.Map;

public class BWRDBMSDataManager implements BWAdminDataManager {

	/**
	 * Result of handleError for one failed attempt. If tryAgain is set, the whole statement loop
	 * runs again. If ignore is set, the failure is swallowed and the method goes on past the loop.
	 * Otherwise exception is rethrown to the caller.
	 */
	private static class ErrorResponse {
		Exception exception;
		boolean tryAgain;
		boolean ignore;
	}

	/**
	 * Upserts the row keyed by appId and appNodeName, then stores the .enabled property, then the
	 * profile if a profile name is set. The profile column receives the hash of domain name, EAR
	 * path and EAR name, not profile content.
	 */
	@Override
	public void createAppInstance(Application app, AppInstance appInstance)
			throws Exception {
		String hash = DBUtils.computeHash(app.getDomainName(),
				app.getEarFilePath(), app.getEarFileName());
		// Properties are stored under this key. getAppInstance and updateAppInstance must compute
		// the same key from the same instance fields and app id, or the properties are not found
		// again.
		String hashForProperties = DBUtils.computeHash(appInstance,
				app.getId());

		String sql = null;
		// Profile name and content are copied from the application before the SQL is chosen, so
		// any values already on the instance are overwritten.
		appInstance.setProfileName(app.getProfileName());
		appInstance.setProfileContent(app.getProfileContent());
		// There are two SQL shapes. Without a profile name, the update leaves the profileName
		// column untouched and the insert omits it, so every later parameter index shifts down by
		// one.
		if (appInstance.getProfileName() != null) {
			sql = String.format("UPDATE %s SET deploymentStatus = ?, deploymentResultMsg = ?, profileName = ?, profile = ? where appId = ? and appNodeName = ?",
					DBUtils.TableNames.AppInstance);
		} else {
			sql = String.format("UPDATE %s SET deploymentStatus = ?, deploymentResultMsg = ?, profile = ? where appId = ? and appNodeName = ?",
					DBUtils.TableNames.AppInstance);
		}
		logDebugMessage("Query to create appInstance [update]", sql);
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				statement = getConnection().prepareStatement(sql);

				statement.setString(1, appInstance.getDeploymentStatus());
				statement.setString(2, appInstance.getDeploymentStatusDetail());
				// These indexes must follow the SQL shape chosen above.
				if (appInstance.getProfileName() != null) {
					statement.setString(3, toDBProfileName(appInstance
							.getProfileName()));
					statement.setString(4, hash);
					statement.setString(5, app.getId());
					statement.setString(6, appInstance.getAppNodeName());
				} else {
					statement.setString(3, hash);
					statement.setString(4, app.getId());
					statement.setString(5, appInstance.getAppNodeName());
				}

				// first, try update
				if (statement.executeUpdate() != 1) {
					// seems that the row isnt there, so insert
					statement.close();

					if (appInstance.getProfileName() != null) {
						sql = new StringBuilder("INSERT INTO ")
								.append(DBUtils.TableNames.AppInstance)
								.append(" (appId, appNodeName, state, configState, deploymentStatus, lastUpdate, deploymentResultMsg, profileName, profile) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)")
								.toString();
					} else {
						sql = new StringBuilder("INSERT INTO ")
								.append(DBUtils.TableNames.AppInstance)
								.append(" (appId, appNodeName, state, configState, deploymentStatus, lastUpdate, deploymentResultMsg, profile) VALUES (?, ?, ?, ?, ?, ?, ?, ?)")
								.toString();
					}

					logDebugMessage("Query to create appInstance [insert]", sql);
					// lastUpdate gets System.nanoTime(). That is a monotonic counter with an
					// arbitrary origin, comparable only within one JVM run and not a wall-clock
					// time.
					long timeStamp = System.nanoTime();
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, app.getId());
					statement.setString(2, appInstance.getAppNodeName());
					statement.setString(3, appInstance.getStatus());
					statement.setString(4, appInstance.getConfigState());
					statement.setString(5, appInstance.getDeploymentStatus());
					statement.setLong(6, timeStamp);
					statement.setString(7, appInstance
							.getDeploymentStatusDetail());

					if (appInstance.getProfileName() != null) {
						statement.setString(8, toDBProfileName(appInstance
								.getProfileName()));
						statement.setString(9, hash);
					} else {
						statement.setString(8, hash);
					}
					int rowcount = statement.executeUpdate();
					// A row count other than 1 throws BaseException, which goes through
					// handleError like any other failure.
					if (rowcount != 1) {
						throw new BaseException(
								"Cannot add app instance "
										+ app.getId());
					}
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("createAppInstance", e);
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

		// This runs only after the row loop has succeeded or its failure was ignored.
		storeProperty(hashForProperties, new Property(".enabled", Boolean
				.toString(appInstance.isEnabled())));
		if (appInstance.getProfileName() != null) {
			storeProfile(hash, appInstance.getProfileName(), appInstance
					.getProfileContent());
		}
	}

	/**
	 * Returns the first matching row, or null when none matches. A null state column is read as
	 * "Stopped".
	 */
	@Override
	public AppInstance getAppInstance(AppInstanceQuery query) throws Exception {
		String sql = new StringBuilder("SELECT * FROM ")
				.append(DBUtils.TableNames.AppInstance)
				.append(" WHERE appNodeName = ? AND appId = ? ").toString();
		logDebugMessage("Query to get appInstance", sql);
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			ResultSet rs = null;
			try {
				statement = getConnection().prepareStatement(sql);

				statement.setString(1, query.getAppNodeName());
				statement.setString(2, query.getAppId());

				rs = statement.executeQuery();
				if (rs.next()) {
					AppInstance appInstance = new AppInstance();
					appInstance.setAppNodeName(rs.getString("appNodeName"));
					appInstance.setDeploymentStatus(rs
							.getString("deploymentStatus"));
					appInstance.setDeploymentStatusDetail(rs
							.getString("deploymentResultMsg"));
					appInstance.setProfileName(fromDBProfileName(rs
							.getString("profileName")));
					String state = rs.getString("state") != null ? rs
							.getString("state") : "Stopped";
					appInstance.setStatus(state);
					appInstance.setConfigState(rs.getString("configState"));

					// Must equal the key used when the properties were stored, or the enabled flag
					// and profile content come back empty.
					String hashForProperties = DBUtils.computeHash(appInstance,
							query.getAppId());

					Map<String, Map<String, Property>> properties = getProperties(hashForProperties);
					Map<String, Map<String, Property>> profileProps = getProfile(
							rs.getString("profile"), hashForProperties);

					// The enabled flag is read from the group stored under the empty-string key.
					Map<String, Property> props = properties.get("");
					appInstance.setEnabled(ConfigUtil.getEnabledFlag(props));
					// Profile content comes from the group keyed by the profile name read from the
					// row. If there is no such group, the content stays unset.
					props = profileProps.get(appInstance.getProfileName());
					if (props != null) {
						appInstance.setProfileContent(props.values());
					}
					return appInstance;
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getAppInstance", e);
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
	 * Reads the current row first so its old profile name can be compared after the update. The
	 * UPDATE changes nothing if no row matches; it never inserts.
	 */
	@Override
	public void updateAppInstance(AppInstanceQuery query,
			AppInstance appInstance, Application application) throws Exception {
		String sql = null;
		AppInstance ai = getAppInstance(query);

		sql = new StringBuilder("UPDATE ")
				.append(DBUtils.TableNames.AppInstance)
				.append(" SET deploymentStatus = ?, deploymentResultMsg = ?, profileName = ?, profile = ? ")
				.append("WHERE appId = ? and appNodeName = ?").toString();

		logDebugMessage("Query to update appInstance", sql);
		boolean again;
		String hash = null;
		String hashForProperties = null;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, appInstance.getDeploymentStatus());
				statement.setString(2, appInstance.getDeploymentStatusDetail());
				// Both hashes are assigned inside the loop because the profile and property steps
				// after the loop use them.
				hash = DBUtils.computeHash(
						application.getDomainName(),
						application.getEarFilePath(),
						application.getEarFileName());
				hashForProperties = DBUtils.computeHash(appInstance, query
						.getAppId());
				statement.setString(4, hash);

				// profileName is always written, so a null profile name clears the stored one.
				if (appInstance.getProfileName() != null) {
					statement.setString(3, toDBProfileName(appInstance
							.getProfileName()));
				} else {
					statement.setString(3, null);
				}

				statement.setString(5, query.getAppId());
				statement.setString(6, query.getAppNodeName());
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("updateAppInstance", e);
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

		// If the stored profile name differs from the new one, all properties under
		// hashForProperties are deleted and the profile is stored again. In either case,
		// properties flagged as updated are then written one at a time.
		if (appInstance.getProfileName() != null) {
			// The stored name goes through fromDBProfileName and the new name through
			// toDBProfileName before the comparison.
			if (ai != null
					&& ai.getProfileName() != null
					&& !fromDBProfileName(ai.getProfileName()).equals(
							toDBProfileName(appInstance
									.getProfileName()))) {

				deletePropertyWithHash(hashForProperties);

				storeProfile(hash, appInstance.getProfileName(),
						appInstance.getProfileContent());
			}

			Iterator<Property> i = appInstance.getProfileContent()
					.iterator();
			while (i.hasNext()) {
				Property p = i.next();

				if (p.isUpdated()) {
					storeProperty(hashForProperties, p);
				}
			}
		}

		// The enabled flag is written whether or not a profile name is set.
		storeProperty(hashForProperties, new Property(".enabled", Boolean
				.toString(appInstance.isEnabled())));
	}

	/**
	 * The instance is read before its row is deleted because its profile name and hash are needed
	 * afterwards to remove the profile and properties.
	 */
	@Override
	public void deleteAppInstance(String appId, String appNodeName)
			throws Exception {
		AppInstanceQuery query = AppInstanceQuery.AppInstanceQueryBuilder
				.newQuery().withAppId(appId).withAppNodeName(appNodeName)
				.build();
		AppInstance appInstance = getAppInstance(query);

		String sql = new StringBuilder("DELETE FROM ")
				.append(DBUtils.TableNames.AppInstance)
				.append(" WHERE appNodeName = ? and appId = ?").toString();
		logDebugMessage("Query to delete appInstance", sql);
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, appNodeName);
				statement.setString(2, appId);
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteAppInstance", e);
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

		// also delete the profile and all properties
		String hash = DBUtils.computeHash(appInstance, appId);
		// For each stored property group, the profile is deleted and each property is then deleted
		// under its own converted profile name.
		Iterator<Map<String, Property>> iterator = getProperties(hash).values()
				.iterator();
		while (iterator.hasNext()) {
			Map<String, Property> coll = iterator.next();

			deleteProfile(hash, appInstance.getProfileName());

			Iterator<Property>PIter = coll.values().iterator();
			while (PIter.hasNext()) {
				Property p = PIter.next();
				deleteProperty(hash, p);
			}
		}
	}

	/**
	 * Plain insert with no existence check. Calling it twice with the same values adds a second
	 * row unless a database constraint rejects it.
	 */
	@Override
	public void addInstalledSoftware(String machineName,
			InstalledSoftware installedSoftware) throws Exception {
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				String sql = new StringBuilder("INSERT INTO ")
						.append(DBUtils.TableNames.InstalledSoftware)
						.append(" (machineName, prodDisplayName, productType, version, spVersion, hotfixVersion, build, ")
						.append(" description, prodHome, tibcoHome) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
						.toString();

				logDebugMessage("Query to add installed software", sql);
				statement = getConnection().prepareStatement(sql);

				statement.setString(1, machineName);
				statement.setString(2, installedSoftware.getProductName());
				statement.setString(3, installedSoftware.getProductType());
				statement.setString(4, installedSoftware.getProductVersion());
				statement.setString(5, installedSoftware.getProductSPVersion());
				statement.setString(6, installedSoftware.getProducHFVersion());
				statement.setString(7, installedSoftware.getProductBuild());
				// A null description is stored as a single space.
				statement
						.setString(8,
								installedSoftware.getDescription() != null ? installedSoftware
										.getDescription()
										: " ");
				statement.setString(9, installedSoftware.getProductHome());
				statement.setString(10, installedSoftware.getTibcoHome());

				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("addInstalledSoftware", e);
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
	 * Looks up by product type, machine name, version, tibco home and display name. Returns the
	 * first match, or null.
	 */
	@Override
	public InstalledSoftware getInstalledSoftware(InstalledSoftwareQuery query)
			throws Exception {
		String selectQuery = new StringBuilder("SELECT * FROM ")
				.append(DBUtils.TableNames.InstalledSoftware)
				.append(" WHERE productType = ? and machineName = ? and version = ? and tibcoHome = ? and prodDisplayName = ?")
				.toString();
		logDebugMessage("Query to get installed software", selectQuery);
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			ResultSet rs = null;
			try {
				statement = getConnection().prepareStatement(selectQuery);

				statement.setString(1, query.getProductType());
				statement.setString(2, query.getMachineName());
				statement.setString(3, query.getProductVersion());
				statement.setString(4, query.getTibcoHome());
				statement.setString(5, query.getProductName());
				rs = statement.executeQuery();
				if (rs.next()) {
					InstalledSoftware software = new InstalledSoftware();
					software.setProductType(rs.getString("productType"));
					software.setProductVersion(rs.getString("version"));
					software.setProductBuild(rs.getString("build"));
					software.setProductHome(rs.getString("prodHome"));
					software.setDescription(rs.getString("description"));
					software.setTibcoHome(rs.getString("tibcoHome"));
					software.setProductHFVersion(rs.getString("hotfixVersion"));
					software.setProductSPVersion(rs.getString("spVersion"));
					software.setMachineName(rs.getString("machineName"));
					// bundle is read here, although addInstalledSoftware never writes it.
					software.setBundle(rs.getString("bundle"));
					software.setProductName(rs.getString("prodDisplayName"));
					return software;
				}

			} catch (Exception e) {
				ErrorResponse res = handleError("getInstalledSoftware", e);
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
	 * Matches on the same five fields as getInstalledSoftware.
	 */
	@Override
	public void deleteInstalledSoftware(InstalledSoftware inst)
			throws Exception {
		String sql = new StringBuilder("DELETE FROM ")
				.append(DBUtils.TableNames.InstalledSoftware)
				.append(" WHERE productType = ? and machineName = ? and version = ? and tibcoHome = ? and prodDisplayName = ?")
				.toString();
		logDebugMessage("Query to delete installed software", sql);
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, inst.getProductType());
				statement.setString(2, inst.getMachineName());
				statement.setString(3, inst.getProductVersion());
				statement.setString(4, inst.getTibcoHome());
				statement.setString(5, inst.getProductName());
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteInstalledSoftware", e);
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
	 * Command parameters and status longer than 2000 characters are cut to their first 1990. For
	 * example, a 2500-character status is stored as 1990 characters, while one of exactly 2000 is
	 * stored whole.
	 */
	@Override
	public void createCommandHistory(ExecutedCommand command) throws Exception {
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				String sql = new StringBuilder("INSERT INTO ")
						.append(DBUtils.TableNames.CommandHistory)
						.append(" (commandName, commandParams, executionStatus, timeTaken, timeStamp, username)")
						.append(" VALUES (?, ?, ?, ?, ?, ?)").toString();
				logDebugMessage("Query to create command history", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, command.getCommandName());

				// truncate values longer than 2000 characters
				if (command.getCommandParams() != null
						&& command.getCommandParams().length() > 2000) {
					String cmdParams = command.getCommandParams().substring(0,
							1990);
					statement.setString(2, cmdParams);
				} else {
					statement.setString(2, command.getCommandParams());
				}

				if (command.getStatus() != null
						&& command.getStatus().length() > 2000) {
					String cmdStatus = command.getStatus().substring(0, 1990);
					statement.setString(3, cmdStatus);
				} else {
					statement.setString(3, command.getStatus());
				}
				statement.setLong(4, command.getTimetaken());
				// The timestamp is stored as its toString() text, so the column format follows
				// that type's string form.
				statement.setString(5, command.getTimestamp().toString());
				statement.setString(6, command.getUsername());
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("createCommandHistory", e);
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
	 * The row matches only when the property's profile name, converted by toDBProfileName, equals
	 * the stored one.
	 */
	public void deleteProperty(String hash, Property property) throws Exception {
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				String sql = new StringBuilder("delete from ")
						.append(DBUtils.TableNames.Properties)
						.append(" where id = ? and name = ? and profileName = ?").toString();
				logDebugMessage("Query to delete property", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, hash);
				statement.setString(2, property.getName());
				statement.setString(3, toDBProfileName(property
						.getProfileName()));
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteProperty", e);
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
	 * Removes every property stored under hash, whatever its name or profile name.
	 */
	public void deletePropertyWithHash(String hash) throws Exception {
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				String sql = new StringBuilder("delete from ")
						.append(DBUtils.TableNames.Properties)
						.append(" where id = ?").toString();
				logDebugMessage("Query to delete property with hash", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, hash);
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deletePropertyWithHash", e);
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
	 * The profile name passes through toDBProfileName before matching, as on the store paths.
	 */
	public void deleteProfile(String hash, String profileName) throws Exception {
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				String sql = new StringBuilder("delete from ")
						.append(DBUtils.TableNames.Profiles)
						.append(" where id = ? and profileName = ?").toString();
				logDebugMessage("Query to delete profile", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, hash);
				statement.setString(2, toDBProfileName(profileName));
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteProfile", e);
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
	 * Upsert of one property. It first updates the value matched on id, name and converted profile
	 * name. If not exactly one row changed, it inserts the full property. The update writes
	 * value.toString(), while the insert casts the value to String.
	 */
	public void storeProperty(String hash, Property p) throws Exception {
		boolean again;
		PreparedStatement statement = null;
		String sql = String.format("UPDATE %s SET value = ? where id = ? and name = ? and profileName = ?",
				DBUtils.TableNames.Properties);
		logDebugMessage("Query to store property [update]", sql);
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1,
						p.getValue() != null ? p.getValue().toString() : null);
				statement.setString(2, hash);
				statement.setString(3, p.getName());
				statement.setString(4, toDBProfileName(p.getProfileName()));
				// execute update
				int returncode = statement.executeUpdate();

				// if update returned 1 then result was an update. otherwise a
				// new
				// entry needs to be created.
				if (returncode != 1) {
					statement.close();

					sql = new StringBuilder("INSERT INTO ")
							.append(DBUtils.TableNames.Properties)
							.append(" (id, name, value, type, profileName,")
							.append(" defaultValue, description, visibility, scalable, defaultRequired, tags) ")
							.append("VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
							.toString();
					logDebugMessage("Query to store property [insert]", sql);
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, hash);
					statement.setString(2, p.getName());
					// This cast needs the value to be a String or null. The update path above
					// accepts any value type through toString().
					statement.setString(3, (String) p.getValue());
					statement.setString(4, p.getType());
					statement
							.setString(5, toDBProfileName(p.getProfileName()));
					statement.setString(6, (String) p.getDefaultValue());
					statement.setString(7, p.getDescription());
					statement.setString(8, p.getVisibility());
					statement.setBoolean(9, p.isScalable());
					statement.setBoolean(10, p.isDefaultRequired());
					// Tags are joined with commas, so tags a and b become "a,b". An empty tag list
					// stores null.
					if (!p.getTags().isEmpty()) {
						StringBuilder sb = new StringBuilder();
						int i = 0;
						for (String t : p.getTags()) {
							if (i++ > 0)
								sb.append(",");
							sb.append(t);
						}
						statement.setString(11, sb.toString());
					} else {
						statement.setString(11, null);
					}

					if ((returncode = statement.executeUpdate()) != 1) {
						throw new BaseException("Failed to update property "
								+ p.getName());
					}
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("storeProperty", e);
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

}
