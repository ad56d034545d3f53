/*
 * Rebuilds many unrelated parcelable types from one Creator class, with the type code given at
 * construction choosing the branch in both createFromParcel and newArray. Each branch reads values
 * in the exact order its writer emitted them, so changing a writer's field order means changing
 * its branch here too. Optional values follow one convention: an int flag comes first, 0 meaning
 * null and anything else meaning the value follows. Any code outside 0 to 28 reaches the default
 * branch, which builds a PaymentSchedule.
 */
package app.purchase.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.dialog.DialogText;
import app.model.ActionDef;
import payment.PaymentMethod;
import payment.PaymentOptions;
import app.pickup2.ActionPurchaseRequest;
import app.pickup2.ActionSourceRequest;
import app.pickup2.FindJourneyPurchaseRequest;
import app.pickup2.PurchaseSource;
import app.pickup2.ThirdPartyLauncherPurchaseRequest;
import app.products.model.ProductOwnerDef;
import app.ticket2.Authentication;
import app.ticket2.PaymentLimit;
import app.ticket2.FindJourneyRequest;
import app.ticket2.IntPairMap;
import app.ticket2.LocationInfo;
import app.ticket2.LoginFlags;
import app.ticket2.PaymentInfo;
import app.ticket2.PaymentMethodData;
import app.ticket2.PaymentSelection;
import app.ticket2.RealtimeDeparture;
import app.ticket2.ReplacementPaymentRef;
import agreement.PaymentRef;
import app.ticket2.PaymentSchedule;
import app.ticket2.TextAndMessage;
import app.ticket2.ThirdPartyLauncherRequest;
import app.ticket2.TimeRange;
import app.ticket2.TokenLoginFlags;
import app.transit.StopItem;
import app.transit.ZoneItem;
import helpers.HashCodeHelper;

