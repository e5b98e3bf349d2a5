package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.datafactory.reader.IDataReader;
import au.com.obbetix.datafactory.sender.SenderFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.RegexFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.log4j.Logger;

/**
 * Posts the sources that configs describe: every file below the source folder
 * whose name matches the config's pattern.
 */
public class DataPoster {

    private static final Logger LOG = Logger.getLogger(DataPoster.class);

    /** false to parse the sources without sending anything. */
    public boolean doPost;

    public void post(String[] configs, RepositoryType repositoryType, IBuildersFactory factory, StatusMonitor statusMonitor)
        throws Exception {
        ProcessMonitor processMonitor = statusMonitor.startNewProcessMonitor(repositoryType);
        for (String configName : configs) {
            SourceProcessMonitor sourceProcessMonitor = processMonitor.startNewSourceProcessMonitor(configName);
            try {
                Configuration conf = DataSourcePropertiesReader.load(configName);
                // Runs once per config, so the factory is initialised again for every source.
                factory.init(repositoryType, conf, false);
                IDataReader reader = factory.createDataReader(conf, sourceProcessMonitor, doPost);
                SourceTypeMetaData sourceMetaData = new SourceTypeMetaData(DataSourcePropertiesReader.getSourceType(conf),
                    DataSourcePropertiesReader.getBrand(conf));
                // Stays false when readData throws, so the reader is closed with false and the
                // source is not taken as complete.
                boolean completeSource = false;
                try {
                    reader.readData(listSources(conf, factory), sourceMetaData);
                    completeSource = true;
                } finally {
                    // Closed whether reading succeeded or not.
                    reader.close(completeSource);
                }
            } catch (Exception e) {
                LOG.error("Failed to post " + configName, e);
                sourceProcessMonitor.setStatus(Status.CRASHED);
                sourceProcessMonitor.setMessage(e.getMessage());
                // Rethrown, so a failed config stops the remaining configs and
                // processMonitor.complete is not reached.
                throw e;
            } finally {
                // Runs on failure too; the status stays CRASHED, because complete only replaces
                // RUNNING.
                sourceProcessMonitor.complete();
            }
        }
        processMonitor.complete();
    }

    /**
     * @return the source files, in name order
     */
    public static List<File> listSources(Configuration conf, IBuildersFactory factory) {
        // Folder: the data root plus the config value under the factory's source location key. A
        // null value throws NullPointerException.
        File dir = new File(ApplicationPropertiesReader.getDataSourceDirName(), conf.getString(factory.getSourceLocation()));
        List<File> files = new ArrayList<File>();
        if (dir.isDirectory()) {
            // The pattern must match the whole file name; every subfolder is searched.
            files.addAll(FileUtils.listFiles(dir, new RegexFileFilter(DataSourcePropertiesReader.getFilePattern(conf)),
                TrueFileFilter.INSTANCE));
        } else {
            // A missing folder is not an error: the source then posts no files.
            LOG.warn("Source folder not found: " + dir.getAbsolutePath());
        }
        // Sorted by full path, so files are posted in a stable order.
        Collections.sort(files);
        return files;
    }

    /**
     * Finishes the sending to the stores.
     */
    public void complete() {
        SenderFactory.finishAll(true);
    }
}
