/*
 * Immutable value pairing a pickup code reference with its status; equality and hashing both cover
 * the two fields.
 */
package app.pickup3;

import app.pickup.PickupStatus;

import app.transit.DataRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class PickupCodeUpdateData {
  public static final DataRegistry INITIAL_RANGE = new DataRegistry(1, 0);
  public static final String TAG = PickupCodeUpdateData.class.getName();
  public final String pickupCodeRef;
  public final PickupStatus pickupCodeStatus;

  public PickupCodeUpdateData(final String pickupCodeRef, final PickupStatus pickupCodeStatus) {
    this.pickupCodeRef = pickupCodeRef;
    this.pickupCodeStatus = pickupCodeStatus;
  }

  /**
   * The reference is compared null-safely through areEqual; the status is compared with ==, by
   * identity.
   */
  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof PickupCodeUpdateData)) {
      return false;
    } else if (!Intrinsics.areEqual(this.pickupCodeRef, ((PickupCodeUpdateData) other).pickupCodeRef)) {
      return false;
    } else {
      return this.pickupCodeStatus == ((PickupCodeUpdateData) other).pickupCodeStatus;
    }
  }

  @Override
  public final int hashCode() {
    // Consistent with equals: for reference hash r and status hash s the result is 31 * r + s, so
    // equal pairs hash alike.
    return this.pickupCodeStatus.hashCode() + (this.pickupCodeRef.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return "PickupCodeUpdateData(pickupCodeRef=" +
            this.pickupCodeRef +
            ", pickupCodeStatus=" +
            this.pickupCodeStatus +
            ")";
  }
}
