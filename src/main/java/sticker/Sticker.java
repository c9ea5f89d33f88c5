package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Something drawn over a picture that can be moved, turned, resized and mirrored. Its place is the
 * centre point on the view; its size is its own width and height times the scale.
 */
public abstract class Sticker {

    private float centerX;
    private float centerY;
    private boolean placed;
    private float scale = 1f;
    private float rotation;
    private boolean flipped;

    /**
     * Width and height before scaling, in pixels.
     */
    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws the sticker unscaled with its top left corner at 0, 0.
     */
    protected abstract void drawContent(Canvas canvas);

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isFlipped() {
        return flipped;
    }

    /**
     * Mirrors the sticker left to right, or back.
     */
    public void flip() {
        flipped = !flipped;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    /**
     * False until the sticker is given a place.
     */
    public boolean isPlaced() {
        return placed;
    }

    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
        placed = true;
    }

    public Matrix getMatrix() {
        Matrix matrix = new Matrix();
        matrix.postTranslate(-getWidth() / 2f, -getHeight() / 2f);
        matrix.postScale(flipped ? -scale : scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(centerX, centerY);
        return matrix;
    }

    /**
     * The four corners on the view: top left, top right, bottom left, bottom right, as x, y pairs.
     * Mirroring swaps left and right.
     */
    public float[] getCorners() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        getMatrix().mapPoints(corners);
        return corners;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!getMatrix().invert(inverse)) return false;
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawContent(canvas);
        canvas.restore();
    }
}
