/*
 * Collects global variables from the repository's "/defaultVars" directory into a
 * Bw5GlobalVariables result. build finds that directory; if it is an ImportVFile with import
 * conflicts, it scans each contributing directory, and otherwise it reads the single
 * "defaultVars.substvar" beneath it. buildGlobalVariables parses one such XML file into variables
 * and then calls buildPropertiesFromGlobalVars on the same directory. That method walks the
 * subdirectories, either parsing their own substvar file or recursing further, so nested variables
 * get names prefixed with their directory path. A name already present is never replaced, so the
 * first definition met wins, and errors are logged or printed while the partial result is still
 * returned.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.IBw5GlobalVariablesBuilder;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.memfile.MemVFile;
import com.tibco.objectrepo.vfile.memfile.MemVFileStream;
import com.tibco.objectrepo.vfile.sharedlibrary.ImportVFile;
import com.tibco.objectrepo.vfile.sharedlibrary.ImportVFileStream;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.nodes.Element;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Bw5GlobalVariablesBuilder implements IBw5GlobalVariablesBuilder
{	
	private static final String BW5_GLOBAL_VARIABLE_NAME_TAG = "name";
	private static final String BW5_GLOBAL_VARIABLE_VALUE_TAG = "value";
	private static final String BW5_GLOBAL_VARIABLE_TYPE_TAG = "type";
	private static final String BW5_GLOBAL_VARIABLE_STRING_TYPE = "String";
	
	private static final String GLOBAL_VARIABLE_ELEMENT_LOCAL_NAME = "globalVariable";
	private static final String GLOBAL_VARIABLES_ELEMENT_LOCAL_NAME = "globalVariables";
	
	private static final String BW_REPOSITORY_TYPES_2002_NS = "http://www.tibco.com/xmlns/repo/types/2002";
	
	@Override
	public IBw5GlobalVariables build(IBw6MigrationContext migrationContext)
	{
		IBw5GlobalVariables globalVariables = new Bw5GlobalVariables();
		RepoAgent repoAgent = migrationContext.getRepoAgent();
		// Kept outside the try so the branches below can reuse them; a failed cast to
		// VFileDirectory or any I/O error falls into the catch at the end, which returns whatever
		// was gathered.
		VFileDirectory vFile = null;
		VFile gvarsFile = null;
		InputStream fis = null;
		try {
			vFile = (VFileDirectory)repoAgent.getVFileFactory().get("/defaultVars");
			// Without a defaultVars directory the result stays empty rather than null.
			if (vFile == null) {
				System.out.println("===========GVs not available=============");
				migrationContext.getLogger().info("GVs not available");
				return globalVariables; //No GVs available.
			}
			// With conflicts, each directory in mVFiles is read in list order, and because add is
			// skipped for known names, an earlier directory's value wins over a later one's.
			if (vFile instanceof ImportVFile && ((ImportVFile)vFile).hasImportConflicts()) {
				List<?> list = ((ImportVFile)vFile).mVFiles;
				for (Object confFiles : list) {
					if (confFiles instanceof VFileDirectory) {
						VFileDirectory confDir = (VFileDirectory)confFiles;
						// Reset for each directory so a file or stream found for a previous
						// directory is not parsed again.
						gvarsFile = null;
						fis = null;
						//find the defaultVars file
						Iterator<?> itChildren = confDir.getChildren();
						while (itChildren.hasNext()) {
							VFile childFile = (VFile)itChildren.next();
							if (childFile != null && childFile instanceof VFile && 
									childFile.getName().equals("defaultVars.substvar")) {
								gvarsFile = childFile;
								break;
							}
						}
						// Import and in-memory files supply their own stream; any other file is
						// opened from disk through its full URI.
						if (gvarsFile instanceof ImportVFileStream) {
							fis = ((ImportVFileStream)gvarsFile).getInputStream();
						}
						else if (gvarsFile instanceof MemVFile) {
							fis = ((MemVFileStream)gvarsFile).getInputStream();
						} else {
							if (gvarsFile != null) {
								File file = new File(gvarsFile.getFullURI());
								fis = new FileInputStream(file);
							}
						}
						if (fis != null) {
							buildGlobalVariables(migrationContext, globalVariables, "", fis, confDir);
						} else {
							buildPropertiesFromGlobalVars(migrationContext, globalVariables, "", confDir);
						}
					}
				}
				return globalVariables;
			}
			gvarsFile = repoAgent.getVFileFactory().get(vFile.getURI() + "/" + "/defaultVars.substvar");
			
			// Same stream selection as the conflict branch, but only ImportVFileStream is treated
			// specially here.
			if (gvarsFile instanceof ImportVFileStream) {
				fis = ((ImportVFileStream)gvarsFile).getInputStream();
			} else if (gvarsFile != null) {
	    	File file = new File(gvarsFile.getFullURI());
				fis = new FileInputStream(file);
			}
			if (fis != null) {
				buildGlobalVariables(migrationContext, globalVariables, "", fis, vFile);
			} else {
				buildPropertiesFromGlobalVars(migrationContext, globalVariables, "", vFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return globalVariables;
	}
	
	/**
	 * gVarQName is the path prefix for every variable in this file, and nestedGvarDir is the
	 * directory whose subdirectories are walked afterwards.
	 */
	private void buildGlobalVariables(IBw6MigrationContext migrationContext, IBw5GlobalVariables iglobalVariables, String gVarQName, InputStream gVarFileName, VFileDirectory nestedGvarDir)
	{
    
		InputSource globalVarFileSource = new InputSource(gVarFileName);
		
		final DefaultXiParser parser = (DefaultXiParser)XiParserFactory.newInstance();
		// Loads the global variables.
    try (gVarFileName) {
    	XiNode doc = parser.parse(globalVarFileSource);
    	// The first child of the parsed document is taken as the repository root element that
    	// holds the globalVariables element.
    	XiNode repository = XiChild.getFirstChild(doc);
    	XiNode globalVariables = XiChild.getChild(repository, ExpandedName.makeName(BW_REPOSITORY_TYPES_2002_NS, GLOBAL_VARIABLES_ELEMENT_LOCAL_NAME));
    	Iterator iter = XiChild.getIterator(globalVariables, ExpandedName.makeName(BW_REPOSITORY_TYPES_2002_NS, GLOBAL_VARIABLE_ELEMENT_LOCAL_NAME));
    	while (iter.hasNext())
    	{  
        Object globalVariable = iter.next();
        if (globalVariable instanceof Element) {
        	Element globalVariableElem = (Element)globalVariable;
        	String globalVariableName = XiChild.getString(globalVariableElem, ExpandedName.makeName(BW_REPOSITORY_TYPES_2002_NS, BW5_GLOBAL_VARIABLE_NAME_TAG));
          String ns = BW_REPOSITORY_TYPES_2002_NS;
          // A missing namespaced name makes the code re-read the name, and later the value and
          // type, without a namespace, so both element forms are accepted.
          if (globalVariableName == null) {
        	  // fall back to elements without a namespace
        	  ns = "";
        	  globalVariableName = XiChild.getString(globalVariableElem, ExpandedName.makeName(ns, BW5_GLOBAL_VARIABLE_NAME_TAG));
          }
        	// Entries named "deployment" are skipped and never become variables.
        	if (globalVariableName.equals("deployment")) {
        	  continue;
        	}
        	String globalVariableDefaultVal = XiChild.getString(globalVariableElem, ExpandedName.makeName(ns, BW5_GLOBAL_VARIABLE_VALUE_TAG));
        	String globalVariableType = XiChild.getString(globalVariableElem, ExpandedName.makeName(ns, BW5_GLOBAL_VARIABLE_TYPE_TAG));
        	// A variable without a type element is recorded as a String.
        	if (globalVariableType == null) {
        		globalVariableType = BW5_GLOBAL_VARIABLE_STRING_TYPE;
        	}
        	// The name is qualified by the prefix, for example prefix "/sub" and name "port" give
        	// "sub/port".
        	IBw5GlobalVariable iglobalVariable = new Bw5GlobalVariable(buildGlobalVariableQName(gVarQName, globalVariableName), 
        			globalVariableType, 
        			globalVariableDefaultVal); 
          // Only the first variable with a given qualified name is kept.
          if (!iglobalVariables.getGlobalVariables().containsKey(iglobalVariable.getName())) {
          	iglobalVariables.add(iglobalVariable);
          }
        }
      }
    } catch (SAXException e) {
      ILogger logger = migrationContext.getLogger();
      logger.error(e.getLocalizedMessage(), e);
    } catch (IOException e) {
      ILogger logger = migrationContext.getLogger();
      logger.error(e.getLocalizedMessage(), e);
    } 
    //also load the variables of the nested directories
    buildPropertiesFromGlobalVars(migrationContext, iglobalVariables, gVarQName, nestedGvarDir);
	}
	
	//we are taking global variables other than default values also.
	private void buildPropertiesFromGlobalVars(IBw6MigrationContext migrationContext, IBw5GlobalVariables iglobalVariables, String gVarQName, VFileDirectory gVarsDir) {
		try {
			Iterator<?> itChildren = gVarsDir.getChildren();
			while (itChildren.hasNext()) {
				VFile f = (VFile)itChildren.next();
				if (f instanceof VFileDirectory) {
				RepoAgent repoAgent = migrationContext.getRepoAgent();
				VFile gvarsFile = null;
				String childDirName = f.getName();
					InputStream fis = null;
					// The inner catch covers one subdirectory, so a failure there does not stop
					// its siblings.
					try {
						Iterator<?> childs = ((VFileDirectory)f).getChildren();
						boolean gVarFound = false;
						while (childs.hasNext()) {
							VFile childFile = (VFile)childs.next();
							if (childFile != null && childFile instanceof VFile && 
									childFile.getName().equals("defaultVars.substvar")) {
								gvarsFile = childFile;
								gVarFound = true;
								break;
							}
						}
						// A found file is parsed with a slash-led prefix built by
						// buildPropertyName, and buildGlobalVariables then descends into that
						// subdirectory; otherwise the recursion continues with a prefix from
						// buildGlobalVariableQName. For example, directory "a" without a file that
						// holds "b" with a file gives prefix "a", then "/a/b", and a variable "x"
						// becomes "a/b/x".
						if (gVarFound) {
							if (gvarsFile instanceof ImportVFileStream){
							    fis = ((ImportVFileStream)gvarsFile).getInputStream();
							} 
							else if (gvarsFile instanceof MemVFile) {
								fis = ((MemVFileStream)gvarsFile).getInputStream();
							} else {
					    	File file = new File(gvarsFile.getFullURI());
								fis = new FileInputStream(file);
							}
							String propertyName = buildPropertyName(gVarQName,childDirName, "");
							buildGlobalVariables(migrationContext, iglobalVariables, propertyName, fis, (VFileDirectory)f);
						} else {
							buildPropertiesFromGlobalVars(migrationContext, iglobalVariables, buildGlobalVariableQName(gVarQName, childDirName), (VFileDirectory)f);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			migrationContext.getLogger().error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Always returns a path that starts with one slash; for example ("", "sub", "") gives "/sub",
	 * and both ("a", "sub", "") and ("/a", "sub", "") give "/a/sub".
	 */
	private String buildPropertyName(String gvarQName, String gvsChildDirName, String emptyRootDir) {
		String propertyName = gvarQName;
		if (gvarQName == null || gvarQName.equals("")) {
			propertyName = "/" + emptyRootDir + gvsChildDirName;
		} else {
			if (gvarQName.startsWith("/")) {
				propertyName = gvarQName + "/" + emptyRootDir + gvsChildDirName;
			} else {
				propertyName = "/" + gvarQName + "/" + emptyRootDir + gvsChildDirName;
			}
		}
		return propertyName;
	}
	
  /**
   * Joins prefix and name with a slash after dropping one leading slash, for example ("/a/b", "x")
   * gives "a/b/x", while a null or empty prefix returns the bare name.
   */
  private String buildGlobalVariableQName(String gVarQName, String globalVariableName) {
  	if (gVarQName == null || gVarQName.equals("")) {
  		gVarQName = globalVariableName;
  	} else {
  		if (gVarQName.startsWith("/")) {
  			gVarQName = gVarQName.substring(1);
  		}
  		gVarQName = gVarQName + "/" + globalVariableName;
  	}
  	return gVarQName;
  }
  
}
