package com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.IApplicationCompositeBuilder;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.zion.dc.util.PredefinedModulePropertyRegistry;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * This class constructs the application composite using the global vars.
 *
 */

public class ApplicationCompositeBuilder implements IApplicationCompositeBuilder {
    /**
     * BW5 global-variable type names. Both type mappers compare against them ignoring case, so
     * "string" and "STRING" map the same way.
     */
    private static final String BW5_GLOBAL_VARIABLE_STRING_TYPE = "String";
    private static final String BW5_GLOBAL_VARIABLE_INTEGER_TYPE = "Integer";
    private static final String BW5_GLOBAL_VARIABLE_BOOLEAN_TYPE = "Boolean";
    private static final String BW5_GLOBAL_VARIABLE_PASSWORD_TYPE = "Password";

    /**
     * {@inheritDoc}
     */
    @Override
    public Composite build(IBw6MigrationContext migrationContext, IBw5GlobalVariables globalVariables,
    		SubstitutionVariables substitutionVariables) {
    	// The composite is created for the migration project and registered in the context before
    	// any property is added. The context therefore holds the same instance that is filled in
    	// below.
    	Composite composite = BWCompositeHelper.INSTANCE.createComposite(migrationContext.getProject());
    	//Set app composite in the context
        migrationContext.setApplicationComposite(composite);
        //Build properties from Global variables.
        buildPropertiesFromGlobalVars(migrationContext, globalVariables, composite, substitutionVariables);
    	return composite;
    }

    /**
     * Build the properties from global variables.
     * 
     * @param migrationContext
     * @param globalVariables
     * @param composite
     */
    private void buildPropertiesFromGlobalVars(IBw6MigrationContext migrationContext, IBw5GlobalVariables globalVariables,
    		Composite composite, SubstitutionVariables substitutionVariables) {
    	//Migrate the Property from the global vars.
    	migrateGlobalVarsToProperties(migrationContext, globalVariables, composite, substitutionVariables);
    }

    /**
     * This creates the compositeProperty & substitution variables for all the predefined module properties.
     * 
     * @param globalVars
     * @param composite
     * @param substitutionVariables
     */
    private void migrateGlobalVarsToProperties(IBw6MigrationContext migrationContext, IBw5GlobalVariables globalVars, Composite composite, SubstitutionVariables substitutionVariables) {
    	// Each predefined module property yields one composite property and one substitution
    	// variable with the same name, added in the order the registry returns them.
    	for (String propName : PredefinedModulePropertyRegistry.INSTANCE.getAllPredefinedModuleProperty()) {
    		// The local part of this type name drives both mappings below, so a name such as
    		// "Integer" gives an xsd:int property and an integer substitution variable.
    		QName type = PredefinedModulePropertyRegistry.INSTANCE.getPredefinedModulePropertyExtension(propName).getType();
    		String defaultValue = PredefinedModulePropertyRegistry.INSTANCE.getDefaultValue(propName);
    		//Build the composite property.
    		CompositeProperty compositeProperty = buildCompositeProperty(composite, propName, type.getLocalPart());
    		//Add to the composite.
    		composite.getProperties().add(compositeProperty);
    		//Build the substitution variable.
    		SubstitutionVariable svar = buildSubstitutionVariable(propName, defaultValue, type.getLocalPart());
    		//Add to the processlevel substitution variable.
    		substitutionVariables.getSubstitutionVariables().add(svar);
    	}
    }

    /**
     * Copy/promote the properties from the shared module if required.
     * 
     * @param migrationContext
     * @param targetComposite
     */
    private void copyCompositePropertiesFromSharedModules(IBw6MigrationContext migrationContext, Composite targetComposite) {
    	//Collect the properties from the original composite.
    	Set<String> originalPropertySet = new HashSet<>();
    	// Names already on the target are recorded first. A shared-module property with the same
    	// name is then skipped, and the target's own definition stays in place.
    	for (CompositeProperty property : targetComposite.getProperties()) {
    		originalPropertySet.add(property.getName());
    	}

    	// For each shared Module Name collect the corresponding composite.
    	for (String sharedModuleName : migrationContext.getSharedModulesReferred()) {
    		// A referred shared module with no linked composite gives null and adds nothing.
    		Composite srccomposite = migrationContext.getCompositeForLinkedSharedModule(sharedModuleName);
        	//Copy composite properties from the shared module.
        	if (srccomposite != null) {
	        	for (CompositeProperty property : srccomposite.getProperties()) {
	        		//Copy the individual properties.
	        		if (!originalPropertySet.contains(property.getName())) {
	        			// Only the name and type are carried over, into a newly created property.
	        			CompositeProperty compositeProperty = BWCompositePropertyHelper.INSTANCE.createAMFCompositeProperty(property.getName(), property.getType());
	        			targetComposite.getProperties().add(compositeProperty);
	        		}
	        	}
        	}
    	}
    }

