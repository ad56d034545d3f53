package app.di;

/**
 * Builds a view model whose class is still left out of the build, by its name (a BYNAME stand-off,
 * see claims.txt): ViewModelProvider turns each back into a direct constructor call when the class
 * compiles.
 */
final class ViewModelByName {
    private ViewModelByName() {
    }

    static Object create(String className, Class<?>[] types, Object... args) {
        try {
            return Class.forName(className).getConstructor(types).newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className, e);
        }
    }
}
