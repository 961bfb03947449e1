/*
 * Reacts to OSGi bundle events for runtime constituents by installing and removing policy
 * configurations. When a module bundle is started or resolved, it collects the bundle's .policy
 * entries and installs them through the policy service under the module's owning application or
 * library. Dependency names returned by that install are recorded as keys in an SRMap attached to
 * the module. When an application or library bundle is stopping or stopped, policies are
 * uninstalled by its name and version. Install failures return Abort, uninstall failures return
 * Warning, and every other event returns Continue.
 */
package com.tibco.bw.thor.runtime;

import com.tibco.bw.core.runtime.api.policy.DeploymentUnitPolicyContext;
import com.tibco.bw.core.runtime.api.policy.ModulePolicies;
import com.tibco.bw.core.runtime.api.policy.PolicyInstallException;
import com.tibco.bw.core.runtime.api.policy.PolicyService;
import com.tibco.bw.thor.runtime.api.BundleEventHandler;
import com.tibco.bw.thor.runtime.api.BundleEventHandlerResult;
import com.tibco.bw.thor.runtime.api.BundleEventHandlerResult.ReturnCode;
import com.tibco.bw.thor.runtime.api.FormatException;
import com.tibco.bw.thor.runtime.api.SRMap;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.bw.thor.runtime.model.Library;
import com.tibco.bw.thor.runtime.util.ConstituentUtils;
import com.tibco.bw.thor.runtime.util.StringUtil;
import com.tibco.neo.exception.BaseException;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handler for installing BusinessWorks modules' policy configurations
 */
public class PolicyHandler implements BundleEventHandler {

    private final Logger logger = LoggerFactory.getLogger(PolicyHandler.class);

    /**
     * Bound and unbound by the two service methods below and may be null, in which case the
     * install and uninstall calls to it are skipped.
     */
    private PolicyService policyService;

    public void setPolicyService(PolicyService policyService) {
        this.policyService = policyService;
    }

    /**
     * Clears the reference only when the service being unbound is the one currently held, so
     * unbinding a stale service after a replacement was set leaves the new one in place.
     */
    public void unsetPolicyService(PolicyService policyService) {
        if (this.policyService == policyService) {
            this.policyService = null;
        }
    }

    @Override
    public BundleEventHandlerResult handleBundleEvent(Bundle bundle, BundleEvent bundleEvent, Constituent constituent) {
        if (ConstituentUtils.isModule(constituent)) {
            if (logger.isDebugEnabled()) {
                logger.debug(RuntimeMessageBundle.BW6_RH_HNDL_STATE.format(StringUtil.eventTypeToString(bundleEvent),
                        StringUtil.bundleStateToString(bundle.getState()), constituent));
            }
            
            // A module's owner is looked up first as an Application, then as a Library; the
            // owner's name and version become the deployment unit under which the module's
            // policies are installed.
            Constituent owner = (Constituent) constituent.adapt(Application.class);
            if (owner == null)
                owner = (Constituent) constituent.adapt(Library.class);
            // Without an owner there is no deployment unit, so a Warning is returned for any event
            // type and no install is attempted.
            if (owner == null) {
                return new BundleEventHandlerResult(ReturnCode.Warning,
                        new BaseException(RuntimeMessageBundle.BW6_FRWK_EXCP_FORMAT.format("Module has no owner")));
            }

            // Install runs on both STARTED and RESOLVED, so a module that is resolved and then
            // started reaches installPolicies twice; any other event type falls through to
            // Continue.
            if (bundleEvent.getType() == BundleEvent.STARTED || bundleEvent.getType() == BundleEvent.RESOLVED) {
                try {
                    installPolicies(constituent, owner);
                    if (logger.isDebugEnabled()) {
                        logger.debug(RuntimeMessageBundle.BW6_POLICY_INSTALLATION_FINISHED.format(constituent.getName(),
                                constituent.getVersion()));
                    }
                } catch (PolicyInstallException e) {
                    String execptionDetails = FormatException.getFormatedMessage(e);
                    String message = RuntimeMessageBundle.BW6_POLICY_INSTALLATION_ERROR.format(constituent.getName(),
                            constituent.getVersion(), execptionDetails);
                    if (logger.isErrorEnabled()) {
                        logger.error(message);
                    }
                    // A PolicyInstallException is passed through as the result's cause, while any
                    // other throwable is wrapped in a BaseException below; both cases return Abort
                    // with the formatted message.
                    return new BundleEventHandlerResult(ReturnCode.Abort, e, new String[]{message});
                } catch (Throwable e) {
                    String execptionDetails = FormatException.getFormatedMessage(e);
                    String message = RuntimeMessageBundle.BW6_POLICY_INSTALLATION_ERROR.format(constituent.getName(),
                            constituent.getVersion(), execptionDetails);
                    if (logger.isErrorEnabled()) {
                        logger.error(message);
                    }
                    return new BundleEventHandlerResult(ReturnCode.Abort, new BaseException(e), new String[]{message});
                }
            }
        } else if ((constituent instanceof Application || constituent instanceof Library)
                && (bundleEvent.getType() == BundleEvent.STOPPING || bundleEvent.getType() == BundleEvent.STOPPED)) {
            // Uninstall applies only to Application or Library constituents, never to modules, and
            // only on STOPPING or STOPPED; its failures are logged at debug level only and
            // reported as Warning rather than Abort.
            try {
                uninstallPolicyConfigurations(constituent);
                if (logger.isDebugEnabled()) {
                    logger.debug(RuntimeMessageBundle.BW6_POLICY_UNINSTALLATION_FINISHED.format(
                            constituent.getClass().getSimpleName(), constituent.getName(), constituent.getVersion()));
                }
            } catch (BaseException e) {
                if (logger.isDebugEnabled()) {
                    String execptionDetails = FormatException.getFormatedMessage(e);
                    String message = RuntimeMessageBundle.BW6_POLICY_UNINSTALLATION_FAILED.format(
                            constituent.getClass().getSimpleName(), constituent.getName(), constituent.getVersion(),
                            execptionDetails);
                    logger.debug(message);
                }
                return new BundleEventHandlerResult(ReturnCode.Warning, e);

            } catch (Throwable e) {
                if (logger.isDebugEnabled()) {
                    String execptionDetails = FormatException.getFormatedMessage(e);
                    String message = RuntimeMessageBundle.BW6_POLICY_UNINSTALLATION_FAILED.format(
                            constituent.getClass().getSimpleName(), constituent.getName(), constituent.getVersion(),
                            execptionDetails);
                    logger.debug(message);
                }
                return new BundleEventHandlerResult(ReturnCode.Warning, new BaseException(e));
            }
        }
        return new BundleEventHandlerResult(ReturnCode.Continue);
    }

