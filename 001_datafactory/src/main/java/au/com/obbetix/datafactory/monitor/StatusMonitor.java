package au.com.obbetix.datafactory.monitor;

import au.com.obbetix.datafactory.common.RepositoryType;

import org.apache.log4j.Logger;

/**
 * Follows the processes of a run; each one reports to the given logger.
 */
public class StatusMonitor {

    private final Logger logger;

    /**
     * @param logger where the processes report, or null for this class's logger
     */
    public StatusMonitor(Logger logger) {
        this.logger = logger == null ? Logger.getLogger(StatusMonitor.class) : logger;
    }

    public ProcessMonitor startNewProcessMonitor(RepositoryType repositoryType) {
        logger.info("Start process for " + repositoryType);
        // The process is named after the store type, for example INFOSTORE.
        return new ProcessMonitor(repositoryType.name(), logger);
    }
}
