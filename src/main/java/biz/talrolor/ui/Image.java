package biz.talrolor.ui;

import biz.talrolor.primitives.AspectRatioMode;
import biz.talrolor.primitives.Rect;
import biz.talrolor.primitives.RepeatMode;

/**
 * Represents an immutable image.
 */
public interface Image {

    /**
     * Width and height are in pixels of this image.
     */
    int width();

    int height();

    /**
     * @return A shaded version of this image.
     */
    Image shade(float factor);

    /**
     * Size of this image in bytes.
     */
    long sizeInBytes();

    /**
     * Encode this image as a JPEG.
     */
    byte[] encodeToJPEG();

    /**
     * Extract a sub-image from this image.
     */
    Image subImage(Rect bounds);

    /**
     * Get the repeat mode of this image.
     */
    RepeatMode repeatMode();

    /**
     * Create an image with a given repeat mode.
     */
    Image toImageWithRepeatMode(RepeatMode repeatMode);

    /**
     * Scale an image.
     * @param width The width to scale the scaled image to.
     * @param height The height to scale the scaled image to.
     * @return A scaled version of this image.
     */
    Image scale(int width, int height, AspectRatioMode aspectRatioMode);

    /**
     * Set whether or not this image should be double density.
     */
    void setDoubleDensity(boolean doubleDensity);
}
