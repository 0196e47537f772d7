package net.renvizo.util.util.math;

import java.util.Random;

/**
 * Small maths helpers. The random helpers draw from a shared generator, which updateRandom can
 * point at an entity's own generator for a while and then set back.
 */
public class Maths
{
    private static final Random DEFAULT_RANDOM = new Random();
    /**
     * Not final so updateRandom can swap it. Every random helper reads whichever generator was set
     * last, so a caller that swaps it must set it back.
     */
    private static Random random = DEFAULT_RANDOM;

    /**
     * The squared length of a motion vector.
     */
    public static double speedSq(double x, double y, double z)
    {
        // Squared so no root is taken: compare it with a squared limit. Example: 3, 4, 0 gives 25,
        // a speed of 5.
        return x * x + y * y + z * z;
    }

    /**
     * A whole number from 0 up to, but not including, bound; 0 when bound is 0 or less.
     */
    public static int random(int bound)
    {
        // nextInt rejects a bound of 0 or less, so such bounds return 0 without drawing. random(1)
        // always gives 0.
        return bound <= 0 ? 0 : random.nextInt(bound);
    }

    /**
     * A number from min up to, but not including, max.
     */
    public static float random(float min, float max)
    {
        // Example: min 2, max 5 gives 2 plus a draw from [0, 3). With max below min the result
        // falls in (max, min] instead.
        return min + random.nextFloat() * (max - min);
    }

    /**
     * Draws the next numbers from the given generator; null sets the shared one back.
     */
    public static void updateRandom(Random rand)
    {
        random = rand != null ? rand : DEFAULT_RANDOM;
    }

    /**
     * Sets the shared generator back.
     */
    public static void updateRandom()
    {
        random = DEFAULT_RANDOM;
    }
}
