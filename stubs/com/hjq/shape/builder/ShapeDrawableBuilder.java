// Stand-in for the ShapeView library's drawable builder (JitPack only): sets a solid background colour.
package com.hjq.shape.builder;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

public class ShapeDrawableBuilder {
    private final View view;
    private int solidColor;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public void intoBackground() {
        view.setBackground(new ColorDrawable(solidColor));
    }
}