    /**
     * Create a composite property from the corresponding bw5gvar passed in.
     * 
     * @param composite
     * @param propertyName
     * @param gVarType
     * @return
     */
    private CompositeProperty buildCompositeProperty(Composite composite, String propertyName, String gVarType) {
    	// xsd:string is the fallback for a null type name or one matching none of the branches
    	// below.
    	QName propertyType = new QName("http://www.w3.org/2001/XMLSchema", "string");
        if(gVarType!=null)
        {
	        // Like buildSubstitutionVariable, this mapping also accepts "int". An "int" type
	        // gets an xsd:int property and an integer substitution variable.
	        if(gVarType.equalsIgnoreCase(BW5_GLOBAL_VARIABLE_STRING_TYPE))
	        {
	        	propertyType = new QName("http://www.w3.org/2001/XMLSchema", "string");
	        }
	        else if(gVarType.equalsIgnoreCase(BW5_GLOBAL_VARIABLE_INTEGER_TYPE)
	        		|| gVarType.equalsIgnoreCase("int"))
	        {
	        	propertyType = new QName("http://www.w3.org/2001/XMLSchema", "int");
	        }
	        else if(gVarType.equalsIgnoreCase(BW5_GLOBAL_VARIABLE_BOOLEAN_TYPE))
	        {
	        	propertyType = new QName("http://www.w3.org/2001/XMLSchema", "boolean");
	        }
	        else if(gVarType.equalsIgnoreCase(BW5_GLOBAL_VARIABLE_PASSWORD_TYPE))
	        {
	        	// Passwords map to a type in the BW property namespace rather than to an XSD type.
	        	propertyType = new QName("http://ns.tibco.com/bw/property", "password");
	        }
        }

        CompositeProperty compositeProperty = BWCompositePropertyHelper.INSTANCE.createAMFCompositeProperty(propertyName, propertyType);
		
		return compositeProperty;
    }
    
    /**
     * This method will be used to build a SubstitutionVariable from the corresponding bw5gvar passed in.
     * 
     * @param gVarName
     * @param gVarValue
     * @param gVarType
     * @return
     */
    private SubstitutionVariable buildSubstitutionVariable(String gVarName, String gVarValue, String gVarType) {
    	// Name and default value are always set. The type is set only for the recognised
    	// names, so a null or other name leaves the type the factory created it with.
    	SvarmodelFactory factory = SvarmodelFactory.eINSTANCE;
    	SubstitutionVariable substitutionVariable = factory.createSubstitutionVariable();
        substitutionVariable.setName(gVarName);
        substitutionVariable.setDefaultValue(gVarValue);
        
        if(gVarType!=null)
        {
	        if(gVarType.equalsIgnoreCase(BW5_GLOBAL_VARIABLE_STRING_TYPE))
	        {
	            substitutionVariable.setType(SubstitutionDataType.STRING_LITERAL);
	        }
	        else if(gVarType.equalsIgnoreCase(BW5_GLOBAL_VARIABLE_INTEGER_TYPE)
	        		|| gVarType.equalsIgnoreCase("int"))
	        {
	            substitutionVariable.setType(SubstitutionDataType.INTEGER_LITERAL);
	        }
	        else if(gVarType.equalsIgnoreCase(BW5_GLOBAL_VARIABLE_BOOLEAN_TYPE))
	        {
	            substitutionVariable.setType(SubstitutionDataType.BOOLEAN_LITERAL);
	        }
	        else if(gVarType.equalsIgnoreCase(BW5_GLOBAL_VARIABLE_PASSWORD_TYPE))
	        {
	            substitutionVariable.setType(SubstitutionDataType.V5X_PASSWORD_LITERAL);
	        }
        }
        return substitutionVariable;
    }
}
