/*
 * Adapts one deployed module's runtime context to the process engine's module-context interface,
 * so the engine can read properties, shared variables, schemas, WSDL definitions and endpoint
 * references for that module. The constructor settles the activity input and output validation
 * flags and the asynchronous wait time from job, system or engine properties, and fails the
 * deployment on values it cannot parse. Shared variables are resolved lazily into two lists. A
 * getter hands each list to the caller and then drops its own reference, so a later call resolves
 * the list again. WSDL resolvers are cached in maps keyed by absolute location and by namespace.
 * Schemas come from the module's schema resolver and are layered into schema caches. References
 * are built by the engine context's endpoint factory from interfaces found in the WSDL caches.
 * destroy() drops the module context and all lists, so no other method can be used after it.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.cache.runtime.xsd.LayeredSchema;
import com.tibco.bw.core.runtime.BWCoreException;
import com.tibco.bw.core.runtime.BWEngineInfo;
import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.core.runtime.InvalidModulePropertyException;
import com.tibco.bw.core.runtime.ModuleJobPropertyUtil;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.BWJobSharedVariableInfo;
import com.tibco.bw.core.runtime.api.BWModuleContext;
import com.tibco.bw.core.runtime.api.BWModuleSharedVariableInfo;
import com.tibco.bw.core.runtime.api.BWModuleUndeployCallback;
import com.tibco.bw.core.runtime.api.BWProcessTemplateInfo;
import com.tibco.bw.core.runtime.api.ReferenceEndpoint;
import com.tibco.bw.core.runtime.api.cxf.CXFManager;
import com.tibco.bw.core.runtime.cxf.CXFManagerFactory;
import com.tibco.bx.api.BxExtAppContext;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.api.BxProcessInfo;
import com.tibco.bx.api.BxWSDLResolver;
import com.tibco.bx.api.services.BxEndpointReference;
import com.tibco.bx.api.services.BxWireEndpointReference;
import com.tibco.bx.core.service.BxReferenceConfig;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.pvm.api.util.PmPriority;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.genxdm.bridgekit.xs.SchemaCacheFactory;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.components.Interface;
import org.genxdm.xs.SchemaComponentCache;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.slf4j.Logger;

/**
 * An implementation of {@link BxExtModuleContext}.
 */
public class BWBxModuleContextImpl implements BxExtModuleContext {

    /**
     * Source of module identity, bundle, class loader, properties, process info and reference
     * endpoints; nearly every method reads it, and destroy() sets it to null.
     */
    BWModuleContext mBWModuleContext;
    BWModuleUndeployCallback mBWModuleUndeployCallback;
    /**
     * Declared module shared variables as passed to the constructor; a null list resolves to an
     * empty result list.
     */
    List<BWModuleSharedVariableInfo> mBWModuleSharedVariableInfoList;
    List<BWJobSharedVariableInfo> mBWJobSharedVariableInfoList;
    /**
     * Lazily built module shared variable details; null means not yet resolved or already handed
     * out by getSharedVariables().
     */
    List<VariableDetails> mBxResolvedModuleSharedVariableList = null;
    /**
     * Lazily built job shared variable details, with the same null meaning as the module list but
     * handed out by getInlineSharedVariables().
     */
    List<VariableDetails> mBxResolvedJobSharedVariableList = null;
    /**
     * Shared by schema, WSDL and interface lookups, and also returned raw by getSchemaResolver().
     */
    protected ModuleSchemaResolver mSchemaResolver;
    /**
     * WSDL resolvers grouped by target namespace, then by location, where NO_LOCATION is the key
     * for a resolver without a location; created on first use.
     */
    HashMap<String, HashMap<String, BxWSDLResolver>> mBxWSDLResolverMapByNS = null;
    /**
     * WSDL resolvers keyed by absolute location URI; only non-null locations are stored.
     */
    Map<String, BxWSDLResolver> mBxWSDLResolverMapByLoc = null;
    /**
     * Supplies engine info for the execEngine property and the endpoint factory used to build
     * references.
     */
    private final BWBxEngineContext mBwBxEngineContext;
    /**
     * Key in a per-namespace resolver map for a WSDL requested with no location.
     */
    static final String NO_LOCATION = "#NO-LOCATION#";
    /**
     * The three initial value modes a shared variable may have; any other mode makes resolution
     * fail.
     */
    final String sharedVariableModeNone = "none";
    final String sharedVarialbeModeLiteral = "literal";
    final String sharedVaraibleModeTextFile = "textfile";
    private Logger mLogger = null;
    // enable activity input validation - true if set to "true",
    // false if set to "false",
    // or null otherwise
    private Boolean mEnableActivityInputValidation = null;

    // enable activity output validation - true if set to "true",
    // false if set to "false",
    // or null otherwise
    private Boolean mEnableActivityOutputValidation = null;
    /**
     * Defaults match each other: 180 seconds and 180000 units, which
     * setAsyncActivityDefaultWaitTime() divides by 1000 to get seconds; the constructor overwrites
     * both.
     */
    private Integer mAsyncActivityDefaultWaitTime_seconds = new Integer(180);
    private Long mAsyncActivityDefaultWaitTime_microseconds = new Long(180000L);

