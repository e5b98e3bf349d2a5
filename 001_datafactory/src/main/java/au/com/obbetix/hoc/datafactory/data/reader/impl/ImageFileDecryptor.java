package au.com.obbetix.hoc.datafactory.data.reader.impl;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.reader.ImageFileReader;
import au.com.obbetix.helper.datafactory.util.Utils;
import au.com.obbetix.hoc.datafactory.utils.PNGDecoder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Decodes a brand's catalogue images into the production image tree and records illustration
 * measurements. All state is static, so the constructor must run before processImages or any path
 * helper is used.
 */
public class ImageFileDecryptor {

    /** Logger.*/
    private static final Logger logger = Logger.getLogger(ImageFileDecryptor.class);

    /** illustrations directory.*/
    public static final String ILLUSTRATIONS_DIRECTORY = "illustrations";
    /** thumbnails directory.*/
    public static final String THUMBNAILS_DIRECTORY = "thumbnails";
    /** hotspot charts images directory.*/
    public static final String CHARTS_DIRECTORY = "charts";
    /** sections images directory.*/
    public static final String SECTIONS_DIRECTORY = "sections";
    /** hotspot rects files directory.*/
    public static final String RECTS_DIRECTORY = "rects";

    /** brand being processed.*/
    public static String brand;
    
    /** base data source directory.*/
    private static String sourceDataDirectory;
    /** parent production place for writting decoded images.*/
    public static File parentProduction;

    /** the image format to be written.*/
    public static final String IMAGE_FORMAT = ApplicationPropertiesReader.getImageFormat();

    /**
     * Create an ImageFileDecryptor instance.
     * @param brand brand
     */
    public ImageFileDecryptor(String brand) {
        super();

        // These statics are shared by every caller, so building an instance for another brand
        // redirects all later processing to that brand.
        ImageFileDecryptor.brand = brand;

        sourceDataDirectory = ApplicationPropertiesReader.getDataSourceDirName();
        // The brand's production root is created in full here, so the getNewDirectory calls below
        // only ever add one level under it.
        parentProduction = getNewBrandDirectory(sourceDataDirectory, brand);

    }

    /**
     * Call decode api for each image within the source directory and write the image into target directory.
     * 
     * The target directory will be organised by catalogue code.
     * 
     * @param conf config
     * @return imageMap map of image measurements
     * @throws FileNotFoundException file not found exception
     * @throws IOException io exception
     */
    public static HashMap<String, HashMap<String, long[]>>processImages(Configuration conf)
        throws FileNotFoundException, IOException {

        // {catalogue_code:{illustration_name:measurements}}
        HashMap<String, HashMap<String, long[]>> imageMap = new HashMap<String, HashMap<String, long[]>>();

        // first of all, check the parent process to decide whether we need decoding and coping or not
        String sourceImageDirectory = getSourceImageDirectory();

        boolean illustrations = false;
        boolean thumbnails = false;
        boolean sections = false;
        boolean charts = false;

        // The parent process is a ';'-separated list of image kinds, e.g. "illustrations;charts"
        // turns on only those two. Names must match exactly, and empty or unknown tokens are
        // ignored.
        String parentProcess = DataSourcePropertiesReader.getParentProcess(conf);
        // When this is false, no decoding is done, but illustration measurements are still read
        // from files already in the production tree.
        boolean doImageProcessing = DataSourcePropertiesReader.isParentProcessStrict(conf);
        if (!au.com.obbetix.helper.datafactory.util.Utils.isNullAndEmpty(parentProcess)) {
            String[] imageDirs = StringUtils.splitPreserveAllTokens(parentProcess, ";");
            for (String dir : imageDirs) {
                if (dir.equals(ILLUSTRATIONS_DIRECTORY)) {
                    illustrations = true;
                } else if (dir.equals(THUMBNAILS_DIRECTORY)) {
                    thumbnails = true;
                } else if (dir.equals(CHARTS_DIRECTORY)) {
                    charts = true;
                } else if (dir.equals(SECTIONS_DIRECTORY)) {
                    sections = true;
                }
            }
        }

        // All four production folders are created whatever the flags say.
        File illustrationsProduction = getNewDirectory(parentProduction, ILLUSTRATIONS_DIRECTORY);
        File thumbnailsProduction = getNewDirectory(parentProduction, THUMBNAILS_DIRECTORY);
        File chartsProduction = getNewDirectory(parentProduction, CHARTS_DIRECTORY);
        File sectionsProduction = getNewDirectory(parentProduction, SECTIONS_DIRECTORY);

        // Sections are handled once per brand, from the brand's own sections folder, before and
        // outside the catalogue loop.
        if (sections) {
            try {
                processNonIllustImages(doImageProcessing, null, null, sectionsProduction, SECTIONS_DIRECTORY);
            } catch (Exception e) {
                logger.error("Processing " + brand + " sections failed");
                // Only exceptions that escape the per-file handling land here, and they stop the
                // whole run rather than moving on to the next catalogue.
                throw new IOException(e);
            }
        }

        // Each subfolder of <data>/<brand>/catalogs/EA is one catalogue. Its name is both the map
        // key and the output subfolder name.
        File[] subfolders = new File(sourceImageDirectory).listFiles((FileFilter) FileFilterUtils.directoryFileFilter());
        for (File subfolder : subfolders) {

            String catalogueCode = subfolder.getName();

            if (illustrations) {
                try {
                    processIllustrations(doImageProcessing, imageMap, subfolder, catalogueCode,
                        illustrationsProduction);
                } catch (Exception e) {
                    logger.error("Processing " + brand + " illustrations failed for catalogue " + catalogueCode);
                    throw new IOException(e);
                }
            }

            if (thumbnails) {
                try {
                    processNonIllustImages(doImageProcessing, subfolder, catalogueCode, thumbnailsProduction,
                        THUMBNAILS_DIRECTORY);
                } catch (Exception e) {
                    logger.error("Processing " + brand + " thumbnails failed for catalogue " + catalogueCode);
                    throw new IOException(e);
                }
            }

            if (charts) {
                try {
                    processNonIllustImages(doImageProcessing, subfolder, catalogueCode, chartsProduction,
                        CHARTS_DIRECTORY);
                } catch (Exception e) {
                    logger.error("Processing " + brand + " charts failed for catalogue " + catalogueCode);
                    throw new IOException(e);
                }
            }

        }

        return imageMap;
    }

