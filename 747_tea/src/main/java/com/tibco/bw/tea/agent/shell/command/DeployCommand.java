/*
 * Deploys an application archive into an AppSpace through the ApplicationProvider. deploy() checks
 * the domain and AppSpace names and normalizes the profile name, the path and the ear file name.
 * It copies any uploaded profile to a temporary file, then hands everything to deployApplication
 * together with the builder's description, auto-start and replace flags. The temp file is removed
 * after the deploy call whether it succeeds or fails, and a failure is rethrown as a TeaException.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.agent.shell.commandbuilder.DeployCommandBuilder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.tea.agent.support.TeaException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Principal;

import javax.activation.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeployCommand {

    private final DeployCommandBuilder command;

    private final BWTeaAgentConfig bwAgentConfig;

    private final Principal principal;

    private static final Logger LOG = LoggerFactory.getLogger(DeployCommand.class.getName());

    public DeployCommand(final DeployCommandBuilder command, final BWTeaAgentConfig bwAgentConfig, final Principal principal) {
        this.command = command;
        this.bwAgentConfig = bwAgentConfig;
        this.principal = principal;
    }

    public void deploy() {
        String dom = command.getDomainName();
        String appSpaceName = command.getAppSpaceName();
        String path = command.getPath();
        String earFileName = command.getEarFileName();
        String profileName = command.getProfile();
        DataSource profileFile = command.getDataSource();
        String description = command.getDescription();
        boolean autoStart = command.autoStart();
        boolean replace = command.replace();

        if (dom == null || "".equals(dom)) {
            throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
        }
        if ("".equals(appSpaceName) || appSpaceName == null) {
            throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
        }

        String pth = path;
        String efName = earFileName;
        String prName = profileName;
        // An empty profile name becomes null. A non-null name without the suffix gets ".substvar"
        // appended: "dev" becomes "dev.substvar", and "dev.substvar" is left unchanged.
        if ("".equals(prName)) {
            prName = null;
        }
        if (prName != null && !prName.endsWith(".substvar")) {
            prName = prName + ".substvar";
        }
        // A null path becomes "". One leading slash is stripped from the path and from the ear
        // file name so both are relative; earFileName must be non-null here.
        if (pth == null) {
            pth = "";
        }
        if (pth.startsWith("/")) {
            pth = pth.substring(1);
        }
        if (efName.startsWith("/")) {
            efName = efName.substring(1);
        }
        // a directory part of the ear file name is moved into the path
        Path p = Paths.get(efName);
        // Example: path "/apps" and ear "/sub/app.ear" become pth "apps" and efName "sub/app.ear",
        // then efName "app.ear" and pth "apps/sub", joined with the platform separator.
        efName = p.getFileName().toString();
        if (p.getParent() != null) {
            pth = Paths.get(pth).resolve(p.getParent()).toString();
        } else {
            pth = Paths.get(pth).toString();
        }

        ApplicationProvider provider = bwAgentConfig.getApplicationProvider();
        Path profilePath = null;
        String profilePathAString = null;
        // Without an uploaded profile, profilePathAString stays null and the provider receives
        // null.
        if (profileFile != null) {
            String profileFileName = profileFile.getName();
            try {
                // The uploaded profile is copied to a temp file whose name starts with the data
                // source name. It is deleted after deployment; deleteOnExit covers the rest.
                profilePath = Files.createTempFile(profileFileName, ".profile");
                profilePath.toFile().deleteOnExit();
                profilePathAString = profilePath.normalize().toString();
                FileUtils.streamCopy(profileFile.getInputStream(), profilePath.toFile());
            } catch (Exception e) {
                // These failures happen before the deploy try block, so its finally never runs for
                // them. createTempFile also throws IllegalArgumentException when the data source
                // name is shorter than three characters.
                String msg = e.getLocalizedMessage();
                if (LOG.isDebugEnabled()) {
                    LOG.debug(msg, e);
                }
                throw new TeaException("", msg, e);
            }
            if (!Files.exists(profilePath)) {
                throw new TeaException(profilePath + " cannot be found or read");
            }
        }
        try {
            provider.deployApplication(dom, appSpaceName, description, autoStart, pth, efName, prName, profilePathAString, replace, principal);
        } catch (Exception ex) {
            String msg = ex.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg, ex);
            }
            throw new TeaException(new StringBuilder("Failed to deploy application, ").append(msg).toString(), msg, ex);
        } finally {
            // Runs after both success and failure, so the copied profile does not outlive the
            // call.
            if (profilePath != null) {
                profilePath.toFile().delete();
            }
        }
    }

}
