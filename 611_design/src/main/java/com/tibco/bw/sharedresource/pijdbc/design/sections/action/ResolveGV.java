/*
 * Turns the stored values of a PIAPI model into the values to use at design time. For each
 * attribute it scans the model's substitution bindings. A binding whose template equals the
 * attribute's name replaces the stored value with the module property it names. Empty results come
 * back as null, and only the password is decrypted.
 */
package com.tibco.bw.sharedresource.pijdbc.design.sections.action;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PIAPI;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PijdbcPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import org.eclipse.emf.common.util.EList;

public class ResolveGV {
	private PIAPI connection;

	public ResolveGV(PIAPI connection) {
		this.connection = connection;
	}

	// Resolve server type in form
	public String getServerType() {
		String hostType = PijdbcPackage.Literals.PIAPI__SERVER_TYPE.getName();
		String host = resolveModuleProperty(this.connection.getServerType(),
				this.connection, hostType, false);
		return host;
	}

	// Resolve host in form
	public String getHost() {
		String hostName = PijdbcPackage.Literals.PIAPI__HOST.getName();
		String host = resolveModuleProperty(this.connection.getHost(),
				this.connection, hostName, false);
		return host;
	}

	// Resolve server in form
	public String getServer() {
		String serverName = PijdbcPackage.Literals.PIAPI__SERVER.getName();
		String server = resolveModuleProperty(this.connection.getServer(),
				this.connection, serverName, false);
		return server;
	}	
	
	// Resolve user in form
	public String getUser() {
		String userName = PijdbcPackage.Literals.PIAPI__USER.getName();
		String user = resolveModuleProperty(this.connection.getUser(),
				this.connection, userName, false);
		return user;
	}

	// Resolve password in form
	public String getPassword() {
		// The only getter that passes true, so only the password goes through decryption.
		String passwordName = PijdbcPackage.Literals.PIAPI__PASSWORD.getName();
		String password = resolveModuleProperty(this.connection.getPassword(),
				this.connection, passwordName, true);
		return password;
	}

	/**
	 * Replaces the value with the bound module property, if any; decrypts
	 * password values and returns null for empty ones.
	 */
	private String resolveModuleProperty(String orginalValue, PIAPI piapi,
			String propertyEAttributeName, boolean isPassowrdField) {
		// The loop has no break, so when several bindings share a template the last one wins: two
		// bindings for host that point at properties A then B yield the value of B.
		EList<SubstitutionBinding> ds_substvars = piapi
				.getSubstitutionBindings();
		String propertyValue = orginalValue;
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(propertyEAttributeName)) {
				propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(
						piapi, propName);
			}
		}
		// The empty check runs before decryption, so an unset or empty password returns null
		// instead of being decrypted.
		if (propertyValue == null || propertyValue.isEmpty()) {
			return null;
		}
		if (isPassowrdField) {
			return EncryptionService.INSTANCE.getEncryptor().decrypt(
					propertyValue);
		}

		return propertyValue;
	}
}