    /**
     * @see com.tibco.bw.thor.runtime.api.BundleEventHandler#onAbort(org.osgi.framework.Bundle,
     *      org.osgi.framework.BundleEvent, com.tibco.bw.thor.runtime.model.Constituent)
     */
    @Override
    public void onAbort(Bundle bundle, BundleEvent bundleEvent, Constituent constituent) {
    }

    /**
     * Asks the policy service to remove policies keyed by the constituent's name and version, the
     * same pair used as the deployment unit name and version at install time.
     */
    private void uninstallPolicyConfigurations(Constituent constituent) throws BaseException {
        if (policyService != null) {
            policyService.uninstallPolicies(constituent.getName(), constituent.getVersion());
        }
    }

    /**
     * Wraps one module's policies in a single-module context named after the owning deployment
     * unit, installs it, and records the returned dependency names in the module's SRMap.
     */
    private void installModulePolicyConfigurations(Constituent constituent, Constituent module,
            ModulePolicies modulePolicies) throws BaseException {

        BWDeploymentUnitPolicyContext policyContext = new BWDeploymentUnitPolicyContext();
        policyContext.setDeploymentUnitName(constituent.getName());
        policyContext.setDeploymentUnitVersion(constituent.getVersion());
        policyContext.getModulePolicies().add(modulePolicies);

        if (policyService != null) {
            Collection<String> dependencies = policyService.installPolicies(policyContext);
            // If the module has no SRMap yet, a new one is created and attached through the
            // two-argument adapt before the dependency names are added.
            SRMap map = (SRMap) module.adapt(SRMap.class);
            if (map == null) {
                map = new SRMap();
                module.adapt(SRMap.class, map);
            }
            for (String dependencyName : dependencies) {
                // Only the keys carry information: each non-empty dependency name is put with a
                // null value, so for example dependencies "a" and "" add just "a".
                if (!dependencyName.isEmpty()) {
                    map.put(dependencyName, null);
                }
            }
        }

    }

    private void installPolicies(Constituent model, Constituent owner) throws BaseException {
        // Searches the module bundle recursively from its root for entries matching *.policy;
        // findEntries returns null when nothing matches, which the next check treats like an empty
        // enumeration, so a module without policy files installs nothing.
        Enumeration<URL> entries = model.getBundle().findEntries("/", "*.policy", true);//$NON-NLS-1$//$NON-NLS-2$
        if (entries != null && entries.hasMoreElements()) {
            // All matching URLs go into one module-policies object, so for example two .policy
            // files give a collection of two URLs installed in a single call.
            BWModulePolicies modulePolicy = new BWModulePolicies();
            modulePolicy.setModuleName(model.getName());
            modulePolicy.setModuleVersion(model.getVersion());
            modulePolicy.setBundle(model.getBundle());
            while (entries.hasMoreElements()) {
                URL entry = entries.nextElement();
                modulePolicy.policies.add(entry);
            }

            // The owner is passed first, so the deployment-unit name and version come from the
            // application or library, while the SRMap is attached to the module itself.
            installModulePolicyConfigurations(owner, model, modulePolicy);
        }
    }

    /**
     * Holder for one module's name, version, bundle and policy URLs; the outer class adds URLs to
     * the policies field directly, and getPolicies returns that same collection rather than a
     * copy.
     */
    class BWModulePolicies implements ModulePolicies {

        private final Collection<URL> policies = new ArrayList<URL>();
        
        private Bundle bundle;

        private String moduleName;

        private String moduleVersion;

        public String getModuleName() {
            return moduleName;
        }

        public String getModuleVersion() {
            return moduleVersion;
        }

        public Bundle getBundle() {
            return bundle;
        }

        public Collection<URL> getPolicies() {
            return policies;
        }
        
        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;

        }
        
        public void setModuleVersion(String moduleVersion) {
            this.moduleVersion = moduleVersion;

        }
        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
        
    }

    /**
     * Holder for the deployment unit's name and version plus the module-policies collection, which
     * getModulePolicies returns directly so the outer class can append to it before installing.
     */
    class BWDeploymentUnitPolicyContext implements DeploymentUnitPolicyContext {

        private String name;

        private String version;

        private final Collection<ModulePolicies> policies = new ArrayList<ModulePolicies>();


        public String getDeploymentUnitName() {
            return name;
        }

        public String getDeploymentUnitVersion() {
            return version;
        }

        public Collection<ModulePolicies> getModulePolicies() {
            return policies;
        }
        
        public void setDeploymentUnitName(String name) {
            this.name = name;
        }

        public void setDeploymentUnitVersion(String version) {
            this.version = version;
        }

    }
}
