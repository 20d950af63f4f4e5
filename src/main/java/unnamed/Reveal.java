/*
 * Holder for a circular reveal's center and radius. Its fields are public and mutable, and set
 * copies another instance's three values, so one object can be reused.
 */
package unnamed;

/**
 * Circular reveal values.
 */
public final class Reveal {
    private Reveal() {}

    /** The reveal circle: its center and radius. */
    public static class RevealInfo {
        public float centerX;
        public float centerY;
        public float radius;

        public RevealInfo(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }

        public void set(RevealInfo other) {
            centerX = other.centerX;
            centerY = other.centerY;
            radius = other.radius;
        }
    }
}
