/*
 * Conditional-format header record with sid 0x879 that carries an extra FeatureHeader; the
 * constructor tags that header with the same record type, and range updates and clones keep the
 * header and the base record in step.
 */
package unnamed;

public final class CFHeaderRecord extends ConditionalFormatHeader implements ExtendedRecord, Cloneable {
	public final static short	sid = 0x879;
	public FeatureHeader	headerData;
	
	public CFHeaderRecord()
	{
		initEmpty();
		headerData = new FeatureHeader();
		headerData.setRecordType((short)0x879);
	}
	
	@Override
	public void setRange(CellRange range)
	{
		headerData.setRange(getRange());
		headerData.setRange(range);
		super.setRange(range);
	}
	
	@Override
	public int getDataSize()
	{
		return FeatureHeader.getDataSize() + super.getDataSize();
	}
	
	@Override
	public CFHeaderRecord clone()
	{
		// A fresh record gets a cloned header, then copyTo copies the base-class fields onto it.
		CFHeaderRecord rec =  new CFHeaderRecord();
		rec.headerData = (FeatureHeader) headerData.clone();
		super.copyTo(rec);
		return rec;
	}
	
	@Override
	public short getSid() 
	{
		return sid;  
	}
	
	@Override
	public String getRecordName() 
	{
		return "CFHEADER12";
	}

}
