/*
 * Holds a fixed palette of light colors and two ways to measure how far apart two colors are. One
 * is a weighted Euclidean distance on RGB components; the other is a straight-line distance after
 * placing HSV colors inside a cone. The distance methods take their colors as arguments and read
 * neither array. Both arrays are public and not final, so any caller can replace or change their
 * entries.
 */
package com.beltenor.apps.commoninterface.vehiclesetting.util;

import android.graphics.Color;

/**
 * allColors has 64 entries and LightsColor lists every whole number from 1 to 64 exactly once, so
 * the two tables match in size.
 */
public class ColorModelUtils {



    /**
     * 64种灯光颜色集合
     */
    public static int[] allColors = new int[]{
            Color.rgb(191,229,255),
            Color.rgb(255,204,168),
            Color.rgb(255,185,128),
            Color.rgb(255,163,100),
            Color.rgb(255,149,80),
            Color.rgb(255,135,60),
            Color.rgb(255,115,40),
            Color.rgb(255,139,17),
            Color.rgb(201,255,34),
            Color.rgb(60,255,33),
            Color.rgb(0,255,51),
            Color.rgb(0,255,33),
            Color.rgb(0,255,20),
            Color.rgb(0,255,101),
            Color.rgb(1,255,124),
            Color.rgb(71,255,108),
            Color.rgb(0,255,230),
            Color.rgb(0,204,255),
            Color.rgb(77,208,255),
            Color.rgb(41,159,255),
            Color.rgb(0,135,255),
            Color.rgb(15,71,255),
            Color.rgb(48,64,255),
            Color.rgb(112,57,255),
            Color.rgb(70,39,255),
            Color.rgb(30,39,255),
            Color.rgb(0,36,255),
            Color.rgb(28,28,255),
            Color.rgb(8,23,255),
            Color.rgb(0,20,255),
            Color.rgb(0,15,255),
            Color.rgb(0,6,255),
            Color.rgb(1,12,255),
            Color.rgb(20,13,255),
            Color.rgb(51,14,255),
            Color.rgb(99,16,255),
            Color.rgb(141,18,254),
            Color.rgb(255,24,254),
            Color.rgb(255,17,116),
            Color.rgb(255,15,52),
            Color.rgb(255,13,25),
            Color.rgb(255,9,0),
            Color.rgb(255,14,1),
            Color.rgb(255,14,4),
            Color.rgb(255,29,28),
            Color.rgb(255,32,24),
            Color.rgb(255,32,13),
            Color.rgb(255,42,4),
            Color.rgb(255,41,16),
            Color.rgb(255,52,12),
            Color.rgb(255,54,19),
            Color.rgb(255,70,8),
            Color.rgb(255,93,11),
            Color.rgb(255,74,32),
            Color.rgb(255,53,47),
            Color.rgb(255,31,68),
            Color.rgb(255,41,126),
            Color.rgb(255,66,198),
            Color.rgb(255,42,206),
            Color.rgb(227,73,255),
            Color.rgb(218,98,255),
            Color.rgb(79,104,255),
            Color.rgb(89,136,255),
            Color.rgb(240,255,250),
    };


    /**
     * 各个灯光的颜色对应表
     */
    public static int[] LightsColor = new int[]{
             3,   2,   1,  64,  63,  62,  61,  52,  51,  50,
            47,  49,  48,  44,  45,  46,  43,  42,  40,  39,
            41,  38,   7,  11,  10,   8,  37,   9,  32,  36,
            35,  34,  33,  31,  30,  29,  28,  27,  26,  25,
            23,  20,  21,  22,  19,  24,  57,  55,  58,  56,
            59,  54,  53,  60,  18,  17,  16,  14,  15,  13,
            12,   6,   5,   4

    };

    /**
     * 夹角
     */
    private static final double angle = 30.0D;

    /**
     * h  z轴最高只有1，那h 是最大高度
     */
    private static final double h = 100 * Math.cos( angle/180*Math.PI)  ;


    /**
     * r 圆的半径
     */
    private static final double r = 100 *  Math.sin( angle/180*Math.PI)  ;

    /**
     * R is the cone's slant length: r² + h² = 100²(sin² + cos²) = 100², with r = 50 and h ≈ 86.60
     * for the 30 degree angle.
     */
    private static final double R = 100 * 1.0D;


    /**
     * rgb 值算两点的欧式距离 加了权
     * @param color1 比较的颜色1
     * @param color2 比较的颜色2
     * @return 欧式距离  distance  distance = sqrt((2+rmean/256)*(R1-R2)^2+4*(G1-G2)^2+(2+(255-rmean)/256)*(B1-B2)^2)  where rmean = (R1+R2) / 2
     */
    public static double distanceOf(int color1, int color2){
        float rmean = (Color.red(color1)+Color.red(color2))/2;
        // These locals shadow the static cone fields; here r is only the red difference.
        float r = Color.red(color1)-Color.red(color2);
        float g = Color.green(color1)-Color.green(color2);
        float b = Color.blue(color1)-Color.blue(color2);
        // Green differences weigh 4, while red and blue weigh between 2 and 3 depending on the
        // mean red. Pure green against black gives sqrt(4·255²) = 510, while pure blue against
        // black, with rmean 0, gives sqrt((2 + 255/256)·255²) ≈ 441.4.
        return Math.sqrt((2+rmean/256)*r*r+4*g*g+(2+(255-rmean)/256)*b*b);
    }

    /**
     * 求两点距离  HSV值转圆锥坐标点算法 .
     * @param hsv1 色彩1 的HSV值
     * @param hsv2 色彩2 的HSV值
     * @return  distance
     *
     * h   = 100 * cos (angle/180*PI)
     * r   = 100 * sin (angle/180*PI)
     * ( x = r * v * s *cos( H/180*PI)      y = r * v * s *sin( H/180*PI)          z = h *(1-v)
     */
    public static double distanceOf(float[] hsv1,float[] hsv2 ) {

        // Each HSV triple is read as hue in degrees, then saturation and value in 0..1. Hue sets
        // the angle around the axis, and v·s sets the distance from it, scaled by r = 50.
        double x1 =r*hsv1[2] * hsv1[1] * Math.cos (hsv1[0]/180*Math.PI);
        double y1 =r*hsv1[2] * hsv1[1] *  Math.sin (hsv1[0]/180*Math.PI);
        // Height falls as value rises: v = 1 lies on the base at z = 0 and v = 0 at the apex z =
        // h. Every color with v = 0 therefore maps to the same point, whatever its hue or
        // saturation.
        double z1 =h *( 1 - hsv1[2]);
        double x2 =r*hsv2[2] * hsv2[1] *  Math.cos (hsv2[0]/180*Math.PI);
        double y2 =r*hsv2[2] * hsv2[1] *  Math.sin (hsv2[0]/180*Math.PI);
        double z2 =h *( 1 - hsv2[2]);

        // For example, full red (0, 1, 1) sits at (50, 0, 0) and black at (0, 0, 86.60), giving a
        // distance of 100. Red to cyan (180, 1, 1), which sits at (-50, 0, 0), is also 100.
        return Math.sqrt( (x1-x2)*(x1-x2) +  (y1-y2)*(y1-y2) + (z1-z2)*(z1-z2)   );
    }


}
