package unnamed;

public class MirrorTransformer extends ValueTransformer{
    public MirrorTransformer(ChartViewPort viewPortHandler) {
        super(viewPortHandler);
    }

    @Override
    public void prepareMatrixOffset(boolean inverted)
    {
        // Reset first, because both branches rebuild the offset from scratch.
        matrixOffset.reset();

        if (!inverted)
            matrixOffset.postTranslate(viewPortHandler.offsetLeft(),
                    viewPortHandler.getChartHeight() - viewPortHandler.offsetBottom());
        else
        {
            // Translates by the negated right content edge and then mirrors x, so x becomes edge
            // minus x. With width 100 and offsetRight 10, x 0 maps to 90.
            matrixOffset.setTranslate(-(viewPortHandler.getChartWidth() - viewPortHandler.offsetRight()),
                    viewPortHandler.getChartHeight() - viewPortHandler.offsetBottom());
            matrixOffset.postScale(-1.0f, 1.0f);
        }
    }
}
