/*
 * Describes two Retrofit GET calls. autocomplete passes the search text, tariff zone authorities
 * and a focus point's latitude and longitude as query parameters. fetchSalePoints requests a URL
 * supplied on each call and unwraps the list under the JSON key places.
 */
package app.network

import com.serjltt.moshi.adapters.Wrapped
import io.reactivex.Maybe
import io.reactivex.Observable
import no.calvadex.mobile.reise.model.entur.SalePointResponse
import no.calvadex.mobile.reise.model.entur.SearchResponse
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2

interface AutocompleteService {

    @f_2("autocomplete?")
    fun autocomplete(
        @t_2("text") searchText: String,
        @t_2("tariff_zone_authorities") authorities: String,
        @t_2("focus.point.lat") latitude: String,
        @t_2("focus.point.lon") longitude: String
    ): Observable<SearchResponse>

    @f_2
    @Wrapped(path = ["places"])
    fun fetchSalePoints(@y_2 reisetjenesterUrl: String): Maybe<List<SalePointResponse>>
}
