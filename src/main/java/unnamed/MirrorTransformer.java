/*
 * Chart transformer whose offset matrix, when inverted, mirrors the x axis so that values run from
 * right to left.
 */
package unnamed;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MirrorTransformer extends Transformer{
    public MirrorTransformer(ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
    }

    @Override
    public void prepareMatrixOffset(boolean inverted)
    {
        mMatrixOffset.reset();

        // Not inverted: the origin moves to the bottom-left corner of the content area.
        if (!inverted)
            mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(),
                    mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
        else
        {
            // The translate followed by a scale of -1 maps x to chartWidth - offsetRight - x. With
            // width 500 and offsetRight 20, x 0 lands at 480; y stays anchored at the bottom.
            mMatrixOffset.setTranslate(-(mViewPortHandler.getChartWidth() - mViewPortHandler.offsetRight()),
                    mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
            mMatrixOffset.postScale(-1.0f, 1.0f);
        }
    }
}
