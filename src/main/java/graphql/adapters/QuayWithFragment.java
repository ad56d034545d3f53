/*
 * Holds a quay's GraphQL type name together with its QuayFragment as an immutable value;
 * QuayAdapter.fromJson builds it and QuayAdapter.toJson writes it.
 */
package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.reise.graphql.fragment.QuayFragment;

public final class QuayWithFragment {
  public final String typename;

  public final QuayFragment quayFragment;

  public QuayWithFragment(String typename, QuayFragment quayFragment) {
    super();
    this.typename = typename;
    this.quayFragment = quayFragment;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof QuayWithFragment)) {
      return false;
    } else {
      QuayWithFragment other = (QuayWithFragment) obj;
      if (!Intrinsics.areEqual(this.typename, other.typename)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.quayFragment, other.quayFragment);
      }
    }
  }

  @Override
  public final int hashCode() {
    // Both fields must be non-null for hashCode, which combines them as 31 * typename hash +
    // fragment hash.
    int result = typename.hashCode() * 31;
    return result + quayFragment.hashCode();
  }

  @Override
  public final String toString() {
    // toString labels the value as Quay and shows the type name under its JSON name, __typename,
    // rather than the Java field name.
    StringBuilder sb = new StringBuilder("Quay(__typename=");
    sb.append(typename);
    sb.append(", quayFragment=");
    sb.append(quayFragment);
    sb.append(')');
    return sb.toString();
  }
}
