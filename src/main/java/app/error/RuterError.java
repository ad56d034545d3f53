/*
 * A Throwable that carries an integer code, which two lookups turn into user-facing text:
 * getErrorBody picks a body string and getErrorHeader picks a header, both from the supplied
 * Context. Some texts are formatted with the app name, the website string or the caller's
 * stopName. The two lookups do not cover the same codes: a few codes have a body but throw when
 * asked for a header, so callers must know whether to show a header. Equality and hashing depend
 * on the code alone, so two instances with the same code are equal whatever their stack traces.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;


import no.fylkestrafikk.tromsbillett.R;

public final class RuterError extends Throwable {
   /**
    * The only state. It selects every message and drives equals and hashCode; any int is accepted,
    * and codes with no case fall through to generic texts.
    */
   public final int code;

   /**
    * Tests the special codes -1, 0, 213, 214, 242, 243 and 1001/1002 first, then tries three
    * nested switches in turn; a code matched nowhere gets generic_error_body. For example, 204
    * passes every if and the first two switches, then becomes stop_list_empty_body formatted with
    * stopName. stopName is used only for 204 and 205, so for other codes its value does not
    * matter.
    */
   public final String getErrorBody(Context context, String stopName) {
      int code = this.code;
      String body;
      if(code != -1) {
         if(code != 0) {
            if(code != 213) {
               if(code != 214) {
                  if(code != 242) {
                     if(code != 243) {
                        // 1001 and 1002 share one body, which none of the switches below can
                        // reach.
                        if(code != 1001 && code != 1002) {
                           switch(code) {
                           case 13:
                              body = context.getString(R.string.widget_temporary_server_error_body);
                              break;
                           case 14:
                              // The three missing-permission bodies for 14, 15 and 16 differ by
                              // screen, and each takes the app name as its format argument.
                              body = context.getString(R.string.missing_location_permission_nearby_body, context.getString(R.string.app_name));
                              break;
                           case 15:
                              body = context.getString(R.string.missing_location_permission_map_body, context.getString(R.string.app_name));
                              break;
                           case 16:
                              body = context.getString(R.string.missing_location_permission_travel_planner_body, context.getString(R.string.app_name));
                              break;
                           case 17:
                              body = context.getString(R.string.location_setting_disabled_nearby_body);
                              break;
                           case 18:
                              body = context.getString(R.string.location_setting_disabled_map_body);
                              break;
                           case 19:
                              body = context.getString(R.string.location_setting_disabled_travel_planner_body);
                              break;
                           case 20:
                              body = context.getString(R.string.widget_unknown_error_body);
                              break;
                           default:
                              // Reached only by codes outside 13 to 20. Here 51 and 999 give the
                              // same network communication body.
                              switch(code) {
                              case 51:
                                 body = context.getString(R.string.network_communication_error_body);
                                 break;
                              case 53:
                                 body = context.getString(R.string.no_location_available_error_body);
                                 break;
                              case 101:
                                 body = context.getString(R.string.no_network_error_body, context.getString(R.string.app_name));
                                 break;
                              case 207:
                                 body = context.getString(R.string.deviation_details_error_body, context.getString(R.string.website));
                                 break;
                              case 229:
                                 body = context.getString(R.string.map_unable_to_display_stops_body, context.getString(R.string.website));
                                 break;
                              case 234:
                                 body = context.getString(R.string.sale_points_error_body, context.getString(R.string.website));
                                 break;
                              case 237:
                                 body = context.getString(R.string.favorites_error_body);
                                 break;
                              case 321:
                                 body = context.getString(R.string.no_location_available_nearby_body);
                                 break;
                              case 323:
                                 body = context.getString(R.string.no_location_available_find_journey_body);
                                 break;
                              case 553:
                                 body = context.getString(R.string.delete_calendar_event_error);
                                 break;
                              case 555:
                                 body = context.getString(R.string.no_recent_places);
                                 break;
                              case 999:
                                 body = context.getString(R.string.network_communication_error_body);
                                 break;
                              default:
                                 // Reached only by codes that neither the ifs nor the two earlier
                                 // switches matched.
                                 switch(code) {
                                 case 203:
                                    body = context.getString(R.string.closest_stops_error);
                                    break;
                                 case 204:
                                    body = context.getString(R.string.stop_list_empty_body, stopName);
                                    break;
                                 case 205:
                                    body = context.getString(R.string.stop_list_empty_area_body, stopName);
                                    break;
                                 default:
                                    switch(code) {
                                    // These five codes share one body, although getErrorHeader
                                    // gives each of them its own header.
                                    case 220:
                                    case 221:
                                    case 222:
                                    case 223:
                                    case 225:
                                       body = context.getString(R.string.try_again_later);
                                       break;
                                    case 224:
                                       body = context.getString(R.string.departures_error_body, context.getString(R.string.website));
                                       break;
                                    case 226:
                                       body = context.getString(R.string.no_route_found_body, context.getString(R.string.website));
                                       break;
                                    default:
                                       // The fallback for every code handled nowhere else,
                                       // including 552, which has a header but no body of its own.
                                       body = context.getString(R.string.generic_error_body);
                                       break;
                                    }
                                 }
                              }
                           }
                        } else {
                           body = context.getString(R.string.missing_location_permission_choose_journey_body);
                        }
                     } else {
                        body = context.getString(R.string.bike_racks_closed_body);
                     }
                  } else {
                     body = context.getString(R.string.bike_error_body);
                  }
               } else {
                  body = context.getString(R.string.no_favorite_departures_body);
               }
            } else {
               body = context.getString(R.string.no_departures_body, context.getString(R.string.website));
            }
         } else {
            body = context.getString(R.string.no_journeys_found_body);
         }
      } else {
         body = context.getString(R.string.search_60_days_ahead_body);
      }

      // Throws if the resource lookup returned null, so the method never returns null.
      Intrinsics.checkNotNullExpressionValue(body, "getErrorBody(...)");
      return body;
   }

   /**
    * Same layout as getErrorBody, but the special codes sit in one flat if-chain before the
    * switches, and the fallback is generic_error_header. Here stopName is used for 222 and 223,
    * not for 204 and 205 as in the body. 553 uses the same string for header and body, and 221
    * gets closest_stops_error as its header while its body is try_again_later.
    */
   public final String getErrorHeader(Context context, String stopName) {
      int code = this.code;
      String header;
      if(code != -1) {
         if(code == 0) {
            header = context.getString(R.string.no_journeys_found_header);
         } else if(code == 213) {
            header = context.getString(R.string.no_departures_header);
         } else if(code == 214) {
            // 214 has a body but no header. Asking for one throws IllegalArgumentException, so
            // callers must show only the body for this code.
            throw new IllegalArgumentException("Error has no header");
         } else if(code == 242) {
            header = context.getString(R.string.bike_error_header);
         } else if(code == 243) {
            header = context.getString(R.string.bike_racks_closed_header);
         } else if(code == 552) {
            header = context.getString(R.string.insert_calendar_event_error);
         } else if(code == 553) {
            header = context.getString(R.string.delete_calendar_event_error);
         } else if(code == 1001 || code == 1002) {
            header = context.getString(R.string.missing_location_permission_header);
         } else {
            switch(code) {
            case 13:
               header = context.getString(R.string.widget_temporary_server_error_header);
               break;
            case 14:
            // The three permission codes share one header while their bodies differ.
            case 15:
            case 16:
               header = context.getString(R.string.missing_location_permission_header);
               break;
            case 17:
            case 18:
            case 19:
               header = context.getString(R.string.location_setting_disabled_header);
               break;
            case 20:
               header = context.getString(R.string.widget_unknown_error_header);
               break;
            default:
               switch(code) {
               case 51:
                  header = context.getString(R.string.generic_error_header);
                  break;
               case 53:
                  header = context.getString(R.string.no_location_available_error_header);
                  break;
               case 101:
                  header = context.getString(R.string.no_network_error_header);
                  break;
               case 203:
               case 237:
               case 555:
                  // Like 214, these three codes have bodies (203 closest stops, 237 favourites,
                  // 555 no recent places) but throw here.
                  throw new IllegalArgumentException("Error has no header");
               case 207:
                  header = context.getString(R.string.generic_error_header);
                  break;
               case 229:
                  header = context.getString(R.string.map_unable_to_display_stops_header);
                  break;
               case 234:
                  header = context.getString(R.string.sale_points_error_header);
                  break;
               case 321:
                  header = context.getString(R.string.no_location_available_nearby_header);
                  break;
               case 323:
                  header = context.getString(R.string.no_location_available_find_journey_header);
                  break;
               case 999:
                  header = context.getString(R.string.generic_error_header);
                  break;
               default:
                  switch(code) {
                  case 220:
                     header = context.getString(R.string.search_error_header);
                     break;
                  case 221:
                     header = context.getString(R.string.closest_stops_error);
                     break;
                  case 222:
                     header = context.getString(R.string.stop_list_error_header, stopName);
                     break;
                  case 223:
                     header = context.getString(R.string.stop_list_area_error_header, stopName);
                     break;
                  case 224:
                     header = context.getString(R.string.departures_error_header);
                     break;
                  case 225:
                     header = context.getString(R.string.house_number_error_header);
                     break;
                  case 226:
                     header = context.getString(R.string.no_route_found_header);
                     break;
                  default:
                     // Codes not matched above, including 204 and 205, get the generic header.
                     header = context.getString(R.string.generic_error_header);
                     break;
                  }
               }
            }
         }
      } else {
         header = context.getString(R.string.search_60_days_ahead_header);
      }

      Intrinsics.checkNotNullExpressionValue(header, "getErrorHeader(...)");
      return header;
   }

   public RuterError(int code) {
      this.code = code;
   }

   @Override
   public boolean equals(Object o) {
      // Compares codes only; the message and stack trace inherited from Throwable take no part.
      if(this == o) {
         return true;
      } else if(!(o instanceof RuterError)) {
         return false;
      } else {
         return this.code == ((RuterError)o).code;
      }
   }

   @Override
   public int hashCode() {
      // Hashes the code alone, so equal errors hash equally.
      return Integer.hashCode(this.code);
   }

   @Override
   public String toString() {
      // Gives the prefix, then the code, then a closing parenthesis, so code 213 ends in
      // "code=213)".
      StringBuilder builder = new StringBuilder("RuterError(code=");
      builder.append(this.code);
      builder.append(')');
      return builder.toString();
   }
}
