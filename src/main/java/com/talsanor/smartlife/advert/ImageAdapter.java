/*
 * Binds each banner page to one drawable resource id taken from the list.
 */
package com.talsanor.smartlife.advert;

import android.widget.ImageView;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages that each show one drawable resource, filling the page.
 */
public class ImageAdapter extends BannerImageAdapter<Integer> {

    public ImageAdapter(List<Integer> images) {
        super(images);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer res, int position, int size) {
        // The scale type is set on every bind because holders are reused across pages. CENTER_CROP
        // scales the image to cover the whole page and crops what overflows. A null item in the
        // list would fail when it is unboxed for setImageResource.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.imageView.setImageResource(res);
    }
}
