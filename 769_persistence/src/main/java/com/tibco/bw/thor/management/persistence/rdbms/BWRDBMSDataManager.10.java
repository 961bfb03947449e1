package com.tibco.bw.thor.management.persistence.rdbms;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import com.tibco.bw.thor.management.model.domain.BWReference;
import com.tibco.bw.thor.management.model.domain.BWReferenceBinding;
import com.tibco.bw.thor.management.model.domain.BWService;
import com.tibco.bw.thor.management.model.domain.BWServiceBinding;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.neo.exception.BaseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class BWRDBMSDataManager implements BWAdminDataManager {

	/**
	 * Outcome of handleError for one failed attempt. When tryAgain is set, the whole attempt is
	 * repeated with a new statement. When ignore is set, the exception is dropped and the method
	 * returns normally. Otherwise the held exception is thrown.
	 */
	private static class ErrorResponse {
		Exception exception;
		boolean tryAgain;
		boolean ignore;
	};

	public void storeProfile(String hash, String profileName, Collection<Property> profile)
			throws Exception {
		profile = getProfilePropertiesAsList(profile);

		boolean again = false;
		// Create a conversion to a byte array from a collection of properties
		// contained in the profile
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		ByteArrayInputStream bais = null;
		byte[] profileAsBytes = null;
		try {
			// The whole collection is serialized in one object, which getProfile reads back with a
			// single readObject.
			oos.writeObject(profile);
			profileAsBytes = baos.toByteArray();
			bais = new ByteArrayInputStream(profileAsBytes);
		} finally {
			// The bytes are already captured, so closing the stream here does not affect the later
			// writes.
			oos.close();
		}

		// Update or insert into DB
		PreparedStatement statement = null;
		String sql = String.format(
				"UPDATE %s SET profilecontent = ? where id = ? and profileName = ?",
				DBUtils.TableNames.Profiles);
		logDebugMessage("Query to store profile [update]", sql);
		// Retry loop shared by every method here. A continue jumps to the while check, where again
		// is true, so the attempt restarts. The finally block still runs first and closes that
		// attempt's statement.
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				// Stream for profile content
				statement.setBinaryStream(1, bais, profileAsBytes.length);
				// id
				statement.setString(2, hash);
				// profileName
				statement.setString(3, toDBProfileName(profileName));
				// Execute the update statement to store the profile
				int returncode = statement.executeUpdate();
				// Upsert. If the update touches anything other than exactly one row, an insert is
				// tried instead. Zero rows means no profile is stored yet under this id and name.
				if (returncode != 1) {
					// The update statement must be closed before the variable is pointed at the
					// insert statement, because the finally block only closes the last one.
					statement.close();
					sql = new StringBuilder("INSERT INTO ")
							.append(DBUtils.TableNames.Profiles)
							.append(" (id, profileName, profilecontent)")
							.append(" VALUES (?, ?, ?)").toString();
					logDebugMessage("Query to store profile [insert]", sql);

					statement = getConnection().prepareStatement(sql);
					// id
					statement.setString(1, hash);
					// profileName
					statement.setString(2, profileName);
					// profile
					statement.setBytes(3, profileAsBytes);
					returncode = statement.executeUpdate();
					if (returncode != 1) {
						// This exception is caught by the catch below, so it too goes through
						// handleError and may be retried or ignored.
						throw new BaseException(new StringBuilder(
								"Failed to update profile ").append(profileName).toString());
					}
				}

			} catch (Exception e) {
				// handleError decides from the exception whether to retry, swallow or rethrow.
				ErrorResponse res = handleError("storeProfile", e);
				if (res.tryAgain) {
					again = true;
					continue;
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

	public Map<String, Map<String, Property>> getProfile(String hash, String hashForProperties) throws Exception {
		Map<String, Map<String, Property>> props = new HashMap<String, Map<String, Property>>();

		String sql = new StringBuilder("SELECT * FROM ")
				.append(DBUtils.TableNames.Profiles).append(" WHERE id = ?")
				.toString();
		logDebugMessage("Query to get profiles", sql);

		// Get a collection of profile bindings from the DB
		PreparedStatement statement = null;
		boolean again = false;
		ResultSet rs = null;

		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				// Set the id used for profile search
				statement.setString(1, hash);
				rs = statement.executeQuery();

				// Result set will be empty if the profile isn't in the DB
				while (rs.next()) {
					String profileName = fromDBProfileName(rs
							.getString("profilename"));
					byte[] profileBytes = rs.getBytes("profilecontent");
					ByteArrayInputStream bais = new ByteArrayInputStream(
							profileBytes);
					ObjectInputStream ois = new ObjectInputStream(bais);
					// The stored bytes are the serialized collection written by storeProfile, so
					// they must stay readable as a Collection<Property>.
					Collection<Property> profileCol = (Collection<Property>) ois
							.readObject();
					Map<String, Property> profile = new HashMap<String, Property>();

					// Read all the properties in the profile
					// Check if there are updates to those
					Map<String, Property> updatedProperties = getProperties(hashForProperties).get(profileName);
					for (Property p : profileCol) {
						// Loaded properties start as not updated. updateProperties stores only
						// properties that are flagged updated afterwards.
						p.setUpdated(false);
						if(updatedProperties != null && updatedProperties.containsKey(p.getName())){
							p.setValue(updatedProperties.get(p.getName()).getValue());
						}
						profile.put(p.getName(), p);
					}
					// If several rows map to the same profile name, the last row read wins.
					props.put(profileName, profile);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getProfile", e);
				if (res.tryAgain) {
					again = true;
					continue;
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
		return props;
	}

	public void updateProperties(String hash, String profileName, Collection<Property> newProps) throws Exception {
		for (Property p : newProps) {
			if (p.isUpdated()) {
				storeProperty(hash, p);
			}
		}
	}

	private Collection<BWProcess> getBWProcesses(EarFile earFile)
			throws Exception {
		Collection<BWProcess> processes = new ArrayList<BWProcess>();
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			again = false;
			try {
				String sql = new StringBuilder("SELECT * FROM ")
						.append(DBUtils.TableNames.BWProcess)
						.append(" WHERE UPPER(domainName) LIKE UPPER(?)")
						.append(" AND applicationName = ?")
						.append(" AND applicationVersion = ?").toString();
				logDebugMessage("Query to get BWProcesses", sql);

				statement = getConnection().prepareStatement(sql);
				// A '*' in the domain name becomes the SQL LIKE wildcard, compared
				// case-insensitively. For example, "dev*" becomes "dev%" and matches "DEV01".
				statement.setString(1, earFile.getDomainName().replaceAll("[*]", "%"));
				statement.setString(2, earFile.getFileName());
				statement.setString(3, earFile.getAppVersion());
				rs = statement.executeQuery();

				// Result set will be empty if the process isn't in the DB
				while (rs.next()) {
					BWProcess p = new BWProcess();
					p.setModuleName(rs.getString("moduleName"));
					p.setName(rs.getString("name"));
					// Uncompress the source and set it in process
					byte[] sourceBytes = rs.getBytes("source");
					// Source is stored compressed by storeBWProcess and must be decompressed on
					// read.
					p.setSource(DBUtils.decompress(sourceBytes));

					p.setDiagram(rs.getBytes("diagram"));
					p.setDiagramConfig(rs.getBytes("diagramConfig"));

					processes.add(p);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getBWProcesses", e);
				if (res.tryAgain) {
					again = true;
					continue;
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
		return processes;
	}

	/**
	 * Stores/updates the specified BWProcess in the database
	 */
	private void storeBWProcess(String domainName, String earFileName,
			String earFilePath, String appVersion, BWProcess process)
			throws Exception {
		// Update or insert into DB
		boolean again = false;
		PreparedStatement statement = null;
		String sql = String
				.format("UPDATE %s SET moduleName = ?, source = ?, diagram = ?, diagramConfig = ?, refs = ? where domainName = ? and applicationName = ? and applicationVersion = ? and name = ?",
						DBUtils.TableNames.BWProcess);
		logDebugMessage("Query to store BWProcesses [update]", sql);
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				// module name
				statement.setString(1, process.getModuleName());
				// source
				statement.setBytes(2, DBUtils
						.compress(process.getSource()));
				// diagram
				if (process.getDiagram() != null) {
					statement.setBytes(3, process.getDiagram());
				} else {
					statement.setBytes(3, null);
				}
				// diagram config
				if (process.getDiagramConfig() != null) {
					statement.setBytes(4, process.getDiagramConfig());
				} else {
					statement.setBytes(4, null);
				}
				// refs
				if (!process.getReferences().isEmpty()) {
					StringBuilder sb = new StringBuilder();
					int i = 0;
					for (BWReference ref : process.getReferences()) {
						if (i++ > 0) {
							sb.append(",");
						}
						sb.append(ref.getName());
					}
					statement.setString(5, sb.toString());
				} else {
					statement.setString(5, null);
				}
				// domain name
				statement.setString(6, domainName);
				// application name
				statement.setString(7, earFileName);
				// application version
				statement.setString(8, appVersion);
				// name
				statement.setString(9, process.getName());
				// Execute the update
				int rowcount = statement.executeUpdate();
				if (rowcount != 1) {
					statement.close();
					// The column order differs from the update: refs comes before diagramConfig
					// here, so the parameter indexes below follow this list (8 for refs, 9 for
					// diagramConfig).
					sql = new StringBuilder("INSERT INTO ")
							.append(DBUtils.TableNames.BWProcess)
							.append(" (domainName, applicationName, applicationVersion,")
							.append(" name, moduleName, source, diagram, refs, diagramConfig) ")
							.append("VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)")
							.toString();
					logDebugMessage("Query to store BWProcesses [insert]", sql);

					statement = getConnection().prepareStatement(sql);
					// Domain name
					statement.setString(1, domainName);
					// Application name
					statement.setString(2, earFileName);
					// Application version
					statement.setString(3, appVersion);
					// process name
					statement.setString(4, process.getName());
					// module name
					statement.setString(5, process.getModuleName());
					// source
					statement.setBytes(6, DBUtils
							.compress(process.getSource()));
					if (process.getDiagram() != null) {
						statement.setBytes(7, process.getDiagram());
					} else {
						statement.setBytes(7, null);
					}
					if (!process.getReferences().isEmpty()) {
						StringBuilder sb = new StringBuilder();
						int i = 0;
						for (BWReference ref : process.getReferences()) {
							if (i++ > 0) {
								sb.append(",");
							}
							sb.append(ref.getName());
						}
						statement.setString(8, sb.toString());
					} else {
						statement.setString(8, null);
					}
					if (process.getDiagramConfig() != null) {
						statement.setBytes(9, process.getDiagramConfig());
					} else {
						statement.setBytes(9, null);
					}
					rowcount = statement.executeUpdate();
					if (rowcount != 1) {
						throw new BaseException(new StringBuilder(
								"Failed to update BW process ").append(
								process.getName()).toString());
					}

				}
			} catch (Exception e) {
				ErrorResponse res = handleError("storeBWProcess", e);
				if (res.tryAgain) {
					again = true;
					continue;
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
	 * Deletes run one process at a time, each with its own retry loop. A failure that is not
	 * ignored stops the remaining deletions, and earlier deletions are not undone here.
	 */
	private void deleteBWProcesses(EarFile ear) throws Exception {
		for (BWProcess p : ear.getProcesses()) {
			PreparedStatement statement = null;
			boolean again = false;
			do {
				again = false;
				try {
					String sql = new StringBuilder("delete from ")
							.append(DBUtils.TableNames.BWProcess)
							.append(" where domainName = ? and applicationName = ? and applicationVersion = ? and name = ?")
							.toString();
					logDebugMessage("Query to delete BWProcesses", sql);
					statement = getConnection().prepareStatement(sql);

					// Unlike the reads, the domain name is matched exactly here, so a '*' is not
					// treated as a wildcard.
					statement.setString(1, ear.getDomainName());
					statement.setString(2, ear.getFileName());
					statement.setString(3, ear.getAppVersion());
					statement.setString(4, p.getName());
					statement.executeUpdate();

				} catch (Exception e) {
					ErrorResponse res = handleError("deleteBWProcesses", e);
					if (res.tryAgain) {
						again = true;
						continue;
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

	private Collection<BWService> getBWServices(EarFile earFile)
			throws Exception {
		Collection<BWService> services = new ArrayList<BWService>();
		PreparedStatement statement = null;
		boolean again = false;
		ResultSet rs = null;
		do {
			again = false;
			try {
				// Services and references share one table and are told apart by the type column.
				String sql = new StringBuilder("SELECT * FROM ")
						.append(DBUtils.TableNames.BWServiceReference)
						.append(" WHERE UPPER(domainName) LIKE UPPER(?)")
						.append(" AND applicationName = ?")
						.append(" AND applicationVersion = ?")
						.append(" AND type = 'service'").toString();

				logDebugMessage("Query to get BWServices", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, earFile.getDomainName().replaceAll("[*]", "%"));
				statement.setString(2, earFile.getFileName());
				statement.setString(3, earFile.getAppVersion());
				rs = statement.executeQuery();

				// Result set will be empty if the service isn't in the DB
				while (rs.next()) {
					// A service can carry several bindings parsed from its single binding column.
					// A reference gets exactly one binding.
					Collection<BWServiceBinding> bindings = getBWServiceBindings(rs
							.getString("binding"));
					BWService p = new BWService(bindings);
					p.setName(rs.getString("name"));
					p.setWsdlInterface(rs.getString("interface"));
					p.setModuleName(rs.getString("moduleName"));
					services.add(p);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getBWServices", e);
				if (res.tryAgain) {
					again = true;
					continue;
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
		return services;
	}

	private Collection<BWReference> getBWReferences(EarFile earFile)
			throws Exception {
		Collection<BWReference> references = new ArrayList<BWReference>();
		PreparedStatement statement = null;
		boolean again = false;
		ResultSet rs = null;
		do {
			again = false;
			try {
				String sql = new StringBuilder("SELECT * FROM ")
						.append(DBUtils.TableNames.BWServiceReference)
						.append(" WHERE UPPER(domainName) LIKE UPPER(?)")
						.append(" AND applicationName = ?")
						.append(" AND applicationVersion = ?")
						.append(" AND type = 'reference'").toString();
				logDebugMessage("Query to get BWReferences", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, earFile.getDomainName().replaceAll("[*]", "%"));
				statement.setString(2, earFile.getFileName());
				statement.setString(3, earFile.getAppVersion());
				rs = statement.executeQuery();

				// Result set will be empty if the reference isn't in the DB
				while (rs.next()) {
					BWReference p = new BWReference();
					p.setName(rs.getString("name"));
					p.setWsdlInterface(rs.getString("interface"));
					p.setModuleName(rs.getString("moduleName"));
					// Associate the reference binding with the reference
					BWReferenceBinding binding = getBWReferenceBinding(rs.getString("binding"));
					p.setBinding(binding);
					references.add(p);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getBWReferences", e);
				if (res.tryAgain) {
					again = true;
					continue;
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
		return references;
	}

}
