package androidx.databinding;

/**
 * What the data binding compiler generates per app: the mapper DataBindingUtil looks up by this
 * name, joining the app's own mapper (with the library mappers it names).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelvodex.driverapp.DataBinderMapperImpl());
    }
}
