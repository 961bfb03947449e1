package com.tibco.bw.thor.management.domain.utils;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.FileAppender;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.neo.exception.BaseException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6DomainManagementUtil {

    private static final Logger logger = LoggerFactory.getLogger(BW6DomainManagementUtil.class.getName());

    public static void createBW6Domain (String domainName, String domainHome) throws Exception {

        //Create the domainHome dir if it does not exit.
        File domainHomeFolder = new File(domainHome);
        if (!domainHomeFolder.exists()) {
            if (logger.isDebugEnabled()) {
                logger.debug("domainHome ["+domainHomeFolder.getAbsolutePath()+"] is not present, creating the folder.");
            }
            domainHomeFolder.mkdirs();
        }

        //Fail if the domain folder already exists.
        File domainFolder = new File(domainHomeFolder, domainName);
        if (domainFolder.exists()) {
            if (logger.isDebugEnabled()) {
                logger.debug("Domain ["+domainName+"] is already present.");
            }
            throw new Exception("Domain ["+domainName+"] is already present.");
        }

        File serversFolder = new File(domainFolder,"appnodes");
        if (!serversFolder.exists()) {
            serversFolder.mkdirs();
        }

        File runspacesFolder = new File(domainFolder,"appspaces");
        if (!runspacesFolder.exists()) {
            runspacesFolder.mkdirs();
        }

        File adapterappsFolder = new File(domainFolder,"adapterapps");
        adapterappsFolder.mkdirs();

        File earFilesFolder = new File(domainFolder,"archives");
        earFilesFolder.mkdir();

        BW6DomainManagementUtil.setLocalDomainHome(domainName, domainHome, "local");

        if (logger.isDebugEnabled()) {
            logger.debug("The folder structure for the domain ["+domainName+"] is setup successfully.");
        }
    }

    public static void deleteBW6Domain (String domainName, String domainHome) throws Exception {

        File domainHomeFolder = new File(domainHome);
        File domainFolder = new File(domainHomeFolder, domainName);
        if (!domainFolder.exists()) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[] { domainName });
        }

        BW6DomainManagementUtil.unsetLocalDomainHome(domainName);
        //Now delete the domain folder
        FileUtils.deleteFolder(domainFolder, false);
    }

    public static String getAppNodeConfigProperty(Path appNodeHomeFolder, String propName) {
        Path serverIniFile = appNodeHomeFolder.resolve("config.ini");
        if (!Files.exists(serverIniFile)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The configuration ini file  ["+serverIniFile.toAbsolutePath()+"] is not present.");
            }
            return null;
        }

        Properties serverConfigProps = new Properties();
        try {
            try (InputStream fis = new FileInputStream(serverIniFile.toFile())) {
                serverConfigProps.load(fis);
            }
        } catch (IOException e) {
            logger.error("Failed to read property "+propName+" from config file "+serverIniFile);
            return null;
        }

        String propValue = (String)serverConfigProps.get(propName);
        return propValue;
    }

    public static String getAppNodeConfigProperty(String domainHome, String domainName, String appSpaceName, String appNodeName, String propName) {
        Path appNodeRootFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);
        if (!Files.exists(appNodeRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The AppNode folder  ["+appNodeRootFolder.toAbsolutePath()+"] does not exist.");
            }
            return null;
        }

        return getAppNodeConfigProperty(appNodeRootFolder, propName);
    }


    public static Path getAppNodeLogFile (String domainHome, String domainName, String appSpaceName, String appNodeName) {
        Path appNodeRootFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);
        if (!Files.exists(appNodeRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The AppNode folder  ["+appNodeRootFolder.toAbsolutePath()+"] does not exit.");
            }
            return null;
        }

        String logbackConfigFile = BW6DomainManagementUtil.getAppNodeConfigProperty(appNodeRootFolder, "logback.configurationFile");
        Path logFile = getLogFileFromLogConfig(logbackConfigFile);
        return logFile;
    }

    public static Path getAppNodeLogBackFile (String domainHome, String domainName, String appSpaceName, String appNodeName) {
        Path appNodeRootFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);
        if (!Files.exists(appNodeRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The AppNode folder  ["+appNodeRootFolder.toAbsolutePath()+"] does not exit.");
            }
            return null;
        }

        String logbackConfigFile = BW6DomainManagementUtil.getAppNodeConfigProperty(appNodeRootFolder, "logback.configurationFile");
        if (logbackConfigFile == null) {
            return null;
        }
        Path logFile = Paths.get(logbackConfigFile);
        return logFile;
    }

    public static String getAgentLogFileAsString () throws BaseException {
        String s = SetupUtils.getBinFolder(SetupUtils.getBW6Home()).resolve("bwagent-logback.xml").toString();
        Path agentFile = getLogFileFromLogConfig(s);
        if (agentFile == null) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_LOG_DOES_NOT_EXIST, new FileNotFoundException());
        }
        if (!agentFile.isAbsolute()) {
            agentFile = SetupUtils.getBinFolder(SetupUtils.getBW6Home()).resolve(agentFile);
        }

        try {
            byte[] buf = Files.readAllBytes(agentFile);
            return new String(buf, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_LOG_DOES_NOT_EXIST, e);
        }
    }

    private static Path getLogFileFromLogConfig(String logbackConfigFile) {
        if (logbackConfigFile == null) {
            return null;
        }

        try {
            LoggerContext loggerContext = new LoggerContext();
            JoranConfigurator configurator = new JoranConfigurator();
            configurator.setContext(loggerContext);
            try (InputStream is = new FileInputStream(logbackConfigFile)){
                configurator.doConfigure(is);
            }

            ch.qos.logback.classic.Logger rootLogger = loggerContext.getLogger(Logger.ROOT_LOGGER_NAME);
            Iterator<Appender<ILoggingEvent>> appenderItr = rootLogger.iteratorForAppenders();
            while (appenderItr.hasNext()) {
                Appender<ILoggingEvent> appender = appenderItr.next();
                if (appender instanceof FileAppender<?>) {
                    @SuppressWarnings("unchecked")
                    FileAppender<ILoggingEvent> fileAppender = (FileAppender<ILoggingEvent>) appender;
                    String fileName = fileAppender.getFile();
                    if (fileName != null) {
                        fileName = resolveVariables(fileName);
                        return Paths.get(fileName);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("Failed to parse logback configuration from " + logbackConfigFile, e);
        }

        return null;
    }


    /** Resolve variables of the form ${VAR} using either (a) a system
     * property named 'VAR' or (b) an environment variable.
     *
     * @param filename of the form ${terra}/apps/bw6apps
     * @return the resolved string.
     */
    private static String resolveVariables(String filename) {
        Pattern p = Pattern.compile("\\$\\{(.+?)\\}");
        Matcher m = p.matcher(filename);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String var = m.group(1);
            String val = System.getProperty(var);
            if (val == null) {
                val = System.getenv(var);
            }
            if (val == null) {
                val = "";
            }
            m.appendReplacement(sb, "");
            sb.append(val);
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static String getLogFileAsString(String domainHome, String domainName, String appSpaceName,
                                            String appNodeName, boolean isLogBack) throws BaseException {
        Path logFilePath = null;
        if(isLogBack){
            logFilePath = getAppNodeLogBackFile(domainHome, domainName, appSpaceName, appNodeName);
        }else{
            logFilePath = getAppNodeLogFile(domainHome, domainName, appSpaceName, appNodeName);
        }
        if (logFilePath == null) {
            return null;
        }
        if (!logFilePath.isAbsolute()&&!isLogBack) {
            logFilePath = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName).resolve("bin").resolve(logFilePath);
        }
        if (!Files.exists(logFilePath)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The path  ["+logFilePath.toAbsolutePath()+"] does not exist.");
            }
            return null;
        }

        try {
            byte[] buf = Files.readAllBytes(logFilePath);
            return new String(buf, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_LOG_DOES_NOT_EXIST, new Object[] { appNodeName }, e);
        }
    }

    public static Path copyEarFileToFolder(Path destination, EarFile earFile) throws Exception {
        Path dest = destination;
        //copy the earfile content into the destination folder
        if (earFile.getEarFilePath() != null) {
            dest = dest.resolve(earFile.getEarFilePath());
        }
        if (!isInsideFolder(destination, dest)) {
            throw new BaseException("The archive path [" + earFile.getEarFilePath() + "] is outside of [" + destination.toAbsolutePath() + "]");
        }
        if (!Files.exists(dest)) {
            if (logger.isDebugEnabled()) {
                logger.debug("Creating missing destination folder for archives [" + dest.toAbsolutePath() + "]");
            }
            Files.createDirectories(dest);
        }
        Path earFileExtraPath = dest.resolve(earFile.getFileName());
        if (!isInsideFolder(destination, earFileExtraPath)) {
            throw new BaseException("The archive file [" + earFile.getFileName() + "] is outside of [" + destination.toAbsolutePath() + "]");
        }
        Files.write(earFileExtraPath, earFile.getContent());
        if (logger.isDebugEnabled()) {
            logger.debug("Copied the archive into ["+ earFileExtraPath +"]");
        }
        return earFileExtraPath;
    }


    /**
     * Writes the given EarFile into the archives folder of the domain.
     * @param domainHome
     * @param domainName
     * @param earFile
     * @return the written file or folder, or null on failure
     */
    public static File copyEarFileToDomain(String domainHome, String domainName, EarFile earFile) {

        //Root folder for all the EarFileLocations of the Domain!
        Path earFilesRootFolder = Paths.get(domainHome, domainName, "archives");
        if (!Files.exists(earFilesRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("Creating missing root folder for archives [" + earFilesRootFolder.toAbsolutePath() + "]");
            }

            try {
                Files.createDirectory(earFilesRootFolder);

            } catch (IOException e) {
                logger.error("Failed to create root folder for domain archives at [" + earFilesRootFolder.toString() + "]", e);
                return null;
            }
        }

        //Check if EarFileContent has a path associated with it.
        String earFileExtraPath = earFile.getEarFilePath();
        Path earFileFolderPath = null;
        if (earFileExtraPath != null && !"".equals(earFileExtraPath)) {

            earFileFolderPath = Paths.get(earFilesRootFolder.toString(), earFileExtraPath);
            if (!isInsideFolder(earFilesRootFolder, earFileFolderPath)) {
                logger.error("The archive path [" + earFileExtraPath + "] is outside of the domain archives folder [" + earFilesRootFolder.toAbsolutePath() + "]");
                return null;
            }
            if (Files.notExists(earFileFolderPath)) {
                File earFileFolder = new File(earFileFolderPath.toAbsolutePath().toString());
                earFileFolder.mkdirs();
            }

        } else {

            earFileFolderPath = Paths.get(earFilesRootFolder.toString());
        }


        File earFileLocation = null;
        if ("Folder".equals(earFile.getEntryType())) {

            return new File(earFileFolderPath.toAbsolutePath().toString());
        } else {

            earFileLocation = new File(earFileFolderPath.toAbsolutePath().toString(), earFile.getFileName());
            if (!isInsideFolder(earFilesRootFolder, earFileLocation.toPath())) {
                logger.error("The archive file [" + earFile.getFileName() + "] is outside of the domain archives folder [" + earFilesRootFolder.toAbsolutePath() + "]");
                return null;
            }
            try (FileOutputStream fos = new FileOutputStream(earFileLocation)) {

                fos.write(earFile.getContent());
                fos.flush();
            } catch (IOException e) {

                if (logger.isErrorEnabled()) {
                    logger.error("Failed to write ear  file contents into the ear file :" + earFileLocation.getAbsolutePath(), e);
                }
                return null;
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Copied the archive into ["+ earFileLocation.getAbsolutePath() +"]");
        }
        return earFileLocation;
    }



    public static void copyEarFileToLocalDomain(String domainHome, String domainName, String relativePath, String earFileLocation)
            throws Exception {

        //Root folder for all the EarFileLocations of the Domain!
        Path earFilesRootFolder = Paths.get(domainHome, domainName, "archives");
        if (!Files.exists(earFilesRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("Creating missing root folder for archives [" + earFilesRootFolder.toAbsolutePath() + "]");
            }

            try {
                Files.createDirectory(earFilesRootFolder);

            } catch (IOException e) {
                logger.error("Failed to create root folder for domain archives at [" + earFilesRootFolder.toString() + "]", e);
                throw new BaseException(earFilesRootFolder.toAbsolutePath().toString()  + " does not exist and cannot be created");
            }
        }

        //Check if EarFileContent has a path associated with it.

        Path earFileFolderPath = null;
        if (relativePath != null) {
            earFileFolderPath = Paths.get(earFilesRootFolder.toString(), relativePath);
        } else {
            earFileFolderPath = earFilesRootFolder;
        }

        if (!isInsideFolder(earFilesRootFolder, earFileFolderPath)) {
            throw new BaseException("The archive path [" + relativePath + "] is outside of the domain archives folder [" + earFilesRootFolder.toAbsolutePath() + "]");
        }
        File earFileFolder = new File(earFileFolderPath.toAbsolutePath().toString());
        earFileFolder.mkdirs();
        File earFile = null;
        try {
            earFile = FileUtils.getFile(earFileLocation);
        } catch (FileNotFoundException fnx) {
            throw new BaseException("Can not find the ear file : " + fnx.getMessage());
        }
        FileUtils.copyFile(earFile, earFileFolder);
    }


    public static File getLocalEarFile(String domainHome, String domainName, String earFilePath, String earFileName) {

        Path earFilesRootFolder = Paths.get(domainHome, domainName, "archives");
        if (!Files.exists(earFilesRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The EarFiles root folder  ["+earFilesRootFolder.toAbsolutePath()+"] is not present.");
            }
            return null;
        }

        //Check if EarFileContent has a path associated with it... if it has, use it
        //for fetching the EarFileContent from the local disk.
        Path earFileFolderPath = null;
        if (earFilePath != null && !"".equals(earFilePath)) {
            earFileFolderPath = Paths.get(earFilesRootFolder.toString(), earFilePath);
        } else {
            earFileFolderPath = earFilesRootFolder;
        }

        File earFileLocation = new File(earFileFolderPath.toAbsolutePath().toString(), earFileName);
        if (!isInsideFolder(earFilesRootFolder, earFileLocation.toPath())) {
            if (logger.isDebugEnabled()) {
                logger.debug("The archive [" + earFileLocation.getAbsolutePath() + "] is outside of the domain archives folder.");
            }
            return null;
        }
        if (!earFileLocation.exists()) {
            return null;
        }
        return earFileLocation;
    }
    
    public static File getLocalEarFile(String domainHome, String domainName, String appSpaceName, String appName, String appVersion, String category) {
        Path p = Paths.get(domainHome, domainName, "appspaces", appSpaceName, category, appName, appVersion, appName + ".jar");
        if (!Files.exists(p)) {
            if (logger.isDebugEnabled())
                logger.debug("Cannot find archive for {} at "+p, appName);
            return null;
        }
        
        return (p.toFile());
    }



    public static void deleteEarFileFromDomain(String domainHome, String domainName, String earFilePath, String earFileName) throws Exception {

        Path earFilesRootFolder = Paths.get(domainHome, domainName, "archives");
        if (!Files.exists(earFilesRootFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("The EarFiles root folder  ["+earFilesRootFolder.toAbsolutePath()+"] is not present.");
            }
            throw new BaseException("The EarFiles root folder  ["+earFilesRootFolder.toAbsolutePath()+"] is not present.");
        }

        //Check if EarFileContent has a path associated with it... if it has, use it
        //for fetching the EarFileContent from the local disk.
        Path earFileFolderPath = null;
        if (earFilePath != null && !"".equals(earFilePath)) {
            earFileFolderPath = Paths.get(earFilesRootFolder.toString(), earFilePath);
        } else {
            earFileFolderPath = earFilesRootFolder;
        }

        Path earFileLocation = earFileFolderPath.resolve(earFileName);
        if (!isInsideFolder(earFilesRootFolder, earFileLocation)) {
            throw new BaseException("The archive [" + earFileLocation.toAbsolutePath() + "] is outside of the domain archives folder.");
        }
        Files.deleteIfExists(earFileLocation);
        for (Path p = earFileLocation.getParent(); p != null && !p.equals(earFilesRootFolder); p = p.getParent()) {
            try {
                Files.delete(p);
            } catch (DirectoryNotEmptyException e) {
                //okay, it's got files or dirs in there that we should keep...
            }
        }

    }

    private static boolean isInsideFolder(Path baseFolder, Path candidate) {
        Path base = baseFolder.toAbsolutePath().normalize();
        return candidate.toAbsolutePath().normalize().startsWith(base);
    }


}