    /**
     * Process Illustration images.
     * @param doImageProcessing flag to do image processing.
     * @param imageMap image measurement map
     * @param subfolder image directory
     * @param catalogueCode catalogue code
     * @param parentProduction parent production place
     */
    private static void processIllustrations(boolean doImageProcessing,
        HashMap<String, HashMap<String, long[]>> imageMap, File subfolder, String catalogueCode, File parentProduction) {

        // Creating the illustrations folder when it is absent lets listFiles return an empty array
        // rather than no listing.
        File sourceDir = getNewDirectory(subfolder, ILLUSTRATIONS_DIRECTORY);
        File[] files = sourceDir.listFiles(new FileFilter() {
            // This method accepts a pathname, and returns true if the pathname 
                // matches the file filter, otherwise it returns false.
            public boolean accept(File pathname) {
                    return (pathname != null && pathname.isFile());
                }
        });

        File newCatIllustrDir = null;
        // The catalogue output folder is created only when there is something to write. It stays
        // null only when files is empty, and then the loop below never uses it.
        if (files.length > 0) {
            newCatIllustrDir = getNewDirectory(parentProduction, catalogueCode);
        }
        
        createIllustrations(doImageProcessing, imageMap, catalogueCode, newCatIllustrDir, files);
    }

    /**
     * Process thumbnails, charts and sections images.
     * @param doImageProcessing flag indicating whether do image processing
     * @param subfolder sub folder
     * @param catalogueCode catalog code or null if sections image directory
     * @param parentProduction parent destination
     * @param directory directory to process
     */
    private static void processNonIllustImages(boolean doImageProcessing, File subfolder, String catalogueCode,
        File parentProduction, String directory) {

        File newCatDir = null;
        File sourceDir = null;
        
        // A null catalogue code means sections: output goes straight into the sections production
        // folder and input comes from <data>/<brand>/sections.
        if (catalogueCode == null) {
            newCatDir = parentProduction;
            StringBuilder sb = new StringBuilder();
            sb.append(sourceDataDirectory).append(Utils.getFileSeparator()).append(brand)
                .append(Utils.getFileSeparator()).append(directory);
            sourceDir = getNewDirectory(sb.toString());
        } else {
            newCatDir = getNewDirectory(parentProduction, catalogueCode);
            // Creating the source folder when it is absent keeps the listing below an empty array.
            sourceDir = getNewDirectory(subfolder, directory);
        }

        File[] files = sourceDir.listFiles(new FileFilter() {
            // This method accepts a pathname, and returns true if the pathname 
                // matches the file filter, otherwise it returns false.
            public boolean accept(File pathname) {
                    return (pathname != null && pathname.isFile());
                }
        });

        // This drops the folder that was just created when there is nothing to put in it. The
        // delete only succeeds on an empty directory, so existing content is never removed.
        if (files.length == 0) {
            newCatDir.delete();
        }

        createNonIllustImages(doImageProcessing, newCatDir, files);
    }

