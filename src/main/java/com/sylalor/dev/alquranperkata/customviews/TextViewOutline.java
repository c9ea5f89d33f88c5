/*
 * Gives text an outline by drawing it twice each frame. onDraw first strokes the glyphs in the
 * outline colour and width with no shadow, then fills them in the text colour with any shadow from
 * the layout. Colours, width and shadow are read from XML attributes at construction and kept in
 * fields. Both styles change the shared Paint and text colour, so each pass sets its own style
 * before drawing. The setTextColor overrides track the fill colour so the fill pass keeps what
 * callers set.
 */
package com.sylalor.dev.alquranperkata.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylalor.dev.alquranperkata.R;
import styles.Styleable;

public class TextViewOutline extends AppCompatTextView {
    private int outlineWidth;
    private int outlineColor;
    private int fillColor;
    private int shadowColor;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;

    /**
     * Calls super.setTextColor so the override below does not overwrite fillColor with the colour
     * being applied.
     */
    private void applyFillStyle(){
        Paint paint=getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        super.setTextColor(fillColor);
        super.setShadowLayer(shadowRadius, shadowDx, shadowDy,shadowColor);
    }

    private void applyOutlineStyle(){
        Paint paint=getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outlineWidth);
        super.setTextColor(outlineColor);
        // A zero radius clears the shadow, so the shadow is drawn only under the fill pass.
        super.setShadowLayer(0,0,0,0);
    }


    public TextViewOutline(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
        setAttributes(attributeSet);
    }

    private void setAttributes(AttributeSet attributeSet){
        outlineWidth=0;
        outlineColor=0;
        // Defaults the fill to the colour the superclass resolved from the layout, so a view with
        // no attributes still draws plain text.
        fillColor=getCurrentTextColor();

        if(attributeSet!=null){

            TypedArray    typedArray = getContext().obtainStyledAttributes(attributeSet, Styleable.textViewOutline);

            // Styleable indices: 5 outline width, 4 outline color, 3 shadow radius, 1 shadow dx, 2 shadow dy, 0 shadow color
            if(typedArray.hasValue(R.styleable.TextViewOutline_textOutlineWidth)){
                // The dimension is converted to pixels and truncated, so 2.5px becomes 2.
                outlineWidth=(int) typedArray.getDimension(R.styleable.TextViewOutline_textOutlineWidth,0);
            }
            if(typedArray.hasValue(R.styleable.TextViewOutline_textOutlineColor)){
                outlineColor=typedArray.getColor(R.styleable.TextViewOutline_textOutlineColor,0);
            }
            // If none of the four shadow attributes is set, the shadow fields keep their zero
            // defaults.
            if((typedArray.hasValue(R.styleable.TextViewOutline_android_shadowRadius))||(typedArray.hasValue(R.styleable.TextViewOutline_android_shadowDx))||(typedArray.hasValue(R.styleable.TextViewOutline_android_shadowDy))||(typedArray.hasValue(R.styleable.TextViewOutline_android_shadowColor))){

                shadowRadius=typedArray.getFloat(R.styleable.TextViewOutline_android_shadowRadius,0);
                shadowDx=typedArray.getFloat(R.styleable.TextViewOutline_android_shadowDx,0);
                shadowDy=typedArray.getFloat(R.styleable.TextViewOutline_android_shadowDy,0);
                shadowColor=typedArray.getColor(R.styleable.TextViewOutline_android_shadowColor,0);
            }
            typedArray.recycle();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke pass comes first so the fill drawn after it covers the inner half of the
        // stroke.
        applyOutlineStyle();
        super.onDraw(canvas);
        applyFillStyle();
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // Leaves the paint in the outline state after measuring.
        applyOutlineStyle();
    }

    public void setOutlineColor(int color){
        this.outlineColor=color;
        invalidate();
    }

    @Override
    public void setTextColor(int color){
        super.setTextColor(color);
        this.fillColor=color;
    }

    @Override
    public void setTextColor(ColorStateList colors){
        super.setTextColor(colors);
        // A colour list or a text appearance sets the fill colour too.
        this.fillColor=getCurrentTextColor();
    }
}
