/*
 * Uploads an archive, given as a DataSource, into a domain, optionally under a relative directory.
 * upload() validates the relative path, then copies the source stream into a file inside a fresh
 * temporary directory. It passes that file's path to the application provider and afterwards
 * deletes the copy and the directory. A failure during the copy removes whatever was already
 * created before the exception leaves the method.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.tea.agent.support.TeaException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Principal;

import javax.activation.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadCommand {

	private final BWTeaAgentConfig bwAgentConfig;
	private final String dom;
	final String relativePath;
	private final DataSource location;
	private final Principal principal;

	private static final Logger LOG = LoggerFactory.getLogger(UploadCommand.class.getName());

	public UploadCommand(BWTeaAgentConfig bwAgentConfig, String domainName, String path, DataSource location, Principal principal) {
		this.bwAgentConfig = bwAgentConfig;
		this.dom = domainName;
		this.relativePath = path;
		this.location = location;
		this.principal = principal;
	}

	public void upload() {

		String relPath = relativePath;

		// An empty relative path is treated the same as none: it becomes null and skips the checks
		// below.
		if ("".equals(relPath)) {
			relPath = null;
		}

		if( ( dom == null ) || "".equals(dom) )
			throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());

		if(!"".equals(relPath) && (relPath != null)) {
			final String temp = relPath;
			// Strips every character outside letters, digits and the listed punctuation, and the
			// path is rejected if anything was stripped. So "a b/c" fails because of the space,
			// while "lib/v1.0" passes.
			final String s = temp.replaceAll("[^a-zA-Z\\d-_./]*", "").trim();
			if(!(relPath.equals(s)))
				throw new TeaException("Unsupported chars in the relative path supplied in -dir <relativePath> ");

			if( relPath.startsWith("\\") || relPath.startsWith("/") || relPath.startsWith("\\\\") )
				throw new TeaException("Relative path supplied in -dir <relativePath> can not start with a path separator");

			if( relPath.endsWith("\\") || relPath.endsWith("/") || relativePath.endsWith("\\\\") )
				throw new TeaException("Relative path supplied in -dir <relativePath> can not end with a path separator");

			// A whole ".." segment is refused, as in "x/../y", while a name such as "a..b" passes
			// because only exact segments are compared.
			for (String segment : relPath.split("[\\\\/]")) {
				if ("..".equals(segment))
					throw new TeaException("Relative path supplied in -dir <relativePath> can not contain '..' segments");
			}
		}

		Path uploadPath = null;
		Path uploadDir = null;

		try {
			uploadDir = Files.createTempDirectory("upload.tea").normalize();
			final Path target = uploadDir.resolve(location.getName()).normalize();
			// The DataSource name is resolved and normalized inside the temp directory. A name
			// like "../a.zip" normalizes to a path outside it, and a name that normalizes to the
			// directory itself, such as ".", is refused as well.
			if (!target.startsWith(uploadDir) || target.equals(uploadDir))
				throw new TeaException("Invalid archive file name: " + location.getName());
			uploadPath = Files.createFile(target);
			uploadPath.toFile().deleteOnExit();
			FileUtils.streamCopy(location.getInputStream(), uploadPath.toFile());
		} catch(RuntimeException e) {
			cleanUp(uploadPath, uploadDir);
			throw e;
		} catch(IOException e) {
			cleanUp(uploadPath, uploadDir);
			String s = e.getLocalizedMessage();
			if(LOG.isDebugEnabled()) {
				LOG.debug(s,e);
			}
			throw new TeaException("", s, e);
		}

		ApplicationProvider provider = bwAgentConfig.getApplicationProvider();
		try {
			provider.upload("admin", dom, relPath, uploadPath.normalize().toString(), true, principal);
		} catch(Exception e) {
			String s = e.getLocalizedMessage();
			if(LOG.isDebugEnabled()) {
				LOG.debug(s,e);
			}
			throw new TeaException("Failed to upload archive", s, e);
		} finally {
			// The copy and its temp directory are deleted whether or not the upload succeeds.
			// deleteOnExit only covers a JVM exit before this point.
			cleanUp(uploadPath, uploadDir);
		}
	}

	private static void cleanUp(Path file, Path dir) {
		if (file != null)
			file.toFile().delete();
		if (dir != null)
			dir.toFile().delete();
	}
}
