package unnamed;

import java.io.IOException;

import jxl.write.WriteException;

/**
 * Shared cell formats: text cells use the plain number format, number cells use the decimal one.
 */
public abstract class ExcelSheetSpec
{

    public static final NumberFormatSpec plainFormat =
        new NumberFormatSpec(NumberFormatSpec.BASE);

    public static final NumberFormatSpec decimalFormat =
        new NumberFormatSpec(
            NumberFormatSpec.BASE, 10,
            NumberFormatSpec.PLAIN, false,
            FontStyle.ACCENT, ColorSpec.ACCENT);

    public static final CellFormatSpec textCell =
        new CellFormatSpec(plainFormat, CellAlignment.DEFAULT);

    public static final CellFormatSpec numberCell =
        new CellFormatSpec(decimalFormat);

    /**
     * ";;;" leaves the positive, negative and zero sections empty, so the cell shows no value.
     */
    public static final CellFormatSpec separatorCell =
        new CellFormatSpec(new PatternFormat(";;;"));

    public abstract void writeSheet() throws IOException, WriteException;

    public abstract void flushSheet() throws IOException;

    public abstract kf1 createSheet(String sheetName, int i);
}
