package unnamed;

import jxl.NumberCell;
import jxl.write.WritableCell;

/**
 * A number cell of jxl (jxl.write.Number). Empty body: every behaviour comes from BaseDialog and the
 * two interfaces.
 */
public class LocalRequestHandler extends BaseDialog implements WritableCell, NumberCell {

}
