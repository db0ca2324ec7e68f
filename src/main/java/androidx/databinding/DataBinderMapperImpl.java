package androidx.databinding;

/**
 * The app's entry to the data-binding runtime, which looks it up under this name: it hands layout
 * bindings on to the app's own mapper, com.obviro.statuses.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Adding the app mapper here means every layout lookup through this class reaches the app's
     * own bindings.
     */
    DataBinderMapperImpl() {
        addMapper(new com.obviro.statuses.DataBinderMapperImpl());
    }
}
