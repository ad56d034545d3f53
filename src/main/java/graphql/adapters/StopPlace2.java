package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stop place with an optional parent; parent is the only field hashed with a null guard.
 */
public final class StopPlace2 {
  public final String id;

  public final String name;

  public final ParentRef parent;

  public StopPlace2(String id, String name, ParentRef parent) {
    super();
    this.id = id;
    this.name = name;
    this.parent = parent;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof StopPlace2)) {
      return false;
    } else {
      StopPlace2 other = (StopPlace2) obj;
      if (!Intrinsics.areEqual(this.id, other.id)) {
        return false;
      } else if (!Intrinsics.areEqual(this.name, other.name)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.parent, other.parent);
      }
    }
  }

  @Override
  public final int hashCode() {
    int result = id.hashCode() * 31;
    // Folds name into the running hash with multiplier 31, continuing the id * 31 step.
    int result2 = a0.t_2.j(name, result, 31);
    ParentRef parentRef = parent;
    // A null parent contributes 0, so a stop place without a parent still hashes without error.
    return result2 + (parentRef == null ? 0 : parentRef.hashCode());
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("StopPlace(id=");
    sb.append(id);
    sb.append(", name=");
    sb.append(name);
    sb.append(", parent=");
    sb.append(parent);
    sb.append(')');
    return sb.toString();
  }
}
