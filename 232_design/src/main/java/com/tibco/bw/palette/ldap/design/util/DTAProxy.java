/*
 * Wraps one DesignTimeAdapter for the design UI, turning its failures into returned strings, null
 * results or SWT message dialogs instead of thrown exceptions. makeLDAPConnection connects the
 * adapter and records the vendor; the schema, descendant, object class, attribute and filter
 * queries then run through that same adapter. stop disconnects a recorded non-test connection and
 * drops the adapter, so no other method can be used after it.
 */
package com.tibco.bw.palette.ldap.design.util;

import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class DTAProxy {
	private DesignTimeAdapter i_dta;
	
	/**
	 * Set once establishConnection returns for a non-test connection, even if the vendor check
	 * then fails; stop reads it.
	 */
	public boolean i_isConnectionEstablished;
	
	
	public String VendorName;

	public DTAProxy()	{
		i_dta=new DesignTimeAdapter();
	}
	
	/**
	 * Returns null on success, otherwise the error text: the exception's message, or its toString
	 * when the message is null.
	 */
	public String makeLDAPConnection(String serverType,
			String host, Integer port, String authMech, String userid,
			String password, Boolean isTestConnection, Boolean isSSLConnection,
			String trustedCA, String trustedCAPassword, String keyStore,
			String keyStorePassword, String keyPassword) {
		String errCode = null;
		try {
			i_dta.establishConnection(host, port, authMech, userid, password,
					isTestConnection, isSSLConnection, trustedCA,
					trustedCAPassword, keyStore, keyStorePassword, keyPassword);
			if (!isTestConnection)
				i_isConnectionEstablished = true;
			
			VendorName = i_dta.getVendorName(isTestConnection);
						
			boolean isLDAPServerGotMatched = VendorName
					.equals(serverType);

			// A vendor mismatch fails only for these seven server types; any other serverType,
			// such as an unlisted value, is accepted whatever vendor is reported.
			if (!isLDAPServerGotMatched) {
				if (serverType.equals("activedirectory")
						|| serverType.equals("iplanet")
						|| serverType.equals("secureway")
						|| serverType.equals("edirectory")
						|| serverType.equals("oID")
						|| serverType.equals("openLDAP")
						|| serverType.equals("redhatDirectory")) {
					// Only a test connection is closed here; a real one stays open and flagged
					// while the mismatch text is returned.
					if (isTestConnection) {
						i_dta.disconnect(isTestConnection);
					}

					throw new Exception(MessageCode.NON_MATCHING_LDAP_SERVER_TYPE);
				}
			}
		} catch (Exception e) {
			String errMessage = e.getMessage();
			errCode = errMessage != null ? errMessage : e.toString();
		} catch (Throwable e) {
			String errMessage = e.getMessage();
			errCode = errMessage != null ? errMessage : e.toString();
		}

		return errCode;
	}

	/**
	 * Returns "true" when every dot-separated name is a known object class, "false" at the first
	 * unknown one, and null after an error shown in a dialog; an empty chosenSchema gives "true".
	 */
	public String validateSchema(String chosenSchema, boolean isFromApplyButton) {
		String errCode = null;
		try {
			Vector objectClassVec = i_dta.fetchAllObjectClass();
			StringTokenizer st = new StringTokenizer(chosenSchema, ".");
			while (st.hasMoreTokens()) {
				String objClass = st.nextToken();
				if (objectClassVec.indexOf(objClass) == -1) {
					return "false";
				}
			}

			errCode = "true";
		} catch (Exception e) {
			// Exceptions of DesignTimeAdapter class
			String errMessage = e.getMessage();

			showErrorDialog(errMessage);

		} catch (Throwable e) {
		}

		return errCode;
	}

	/**
	 * On DTAException it returns the message only for the apply button, otherwise null; other
	 * throwables are not caught here, unlike in the other queries.
	 */
	public String validateDN(String dn, boolean isFromApplyButton) {
		try {
			return i_dta.validateDN(dn).toString();
			
		} catch (DTAException e) { // Exceptions of DesignTimeAdapter class

			String errMessage = e.getMessage();

			if (!isFromApplyButton) {
				return null;
			}

			return errMessage;
		}
	}

	/**
	 * Returns "" on success and null on any failure, so callers must test for null rather than for
	 * emptiness.
	 */
	public String setMaxNoOfDescendants(int maxNo) {
		String returnString = "";
		try {
			i_dta.setMaxNoOfDescendants(new Integer(maxNo));
		} catch (Throwable e) {
			returnString = null;
		}
		return returnString;
	}

	/**
	 * Returns null after a failure; DTAException messages go to an error dialog, while other
	 * throwables only leave the result null.
	 */
	public Vector getDescendants(String dn) {
		Vector descVec = null;
		try {
			descVec = i_dta.getDescendants(dn);
		} catch (DTAException e) { // Exceptions of DesignTimeAdapter class

			String errMessage = e.getMessage();

			showErrorDialog(errMessage);

		} catch (Throwable e) {
		}
		return descVec;
	}

	public Vector getObjectClasses(String baseDN) {
		Vector objectClassVec = null;
		try {
			objectClassVec = i_dta.getObjectClasses(baseDN);
		} catch (DTAException e) { // Exceptions of DesignTimeAdapter class

			String errMessage = e.getMessage();

			showErrorDialog(errMessage);

		} catch (Throwable e) {

		}
		return objectClassVec;
	}

	public Vector getAllObjectClasses() {
		Vector objectClassVec = null;
		try {
			objectClassVec = i_dta.fetchAllObjectClass();
		} catch (Exception e) { // Exceptions of DesignTimeAdapter class

			String errMessage = e.getMessage();

			showErrorDialog(errMessage);

		} catch (Throwable e) {
		}
		return objectClassVec;
	}

	public Vector[] getAttributesCollection(String objClassKey) {
		Vector[] attrsVec = null;
		try {
			attrsVec = i_dta.getAttributesCollection(objClassKey);
		} catch (DTAException e) { // Exceptions of DesignTimeAdapter class

			String errMessage = e.getMessage();

			showErrorDialog(errMessage);

		} catch (Throwable e) {

		}
		return attrsVec;
	}

	/**
	 * Returns the adapter's flag, or null after a failure; adapter errors appear as a warning
	 * rather than an error.
	 */
	public Boolean isValidFilter(String searchBase, String searchFilter) {
		Boolean isValidFilFlag = null;
		try {
			isValidFilFlag = i_dta.isValidFilter(searchBase, searchFilter);

		} catch (DTAException e) { // Exceptions of DesignTimeAdapter class

			String errMessage = e.getMessage();
			showWarningDialog(errMessage);
		} catch (Throwable e) {

		}
		return isValidFilFlag;
	}

	public void disconnect(Boolean isTestConn) {
		try {
			i_dta.disconnect(isTestConn);
		} catch (DTAException e) { // Exceptions of DesignTimeAdapter class

			String errMessage = e.getMessage();

			showErrorDialog(errMessage);
		} catch (Throwable e) {
		}
	}

	/**
	 * Disconnects only a recorded non-test connection, then drops the adapter; a second call does
	 * nothing because i_dta is then null.
	 */
	public void stop()  {
		if (i_dta != null)	{
			try {
				if (i_isConnectionEstablished)
					disconnect(new Boolean(false));
				i_dta = null;
			} catch(Exception e) {
				e.printStackTrace();
			}
		}	
	}
	 /**
	  * Opens a modal dialog on a fresh top-level shell and disposes that shell even if the dialog
	  * throws.
	  */
	 void showErrorDialog(String messageCode) {
	        Shell shell = new Shell();
	        try {
	            MessageDialog.openError(shell, "LDAP Error", messageCode );
	        } finally {
	            shell.dispose();
	        }
	    }
	
	 void showWarningDialog(String messageCode) {
	        Shell shell = new Shell();
	        try {
	            MessageDialog.openWarning(shell, "LDAP Warning", messageCode);
	        } finally {
	            shell.dispose();
	        }
	    }
}
