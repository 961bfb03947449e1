/*
 * Stateless static helpers that the Siebel migration uses to turn BW5 adapter references and paths
 * into usable objects. They extract a connection name from a reference, map a path string to a
 * java.io.File and parse it as UTF-8 XML into an XiNode, and read children and values from that
 * node. They also resolve the target Eclipse project and register module properties. For a
 * property, the same name and default value go into both the application's substitution variables
 * and its composite. There is no shared state and no required call order, except that
 * addToComposite needs a context that also implements IMigrationContextExtension.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.utils;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SiebelMigratorUtil {

	/**
	 * Returns name of the selected connection from the BW5 sblix file uri
	 * @param adapterService BW5 sblix file uri
	 * @return name of the selected connection
	 */
	 public static String getConnectionName(String adapterService) {

	    	// A null or empty reference yields null rather than a name.
	    	if(adapterService == null ||  adapterService.isEmpty()){
	    		return null;
	    	}

	    	// Only the text before the first '#' is used. Without a '#', the whole string is used.
	    	String[] entireString = adapterService.split("#");
	    	// Takes the text before the first '.' and drops its first character, so
	    	// "/SiebelConn.sblix#svc" becomes "/SiebelConn" and then "SiebelConn". The reference
	    	// must start with a single leading character such as '/' before the name.
	    	String[] adpConfigName = entireString[0].split("\\.");

	    	return adpConfigName[0].substring(1);
	    }



	 /**
	  * Returns the File object for the specified file path
	  */
	 public static File getFile(String filePath){

	    	File sourceFile =null;
	    	if(filePath == null || filePath.isEmpty()){
	    		return sourceFile;
	    	}

			// The string goes through an EMF URI and then an Eclipse Path to build the File. The
			// file is not checked for existence here.
			URI uri = URI.createURI(filePath);
			IPath sourcepath = new Path(uri.toString());
			sourceFile = sourcepath.toFile();
			return sourceFile;
	    }



	 /**
	  * Returns null when file is null or when opening, decoding or parsing fails. Failures are
	  * only printed as stack traces, so callers must check for null.
	  */
	 public static XiNode getParsedFile (File file){
			XiNode doc =null;
			if(file !=null){
				InputStream inputStream = null;
				try {
					inputStream = new FileInputStream(file);
					DefaultXiParser parser = (DefaultXiParser) XiParserFactory.newInstance();
					// The input is decoded explicitly as UTF-8 instead of the platform default.
					// The InputSource carries the same encoding.
					Reader reader = new InputStreamReader(inputStream, "UTF-8");
					InputSource inputSource = new InputSource(reader);
					inputSource.setEncoding("UTF-8");
					doc = parser.parse(inputSource);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// The finally block closes the underlying stream whether parsing succeeded or
					// not, which also releases the reader built on it.
					try {
						if (inputStream != null) {
							inputStream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return doc;
		}


	 public static XiNode getXiNodeChild(XiNode xiNode,
				ExpandedName expandedName) {
			XiNode childNode = null;
			childNode = XiChild.getChild(xiNode, expandedName);
			return childNode;
		}


	 public static String getXiNodeValue(XiNode xiNode,
				ExpandedName expandedName) {
			String nodeValue = null;
			nodeValue =  XiChild.getString(xiNode,expandedName);
			return nodeValue;
		}


	/**
	 * Returns true for null, empty or whitespace-only text. For example, "  " is empty and " a "
	 * is not.
	 */
	public static boolean isEmpty(String value){
		if(value != null && !value.trim().equals("")){
			return false;
		}else{
			return true;
		}
	}


	 public static  IProject getIProject(IMigrationContext context){
		  IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		  // The project name is the last '/'-separated segment of the target directory. For
		  // "/ws/MyProj" it is "MyProj". A trailing slash does not matter, because split drops
		  // trailing empty strings.
		  String[] pathSegments = context.getTargetProjectDir().split("/");
		  IProject proj = root.getProject(pathSegments[pathSegments.length-1]);
		  return proj;
	  }

	 public static void addToComposite(IMigrationContext context, String modulePropName, String modulePropVal, QName attrType) {

			// The cast requires the context to also implement IMigrationContextExtension, or a
			// ClassCastException is thrown.
			IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) context;

			Composite composite = migrationContextExt.getApplicationComposite();

			// Nothing is added when the composite already has a property with this name, so repeat
			// calls with the same name are no-ops. The substitution variable list itself is not
			// checked.
			if (composite.getProperty(modulePropName) == null) {

				SvarmodelFactory factory = SvarmodelFactory.eINSTANCE;
				SubstitutionVariables substitutionVariables = migrationContextExt.getSubstitutionVariables();
				SubstitutionVariable substitutionVariable = factory.createSubstitutionVariable();
				substitutionVariable.setName(modulePropName);
				// The variable type comes from the property QName, and the same default value is
				// applied to both the variable and the composite property.
				substitutionVariable.setType(getSubstitutionTypeFromQName(attrType));
				substitutionVariable.setDefaultValue(modulePropVal);
				substitutionVariables.getSubstitutionVariables().add(substitutionVariable);

				CompositeProperty compositeProperty = BWCompositePropertyHelper.INSTANCE.createAMFCompositeProperty(modulePropName, attrType);
				compositeProperty.setSimpleValue(modulePropVal);
				composite.getProperties().add(compositeProperty);
			}
		}


	 /**
	  * Maps a property QName to a substitution data type: string, integer, boolean or password.
	  * Any other QName falls back to STRING_LITERAL. attrType must not be null, because equals is
	  * called on it.
	  */
	 private static SubstitutionDataType getSubstitutionTypeFromQName(QName attrType) {

			SubstitutionDataType dataType = SubstitutionDataType.STRING_LITERAL;

			if (attrType.equals(PropertyTypeQnameConstants.STRING_PRIMITIVE)) {
				dataType = SubstitutionDataType.STRING_LITERAL;
			} else if (attrType.equals(PropertyTypeQnameConstants.INTEGER_PRIMITIVE)) {
				dataType = SubstitutionDataType.INTEGER_LITERAL;
			} else if (attrType.equals(PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE)) {
				dataType = SubstitutionDataType.BOOLEAN_LITERAL;
			}else if (attrType.equals(PropertyTypeQnameConstants.PASSWORD_PRIMITIVE)) {
				dataType = SubstitutionDataType.V5X_PASSWORD_LITERAL;
			}

			return dataType;
		}



	    /**
	     * Unobfuscates the password if it carries the encryption prefix.
	     * @param password - password that needs to be unobfuscated
	     */
	    public static String unobfuscate(String password)
	    throws AXSecurityException
	    {
	        // A null password is returned as null. A value without the encryption prefix is
	        // returned unchanged. Any AXSecurityException from decrypt passes to the caller.
	        if (password != null) {
	            if (ObfuscationEngine.hasEncryptionPrefix(password)) {
	                password = String.valueOf(ObfuscationEngine.decrypt(password));
	            }
	        }
	        return password;
	    }

	    /**
	     * checking if the file at the given path exists.
	     * @param filePath - file uri
	     * @return boolean value true if the file exists
	     */
	    public static boolean isFileExist(String filePath) {
	        // A null or empty path gives a null File, which is reported as false rather than as an
	        // error.
	        File jsonFile = SiebelMigratorUtil.getFile(filePath);
	        if (jsonFile != null) {
                return jsonFile.exists();
            }else {
                return false;
            }
	    }

}
