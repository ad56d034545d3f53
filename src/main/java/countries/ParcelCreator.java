/*
 * Rebuilds many unrelated Parcelable types from a Parcel, choosing the type by the integer id
 * passed at construction, so one class serves as the CREATOR for all of them. Each owning type
 * passes its own id, as CountryCode does with 0 and CountryList with 1, and newArray and
 * createFromParcel switch on that same id. Each createFromParcel branch reads values in exactly
 * the order the type's writer writes them. A nullable value is preceded by an int flag where 0
 * means null, and booleans travel as ints where nonzero means true. Nested values are read through
 * the nested type's own CREATOR, which advances the same parcel position in place.
 */
package countries;

import helpers.HashCodeHelper;

import payment.AfterPayMethod;
import payment.CreditCardMethod;
import payment.InvoiceMethod;
import payment.PayPalMethod;
import payment.PaymentMethodType;
import payment.PaymentOptions;
import payment.SavedCardMethod;
import payment.VippsMethod;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ActionDef;
import app.model.Zone;
import app.model.StopPoint;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import no.calvadex.mobile.model.restore.DeviceBackup;

import app.ticket2.PaymentSchedule;
import app.ticket2.IntPairMap;
import app.ticket2.LocationInfo;

import app.products.model.Price;
import app.products.model.SeatSelection;
import app.products.model.Validity;
import app.products.model.ProductOwnerDef;
import app.products.model.ProductTemplateDef;
import app.products.model.ProfileDef;
import app.products.model.ProfileTextDef;

import app.transit.AbstractPickedLocation;
import app.transit.AutoDetectedZone;
import app.transit.ForeignZone;
import app.transit.InvalidStop;
import app.transit.StopItem;
import app.transit.StopSelection;
import app.transit.ZoneItem;

import ticket.TicketValidAreaDetails;
// SET ASIDE #11
// SET ASIDE #1
import kotlin.jvm.internal.Intrinsics;
import app.transit.DataRegistry;
// SET ASIDE #2
import app.model.json.NotificationOption;
import app.pickup.PickupCode;
import app.pickup.PickupStatus;
// SET ASIDE #3
import app.cart.ProfileCounts;
import app.ticket.ZoneType;

