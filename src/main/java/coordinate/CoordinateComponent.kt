/*
 * Wraps one coordinate as a Double so that it carries its own text form.
 */
package coordinate

/**
 * One coordinate value, a latitude or a longitude in degrees. The geocoder sends it as a JSON
 * string; CoordinateComponentTypeAdapter turns it into this and back, so toString gives the
 * number's text.
 */
data class CoordinateComponent(val value: Double) {
    /**
     * Double.toString, so 69.65 gives "69.65", while very small values such as 0.0001 give
     * exponent form ("1.0E-4").
     */
    override fun toString(): String = value.toString()
}
