/*
 * Holds a situation's GraphQL type name together with its SituationFragment as an immutable value
 * with equality, hashing and a string form.
 */
package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;

public final class Situation3 {
  public final String typename;

  public final SituationFragment situationFragment;

  public Situation3(String typename, SituationFragment situationFragment) {
    super();
    this.typename = typename;
    this.situationFragment = situationFragment;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof Situation3)) {
      return false;
    } else {
      Situation3 other = (Situation3) obj;
      if (!Intrinsics.areEqual(this.typename, other.typename)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.situationFragment, other.situationFragment);
      }
    }
  }

  @Override
  public final int hashCode() {
    // The hash is 31 times the type name's hash plus the fragment's, so both must be non-null when
    // it is computed; for type name "a" the first part is 97 * 31 = 3007.
    int result = typename.hashCode() * 31;
    return result + situationFragment.hashCode();
  }

  @Override
  public final String toString() {
    // toString labels the value as Situation and shows the type name under its JSON name,
    // __typename.
    StringBuilder sb = new StringBuilder("Situation(__typename=");
    sb.append(typename);
    sb.append(", situationFragment=");
    sb.append(situationFragment);
    sb.append(')');
    return sb.toString();
  }
}
