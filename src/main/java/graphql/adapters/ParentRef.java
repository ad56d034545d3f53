package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a parent id and name; both take part in equality and hashing.
 */
public final class ParentRef {
  public final String id;

  public final String name;

  public ParentRef(String id, String name) {
    super();
    this.id = id;
    this.name = name;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof ParentRef)) {
      return false;
    } else {
      ParentRef other = (ParentRef) obj;
      if (!Intrinsics.areEqual(this.id, other.id)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.name, other.name);
      }
    }
  }

  @Override
  public final int hashCode() {
    // Hashing calls hashCode on both fields directly, so a null id or name throws here even though
    // equals tolerates them.
    int result = id.hashCode() * 31;
    return result + name.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Parent(id=");
    sb.append(this.id);
    sb.append(", name=");
    return ff.t_2.m(sb, name, ')');
  }
}
