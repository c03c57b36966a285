/*
 * Maps animation progress through two square-root curves, fast near 0 and 1 and slower mid-way;
 * for example, 0.125 gives 0.25.
 */
package com.melmenix.ltcniclphlebio.helper;

import android.view.animation.Interpolator;

public class HesitateInterpolator implements Interpolator {
    private static  double POW = .5;

    @Override
    public float getInterpolation(float v) {
        if(v < 0.5) {
            return (float)Math.pow(2*v, POW) * .5f;
        } else {
            return 1f + (float)Math.pow(2*(1 - v), POW) * -.5f;
        }
    }

}
