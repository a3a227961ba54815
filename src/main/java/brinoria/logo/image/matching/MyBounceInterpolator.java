package brinoria.logo.image.matching;

import android.view.animation.Interpolator;

/**
 * A bounce that settles at 1: a cosine wave of the given frequency whose swing dies away
 * exponentially, faster for a smaller amplitude.
 */
class MyBounceInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 this is 0. With amplitude 0.2 and frequency 20, time 1 gives 1 - e^-5 × cos
        // 20, about 0.997.
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
