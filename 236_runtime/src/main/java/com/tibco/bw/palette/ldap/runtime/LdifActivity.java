/*
 * Runs in one of two modes, chosen by the configuration's export-or-import flag. When the flag is
 * set, it flattens the input into a map and copies the configuration into a second map. It then
 * hands both maps, with a connection from the shared resource, to an LdifOperation and releases
 * the connection afterwards. When the flag is clear, it appends the input entries to the
 * configured file as name: value lines, keeping only entries whose DN contains the base DN and
 * folding long lines. In both modes it returns null.
 */
package com.tibco.bw.palette.ldap.runtime;

import com.tibco.bw.palette.ldap.model.ldap.Ldif;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPExceptionFault;
import com.tibco.bw.palette.ldap.runtime.operation.IOperation;
import com.tibco.bw.palette.ldap.runtime.operation.LdifOperation;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.directory.ldap.client.api.LdapConnection;
import org.genxdm.Model;

public class LdifActivity<N> extends LDAPCommonActivity<N> {

	// Resources
	@Property(name = "parameter")
	public LDAPConnectionResource sharedResource;

	// Configuration
	@Property
	public Ldif activityConfig;

	/**
	 * Opened by exp and written through writeString by recursion and recursion1; it is valid only
	 * during an exp call.
	 */
	private PrintWriter writer = null;
	/**
	 * Set by execute on each export call, before exp reads it.
	 */
	private String out_filename = null;
	/**
	 * Used only by recursion, which runs only inside the synchronized exp; a SimpleDateFormat is
	 * not thread-safe by itself.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");

	@Override
	public N execute(final N input, final ProcessContext<N> context)
			throws ActivityFault {
		this.activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, ("LDIF is in process"));
		this.activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, ("start execute() of LDIF Activity"));

		N result = null;

		HashMap<String, String> attrOfInput = new HashMap<String, String>();
		HashMap<String, String> parameterOfConfig = new HashMap<String, String>();
		if (activityConfig.isExportOrImport()) {
			parseInputSchema(input, context, attrOfInput);
			parseConfig(parameterOfConfig);
			IOperation operation = new LdifOperation();
			operation.setLogger(this.activityLogger);
			operation.setSharedResource(sharedResource);
			final LdapConnection connection = sharedResource
					.getLdapConnection();
			// A null connection becomes a fault with the code mapped to -1 and the message of a
			// new LDAPConnectionException.
			if (connection == null) {
				final LDAPConnectionException conex = new LDAPConnectionException();
				final String message = conex.getMessage();

				throw new LDAPExceptionFault(this.getActivityContext(), LDAPExceptionFault.errorCode.get(Integer.valueOf(-1)), message);
			}
			
			try {
				operation.execute(connection, attrOfInput, parameterOfConfig);
			} finally {
				sharedResource.releaseConnection(connection);
			}
		} else {
			out_filename = activityConfig.getFilename();
			// A missing or empty file name stops the export with fault code 500124.
			if (out_filename == null || out_filename.equals("")) {
				this.activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION , "Not specify the file name");
				throw new LDAPExceptionFault(this.getActivityContext(), "500124");
			} 
			File file = new File(out_filename);
			if (!file.exists()) {
				// A failure to create the file is only logged, and the export still goes ahead.
				synchronized (synchronizedInstance) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						this.activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION , "Can't create the specified file");
					}
				}				
			}
			// An unwritable file is only logged; exp still tries to open it, and FileOutputStream
			// then throws FileNotFoundException.
			if (!file.canWrite()) {
				this.activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION , "The specified file " + out_filename + " can't be modify, please check the write permission");
			}
			try {
				exp(input, context);
			} catch (FileNotFoundException e) {
				// This catch must come before IOException, its superclass; other I/O errors map to
				// code 500125.
				this.activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION , e.getMessage());
				throw new LDAPExceptionFault(this.getActivityContext(), BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });

			} catch (IOException e) {
				this.activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION , e.getMessage());
				throw new LDAPExceptionFault(this.getActivityContext(), "500125", e.getMessage());
			}

		}

		this.activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, ("exit execute() of LDIF Activity"));
		this.activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, ("LDIF is completed"));
		return result;
	}

	@Override
	public void parseConfig(HashMap<String, String> parameterOfConfig) {
		parameterOfConfig.put("BaseDN", activityConfig.getBasedn());
		parameterOfConfig.put("ObjectClass", activityConfig.getObjectclasses());
		parameterOfConfig.put("FileName", activityConfig.getFilename());
		// The flag is stored as the text true or false.
		parameterOfConfig.put("ExportOrImport", String.valueOf(activityConfig.isExportOrImport()));
	}

	/**
	 * Opens the file in append mode, so each export adds to earlier content. The instance lock
	 * keeps two executions of this activity from using the writer field at once, and close runs
	 * even when writing fails.
	 */
	private synchronized void exp(N input, ProcessContext<N> context) throws FileNotFoundException, IOException {
		Model<N> model = context.getXMLProcessingContext().getMutableContext()
				.getModel();
		writer = new PrintWriter(new FileOutputStream(out_filename, true));
		try {
			recursion(input, model);
			writer.flush();
		} finally {
			writer.close();
		}
	}

