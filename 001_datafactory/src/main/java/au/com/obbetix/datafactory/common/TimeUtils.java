package au.com.obbetix.datafactory.common;

import org.apache.log4j.Logger;

public class TimeUtils {

    public static void printTime(long start, long finish, Logger logger) {
        logger.info("Time taken: " + formatTime(finish - start));
    }

    public static String formatTime(long millis) {
        // Example: 3723004 ms gives 01:02:03.004; hours are not wrapped at 24.
        return String.format("%02d:%02d:%02d.%03d", millis / 3600000, millis / 60000 % 60, millis / 1000 % 60, millis % 1000);
    }
}
