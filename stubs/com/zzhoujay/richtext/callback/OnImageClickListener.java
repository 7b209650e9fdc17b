// Stand-in for RichText's (com.zzhoujay.richtext) OnImageClickListener: an image of the text was
// tapped; imageUrls are all of the text's images in order.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
