/*
 * Holds a start and an end time as untyped values, either of which may be null, with equality,
 * hashing and a string form.
 */
package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;

public final class ValidityPeriod {
  public final Object startTime;

  public final Object endTime;

  public ValidityPeriod(Object startTime, Object endTime) {
    super();
    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof ValidityPeriod)) {
      return false;
    } else {
      ValidityPeriod other = (ValidityPeriod) obj;
      if (!Intrinsics.areEqual(this.startTime, other.startTime)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.endTime, other.endTime);
      }
    }
  }

  @Override
  public final int hashCode() {
    Object obj = this.startTime;
    // Null times count as 0 in the hash, so a period with neither time hashes to 0; equality
    // compares each time with its own equals.
    int result = (obj == null ? 0 : obj.hashCode()) * 31;
    Object obj2 = this.endTime;
    return result + (obj2 != null ? obj2.hashCode() : 0);
  }

  @Override
  public final String toString() {
    // Both times are printed through their own toString, or as null.
    StringBuilder sb = new StringBuilder("ValidityPeriod(startTime=");
    sb.append(startTime);
    sb.append(", endTime=");
    sb.append(endTime);
    sb.append(')');
    return sb.toString();
  }
}
