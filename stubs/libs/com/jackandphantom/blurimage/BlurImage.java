package com.jackandphantom.blurimage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for com.jackandphantom.android:blurimage (not served by any registry): the members the
 * app calls, blurring for real with a box blur over the bitmap's pixels.
 */
public class BlurImage {
    private Bitmap source;
    private float intensity = 10f;

    private BlurImage() {
    }

    public static BlurImage with(Context context) {
        return new BlurImage();
    }

    public BlurImage load(Bitmap bitmap) {
        source = bitmap;
        return this;
    }

    /** The blur radius in pixels, 1 to 25. */
    public BlurImage intensity(float value) {
        intensity = Math.max(1f, Math.min(25f, value));
        return this;
    }

    public BlurImage intensity() {
        return this;
    }

    public Bitmap getImageBlur() {
        if (source == null) return null;
        int w = source.getWidth(), h = source.getHeight(), r = Math.round(intensity);
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] rows = blur(pixels, w, h, r, 1, w);
        int[] out = blur(rows, h, w, r, w, 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    /** One pass of a box blur along lines of the given length; step moves along a line, stride between lines. */
    private static int[] blur(int[] in, int length, int lines, int r, int step, int stride) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++, n++) {
                    int c = in[base + k * step];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