import no.calvadex.mobile.activity.fragment.PaymentFormMode;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ClientException;
import no.calvadex.mobile.exception.ErrorTextException;
import no.calvadex.mobile.exception.MessageCodeException;
import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.restful.MessageCode;
import no.calvadex.mobile.restful.TraceId;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class ItemCreator implements Parcelable.Creator {
    /**
     * The code is fixed for the creator's lifetime; each CREATOR field passes its own code.
     */
    public final int type;

    public ItemCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // flag, arrayList, optionalLong and i are scratch values shared by the branches below;
        // each call starts them at false, null, null and 0.
        boolean flag = false;
        ArrayList arrayList = null;
        Long optionalLong = null;
        int i = 0;
        switch (this.type) {
            case 0:
                // Delegates fully to ProductOwnerDef.CREATOR, mirroring
                // GuestOwnerItem.writeToParcel.
                return new GuestOwnerItem((ProductOwnerDef) ProductOwnerDef.CREATOR.createFromParcel(source));
            case 1:
                SheetType purchaseType = SheetType.CREATOR.createFromParcel(source);
                int size = source.readInt();
                ArrayList actions = new ArrayList(size);
                int index = 0;
                // size comes from the parcel. readInto returns the index to continue from, and the
                // loop stops only when that index equals size, so a count of zero yields an empty
                // list.
                while (index != size) {
                    index = HashCodeHelper.readInto(ActionDef.CREATOR, source, actions, index, 1);
                }
                return new PurchaseListItem(purchaseType, actions);
            case 2:
                // The string read is looked up with valueOf, so the written text must still name a
                // valid SheetType.
                return SheetType.valueOf(source.readString());
            case 3:
                Object dialogTextCompanion = DialogText.DEFAULT_VERSION;
                Parcelable.Creator<CharSequence> creator = TextUtils.CHAR_SEQUENCE_CREATOR;
                // The four CharSequence values come out in argument order, because Java evaluates
                // constructor arguments left to right.
                return new DialogText(creator.createFromParcel(source), creator.createFromParcel(source), creator.createFromParcel(source), creator.createFromParcel(source));
            case 4:
                // Read order is the serialized cause, a boolean stored as an int, an optional
                // TraceId behind its presence flag, then a TraceId with no flag.
                Throwable cause = (Throwable) source.readSerializable();
                if (source.readInt() != 0) {
                    flag = true;
                }
                TraceId traceId = source.readInt() != 0 ? TraceId.CREATOR.createFromParcel(source) : null;
                return new AppException(cause, traceId, TraceId.CREATOR.createFromParcel(source), flag);
            case 5:
                MessageCode messageCode = MessageCode.CREATOR.createFromParcel(source);
                String message = source.readString();
                return new ClientException(messageCode, message, (Throwable) source.readSerializable());
            case 6:
                // readParcelable uses ErrorTextException's class loader to resolve the stored
                // TextAndMessage class.
                TextAndMessage textAndMessage = (TextAndMessage) source.readParcelable(ErrorTextException.class.getClassLoader());
                if (source.readInt() != 0) {
                    flag = true;
                }
                return new ErrorTextException(textAndMessage, flag);
            case 7:
                String code = source.readString();
                Throwable cause2 = (Throwable) source.readSerializable();
                TraceId traceId2 = source.readInt() != 0 ? TraceId.CREATOR.createFromParcel(source) : null;
                return new MessageCodeException(code, cause2, traceId2, TraceId.CREATOR.createFromParcel(source));
            case 8:
                MessageCode messageCode2 = MessageCode.CREATOR.createFromParcel(source);
                Throwable cause3 = (Throwable) source.readSerializable();
                return new MessageException(messageCode2, cause3, source.readInt() != 0 ? TraceId.CREATOR.createFromParcel(source) : null, TraceId.CREATOR.createFromParcel(source));
            case 9:
                MessageCode messageCode3 = MessageCode.CREATOR.createFromParcel(source);
                String message2 = source.readString();
                // Here the TraceId comes before the serialized cause in the parcel, unlike the
                // AppException and MessageCodeException layouts, where the cause comes first.
                return new ServerException(messageCode3, message2, TraceId.CREATOR.createFromParcel(source), (Throwable) source.readSerializable());
            case 10:
                ActionDef action = ActionDef.CREATOR.createFromParcel(source);
                // Request branches 10 to 13 all start with an ActionDef and end with a
                // PurchaseSource name string; branches 10 and 13 carry one extra parcelable
                // between the two.
                return new FindJourneyPurchaseRequest(action, FindJourneyRequest.CREATOR.createFromParcel(source), PurchaseSource.valueOf(source.readString()));
            case 11:
                ActionDef action2 = ActionDef.CREATOR.createFromParcel(source);
                return new ActionPurchaseRequest(action2, PurchaseSource.valueOf(source.readString()));
            case 12:
                ActionDef action3 = ActionDef.CREATOR.createFromParcel(source);
                return new ActionSourceRequest(action3, PurchaseSource.valueOf(source.readString()));
            case 13:
                ActionDef action4 = ActionDef.CREATOR.createFromParcel(source);
                return new ThirdPartyLauncherPurchaseRequest(action4, ThirdPartyLauncherRequest.CREATOR.createFromParcel(source), PurchaseSource.valueOf(source.readString()));
            case 14:
                Object authenticationCompanion = Authentication.SERIALIZER;
                String authenticationText = source.readString();
                // LoginFlags is read through readParcelable with Authentication's class loader,
                // rather than through a typed CREATOR call.
                return new Authentication(authenticationText, (LoginFlags) source.readParcelable(Authentication.class.getClassLoader()));
            case 15:
                int locationFirst = source.readInt();
                return new LocationInfo(locationFirst, source.readInt(), source.readLong());
            case 16:
                // Both booleans are stored as ints, where nonzero means true.
                return new LoginFlags(source.readInt() != 0, source.readInt() != 0);
            case 17:
                // The flags are read into locals first because they come before the string in the
                // parcel, while the constructor takes the string first.
                boolean firstFlag = source.readInt() != 0;
                boolean secondFlag = source.readInt() != 0;
                return new TokenLoginFlags(source.readString(), firstFlag, secondFlag);
            case 18:
                // A presence flag of 0 leaves the list null rather than empty. Otherwise a count
                // and that many ints follow, so 1, 2, 7, 9 gives [7, 9].
                if (source.readInt() != 0) {
                    int count = source.readInt();
                    arrayList = new ArrayList(count);
                    while (i != count) {
                        arrayList.add(Integer.valueOf(source.readInt()));
                        i++;
                    }
                }
                Parcelable.Creator<StopItem> creator2 = StopItem.CREATOR;
                // The two StopItem values are read in argument order, then the trailing long.
                return new FindJourneyRequest(arrayList, creator2.createFromParcel(source), creator2.createFromParcel(source), source.readLong());
            case 19:
                Object paymentInfoCompanion = PaymentInfo.SERIALIZER;
                PaymentMethodData methodData = PaymentMethodData.CREATOR.createFromParcel(source);
                String infoText1 = source.readString();
                String infoText2 = source.readString();
                String infoText3 = source.readString();
                boolean infoFlag = source.readInt() != 0;
                String infoText4 = source.readString();
                return new PaymentInfo(methodData, infoText1, infoText2, infoText3, infoFlag, infoText4, TraceId.CREATOR.createFromParcel(source));
            case 20:
                PaymentMethod paymentMethod = (PaymentMethod) source.readParcelable(PaymentMethodData.class.getClassLoader());
                // Authentication and ReplacementPaymentRef are each optional behind their own
                // flag; the TraceId after them has no flag.
                Authentication authentication = source.readInt() == 0 ? null : Authentication.CREATOR.createFromParcel(source);
                return new PaymentMethodData(paymentMethod, authentication, source.readInt() != 0 ? ReplacementPaymentRef.CREATOR.createFromParcel(source) : null, TraceId.CREATOR.createFromParcel(source));
            case 21:
                Object datePartsCompanion = PaymentLimit.SERIALIZER;
                int datePart = source.readInt();
                return new PaymentLimit(datePart, source.readInt(), source.readInt(), source.readInt());
            case 22:
                Object replacementCompanion = ReplacementPaymentRef.CREATOR;
                PaymentMethod paymentMethod2 = (PaymentMethod) source.readParcelable(ReplacementPaymentRef.class.getClassLoader());
                String refText1 = source.readString();
                // There are two optional longs, each behind its own flag. The first is read
                // inline; the second reuses optionalLong, which stays null when its flag is 0.
                Long optionalFirst = source.readInt() == 0 ? null : Long.valueOf(source.readLong());
                String refText2 = source.readString();
                String refText3 = source.readString();
                long refLong = source.readLong();
                if (source.readInt() != 0) {
                    optionalLong = Long.valueOf(source.readLong());
                }
                return new PaymentRef(paymentMethod2, refText1, optionalFirst, refText2, refText3, refLong, optionalLong);
            case 23:
                Object selectionCompanion = PaymentSelection.COMPANION;
                // Arguments evaluate left to right, matching the parcel order: optional payment
                // ref, PaymentFormMode name, then PaymentOptions.
                return new PaymentSelection(source.readInt() != 0 ? ReplacementPaymentRef.CREATOR.createFromParcel(source) : null, PaymentFormMode.valueOf(source.readString()), PaymentOptions.CREATOR.createFromParcel(source));
            case 24:
                String departureText1 = source.readString();
                String departureText2 = source.readString();
                String departureText3 = source.readString();
                // Both times are read as Serializable values and cast; the string list and the
                // final boolean come after them.
                LocalDateTime departureTime = (LocalDateTime) source.readSerializable();
                LocalDateTime departureTime2 = (LocalDateTime) source.readSerializable();
                boolean departureFlag = source.readInt() != 0;
                ArrayList<String> stringList = source.createStringArrayList();
                if (source.readInt() != 0) {
                    flag = true;
                }
                return new RealtimeDeparture(departureText1, departureText2, departureText3, departureTime, departureTime2, departureFlag, stringList, flag);
            case 25:
                Object launcherCompanion = ThirdPartyLauncherRequest.COMPANION;
                Parcelable.Creator<StopItem> creator3 = StopItem.CREATOR;
                StopItem firstStop = creator3.createFromParcel(source);
                StopItem secondStop = creator3.createFromParcel(source);
                // The zone and the trailing long are optional, each behind its own presence flag.
                ZoneItem zone = source.readInt() == 0 ? null : ZoneItem.CREATOR.createFromParcel(source);
                if (source.readInt() != 0) {
                    optionalLong = Long.valueOf(source.readLong());
                }
                return new ThirdPartyLauncherRequest(firstStop, secondStop, zone, optionalLong);
            case 26:
                int rangeValue1 = source.readInt();
                int rangeValue2 = source.readInt();
                int rangeValue3 = source.readInt();
                return new TimeRange(rangeValue1, rangeValue2, rangeValue3, source.readInt());
            case 27:
                Object textCompanion = TextAndMessage.DEFAULT_PADDING;
                Parcelable.Creator<CharSequence> creator4 = TextUtils.CHAR_SEQUENCE_CREATOR;
                return new TextAndMessage(creator4.createFromParcel(source), creator4.createFromParcel(source));
            case 28:
                int mapSize = source.readInt();
                // LinkedHashMap keeps the pairs in parcel order. Each pair is key then value,
                // because put evaluates its arguments left to right. A repeated key overwrites the
                // earlier value, so 2, 5,7, 5,9 yields {5=9}.
                LinkedHashMap linkedHashMap = new LinkedHashMap(mapSize);
                while (i != mapSize) {
                    i++;
                    linkedHashMap.put(source.readInt(), source.readInt());
                }
                return new IntPairMap(linkedHashMap);
            default:
                // Each of entryCount entries is an int key, a range count, then that many
                // TimeRange values.
                int entryCount = source.readInt();
                HashMap map = new HashMap(entryCount);
                for (int entry = 0; entry != entryCount; entry++) {
                    Integer key = Integer.valueOf(source.readInt());
                    int rangeCount = source.readInt();
                    ArrayList ranges = new ArrayList(rangeCount);
                    int rangeIndex = 0;
                    while (rangeIndex != rangeCount) {
                        rangeIndex = HashCodeHelper.readInto(TimeRange.CREATOR, source, ranges, rangeIndex, 1);
                    }
                    // HashMap drops the parcel order, and a repeated key replaces the earlier
                    // range list.
                    map.put(key, ranges);
                }
                return new PaymentSchedule(map);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Uses the same code switch as createFromParcel so that Parcel can allocate arrays of the
        // item type; a new code needs a case in both switches.
        switch (this.type) {
            case 0:
                return new GuestOwnerItem[size];
            case 1:
                return new PurchaseListItem[size];
            case 2:
                return new SheetType[size];
            case 3:
                return new DialogText[size];
            case 4:
                return new AppException[size];
            case 5:
                return new ClientException[size];
            case 6:
                return new ErrorTextException[size];
            case 7:
                return new MessageCodeException[size];
            case 8:
                return new MessageException[size];
            case 9:
                return new ServerException[size];
            case 10:
                return new FindJourneyPurchaseRequest[size];
            case 11:
                return new ActionPurchaseRequest[size];
            case 12:
                return new ActionSourceRequest[size];
            case 13:
                return new ThirdPartyLauncherPurchaseRequest[size];
            case 14:
                return new Authentication[size];
            case 15:
                return new LocationInfo[size];
            case 16:
                return new LoginFlags[size];
            case 17:
                return new TokenLoginFlags[size];
            case 18:
                return new FindJourneyRequest[size];
            case 19:
                return new PaymentInfo[size];
            case 20:
                return new PaymentMethodData[size];
            case 21:
                return new PaymentLimit[size];
            case 22:
                return new ReplacementPaymentRef[size];
            case 23:
                return new PaymentSelection[size];
            case 24:
                return new RealtimeDeparture[size];
            case 25:
                return new ThirdPartyLauncherRequest[size];
            case 26:
                return new TimeRange[size];
            case 27:
                return new TextAndMessage[size];
            case 28:
                return new IntPairMap[size];
            default:
                return new PaymentSchedule[size];
        }
    }
}
