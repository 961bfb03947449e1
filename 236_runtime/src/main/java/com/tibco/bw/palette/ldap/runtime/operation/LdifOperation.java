/*
 * Moves directory data between LDIF files and an LDAP server: execute reads two configuration
 * values and either imports a file entry by entry over the given connection or appends one record
 * built from the input map to a file. Import walks an LdifReader and sends each entry, by its
 * change type, to add, modify, rename/move or delete. When an entry fails with one of two known
 * connection-error messages, it is retried once on a fresh connection from sharedResource. The
 * createNewConnection field is shared by the import loop and retryConnection; it marks a
 * connection taken from sharedResource that must be released. Export sorts the input keys and
 * writes each line through writeString and writeFormatted, which fold long values.
 */
package com.tibco.bw.palette.ldap.runtime.operation;

import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.result.IResult;
import com.tibco.bw.palette.ldap.runtime.result.Result;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.directory.api.ldap.model.exception.LdapException;
import org.apache.directory.api.ldap.model.exception.LdapOperationException;
import org.apache.directory.api.ldap.model.ldif.ChangeType;
import org.apache.directory.api.ldap.model.ldif.LdapLdifException;
import org.apache.directory.api.ldap.model.ldif.LdifEntry;
import org.apache.directory.api.ldap.model.ldif.LdifReader;
import org.apache.directory.api.ldap.model.message.ResultCodeEnum;
import org.apache.directory.ldap.client.api.LdapConnection;

public class LdifOperation extends OperationImpl {
	
	/**
	 * Instance state read by retryConnection and at the end of ldifImport: true once a retry has
	 * taken a connection from sharedResource, so that connection, and not the caller's, is the one
	 * released. Cleared in ldifImport's finally block so the next execute on this instance starts
	 * from false.
	 */
	private boolean createNewConnection = false;

	@Override
	public IResult execute(LdapConnection connection,
			HashMap<String, String> attrOfInput,
			HashMap<String, String> parameterOfConfig) {
		String fileName	= (parameterOfConfig.get("FileName"));
		// Boolean.valueOf gives true only for the text "true" in any letter case; a missing or
		// other value selects export.
		boolean isExportOrImport = Boolean.valueOf(parameterOfConfig.get("ExportOrImport"));
		if(isExportOrImport){
			ldifImport(connection,fileName);
		}else{
			ldifExport(fileName,attrOfInput);
		}
		// The result is success with true on both paths whatever happens inside; import and export
		// failures are only logged or passed to handleException.
		return Result.getSuccessResult(true);
	}

