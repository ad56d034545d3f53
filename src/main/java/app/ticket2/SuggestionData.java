/*
 * Reduces lists of product templates and actions to two comma-separated strings of their ids, kept
 * in list order.
 */
package app.ticket2;

import java.util.ArrayList;

import androidx.annotation.NonNull;

import app.model.ActionDef;
import app.products.model.ProductTemplateDef;
import helpers.ComposeNodeHelper;
import collections.ArrayUtils;
import kotlin.collections.CollectionsKt;

public final class SuggestionData {
    public final String actionsIdsCommaSeparated;
    public final String productTemplatesCommaSeparated;

    public SuggestionData(@NonNull ArrayList<ProductTemplateDef> templates, @NonNull ArrayList<ActionDef> actions) {
        // The capacity comes from the list size and only presizes the list; it does not limit how
        // many ids are added.
        ArrayList<Integer> actionsIds = new ArrayList<>(ArrayUtils.sizeOrDefault(actions));
        for (ActionDef action : actions) {
            actionsIds.add(action.action);
        }
        // A limit of -1 means no truncation, so the "..." marker is never added; ids 4 and 7 give
        // "4,7", and an empty list gives "".
        this.actionsIdsCommaSeparated = CollectionsKt.joinToString(actionsIds, ",", "", "", -1, "...", null);

        ArrayList<Integer> productTemplatesIds = new ArrayList<>(ArrayUtils.sizeOrDefault(templates));
        for (ProductTemplateDef template : templates) {
            productTemplatesIds.add(template.id);
        }
        // Template ids are joined the same way; for example, one template with id 12 gives "12".
        this.productTemplatesCommaSeparated = CollectionsKt.joinToString(productTemplatesIds, ",", "", "", -1, "...", null);
    }

    @NonNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("SuggestionData(actionsIdsCommaSeparated='");
        builder.append(this.actionsIdsCommaSeparated);
        builder.append("', productTemplatesCommaSeparated='");
        return ComposeNodeHelper.appendStringSuffix(builder, this.productTemplatesCommaSeparated, "')");
    }
}
