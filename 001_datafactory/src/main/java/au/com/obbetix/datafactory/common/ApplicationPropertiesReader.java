package au.com.obbetix.datafactory.common;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.io.IOUtils;

/**
 * Reads the application settings from application.properties on the classpath.
 * A system property of the same name (-Dkey=value) overrides each setting.
 */
public class ApplicationPropertiesReader {

    public static final String DATA_ROOT_DIR = "data.root.dir";
    public static final String REPORTS_DIR = "reports.dir";
    public static final String IMAGE_DIR = "image.dir";
    public static final String IMAGE_FORMAT = "image.format";
    public static final String LEFT_MARGIN = "hotspot.left.margin";
    public static final String TOP_MARGIN = "hotspot.top.margin";
    public static final String RECT_WIDTH = "hotspot.rect.width";
    public static final String RECT_HEIGHT = "hotspot.rect.height";
    public static final String RESIZE_PERCENT = "hotspot.resize.percent";
    public static final String INFOSTORE_URL = "infostore.url";
    public static final String SMARTSTORE_URL = "smartstore.url";

    /**
     * Loaded once, when the class loads; a missing file makes getResourceAsStream return null, and
     * load then throws.
     */
    private static final Properties PROPERTIES = new Properties();

    static {
        InputStream in = ApplicationPropertiesReader.class.getResourceAsStream("/application.properties");
        try {
            PROPERTIES.load(in);
        } catch (Exception e) {
            // Leaves the class unusable: every later use throws NoClassDefFoundError.
            throw new ExceptionInInitializerError("application.properties cannot be read: " + e);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    public static String getProperty(String key) {
        // The system property wins; null when the key is set in neither place.
        return System.getProperty(key, PROPERTIES.getProperty(key));
    }

    public static String getDataSourceDirName() {
        return getProperty(DATA_ROOT_DIR);
    }

    /** The reports folder, created when it does not exist. */
    public static String getReportingDirName() {
        String dir = getProperty(REPORTS_DIR);
        // A null setting throws NullPointerException here; mkdirs leaves an existing folder as it
        // is.
        new File(dir).mkdirs();
        return dir;
    }

    public static String getImageDir() {
        return getProperty(IMAGE_DIR);
    }

    public static String getImageFormat() {
        return getProperty(IMAGE_FORMAT);
    }

    public static double getLeftMargin() {
        // A missing setting throws NullPointerException and a non-numeric one
        // NumberFormatException; the same holds for the getters below.
        return Double.parseDouble(getProperty(LEFT_MARGIN));
    }

    public static double getTopMargin() {
        return Double.parseDouble(getProperty(TOP_MARGIN));
    }

    public static double getRectWidth() {
        return Double.parseDouble(getProperty(RECT_WIDTH));
    }

    public static double getRectHeight() {
        return Double.parseDouble(getProperty(RECT_HEIGHT));
    }

    public static double getResizePercent() {
        return Double.parseDouble(getProperty(RESIZE_PERCENT));
    }

    public static String getInfostoreUrl() {
        return getProperty(INFOSTORE_URL);
    }

    public static String getSmartstoreUrl() {
        return getProperty(SMARTSTORE_URL);
    }
}