    /**
     * Create an instance of {@link BWBxModuleContextImpl}
     * 
     * @param bwModuleContext
     * @param schemaComponentCache
     * @param wsdlModuleCache
     * @param bwModuleSharedVariableInfoList
     * @param bwJobSharedVariableInfoList
     * @throws BWEngineException
     */
    public BWBxModuleContextImpl(BWModuleContext bwModuleContext, SchemaComponentCache schemaComponentCache, ModuleCache wsdlModuleCache, List<BWModuleSharedVariableInfo> bwModuleSharedVariableInfoList, List<BWJobSharedVariableInfo> bwJobSharedVariableInfoList, Logger logger, BWBxEngineContext engineContext) throws BWEngineException {
        // The module context must be stored first, since the schema resolver and the property
        // reads below both use it.
        this.mBWModuleContext = bwModuleContext;
        this.mBWModuleSharedVariableInfoList = bwModuleSharedVariableInfoList;
        this.mBWJobSharedVariableInfoList = bwJobSharedVariableInfoList;
        this.mLogger = logger;
        this.mBwBxEngineContext =  engineContext;
        this.mSchemaResolver = new ModuleSchemaResolver(this.mBWModuleContext);
        // Activity data validation options
        this.mEnableActivityInputValidation = null;
        // The job property wins; null or the literal None falls through to the JVM system property
        // of the same name.
        String validateActivityInput = this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.JOB_PROPERTY, "bw.application.activity.validateInput");
        // "None" is compared before trimming, so a value padded with spaces is not treated as
        // unset and must then read true or false.
        if (validateActivityInput == null || "None".equals(validateActivityInput)) {
            validateActivityInput = System.getProperty("bw.application.activity.validateInput");
        }
        // A value still null or None leaves the flag null, which isValidationEnabled() treats as
        // "no global setting".
        if (validateActivityInput != null && !"None".equals(validateActivityInput)) {
            validateActivityInput = validateActivityInput.trim();
            // Add Boolean instance for activity input validation option
            if (validateActivityInput.equalsIgnoreCase("true")) {
                this.mEnableActivityInputValidation = new Boolean(true);
            } else if (validateActivityInput.equalsIgnoreCase("false")) {
                this.mEnableActivityInputValidation = new Boolean(false);
            } else {
                Object largs[] = { "bw.application.activity.validateInput" };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_ACTIVITY_INPUT_VALIDATION_CONFIG_ERROR, largs);
                throw new BWEngineException(locMsg);
            }
        }
        // Same lookup and parsing as the input flag: job property, then system property, then
        // true/false ignoring case, otherwise an exception.
        this.mEnableActivityOutputValidation = null;
        String validateActivityOutput = this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.JOB_PROPERTY, "bw.application.activity.validateOutput");
        if (validateActivityOutput == null || "None".equals(validateActivityOutput)) {
            validateActivityOutput = System.getProperty("bw.application.activity.validateOutput");
        }
        if (validateActivityOutput != null && !"None".equals(validateActivityOutput)) {
            validateActivityOutput = validateActivityOutput.trim();
            // Add Boolean instance for activity output validation option
            if (validateActivityOutput.equalsIgnoreCase("true")) {
                this.mEnableActivityOutputValidation = new Boolean(true);
            } else if (validateActivityOutput.equalsIgnoreCase("false")) {
                this.mEnableActivityOutputValidation = new Boolean(false);
            } else {
                Object largs[] = { "bw.application.activity.validateOutput" };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_ACTIVITY_OUTPUT_VALIDATION_CONFIG_ERROR, largs);
                throw new BWEngineException(locMsg);
            }
        }
        // Asynchronous activity default wait time
        setAsyncActivityDefaultWaitTime();
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#destroy()
     */
    public void destroy() {
        // Dropping the module context first means any later call that touches it fails with a
        // NullPointerException.
        this.mBWModuleContext = null;
        this.mBWModuleUndeployCallback = null;
        // Each list is cleared before being released, so holders of the same list object also see
        // it emptied.
        if (this.mBWModuleSharedVariableInfoList != null) {
            this.mBWModuleSharedVariableInfoList.clear();
            this.mBWModuleSharedVariableInfoList = null;
        }
        if (this.mBWJobSharedVariableInfoList != null) {
            this.mBWJobSharedVariableInfoList.clear();
            this.mBWJobSharedVariableInfoList = null;
        }
        if (this.mBxResolvedModuleSharedVariableList != null) {
            this.mBxResolvedModuleSharedVariableList.clear();
            this.mBxResolvedModuleSharedVariableList = null;
        }
        if (this.mBxResolvedJobSharedVariableList != null) {
            this.mBxResolvedJobSharedVariableList.clear();
            this.mBxResolvedJobSharedVariableList = null;
        }
        // Empties the WSDL resolver namespace map as well.
        releaseResources();
    }

    /**
     * Read content of shared variable text file
     * 
     * @param fileName
     *            - name of shared variable text file
     * @param sharedVariableName
     *            - name of shared variable
     * @param sharedVariableType
     *            - type of shared variable
     * @return
     * @throws BWEngineException
     */
    private String readSharedVariableFile(String fileName, String sharedVariableName, String sharedVariableType) throws BWEngineException {
        // Reads a shared variable's initial value from a resource in the module bundle; each
        // failure, whether missing name, missing resource, open, read or empty content, becomes
        // its own localized BWEngineException.
        URL fileURL = null;
        // A null or empty file name is rejected before the bundle is touched.
        if (fileName == null || fileName.length() <= 0) {
            Object largs[] = { sharedVariableType, sharedVariableName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_SHARED_VARIABLE_FILE_NAME_ERROR, largs);
            throw new BWEngineException(locMsg);
        }
        try {
            Bundle bwModuleBundle = getBundle();
            // Resolved through the module bundle's getResource, so the name is a path inside the
            // bundle rather than a filesystem path.
            fileURL = bwModuleBundle.getResource(fileName);
            if (fileURL == null) {
                Object largs[] = { fileName, sharedVariableType, sharedVariableName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion() };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_SHARED_VARIABLE_FILE_NOTFOUND_ERROR, largs);
                throw new BWEngineException(locMsg);
            }
        } catch (BWEngineException exp) {
            throw exp;
        } catch (Throwable exp) {
            Object largs[] = { fileName, sharedVariableType, sharedVariableName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion(), exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_SHARED_VARIABLE_FILE_INACCESSIBLE_ERROR, largs);
            throw new BWEngineException(locMsg, exp);
        }
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        String line;
        try {
            // Uses the platform default character set, since no charset is given to the reader.
            inputStreamReader = new InputStreamReader(fileURL.openStream());
            bufferedReader = new BufferedReader(inputStreamReader);
        } catch (Throwable exp) {
            Object largs[] = { fileName, sharedVariableType, sharedVariableName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion(), exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_SHARED_VARIABLE_FILE_OPEN_ERROR, largs);
            throw new BWEngineException(locMsg, exp);
        }
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Each line is trimmed and appended without a separator, so "<a>\n  <b/>\n</a>"
            // becomes "<a><b/></a>"; line breaks inside values are lost.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line.trim());
            }
        } catch (Throwable exp) {
            Object largs[] = { fileName, sharedVariableType, sharedVariableName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion(), exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_SHARED_VARIABLE_FILE_READ_ERROR, largs);
            throw new BWEngineException(locMsg, exp);
        } finally {
            // Closing the outer reader also closes the stream under it; a failure here is only
            // logged as a warning, so the content already read is still used.
            try {
                bufferedReader.close();
            } catch (Throwable exp) {
                if (this.mLogger.isWarnEnabled()) {
                    Object largs[] = { fileName, sharedVariableType, sharedVariableName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion(), exp.getClass().getName() };
                    LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_SHARED_VARIABLE_FILE_CLOSE_WARN, largs);
                    this.mLogger.warn("{}", locMsg, exp);
                }
            }
        }
        String fileData = stringBuilder.toString();
        // A file that is empty or holds only whitespace counts as an error, not as an empty value.
        if (fileData.length() <= 0) {
            Object largs[] = { fileName, sharedVariableType, sharedVariableName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_SHARED_VARIABLE_FILE_EMPTY_ERROR, largs);
            throw new BWEngineException(locMsg);
        }
        return stringBuilder.toString();
    }

    /**
     * Resolve module shared variable details
     * 
     * @throws BWEngineException
     */
    private void resolveModuleSharedVariableDetails() throws BWEngineException {
        // Runs once per resolution cycle: a non-null list means details are already built, and the
        // caller must release or hand out the list to force a rebuild.
        if (this.mBxResolvedModuleSharedVariableList != null) {
            return;
        }
        // The result list is created before the null check, so with no declared variables the
        // caller gets an empty list, not null.
        this.mBxResolvedModuleSharedVariableList = new ArrayList<BxExtModuleContext.VariableDetails>();
        VariableDetails variableDetail = null;
        if (this.mBWModuleSharedVariableInfoList == null) {
            return;
        }
        Iterator<BWModuleSharedVariableInfo> iterator = this.mBWModuleSharedVariableInfoList.iterator();
        while (iterator.hasNext()) {
            BWModuleSharedVariableInfo bwModuleSharedVariableInfo = iterator.next();
            // none gives a null initial value, literal uses the declared value directly, and
            // textfile treats the declared value as a bundle resource name and uses that file's
            // content.
            if (this.sharedVariableModeNone.equals(bwModuleSharedVariableInfo.getInitialValueMode())) {
                variableDetail = new BWBxModuleSharedVariableDetail(bwModuleSharedVariableInfo, null, this.mBWModuleContext);
            } else if (this.sharedVarialbeModeLiteral.equals(bwModuleSharedVariableInfo.getInitialValueMode())) {
                variableDetail = new BWBxModuleSharedVariableDetail(bwModuleSharedVariableInfo, bwModuleSharedVariableInfo.getIntitialValue(), this.mBWModuleContext);
            } else if (this.sharedVaraibleModeTextFile.equals(bwModuleSharedVariableInfo.getInitialValueMode())) {
                String fileName = bwModuleSharedVariableInfo.getIntitialValue();
                String fileContent = readSharedVariableFile(fileName, bwModuleSharedVariableInfo.getName(), "Module Shared Variable");
                variableDetail = new BWBxModuleSharedVariableDetail(bwModuleSharedVariableInfo, fileContent, this.mBWModuleContext);
            } else {
                Object largs[] = { bwModuleSharedVariableInfo.getInitialValueMode(), "Module Shared Variable", bwModuleSharedVariableInfo.getName(), this.mBWModuleContext.getModuleName() };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_MODULE_SHARED_VARIABLE_MODE_ERROR, largs);
                throw new BWEngineException(locMsg);
            }
            this.mBxResolvedModuleSharedVariableList.add(variableDetail);
        }
    }

    /**
     * Resolve job shared variable details
     * 
     * @throws BWEngineException
     */
    private void resolveJobSharedVariableDetails() throws BWEngineException {
        // Same lazy rule as the module list: a non-null list is reused and no file is read again.
        if (this.mBxResolvedJobSharedVariableList != null) {
            return;
        }
        this.mBxResolvedJobSharedVariableList = new ArrayList<BxExtModuleContext.VariableDetails>();
        VariableDetails variableDetail = null;
        if (this.mBWJobSharedVariableInfoList == null) {
            return;
        }
        Iterator<BWJobSharedVariableInfo> iterator = this.mBWJobSharedVariableInfoList.iterator();
        while (iterator.hasNext()) {
            BWJobSharedVariableInfo bwJobSharedVariableInfo = iterator.next();
            if (this.sharedVariableModeNone.equals(bwJobSharedVariableInfo.getInitialValueMode())) {
                variableDetail = new BWBxJobSharedVariableDetail(bwJobSharedVariableInfo, null, this.mBWModuleContext);
            } else if (this.sharedVarialbeModeLiteral.equals(bwJobSharedVariableInfo.getInitialValueMode())) {
                variableDetail = new BWBxJobSharedVariableDetail(bwJobSharedVariableInfo, bwJobSharedVariableInfo.getIntitialValue(), this.mBWModuleContext);
            } else if (this.sharedVaraibleModeTextFile.equals(bwJobSharedVariableInfo.getInitialValueMode())) {
                String fileName = bwJobSharedVariableInfo.getIntitialValue();
                // Text files for job shared variables are read now, at resolution time, through
                // the same bundle lookup as module variables.
                String fileContent = readSharedVariableFile(fileName, bwJobSharedVariableInfo.getName(), "Job Shared Variable");
                variableDetail = new BWBxJobSharedVariableDetail(bwJobSharedVariableInfo, fileContent, this.mBWModuleContext);
            } else {
                Object largs[] = { bwJobSharedVariableInfo.getInitialValueMode(), "Job Shared Variable", bwJobSharedVariableInfo.getName(), this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion() };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_MODULE_SHARED_VARIABLE_MODE_ERROR, largs);
                throw new BWEngineException(locMsg);
            }
            this.mBxResolvedJobSharedVariableList.add(variableDetail);
        }

    }

    /**
     * Resolve all shared variable details
     * 
     * @throws BWEngineException
     */
    public void resolveSharedVariableDetails() throws BWEngineException {
        // Resolves module variables before job variables; a failure in the module list stops the
        // job list from being resolved.
        resolveModuleSharedVariableDetails();
        resolveJobSharedVariableDetails();
    }

    /**
     * Drops both resolved lists so the next resolution reads the declarations and text files
     * again.
     */
    public void releaseResolvedSharedVariableDetails() {
        if (this.mBxResolvedModuleSharedVariableList != null) {
            this.mBxResolvedModuleSharedVariableList.clear();
            this.mBxResolvedModuleSharedVariableList = null;
        }
        if (this.mBxResolvedJobSharedVariableList != null) {
            this.mBxResolvedJobSharedVariableList.clear();
            this.mBxResolvedJobSharedVariableList = null;
        }
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getBundle()
     */
    @Override
    public Bundle getBundle() {
        // Delegates to the module context; readSharedVariableFile uses this bundle to locate
        // files.
        return this.mBWModuleContext.getBundle();
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getClassLoader()
     */
    @Override
    public ClassLoader getClassLoader() {
        return this.mBWModuleContext.getClassLoader();
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getVersion()
     */
    @Override
    public String getVersion() {
        return this.mBWModuleContext.getModuleVersion();
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#readyToUndeploy()
     */
    public void readyToUndeploy() {
        // Always throws UnsupportedOperationException with a localized message naming the
        // operation and the module.
        Object largs[] = { "BxExtModuleContext.readyToUndeploy", this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion() };
        LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_BX_MODULE_OPERATION_NOT_SUPPORTED_ERROR, largs);
        throw new UnsupportedOperationException(locMsg.getLocalizedMessage());
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#onAsyncException(java.lang.Exception
     *      )
     */
    public void onAsyncException(Exception ex) {
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getProcessTemplateInfo(java.lang
     *      .String)
     */
    public BxProcessInfo getProcessTemplateInfo(String processName) {
        // A null name is reported as an unsupported operation rather than as a lookup failure.
        if (processName == null) {
            Object largs[] = { "BxExtModuleContext.getProcessTemplateInfo(null)", this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_BX_MODULE_OPERATION_NOT_SUPPORTED_ERROR, largs);
            throw new UnsupportedOperationException(locMsg.getLocalizedMessage());
        }
        // An unknown process name raises BWCoreException; a known one is wrapped in a new
        // BWBxProcessInfoImpl on every call.
        BWProcessTemplateInfo bwProcessTemplateInfo = this.mBWModuleContext.getProcessInfo(processName);
        if (bwProcessTemplateInfo == null) {
            Object largs[] = { processName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSINFO_NOT_FOUND, largs);
            throw new BWCoreException(locMsg);
        }
        return new BWBxProcessInfoImpl(bwProcessTemplateInfo);
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getProperty(java.lang.Class,
     *      java.lang.String)
     */
    @SuppressWarnings("unchecked")
    @Override
    public <B> B getProperty(Class<B> bClass, String propertyName) {
        // Dispatches on the property name only; bClass is not consulted and each cast is
        // unchecked, so callers must ask for the type the branch returns, and any unknown name
        // yields null.
        if ("customXpathFunction".equals(propertyName)) {
            return (B) getUserCustomXpathFunctions();
        } else if ("execEngine".equals(propertyName)) {
            // execEngine looks up the activation AppNode name configured for this application and
            // returns the engine alias that the engine info gives for that node.
            BWEngineInfo bwEngineInfo = this.mBwBxEngineContext.getBWEngineInfo();
            // getAppContext() builds a new application context on each call, so name and version
            // come from the deployment unit name and version.
            String activationAppNodeName = ModuleJobPropertyUtil.getModuleJobPropertyValue(bwEngineInfo.getBWEngineName(), this.getAppContext().getName(), this.getAppContext().getVersion(), this.mBWModuleContext.getBundle().getBundleContext(), "bw.application.activation.appNodeName");
            // With no activation node configured, or None, the property is absent and null is
            // returned.
            if (activationAppNodeName == null || "None".equals(activationAppNodeName)) {
                return null;
            }
            activationAppNodeName = activationAppNodeName.trim();
            String activationEngineAliasName = bwEngineInfo.getActivationBWEngineAliasName(activationAppNodeName);
            if (this.mLogger.isTraceEnabled()) {
                Object[] largs = {this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getModuleName(), activationAppNodeName, activationEngineAliasName };
                final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_TRACE_ACTIVATION_SUB_PROCESS, largs);
                this.mLogger.trace("{}", locMsg);


            }
            return (B) activationEngineAliasName;

        } else if ("bw.application.activity.async.waitTime".equals(propertyName)) {
            // Returns the Long wait time as set by the constructor, not the seconds value.
            return (B) this.mAsyncActivityDefaultWaitTime_microseconds;
        } else if ("priority".equals(propertyName) ) {
            // Maps the job priority property onto engine priority codes: low, normal and high
            // match exactly, case included, and any other value gives null.
            String propertyValue = this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.JOB_PROPERTY, "bw.application.job.priority");
            if (propertyValue == null) {
                return null;
            }
            Short jobPriority = null;
            if (propertyValue.equals(BWEngine.BWApplicationJobPriority.low.toString())) {
                jobPriority = new Short(PmPriority.LOW.toCode());
            } else if (propertyValue.equals(BWEngine.BWApplicationJobPriority.normal.toString())) {
                jobPriority = new Short(PmPriority.NORMAL.toCode());
            } else if (propertyValue.equals(BWEngine.BWApplicationJobPriority.high.toString())) {
                jobPriority = new Short(PmPriority.HIGH.toCode());
            } else {
                return null;
            }
            return (B) jobPriority;

        }else if ("pagingStrategy".equals(propertyName) ) {
        	String propertyValue = this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.JOB_PROPERTY, "bw.application.job.paging.strategy");
            // PageOnDelete and PageOnIdle select a paging strategy; any other value, or none,
            // means no strategy is requested.
            if (propertyValue != null && propertyValue.equals("PageOnDelete")) {
                return (B) BxExtModuleContext.PagingStrategy.PAGE_ON_DELETE;
            } else if ("PageOnIdle".equals(propertyValue)){
                return  (B) BxExtModuleContext.PagingStrategy.PAGE_ON_IDLE;               
            }
            return null;
            
        }else if ("retainFaultedCheckpoints".equals(propertyName)) {
	        String propertyValue = this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.JOB_PROPERTY, "bw.application.checkpoint.retainFaultedJob");
	        if (propertyValue == null || "None".equals(propertyValue)){
	        	return null;
	        }
	        
	        // Boolean.valueOf yields true only for "true" ignoring case, so any other non-None
	        // text becomes false rather than null.
	        Boolean val = Boolean.valueOf(propertyValue);
	        return (B) val;
    	}else if ("autoRecoverCheckpoints".equals(propertyName)) {
           String propertyValue = this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.JOB_PROPERTY, "bw.application.checkpoint.recoverOnRestart");
            if (propertyValue == null || "None".equals(propertyValue)){
                return null;
            }
            // Same rule as retainFaultedCheckpoints: None or missing gives null, otherwise only
            // "true", ignoring case, gives true.
            Boolean val = Boolean.valueOf(propertyValue);
            return (B) val;
	   }else if ("dupKeyTimeout".equals(propertyName)) {
            String propertyValue = this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.JOB_PROPERTY, "bw.application.checkpoint.dupKeyTimeout");
            if (propertyValue == null || "None".equals(propertyValue)){
                return null;
            }
            // A non-numeric or negative timeout is ignored and null returned rather than failing;
            // for example "-5" gives null and "30" gives 30.
            Integer dupKeyTimeout = null;
            try {
                dupKeyTimeout = new Integer(propertyValue);
            } catch (NumberFormatException formatException) {
               return null;
            }
            if (dupKeyTimeout.intValue()<0){
                return null;
            }
            return (B) dupKeyTimeout;        
        }
        return null;
    }

    /**
     * Returns the user-defined custom XPath function list from the CXF manager, wrapping any
     * failure in BWCoreException with the cause kept.
     */
    private List<Object> getUserCustomXpathFunctions() {
        if (mLogger.isTraceEnabled()) {
            Object[] largs = { "Begin getUserCustomXpathFunctions"};
            final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
            mLogger.trace("{}", locMsg);
        }
        List<Object> cxfList = null;
        try {
            CXFManager cxfManager = CXFManagerFactory.getCXfManager();
            cxfList = cxfManager.getUserCXFList();
        } catch (Throwable exp) {
            Object[] largs = { exp.toString() };
            final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_CUSTOM_XPATH_FUNCTION_ACCESS_ERROR, largs);
            throw new BWCoreException(locMsg.getLocalizedMessage(), exp);
        }
        if (mLogger.isTraceEnabled()) {
            Object[] largs = { "End getUserCustomXpathFunctions"};
            final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_TRACE_FORMAT1, largs);
            mLogger.trace("{}", locMsg);
        }
        return cxfList;

    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getProperty(java.lang.Class,
     *      java.lang.String, java.lang.String, java.lang.Integer)
     */
    @SuppressWarnings("unchecked")
    @Override
    public <B> B getProperty(Class<B> bClass, String propertyName, String processName, Integer propertyVersion) {
        // Delegated straight to the module context, so typed, process-scoped and versioned lookups
        // follow its rules.
        return this.mBWModuleContext.getProperty(bClass, propertyName, processName, propertyVersion);
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#hasProperty(java.lang.String)
     */
    public boolean hasProperty(String propertyName) {
        // Always throws UnsupportedOperationException; callers must use getProperty instead.
        Object largs[] = { "BxExtModuleContext.hasProperty(String)", this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion() };
        LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_BX_MODULE_OPERATION_NOT_SUPPORTED_ERROR, largs);
        throw new UnsupportedOperationException(locMsg.getLocalizedMessage());

    }

    /**
     * Thin delegation so getWSDLResolver builds its module cache from the shared schema resolver.
     */
    private ModuleCache getWSDLCache(String locationAbsoluteURIStr, String wsdlNameSpace) {
        return mSchemaResolver.resolveWsdl(locationAbsoluteURIStr, wsdlNameSpace);
    }

    /**
     * Looks up a cached resolver by absolute location first, then by namespace when there is no
     * location, and only builds a new one when both miss.
     */
    public BxWSDLResolver getWSDLResolver(String baseLocation, String wsdlNameSpace, String location) {
        String locationAbsoluteURIStr = null;
        try {
            // Resolves location against baseLocation; a failure in building the URI becomes
            // BWCoreException naming the namespace and location.
            locationAbsoluteURIStr = ModuleSchemaResolver.makeAbsoluteLocation(baseLocation, location);
        } catch (Throwable exp) {
            Object largs[] = { wsdlNameSpace, location, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion(), exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_MODULE_WSDL_MODULECACHE_URI_ERROR, largs);
            throw new BWCoreException(locMsg, exp);
        }
        BxWSDLResolver bxWSDLResolver = null;
        if (mBxWSDLResolverMapByLoc != null) {
            bxWSDLResolver = mBxWSDLResolverMapByLoc.get(locationAbsoluteURIStr);
            if (bxWSDLResolver != null) {
                return bxWSDLResolver;
            }
        }
        if (mBxWSDLResolverMapByNS != null) {
            Map<String, BxWSDLResolver> bxWSDLResolverMap = mBxWSDLResolverMapByNS.get(wsdlNameSpace);
            // The namespace map is only consulted when no location resolved; a WSDL with a
            // location is found through the location map alone.
            if (bxWSDLResolverMap != null && locationAbsoluteURIStr == null) {
                bxWSDLResolver = bxWSDLResolverMap.get(NO_LOCATION);
                if (bxWSDLResolver != null) {
                    return bxWSDLResolver;
                }
            }
        }
        // On a cache miss a new resolver is built over the module cache for this location and
        // namespace.
        ModuleCache wsdlModuleCache = getWSDLCache(locationAbsoluteURIStr, wsdlNameSpace);
        bxWSDLResolver = new BWBxWSDLResolver(this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), wsdlNameSpace, wsdlModuleCache);
        if (mBxWSDLResolverMapByNS == null) {
            mBxWSDLResolverMapByNS = new HashMap<String, HashMap<String, BxWSDLResolver>>();
        }
        // Each new resolver puts a fresh, empty per-namespace map under its namespace, replacing
        // any map already stored for that namespace.
        HashMap<String, BxWSDLResolver> bxWSDLResolvers = new HashMap<String, BxWSDLResolver>();
        mBxWSDLResolverMapByNS.put(wsdlNameSpace, bxWSDLResolvers);
        if (mBxWSDLResolverMapByLoc == null) {
            mBxWSDLResolverMapByLoc = new HashMap<String, BxWSDLResolver>();
        }
        // A resolver with no location is not added to the location map, so requests without a
        // location are always answered at the namespace step or rebuilt.
        if (locationAbsoluteURIStr != null) {
            mBxWSDLResolverMapByLoc.put(locationAbsoluteURIStr, bxWSDLResolver);
        }
        return bxWSDLResolver;
    }

    /**
     * Only the namespace map is cleared and released here; the location map keeps its entries.
     */
    public void releaseResources() {
        if (mBxWSDLResolverMapByNS == null) {
            return;
        }
        mBxWSDLResolverMapByNS.clear();
        mBxWSDLResolverMapByNS = null;
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getAppContext()
     */
    @Override
    public BxExtAppContext getAppContext() {
        // A new context is created per call with the deployment unit name and version, so callers
        // should not rely on identity across calls.
        BWBxApplicationContext bxApplicationContext = new BWBxApplicationContext(this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion(), null);
        return bxApplicationContext;
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getSharedVariables()
     */
    public List<VariableDetails> getSharedVariables() {
        // Resolves if needed, then hands the list to the caller and forgets it, so each call after
        // the first re-reads declarations and text files.
        try {
            resolveModuleSharedVariableDetails();
            List<VariableDetails> bxVariableDetailsList = this.mBxResolvedModuleSharedVariableList;
            this.mBxResolvedModuleSharedVariableList = null;
            return bxVariableDetailsList;
        } catch (Throwable exp) {
            // Checked resolution errors are rethrown unchecked, keeping the message and cause.
            throw new RuntimeException(exp.getMessage(), exp);
        }
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getInlineSharedVariables()
     */
    public List<VariableDetails> getInlineSharedVariables() {
        try {
            // Same handoff as getSharedVariables but for job shared variables.
            resolveJobSharedVariableDetails();
            List<VariableDetails> bxVariableDetailsList = this.mBxResolvedJobSharedVariableList;
            this.mBxResolvedJobSharedVariableList = null;
            return bxVariableDetailsList;
        } catch (Throwable exp) {
            throw new RuntimeException(exp.getMessage(), exp);
        }
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getProperty(com.tibco.bx.api.
     *      BxExtModuleContext.PropertyType, java.lang.String)
     */
    @Override
    public String getProperty(PropertyType propertyType, String propertyName) {
        // Only module properties get error translation: an IllegalArgumentException becomes
        // InvalidModulePropertyException, and anything else becomes BWCoreException.
        if (PropertyType.MODULE == propertyType) {
            try {
                return this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.MODULE_PROPERTY, propertyName);
            } catch (IllegalArgumentException e) {
                Object largs[] = { propertyName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion(), propertyName };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_PROPERTY_XPATH_FUNCTION_INVALID_PROPERTY_NAME, largs);
                throw new InvalidModulePropertyException(locMsg);
            } catch (Throwable exp) {
                Object largs[] = { propertyName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion(), propertyName, exp.toString() };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_PROPERTY_XPATH_FUNCTION_RESOLUTION_ERROR, largs);
                throw new BWCoreException(locMsg, exp);
            }
        } else if (PropertyType.ENVIRONMENT == propertyType) {
            return this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.ENVIRONMENT_PROPERTY, propertyName);
        } else if (PropertyType.SYSTEM == propertyType) {
            return this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.SYSTEM_PROPERTY, propertyName);
        }
        return null;

    }

    /*
     * @com.tibco.bx.api.BxExtModuleContext#getProperty(com.tibco.bx.api.BxExtModuleContext
     * .PropertyType, java.lang.String, int)
     */
    public String getProperty(PropertyType propertyType, String propertyName, int version) {
        // Versioned variant: the version only reaches the module lookup, and environment and
        // system lookups ignore it.
        if (PropertyType.MODULE == propertyType) {
            try {
                return this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.MODULE_PROPERTY, propertyName, version);
            } catch (IllegalArgumentException e) {
                Object largs[] = { propertyName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion(), propertyName };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_PROPERTY_XPATH_FUNCTION_INVALID_PROPERTY_NAME, largs);
                throw new InvalidModulePropertyException(locMsg);
            } catch (Throwable exp) {
                Object largs[] = { propertyName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion(), propertyName, exp.toString() };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_PROPERTY_XPATH_FUNCTION_RESOLUTION_ERROR, largs);
                throw new BWCoreException(locMsg, exp);
            }

        } else if (PropertyType.ENVIRONMENT == propertyType) {
            return this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.ENVIRONMENT_PROPERTY, propertyName);
        } else if (PropertyType.SYSTEM == propertyType) {
            return this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.SYSTEM_PROPERTY, propertyName);
        }
        return null;

    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getRuntimeApplicationPropertyName()
     */
    public String getRuntimeApplicationPropertyName() {
        // Fixed names the engine uses to expose runtime application and process details as
        // properties.
        return "BW.APPLICATION.NAME";
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getRuntimeApplicationVersionPropertyName()
     */
    public String getRuntimeApplicationVersionPropertyName() {
        return "BW.APPLICATION.VERSION";
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getRuntimeApplicationFullVersionPropertyName()
     */
    public String getRuntimeApplicationFullVersionPropertyName() {
        return "BW.APPLICATION.FULLVERSION";
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getProcessPropertyName()
     */
    public String getProcessPropertyName() {
        return "BW.PROCESS.NAME";
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getProcessStackPropertyName()
     */
    public String getProcessStackPropertyName() {
        return "BW.PROCESS.STACK";
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#startService(java.lang.String,
     *      java.util.Set)
     */
    public void startService(String name, Set<String> operations) {

    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#stopService(java.lang.String,
     *      java.util.Set)
     */
    public void stopService(String service, Set<String> operationName) {

    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getActivityPropertyName()
     */
    public String getActivityPropertyName() {
        return "BW.ACTIVITY.NAME";
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#createSchemaCache(java.lang.
     *      String)
     */
    public Object createSchemaCache(String resourceUri) {
        // The single-argument form uses lastInWins set to false.
        return createSchemaCache(resourceUri, false);
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#addSchemaToCache(java.lang.Object
     *      , java.lang.String, java.lang.String)
     */
    public boolean addSchemaToCache(Object schemaCache, String namespace, String location) {
        // schemaCache must be a LayeredSchema made by createSchemaCache; its own location is the
        // base for resolving the relative location.
        String baseResourceLocation = ((LayeredSchema) schemaCache).getLocation();
        SchemaComponentCache schemaComponentCache = mSchemaResolver.resolveSchema(baseResourceLocation, location, namespace);
        try {
            // The resolved schema cache is locked before it becomes a layer, and an already locked
            // cache is left as is.
            if (schemaComponentCache != null && schemaComponentCache.isLocked() == false) {
                schemaComponentCache.lock();
            }
            ((LayeredSchema) schemaCache).add(schemaComponentCache);
            return true;
        } catch (Throwable exp) {
            Object largs[] = { namespace, location, exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_SCHEMA_CACHE_ADD_ERROR, largs);
            throw new BWCoreException(locMsg, exp);
        }
    }

    /**
     * Adds an already built schema cache as a layer, with no resolution and no locking.
     */
    public void addSchemaToCache(Object schemaCache, Object schema) {
        ((LayeredSchema) schemaCache).add((SchemaComponentCache) schema);
    }

    public boolean isSchemaRegistered(Object schemaCache, String namespace, String location) {
        // Registration is checked by location alone; the namespace argument does not affect the
        // answer.
        return ((LayeredSchema) schemaCache).hasResourceFromLocation(location);
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getSchemaResolver()
     */
    @Override
    public Object getSchemaResolver() {
        // Exposes the shared ModuleSchemaResolver as a plain Object, as the engine interface
        // expects.
        return mSchemaResolver;
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getModuleProperties()
     */
    public Map<String, String> getModuleProperties() {
        try {
            // Any failure reading module properties becomes BWCoreException naming the module and
            // deployment unit.
            return this.mBWModuleContext.getProperties(BWModuleContext.PropertyType.MODULE_PROPERTY);
        } catch (Throwable exp) {
            Object largs[] = { this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion(), exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_PROPERTIES_GET_ERROR, largs);
            throw new BWCoreException(locMsg, exp);

        }
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getReferences(java.lang.String)
     */
    public Map<String, BxEndpointReference> getReferences(String processName) {
        // A null process name is rejected as an unsupported operation.
        if (processName == null) {
            Object largs[] = { "com.tibco.bx.api.BxExtModuleContext.getReferences(String processName)", this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_BX_EXE_MODULE_OPERATION_NOT_SUPPORTED_ERROR, largs);
            throw new UnsupportedOperationException(locMsg.getLocalizedMessage());
        }
        Map<String, BxEndpointReference> references = new HashMap<String, BxEndpointReference>();
        // Each reference name with its default-binding port type becomes one endpoint reference;
        // with no references the result is an empty map, never null.
        Map<String, QName> refs = this.mBWModuleContext.getReferencesWithDefaultBinding(processName);
        if (refs != null) {
            for (Map.Entry<String, QName> ref : refs.entrySet()) {
                references.put(ref.getKey(), createReference(ref.getValue(), ref.getKey(), processName));
            }

            return references;
        } else {
            return references;
        }

    }

    /**
     * Builds one endpoint reference: looks up the process's reference endpoint, then the WSDL
     * interface for the port type, then asks the engine's endpoint factory to combine them.
     */
    private BxEndpointReference createReference(QName portType, String referenceName, String processName) {
        ReferenceEndpoint referenceEndpoint = null;
        try {
            referenceEndpoint = this.mBWModuleContext.getReferenceEndpoint(processName, referenceName);
        } catch (Throwable exp) {
            Object largs[] = { referenceName, processName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), this.mBWModuleContext.getDeploymentUnitName(), this.mBWModuleContext.getDeploymentUnitVersion(), exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_PROCESS_REFERENCE_BINDING_CREATION_ERROR, largs);
            throw new BWCoreException(locMsg, exp);
        }
        return this.mBwBxEngineContext.getEndpointFactory().createReference(referenceEndpoint, getInterface(portType));
    }
    /**
     * @see com.tibco.bx.api.BxExtModuleContext#createPrivateReference(com.tibco.bx.core.service.BxReferenceConfig, java.lang.String)
     */
    public BxWireEndpointReference createPrivateReference(BxReferenceConfig referenceConfig, String templateInstanceId)  {
        // Only a null templateInstanceId is supported; any non-null value throws
        // UnsupportedOperationException.
        if (templateInstanceId != null) {
            Object largs[] = { "com.tibco.bx.api.BxExtModuleContext.createPrivateReference(BxReferenceConfig referenceConfig, String templateInstanceId)", this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion() };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_BX_MODULE_OPERATION_NOT_SUPPORTED_ERROR, largs);
            throw new UnsupportedOperationException(locMsg.getLocalizedMessage());
        }
        return this.mBwBxEngineContext.getEndpointFactory().createReference(this, referenceConfig, templateInstanceId);
    }
    
    /**
     * Searches the WSDL module caches registered for the port type's namespace and returns the
     * first interface that matches the port type name.
     */
    private Interface getInterface(QName portTypeName){
    	 Iterable<ModuleCache> caches = null;
         try {
			// Failure to reach the cache service is reported separately from failure inside a
			// module lookup.
			caches = mSchemaResolver.getWsdlComponentCacheService().getCache(portTypeName.getNamespaceURI());
             
         } catch (Throwable exp) {
             Object largs[] = { portTypeName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), exp.getClass().getName() };
             LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_MODULE_WSDL_MODULE_GET_INTERFACE_ERROR, largs);
             throw new BWCoreException(locMsg, exp);

         }
         try {
             Interface intf = null;
             if (caches != null) {
                 for (ModuleCache cache : caches) {
                	 // A cache with no module for the namespace, or an interface lookup that
                	 // throws, ends up in the catch below rather than skipping to the next cache.
                	 Module module = cache.getModule(portTypeName.getNamespaceURI());
                      intf = module.getInterface(portTypeName);
                     if (intf != null) {
                         return intf;
                     }
                 }
             }
         } catch (Throwable exp) {
             Object largs[] = { portTypeName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), "Module.getInterface", exp.toString() };
             LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_MODULE_WSDL_MODULE_GET_INTERFACE_ERROR, largs);
             // This rethrow keeps only the exception text as a message argument; the cause is not
             // attached.
             throw new BWCoreException(locMsg);
         }
         // Reached when there are no caches or none holds the interface, so callers always get an
         // Interface or an exception, never null.
         Object largs[] = { portTypeName, this.mBWModuleContext.getModuleName(), this.mBWModuleContext.getModuleVersion(), "Module.getInterface" };
         LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_MODULE_WSDL_MODULE_GET_INTERFACE_NULL, largs);
         throw new BWCoreException(locMsg);   	
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#getDefaultInvokeTimeout()
     */
    public int getDefaultInvokeTimeout() {
        // Whole seconds taken from the wait time set at construction, 180 by default.
        return this.mAsyncActivityDefaultWaitTime_seconds.intValue();

    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#createSchemaCache(java.lang.String,
     *      boolean)
     */
    public Object createSchemaCache(String resourceUri, boolean lastInWins) {
        // Each schema cache starts with a new, empty schema cache as its first layer, tagged with
        // resourceUri; lastInWins is handed to LayeredSchema unchanged.
        SchemaCacheFactory schemaCacheFactory = new SchemaCacheFactory();
        SchemaComponentCache firstBridge = schemaCacheFactory.newSchemaCache();
        LayeredSchema layeredSchemaCache = new LayeredSchema(firstBridge, resourceUri, lastInWins);
        return layeredSchemaCache;
    }

    /**
     * @see com.tibco.bx.api.BxExtModuleContext#addClonedSchemaToCache(java.lang
     *      .Object, java.lang.Object)
     */
    public void addClonedSchemaToCache(Object schemaCache, Object schema) {
        // A cloned and locked copy is layered in rather than the given schema itself, so the
        // source object is never added directly.
        LayeredSchema clone = ((LayeredSchema) schema).clone(true);
        clone.lock();
        ((LayeredSchema) schemaCache).add(clone);
    }

    /**
     * <p>
     * Returns whether the activity data validation is enabled or not
     * 
     * @param isActivityInputValidationEnabled
     *            - true for activity input validation, false for activity output
     *            validation
     * @param isExtensionActivity
     *            - true for extension activity, otherwise false
     * 
     * @param activityValidationOption
     *            -Validation configured at activity level
     * 
     * @return true if activity data validation enabled, false otherwise
     */
    public boolean isValidationEnabled(boolean isActivityInputValidationEnabled, boolean isExtensionActivity, Boolean activityValidationOption) {
        // For extension activities a global setting wins over the activity's own option, which is
        // used only when no global value exists; other activities default to true.
        if (isActivityInputValidationEnabled) {
            if (isExtensionActivity) {
                // Returning activityValidationOption unboxes it, so with no global setting the
                // caller must pass a non-null option.
                if (this.mEnableActivityInputValidation == null) {
                    return activityValidationOption;
                }
                return this.mEnableActivityInputValidation;
            }
            if (this.mEnableActivityInputValidation == null) {
                return true;
            }
            return this.mEnableActivityInputValidation;

        }
        // Output validation follows the same precedence as input validation, using the output
        // flag.
        if (isExtensionActivity) {
            if (this.mEnableActivityOutputValidation == null) {
                return activityValidationOption;
            }
            return this.mEnableActivityOutputValidation;
        }
        if (this.mEnableActivityOutputValidation == null) {
            return true;
        }
        return this.mEnableActivityOutputValidation;
    }

    // Reads the asynchronous activity wait time from the job property, falling back to the engine property
    private void setAsyncActivityDefaultWaitTime() throws BWEngineException {
        // Job property first; null or None falls back to the engine property read through this
        // class's bundle, and with neither set the default 180000 is kept.
        String asyncActivityWaitTime = this.mBWModuleContext.getProperty(BWModuleContext.PropertyType.JOB_PROPERTY, "bw.application.activity.async.waitTime");
        if (asyncActivityWaitTime == null || asyncActivityWaitTime.equals("None")) {
            asyncActivityWaitTime = BWUtil.getBWEngineProperty(FrameworkUtil.getBundle(this.getClass()), "bw.engine.activity.async.waitTime");
        }
        if (asyncActivityWaitTime == null) {
            this.mAsyncActivityDefaultWaitTime_microseconds = new Long(180000L);
        } else {
            // The value is trimmed before parsing, so " 5000 " is accepted while "5s" raises a
            // configuration error.
            asyncActivityWaitTime = asyncActivityWaitTime.trim();
            Long waitTime = null;
            try {
                waitTime = new Long(asyncActivityWaitTime);
            } catch (Throwable exp) {
                Object largs[] = { "bw.engine.activity.async.waitTime", "bw.application.activity.async.waitTime" };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_ACTIVITY_ASYNC_WAITTIMEOUT_DEFAULT_CONFIG_ERROR, largs);
                throw new BWEngineException(locMsg, exp);
            }
            // Zero is allowed, so a wait time of 0 is kept; only negative values are rejected.
            if (waitTime < 0) {
                Object largs[] = { "bw.engine.activity.async.waitTime", "bw.application.activity.async.waitTime" };
                LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_ACTIVITY_ASYNC_WAITTIMEOUT_DEFAULT_CONFIG_ERROR, largs);
                throw new BWEngineException(locMsg);
            } else {
                this.mAsyncActivityDefaultWaitTime_microseconds = new Long(waitTime.longValue()); // milliseconds
            }
        }
        try {
            // Integer division drops the remainder: 180000 gives 180 seconds, 1500 gives 1, and
            // 999 gives 0.
            int waitTimeoutInSeconds = (int) (this.mAsyncActivityDefaultWaitTime_microseconds / 1000);
            this.mAsyncActivityDefaultWaitTime_seconds = new Integer(waitTimeoutInSeconds);
        } catch (Throwable exp) {
            Object largs[] = { "bw.engine.activity.async.waitTime", "bw.application.activity.async.waitTime" };
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_ACTIVITY_ASYNC_WAITTIMEOUT_DEFAULT_CONFIG_ERROR, largs);
            throw new BWEngineException(locMsg, exp);
        }
    }

}
