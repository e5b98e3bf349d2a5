/*
 * Decodes fixed-layout binary hotspot records, each with a catalogue, an illustration and 40
 * callout slots, and posts one HotspotDataRecord per non-blank callout straight to the storage
 * builder instead of returning it. The constructor loads image sizes for each franchise into a
 * static map, and parseRawRecord uses that map to turn each callout's relative position into a
 * pixel rectangle. All state is static and shared by every instance: the size map, the last
 * franchise, the last parsed record, and a catalogue-to-illustration map that collects entries
 * only after setHotspotsMap has been called.
 */
package au.com.obbetix.hoc.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.helper.datafactory.util.Utils;
import au.com.obbetix.hoc.datafactory.data.impl.HotspotDataRecord;
import au.com.obbetix.hoc.datafactory.data.reader.impl.ImageFileDecryptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class HotspotRawRecordParser extends RawRecordParser
{
	private static final Logger logger = Logger.getLogger(HotspotRawRecordParser.class);

	/**
	 * Maps catalogue code to illustration code to image size, with index 0 read as width and index
	 * 1 as height. It stays null when image processing never ran, and then no rectangles are
	 * computed.
	 */
	private static HashMap<String,HashMap<String,long[]>> catIllustMap;
	/**
	 * Holds the lowercased franchise whose images were last processed; the constructor compares
	 * against it so that a repeated franchise reuses catIllustMap.
	 */
	private static String brand = "";
	// Flag to notify that image processing has been skipped
	public static boolean skipImages = false;
	/**
	 * Holds the last master record parsed, which carries the values of its final callout slot.
	 */
	private static IDataRecord test; 
	
	
	/**
	 * Null until setHotspotsMap is called, after which every parsed record adds its illustration
	 * under its catalogue.
	 */
	private static HashMap<String,HashSet<String>> hotspotsCheckMap;
	
	
	
	public HotspotRawRecordParser(	MetaData metaData,
									String parentDirectoryName,
									SourceProcessMonitor sourceProcessMonitor,
									Configuration conf)
		throws Exception, IOException
	{
		super(metaData, parentDirectoryName, sourceProcessMonitor);
		// With skipImages set, catIllustMap keeps whatever an earlier parser loaded, or stays
		// null.
		if ((!skipImages) && (!brand.equalsIgnoreCase(metaData.getFrFranchiseName().toLowerCase())))
		{
			// Remember the franchise so images are only processed again when it changes
			HotspotRawRecordParser.brand = metaData.getFrFranchiseName().toLowerCase();
			
			// Decrypt images
			new ImageFileDecryptor(brand);

			// Process image files and produce memory structures with viable data
			catIllustMap = ImageFileDecryptor.processImages(conf);
			
			logger.info("Image processing is finished for brand:" + brand);
		}
	

	}

	public static IDataRecord getTestRecord(){return test;}
	
	public static HashMap<String,HashSet<String>> getHotspotsMap(){return hotspotsCheckMap;}
	/**
	 * Also throws away any pairs collected so far.
	 */
	public static void setHotspotsMap(){ HotspotRawRecordParser.hotspotsCheckMap = new HashMap<String,HashSet<String>>();}

	@Override
	protected IDataRecord parseRawRecord(	byte[] record,
											int recordLength)
		throws RecordParseException
	{
		String catalogueCode; 
		String illustrationCode;
		
		HotspotDataRecord hsdr = new HotspotDataRecord(metaData);
		
		// Margins around hotspot rectangle used to adjust the position of the hotspot
		double LEFT_MARGIN = ApplicationPropertiesReader.getLeftMargin();
		double TOP_MARGIN = ApplicationPropertiesReader.getTopMargin();
		
		// Rectangle size
		double RECT_WIDTH = ApplicationPropertiesReader.getRectWidth();
		double RECT_HEIGHT = ApplicationPropertiesReader.getRectHeight();	
		
		// Resize percent
		double RESIZE_PERCENT = ApplicationPropertiesReader.getResizePercent();

		// Header layout as offset and length: record type 0/5, catalogue 5/8, illustration 13/13,
		// revision date 26/6, type flag 32/1, and then the sequence number read at 33.
		hsdr.setRecTypCd(Utils.parseString(record, 0, 5));
		hsdr.setPartCtlgId(Utils.parseString(record, 5, 8));
		hsdr.setPartIllustId(Utils.parseString(record, 13, 13));
		
		hsdr.setPartIlustRevDate(Utils.parseString(record, 26, 6));
		hsdr.setRecTyp1(Utils.parseString(record, 32, 1));
		hsdr.setRecSeqNo(Utils.arr2short(record, 33));
		
		
		
		catalogueCode = hsdr.getPartCtlgId();
		illustrationCode = hsdr.getPartIllustId();
		
		if (hotspotsCheckMap != null)
		{
			buildHotspotsCheckMap(catalogueCode,illustrationCode);
		}

		// Discover hotspots for this hotspotDataRecord - 40 hotspots for each record maximum
		for (int k = 0; k < 40; k++)
		{
			// Slot k starts at 35 + k*10 with six callout bytes, X at +6 and Y at +8; for k = 2
			// that gives the callout at 55 to 60, X at 61 and Y at 63. The master record is
			// overwritten for each slot.
			hsdr.setRefNoText(Utils.parseString(record, 35 + k * 10, 6));
			hsdr.setIlustLocX(Utils.arr2short(record, 41 + k * 10));
			hsdr.setIlustLocY(Utils.arr2short(record, 43 + k * 10));

			String callout = hsdr.getRefNoText();
			
			// If callout is non-null and image data is available
			if ((!Utils.isNullAndEmpty(callout)) && (catIllustMap != null))
			{
				HashMap<String,long[]> illustrationMap = catIllustMap.get(catalogueCode);
				if (illustrationMap != null && illustrationMap.get(illustrationCode) != null)
				{	
					double imgWidth  = illustrationMap.get(illustrationCode)[0];
					double imgHeight = illustrationMap.get(illustrationCode)[1];
					
					// Positions are in ten-thousandths of the image, so a width of 800 and an X of
					// 5000 give l as 400 minus LEFT_MARGIN.
					double l = hsdr.getIlustLocX() * (imgWidth/10000.0) - LEFT_MARGIN;
					double r = l + RECT_WIDTH;

					double t = hsdr.getIlustLocY() * (imgHeight/10000.0) - TOP_MARGIN;
					double b = t + RECT_HEIGHT;

					
					// The int cast truncates before the integer division by 100; with l at 395.7
					// and RESIZE_PERCENT at 50, 19785 becomes 197.
					hsdr.setLeft(((int)(l * RESIZE_PERCENT)) / 100);
					hsdr.setTop(((int)(t * RESIZE_PERCENT)) / 100);
					hsdr.setRight(((int)(r * RESIZE_PERCENT)) / 100);
					hsdr.setBottom(((int)(b * RESIZE_PERCENT)) / 100);																								

				}
				else
				{
					// The edges are not touched here, so the posted copy carries whatever an
					// earlier slot set on hsdr.
					logger.warn("No absolute coordinates were found for the catalogue " + catalogueCode + " and illustration " + illustrationCode);
				}

				// Because a record is posted for each hotspot, it must be a unique record
				HotspotDataRecord cloneRecord = copyHotspotRecord(hsdr); 

				try
				{
					getStorageBuilder().addRecord(cloneRecord);
				}
				catch (Exception e)
				{
					logger.error(e.getMessage());
					// The cause's message is logged here, and the thrown exception carries the
					// copied record's text.
					throw new RecordParseException("Hotspot record failed to be posted:" + cloneRecord.toString());
				}

			}
		}
		// Set after every call, so getTestRecord returns the final slot's values even when nothing
		// was posted.
		test = hsdr;
		
		// Hotspots are posted above, so no record is returned
		return null;
	}
	
	
	/**
	 * Gets the catalogue's set or creates it; duplicate illustration codes collapse inside the
	 * set.
	 */
	private void buildHotspotsCheckMap(	String catalogueCode,
			String illustrationCode)
	{
		HashSet<String> illustrations = hotspotsCheckMap.get(catalogueCode);
		
		if (illustrations == null)
		{	
			illustrations = new HashSet<String>();
		}
		
		illustrations.add(illustrationCode);
		
		hotspotsCheckMap.put(catalogueCode, illustrations);
	}
	
	
	
	/**
	 * Only the copy goes through formatDate and formatCallouts, so the master keeps the raw values
	 * while posted records get the full year and the padded callout.
	 */
	private HotspotDataRecord copyHotspotRecord(HotspotDataRecord master)
	{
		HotspotDataRecord clone = new HotspotDataRecord(metaData); 
		clone.setRecTypCd(master.getRecTypCd());
		clone.setPartCtlgId(master.getPartCtlgId());
		clone.setPartIllustId(master.getPartIllustId());
		
		clone.setPartIlustRevDate(formatDate(master.getPartIlustRevDate()));
		clone.setRecTyp1(master.getRecTyp1());
		clone.setRecSeqNo(master.getRecSeqNo());
		
		clone.setRefNoText(formatCallouts(master.getRefNoText()));
		clone.setIlustLocX(master.getIlustLocX());
		clone.setIlustLocY(master.getIlustLocY());
		
		clone.setTop(master.getTop());
		clone.setLeft(master.getLeft());
		clone.setRight(master.getRight());
		clone.setBottom(master.getBottom());
		
		return clone;
	}

	
	/**
	 * Numbers below 100 are left-padded to three digits and anything else is right-padded with
	 * zeros to six: "7" gives "007", "A12" gives "A12000" and "123" gives "123000". Null or empty
	 * input is returned unchanged.
	 */
	public static String formatCallouts(String in)
	{
		String str = in;
		if (!Utils.isNullAndEmpty(in))
		{
			if (Utils.checkForNumeric(in) && (Integer.parseInt(in) < 100))
			{
				str = StringUtils.leftPad(in.trim(), 3, "0");
			}
			else
			{
				str = StringUtils.rightPad(in.trim(), 6, "0");
			}
		}
		
		return str;
	}
	
	private String formatDate(String in)
	{
		String str = in;
		if (!Utils.isNullAndEmpty(in))
		{
			// The first two characters pick the century: "951203" gives "19951203" and "300101"
			// gives "20300101". Non-numeric leading characters throw NumberFormatException.
			if (Integer.parseInt(StringUtils.substring(in, 0, 2)) > 30)
			{
				str = "19" + in;
			}
			else
			{
				str = "20" + in;				
			}
		}
		
		return str;
	}

	/**
	 * Return null. Do not restrict record length.
	 */
	@Override
	public RecordLengthRestriction getRecordLengthRestriction()
	{
		return null;
	}

}
