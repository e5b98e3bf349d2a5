/*
 * Adapts the shared smartstore builder to work without regions: the region-taking document and
 * cleanup hooks ignore their argument and delegate to abstract no-argument methods that subclasses
 * supply. Version records are built from metadata gathered across all of the builder's infostore
 * source types, and at most one record is added per call. The context is kept with its concrete
 * type so subclasses can reach its factory.
 */
package au.com.obbetix.hoc.datafactory.smart.builder;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.builder.BuilderRetrievalUtils;
import au.com.obbetix.hoc.datafactory.smart.builder.impl.BuilderContext;

import java.util.ArrayList;

public abstract class SmartstoreBuilder extends au.com.obbetix.datafactory.smart.builder.SmartstoreBuilder {

	protected BuilderContext builderContext;
	
	public SmartstoreBuilder(String configFileName, String documentType,
			BuilderContext context, boolean doPost) throws Exception {
		super(configFileName, documentType, context, doPost);
		this.builderContext = context;
	}

	/**
	 * The region array is ignored, so every region value leads to the same build.
	 */
	@Override
	protected void buildDocuments(Region[] region) throws Exception {
		buildDocuments(); 
	}
	
	protected abstract void buildDocuments() throws Exception;

	
	@Override
	protected void buildVersionRecords(Region[] regions) throws Exception {
		String [] sourceTypes = getInfostoreSourceTypes();
		// With no source types there is nothing to describe, so no version record is added.
		if (sourceTypes == null || sourceTypes.length == 0) {
			return;
		}
		// make list of metadata for all source types
		ArrayList<MetaData> metaDataList = new ArrayList<MetaData>();
		for (int i = 0 ; i < sourceTypes.length ; ++i) {
			MetaData[] metaDataRecords = BuilderRetrievalUtils.retrieveMetaData(sourceTypes[i], builderContext);
			for (int j = 0 ; j < metaDataRecords.length ; ++j) metaDataList.add(metaDataRecords[j]); 
		}
		// When no metadata is found across all source types, no version record is added.
		if (metaDataList.size() > 0) {
			
			VersionRecord version = new VersionRecord();
			String[] versionDescriptors = createVersionDescriptor(metaDataList, version);
			version.setVersionDocType(getVersionDocumentType());
			version.setVersionDescriptors(versionDescriptors);
			addRecord(version);
		}
	}

	/**
	 * Regions are ignored here as well, so cleanup is the same for any region array.
	 */
	@Override
	protected void cleanStorage(Region[] regions) throws Exception {
		cleanStorage();
	}

	protected abstract void cleanStorage() throws Exception;
}
