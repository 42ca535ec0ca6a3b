/*
 * Turns a circle's center, radius and an angle in degrees into the PointF where an arc ends. The
 * five-argument form adds a start offset, wraps the sum, then calls the four-argument form.
 */
package com.ixvoza.dshipin;

import android.graphics.PointF;

public class ChartUtils {
    // 计算弧线终点位置
    public static PointF calcArcEndPointXY(float cirX, float cirY, float radius, float cirAngle){
        // Each range folds the angle to an acute one and sets the signs, with y growing as the
        // angle goes from 0 to 180. The exact 90, 180 and 270 cases skip trig. For example, center
        // (100,100), radius 50 and angle 30 give about (143.3, 125).
        float posX = 0f, posY = 0f;
        if (cirAngle < 90) {
            posX = cirX + (float)Math.cos((float)(cirAngle * Math.PI / 180)) * radius;
            posY = cirY + (float)Math.sin((float)(cirAngle * Math.PI / 180)) * radius;
        } else if (cirAngle == 90) {
            posX = cirX;
            posY = cirY + radius;
        } else if (cirAngle > 90 && cirAngle < 180) {
            cirAngle = 180 - cirAngle;
            posX = cirX - (float)Math.cos((float)(cirAngle * Math.PI / 180)) * radius;
            posY = cirY + (float)Math.sin((float)(cirAngle * Math.PI / 180)) * radius;
        } else if (cirAngle == 180) {
            posX = cirX - radius;
            posY = cirY;
        } else if (cirAngle > 180 && cirAngle < 270) {
            cirAngle = cirAngle - 180;
            posX = cirX - (float)Math.cos((float)(cirAngle * Math.PI / 180)) * radius;
            posY = cirY - (float)Math.sin((float)(cirAngle * Math.PI / 180)) * radius;
        } else if (cirAngle == 270) {
            posX = cirX;
            posY = cirY - radius;
        } else {
            cirAngle = 360 - cirAngle;
            posX = cirX + (float)Math.cos((float)(cirAngle * Math.PI / 180)) * radius;
            posY = cirY - (float)Math.sin((float)(cirAngle * Math.PI / 180)) * radius;
        }
        return new PointF(posX,posY);
    }

    public static PointF calcArcEndPointXY(float cirX, float cirY, float radius, float offsetAngle, float cirAngle) {
        // Java % keeps the sign of the left operand. An offset of 270 plus an angle of 120 gives
        // 30, while a negative sum stays negative.
        float xAngle = (cirAngle + offsetAngle) % 360;
        return calcArcEndPointXY(cirX,cirY,radius,xAngle);
    }
}
