package com.tibco.bw.thor.management.persistence.rdbms;
import com.tibco.bw.thor.management.model.domain.Axis2SoapReferenceBinding;
import com.tibco.bw.thor.management.model.domain.Axis2SoapServiceBinding;
import com.tibco.bw.thor.management.model.domain.BWReference;
import com.tibco.bw.thor.management.model.domain.BWReferenceBinding;
import com.tibco.bw.thor.management.model.domain.BWService;
import com.tibco.bw.thor.management.model.domain.BWServiceBinding;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.RESTServiceBinding;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.neo.exception.BaseException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

public class BWRDBMSDataManager implements BWAdminDataManager {

	/**
	 * Result of handleError for one failed attempt. tryAgain reruns the attempt, ignore drops the
	 * error and moves on, and otherwise exception is thrown to the caller.
	 */
	private static class ErrorResponse {
		Exception exception;
		boolean tryAgain;
		boolean ignore;
	}

	/**
	 * Writes each binding of the service to the Binding table, keyed by the hash id, the binding
	 * name and type "service". It then writes one BWServiceReference row whose binding column
	 * holds the same hash. That hash is the only link between the two tables, and
	 * deleteServiceReferences reads it back to find the bindings.
	 */
	private void storeBWServices(String domainName, String earFileName, String earFilePath, String appVersion, BWService service) throws Exception {
		// The kind string "service" is part of the hash input, so a service and a reference with
		// the same name are hashed from different inputs. earFilePath is used only here, not in
		// any key column.
		String hash = DBUtils.computeHash(domainName, earFileName, earFilePath, service.getName(), "service");
		for (BWServiceBinding binding : service.getBindings()) {

			String sql = "UPDATE " + DBUtils.TableNames.Binding;
			// The SET list and parameter slots 7 and 8 depend on the binding kind. The SQL text
			// and the setString calls below must change together.
			if (binding instanceof Axis2SoapServiceBinding) {
				sql += " SET btype = ?, transportType = ?, resources = ?, componentName = ?, serviceReferenceName = ?, endpointURI = ?, attachmentStyle = ?, soapVersion = ?"
						+ " where id = ? and name = ? and type = ?";
			} else if (binding instanceof RESTServiceBinding) {
				sql += " SET btype = ?, transportType = ?, resources = ?, componentName = ?, serviceReferenceName = ?, endpointURI = ?, path = ?, docBasePath = ?"
						+ " where id = ? and name = ? and type = ?";
			}

			logDebugMessage("Query to store BWServices [binding] [update]", sql);
			PreparedStatement statement = null;
			boolean again = false;
			do {
				try {
					statement = getConnection().prepareStatement(sql);
					if (binding instanceof Axis2SoapServiceBinding) {
						statement.setString(1, "axis2");
					} else if (binding instanceof RESTServiceBinding) {
						statement.setString(1, "rest");
					}
					statement.setString(2, binding.getTransportType());
					statement.setString(3, binding.getConnector());
					statement.setString(4, binding.getComponentName());
					statement.setString(5, binding.getServiceName());
					statement.setString(6, binding.getEndpointURI());
					if (binding instanceof Axis2SoapServiceBinding) {
						Axis2SoapServiceBinding axis2SoapServiceBinding = (Axis2SoapServiceBinding) binding;
						statement.setString(7, axis2SoapServiceBinding.getAttachmentStyle());
						statement.setString(8, axis2SoapServiceBinding.getSoapVersion());
					} else if (binding instanceof RESTServiceBinding) {
						RESTServiceBinding restServiceBinding = (RESTServiceBinding) binding;
						statement.setString(7, restServiceBinding.getPath());
						statement.setString(8, restServiceBinding.getDocBasePath());
					}

					// Slots 9 to 11 are the WHERE key: id, name and type.
					statement.setString(9, hash);
					statement.setString(10, binding.getName());
					// The type literal separates service rows from reference rows in the shared
					// Binding table.
					statement.setString(11, "service");

					// Update first, insert second. Any count other than one, normally zero for a
					// binding not stored yet, falls back to the INSERT.
					if (statement.executeUpdate() != 1) {

						// The update statement is closed before the variable is reused, because
						// the finally block only closes the last statement assigned.
						statement.close();
						sql = "INSERT INTO " + DBUtils.TableNames.Binding;
						if (binding instanceof Axis2SoapServiceBinding) {
							sql = sql + " (type, btype, transportType, id, name, resources, componentName, serviceReferenceName, endpointURI, attachmentStyle, soapVersion)"
									+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
						} else if (binding instanceof RESTServiceBinding) {
							sql = sql + " (type, btype, transportType, id, name, resources, componentName, serviceReferenceName, endpointURI, path, docBasePath)"
									+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
						}
						logDebugMessage("Query to store BWServices [binding] [insert]", sql);

						statement = getConnection().prepareStatement(sql);

						statement = getConnection().prepareStatement(sql);
						// The INSERT column order differs from the UPDATE order: type, btype,
						// transportType, id, name come first, so every index shifts.
						statement.setString(1, "service");
						if (binding instanceof Axis2SoapServiceBinding) {
							statement.setString(2, "axis2");
						} else if (binding instanceof RESTServiceBinding) {
							statement.setString(2, "rest");
						}
						statement.setString(3, binding.getTransportType());
						statement.setString(4, hash);
						statement.setString(5, binding.getName());
						statement.setString(6, binding.getConnector());
						statement.setString(7, binding.getComponentName());
						statement.setString(8, binding.getServiceName());
						statement.setString(9, binding.getEndpointURI());
						if (binding instanceof Axis2SoapServiceBinding) {
							Axis2SoapServiceBinding axis2SoapServiceBinding = (Axis2SoapServiceBinding) binding;
							statement.setString(10, axis2SoapServiceBinding.getAttachmentStyle());
							statement.setString(11, axis2SoapServiceBinding.getSoapVersion());
						} else if (binding instanceof RESTServiceBinding) {
							RESTServiceBinding restServiceBinding = (RESTServiceBinding) binding;
							statement.setString(10, restServiceBinding.getPath());
							statement.setString(11, restServiceBinding.getDocBasePath());
						}
						int rowcount = statement.executeUpdate();
						if (rowcount != 1)
							throw new BaseException("Failed to update BW Service binding " + binding.getName());
					}
					// Leaves the do-while after success. The loop repeats only when handleError
					// asked for a retry.
					break;
				} catch (Exception e) {
					ErrorResponse res = handleError("storeBWServices", e);
					if (res.tryAgain)
						again = true;
					else if (!res.ignore)
						throw res.exception;
				} finally {
					if (statement != null)
						statement.close();
				}

			} while (again);
		}

		// The reference row is keyed by type, domain, application (the ear file name), version and
		// name. Its binding column stores the hash used as the id in the Binding table.
		String sql = String.format("UPDATE %s SET interface = ?, moduleName = ?, binding = ? where type = ?"
				+ " and domainName = ? and applicationName = ? and applicationVersion = ? and name = ?", DBUtils.TableNames.BWServiceReference);
		logDebugMessage("Query to store BWServices [service reference] [update]", sql);
		PreparedStatement statement = null;
		boolean again = false;
		do {
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, service.getWsdlInterface());
				statement.setString(2, service.getModuleName());
				statement.setString(3, hash);
				statement.setString(4, "service");

				statement.setString(5, domainName);
				statement.setString(6, earFileName);
				statement.setString(7, appVersion);
				statement.setString(8, service.getName());

				// The same update-then-insert rule applies here. A count other than one leads to
				// an INSERT of a new row.
				if (statement.executeUpdate() != 1) {

					statement.close();

					sql = "INSERT INTO " + DBUtils.TableNames.BWServiceReference + " (type, domainName, applicationName,"
							+ " applicationVersion, name, interface, moduleName, binding) "
							+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
					logDebugMessage("Query to store BWServices [service reference] [insert]", sql);

					statement = getConnection().prepareStatement(sql);
					statement.setString(1, "service");
					statement.setString(2, domainName);
					statement.setString(3, earFileName);
					statement.setString(4, appVersion);
					statement.setString(5, service.getName());
					statement.setString(6, service.getWsdlInterface());
					statement.setString(7, service.getModuleName());
					statement.setString(8, hash);
					int rowcount = statement.executeUpdate();
					if (rowcount != 1)
						throw new BaseException("Failed to update BW Service " + service.getName());

				}
				break;
			} catch (Exception e) {
				ErrorResponse res = handleError("storeBWServices", e);
				if (res.tryAgain)
					again = true;
				else if (!res.ignore)
					throw res.exception;
			} finally {
				if (statement != null)
					statement.close();
			}
		} while (again);

	}

	/**
	 * A reference has at most one binding. When it is null, no Binding row is written, but the
	 * BWServiceReference row is still stored with the hash in its binding column.
	 */
	private void storeBWReferences(String domainName, String earFileName, String earFilePath, String appVersion, BWReference reference) throws Exception {
		String hash = DBUtils.computeHash(domainName, earFileName, earFilePath, reference.getName(), "reference");
		
		BWReferenceBinding binding = reference.getBinding();
		if (binding != null) {

			String sql = "UPDATE " + DBUtils.TableNames.Binding;
			if (binding instanceof Axis2SoapReferenceBinding) {
				sql += " SET btype = ?, transportType = ?, resources = ?, componentName = ?, serviceReferenceName = ?, attachmentStyle = ?, soapVersion = ?"
						+ " where id = ? and name = ? and type = ?";
			} else {
				// Non-Axis2 reference bindings store only the common columns, and btype is written
				// as SQL NULL.
				sql += " SET btype = ?, transportType = ?, resources = ?, componentName = ?, serviceReferenceName = ?"
						+ " where id = ? and name = ? and type = ?";
			}
			logDebugMessage("Query to store BWReferences [binding] [update]", sql);
			PreparedStatement statement = null;
			boolean again = false;
			do {
				try {
					statement = getConnection().prepareStatement(sql);
					if (binding instanceof Axis2SoapReferenceBinding) {
						statement.setString(1, "axis2");
					} else {
						statement.setString(1, null);
					}
					statement.setString(2, binding.getTransportType());
					statement.setString(3, binding.getResource());
					statement.setString(4, binding.getComponentName());
					statement.setString(5, binding.getReferenceName());

					// Axis2 adds two columns ahead of the WHERE key, so the key moves from slots 6
					// to 8 up to slots 8 to 10.
					if (binding instanceof Axis2SoapReferenceBinding) {
						Axis2SoapReferenceBinding axis2Binding = (Axis2SoapReferenceBinding) binding;
						statement.setString(6, axis2Binding.getAttachmentStyle());
						statement.setString(7, axis2Binding.getSoapVersion());
						statement.setString(8, hash);
						statement.setString(9, binding.getName());
						statement.setString(10, "reference");
					} else {
						statement.setString(6, hash);
						statement.setString(7, binding.getName());
						statement.setString(8, "reference");
					}

					if (statement.executeUpdate() != 1) {

						statement.close();
						sql = "INSERT INTO " + DBUtils.TableNames.Binding;
						// The column lists here must match the branch taken for the UPDATE above.
						// Slots 9 and 10 are bound only for Axis2.
						if (binding instanceof Axis2SoapReferenceBinding) {
							sql = sql + " (type, btype, transportType, id, name, resources, componentName, serviceReferenceName, attachmentStyle, soapVersion)"
									+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
						} else {
							sql = sql + " (type, btype, transportType, id, name, resources, componentName, serviceReferenceName)"
									+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
						}
						logDebugMessage("Query to store BWReferences [binding] [insert]", sql);

						statement = getConnection().prepareStatement(sql);
						statement.setString(1, "reference");
						if (binding instanceof Axis2SoapReferenceBinding) {
							statement.setString(2, "axis2");
						} else {
							statement.setString(2, null);
						}
						statement.setString(3, binding.getTransportType());
						statement.setString(4, hash);
						statement.setString(5, binding.getName());
						statement.setString(6, binding.getResource());
						statement.setString(7, binding.getComponentName());
						statement.setString(8, binding.getReferenceName());
						if (binding instanceof Axis2SoapReferenceBinding) {
							Axis2SoapReferenceBinding axis2Binding = (Axis2SoapReferenceBinding) binding;
							statement.setString(9, axis2Binding.getAttachmentStyle());
							statement.setString(10, axis2Binding.getSoapVersion());
						}
						int rowcount = statement.executeUpdate();
						if (rowcount != 1)
							throw new BaseException("Failed to update BW Reference binding " + binding.getName());
					}
					break;
				} catch (Exception e) {
					ErrorResponse res = handleError("storeBWReferences", e);
					if (res.tryAgain)
						again = true;
					else if (!res.ignore)
						throw res.exception;
				} finally {
					if (statement != null)
						statement.close();
				}

			} while (again);

		}

		// This mirrors the service reference upsert in storeBWServices, with type "reference".
		String sql = String.format("UPDATE %s SET interface = ?, moduleName = ?, binding = ? where type = ?"
				+ " and domainName = ? and applicationName = ? and applicationVersion = ? and name = ?", DBUtils.TableNames.BWServiceReference);
		logDebugMessage("Query to store BWReferences [service reference] [update]", sql);
		PreparedStatement statement = null;
		boolean again = false;
		do {
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, reference.getWsdlInterface());
				statement.setString(2, reference.getModuleName());
				statement.setString(3, hash);
				statement.setString(4, "reference");
				statement.setString(5, domainName);
				statement.setString(6, earFileName);
				statement.setString(7, appVersion);
				statement.setString(8, reference.getName());
				if (statement.executeUpdate() != 1) {

					statement.close();

					sql = "INSERT INTO " + DBUtils.TableNames.BWServiceReference + " (type, domainName, applicationName,"
							+ " applicationVersion, name, interface, moduleName, binding)"
							+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
					logDebugMessage("Query to store BWReferences [service reference] [insert]", sql);

					statement = getConnection().prepareStatement(sql);

					statement.setString(1, "reference");
					statement.setString(2, domainName);
					statement.setString(3, earFileName);
					statement.setString(4, appVersion);
					statement.setString(5, reference.getName());
					statement.setString(6, reference.getWsdlInterface());
					statement.setString(7, reference.getModuleName());
					statement.setString(8, hash);
					int rowcount = statement.executeUpdate();
					if (rowcount != 1)
						throw new Exception("Failed to update BW Reference " + reference.getName());
				}
				break;
			} catch (Exception e) {
				ErrorResponse res = handleError("storeBWReferences", e);
				if (res.tryAgain)
					again = true;
				else if (!res.ignore)
					throw res.exception;
			} finally {
				if (statement != null)
					statement.close();
			}
		} while (again);
	}

	/**
	 * For every service and reference of the ear, this reads the stored binding hash, deletes the
	 * BWServiceReference row, and then removes the bindings under that hash. The hash is selected
	 * before the row delete because that row is the only place it is kept.
	 */
	private void deleteServiceReferences(EarFile ear) throws Exception {
		for (BWService service : ear.getServices()) {
			PreparedStatement statement = null;
			PreparedStatement statement1 = null;
			boolean again = false;
			ResultSet bindingRS = null;
			String sql = "";
			do {
				try {
					sql = "select binding from " + DBUtils.TableNames.BWServiceReference + " where domainName = ? And"
							+ " applicationName = ? and  applicationVersion = ? and name = ?  and type = 'service'";
					statement1 = getConnection().prepareStatement(sql);
					statement1.setString(1, ear.getDomainName());
					statement1.setString(2, ear.getFileName());
					statement1.setString(3, ear.getAppVersion());
					statement1.setString(4, service.getName());
					logDebugMessage("Query to delete ServiceReferences [get binding]", sql);
					bindingRS = statement1.executeQuery();

					sql = "delete from " + DBUtils.TableNames.BWServiceReference
							+ " where domainName = ?" + " and applicationName = ? and applicationVersion = ? and name = ? and type = ?";
					logDebugMessage("Query to get delete ServiceReferences", sql);
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, ear.getDomainName());
					statement.setString(2, ear.getFileName());
					statement.setString(3, ear.getAppVersion());
					statement.setString(4, service.getName());
					statement.setString(5, "service");
					statement.executeUpdate();

					// Only the first matching row is used. The binding names come from the given
					// ear's model, not from the table, so only bindings the model still lists are
					// deleted.
					if (bindingRS.next()) {
						for (BWServiceBinding b : service.getBindings()) {
							deleteBinding(bindingRS.getString("binding"), b.getName(), "service");
						}
					}
					break;
				} catch (Exception e) {
					ErrorResponse res = handleError("deleteServiceReferences", e);
					if (res.tryAgain)
						again = true;
					else if (!res.ignore)
						throw res.exception;
				} finally {
					// The result set is closed before its statement in each attempt, whether the
					// attempt succeeded or failed.
					if (bindingRS != null)
						bindingRS.close();

					if (statement1 != null) {
						statement1.close();
					}

					if (statement != null) {
						statement.close();
					}
				}
			} while (again);
		}
		for (BWReference reference : ear.getReferences()) {
			PreparedStatement statement = null;
			PreparedStatement statement1 = null;
			boolean again = false;

			ResultSet bindingRS = null;
			String sql = "";
			do {
				try {
					sql = "select binding from " + DBUtils.TableNames.BWServiceReference + " where domainName = ? and"
							+ " applicationName = ?   and  applicationVersion = ?  and  name = ? and  type = 'reference'";
					statement1 = getConnection().prepareStatement(sql);
					statement1.setString(1, ear.getDomainName());
					statement1.setString(2, ear.getFileName());
					statement1.setString(3, ear.getAppVersion());
					statement1.setString(4, reference.getName());
					logDebugMessage("Query to delete ServiceReferences [get binding]", sql);
					bindingRS = statement1.executeQuery();

					sql = "delete from " + DBUtils.TableNames.BWServiceReference + " where domainName = ? and applicationName = ? and applicationVersion = ? and name = ? and type = ?";
					logDebugMessage("Query to delete ServiceReferences", sql);
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, ear.getDomainName());
					statement.setString(2, ear.getFileName());
					statement.setString(3, ear.getAppVersion());
					statement.setString(4, reference.getName());
					statement.setString(5, "reference");

					statement.executeUpdate();

					// A reference whose model has no binding deletes nothing from the Binding
					// table.
					if (bindingRS.next() && reference.getBinding() != null) {
						deleteBinding(bindingRS.getString("binding"), reference.getBinding().getName(), "reference");
					}
					break;
				} catch (Exception e) {
					ErrorResponse res = handleError("deleteServiceReferences", e);
					if (res.tryAgain)
						again = true;
					else if (!res.ignore)
						throw res.exception;
				} finally {
					if (bindingRS != null)
						bindingRS.close();

					if (statement1 != null) {
						statement1.close();
					}

					if (statement != null) {
						statement.close();
					}
				}
			} while (again);
		}
	}

	/**
	 * Rebuilds the service bindings stored under one hash id. Type "service" keeps reference
	 * bindings that share the table out of the result. No matching rows gives an empty collection,
	 * not null.
	 */
	private Collection<BWServiceBinding> getBWServiceBindings(String id) throws Exception {
		Collection<BWServiceBinding> bindings = new ArrayList<BWServiceBinding>();
		PreparedStatement statement = null;
		boolean again = false;
		ResultSet rs = null;
		String sql = "";
		do {
			try {
				sql = "SELECT * FROM " + DBUtils.TableNames.Binding + " WHERE id = ? AND type = 'service'";
				logDebugMessage("Query to get BWServiceBindings", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, id);
				rs = statement.executeQuery();
				while (rs.next()) {

					String btype = rs.getString("btype");
					BWServiceBinding b;
					// btype picks the subclass: "axis2" or "rest" restore their extra columns. Any
					// other value, including NULL, yields a plain BWServiceBinding with only the
					// common fields.
					if ("axis2".equals(btype)) {
						Axis2SoapServiceBinding sbinding = new Axis2SoapServiceBinding();
						sbinding.setAttachmentStyle(rs.getString("attachmentStyle"));
						sbinding.setSoapVersion(rs.getString("soapVersion"));
						b = sbinding;
					} else if ("rest".equals(btype)) {
						RESTServiceBinding rbinding = new RESTServiceBinding();
						rbinding.setDocBasePath(rs.getString("docBasePath"));
						rbinding.setPath(rs.getString("path"));
						b = rbinding;
					} else {
						b = new BWServiceBinding();
					}

					b.setName(rs.getString("name"));
					b.setTransportType(rs.getString("transportType"));
					b.setEndpointURI(rs.getString("endpointURI"));
					b.setComponentName(rs.getString("componentName"));
					// The resources column holds the connector, mirroring storeBWServices. Both
					// sides must change together.
					b.setConnector(rs.getString("resources"));
					// serviceReferenceName holds the binding's service name, as written by
					// storeBWServices.
					b.setServiceName(rs.getString("serviceReferenceName"));

					bindings.add(b);
				}
				break;
			} catch (Exception e) {
				ErrorResponse res = handleError("getBWServiceBindings", e);
				if (res.tryAgain)
					again = true;
				else if (!res.ignore)
					throw res.exception;
			} finally {
				if (rs != null)
					rs.close();

				if (statement != null)
					statement.close();
			}
		} while (again);
		return bindings;
	}

}
