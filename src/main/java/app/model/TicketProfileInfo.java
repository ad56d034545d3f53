/*
 * Gives a read-only view of a ticket profile line: profile id, traveller count, product id and
 * attached text.
 */
package app.model;

import app.products.model.ProfileTextDef;

public interface TicketProfileInfo {
    int getProfileId();

    int getCount();

    int getProductId();

    ProfileTextDef getTicket();
}
