package com.tibco.bw.thor.management.persistence.rdbms;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.model.domain.Axis2SoapReferenceBinding;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import com.tibco.bw.thor.management.model.domain.BWReference;
import com.tibco.bw.thor.management.model.domain.BWReferenceBinding;
import com.tibco.bw.thor.management.model.domain.BWService;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import java.io.File;
import java.io.FileInputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * RDBMS-backed data manager for BW applications.
 */
public class BWRDBMSDataManager implements BWAdminDataManager {

	/**
	 * Outcome of handleError for one failed attempt: tryAgain reruns the statement, ignore ends
	 * the loop so the method returns its default, and otherwise the exception is rethrown.
	 */
	private static class ErrorResponse {

		Exception exception;
		boolean tryAgain;
		boolean ignore;
	}

	/**
	 * Only rows whose btype is "axis2" produce a binding. A row of any other btype, or no row at
	 * all, gives null.
	 */
	private BWReferenceBinding getBWReferenceBinding(String id) throws Exception {
		PreparedStatement statement = null;
		boolean again = false;
		ResultSet rs = null;
		// A continue inside a do-while jumps to the while test. A run with no row therefore ends
		// the loop unless an earlier attempt set again to true.
		do {
			try {
				String sql = new StringBuilder("SELECT * FROM ")
						.append(DBUtils.TableNames.Binding).append(" WHERE id = ?").append(
								" AND type = 'reference'").toString();
				statement = this.getConnection().prepareStatement(sql);
				statement.setString(1, id);
				logDebugMessage("Query to get BWReferenceBinding", sql);
				rs = statement.executeQuery();
				if (rs.next()) {
					Axis2SoapReferenceBinding binding = null;
					String btype = rs.getString("btype");
					if ("axis2".equals(btype)) {
						binding = new Axis2SoapReferenceBinding();
						((Axis2SoapReferenceBinding) binding).setAttachmentStyle(rs.getString("attachmentStyle"));
						((Axis2SoapReferenceBinding) binding).setSoapVersion(rs.getString("soapVersion"));
						binding.setName(rs.getString("name"));
						((Axis2SoapReferenceBinding) binding).setTransportType(rs.getString("transportType"));
						((Axis2SoapReferenceBinding) binding).setComponentName(rs.getString("componentName"));
						((Axis2SoapReferenceBinding) binding).setReferenceName("serviceReferenceName");
						((Axis2SoapReferenceBinding) binding).setResource(rs.getString("resources"));
					}
					return binding;
				} else
					continue;
			} catch (Exception e) {
				ErrorResponse res = handleError("getBWReferenceBinding", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else if (res.ignore) {
					continue;
				} else {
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

	@SuppressWarnings("unused")
	private void deleteBinding(String id, String name, String type) throws Exception {
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				String sql = new StringBuilder("delete from ").append(DBUtils.TableNames.Binding).append(
						" where id = ? and name = ? and type = ?").toString();
				logDebugMessage("Query to delete binding", sql);
				statement = this.getConnection().prepareStatement(sql);
				statement.setString(1, id);
				statement.setString(2, name);
				statement.setString(3, type);
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteBinding", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else if (res.ignore) {
					continue;
				} else {
					throw res.exception;
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	@Override
	public EarFile getEarFile(EarFileQuery query) throws Exception {
		return getEarFileInternal(query);
	}

	/**
	 * The SELECT list depends on the query. The modules and fileContent columns are selected only
	 * when hasModuleData() or getContent() is true, so they may be read only under the same flags
	 * below.
	 */
	private EarFile getEarFileInternal(EarFileQuery query) throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append(
				"SELECT id, domainName, earFileName, earFilePath, entryType, parent, appName, appVersion, ");
		sb.append("category, earVersion, earType, fileSize, description, uploadedBy, uploadedOn, ");
		if (query.hasModuleData())
			sb.append("modules, ");
		sb.append("components, ");
		if (query.getContent())
			sb.append("fileContent, ");
		sb.append("profiles, defaultProfileName, applicationProperties ");
		sb.append("FROM ").append(DBUtils.TableNames.EARFile);
		// LIKE with UPPER on both sides matches domainName without regard to case, and any
		// wildcard characters in the given name take effect.
		sb.append(" where UPPER(domainName) like UPPER(:domainName) ");

		if (query.getEarFileName() != null) {
			sb.append(" AND earFileName = :earFileName");
		}

		if (query.getEarFilePath() != null) {
			sb.append(" AND earFilePath = :earFilePath");
		}
		if (query.getEntryType() != null) {
			sb.append(" AND entryType = :entryType");
		}

		String sql = sb.toString();

		logDebugMessage("Query get EarFileInternal", sql);

		NamedPreparedStatement statement = null;
		boolean again = false;
		ResultSet rs = null;
		do {
			try {
				statement = new NamedPreparedStatement(this.getConnection(), sql);
				statement.setString("domainName", query.getDomainName());
				if (query.getEarFileName() != null) {
					statement.setString("earFileName", query.getEarFileName());
				}
				if (query.getEarFilePath() != null) {
					// Paths are stored in database form, so a lookup must pass the same conversion
					// that was applied on write.
					statement.setString("earFilePath", toDBEarPath(query.getEarFilePath()));
				}

				if (query.getEntryType() != null) {
					statement.setString("entryType", query.getEntryType());
				}

				rs = statement.executeQuery();
				if (rs.next()) {
					EarFile ear = new EarFile();
					String type = rs.getString("entryType");
					ear.setEntryType(type);
					ear.setDomainName(rs.getString("domainName"));
					ear.setFileName(rs.getString("earFileName"));
					ear.setEarFilePath(fromDBEarPath(rs.getString("earFilePath")));
					ear.setParent(rs.getString("parent"));
					ear.setId(rs.getString("id"));

					// Folder entries carry only identity columns: type, domain, name, path, parent
					// and id. Application data, profiles, processes, services and references are
					// filled in only for other entry types.
					if (!EarFile.EarFileEntryType.Folder.toString().equals(type)) {
						ear.setAppName(rs.getString("appName"));
						ear.setAppVersion(rs.getString("appVersion"));
						ear.setCategory(rs.getString("category"));
						ear.setEarVersion(rs.getString("earVersion"));
						ear.setEarType(rs.getString("earType"));
						ear.setDescription(rs.getString("description"));
						ear.setUploadedTime(rs.getString("uploadedOn"));
						ear.setUserUploaded(rs.getString("uploadedBy"));

						if (query.hasModuleData()) {
							byte[] modulesBytes = rs.getBytes("modules");
							String modulesString = DBUtils.decompress(modulesBytes);

							ear.setModules(ConverterUtil.jsonStringToModuleCollection(modulesString));
						}

						byte[] componentsBytes = rs.getBytes("components");
						String componentsString = DBUtils.decompress(componentsBytes);
						ear.setComponents(ConverterUtil.jsonStringToBWComponentCollection(componentsString));

						ear.setDefaultProfileName(rs.getString("defaultProfileName"));
						ear.setProfileNames(ConverterUtil.toStringCollection(rs.getString("profiles")));
						if (query.getContent()) {
							ear.setContent(rs.getBytes("fileContent"));
						}

						ear.setSize(rs.getLong("fileSize"));

						// The applicationProperties column holds the hash written by
						// uploadEarFile, not the properties themselves. That hash is the key under
						// which storeProfile saved each profile.
						Map<String, Map<String, Property>> applicationProperties = getProfile(
								rs.getString("applicationProperties"), null);

						Map<String, Collection<Property>> appprops = new HashMap<String, Collection<Property>>();
						for (Map.Entry<String, Map<String, Property>> entry : applicationProperties.entrySet()) {
							// The ".enabled" entry of each profile is dropped, so it never appears
							// among the returned properties.
							entry.getValue().remove(".enabled");
							appprops.put(entry.getKey(), entry.getValue().values());
						}
						ear.setProperties(appprops);

						// Every listed profile name, and the default "" key, gets an entry.
						// Profiles with no stored properties map to an empty list.
						for (String p : ear.getProfileNames())
							if (!appprops.containsKey(p)) {
								appprops.put(p, new ArrayList<Property>());
							}

						if (!appprops.containsKey("")) {
							appprops.put("", new ArrayList<Property>());
						}
						// Processes are loaded only with module data. Services and references are
						// always loaded for non-folder entries.
						if (query.hasModuleData()) {
							Collection<BWProcess> processes = getBWProcesses(ear);
							ear.setProcesses(processes);
						}

						Collection<BWService> services = getBWServices(ear);
						ear.setServices(services);

						Collection<BWReference> references = getBWReferences(ear);
						ear.setReferences(references);

					}
					return ear;
				} else {
					continue;
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getEarFile", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else if (res.ignore) {
					continue;
				} else {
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

	@Override
	public EarFile getEarFileSummary(EarFileQuery query) throws Exception {
		// This changes the caller's query object, so it stays without module data after the call.
		query.setModuleData(false);
		return getEarFileInternal(query);
	}

	@Override
	public void uploadEarFile(String earFilePath, EarFile earFile) throws Exception {
		String hash = null;

		if (earFile.getProperties() != null) {
			hash = DBUtils.computeHash(earFile);
		}

		// This is an upsert keyed on domainName, earFileName and earFilePath. An insert happens
		// whenever the update does not report exactly one row.
		if (updateEarFile(earFilePath, earFile, hash) != 1) {
			insertEarFile(earFilePath, earFile, hash);
		}

		// store profiles, processes, services and references
		if (earFile.getProperties() != null) {
			// The hash is computed before the loop and shared by all profiles. Profile names are
			// converted to database form before storing.
			for (String profileName : earFile.getProperties().keySet()) {
				Collection<Property> coll = earFile.getProperties().get(profileName);
				if (coll != null) {
					storeProfile(hash, toDBProfileName(profileName), coll);
				}
			}
		}
		for (BWProcess process : earFile.getProcesses()) {
			storeBWProcess(earFile.getDomainName(), earFile.getFileName(), earFile.getEarFilePath(),
					earFile.getAppVersion(), process);
		}

		for (BWService service : earFile.getServices()) {
			storeBWServices(earFile.getDomainName(), earFile.getFileName(), earFile.getEarFilePath(),
					earFile.getAppVersion(), service);
		}

		for (BWReference reference : earFile.getReferences()) {
			storeBWReferences(earFile.getDomainName(), earFile.getFileName(), earFile.getEarFilePath(),
					earFile.getAppVersion(), reference);
		}

	}

	@Override
	public boolean updateAutoStartPropertyOfComponent(EarFileQuery query, String ComponentName, boolean autoStart)
			throws Exception {
		boolean retVal = false;
		// This reads without module data, and then only the first component with a matching name
		// is changed.
		EarFile earFile = getEarFileSummary(query);
		Collection<BWComponent> components = earFile.getComponents();
		for (BWComponent comp : components) {
			if (comp.getName().equals(ComponentName)) {
				comp.setAutoStart(autoStart);
				break;
			}
		}
		String hash = null;

		if (earFile.getProperties() != null) {
			hash = DBUtils.computeHash(earFile);
		}
		// A null path selects the UPDATE that leaves fileContent and fileSize untouched. The
		// method returns true only when exactly one row changed.
		retVal = updateEarFile(null, earFile, hash) == 1 ? true : false;

		return retVal;
	}

	private int updateEarFile(String earFilePath, EarFile earFile, String hash) throws Exception {
		int result = 0;
		try {
			String sql;
			// The two statements differ only in fileContent and fileSize. This shifts the WHERE
			// parameters from 19–21 to 17–19, so any change to the column list must renumber the
			// bindings below.
			if (earFilePath != null) {
				sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.EARFile).append(" SET id = ?,")
						.append(" entryType = ?, parent = ?, appVersion = ?, earVersion = ?, earType = ?, appName = ?, category = ?, description = ?,")
						.append(" defaultProfileName = ?, uploadedOn = ?, uploadedBy = ?, modules = ?, components = ?, profiles = ?,")
						.append(" applicationProperties = ?, fileContent = ?, fileSize = ? ")
						.append(" WHERE domainName = ? and earFileName = ? and earFilePath = ?").toString();
			} else
				sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.EARFile).append(" SET id = ?,")
						.append(" entryType = ?, parent = ?, appVersion = ?, earVersion = ?, earType = ?, appName = ?, category = ?, description = ?,")
						.append(" defaultProfileName = ?, uploadedOn = ?, uploadedBy = ?, modules = ?, components = ?, profiles = ?,")
						.append(" applicationProperties = ? ")
						.append(" WHERE domainName = ? and earFileName = ? and earFilePath = ?").toString();

			logDebugMessage("Query to update ear file", sql);

			PreparedStatement statement = null;
			boolean again = false;
			do {
				try {
					statement = this.getConnection().prepareStatement(sql);

					UUID uniqueId = UUID.randomUUID();
					// Every update assigns a fresh id, so a row's id does not stay the same across
					// uploads.
					statement.setString(1, uniqueId.toString());
					statement.setString(2, earFile.getEntryType());
					statement.setString(3, earFile.getParent());
					statement.setString(4, earFile.getAppVersion());
					statement.setString(5, earFile.getEarVersion());
					statement.setString(6, earFile.getEarType());
					statement.setString(7, earFile.getAppName());
					statement.setString(8, earFile.getCategory());
					statement.setString(9, earFile.getDescription());
					statement.setString(10, earFile.getDefaultProfileName());

					// The timestamp is stored as text in the JVM's default time zone. For example,
					// 5 March 2024 at 14:07:09 is stored as "2024/03/05 14:07:09".
					DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date date = new Date();
					statement.setString(11, dateFormat.format(date));
					statement.setString(12, earFile.geUserUploaded());

					byte[] modules = null;
					if (earFile.getModules() != null) {
						String modulesString = ConverterUtil.collectionToJSONString(earFile.getModules());
						modules = DBUtils.compress(modulesString);
					}

					statement.setBytes(13, modules);

					byte[] components = null;
					if (earFile.getComponents() != null) {
						String componentsString = ConverterUtil.collectionToJSONString(earFile.getComponents());
						components = DBUtils.compress(componentsString);
					}

					statement.setBytes(14, components);

					if (earFile.getProfileNames() != null) {
						statement.setString(15, ConverterUtil.toJSONString(earFile.getProfileNames()));
					} else {
						statement.setString(15, null);
					}

					// Parameter 16 is the applicationProperties column, which stores the property
					// hash.
					statement.setString(16, hash);
					if (earFilePath != null) {
						File file = new File(earFilePath);
						byte[] fileContent = new byte[(int) file.length()];

						try (FileInputStream fileInputStream = new FileInputStream(file)) {
							fileInputStream.read(fileContent);
						}
						statement.setBinaryStream(17, new FileInputStream(file), (int) file.length());
						// The size is stored in whole kilobytes, rounded down. For example, a
						// 3,500,000-byte file gives 3417.
						statement.setLong(18, (int) file.length() / 1024);
						statement.setString(19, earFile.getDomainName());
						statement.setString(20, earFile.getFileName());
						statement.setString(21, toDBEarPath(earFile.getEarFilePath()));
					} else {
						statement.setString(17, earFile.getDomainName());
						statement.setString(18, earFile.getFileName());
						statement.setString(19, toDBEarPath(earFile.getEarFilePath()));
					}
					result = statement.executeUpdate();
					return result;
				} catch (Exception e) {
					ErrorResponse res = handleError("updateEarFile", e);
					if (res.tryAgain) {
						again = true;
						continue;
					} else if (res.ignore) {
						continue;
					} else {
						throw res.exception;
					}
				} finally {
					if (statement != null) {
						statement.close();
					}
				}
			} while (again);
			return 0;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	private int insertEarFile(String earFilePath, EarFile earFile, String hash) throws Exception {
		int result = 0;
		try {
			String sql;

			// With a file, the INSERT has 21 columns including fileContent and fileSize. Without
			// one it has 19 columns, and those two columns are left to their database defaults.
			if (earFilePath != null) {
				sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.EARFile).append(
						" (id, domainName, earFileName, earFilePath,")
						.append(" entryType, parent, appVersion, earVersion, earType, appName, category,")
						.append(" description,")
						.append(
								" defaultProfileName, uploadedOn, uploadedBy, modules, components, profiles,")
						.append(" applicationProperties, fileContent, fileSize) ").append(
								"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString();
			} else
				sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.EARFile).append(
						" (id, domainName, earFileName, earFilePath,")
						.append(" entryType, parent, appVersion, earVersion, earType, appName, category,")
						.append(" description,")
						.append(
								" defaultProfileName, uploadedOn, uploadedBy, modules, components, profiles,")
						.append(" applicationProperties) ").append(
								"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString();
			logDebugMessage("Query to insert ear file", sql);

			PreparedStatement statement = null;
			boolean again = false;
			do {
				try {
					statement = this.getConnection().prepareStatement(sql);

					UUID uniqueId = UUID.randomUUID();
					statement.setString(1, uniqueId.toString());
					statement.setString(2, earFile.getDomainName());
					statement.setString(3, earFile.getFileName());
					statement.setString(4, toDBEarPath(earFile.getEarFilePath()));
					statement.setString(5, earFile.getEntryType());
					statement.setString(6, earFile.getParent());
					statement.setString(7, earFile.getAppVersion());
					statement.setString(8, earFile.getEarVersion());
					statement.setString(9, earFile.getEarType());
					statement.setString(10, earFile.getAppName());
					statement.setString(11, earFile.getCategory());
					statement.setString(12, earFile.getDescription());
					statement.setString(13, earFile.getDefaultProfileName());

					DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date date = new Date();
					statement.setString(14, dateFormat.format(date));
					statement.setString(15, earFile.geUserUploaded());

					byte[] modules = null;
					if (earFile.getModules() != null) {
						String modulesString = ConverterUtil.collectionToJSONString(earFile.getModules());
						modules = DBUtils.compress(modulesString);
					}

					statement.setBytes(16, modules);

					byte[] components = null;
					if (earFile.getComponents() != null) {
						String componentsString = ConverterUtil.collectionToJSONString(earFile.getComponents());
						components = DBUtils.compress(componentsString);
					}

					statement.setBytes(17, components);

					if (earFile.getProfileNames() != null) {
						statement.setString(18, ConverterUtil.toJSONString(earFile.getProfileNames()));
					} else {
						statement.setString(18, null);
					}

					statement.setString(19, hash);

					if (earFilePath != null) {
						File file = new File(earFilePath);
						byte[] fileContent = new byte[(int) file.length()];

						try (FileInputStream fileInputStream = new FileInputStream(file)) {
							fileInputStream.read(fileContent);
						}

						statement.setBinaryStream(20, new FileInputStream(file), (int) file.length());
						// The size is stored in whole kilobytes, rounded down. For example, 2047
						// bytes gives 1 and 1023 bytes gives 0.
						statement.setLong(21, (int) file.length() / 1024);
					}

					result = statement.executeUpdate();
					return result;
				} catch (Exception e) {
					ErrorResponse res = handleError("insertEarFile", e);
					if (res.tryAgain) {
						again = true;
						continue;
					} else if (res.ignore) {
						continue;
					} else {
						throw res.exception;
					}
				} finally {
					if (statement != null) {
						statement.close();
					}
				}
			} while (again);
			return 0;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@Override
	public void deleteEarFile(EarFile ear) throws Exception {
		// Dependent rows are removed before the ear row itself. The property deletion recomputes
		// its hash from the ear, so the ear's properties must still match those it was uploaded
		// with.
		deleteBWProcesses(ear);
		deleteServiceReferences(ear);
		deleteApplicationProperties(ear);
		// delete the EarFile
		String sql = new StringBuilder("DELETE FROM ").append(DBUtils.TableNames.EARFile)
				.append(" WHERE earFileName = ? and domainName = ? and earFilePath = ?").toString();
		logDebugMessage("Query to delete ear file", sql);
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				statement = this.getConnection().prepareStatement(sql);
				statement.setString(1, ear.getFileName());
				statement.setString(2, ear.getDomainName());
				statement.setString(3, toDBEarPath(ear.getEarFilePath()));
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteEarFile", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else if (res.ignore) {
					continue;
				} else {
					throw res.exception;
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	private void deleteApplicationProperties(EarFile ear) throws Exception {
		// Delete application properties
		if (ear.getProperties() != null) {
			// The hash must equal the one computed at upload time, or the profile and property
			// rows keyed by it are not found.
			String hash = DBUtils.computeHash(ear);

			for (String profileName : ear.getProperties().keySet()) {
				deleteProfile(hash, profileName);
			}
			for (Collection<Property> coll : ear.getProperties().values()) {
				for (Property p : coll) {
					deleteProperty(hash, p);
				}
			}
		}
	}
}
