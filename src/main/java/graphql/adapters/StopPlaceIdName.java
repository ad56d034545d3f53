package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder for a stop place's id and name; toString labels it StopPlace1.
 */
public final class StopPlaceIdName {
  public final String id;

  public final String name;

  public StopPlaceIdName(String id, String name) {
    super();
    this.id = id;
    this.name = name;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof StopPlaceIdName)) {
      return false;
    } else {
      StopPlaceIdName other = (StopPlaceIdName) obj;
      if (!Intrinsics.areEqual(this.id, other.id)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.name, other.name);
      }
    }
  }

  @Override
  public final int hashCode() {
    // Uses hashCode on id and name without a null guard, so both must be non-null before hashing.
    int result = id.hashCode() * 31;
    return result + name.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("StopPlace1(id=");
    sb.append(this.id);
    sb.append(", name=");
    return ff.t_2.m(sb, name, ')');
  }
}
