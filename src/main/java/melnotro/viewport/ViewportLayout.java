package melnotro.viewport;

import android.graphics.PointF;
import android.graphics.Rect;

import melnotro.geometry.RectUtils;

/**
 * A viewport is a rectangular view area onto which an area of a source image is mapped.
 * The source area is rotated, scaled and centered to fit this view.
 */
public final class ViewportLayout {
    /**
     * The area of the source image that is mapped into the view, in source pixel coordinates.
     */
    public final Rect sourceRect = new Rect();
    public final int[] sourceSize = new int[]{REFERENCE_SIZE[0], REFERENCE_SIZE[1]};
    /**
     * The default of 90 pairs with PORTRAIT_SOURCE_RECT, which the constructor selects.
     */
    public int rotation = 90;
    public boolean sourceRectOverridden;

    public final Rect displayRect = new Rect();
    public final Rect rotatedSourceRect = new Rect();
    public final PointF firstAnchor = new PointF();
    public final PointF secondAnchor = new PointF();
    public final PointF thirdAnchor = new PointF();
    public int viewWidth;
    public int viewHeight;
    public int offsetX;
    public int offsetY;
    public float scale;

    /**
     * Shared static array. sourceSize copies its two values, so writes to sourceSize never reach
     * it.
     */
    public static final int[] REFERENCE_SIZE = {1280, 720};
    public static final Rect PORTRAIT_SOURCE_RECT = new Rect(432, 30, 848, 690);
    public static final Rect LANDSCAPE_SOURCE_RECT = new Rect(310, 152, 970, 568);
    public static final PointF ANCHOR_POINT_1 = new PointF(60f, 268f);
    public static final PointF ANCHOR_POINT_2 = new PointF(289f, 321f);
    public static final PointF ANCHOR_POINT_3 = new PointF(33f, 364f);



    public ViewportLayout() {
        sourceRect.set(PORTRAIT_SOURCE_RECT);
        viewWidth = 1280;
        viewHeight = 720;
        offsetX = 0;
        offsetY = 0;
        scale = 1f;
    }

    /**
     * Returns true only when the layout was recomputed. A zero dimension, or a size equal to
     * the current one, leaves everything unchanged.
     */
    public boolean setViewSize(int width, int height) {
        if (width == 0 || height == 0 || (viewWidth == width && viewHeight == height)) {
            return false;
        }
        viewWidth = width;
        viewHeight = height;
        // After setSource has run, orientation no longer selects a preset source rect. Only the
        // scale and placement are recomputed.
        if (sourceRectOverridden) {
            updateLayout();
            return true;
        }

        // portrait
        if (height > width) {
            rotation = 90;
            sourceSize[0] = REFERENCE_SIZE[0];
            sourceSize[1] = REFERENCE_SIZE[1];
            sourceRect.set(PORTRAIT_SOURCE_RECT);
        }
        // landscape
        else {
            // A square view also lands here, because only height > width counts as portrait.
            rotation = 0;
            sourceSize[0] = REFERENCE_SIZE[0];
            sourceSize[1] = REFERENCE_SIZE[1];
            sourceRect.set(LANDSCAPE_SOURCE_RECT);
        }

        updateLayout();
        return true;
    }

    /**
     * The first call always applies and returns true, even when the values equal the current ones,
     * because it sets sourceRectOverridden. The caller's Rect is copied into this.sourceRect and
     * is not kept.
     */
    public boolean setSource(int width, int height, int rotation, Rect sourceRect) {
        final boolean sizeChanged = width != sourceSize[0] || height != sourceSize[1];
        final boolean rotationChanged = this.rotation != rotation;
        final boolean sourceRectChanged = !this.sourceRect.equals(sourceRect);
        if (!sizeChanged && !rotationChanged && !sourceRectChanged && sourceRectOverridden) {
            return false;
        }
        sourceSize[0] = width;
        sourceSize[1] = height;
        this.rotation = rotation;
        this.sourceRect.set(sourceRect);
        sourceRectOverridden = true;

        updateLayout();
        return true;
    }

    public void updateLayout() {

        final float transformedWidth;
        final float transformedHeight;
        // Any rotation other than 0 or 180 swaps width and height. For example, 1280x720 at
        // rotation 90 fits as 720x1280.
        if (rotation == 0 || rotation == 180) {
            transformedWidth = sourceSize[0];
            transformedHeight = sourceSize[1];
        } else {
            transformedWidth = sourceSize[1];
            transformedHeight = sourceSize[0];
        }

        int newOffsetX;
        int newOffsetY;
        float newScale;

        // if texture is wider than view
        if (transformedWidth * viewHeight > transformedHeight * viewWidth) {
            // calculate height scale
            newScale = viewHeight / transformedHeight;

            // calculate horizontal offset to center texture horizontally
            newOffsetX = (int) ((viewWidth - transformedWidth * newScale) / 2f);

            newOffsetY = 0;
        }
        // texture is not wider than view
        else {
            // calculate width scale
            newScale = viewWidth / transformedWidth;

            // calculate vertical offset to center texture vertically
            newOffsetY = (int) ((viewHeight - transformedHeight * newScale) / 2f);

            newOffsetX = 0;
        }
        this.scale = newScale;
        this.offsetX = newOffsetX;
        this.offsetY = newOffsetY;

        // Rotation must happen before scaling, because displayRect is built from the rotated rect.
        RectUtils.rotate(sourceRect, sourceSize[0], sourceSize[1], rotation, rotatedSourceRect);

        // place display rect
        displayRect.left = (int) (rotatedSourceRect.left * newScale + 0.5f) + newOffsetX;
        displayRect.top = (int) (rotatedSourceRect.top * newScale + 0.5f) + newOffsetY;
        displayRect.right = (int) (rotatedSourceRect.right * newScale + 0.5f) + newOffsetX;
        displayRect.bottom = (int) (rotatedSourceRect.bottom * newScale + 0.5f) + newOffsetY;

        // scale anchor points and place them relative to the top left corner of the display rect
        firstAnchor.x = ANCHOR_POINT_1.x * newScale + displayRect.left;
        firstAnchor.y = ANCHOR_POINT_1.y * newScale + displayRect.top;
        secondAnchor.x = ANCHOR_POINT_2.x * newScale + displayRect.left;
        secondAnchor.y = ANCHOR_POINT_2.y * newScale + displayRect.top;
        thirdAnchor.x = ANCHOR_POINT_3.x * newScale + displayRect.left;
        thirdAnchor.y = ANCHOR_POINT_3.y * newScale + displayRect.top;
    }
}
