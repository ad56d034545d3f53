package components;

/** The name Hilt_SearchActivity gives Hilt's GeneratedComponentManagerHolder (what every Hilt activity base implements). */
public interface GeneratedComponentManagerHost extends dagger.hilt.internal.GeneratedComponentManagerHolder {
}
