/*
 * Holds a type name and a MultilingualString as an immutable value with equality, hashing and a
 * string form.
 */
package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;

public final class Summary {
  public final String typename;

  public final MultilingualString multilingualStringFragment;

  public Summary(String typename, MultilingualString multilingualStringFragment) {
    super();
    this.typename = typename;
    this.multilingualStringFragment = multilingualStringFragment;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof Summary)) {
      return false;
    } else {
      Summary other = (Summary) obj;
      if (!Intrinsics.areEqual(this.typename, other.typename)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.multilingualStringFragment, other.multilingualStringFragment);
      }
    }
  }

  @Override
  public final int hashCode() {
    // Both fields must be non-null here. The result is 31 * typename hash + fragment hash, the
    // same sum as in the other holders with its terms added in the other order.
    int result = typename.hashCode() * 31;
    return multilingualStringFragment.hashCode() + result;
  }

  @Override
  public final String toString() {
    // The type name is shown under its JSON name, __typename.
    return "Summary(__typename=" + typename + ", multilingualStringFragment=" + multilingualStringFragment + ')';
  }
}