/**
 * Holds no state besides typeId, so one instance per id can be shared as a static CREATOR.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int typeId;

    /**
     * The id is fixed for the creator's life; an id that matches no case falls to the default
     * branch of both methods, which builds DeviceBackup values.
     */
    public ParcelCreator(int typeId) {
        this.typeId = typeId;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.typeId) {
            case 0:
                return new CountryCode[i];
            case 1:
                return new CountryList[i];
            case 2:
                return new NotificationOption[i];
            case 3:
                return new SeatSelection[i];
            case 4:
                return new Price[i];
            case 5:
                return new Validity[i];
            case 6:
                return new ProductOwnerDef[i];
            case 7:
                return new ProductTemplateDef[i];
            case 8:
                return new ProfileDef[i];
            case 9:
                return new ProfileTextDef[i];
            // SET ASIDE #4
            case 12:
                return new StopSelection[i];
            case 13:
                return new AutoDetectedZone[i];
            case 14:
                return new ForeignZone[i];
            case 15:
                return new InvalidStop[i];
            case 16:
                return new StopItem[i];
            case 17:
                return new ZoneItem[i];
            case 18:
                return new CreditCardMethod[i];
            case 19:
                return new AfterPayMethod[i];
            case 20:
                return new InvoiceMethod[i];
            case 21:
                return new SavedCardMethod[i];
            case 22:
                return new PayPalMethod[i];
            case 23:
                return new PaymentOptions[i];
            case 24:
                return new VippsMethod[i];
            case 25:
                return new PickupCode[i];
            case 26:
                return new PickupStatus[i];
            // SET ASIDE #9
            // SET ASIDE #5
            // Ids 29 and up, and negative ids, all land here.
            default:
                return new DeviceBackup[i];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Boolean bool;
        Long l;
        Integer num;
        Long l2;
        StopItem stopItem;
        ZoneItem zoneItem;
        // SET ASIDE #6
        int i = 0;
        switch (this.typeId) {
            case 0:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                DataRegistry creationExtrasLambda = CountryCode.defaultInstance;
                // Java evaluates arguments left to right, so the three reads land in countryCode,
                // countryName and isoCode, the order CountryCode.writeToParcel writes them.
                return new CountryCode(parcel.readString(), parcel.readString(), parcel.readString());
            case 1:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The entry count comes first; a count of 0 skips the loop and gives an empty
                // list.
                int readInt2 = parcel.readInt();
                ArrayList arrayList = new ArrayList(readInt2);
                while (i != readInt2) {
                    // The loop ends only when the index returned by HashCodeHelper.readInto equals
                    // the count exactly; with a count of 3 it must return 1, 2, then 3.
                    i = HashCodeHelper.readInto(CountryCode.CREATOR, parcel, arrayList, i, 1);
                }
                return new CountryList(arrayList);
            case 2:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int readInt3 = parcel.readInt();
                String readString = parcel.readString();
                // A flag of 0 means the optional Integer was absent; any other flag means its int
                // value follows.
                if (parcel.readInt() == 0) {
                    num = null;
                } else {
                    num = Integer.valueOf(parcel.readInt());
                }
                int readInt4 = parcel.readInt();
                int readInt5 = parcel.readInt();
                // Reads a count, then that many ints: a count of 2 followed by 5 and 10 gives [5,
                // 10]. A negative count throws IllegalArgumentException from the ArrayList
                // constructor.
                ArrayList arrayList2 = new ArrayList(readInt5);
                while (i != readInt5) {
                    arrayList2.add(Integer.valueOf(parcel.readInt()));
                    i++;
                }
                return new NotificationOption(readInt3, readString, num, readInt4, arrayList2);
            case 3:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int readInt6 = parcel.readInt();
                // Same counted int list layout as the list in case 2, and it is the only thing a
                // SeatSelection holds.
                ArrayList arrayList3 = new ArrayList(readInt6);
                while (i != readInt6) {
                    arrayList3.add(Integer.valueOf(parcel.readInt()));
                    i++;
                }
                return new SeatSelection(arrayList3);
            case 4:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int readInt7 = parcel.readInt();
                // A Price is a required int followed by an optional Integer behind the usual
                // presence flag.
                if (parcel.readInt() == 0) {
                    num = null;
                } else {
                    num = Integer.valueOf(parcel.readInt());
                }
                return new Price(readInt7, num);
            case 5:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Two ints, one int read as a boolean, then two LocalDateTime values through Java
                // serialization; a serialized object of another type fails the cast with
                // ClassCastException.
                return new Validity(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, (LocalDateTime) parcel.readSerializable(), (LocalDateTime) parcel.readSerializable());
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj = ProductOwnerDef.Companion;
                // Reads one int, then three strings.
                return new ProductOwnerDef(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
            case 7:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The longest layout: an int and two strings, a nested ProductOwnerDef, a ZoneType
                // by name, nine int-encoded booleans, three ints, three strings and an int. Then
                // come a nested PaymentSchedule and IntPairMap, and a counted map of int keys to
                // Validity.
                int readInt8 = parcel.readInt();
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                ProductOwnerDef createFromParcel15 = ProductOwnerDef.CREATOR.createFromParcel(parcel);
                // ZoneType.valueOf throws IllegalArgumentException for a name matching no constant
                // and NullPointerException for a null name.
                ZoneType valueOf = ZoneType.valueOf(parcel.readString());
                boolean z = parcel.readInt() != 0;
                boolean z2 = parcel.readInt() != 0;
                boolean z3 = parcel.readInt() != 0;
                boolean z4 = parcel.readInt() != 0;
                boolean z5 = parcel.readInt() != 0;
                boolean z6 = parcel.readInt() != 0;
                boolean z7 = parcel.readInt() != 0;
                boolean z8 = parcel.readInt() != 0;
                boolean z9 = parcel.readInt() != 0;
                int readInt9 = parcel.readInt();
                int readInt10 = parcel.readInt();
                int readInt11 = parcel.readInt();
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                int readInt12 = parcel.readInt();
                PaymentSchedule createFromParcel16 = PaymentSchedule.CREATOR.createFromParcel(parcel);
                IntPairMap createFromParcel17 = IntPairMap.CREATOR.createFromParcel(parcel);
                int readInt13 = parcel.readInt();
                // LinkedHashMap keeps entries in the order they were written. A repeated key keeps
                // the last Validity read but still counts toward the loop, so the map can hold
                // fewer entries than the count.
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(readInt13);
                while (i != readInt13) {
                    linkedHashMap2.put(Integer.valueOf(parcel.readInt()), Validity.CREATOR.createFromParcel(parcel));
                    i++;
                }
                return new ProductTemplateDef(readInt8, readString2, readString3, createFromParcel15, valueOf, z, z2, z3, z4, z5, z6, z7, z8, z9, readInt9, readInt10, readInt11, readString4, readString5, readString6, readInt12, createFromParcel16, createFromParcel17, linkedHashMap2);
            case 8:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int readInt14 = parcel.readInt();
                int readInt15 = parcel.readInt();
                int readInt16 = parcel.readInt();
                // Two ints, then a counted map of int keys to strings; as in case 7, repeated keys
                // overwrite and a negative count throws.
                LinkedHashMap linkedHashMap3 = new LinkedHashMap(readInt16);
                while (i != readInt16) {
                    linkedHashMap3.put(Integer.valueOf(parcel.readInt()), parcel.readString());
                    i++;
                }
                return new ProfileDef(readInt14, readInt15, linkedHashMap3);
            case 9:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj1 = ProfileTextDef.COMPANION;
                // Reads one int, then two strings.
                return new ProfileTextDef(parcel.readInt(), parcel.readString(), parcel.readString());
            // SET ASIDE #7
            case 12:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj2 = StopSelection.CREATOR;
                // The LocationInfo is always present, while the stop and the zone each sit behind
                // their own presence flag, so a selection can carry either, both or neither.
                LocationInfo createFromParcel18 = LocationInfo.CREATOR.createFromParcel(parcel);
                if (parcel.readInt() == 0) {
                    stopItem = null;
                } else {
                    stopItem = StopItem.CREATOR.createFromParcel(parcel);
                }
                if (parcel.readInt() == 0) {
                    zoneItem = null;
                } else {
                    zoneItem = ZoneItem.CREATOR.createFromParcel(parcel);
                }
                return new StopSelection(createFromParcel18, stopItem, zoneItem);
            case 13:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj3 = AutoDetectedZone.CREATOR;
                // Same shape as case 12 without the stop: a required LocationInfo, then a zone
                // behind a presence flag.
                LocationInfo createFromParcel19 = LocationInfo.CREATOR.createFromParcel(parcel);
                if (parcel.readInt() == 0) {
                    zoneItem = null;
                } else {
                    zoneItem = ZoneItem.CREATOR.createFromParcel(parcel);
                }
                return new AutoDetectedZone(createFromParcel19, zoneItem);
            case 14:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj4 = ForeignZone.CREATOR;
                // readParcelable reads the concrete class from the parcel and resolves it with
                // ForeignZone's class loader, so any AbstractPickedLocation subtype can appear; a
                // class of another kind fails the cast.
                Parcelable readParcelable = parcel.readParcelable(ForeignZone.class.getClassLoader());
                Parcelable readParcelable2 = parcel.readParcelable(ForeignZone.class.getClassLoader());
                return new ForeignZone((AbstractPickedLocation) readParcelable, (AbstractPickedLocation) readParcelable2);
            case 15:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj5 = InvalidStop.CREATOR;
                // One location read the same way as in case 14.
                Parcelable readParcelable3 = parcel.readParcelable(InvalidStop.class.getClassLoader());
                return new InvalidStop((AbstractPickedLocation) readParcelable3);
            case 16:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj6 = StopItem.CREATOR;
                // A StopPoint and a Zone come first, then two optional longs, each behind its own
                // flag; flag 1 with 42 and then flag 0 gives 42 and null.
                StopPoint createFromParcel20 = StopPoint.CREATOR.createFromParcel(parcel);
                Zone createFromParcel21 = Zone.CREATOR.createFromParcel(parcel);
                Long l3 = null;
                if (parcel.readInt() == 0) {
                    l2 = null;
                } else {
                    l2 = Long.valueOf(parcel.readLong());
                }
                if (parcel.readInt() != 0) {
                    l3 = Long.valueOf(parcel.readLong());
                }
                return new StopItem(createFromParcel20, createFromParcel21, l2, l3);
            case 17:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj7 = ZoneItem.CREATOR;
                Zone createFromParcel22 = Zone.CREATOR.createFromParcel(parcel);
                if (parcel.readInt() == 0) {
                    l = null;
                } else {
                    l = Long.valueOf(parcel.readLong());
                }
                // The Boolean has three states. A first int of 0 gives null; otherwise a second
                // int gives false when 0 and true when nonzero, so a stored true takes two ints, 1
                // then 1.
                if (parcel.readInt() == 0) {
                    bool = null;
                } else {
                    if (parcel.readInt() == 0) {
                        z = false;
                    } else {
                        z = true;
                    }
                    bool = Boolean.valueOf(z);
                }
                return new ZoneItem(createFromParcel22, l, bool);
            case 18:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj8 = CreditCardMethod.CREATOR;
                // Cases 18 to 22 and 24 share one layout: a PaymentMethodType by enum name, two
                // strings and three int-encoded booleans. A name that matches no constant throws
                // IllegalArgumentException.
                PaymentMethodType valueOf2 = PaymentMethodType.valueOf(parcel.readString());
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                boolean z10 = parcel.readInt() != 0;
                boolean z11 = parcel.readInt() != 0;
                boolean z20 = parcel.readInt() != 0;
                return new CreditCardMethod(valueOf2, readString7, readString8, z10, z11, z20);
            case 19:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj9 = AfterPayMethod.CREATOR;
                // Same layout and order as case 18.
                PaymentMethodType valueOf3 = PaymentMethodType.valueOf(parcel.readString());
                String readString9 = parcel.readString();
                String readString10 = parcel.readString();
                boolean z12 = parcel.readInt() != 0;
                boolean z13 = parcel.readInt() != 0;
                boolean z21 = parcel.readInt() != 0;
                return new AfterPayMethod(valueOf3, readString9, readString10, z12, z13, z21);
            case 20:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj10 = InvoiceMethod.CREATOR;
                // Same layout and order as case 18.
                PaymentMethodType valueOf4 = PaymentMethodType.valueOf(parcel.readString());
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                boolean z14 = parcel.readInt() != 0;
                boolean z15 = parcel.readInt() != 0;
                boolean z22 = parcel.readInt() != 0;
                return new InvoiceMethod(valueOf4, readString11, readString12, z14, z15, z22);
            case 21:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj11 = SavedCardMethod.CREATOR;
                // Same layout and order as case 18.
                PaymentMethodType valueOf5 = PaymentMethodType.valueOf(parcel.readString());
                String readString13 = parcel.readString();
                String readString14 = parcel.readString();
                boolean z16 = parcel.readInt() != 0;
                boolean z17 = parcel.readInt() != 0;
                boolean z23 = parcel.readInt() != 0;
                return new SavedCardMethod(valueOf5, readString13, readString14, z16, z17, z23);
            case 22:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj12 = PayPalMethod.CREATOR;
                // Same layout and order as case 18.
                PaymentMethodType valueOf6 = PaymentMethodType.valueOf(parcel.readString());
                String readString15 = parcel.readString();
                String readString16 = parcel.readString();
                boolean z18 = parcel.readInt() != 0;
                boolean z19 = parcel.readInt() != 0;
                boolean z24 = parcel.readInt() != 0;
                return new PayPalMethod(valueOf6, readString15, readString16, z18, z19, z24);
            case 23:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj13 = PaymentOptions.Companion;
                // Four int-encoded booleans, taken in constructor parameter order.
                return new PaymentOptions(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
            case 24:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object obj14 = VippsMethod.CREATOR;
                // Same layout as case 18 read inline; left-to-right argument evaluation keeps the
                // six reads in writer order.
                return new VippsMethod(PaymentMethodType.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
            case 25:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Two strings, a nested ProfileCounts and TicketValidAreaDetails, an optional long
                // behind a flag, a nested ProductTemplateDef in the full case 7 layout, and an
                // optional ActionDef behind a flag. Left-to-right argument evaluation keeps all
                // these reads in writer order.
                return new PickupCode(parcel.readString(), parcel.readString(), ProfileCounts.CREATOR.createFromParcel(parcel), TicketValidAreaDetails.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), ProductTemplateDef.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : ActionDef.CREATOR.createFromParcel(parcel));
            case 26:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Returns the existing PickupStatus constant named by the stored string rather
                // than a new object; an unknown name throws IllegalArgumentException.
                return PickupStatus.valueOf(parcel.readString());
            // SET ASIDE #10
            // SET ASIDE #8
            default:
                // Any id without a case above is decoded with this layout, whatever was actually
                // written to the parcel.
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString20 = parcel.readString();
                String readString21 = parcel.readString();
                String readString22 = parcel.readString();
                // This follows the same layout as BackupDevice: three strings and then a long,
                // which DeviceBackup's constructor takes last.
                return new DeviceBackup(readString20, readString21, readString22, parcel.readLong());
        }
    }
}
