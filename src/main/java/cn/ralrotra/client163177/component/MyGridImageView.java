package cn.ralrotra.client163177.component;

import android.content.Context;
import android.widget.ImageView;

/** An image cell of a grid; a square one is as high as it is wide. */
public class MyGridImageView extends ImageView {
    private final boolean square;

    public MyGridImageView(Context context, boolean square) {
        super(context);
        this.square = square;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, square ? widthSpec : heightSpec);
    }
}
