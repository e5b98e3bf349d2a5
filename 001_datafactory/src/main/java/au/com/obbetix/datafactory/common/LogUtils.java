package au.com.obbetix.datafactory.common;

import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import org.apache.log4j.Logger;

public class LogUtils {

    public static final String PROCESSING_LOGGER = "processing";

    public static Logger getLoggerProc() {
        return Logger.getLogger(PROCESSING_LOGGER);
    }

    /**
     * Example: "a.xml: COMPLETED, 10 records, 1 errors, 00:00:02.500"; the monitor's message is
     * appended only when it is set.
     */
    public static String prepareMessage(long start, long finish, String source, SourceProcessMonitor monitor) {
        return source + ": " + monitor.getStatus() + ", " + monitor.getRecordCount() + " records, "
            + monitor.getErrorCount() + " errors, " + TimeUtils.formatTime(finish - start)
            + (monitor.getMessage() == null ? "" : ", " + monitor.getMessage());
    }
}
