/*
 * LayerDrawable that draws all its layers rotated by a fixed number of degrees about the centre of
 * another drawable's width and height.
 */
package app.ui.overlay;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class RotatedLayerDrawable extends LayerDrawable {
    public final float rotation;
    public final Drawable anchor;

    public RotatedLayerDrawable(Drawable[] layers, float rotation, Drawable anchor) {
        super(layers);
        this.rotation = rotation;
        this.anchor = anchor;
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring keeps the rotation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.rotate(rotation, anchor.getBounds().width()  / 2,
                                anchor.getBounds().height() / 2);
        super.draw(canvas);
        canvas.restore();
    }
}
