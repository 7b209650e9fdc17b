// Stand-in for RichText's (com.zzhoujay.richtext) ImageHolder: how an image of the text is sized.
package com.zzhoujay.richtext;

public class ImageHolder {
    /**
     * The library defines further scale types.
     */
    public enum ScaleType {
        /** the image's own size, made smaller when wider than the text */
        none,
        /** the width of the text, keeping the image's aspect ratio */
        fit_auto
    }
}