	/**
	 * Treats each child of input as one entry and each child of an entry as OpCode, DN, NewDN or
	 * an attribute group. Header lines are written before each attribute group from the fields
	 * seen so far, or once after the last child for an entry with no group. Example: OpCode
	 * LDAP_MODIFYDN, DN cn=a,dc=x and NewDN cn=b,dc=x, with base DN dc=x, write changetype:
	 * modrdn, DN: cn=a,dc=x and NewDN: cn=b,dc=x.
	 */
	private void recursion(N input, Model<N> model) throws IOException {
		HashMap<String, String>fields = null;
		Iterator<N> entry_iterator = model.getChildElements(input).iterator();
	    boolean hasData = false;
        boolean isOutputed = false;
        // The timestamp line is written only when there is at least one entry.
        if (entry_iterator.hasNext()) {
            writeString(writer, "#exportTime", sdf.format(System.currentTimeMillis()));
        }
        
        String baseDN = activityConfig.getBasedn();
        fields = new HashMap<String, String>();
        
		while (entry_iterator.hasNext()) {
			N entry = entry_iterator.next();
			Iterator<N> entryitem_iterator = model.getChildElements(entry)
					.iterator();
			// fields and isOutputed are reset for each entry, but hasData is not.
			fields.clear();
			isOutputed = false;
			while (entryitem_iterator.hasNext()) {
			
				N entry_attributes = entryitem_iterator.next();
				String attributes_name = model.getLocalName(entry_attributes);

				if ("OpCode".equalsIgnoreCase(attributes_name)) {
					String data = model.getStringValue(entry_attributes);
					data = changtypeConverter(data);
					fields.put("OpCode", data);
				} else if ("DN".equalsIgnoreCase(attributes_name)) {
					String  data = model.getStringValue(entry_attributes);
					// This is a case-insensitive substring test, not a suffix check. A DN outside
					// the base stops reading this entry's remaining children, and lines already
					// written for the entry stay in the file.
					if (!data.toLowerCase().contains(baseDN.toLowerCase())) {
						break;
					}
					fields.put("DN", data);
					hasData = true;
				} else if ("NewDN".equalsIgnoreCase(attributes_name)) {
					String data = model.getStringValue(entry_attributes);
					fields.put("NewDN", data);
				} else {
					if (!(fields.isEmpty())) {
						if (fields.get("OpCode") != null){
							writeString(writer, "changetype", fields.get("OpCode"));					
						}
						if (fields.get("DN") != null) {
							writeString(writer, "DN", fields.get("DN"));
							isOutputed = true;
						}
						if (fields.get("NewDN") != null) {
							writeString(writer, "NewDN", fields.get("NewDN"));
						}
					}
	
					recursion1(entry_attributes, model);
				}

				if (LDAPConstants.LDAP_ServerType_Microsoft_ADS_ADAM
						.equals(sharedResource.getServerType())) {// for AD/ADAM a delete record is only marked as written
					if (!(fields.isEmpty()) && (fields.get("OpCode") != null)&&(fields.get("OpCode").contains("delete"))) {
						if (fields.get("DN") != null) {
							isOutputed = true;
						}
					}
				} else {
					// For other server types, a delete entry's changetype and DN are written as
					// soon as both are known, which also suppresses the one-line record below.
					if (!(fields.isEmpty()) && (fields.get("OpCode") != null)&&(fields.get("OpCode").contains("delete"))) {
						if (fields.get("DN") != null) {
							writeString(writer, "changetype", fields.get("OpCode"));						
							writeString(writer, "DN", fields.get("DN"));
							isOutputed = true;
						}
					}
				}
				
				//write one line Monitor record. 
				if (!(fields.isEmpty())&&!entryitem_iterator.hasNext()&&!isOutputed) {
					// Reached only at the entry's last child and only when no DN line was written
					// for it, so an entry made only of OpCode, DN and NewDN is written once here.
					if (fields.get("OpCode") != null){
						writeString(writer, "changetype", fields.get("OpCode"));					
					}
					if (fields.get("DN") != null) {
						writeString(writer, "DN", fields.get("DN"));
					}
					if (fields.get("NewDN") != null) {
						writeString(writer, "NewDN", fields.get("NewDN"));
					}
				}
			}
			// Once any entry has matched, every later entry, matched or not, is followed by a
			// blank line; entries before the first match are not.
			if (hasData) {
                writer.println();
            }
		}
		
        // Also reached when the input has no entries at all.
        if (!hasData) {
            writer.println("No data to export: because no entry under Base DN \"" + baseDN + "\"");
            writer.println();
        }
        return;
	}