    /**
     * Create an image file and write it to disk.
     * @param doImageProcessing flag to do image processing.
     * @param newCatDir new catalgoue directory
     * @param files files 
     */
    private static void createNonIllustImages(boolean doImageProcessing, File newCatDir, File[] files) {
        if (doImageProcessing) {
            for (File file : files) {
                // The format is appended to the full source name, e.g. "a.gif" with format png
                // becomes "a.gif.png".
                File newFile = new File(newCatDir.getPath(), file.getName() + "." + IMAGE_FORMAT);
                try {
                    byte[] bytes = ImageFileReader.getImageByteArray(file);
                    byte[] newbytes = au.com.obbetix.hoc.datafactory.utils.Utils.DecodeJARImage(bytes, file.getName());
                    ImageFileReader.createImageFile(newbytes, newFile);
                } catch (IOException e) {
                    // A failing file is logged and skipped, and the rest of the batch is still
                    // processed.
                    logger.error(e);
                }
            }
        }
    }

    /**
     * Create an image file and write it to disk.
     * @param doImageProcessing flag to do image processing.
     * @param imageMap image measurement map
     * @param catalogueCode catalogue code
     * @param newCatIllustrDir new catalgoue illustrations directory
     * @param files files 
     */
    private static void createIllustrations(boolean doImageProcessing,
        HashMap<String, HashMap<String, long[]>> imageMap, String catalogueCode, File newCatIllustrDir, File[] files) {

        for (File file : files) {
            // Same naming rule as for other images. The measurements map is keyed by the source
            // name, without the appended format.
            File newFile = new File(newCatIllustrDir.getPath(), file.getName() + "." + IMAGE_FORMAT);
            try {
                if (doImageProcessing) {
                    byte[] bytes = ImageFileReader.getImageByteArray(file);
                    byte[] newbytes = au.com.obbetix.hoc.datafactory.utils.Utils.DecodeJARImage(bytes, file.getName());
                    ImageFileReader.createImageFile(newbytes, newFile);
                }
                // read the metrics
                InputStream ins = null;
                try {
                    // This reads the output file, not the source. If processing is off and no
                    // earlier output exists, the open fails, the error is logged and the file is
                    // left out of the map.
                    ins = new BufferedInputStream(new FileInputStream(newFile));

                    long[] measures = PNGDecoder.getMeasurements(ins);
                    HashMap<String, long[]> coordsMap = imageMap.get(catalogueCode);
                    // The catalogue's inner map is created on its first measured file.
                    if (coordsMap == null) {
                        coordsMap = new HashMap<String, long[]>();
                    }
                    coordsMap.put(file.getName(), measures);
                    imageMap.put(catalogueCode, coordsMap);
                    ins.close();

                } catch (Exception e) {
                    logger.error("Processing file" + newFile.getPath());
                    logger.error(e);
                } finally {
                    IOUtils.closeQuietly(ins);
                }
            } catch (IOException e) {
                logger.error(e);
            }
        }
    }

    /**
     * Get the new brand directory for production.
     * @param sourceDataDirectory base directory
     * @param brand brand
     * @return the new dir
     */
    public static File getNewBrandDirectory(String sourceDataDirectory, String brand) {
        // mkdirs creates every missing level of <data>/<brand>/<image dir>.
        StringBuilder sb = new StringBuilder();
        sb.append(sourceDataDirectory).append(Utils.getFileSeparator()).append(brand).append(Utils.getFileSeparator())
            .append(ApplicationPropertiesReader.getImageDir());
        File newDirectory = new File(sb.toString());
        newDirectory.mkdirs();
        return newDirectory;
    }

    /**
     * Get the new directory.
     * @param parent parent directory
     * @param dir directory name
     * @return the new dir
     */
    public static File getNewDirectory(File parent, String dir) {
        // mkdir creates only the last element, so the parent must already exist. An existing
        // directory is returned unchanged.
        File newDir = new File(parent.getPath(), dir);
        if (!newDir.exists()) {
            newDir.mkdir();
            System.out.println("Creating directory:" + newDir.getPath());
        }
        return newDir;
    }

    /**
     * Get the new directory.
     * @param dir dir
     * @return the new dir
     */
    private static File getNewDirectory(String dir) {
        // As above, only the last path element is created.
        File newDir = new File(dir);
        if (!newDir.exists()) {
            newDir.mkdir();
            System.out.println("Creating directory:" + newDir.getPath());
        }
        return newDir;
    }

    /**
     * Get the base source image directory.
     * @return the base source image directory
     */
    public static String getSourceImageDirectory() {
        // Depends on the statics set by the constructor, e.g. "<data>/<brand>/catalogs/EA".
        StringBuilder sb = new StringBuilder();
        sb.append(sourceDataDirectory).append(Utils.getFileSeparator()).append(brand).append(Utils.getFileSeparator())
            .append("catalogs").append(Utils.getFileSeparator()).append("EA");
        return sb.toString();
    }
}
