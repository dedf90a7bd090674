package unnamed;

import java.io.IOException;

import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.write.DateFormat;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WriteException;

/**
 * Shared cell formats of a jxl workbook: text cells use the plain font with the default number
 * format, number cells use the decimal (underlined blue) font.
 */
public abstract class ExcelSheetSpec
{

    public static final WritableFont plainFormat =
        new WritableFont(WritableFont.ARIAL);

    public static final WritableFont decimalFormat =
        new WritableFont(
            WritableFont.ARIAL, 10,
            WritableFont.NO_BOLD, false,
            UnderlineStyle.SINGLE, Colour.BLUE);

    public static final WritableCellFormat textCell =
        new WritableCellFormat(plainFormat, NumberFormats.DEFAULT);

    public static final WritableCellFormat numberCell =
        new WritableCellFormat(decimalFormat);

    /**
     * ";;;" leaves the positive, negative and zero sections empty, so the cell shows no value.
     */
    public static final WritableCellFormat separatorCell =
        new WritableCellFormat(new DateFormat(";;;"));

    public abstract void writeSheet() throws IOException, WriteException;

    public abstract void flushSheet() throws IOException;

    public abstract WritableSheet createSheet(String sheetName, int i);
}
