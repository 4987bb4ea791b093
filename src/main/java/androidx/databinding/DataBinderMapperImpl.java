package androidx.databinding;

/** DataBindingUtil looks this class up by name: the app's mapper, with the library's merged in. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private; DataBindingUtil, in this same package, is what creates it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.torririo.app.DataBinderMapperImpl());
    }
}
