/*
 * Runs one country search over the list cached on PhoneCountryCodeViewModel and publishes the
 * result into its Compose states. invokeSuspend sorts matches into ranked buckets, joins them into
 * countryCodesState and, when a non-blank query matches nothing, puts the country nearest to
 * FavoriteActions.findClosestMatch's suggestion (or null) into selectedCountryState. It never
 * suspends, and it relies on countryCodeList having been filled first, for example by
 * LoadSettingsAction.
 */
package app.checkout;

import android.content.Context;

import app.payment2.FavoriteActions;
import app.service.Logger2;
import app.text.StringUtils;
import app.util.AppGlobals;
import app.util.LocaleUtils;

import countries.CountryCode;
import countries.CountryList;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FilterCountriesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhoneCountryCodeViewModel viewModel;
    public final String query;

    public FilterCountriesAction(PhoneCountryCodeViewModel phoneCountryCodeViewModel, String query, Continuation continuation) {
        super(2, continuation);
        this.viewModel = phoneCountryCodeViewModel;
        this.query = query;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh instance with the same view model and query. The incoming value is
        // ignored, although invoke still casts it to Context first.
        return new FilterCountriesAction(this.viewModel, this.query, completion);
    }

    @Override // ec.ComposableLambda
    public final Object invoke(Object context, Object continuation) {
        return ((FilterCountriesAction) create((Context) context, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CountryList countryList = this.viewModel.countryCodeList;
        // With no list loaded yet, nothing is published and both states keep their old values.
        if (countryList != null) {
            long startTime = System.currentTimeMillis();
            String query = this.query;
            // The query and each country name are uppercased with the same locale, so the bucket
            // checks compare like with like. A null query becomes the empty string.
            String upperCase = query != null ? query.toUpperCase(LocaleUtils.NORWAY_LOCALE) : null;
            if (upperCase == null) {
                upperCase = "";
            }
            // arrayList is the final result. The other three are buckets tried in order, so each
            // country lands in at most one bucket, and a country failing every check is left out.
            ArrayList<CountryCode> arrayList = new ArrayList<>();
            ArrayList<CountryCode> exactNorway = new ArrayList<>();
            ArrayList<CountryCode> startsWith = new ArrayList<>();
            ArrayList<CountryCode> contains = new ArrayList<>();

            // Matches with calling code 47 or without an ISO code come first, then prefix matches, then other matches
            Iterator<CountryCode> it = countryList.countries.iterator();
            while (it.hasNext()) {
                CountryCode next = it.next();
                String upperCase2 = next.countryName.toUpperCase(LocaleUtils.NORWAY_LOCALE);
                if (StringUtils.contains(upperCase2, upperCase, false) && next.getCallingCode() == 47) {
                    exactNorway.add(next);
                } else if (StringUtils.contains(upperCase2, upperCase, false) && kotlin.jvm.internal.Intrinsics.areEqual(next.isoCode, null)) {
                    exactNorway.add(next);
                } else if (StringUtils.startsWith(upperCase2, upperCase, false)) {
                    startsWith.add(next);
                } else if (StringUtils.contains(upperCase2, upperCase, false)) {
                    contains.add(next);
                }
            }
            // Joining the buckets keeps their ranking, and each bucket keeps list order. For
            // example, say A has calling code 47, and B and C, with other codes and ISO codes,
            // pass the contains check, but only B passes startsWith. The result is then A, B, C,
            // even if C came before B in the list.
            arrayList.addAll(exactNorway);
            arrayList.addAll(startsWith);
            arrayList.addAll(contains);

            exactNorway.size();
            long elapsed = System.currentTimeMillis() - startTime;
            Logger2 logger = AppGlobals.LOGGER;
            Logger2.log(CountryList.TAG, "Filtered country codes in " + elapsed + " ms", true);

            // The fallback runs only when nothing matched and the query has content. Otherwise the
            // else branch clears any earlier suggestion.
            if (arrayList.isEmpty() && !StringUtils.isBlank(this.query)) {
                CountryList countryList2 = this.viewModel.countryCodeList;
                Set set;
                if (countryList2 != null && countryList2.countries != null) {
                    // Names come from the current list and are deduplicated into a set. With no
                    // list, the lookup gets an empty set.
                    ArrayList<String> countryNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(countryList2.countries, 10));
                    for (CountryCode countryCode : countryList2.countries) {
                        countryNames.add(countryCode.countryName);
                    }
                    set = CollectionsKt.toSet(countryNames);
                } else {
                    set = SetsKt.emptySet();
                }

                String suggestedName = FavoriteActions.findClosestMatch(set, this.query);
                Logger2 logger2 = AppGlobals.LOGGER;
                Logger2.debug("TESTTEST", String.valueOf(suggestedName));
                MutableState mutableLiveData = this.viewModel.selectedCountryState;
                CountryList countryList3 = this.viewModel.countryCodeList;
                Object selectedCountry = null;

                if (countryList3 != null && countryList3.countries != null) {
                    Iterator<CountryCode> it2 = countryList3.countries.iterator();

                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        CountryCode next2 = it2.next();
                        String lowerCase = next2.countryName.toLowerCase(Locale.ROOT);

                        // A null suggestion ends the scan at once, leaving selectedCountry null.
                        if (suggestedName == null) {
                            break;
                        }

                        // Both sides are lowercased with Locale.ROOT, so the first country whose
                        // name equals the suggestion, ignoring case, is chosen.
                        String lowerCase2 = suggestedName.toLowerCase(Locale.ROOT);
                        if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, lowerCase2)) {
                            selectedCountry = next2;
                            break;
                        }
                    }
                }
                // Set even when nothing was found, so a suggestion left from an earlier query is
                // replaced by null.
                mutableLiveData.setValue(selectedCountry);
            } else {
                this.viewModel.selectedCountryState.setValue(null);
            }
            // Published whenever a list exists, even when empty, so the shown list and the
            // suggestion always come from the same query.
            this.viewModel.countryCodesState.setValue(new CountryList(arrayList));
        }
        return Unit.INSTANCE;
    }
}
