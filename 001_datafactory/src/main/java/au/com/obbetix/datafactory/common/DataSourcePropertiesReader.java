package au.com.obbetix.datafactory.common;

import au.com.obbetix.datafactory.data.MetaData;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Reads a source config: an XML file on the classpath named after its source.
 */
public class DataSourcePropertiesReader {

    public static final String SOURCE_TYPE = "source.type";
    public static final String SOURCE_BRAND = "source.brand";
    public static final String FILE_PATTERN = "file.pattern";
    public static final String RECORD_LENGTH = "record.length";
    public static final String PARENT_PROCESS = "parent.process";
    /**
     * Key of the strict attribute of the parent.process element.
     */
    public static final String PARENT_PROCESS_STRICT = "parent.process[@strict]";

    public static Configuration load(String configName) throws ConfigurationException {
        XMLConfiguration conf = new XMLConfiguration();
        // Must be set before load; otherwise values containing commas are split into lists.
        conf.setDelimiterParsingDisabled(true);
        conf.load(configName);
        return conf;
    }

    public static String getSourceType(Configuration conf) {
        return conf.getString(SOURCE_TYPE);
    }

    public static String getBrand(Configuration conf) {
        return conf.getString(SOURCE_BRAND);
    }

    public static String getFilePattern(Configuration conf) {
        // Without a pattern every file of the source folder matches.
        return conf.getString(FILE_PATTERN, ".*");
    }

    public static int getRecordLength(Configuration conf) {
        // 0 when the config does not set it.
        return conf.getInt(RECORD_LENGTH, 0);
    }

    public static String getParentProcess(Configuration conf) {
        return conf.getString(PARENT_PROCESS);
    }

    public static boolean isParentProcessStrict(Configuration conf) {
        return conf.getBoolean(PARENT_PROCESS_STRICT, false);
    }

    /**
     * Names the meta data after the source file and the folder that holds it.
     * @throws FileNotFoundException when the source is not a file
     */
    public static void validateMetaDataSourceName(MetaData metaData, File source) throws FileNotFoundException {
        if (!source.isFile()) {
            throw new FileNotFoundException("Source is not a file: " + source);
        }
        metaData.setMetaSourcename(source.getName());
        // Made absolute first, so a bare name such as a.csv still has a parent folder.
        metaData.setDirectoryName(source.getAbsoluteFile().getParentFile().getName());
    }
}
