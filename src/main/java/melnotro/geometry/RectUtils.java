package melnotro.geometry;

import android.graphics.Rect;

/**
 * Rectangle helpers for the viewport layout.
 */
public final class RectUtils {
    private RectUtils() {
    }

    /**
     * Rotates source, a rect inside a width x height frame, clockwise by rotation degrees (0, 90,
     * 180 or 270) and writes the rect it covers in the rotated frame into out. Any other rotation
     * copies source unchanged.
     */
    public static void rotate(Rect source, int width, int height, int rotation, Rect out) {
        switch (rotation) {
            case 90:
                out.set(height - source.bottom, source.left, height - source.top, source.right);
                break;
            case 180:
                out.set(width - source.right, height - source.bottom, width - source.left, height - source.top);
                break;
            case 270:
                out.set(source.top, width - source.right, source.bottom, width - source.left);
                break;
            default:
                out.set(source);
                break;
        }
    }
}
