package app.zonemap;

import app.text.StringUtils;

import checks.Checks;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only files whose name starts with "tile-", matching the names written by tileFile.
 */
public final class TileFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        Checks.checkNotNullExpressionValue(name, "getName(...)");
        return StringUtils.startsWith(name, "tile-", false);
    }
}
