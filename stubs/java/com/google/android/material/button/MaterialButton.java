// Stand-in for Material Components' MaterialButton: a Button with a start icon and an outline.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {

    private Paint stroke;

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconResource(int resId) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setIconTint(ColorStateList tint) {
        setCompoundDrawableTintList(tint);
    }

    public void setStrokeColor(ColorStateList color) {
        stroke = new Paint();
        stroke.setStyle(Paint.Style.STROKE);
        // The stub draws a fixed 4-pixel square outline, whereas MaterialButton takes the width
        // from its strokeWidth and follows its corner shape.
        stroke.setStrokeWidth(4);
        stroke.setColor(color.getDefaultColor());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stroke != null) {
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, stroke);
        }
    }
}
