// Stand-in for RichText (com.zzhoujay.richtext): HTML into a TextView through Android's Html,
// its <img> images fetched with Glide and sized to the text's width, taps on them reported with
// every image url of the text.
package com.zzhoujay.richtext;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

public class RichText {
    private final String mSource;
    private boolean mAutoFix = true;
    private boolean mAutoPlay;
    private ImageHolder.ScaleType mScaleType = ImageHolder.ScaleType.none;
    private boolean mClickable;
    private OnImageClickListener mImageClickListener;
    private Callback mCallback;

    private RichText(String source) {
        mSource = source == null ? "" : source;
    }

    public static RichText from(@Nullable String source) {
        return new RichText(source);
    }

    /** true: images wider than the text are scaled down to its width */
    public RichText autoFix(boolean autoFix) {
        mAutoFix = autoFix;
        return this;
    }

    /** true: animated images (gif) play */
    public RichText autoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /** Whether texts load one after another; each text here loads on its own anyway. */
    public RichText singleLoad(boolean singleLoad) {
        return this;
    }

    public RichText scaleType(ImageHolder.ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    /** true: links and images can be tapped */
    public RichText clickable(boolean clickable) {
        mClickable = clickable;
        return this;
    }

    public RichText imageClick(OnImageClickListener listener) {
        mImageClickListener = listener;
        return this;
    }

    public RichText done(Callback callback) {
        mCallback = callback;
        return this;
    }

    /** Lays the HTML into the TextView; done() is told once the text is set. */
    @SuppressWarnings("deprecation")
    public void into(TextView textView) {
        boolean success = true;
        try {
            List<String> urls = new ArrayList<>();
            List<ImageSlot> slots = new ArrayList<>();
            Html.ImageGetter getter = source -> {
                urls.add(source);
                ImageSlot slot = new ImageSlot(textView);
                slots.add(slot);
                return slot;
            };
            Spanned html = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(mSource, Html.FROM_HTML_MODE_LEGACY, getter, null)
                    : Html.fromHtml(mSource, getter, null);
            SpannableStringBuilder text = new SpannableStringBuilder(html);
            if (mClickable && mImageClickListener != null) {
                ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
                for (ImageSpan image : images) {
                    final int position = urls.indexOf(image.getSource());
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            mImageClickListener.imageClicked(urls, position);
                        }
                    }, text.getSpanStart(image), text.getSpanEnd(image), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (mClickable) textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(text);
            for (int i = 0; i < slots.size(); i++) slots.get(i).load(urls.get(i));
        } catch (RuntimeException e) {
            success = false;
            textView.setText(mSource);
        }
        if (mCallback != null) mCallback.done(success);
    }

    /** The drawable an image span holds: empty until Glide brings the image, then sized and shown. */
    private class ImageSlot extends Drawable {
        private final TextView mTextView;
        private Drawable mImage;

        ImageSlot(TextView textView) {
            mTextView = textView;
            // A slot takes no room and shows nothing until its image arrives, and a failed load
            // leaves it so; RichText draws a placeholder while loading and an error image on
            // failure.
            setBounds(0, 0, 0, 0);
        }

        void load(String url) {
            Glide.with(mTextView).load(url).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mImage = resource;
                    Rect bounds = size(resource);
                    resource.setBounds(bounds);
                    setBounds(bounds);
                    if (mAutoPlay && resource instanceof Animatable) {
                        resource.setCallback(mTextView);
                        ((Animatable) resource).start();
                    }
                    mTextView.setText(mTextView.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        private Rect size(Drawable image) {
            int width = Math.max(1, image.getIntrinsicWidth());
            int height = Math.max(1, image.getIntrinsicHeight());
            int available = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
            if (available > 0 && (mScaleType == ImageHolder.ScaleType.fit_auto || (mAutoFix && width > available))) {
                height = (int) ((long) height * available / width);
                width = available;
            }
            return new Rect(0, 0, width, height);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (mImage != null) mImage.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
