/*
 * Provides a finger-drawing surface confined to a square centered in the padded view. onDraw
 * recomputes that square, outlines it, crosses it with dashed center lines and then repaints every
 * stored path. The brush comes from the application's PaintSettings when the view is built.
 * onTouch builds the current Path with quadratic smoothing and records raw coordinates, and it
 * accepts only touches inside the square bounds that onDraw last stored.
 */
package com.alnora.paint;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.alnora.AwtApplication;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View implements View.OnTouchListener{

    private Canvas offscreenCanvas;
    private Path currentPath;
    private Paint gridPaint;
    private boolean drawingEnabled;
    private Paint dashPaint;
    private Paint brushPaint;
    private float lastX;
    private float lastY;
    /**
     * Strokes in drawing order; each Path is painted with the Paint copied from the brush when its
     * entry was added, and later entries paint over earlier ones.
     */
    private List<Pair<Path,Paint>> paths = new ArrayList<Pair<Path,Paint>>();
    /**
     * Bounds of the square drawing area, written by onDraw; they stay 0 until the first draw, so
     * until then onTouch ignores any touch with a positive coordinate.
     */
    private int areaLeft, areaRight,areaTop,areaBottom;
    /**
     * Flat list of x, y pairs truncated to short, one pair per accepted touch event, with the pair
     * -1, 0 written at each finger lift.
     */
    private List<Short> recordedPoints;

    public DrawingView(Context c, AttributeSet attrs) {
        super(c, attrs);

        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setOnTouchListener(this);
        // Set up a default Paint object
        // Init pens/brushes/...
        brushPaint = new Paint(  );
        brushPaint.setAntiAlias(true);
        brushPaint.setDither(true);
        brushPaint.setColor(Color.BLUE);
        brushPaint.setStyle( Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);

        // The application object must be an AwtApplication or the cast throws; its settings choose
        // the brush width, blur and color below.
        AwtApplication app= (AwtApplication) getContext().getApplicationContext();
        assert app!=null;
        PaintSettings painter = app.getPainter();
        int brushType=painter.getBrushStyle();

        if (2==brushType) {
            brushPaint.setStrokeWidth(8f);
            brushPaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));
        }else if (1==brushType){
            brushPaint.setStrokeWidth(2f);
            brushPaint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.INNER));
        } else if (3==brushType){
            brushPaint.setStrokeWidth(14f);
        } else {
            brushPaint.setStrokeWidth(6f);
        }

        brushPaint.setColor(painter.getBrushColor());

        gridPaint = GuidePaintFactory.createGuidePaint();
        dashPaint = GuidePaintFactory.createGuidePaint();
        DashPathEffect effect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 0);
        dashPaint.setPathEffect(effect);

        offscreenCanvas= new Canvas();
        currentPath = new Path();
        Paint pathColor = new Paint(brushPaint);
        paths.add(new Pair<Path, Paint>(currentPath,pathColor));
        drawingEnabled = true;
        recordedPoints= new ArrayList<Short>();
    }

    /**
     * Fits the largest square inside the padded area by growing the padding on the longer axis.
     * Example: width 600, height 1000 and no padding give side 600 and an extra 200 at top and
     * bottom, so the square spans y 200 to 800.
     */
    protected void onDraw(Canvas canvas) {

        int padding_top=getPaddingTop();
        int padding_bottom=getPaddingBottom();
        int padding_left=getPaddingLeft();
        int padding_right=getPaddingRight();

        int height=getHeight();
        int width=getWidth();
        int mL;

        // The actual editing area is always a square
        // Cut stuff off according to padding settings and add padding for the screen
        if (height-padding_bottom-padding_top>width-padding_left-padding_right) {
            // Pick the width and center
            mL=width-padding_left-padding_right;
            int xs=(height-padding_bottom-padding_top-width+padding_left+padding_right)/2;
            padding_bottom=padding_bottom+xs;
            padding_top=padding_top+xs;
        } else {
            int xs=(width-padding_left-padding_right-(height-padding_bottom-padding_top))/2;
            padding_right=xs+padding_right;
            padding_left=xs+padding_left;

            mL=height-padding_bottom-padding_top;
        }

        int mY = padding_top + mL/2;
        int mX = padding_left + mL/2;


        areaLeft=padding_left;
        areaRight=width-padding_right;
        areaTop=padding_top;
        areaBottom=height-padding_bottom;

            canvas.drawRect(padding_left,
    		    padding_top,
    		    width-padding_right,
    		    height-padding_bottom,
    		    gridPaint);


            Path vLine = new Path();
            vLine.moveTo(padding_left, mY);
            vLine.lineTo(width-padding_right, mY);
            canvas.drawPath(vLine, dashPaint);

            vLine.moveTo(mX, padding_top);
            vLine.lineTo(mX, height-padding_bottom);
            canvas.drawPath(vLine, dashPaint);




        for (Pair<Path,Paint> aPath : paths) {
            canvas.drawPath(aPath.first,aPath.second);
        }
    }

    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }



    public boolean onTouch(View v, MotionEvent event) {
        if (!drawingEnabled) return true;

        float x = event.getX();
        float y = event.getY();

        // Events outside the square are dropped, ACTION_UP included, so a stroke lifted outside
        // skips the finishing step below.
        if (x<areaLeft || x>areaRight || y<areaTop || y>areaBottom) return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Lists the current Path object with a fresh brush copy, then clears it and starts
                // the new stroke at the touch point.
                Paint pathPaint=new Paint(brushPaint);
                paths.add(new Pair<Path, Paint>(currentPath,pathPaint));
                currentPath.reset();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                recordedPoints.add((short)x);
                recordedPoints.add((short)y);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A last coordinate of exactly 0 is treated as having no start point, so no curve
                // is added for that move.
                if (lastX != 0 && lastY != 0) {
                    float dx = Math.abs(x - lastX);
                    float dy = Math.abs(y - lastY);
                    // Only extend the path once the finger moved at least 4 pixels
                    if (dx>=4f || dy>=4f) {
                        // Curves to the midpoint of the last and current points with the last
                        // point as control, so last (10,10) and current (20,14) end the segment at
                        // (15,12).
                        currentPath.quadTo(lastX, lastY, (x+lastX)/2, (y+lastY)/2);
                        // The last point moves only when a segment is added, so several small
                        // moves add up until one axis reaches the threshold.
                        lastX = x;
                        lastY = y;

                    }
                }
                recordedPoints.add((short)x);
                recordedPoints.add((short)y);
                invalidate();

                break;
            }
            case MotionEvent.ACTION_UP: {
                if (lastX != 0 && lastY != 0) {
                    // Ends the stroke at the last smoothed point and also paints it into the
                    // offscreen canvas.
                    currentPath.lineTo(lastX, lastY);

                    offscreenCanvas.drawPath(currentPath, brushPaint);

                    // A new Path object is listed with its own brush copy, leaving the finished
                    // path in the list untouched.
                    currentPath = new Path();
                    Paint strokePaint = new Paint(brushPaint);
                    paths.add(new Pair<Path, Paint>(currentPath,strokePaint));

                }
                // Stroke separator pair in the point list.
                recordedPoints.add((short)-1);
                recordedPoints.add((short)0);
                invalidate();

                break;
            }
        }

        return true;
    }


}
