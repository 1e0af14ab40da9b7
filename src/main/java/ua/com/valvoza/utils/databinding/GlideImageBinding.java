/*
 * Data binding adapters that load images into ImageViews through the generated GlideApp entry
 * point. Each adapter first clears any Glide request already tied to the view, so a reused view
 * does not keep a stale image when the bound value changes, and then starts a new load or sets a
 * drawable directly. Two adapters load URLs with automatic disk caching. The other two pick one of
 * a pair of raw GIF resources from a boolean and skip the disk cache.
 */
package ua.com.valvoza.utils.databinding;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ua.com.valvoza.R;
import ua.com.valvoza.ValvozaApp;
import ua.com.valvoza.utils.GlideApp;

public class GlideImageBinding {

    /**
     * With requireAll = false a layout may bind either attribute alone, and the unbound one
     * arrives as null.
     */
    @BindingAdapter(value = { "imageUrl", "placeholder" }, requireAll = false)
    public static void bindImageView(ImageView imageView, String imageUrl, Drawable placeholder) {
        GlideApp.with(imageView.getContext())
                .clear(imageView);
        // Null shows the placeholder, or blanks the view when none is bound; an empty string is
        // still passed to Glide.
        if (imageUrl == null) {
            imageView.setImageDrawable(placeholder);
        } else
            GlideApp.with(imageView.getContext())
                    .load(imageUrl)
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
    }

    @BindingAdapter(value = { "imageUrlMusic", "placeholderMusic" }, requireAll = false)
    public static void bindCoverImageView(ImageView imageView, String imageUrl, Drawable placeholder) {
        GlideApp.with(imageView.getContext())
                .clear(imageView);

        // Unlike bindImageView, an empty URL also falls back to the placeholder, and no
        // placeholder is shown while a load is in flight.
        if (imageUrl == null || imageUrl.isEmpty()) {
            imageView.setImageDrawable(placeholder);
        } else
            GlideApp.with(imageView.getContext())
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
    }

    @BindingAdapter("gifHomeIsNeedToPlay")
    public static void bindGifImageViewHome(ImageView imageView, Boolean isNeedToPlay) {
        try {
            // Raw GIF resources referenced by their ids
            Uri uri1 = Uri.parse("android.resource://" + ValvozaApp.getInstance().getPackageName() + "/" + R.raw.visualizer_home_off);
            Uri uri2 = Uri.parse("android.resource://" + ValvozaApp.getInstance().getPackageName() + "/" + R.raw.visualizer_home_on);

            GlideApp.with(imageView.getContext())
                    .clear(imageView);

			// The ternary unboxes isNeedToPlay, so a null Boolean throws here, after the clear
			// above, and the catch swallows it, leaving the view empty.
			GlideApp.with(imageView.getContext())
					.load(isNeedToPlay ? uri2 : uri1)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @BindingAdapter("gifIsNeedToPlay")
    public static void bindGifImageView(ImageView imageView, Boolean isNeedToPlay) {
        try {
            // Raw GIF resources referenced by their ids
            Uri uri1 = Uri.parse("android.resource://" + ValvozaApp.getInstance().getPackageName() + "/" + R.raw.visualizer_mini_off);
            Uri uri2 = Uri.parse("android.resource://" + ValvozaApp.getInstance().getPackageName() + "/" + R.raw.visualizer_mini_on);
            GlideApp.with(imageView.getContext())
                    .clear(imageView);
            GlideApp.with(imageView.getContext())
                    .load(isNeedToPlay ? uri2 : uri1)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
