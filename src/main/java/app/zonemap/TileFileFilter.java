/*
 * Accepts a file only when its name starts with "tile-", compared case-sensitively, which matches
 * the names ZoneMapFiles.tileFile builds.
 */
package app.zonemap;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileFilter;

public final class TileFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        return StringsKt.startsWith(name, "tile-", false);
    }
}
