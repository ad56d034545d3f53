/*
 * Represents a payment made through an external app, and checks whether that app is on the device
 * and recent enough. AppPaymentMethod.getInfo uses the two checks in order. If isAvailable is
 * false it shows the download text; otherwise, if requiresUpgrade is true, it shows the upgrade
 * text; otherwise the text is empty. The three flags live only in the fields here, because
 * AppPaymentMethod hands just type, name and description on.
 */
package payment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import java.util.List;

import no.fylkestrafikk.tromsbillett.R;

import app.common.AppEnvironment;

import app.text.PatternSplitter;

import app.transit.DataRegistry;

import itinerary.ItineraryFlattener;


public final class VippsMethod extends AppPaymentMethod {
    public final PaymentMethodType type;
    public final String name;
    public final String description;
    public final boolean enabled;
    public final boolean secure;
    public final boolean preferred;


    public VippsMethod(PaymentMethodType type, String name, String description, boolean enabled,
                boolean secure, boolean preferred) {
        super(type, name, description);
        this.type = type;
        this.name = name;
        this.description = description;
        this.enabled = enabled;
        this.secure = secure;
        this.preferred = preferred;
    }

    @Override
    public PaymentMethodType getType() {
        return type;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isSecure() {
        return secure;
    }

    @Override
    public boolean isPreferred() {
        return preferred;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_vipps;
    }

    @Override
    public boolean requiresUpgrade(Context context) {
        final String TARGET_SUPPORTED_VIPPS_VERSION = "1.8";

        // A missing package returns false, because absence is reported by isAvailable, not as an
        // upgrade. When only the second package name accepted by isAvailable is present, this
        // lookup also fails, so no upgrade is asked for.
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo("no.dnb.vipps", 1);
        } catch (PackageManager.NameNotFoundException err){
            return false;
        }

        String versionName = pInfo.versionName;
        PatternSplitter splitter = new PatternSplitter("\\.");
        List version1 = splitter.split(versionName);
        List version2 = splitter.split(TARGET_SUPPORTED_VIPPS_VERSION);
        int max = Math.max(version1.size(), version2.size());

        // Compare the installed version with the supported one, part by part.
        for(int i = 0; i < max; ++i) {
            // Example against 1.8: installed 1.7.3 gives 1 = 1, then 7 < 8, so true. Installed 2.0
            // gives 2 > 1 at once, so false. Installed 1.8 leaves the loop with every part equal
            // and returns false.
            int left = ItineraryFlattener.intAt(i, version1);
            int right = ItineraryFlattener.intAt(i, version2);
            if (left > right) {
                return false;
            }
            if (right > left) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAvailable(Context context) {
        // If the main package is installed, the result is true in any environment. Otherwise
        // production gives false, and other environments give true only when the second package is
        // installed.
        if(!DataRegistry.isPackageInstalled(context, "no.dnb.vipps")) {
            // Outside production the test build of the app is accepted too.
            if(AppEnvironment.current == AppEnvironment.PROD || ! DataRegistry.isPackageInstalled(context, "no.dnb.vipps.mt")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(type.name());
        out.writeString(name);
        out.writeString(description);
        out.writeInt(enabled ? 1 : 0);
        out.writeInt(secure ? 1 : 0);
        out.writeInt(preferred ? 1 : 0);
    }

    public static final Parcelable.Creator<VippsMethod> CREATOR = new ParcelCreator(24);
}
