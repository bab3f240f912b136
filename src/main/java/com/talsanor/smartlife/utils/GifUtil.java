/*
 * Loads a drawable resource as an animated GIF into an ImageView through Glide and keeps the
 * decoded resource in Glide's disk cache. When the GifDrawable is ready, a request listener sets
 * it to loop 1000 times. The listener then walks Glide's private objects by reflection, from
 * drawable state to frame loader to decoder, and calls the decoder's per-frame delay method for
 * each frame. Both callbacks return false, so Glide still handles display or failure on the view
 * as usual.
 */
package com.talsanor.smartlife.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GifUtil {

    /**
     * drawable is a resource id; the call returns at once and the listener runs when the load
     * finishes.
     */
    public static void load(ImageView imageView, int drawable) {
        Glide.with(imageView)
                .asGif()
                .load(drawable)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // False lets Glide go on with its usual failure handling for the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Each listed reflection failure is printed and swallowed. If one occurs
                        // before the loop-count line, the GIF keeps Glide's default loop count.
                        try {
                            // Reach the GifDecoder inside the drawable to read the frame delays
                            Field stateField = GifDrawable.class.getDeclaredField("state");
                            stateField.setAccessible(true);
                            Object gifState = stateField.get(resource);
                            // Classes are looked up by fully qualified name, so any mismatch in
                            // these private names ends in the catch blocks below.
                            Class stateFrameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                            Field gifFrameLoaderField = stateFrameLoader.getDeclaredField("frameLoader");
                            gifFrameLoaderField.setAccessible(true);
                            Object gifFrameLoader = gifFrameLoaderField.get(gifState);
                            Class gifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                            Field gifDecoderField = gifFrameLoaderClass.getDeclaredField("gifDecoder");
                            gifDecoderField.setAccessible(true);
                            Object gifDecoder = gifDecoderField.get(gifFrameLoader);
                            Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);

                            // Set before the reflective calls, so the loop count still applies if
                            // one of them fails.
                            resource.setLoopCount(1000);
                            int frameCount = resource.getFrameCount();
                            for (int i = 0; i < frameCount; i++) {
                                int delay = (int) getDelay.invoke(gifDecoder, i);
                            }
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // False here lets Glide put the drawable into the ImageView itself.
                        return false;
                    }
                })
                .into(imageView);
    }
}
