// Stand-in for the B4A library Amir_RetrofitGlide's ir.aghajari.retrofitglide.Amir_Glide (written
// from this app's calls): loads an image file into an ImageView with BitmapFactory, decoded near the
// view's size, with the chosen scaling (CenterCrop) and an optional cross-fade from the old image.
package ir.aghajari.retrofitglide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.IOException;

public class Amir_Glide {
    private Context context;

    /** Readies the loader for this module. */
    public GlideInitializer Initializer(BA ba) {
        return new GlideInitializer(ba);
    }

    public class GlideInitializer {
        private final BA ba;

        GlideInitializer(BA ba) {
            this.ba = ba;
        }

        /** The default set-up: images are decoded with the module's context. */
        public Amir_Glide Default() {
            context = ba.context;
            return Amir_Glide.this;
        }
    }

    /** Starts a load request: File, then Apply and Transition as wanted, then Into. */
    public Request LoadWith() {
        if (context == null)
            throw new RuntimeException("Amir_Glide: call Initializer(...).Default() first.");
        return new Request();
    }

    /** Request options (how the image fits the view). */
    public RequestOptions getRO() {
        return new RequestOptions(ImageView.ScaleType.FIT_CENTER);
    }

    /** Transition options (how the image appears). */
    public TransitionOptions getTO() {
        return new TransitionOptions(0);
    }

    public static class RequestOptions {
        final ImageView.ScaleType scaleType;

        RequestOptions(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
        }

        /** Fills the view, cropping what overflows, centred. */
        public RequestOptions CenterCrop() {
            return new RequestOptions(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public static class TransitionOptions {
        final int crossFadeMs;

        TransitionOptions(int crossFadeMs) {
            this.crossFadeMs = crossFadeMs;
        }

        /** The new image fades in over the old one. */
        public TransitionOptions WithCrossFade() {
            return new TransitionOptions(300);
        }
    }

    public class Request {
        private String dir, fileName;
        private RequestOptions options = new RequestOptions(ImageView.ScaleType.FIT_CENTER);
        private TransitionOptions transition = new TransitionOptions(0);

        /** The image file dir/fileName (an empty dir: fileName is the full path). */
        public Request File(String dir, String fileName) {
            this.dir = dir;
            this.fileName = fileName;
            return this;
        }

        public Request Apply(RequestOptions options) {
            this.options = options;
            return this;
        }

        public Request Transition(TransitionOptions transition) {
            this.transition = transition;
            return this;
        }

        /** Loads the image now and shows it in the view; a missing or unreadable file throws. */
        public void Into(ImageView view) throws IOException {
            if (fileName == null)
                throw new IOException("Amir_Glide: no file to load.");
            int[] size = targetSize(view);
            // This stub decodes on the calling thread and throws on a missing or unreadable file,
            // unlike Glide, which loads in the background and reports a failed load through its
            // error handling instead of throwing.
            Bitmap bmp = Common.LoadBitmapSample(dir, fileName, size[0], size[1]).getObject();
            view.setScaleType(options.scaleType);
            Drawable image = new BitmapDrawable(view.getResources(), bmp);
            if (transition.crossFadeMs > 0) {
                Drawable old = view.getDrawable();
                TransitionDrawable fade = new TransitionDrawable(new Drawable[] {
                        old == null ? new ColorDrawable(android.graphics.Color.TRANSPARENT) : old, image});
                fade.setCrossFadeEnabled(true);
                view.setImageDrawable(fade);
                fade.startTransition(transition.crossFadeMs);
            } else {
                view.setImageDrawable(image);
            }
        }
    }

    /** The view's size from its layout params (as AddView set them), else the screen's. */
    private int[] targetSize(ImageView view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = view.getWidth() > 0 ? view.getWidth() : lp != null && lp.width > 0 ? lp.width : 0;
        int h = view.getHeight() > 0 ? view.getHeight() : lp != null && lp.height > 0 ? lp.height : 0;
        if (w <= 0)
            w = context.getResources().getDisplayMetrics().widthPixels;
        if (h <= 0)
            h = context.getResources().getDisplayMetrics().heightPixels;
        return new int[] {w, h};
    }

}
