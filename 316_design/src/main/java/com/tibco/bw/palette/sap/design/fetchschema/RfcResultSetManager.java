/*
 * Loads and saves one RfcResultSet with Java serialization, either from a .dat file under the
 * plugin's state location or from a workspace file. Each constructor reads the stored object once
 * into resultSet. After that, callers read it through get, and saveRfc, saveBor, resetRfc and
 * resetBor change it in place and rewrite the workspace file through saveToResource. All reading
 * goes through openObjectStream, which resolves only classes accepted by isAllowedClass.
 */
package com.tibco.bw.palette.sap.design.fetchschema;

import com.tibco.bw.palette.sap.design.SAP;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Responsible for storing RfcResultSet data to persistent location of the palette as well as in project source folder.
 *
 */
public class RfcResultSetManager {

	private File stateFile;
	private RfcResultSet resultSet;
	private IFile resourceFile;

	// store in plugin state
	public RfcResultSetManager(String nodePath) {
		// The file name is nodePath plus ".dat", so nodePath "conn1" gives conn1.dat in the state
		// folder. If the file exists but opening or deserializing it fails, the I/O and
		// class-not-found exceptions are swallowed and resultSet stays null. Only a missing file
		// leads to a fresh default set being written.
		this.stateFile = SAP.getDefault().getStateLocation()
				.append(nodePath + ".dat").toFile(); //$NON-NLS-1$
		if (this.stateFile.exists()) {
			try {
				BufferedInputStream bis = new BufferedInputStream(
						new FileInputStream(this.stateFile));
				ObjectInput input;
				try {
					input = openObjectStream(bis);
				} catch (IOException hex) {
					bis.close();
					throw hex;
				}
				try {
					this.resultSet = (RfcResultSet) input
							.readObject();
				} catch (ClassNotFoundException ex) {
					// do nothing
				} finally {
					input.close();
				}
			} catch (FileNotFoundException fex) {
				// do nothing
			} catch (IOException ioe) {
				// do nothing
			}
		} else {
			this.resultSet = new RfcResultSet();
			saveToStateFile();
		}
	}

	// store in resources
	public RfcResultSetManager(IFile file) {
		this.resourceFile = file;
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		try {
			// Creates an empty file when none exists, so a new workspace file reaches the
			// available() check with zero bytes and yields a default set instead of an end-of-file
			// error.
			ensureResourceExists(file);
			// load object data
			fis = new FileInputStream(file.getLocation().toOSString());
			if (fis.available() > 0) {
				ois = openObjectStream(fis);
				this.resultSet = (RfcResultSet) ois.readObject();
			} else {
				this.resultSet = new RfcResultSet();
			}
		} catch (CoreException e) {
			e.printStackTrace();
			this.resultSet = new RfcResultSet();
		} catch (IOException e) {
			// unreadable object data: try to empty the file and start over
			try {
				file.setContents(
						new ByteArrayInputStream(new byte[0]),
						true, false, null);
			} catch (CoreException e1) {
				// do nothing
			}
			this.resultSet = new RfcResultSet();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			this.resultSet = new RfcResultSet();
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static ObjectInputStream openObjectStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				// For an array name, start is one past the last '['. For example,
				// "[Ljava.lang.String;" gives start 1, the check finds 'L', and the substring
				// drops the 'L' and the trailing ';' to test "java.lang.String". A primitive array
				// such as "[I" is resolved without the allow check.
				int start = name.lastIndexOf('[') + 1;
				if (start > 0) {
					if (name.charAt(start) != 'L') {
						return super.resolveClass(desc);
					}
					name = name.substring(start + 1, name.length() - 1);
				}
				if (!isAllowedClass(name)) {
					throw new InvalidClassException(desc.getName(), "Unexpected class in stream");
				}
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				// Every dynamic proxy is rejected, since a proxy has no single class name to
				// check.
				throw new InvalidClassException("Unexpected proxy class in stream");
			}
		};
	}

	/**
	 * The package must match exactly, so RfcResultSet's own package and java.util pass but their
	 * subpackages do not. For example, "java.util.concurrent.X" yields the package
	 * "java.util.concurrent" and is rejected. A name without a dot gets the package "" and is
	 * rejected too.
	 */
	private static boolean isAllowedClass(String name) {
		int dot = name.lastIndexOf('.');
		String pkg = dot < 0 ? "" : name.substring(0, dot);
		String ownName = RfcResultSet.class.getName();
		String ownPackage = ownName.substring(0, ownName.lastIndexOf('.'));
		return pkg.equals(ownPackage) || pkg.equals("java.util")
				|| name.equals("java.lang.String") || name.equals("java.lang.Boolean")
				|| name.equals("java.lang.Integer") || name.equals("java.lang.Number")
				|| name.equals("java.lang.Object");
	}

	private void ensureResourceExists(IFile file) throws CoreException {
		if (!file.exists()) {
			file.create(new ByteArrayInputStream(new byte[0]), true, null);
		}
	}

	/**
	 * Only the state-file constructor calls this, to persist a new default set. FileOutputStream
	 * truncates stateFile before the object is written.
	 */
	private void saveToStateFile() {
		try {
			if (!stateFile.exists())
				stateFile.createNewFile();
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(stateFile));
			ObjectOutput output = new ObjectOutputStream(bos);
			try {
				output.writeObject(this.resultSet);
			} catch (IOException ex) {
				// do nothing
			} finally {
				output.close();
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void saveToResource() {
	    FileOutputStream fos = null;
	    ObjectOutputStream out = null;
	    try {
	      fos = new FileOutputStream(this.resourceFile.getLocation().toOSString());
	      out = new ObjectOutputStream(fos);
	      out.writeObject(this.resultSet);
	      out.flush();
	      // Refreshes the whole project so that the workspace notices the file written directly
	      // through java.io.
	      resourceFile.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
		}catch(FileNotFoundException e){
			e.printStackTrace();
		} catch (IOException e) {
	      e.printStackTrace();
	    } catch (CoreException e) {
			e.printStackTrace();
		}
	    finally {
	      if (out != null) {
	        try {
	          out.close();
	        } catch (IOException e) {
	          e.printStackTrace();
	        }
	      }
	    }
	  }

	/**
	 * Copies only the RFC fields and the tab index, so the stored BAPI part is kept. The rfcs list
	 * is stored by reference, not copied.
	 */
	public void saveRfc(RfcResultSet objectData) {
		this.resultSet.setRfcName(objectData.getRfcName());
		this.resultSet.setGroupName(objectData.getGroupName());
		this.resultSet.setOneway(objectData.getOneway());
		this.resultSet.setRfcs(objectData.getRfcs());
		this.resultSet.setTabIndex(objectData.getTabIndex());
		saveToResource();
	}
	
	public void saveBor(RfcResultSet objectData) {
		this.resultSet.setObjectType(objectData.getObjectType());
		this.resultSet.setObjectName(objectData.getObjectName());
		this.resultSet.setObjectText(objectData.getObjectText());
		this.resultSet.setBapiList(objectData.getBapiList());
		this.resultSet.setTabIndex(objectData.getTabIndex());
		saveToResource();
	}

	/**
	 * Returns the held instance itself, so changes made to it are written on the next save or
	 * reset call.
	 */
	public RfcResultSet get() {
		return this.resultSet;
	}
	
	//Resets only RFC data.
	public void resetRfc(){
		this.resultSet.resetRfc();
		saveToResource();
	}
	
	//Resets only BAPI data.
	public void resetBor(){
		this.resultSet.resetBor();
		saveToResource();
	}
}
