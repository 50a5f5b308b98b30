/*
 * Draws a pie chart of PieSegment amounts as a View. setSlices stores the list, fills each
 * segment's percent with its share of the total and asks for a redraw. onDraw then sweeps the
 * slices clockwise from the top, labelling each big enough slice with its whole-number percentage.
 */
package com.wellebex.winner.application.widget.quote.dde;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class PieChartView extends View {
    private Paint paint;
    private List<PieSegment> slices;

    public PieChartView(Context context , AttributeSet attrs) {
        super(context , attrs);
        this.initPaint();
    }

    public PieChartView(Context context , AttributeSet attrs , int defStyle) {
        super(context , attrs , defStyle);
        this.initPaint();
    }


    private void initPaint() {

        this.paint = new Paint();
    }

    /**
     * The list is kept, not copied, and its segments' percent fields are overwritten; a null or
     * empty list is stored without asking for a redraw.
     */
    public void setSlices(List<PieSegment> slices) {
        this.slices = slices;

        if (null != this.slices && this.slices.size()> 0) {
        	double sum = 0d;
            for (int i = 0; i < this.slices.size(); i++) {
             sum =sum + this.slices.get(i).getAmount(); 
            }

            for (int i = 0; i < this.slices.size(); i++) {
                // Example: amounts 30 and 10 give a sum of 40 and percents 0.75 and 0.25.
                this.slices.get(i).percent = (float)(this.slices.get(i).getAmount() / sum);
            }
            this.postInvalidate();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (null == this.slices || this.slices.size() <= 0) {
            return;
        }

        // The pie fits the smaller view side minus a 10-pixel margin, but never goes below 100: a
        // 300x200 view gives 190, an 80x80 view gives 100.
        int size = Math.min(this.getWidth() , this.getHeight()) - 10;

        if (size < 100) {
            size = 100;
        }

        RectF oval = new RectF(5 , 5 , size , size);

        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(1);
        this.paint.setTextSize(16);
        this.paint.setTextAlign(Paint.Align.CENTER);


        // 270 degrees is straight up in Canvas angles, which grow clockwise from the 3 o'clock
        // direction.
        int startAngle = 270;
        int sweepAngle = 0;
        int result = 0;
        double ratioX = 0 , ratioY = 0;     //百分比文字在饼图上的坐标
        double centerX = size / 2;
        double centerY =  size / 2;
        // Labels sit two thirds of the way out from the centre; for size 190, centre 95 gives
        // radius about 63.3.
        double radius = centerX*2/3;
        String percentage = "";                                             //扇区所占的百分比


        for (int i = 0; i < this.slices.size(); i++) {

            this.paint.setColor(this.slices.get(i).getColor());
            // Sweep is rounded to whole degrees: 0.25 gives 90.5, truncated to 90.
            sweepAngle = (int)(this.slices.get(i).percent * 360 + 0.5);
            canvas.drawArc(oval , startAngle , sweepAngle , true , this.paint);

            this.paint.setColor(0xFFFFFFFF);
            this.paint.setTextSize(14);

            // The label goes at the slice's middle angle; sweepAngle / 2 is integer division, so a
            // 91-degree sweep uses 45.
            ratioX = centerX + Math.cos(Math.PI / 180 * (startAngle + sweepAngle / 2)) * radius;
            ratioY = centerY + Math.sin(Math.PI / 180 * (startAngle + sweepAngle / 2)) * radius;

            percentage = String.valueOf((int)(this.slices.get(i).percent * 100));

             // The percentage is truncated, so 0.049 gives 4 and its label is skipped.
             if(5 <= ((int)(this.slices.get(i).percent * 100)))  // 比例小于5%时不绘制文字
                canvas.drawText(percentage+ "%" , (float) ratioX , (float) ratioY , this.paint);

            // Wrapping with %360 keeps the next start angle in 0 to 359.
            result = (startAngle+sweepAngle)%360;

            startAngle = result;


        }
    }


}