	private void ldifImport(LdapConnection connection, String filename) {
		File file = new File(filename);
		LdifReader lr = null;
		try {
			// A file the reader cannot open or parse leaves lr null, so the method returns without
			// touching the server.
			lr = new LdifReader(file);
		} catch (LdapLdifException e) {
			e.printStackTrace();
		}
		if (lr == null) {
			return;
		}
		try {
		Iterator<LdifEntry> it = lr.iterator();
		while(it.hasNext()){
			LdifEntry entry = it.next();
			ChangeType changeType = entry.getChangeType();
			// compareTo on an enum returns the difference between ordinals, so each case number is
			// the distance of the entry's change type from Add in ChangeType's declaration order;
			// the log messages treat 0 as add, 1 as modify, 2 and 3 as modify-DN and 4 as delete,
			// and any other distance lands in default.
			switch(changeType.compareTo(ChangeType.Add)){
			case 0:
				try {
					connection.add(entry.getEntry());
					logger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[]{"Add operation succeeds for entry "+entry.getDn()});
				} catch (LdapException e) {
					// Every case handles failure the same way: a server result code goes to
					// handleException unless it is SUCCESS, one of two connection-loss messages
					// triggers a single retry on a fresh connection, and anything else is logged
					// before the loop moves to the next entry.
					if (e instanceof LdapOperationException){
						LdapOperationException ldapOperationException = (LdapOperationException)e;
						ResultCodeEnum resultCodeEnum = ldapOperationException.getResultCode();
						if(!resultCodeEnum.equals(ResultCodeEnum.SUCCESS)) {
							handleException(resultCodeEnum);
						}
						
					}else if (e.getMessage().contains("PROTOCOL_ERROR: The server will disconnect!") || e.getMessage().contains("Cannot connect on the server, the connection is invalid")){
						// Reassigning the local connection makes every later entry in this file
						// use the new one.
						connection = retryConnection(connection);
						if(connection==null) {
							logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{new LDAPConnectionException().getMessage()});
							// Returning here skips the remaining entries; the finally block still
							// resets the flag and closes the reader.
							return;
						}
						// The flag is cleared when the import ends. The new connection serves the
						// later entries and is released after the last one or on a further retry.
						createNewConnection = true;
						// The entry is retried only once; a second failure of any kind is reported
						// and not retried again.
						try {
							connection.add(entry.getEntry());
							logger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[]{"Add operation succeeds for entry "+entry.getDn()});
						} catch (LdapException e1) {
							if (e1 instanceof LdapOperationException){
								LdapOperationException ldapOperationException = (LdapOperationException)e1;
								ResultCodeEnum resultCodeEnum = ldapOperationException.getResultCode();
								if(!resultCodeEnum.equals(ResultCodeEnum.SUCCESS)) {
									handleException(resultCodeEnum);
								}
							}else {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{"Add operation fails for entry "+entry.getDn()+", and details of exception is "+e1.getMessage()});
							}
						}
					}else {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{"Add operation fails for entry "+entry.getDn()+", and details of exception is "+e.getMessage()});
					}
				}
				break;
			case 1:
				try {
					connection.modify(entry.getDn(), entry.getModificationArray());
					logger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[]{"Modify operation succeeds for entry "+entry.getDn()});
				} catch (LdapException e) {
					if (e instanceof LdapOperationException){
						LdapOperationException ldapOperationException = (LdapOperationException)e;
						ResultCodeEnum resultCodeEnum = ldapOperationException.getResultCode();
						if(!resultCodeEnum.equals(ResultCodeEnum.SUCCESS)) {
							handleException(resultCodeEnum);
						}
					}else if (e.getMessage().contains("PROTOCOL_ERROR: The server will disconnect!") || e.getMessage().contains("Cannot connect on the server, the connection is invalid")){
						connection = retryConnection(connection);
						if(connection==null) {
							logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{new LDAPConnectionException().getMessage()});
							return;
						}
						createNewConnection = true;
						try {
							connection.modify(entry.getDn(), entry.getModificationArray());
							logger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[]{"Modify operation succeeds for entry "+entry.getDn()});
						} catch (LdapException e1) {
							if (e1 instanceof LdapOperationException){
								LdapOperationException ldapOperationException = (LdapOperationException)e1;
								ResultCodeEnum resultCodeEnum = ldapOperationException.getResultCode();
								if(!resultCodeEnum.equals(ResultCodeEnum.SUCCESS)) {
									handleException(resultCodeEnum);
								}
							}else {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{"Modify operation fails for entry "+entry.getDn()+", and details of exception is "+e1.getMessage()});
							}
						}
					}else {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{"Modify operation fails for entry "+entry.getDn()+", and details of exception is "+e.getMessage()});
					}
				}
				break;
			case 2:
			case 3:
				String newSuperior = entry.getNewSuperior();
				String newRdn = entry.getNewRdn();
				String comma = ",";
				try {
                    // With a non-empty new superior the entry is moved: for newRdn "cn=b" and
                    // newSuperior "ou=x,dc=y" the target is "cn=b,ou=x,dc=y". Otherwise it is
                    // renamed under its current parent.
                    if(newSuperior!= null && !newSuperior.equals("")) {
                        connection.moveAndRename(entry.getDn()
						                       .toString(), newRdn + comma + newSuperior, entry.isDeleteOldRdn());
                        logger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[]{"ModifyDN operation succeeds for entry "+entry.getDn()});
                    }else {
                        connection.rename(entry.getDn()
						                  .toString(), newRdn, entry.isDeleteOldRdn());
                        logger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[]{"ModifyDN operation succeeds for entry "+entry.getDn()});
                    }
				} catch (LdapException e) {
					if (e instanceof LdapOperationException){
                        LdapOperationException ldapOperationException = (LdapOperationException)e;
						ResultCodeEnum resultCodeEnum = ldapOperationException.getResultCode();
						if(!resultCodeEnum.equals(ResultCodeEnum.SUCCESS)) {
                            handleException(resultCodeEnum);
                        }
					}else if (e.getMessage().contains("PROTOCOL_ERROR: The server will disconnect!") || e.getMessage().contains("Cannot connect on the server, the connection is invalid")){
						connection = retryConnection(connection);
						if(connection==null) {
                            logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{new LDAPConnectionException().getMessage()});
                            return;
                        }
						createNewConnection = true;
                        try {
                            if(newSuperior!= null && !newSuperior.equals("")) {
                                connection.moveAndRename(entry.getDn()
								                           .toString(), newRdn + comma + newSuperior, entry.isDeleteOldRdn());
                                logger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[]{"ModifyDN operation succeeds for entry "+entry.getDn()});
                            }else {
                                connection.rename(entry.getDn()
								                 .toString(), newRdn, entry.isDeleteOldRdn());
                                logger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[]{"ModifyDN operation succeeds for entry "+entry.getDn()});
                            }
                        } catch (LdapException e1) {
                            if (e1 instanceof LdapOperationException){
                                LdapOperationException ldapOperationException = (LdapOperationException)e1;
                                ResultCodeEnum resultCodeEnum = ldapOperationException.getResultCode();
                                if(!resultCodeEnum.equals(ResultCodeEnum.SUCCESS)) {
                                    handleException(resultCodeEnum);
                                }
                            }else {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{"ModifyDN operation fails for entry "+entry.getDn()+", and details of exception is "+e1.getMessage()});
							}
                        }
					}else {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{"ModifyDN operation fails for entry "+entry.getDn()+", and details of exception is "+e.getMessage()});
					}
				}
				break;
			case 4:
	            try {
					connection.delete(entry.getDn());
					logger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[]{"Delete operation succeeds for entry "+entry.getDn()});
				} catch (LdapException e) {
					if (e instanceof LdapOperationException){
						LdapOperationException ldapOperationException = (LdapOperationException)e;
						ResultCodeEnum resultCodeEnum = ldapOperationException.getResultCode();
						if(!resultCodeEnum.equals(ResultCodeEnum.SUCCESS)) {
							handleException(resultCodeEnum);
						}
					}else if (e.getMessage().contains("PROTOCOL_ERROR: The server will disconnect!") || e.getMessage().contains("Cannot connect on the server, the connection is invalid")){
						connection = retryConnection(connection);
						if(connection==null) {
							logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{new LDAPConnectionException().getMessage()});
							return;
						}
						createNewConnection = true;
						try {
							connection.delete(entry.getDn());
							logger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[]{"Delete operation succeeds for entry "+entry.getDn()});
						} catch (LdapException e1) {
							if (e1 instanceof LdapOperationException){
								LdapOperationException ldapOperationException = (LdapOperationException)e1;
								ResultCodeEnum resultCodeEnum = ldapOperationException.getResultCode();
								if(!resultCodeEnum.equals(ResultCodeEnum.SUCCESS)) {
									handleException(resultCodeEnum);
								}
							}else {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{"Delete operation fails for entry "+entry.getDn()+", and details of exception is "+e1.getMessage()});
							}
						}
							
					}else {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{"Delete operation fails for entry "+entry.getDn()+", and details of exception is "+e.getMessage()});
					}
				}
				break;
			default:
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{"Wrong changeType "+changeType});
			}
		}
		// Runs after the last entry, so a connection obtained during a retry serves the
		// remaining entries and is handed back once.
		if(createNewConnection) {
			sharedResource.releaseConnection(connection);
		}
		} finally {
			// Resetting here, also on an early return, keeps the flag from one import from making
			// the next import's first retry release the caller's connection.
			createNewConnection = false;
			try {
				lr.close();
			} catch (IOException e) {
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{e.getMessage()});
			}
		}
	}

	/**
	 * Hands back the current connection only when an earlier retry obtained it, so the caller's
	 * original connection is never released here, then takes a new one from sharedResource; a null
	 * return means none could be obtained and makes the caller stop the import.
	 */
	private LdapConnection retryConnection(LdapConnection current) {
		if(createNewConnection) {
			sharedResource.releaseConnection(current);
		}
		return sharedResource.getLdapConnection();
	}
	private void ldifExport(String filename,
			HashMap<String, String> attrOfInput) {
		PrintWriter writer = null;
		try {
			// Append mode adds this record after any already in the file instead of replacing
			// them; if the file cannot be opened the error is logged and nothing is written.
			writer = new PrintWriter(new FileOutputStream(filename,true));
		} catch (FileNotFoundException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{e.getMessage()});
		}
		if (writer == null) {
			return;
		}
		String nameOfAttr;
		String data;
		try {	
		
			// HashMap gives no fixed order, so the keys are sorted to write the DN line first and
			// the changetype line next.
			Set<String> key = attrOfInput.keySet();
			List<String> orderedKeys = new ArrayList<String>(key);
			// Collections.sort is stable, so keys of equal rank keep the HashMap's iteration
			// order. For keys {cn, OpCode, dn} the ranks are 2, 1, 0 and the output order is dn,
			// OpCode, cn.
			Collections.sort(orderedKeys, new Comparator<String>() {
				@Override
				public int compare(String a, String b) {
					return exportRank(a) - exportRank(b);
				}
			});
			Iterator<String> it = orderedKeys.iterator();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
			// Each record opens with an export-time line whose name begins with #, the LDIF
			// comment marker, ahead of the sorted attribute lines.
			writeString(writer,"#exportTime",sdf.format(System.currentTimeMillis()));
			
			while(it.hasNext()){
				nameOfAttr = it.next();
				data = attrOfInput.get(nameOfAttr);
				logger.debug("Debug: Name of Attr = "+nameOfAttr+", Value = "+data);
				// Key matches ignore case, so DN and NewDN are written with the fixed spellings
				// "DN" and "NewDN" whatever case the input used. OpCode becomes a changetype line,
				// with its value mapped by changtypeConverter.
				if("OpCode".equalsIgnoreCase(nameOfAttr)){
					data = changtypeConverter(data);
					writeString(writer,"changetype",data);
				}else if("DN".equalsIgnoreCase(nameOfAttr)){
					writeString(writer,"DN",data);
				}else if("NewDN".equalsIgnoreCase(nameOfAttr)){
					writeString(writer,"NewDN",data);
				}else{
					writeString(writer,nameOfAttr,data);
				}
			}
			// A blank line ends the record, so a later export appended to this file starts a new
			// one.
			writer.write(System.getProperty("line.separator"));
		} catch (IOException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{e.getMessage()});
		} finally {
			// Reached after a caught IOException or a runtime exception too, so lines already
			// written are flushed and the file is closed.
			writer.flush();
			writer.close();	
		}
	}

	/**
	 * Sort key for the export: DN ranks 0, OpCode 1 and every other name 2, compared without
	 * regard to case.
	 */
	private static int exportRank(String nameOfAttr) {
		if("DN".equalsIgnoreCase(nameOfAttr)){
			return 0;
		}else if("OpCode".equalsIgnoreCase(nameOfAttr)){
			return 1;
		}
		return 2;
	}

	private void writeString(Writer w, String attrName, String value)
			throws IOException {
		// Produces lines of the form "name: value", folded by writeFormatted.
		writeFormatted(w, attrName + ": " , value.toCharArray());
	}
	
	// Writes an LDIF line folded at 76 characters, continuation lines start with a space
	private void writeFormatted(Writer w, String firstline, char[] p) throws IOException
	{
		int size = 76;
		// len is how many value characters fit after the prefix on the first line. Example: prefix
		// "DN: " (4 characters) and a 100-character value: 4 + 100 > 76, so 73 characters follow
		// the prefix (77 characters on that line), then i = 73 gives one continuation line of a
		// space and the remaining 27 characters.
		int len = size + 1 - firstline.length();
		w.write(firstline);
		if (p.length + firstline.length() <= size)
		{
			w.write(p);
			w.write(System.getProperty("line.separator"));
			return;
		}
		w.write(p, 0, len);
		w.write(System.getProperty("line.separator"));
		// Each continuation line is a space plus up to 76 value characters; the last one takes
		// whatever is left.
		for (int i = len; i < p.length; i += size)
		{
			w.write(" ");
			if (i + size > p.length)
				w.write(p, i, p.length - i);
			else
				w.write(p, i, size);
			w.write(System.getProperty("line.separator"));
		}
	}
	
	/**
	 * Maps the palette's operation codes to LDIF changetype keywords, ignoring case; LDAP_MODIFYDN
	 * becomes modrdn and any unknown code is written unchanged.
	 */
	private String changtypeConverter(String data) {
		if(data.equalsIgnoreCase("LDAP_ADD")){
			return "add";
		}else if(data.equalsIgnoreCase("LDAP_MODIFY")){
			return "modify";
		}else if(data.equalsIgnoreCase("LDAP_MODIFYDN")){
			return "modrdn";
		}else if(data.equalsIgnoreCase("LDAP_DELETE")){
			return "delete";
		}else{
			return data;
		}
	}
}