	/**
	 * Writes one line per item: an attribute element cn with items A and B gives cn: A and cn: B.
	 */
	private void recursion1(N input, Model<N> model) throws IOException {

		Iterator<N> attributes = model.getChildElements(input).iterator();
		while (attributes.hasNext()) {
			N attribute = attributes.next();
			String attri_name = model.getLocalName(attribute);
			Iterator<N> attri_item = model.getChildElements(attribute)
					.iterator();
			while (attri_item.hasNext()) {
				N item = attri_item.next();
				String data = model.getStringValue(item);
				writeString(writer, attri_name, data);
			}
		}
	}
	/**
	 * Maps the four LDAP_ operation names, ignoring case, to LDIF changetype words; any other text
	 * is returned unchanged.
	 */
	private String changtypeConverter(String data) {

		if (data.equalsIgnoreCase("LDAP_ADD"))
			return "add";
		else if (data.equalsIgnoreCase("LDAP_MODIFY"))
			return "modify";
		else if (data.equalsIgnoreCase("LDAP_MODIFYDN"))
			return "modrdn";
		else if (data.equalsIgnoreCase("LDAP_DELETE"))
			return "delete";
		else
			return data;
	}
	
	/**
	 * Static, so file creation is serialized across every instance of this class.
	 */
	private static Object synchronizedInstance = new Object();

	private void writeString(Writer out, String attrName, String value)
			throws IOException {
		char[] chars = value.toCharArray();
		writeFormatted(out, attrName + ": ", chars);
	}

	private void writeFormatted(Writer out, String firstline, char[] chars)
			throws IOException {
		// len is how many value characters fit on the first line: with the prefix DN: (4
		// characters) it is 73. A 200-character DN then gives lines of 73, 76 and 51 value
		// characters, and each continuation line starts with one space.
		int width = 76, len = width + 1 - firstline.length();
		out.write(firstline);

		// not over long:
		if (chars.length + firstline.length() <= width) {
			out.write(chars);
			// Line ends use the platform line separator, not a fixed one.
			out.write(System.getProperty("line.separator"));
			return;
		}

		out.write(chars, 0, len);
		out.write(System.getProperty("line.separator"));
		for (int i = len; i < chars.length; i += width) {
			out.write(" ");
			// The last continuation line takes only the characters that are left.
			if ((i + width) > chars.length) {
				out.write(chars, i, chars.length - i);
			} else {
				out.write(chars, i, width);
			}
			out.write(System.getProperty("line.separator"));
		}
	}
}
