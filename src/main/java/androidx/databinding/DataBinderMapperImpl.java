package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it joins the app's layout mapper and those of its libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new net.priletro.assistant.DataBinderMapperImpl());
    }
}
