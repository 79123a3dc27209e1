// Stand-in for the imgslider banner library, obfuscated name: SliderTypes.a_2 = BaseSliderView, one
// slide of a SliderLayout: an image loaded from a URL (through afinal's FinalBitmap), a click
// listener and a tag.
package com.imgslider.library.SliderTypes;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.LoadPicCallBack;

public abstract class a_2 {

    private final Context context;
    private boolean errorDisappear;
    private String url;
    private ScaleType scaleType = ScaleType.Fit;
    private OnSliderClickListener listener;
    private Object tag;
    private ImageView view;

    protected a_2(Context context) {
        this.context = context;
    }

    /** errorDisappear: hide the slide when its image can't be loaded. */
    public a_2 a(boolean disappear) {
        errorDisappear = disappear;
        return this;
    }

    /** image */
    public a_2 a(String url) {
        this.url = url;
        return this;
    }

    /** setScaleType */
    public a_2 a(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** setOnSliderClickListener */
    public a_2 a(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Attaches any object to the slide. */
    public a_2 a(Object tag) {
        this.tag = tag;
        return this;
    }

    /** The object attached with a(Object). */
    public Object e() {
        return tag;
    }

    /** getView: the slide's view, built and loading its image on first call. */
    public View d() {
        // The view is built once and reused, whereas the library's slides inflate a new view on
        // every getView call.
        if (view == null) {
            view = new ImageView(context);
            view.setScaleType(scaleType.imageScaleType);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.a(a_2.this);
                    }
                }
            });
            FinalBitmap.create(context).display(view, url, null, new LoadPicCallBack() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish(Bitmap bitmap) {
                    if (bitmap == null && errorDisappear) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        return view;
    }
}
