/*
 * Immutable latitude and longitude pair with value equality, hashing and a readable string.
 */
package model;

public final class InputCoordinates {

    public final double latitude;
    public final double longitude;

    public InputCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("InputCoordinates(latitude=").append(this.latitude).append(", longitude=").append(this.longitude).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Folds both Double hash codes with factor 31. This agrees with equals, since both go by
        // the doubles' bit patterns.
        return (Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InputCoordinates)) {
            return false;
        } else {
            InputCoordinates coordinates = (InputCoordinates) other;
            // Double.compare is used in place of ==, so NaN equals NaN, and 0.0 and -0.0 count as
            // different.
            if (Double.compare(this.latitude, coordinates.latitude) != 0) {
                return false;
            } else {
                return Double.compare(this.longitude, coordinates.longitude) == 0;
            }
        }
    }
}
