package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;

/**
 * Colour pair; both colours may be null.
 */
public final class Presentation {
  public final String colour;

  public final String textColour;

  public Presentation(String colour, String textColour) {
    super();
    this.colour = colour;
    this.textColour = textColour;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof Presentation)) {
      return false;
    } else {
      Presentation other = (Presentation) obj;
      if (!Intrinsics.areEqual(this.colour, other.colour)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.textColour, other.textColour);
      }
    }
  }

  @Override
  public final int hashCode() {
    String str = this.colour;
    // Each null colour contributes 0, so a fully empty presentation hashes to 0.
    int result = (str == null ? 0 : str.hashCode()) * 31;
    String str2 = this.textColour;
    return result + (str2 != null ? str2.hashCode() : 0);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Presentation(colour=");
    sb.append(this.colour);
    sb.append(", textColour=");
    return ff.t_2.m(sb, textColour, ')');
  }
}
