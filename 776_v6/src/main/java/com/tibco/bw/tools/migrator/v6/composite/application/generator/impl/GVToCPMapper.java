/*
 * Registers global variable references as properties of the application composite, each paired
 * with a substitution variable, and for process inputs also as process properties. Each add method
 * first collects candidate names from its input: a file's %%name%% tokens, an XPath expression, a
 * binding, or Java source. It then resolves every name with findGVforGVRef and hands each hit to
 * checkAndCreateCP, which reuses a property of the same name or creates both the property and its
 * substitution variable. All state is the context's composite, substitution variables and global
 * variables. The shared resource and Java methods rewrite the composite file, the process methods
 * leave that to refreshCP, and failures are printed and swallowed.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.PictureStringConverter;
import com.tibco.bw.tools.migrator.v6.modelwriters.IApplicationCompositeWriter;
import com.tibco.bw.tools.migrator.v6.modelwriters.impl.ApplicationCompositeWriter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.sharedlibrary.ImportVFileStream;
import com.tibco.xml.xdata.bind.BindUtilities;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.xpath.ExprUtilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.apache.commons.lang.StringEscapeUtils;
import org.eclipse.bpel.model.Variable;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class GVToCPMapper {
	/**
	 * Type names compared case-insensitively with the BW5 type string in buildCompositeProperty
	 * and buildSubstitutionVariable; String is also the fallback used when a global variable has
	 * no type.
	 */
	private static final String BW5_GLOBAL_VARIABLE_STRING_TYPE  = "String";
	
	private static final String BW5_GLOBAL_VARIABLE_INTEGER_TYPE  = "Integer";

	private static final String BW5_GLOBAL_VARIABLE_BOOLEAN_TYPE  = "Boolean";

	private static final String BW5_GLOBAL_VARIABLE_PASSWORD_TYPE  = "Password";

	/**
	 * Supplies the composite, substitution variables, global variables and logger that every
	 * method reads or changes.
	 */
	private IBw6MigrationContext context = null;
	public GVToCPMapper(IBw6MigrationContext context) {
		this.context = context;
	}
	
	/**
	 * Keeps the first entry of each name in list order, so properties [a, b, a] become [a, b];
	 * substitution variables are deduplicated the same way, separately from the properties.
	 */
	public void cleanupDupProps()
	{
		Set mps = new HashSet();
		List<CompositeProperty> props = new ArrayList();
		Composite composite = this.context.getApplicationComposite();
		for (CompositeProperty prop : composite.getProperties()) {
			if(mps.contains(prop.getName()))
			{
				props.add(prop);
				continue;
			}
			mps.add(prop.getName());
		}
		// Removal waits until the scan is done so the loop never changes the list it is walking.
		for (CompositeProperty prop : props) {
			composite.getProperties().remove(prop);
		}
		
		
		Set subvars = new HashSet();
		List<SubstitutionVariable> sublist = new ArrayList<SubstitutionVariable>();
		SubstitutionVariables substitutionVariables = this.context.getSubstitutionVariables();
		for(Object obj : substitutionVariables.getSubstitutionVariables())
		{
			SubstitutionVariable subst = (SubstitutionVariable)obj;
			if(subvars.contains(subst.getName()))
			{
				sublist.add(subst);
				continue;
			}
			subvars.add(subst.getName());
		}
		for(SubstitutionVariable sub : sublist)
		{
			substitutionVariables.getSubstitutionVariables().remove(sub);
		}
	}
	
	/**
	 * Writes the in-memory composite; needed after the process-based methods, which add properties
	 * without writing.
	 */
	public void refreshCP()
	{
		IApplicationCompositeWriter writer = new ApplicationCompositeWriter();
		writer.write(this.context, this.context.getApplicationComposite());
	}
	
	/**
	 * Names that do not resolve are skipped; the composite is written once after the loop, and an
	 * exception inside the loop skips that write.
	 */
	public void addGVsforSRFile(VFile vFile)
	{
		try {
			List<String> gvs = getGVsFromFile(vFile);
			//Discover the list of BW5 GV names present in the JAVA shared resource source code
			for(String gv : gvs)
			{
				//for each BW5 GV thus discovered, search the BW5 GV; search using absolute path name and name if the first search is not successful
				IBw5GlobalVariable gvar = findGVforGVRef(gv);
				if(gvar == null)
				{
					//GV was NOT found in the GV migration file; skip it
					continue;
				}
				
				//We found the GV in the migration file; Create CompositeProperty corresponding to it.
				checkAndCreateCP(gvar);
			}
			IApplicationCompositeWriter writer = new ApplicationCompositeWriter();
			
			//Once the Composite properties are created; rewrite the composite file
			writer.write(context, this.context.getApplicationComposite());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Names are XML-unescaped before lookup, so "a&amp;b" is looked up as "a&b". Unlike the shared
	 * resource variant, this only changes the in-memory composite and process and does not rewrite
	 * the composite file.
	 */
	public void addGVsfoProcessFile(VFile vFile, org.eclipse.bpel.model.Process process)
	{
		try {
			List<String> gvs = getGVsFromFile(vFile);
			for(String gv : gvs)
			{
				gv = StringEscapeUtils.unescapeXml(gv);
				IBw5GlobalVariable gvar = findGVforGVRef(gv);
				if(gvar == null)
				{
					continue;
				}
				// Besides the composite property, this adds a matching process variable to the
				// given process.
				checkAndCreatePP(gvar, process);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A null expression, or a null name list, returns without changing anything; resolved names
	 * get a composite and a process property, and the composite is not written here.
	 */
	public void addGVsforExpr(String expr, org.eclipse.bpel.model.Process process)
	{
		try {
			if(expr == null) return;
			List<String> gvs = com.tibco.xml.xdata.xpath.ExprUtilities.getGlobalVariables(expr);
			if(gvs == null) return;
			for(String gv : gvs)
			{
				IBw5GlobalVariable gvar = findGVforGVRef(gv);
				if(gvar == null)
				{
					continue;
				}
				checkAndCreatePP(gvar, process);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as addGVsforExpr, with names taken from the binding through
	 * BindUtilities.findGlobalVars.
	 */
	public void addGVsforBinding(Binding binding, org.eclipse.bpel.model.Process process)
	{
		try {
			if(binding == null) return;
			List<String> gvs = BindUtilities.findGlobalVars(binding);
			if(gvs == null) return;
			for(String gv : gvs)
			{
				IBw5GlobalVariable gvar = findGVforGVRef(gv);
				if(gvar == null)
				{
					continue;
				}
				checkAndCreatePP(gvar, process);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Returns the text between each pair of %% delimiters, duplicates included; a null file gives
	 * an empty list. The match is non-greedy and resumes after the closing delimiter, so "%%A%%
	 * and %%B%%" yields [A, B] but "%%A%%B%%" yields only [A]. Since '.' does not match a newline,
	 * a pair split across lines is never found.
	 */
	private List<String> getGVsFromFile(VFile vFile)
	{
		List<String> outList = new ArrayList<String>();
		try {
			if(vFile != null)
			{
				//We retrieve the input stream either from the ImportVFileStream or from the file at the full URI
				//Once we have the content, we then use regex matching to find out the words enclosed in %% and fetch the names of BW5 GVs
				InputStream inputStream = null;
				// An ImportVFileStream supplies its own stream; any other file is opened from its
				// full URI as a local path. If getInputStream fails, the reader cannot be built
				// and the outer catch returns the empty list.
				if(vFile instanceof ImportVFileStream)
				{
					try {
						inputStream = ((ImportVFileStream)vFile).getInputStream();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else
				{
					String uri = vFile.getFullURI();
					File file = new File(uri);
					inputStream = new FileInputStream(file);
				}

				// No charset is given, so the platform default decodes the bytes.
				BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
				StringBuilder sb = new StringBuilder();
				try {
					String line = br.readLine();
					while (line != null) {
						sb.append(line);
						sb.append("\n");
						line = br.readLine();
					}
				} catch (IOException e) {
					// A read error is logged, and whatever text was read before it is still
					// scanned.
					context.getLogger().error(e.getMessage(), e);
				} finally {
					br.close();
				}
				
				Pattern pattern = Pattern.compile("%%(.*?)%%");
				Matcher matcher = pattern.matcher(sb.toString());
				while (matcher.find()) {
					String gvName = matcher.group(1);
					outList.add(gvName);
				}
				return outList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return outList;
	}
	
/**
 * Same flow as addGVsforSRFile, except names come from Java source text; the composite file is
 * rewritten once at the end.
 */
public void addGVsforJavaCode(String javaCode)
	{
		try {
			//Find all BW5 GV references of the form tibco.clientVar.<name>") in the JAVA code
			List<String> gvs = getGVsFromJavaCode(javaCode);
			
			//Discover the list of BW5 GV names present in the JAVA shared resource source code
			for(String gv : gvs)
			{
				//for each BW5 GV thus discovered, search the BW5 GV; search using absolute path name and name if the first search is not successful
				IBw5GlobalVariable gvar = findGVforGVRef(gv);
				if(gvar == null)
				{
					//GV was NOT found in the GV migration file; skip it
					continue;
				}
				
				//We found the GV in the migration file; Create CompositeProperty corresponding to it.
				checkAndCreateCP(gvar);
			}
			IApplicationCompositeWriter writer = new ApplicationCompositeWriter();
			
			//Once the Composite properties are created; rewrite the composite file
			writer.write(context, this.context.getApplicationComposite());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Captures everything between "tibco.clientVar." and the next quote-parenthesis, e.g.
	 * getProperty("tibco.clientVar.Conn/Host") yields Conn/Host; compiled once and shared.
	 */
	static Pattern fetchGlobalVarFromJavaCodePattern = Pattern.compile("tibco\\.clientVar\\.(.*?)\"\\)");
	private List<String> getGVsFromJavaCode(String code) {
		List<String> outList = new ArrayList<String>();
		try {
			if (code != null) {								
				Matcher matcher = fetchGlobalVarFromJavaCodePattern.matcher(code);
				while (matcher.find()) {
					String gvName = matcher.group(1);
					outList.add(gvName);
				}
				return outList;
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return outList;
	}
	
	/**
	 * The composite property is resolved first because the process property takes its name and
	 * type from it.
	 */
	private void checkAndCreatePP(IBw5GlobalVariable bw5GV, org.eclipse.bpel.model.Process process)
	{
		CompositeProperty compositeProperty = checkAndCreateCP(bw5GV);		
		buildProcessProperty(compositeProperty, process);		
 	}
	
	/**
	 * Builds the process variable name from the property name by dropping one leading slash and
	 * turning the other slashes into hyphens, so "/Conn/Host" becomes "Conn-Host". An existing
	 * variable of that name is left untouched. The type follows the property QName's local part. A
	 * null QName leaves the variable untyped, yet it is still linked to the unmodified property
	 * name.
	 */
	private void buildProcessProperty(CompositeProperty compositeProperty, org.eclipse.bpel.model.Process process)
	{
		String variableName = compositeProperty.getName();
		if(variableName == null) return;
		if(variableName.startsWith("/"))
		{
			variableName = variableName.substring(1);
		}
		variableName = variableName.replace("/", "-");
		if(!Bw6ProcessBuilderUtils.variableExists(process, variableName))
		{
			Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, variableName);
			QName qName = compositeProperty.getType();
			if(qName != null)
			{
				if(qName.getLocalPart().equalsIgnoreCase("string"))
				{
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("string"));
				}
				else if(qName.getLocalPart().equalsIgnoreCase("int"))
				{
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("int"));
				}
				else if(qName.getLocalPart().equalsIgnoreCase("boolean"))
				{
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("boolean"));
				}
				else if(qName.getLocalPart().equalsIgnoreCase("password"))
				{
					// Password has no XSD built-in, so a simple type named password is built in
					// the BW property namespace, the namespace buildCompositeProperty uses.
					XSDSimpleTypeDefinition tibcoPasswdTypeDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
					tibcoPasswdTypeDef.setTargetNamespace("http://ns.tibco.com/bw/property");
					tibcoPasswdTypeDef.setName("password");
					variable.setType(tibcoPasswdTypeDef);
		        }
				else
				{
					BWProcessBuilder.INSTANCE.setPropertyType(variable, qName.toString(), false);
				}
			}
			BWProcessBuilder.INSTANCE.setPropertyMCP(variable,  compositeProperty.getName());
		}
	}
	
	/**
	 * Tries the name as written, then with a leading slash: "Conn/Host" misses and "/Conn/Host" is
	 * then tried. Returns null when both miss.
	 */
	private IBw5GlobalVariable findGVforGVRef(String gv)
	{
		IBw5GlobalVariables gvars = context.getGlobalVariables();
		IBw5GlobalVariable gvar = gvars.getGlobalVariable(gv);
		if(gvar == null)
		{
			gvar = gvars.getGlobalVariable("/"+gv);
		}
		
		return gvar;
	}
	
	/**
	 * A name that holds a slash but does not start with one gets a leading slash ("Conn/Host"
	 * becomes "/Conn/Host"); "Host" stays as is. When a property of that name already exists it is
	 * returned, and no substitution variable is added, so its type and default stay as they were.
	 * Otherwise the property and a substitution variable of the same name are both created and
	 * appended.
	 */
	private CompositeProperty checkAndCreateCP(IBw5GlobalVariable globalVariable)
	{		
		String propertyName = globalVariable.getName();
		String propertyDefaultVal = globalVariable.getDefaultValue();
		String propertyType = (globalVariable.getType() != null)?(globalVariable.getType()):(GVToCPMapper.BW5_GLOBAL_VARIABLE_STRING_TYPE);
		
		CompositeProperty compositeProperty = null;
		
		if(!propertyName.startsWith("/") && (propertyName.indexOf("/") >= 0))
		{
			propertyName = "/"+propertyName;			
		}
		
		//If a composite property is found then return it already
		compositeProperty = findCompositeProperty(propertyName);		
		if(compositeProperty != null)
		{
			return compositeProperty;
		}
		
		//Otherwise create the composite property and return it; by appending it in the application composite file
		Composite composite = context.getApplicationComposite();
		compositeProperty = buildCompositeProperty(propertyName, propertyType);
		composite.getProperties().add(compositeProperty);
			
		//Create new substitution variable and add it to the substitution variable
		SubstitutionVariables substitutionVariables = context.getSubstitutionVariables();
		SubstitutionVariable svar = buildSubstitutionVariable(propertyName, propertyDefaultVal, propertyType);
		substitutionVariables.getSubstitutionVariables().add(svar);
		
		return compositeProperty;
	}
	
	private CompositeProperty findCompositeProperty(String propertyName)
	{
		Composite composite = context.getApplicationComposite();
		return composite.getProperty(propertyName);		
	}
	
	/**
	 * A null or unrecognised type falls back to xsd:string; "Integer" or "integer" gives xsd:int,
	 * and Password maps to the BW property namespace.
	 */
	private CompositeProperty buildCompositeProperty(String propertyName, String gVarType)
	{
		QName propertyType = new QName("http://www.w3.org/2001/XMLSchema", "string");
		if(gVarType != null)
		{
			if(gVarType.equalsIgnoreCase(GVToCPMapper.BW5_GLOBAL_VARIABLE_STRING_TYPE))
			{
				propertyType = new QName("http://www.w3.org/2001/XMLSchema", "string");
			}
			else if(gVarType.equalsIgnoreCase(GVToCPMapper.BW5_GLOBAL_VARIABLE_INTEGER_TYPE))
			{
				propertyType = new QName("http://www.w3.org/2001/XMLSchema","int");
			}
			else if(gVarType.equalsIgnoreCase(GVToCPMapper.BW5_GLOBAL_VARIABLE_BOOLEAN_TYPE))
			{
				propertyType = new QName("http://www.w3.org/2001/XMLSchema","boolean");
			}
			else if(gVarType.equalsIgnoreCase(GVToCPMapper.BW5_GLOBAL_VARIABLE_PASSWORD_TYPE))
			{
				propertyType = new QName("http://ns.tibco.com/bw/property","password");
			}
		}
		CompositeProperty compositeProperty = BWCompositePropertyHelper.INSTANCE.createAMFCompositeProperty(propertyName, propertyType);
		
		return compositeProperty;
	}
	
	/**
	 * String values that MigrationUtils reports as date-time formats are converted by
	 * PictureStringConverter before being stored. An unrecognised type leaves the variable's type
	 * unset, while the default value is set in every case.
	 */
	private SubstitutionVariable buildSubstitutionVariable(String gVarName, String gVarValue, String gVarType)
	{
		SvarmodelFactory factory = SvarmodelFactory.eINSTANCE;
		SubstitutionVariable substitutionVariable = factory.createSubstitutionVariable();
		substitutionVariable.setName(gVarName);
		if(gVarType != null)
		{
			if(gVarType.equalsIgnoreCase(GVToCPMapper.BW5_GLOBAL_VARIABLE_STRING_TYPE))
			{
				if(MigrationUtils.isDateTimeFormat(gVarValue))
				{
					PictureStringConverter pictureStringConverter = new PictureStringConverter();
					gVarValue = pictureStringConverter.convert(gVarValue);
				}	
				substitutionVariable.setType(SubstitutionDataType.STRING_LITERAL);
			}
			else if(gVarType.equalsIgnoreCase(GVToCPMapper.BW5_GLOBAL_VARIABLE_INTEGER_TYPE))
			{
				substitutionVariable.setType(SubstitutionDataType.INTEGER_LITERAL);
			}
			else if(gVarType.equalsIgnoreCase(GVToCPMapper.BW5_GLOBAL_VARIABLE_BOOLEAN_TYPE))
			{
				substitutionVariable.setType(SubstitutionDataType.BOOLEAN_LITERAL);
			}
			else if(gVarType.equalsIgnoreCase(GVToCPMapper.BW5_GLOBAL_VARIABLE_PASSWORD_TYPE))
			{
				substitutionVariable.setType(SubstitutionDataType.V5X_PASSWORD_LITERAL);
			}
		}
		substitutionVariable.setDefaultValue(gVarValue);
		
		return substitutionVariable;
	}
	 
}
